/*
 * Holds a Wi-Fi network's SSID and BSSID, both set by the only constructor. Each can be replaced
 * on its own through its setter.
 */
package com.garledex.app.bridge.bean;

public class WifiSSID {

	private String SSID;
	private String BSSID;

	public WifiSSID(String SSID,String BSSID) {
		this.SSID=SSID;
		this.BSSID=BSSID;
		
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String bSSID) {
		BSSID = bSSID;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}
}
