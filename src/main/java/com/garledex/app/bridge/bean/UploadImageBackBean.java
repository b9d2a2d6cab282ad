/*
 * Carries a list of uploaded image URLs, null until assigned.
 */
package com.garledex.app.bridge.bean;

import java.util.List;

public class UploadImageBackBean {
	public List<String> url;
}
