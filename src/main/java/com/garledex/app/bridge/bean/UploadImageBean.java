/*
 * Carries the image paths to upload and a progress-tips flag that defaults to false.
 */
package com.garledex.app.bridge.bean;

import java.util.List;

public class UploadImageBean {
	public List<String> path;
	public boolean isShowProgressTips;
}
