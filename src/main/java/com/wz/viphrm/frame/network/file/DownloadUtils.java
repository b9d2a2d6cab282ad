/*
 * Downloads a file with OkHttp into an "apk" folder under the app's external Downloads directory
 * and reports progress, failure and success to one listener. download enqueues an asynchronous
 * call, and the callback on OkHttp's worker thread writes the body to disk. Each event is posted
 * as a message to mHandler, which forwards it to the listener. mDownloadUrl and mListener are
 * instance fields that each download call overwrites, so messages from any running download reach
 * the most recently supplied listener.
 */
package com.wz.viphrm.frame.network.file;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {

    private Context mContext;
    /**
     * The single instance keeps the Context from the first get call, and later calls ignore their
     * argument.
     */
    private static DownloadUtils downloadTools;
    private final OkHttpClient okHttpClient;

    private DownloadUtils(Context context) {
        this.mContext = context;
        okHttpClient = new OkHttpClient();
    }

    public static DownloadUtils get(Context context) {
        if (downloadTools == null) {
            downloadTools = new DownloadUtils(context);
        }
        return downloadTools;
    }

    /**
     * @param url:
     * @param fileName:
     * @des: Okhttp框架下载文件:
     */
    private String mDownloadUrl = "";
    private OnDownloadListener mListener = null;
    /**
     * These message codes select the branch in handleMessage, and they only need to differ from
     * one another.
     */
    private static final int What_Loading = 9991;
    private static final int What_Failed = 9992;
    private static final int What_Success = 9990;

    public void download(String url, final String fileName, OnDownloadListener listener) {
        mDownloadUrl = url;
        mListener = listener;

        Request request = new Request.Builder().url(mDownloadUrl).build();
        // The results go through mHandler and not straight to the listener, so listener methods
        // run on the thread whose Looper the Handler was bound to when this instance was built.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(What_Failed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int len = 0;
                byte[] buffer = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;

                // mkdir creates only the last "apk" level, so it relies on getExternalFilesDir
                // having created the Downloads directory.
                File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk");
                if (!file.exists()) {
                    try {
                        file.mkdir();
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(What_Failed);
                    }
                }

                File apkFile = new File(file, fileName);

                // Any earlier file with the same name is removed before the new body is written.
                if (apkFile.exists()) {
                    try {
                        apkFile.delete();
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(What_Failed);
                    }
                }

                try {
                    is = response.body().byteStream();
                    // On a non-2xx response, failure is reported and the method returns, and the
                    // finally block still closes the stream.
                    if (!response.isSuccessful()) {
                        mHandler.sendEmptyMessage(What_Failed);
                        return;
                    }
                    // contentLength is -1 when the length is unknown, and then no progress
                    // messages are sent, only success or failure.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(apkFile);
                    long sum = 0;

                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // One progress message is sent per read, using float math that is
                            // truncated, for example sum 2048 of total 3000 gives 68.27, which
                            // becomes 68.
                            int progress = (int) (sum * 1.0f / total * 100);

                            Message msg = new Message();
                            msg.what = What_Loading;
                            msg.obj = progress;
                            mHandler.sendMessage(msg);
                        }
                    }

                    // The success message carries the written File and is sent once the read loop
                    // ends.
                    Message msg = new Message();
                    msg.what = What_Success;
                    msg.obj = apkFile;
                    mHandler.sendMessage(msg);

                    fos.flush();
                } catch (Exception e) {
                    // Any exception while reading or writing is reported as a single failure.
                    mHandler.sendEmptyMessage(What_Failed);

                } finally {
                    // Close errors are swallowed so that both streams get a close attempt.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }

                }
            }
        });
    }

    /**
     * 更新UI
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case What_Loading:
                    // msg.obj holds a boxed Integer, which is read back through its string form.
                    int progress = Integer.parseInt(String.valueOf(msg.obj));
                    if (mListener != null) {
                        mListener.onDownloading(progress);
                    }
                    break;

                case What_Failed:
                    if (mListener != null) {
                        mListener.onDownloadFailed();
                    }
                    break;

                case What_Success:
                    File apkFile = (File) msg.obj;
                    if (apkFile != null && mListener != null) {
                        mListener.onDownloadSuccess(apkFile);
                    }
                    break;
            }
        }
    };

    /**
     * All three callbacks are called from handleMessage, never from the OkHttp thread.
     */
    public interface OnDownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(File apkFile);

        void onDownloadFailed();
    }
}
