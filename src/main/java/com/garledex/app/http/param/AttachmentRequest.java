package com.garledex.app.http.param;

public class AttachmentRequest {
	public String appCode;  // T_Account的AppCode
	public String bucket;  // Bucket  1 是头像  然后把key替换成变量  /inpoll/useravatar/{appCod}/{guid}  2是自我介绍，3是照片墙
	/**
	 * type selects the upload kind; the codes are listed in the note on bucket.
	 */
	public int type;
	public String url;  // 图片URL
}
