/*
 * Base for the app's fragments. It keeps the host as a JDBaseActivity, names itself by class and
 * acts as its own HTTP callback, showing error and failure messages as toasts.
 */
package com.jd.android.open.devlivery.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public abstract class JDBaseFragment extends Fragment implements
        View.OnClickListener, IHttpCallBack {
    /**
     * Computed for each instance from the runtime class, so each subclass gets its own simple
     * name.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Null until onAttach, so the toast helpers pass null if they are called before the fragment
     * is attached.
     */
    public JDBaseActivity activity;

    public JDBaseFragment() {
    }

    public void showToast(String text) {
        ToastUtils.showToastText(activity, text, Toast.LENGTH_SHORT);
    }

    public void showToastRes(int stringRes) {
        ToastUtils.showToastResource(activity, stringRes, Toast.LENGTH_SHORT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a JDBaseActivity host; any other activity makes attaching throw
        // ClassCastException.
        this.activity = (JDBaseActivity) activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCancelCallBack(String s) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {
        showToast(s);
    }

    @Override
    public void onFailureCallBack(String s, String s1) {
        showToast(s);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String s) {

    }

    @Override
    public void onStartCallBack(String s) {

    }


}
