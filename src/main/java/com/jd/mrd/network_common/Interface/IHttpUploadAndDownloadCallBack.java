/*
 * onLoading reports the total and current amounts and whether the transfer is an upload.
 */
package com.jd.mrd.network_common.Interface;

/**
 * 上传/下载回调，多了进度通知
 */
public interface IHttpUploadAndDownloadCallBack extends IHttpCallBack {

    void onLoading(long total, long current, boolean isUploading);
}
