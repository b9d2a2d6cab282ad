/*
 * Abstracts the engine that performs requests. JSON requests, plain requests and cancellation take
 * an HttpRequestBean, image loads take an ImageRequestBean, and uploads and downloads take an
 * UploadAndDownloadFile with a String or File result.
 */
package com.jd.mrd.network_common.Interface;

import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

import java.io.File;

/**
 * 网络请求的具体实现层（如 xutils）
 */
public interface IHttpManagment<T> {

    void httpPerformRequestJson(HttpRequestBean<T> bean);

    void httpPerformRequest(HttpRequestBean<T> bean);

    void httpCancelRequest(HttpRequestBean<T> bean);

    void httpPerformRequestImageView(ImageRequestBean bean);

    void httpPerformRequestBitmap(ImageRequestBean bean);

    void httpUploadFile(UploadAndDownloadFile<String> ud);

    void httpDownloadFile(UploadAndDownloadFile<File> ud);
}
