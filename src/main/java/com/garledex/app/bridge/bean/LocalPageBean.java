/*
 * Carries a single Android URL string, which is null until assigned.
 */
package com.garledex.app.bridge.bean;

public class LocalPageBean {
	public String androidUrl;
}
