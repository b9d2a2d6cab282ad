/*
 * Uploads a list of file paths one after another through UploadFileUtily and reports all resulting
 * URLs in one callback. uploadFileList resets the shared state and starts the chain. Each
 * single-file callback stores the URL if there is one, moves the position on and calls uploadFile
 * again until every path has been tried. All state lives in the one lazily made instance, so a new
 * call replaces the list, listener and URLs of a batch still in progress.
 */
package com.garledex.app.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量上传文件公共类
 */

public class MoreFileUploadUtils {

    public interface LoadFileListListener {
        void success(List<String> urls);
        void error();
    }

    private static MoreFileUploadUtils mMoreFileUploadUtils = null;
    private LoadFileListListener mLoadFileListListener = null;
    private int mUploadNowPosition = 0;
    private Context mContext = null;
    private List<String> mPathList = null;
    private List<String> urls = null;
    
    private MoreFileUploadUtils () {

    }

    public static MoreFileUploadUtils getInstance () {
        if (mMoreFileUploadUtils == null) {
            mMoreFileUploadUtils = new MoreFileUploadUtils();
        }

        return mMoreFileUploadUtils;
    }

    /**
     * 上传文件列表
     * @param context
     * @param pathList
     * @param listener
     */
    public void uploadFileList(Context context, List<String> pathList, LoadFileListListener listener) {
        // A null or empty list fails at once through error() without touching any state.
        if (pathList == null || pathList.size() == 0) {
            if (listener != null) {
                listener.error();
            }

            return;
        }

        mContext = context;
        mPathList = pathList;
        mLoadFileListListener = listener;
        urls = new ArrayList<>();
        mUploadNowPosition = 0;
        uploadFile(mLoadFileListener);
    }

    /**
     * 文件上传具体实现方法，只是递归调用
     * @param listener
     */
    private void uploadFile(UploadFileUtily.LoadFileListener listener) {
        // The batch is done once every path has been tried. For example, three paths with the
        // second one failing report success with two URLs, and error() comes only if none
        // succeeded.
        if (!(mPathList.size() > mUploadNowPosition)) {
            if (mLoadFileListListener != null) {
                if (urls.size() > 0) {
                    mLoadFileListListener.success(urls);
                } else {
                    mLoadFileListListener.error();
                }
            }
            return;
        }

        UploadFileUtily.getInstance().uploadFile(mContext, mPathList.get(mUploadNowPosition), listener, 0);
    }

    private UploadFileUtily.LoadFileListener mLoadFileListener = new UploadFileUtily.LoadFileListener() {
        @Override
        public void success(String url) {
            urls.add(url);
            mUploadNowPosition++;
            uploadFile(mLoadFileListener);
        }

        @Override
        public void error(String message) {
            mUploadNowPosition++;
            uploadFile(mLoadFileListener);
        }
    };
}
