/*
 * Extends the HTTP request bean with what a file transfer needs: a local file path, a transfer
 * callback, a management handle, a resume flag and two lists of URLs. Only the management handle
 * has a setter here, so the other values must reach the object some other way.
 */
package com.jd.mrd.network_common.bean;

import com.jd.mrd.network_common.Interface.IHttpManagment;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

import java.util.List;

/**
 * 上传/下载文件请求。uploadAndDownloadUrl 是本地文件路径（上传的文件或下载的保存位置）
 */
public class UploadAndDownloadFile<T> extends HttpRequestBean<T> {

    private IHttpUploadAndDownloadCallBack uploadAndDownloadCallBack;

    private IHttpManagment managmentFile;

    private String uploadAndDownloadUrl;

    private boolean resume;

    private List<String> batchUrl;

    private List<String> orderUrl;

    public IHttpUploadAndDownloadCallBack getUploadAndDownloadCallBack() {
        return uploadAndDownloadCallBack;
    }

    public IHttpManagment getManagmentFile() {
        return managmentFile;
    }

    public void setManagmentFile(IHttpManagment managmentFile) {
        this.managmentFile = managmentFile;
    }

    public String getUploadAndDownloadUrl() {
        return uploadAndDownloadUrl;
    }

    public boolean isResume() {
        return resume;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this request
     * too.
     */
    public List<String> getBatchUrl() {
        return batchUrl;
    }

    public List<String> getOrderUrl() {
        return orderUrl;
    }
}
