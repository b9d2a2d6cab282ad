/*
 * Uploads a local file to Alibaba Cloud OSS and reports a URL or an error through a listener.
 * uploadFile stores the context, path and listener on the shared instance and picks a bucket from
 * storageType. fileUpload then reads temporary STS credentials from the DBCache entry, builds a
 * new client and starts an asynchronous put. On success the callback returns a public URL, or for
 * the private bucket a signed URL valid for twelve hours. On failure it passes an error code or a
 * fixed message.
 */
package com.garledex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garledex.app.http.param.ALiyunKey;
import com.wz.viphrm.frame.storage.db.DBCache;

import java.util.Date;

public class UploadFileUtily {
    /**
     * Lazily created in getInstance; the bucket, key and credentials below are static, so all
     * uploads share them.
     */
    private static UploadFileUtily uploadFileUtily;

    public UploadFileUtily() {
    }

    public static UploadFileUtily getInstance() {
        if (uploadFileUtily == null) {
            uploadFileUtily = new UploadFileUtily();
        }
        return uploadFileUtily;
    }

    private Context context;
    private static String bucketName = "mobile-pub";//根据StorageType来定
    private static String objectKey = "";//上传到OSS上的key

    private final String PUBLIC_KEY = "mobile-pub";
    private final String MOA_KEY = "weizhimoa";
    private final String PRI_KEY = "mobile-pri";
    private static final String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private String filePath;//(带后缀)
    private OSS oss;
    private LoadFileListener listener;

    /**
     * Credentials last read from the cache; when the cache has none, they stay as the previous
     * upload left them, or empty.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String accessToken = "";


    /**
     * 上传文件
     *
     * @param context
     * @param filePath
     * @param storageType 0公开 1 暂时私有
     */
    public void uploadFile(Context context, String filePath, LoadFileListener listener, int storageType) {
        // fileUpload reads these fields, so they must be set before it runs.
        this.context = context;
        this.filePath = filePath;
        this.listener = listener;

        // 0 selects MOA_KEY, 1 selects PRI_KEY and any other value PUBLIC_KEY; for example,
        // storageType 1 later yields a time-limited signed URL instead of a public one.
        if (storageType == 0) {
            bucketName = MOA_KEY;
        } else if (storageType == 1) {
            bucketName = PRI_KEY;
        } else {
            bucketName = PUBLIC_KEY;
        }
        fileUpload();

    }

    /**
     * Depends on context, filePath, listener and bucketName having been set by uploadFile; if it
     * is called directly first, context is still null.
     */
    public void fileUpload() {
        //从缓存读取sts临时密钥

        if (!TextUtils.isEmpty(DBCache.getInstance(context).getCache("osskey"))) {
            ALiyunKey aLiyunKey = GsonUtil.GsonToBean(DBCache.getInstance(context).getCache("osskey"), ALiyunKey.class);
            // A cache value that parses to null leaves the previous credentials in place.
            if (aLiyunKey!=null){
                accessKeyId = aLiyunKey.accessKeyId;
                accessKeySecret = aLiyunKey.accessKeySecret;
                accessToken = aLiyunKey.securityToken;
            }

        }

        // Credentials are read again on every call and a new client is built each time, so a
        // refreshed cache entry applies to the next upload.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, accessToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog(); //开启OSS日志

        // The setting "oss.endpoint" can point the client at another OSS endpoint.
        oss = new OSSClient(context, System.getProperty("oss.endpoint", endpoint), credentialProvider, conf);

        // The key is the current time in milliseconds as decimal text, so it carries no folder or
        // file extension.
        objectKey = String.valueOf(new Date().getTime());
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // Final local copies fix the client, bucket, key and listener for this request, because
        // the next uploadFile call overwrites the static and instance fields while this put may
        // still be running.
        final OSS client = oss;
        final String bucket = bucketName;
        final String key = objectKey;
        final LoadFileListener callbackListener = listener;

        ObjectMetadata metadata = new ObjectMetadata();
        // Every upload is labelled with the image/jpg content type, whatever the file holds.
        metadata.setContentType("image/jpg");
        put.setMetadata(metadata);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = "";
                // The public and MOA buckets, and any other name, get an unsigned public URL.
                switch (bucket) {
                    case PUBLIC_KEY:
                        url = client.presignPublicObjectURL(bucket,key);
                        break;
                    case MOA_KEY:
                        url = client.presignPublicObjectURL(bucket,key);
                        break;
                    case PRI_KEY:
                        try {
                            // 12 * 3600 = 43200 seconds, so the private URL expires twelve hours
                            // after signing; if signing fails, error is reported and success is
                            // not called.
                            url = client.presignConstrainedObjectURL(bucket,key, 12 * 3600);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            callbackListener.error(e.getMessage());
                            return;
                        }
                        break;
                    default:
                        url = client.presignPublicObjectURL(bucket,key);
                }
                callbackListener.success(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // A server-side failure reports its error code; when only a client-side exception
                // is present, a fixed Chinese message is sent instead.
                if (serviceException != null) {
                    callbackListener.error(serviceException.getErrorCode());
                } else {
                    callbackListener.error("上传至服务器失败");
                }

            }
        });

    }

    /**
     * For each completed put, exactly one of these is called: success with the URL or error with a
     * message.
     */
    public interface LoadFileListener {
        void success(String url);

        void error(String msg);
    }

}
