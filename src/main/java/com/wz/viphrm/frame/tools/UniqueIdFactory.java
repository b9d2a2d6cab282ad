/*
 * Produces random 36-character strings of digits and upper- and lower-case letters, optionally
 * drawing again until the result is absent from a given list. A lazily created single instance
 * gives access to it; the instance keeps no state, so each string is built independently.
 */
package com.wz.viphrm.frame.tools;

import java.util.List;
import java.util.Random;

public class UniqueIdFactory {

	private static UniqueIdFactory defaultInstance;
	
	private UniqueIdFactory(){
		
	}
	
	public static UniqueIdFactory getInstance(){
		// Creates the instance on the first call only; later calls return the same object.
		if(defaultInstance == null){
			synchronized (UniqueIdFactory.class) {
				if (defaultInstance == null) {
					defaultInstance = new UniqueIdFactory();
				}
			}
		}
		return defaultInstance;
	}
	
	public String getUniqueId(List<String> mIds){
		if(mIds == null || mIds.size() == 0){
			return getRandomString();
		}
		String mUniqueId = getRandomString();
		boolean is_Ids = false;
		for (int i = 0; i < mIds.size(); i++) {
			if(mUniqueId.equals(mIds.get(i))){
				is_Ids = true;
				break;
			}
		}
		if(is_Ids){
			// On a match the method calls itself to draw again; with 62 choices for each of 36
			// positions, repeats are so unlikely that the recursion stays shallow.
			return getUniqueId(mIds);
		}else{
			return mUniqueId;
		}
	}
	public String getUniqueId(){
		return getRandomString();
	}
	
	
	/**
	 * 生成36位数包含数字、大小写字母的随机字符串
	 */
	private String getRandomString(){
		String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuffer sb = new StringBuffer();
		Random random = new Random();
		int range = base.length();
		for (int i = 0; i < 36; i++) { 
			sb.append(base.charAt(random.nextInt(range))); 
		}
		return sb.toString();
	}
}
