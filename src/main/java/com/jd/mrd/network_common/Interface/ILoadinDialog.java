/*
 * Shows or dismisses a loading dialog on a given activity, optionally with a message, and reports
 * whether it is showing.
 */
package com.jd.mrd.network_common.Interface;

import android.app.Activity;

/**
 * 请求过程中显示的加载框
 */
public interface ILoadinDialog {

    void showDialog(Activity activity);

    void showDialog(Activity activity, String message);

    void dismissDialog(Activity activity);

    boolean isShow();
}
