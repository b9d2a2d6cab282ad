/*
 * Reads details from Android services: the installed version name of this package, and an
 * identifier string built by hashing three device values into a UUID. Both methods return an empty
 * string when any exception occurs.
 */
package com.wz.viphrm.frame.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class AppTools {
	public static String getAppVersionName(Context con) {
		String appVersion = "";
		try {
			PackageInfo pi = con.getPackageManager().getPackageInfo(
					con.getPackageName(), 0);

			if (pi != null && pi.versionName != null && pi.versionName.length() > 0) {
				appVersion = pi.versionName;
			}
		} catch (Exception e) {
		}
		return appVersion;
	}
	
	public static String getMyUUID(Context context) {  
	    
	    String uniqueId = "";
	    try{
		    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  

	        // Prefixing with an empty string turns a null result into the text null, so hashCode
	        // never runs on a null reference.
	        final String tmDevice = "" + tm.getDeviceId();  
	        final String tmSerial = "" + tm.getSimSerialNumber();  
	        final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),  
	                android.provider.Settings.Secure.ANDROID_ID);  

	        long high_bits = androidId.hashCode();
	        // The device-ID hash is shifted into the upper 32 bits and the SIM-serial hash is ORed
	        // into the lower bits; the ANDROID_ID hash forms the UUID's high half.
	        long lower_bits = (long) tmDevice.hashCode() << 32 | tmSerial.hashCode();
		    uniqueId = new UUID(high_bits, lower_bits).toString();
	    }catch(Exception e){
	    }
	    return uniqueId;
	    
	}
}
