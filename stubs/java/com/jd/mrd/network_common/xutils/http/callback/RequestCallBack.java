package com.jd.mrd.network_common.xutils.http.callback;

import com.jd.mrd.network_common.xutils.exception.HttpException;
import com.jd.mrd.network_common.xutils.http.ResponseInfo;

/**
 * Stand-in for the repackaged xUtils 2 callback; every method is called on the main thread.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
