/*
 * Carries one photo path string, null until assigned.
 */
package com.garledex.app.bridge.bean;

public class TakePhotoBean {
	public String path;
}
