/*
 * Mirrors a code, msg and data reply whose nested data holds one bizId string.
 */
package com.garledex.app.bridge.bean;

public class LocalPageBackBean {
	public String code;
	public String msg;
	public Data data;

	public static class Data{
		public String bizId;
	}
}
