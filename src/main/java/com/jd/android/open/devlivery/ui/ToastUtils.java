/*
 * Shows short toasts from any thread through one shared Toast. Both public methods end in
 * showToastOnMain, which runs on the main thread: it is called directly there, or posted to the
 * main Looper otherwise. Empty or null messages are dropped.
 */
package com.jd.android.open.devlivery.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 说明：消息提示显示框
 */
public class ToastUtils {
    /**
     * One shared Toast is reused, so a new message replaces the visible one instead of queueing.
     * It keeps the application context of the first context passed in.
     */
    public static Toast toast;

    // 在资源文件进行提示显示
    public static void showToastResource(final Context context, final int resourceId, final int time) {
        // The string is resolved on the calling thread, before any hand-off to the main thread.
        String toastMsg = context.getString(resourceId);
        showToastText(context, toastMsg, time);
    }

    // 在字符串中进行提示显示
    public static void showToastText(final Context context, final String formatMsg, final int time) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showToastOnMain(context, formatMsg, time);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // A zero delay only queues the toast on the main thread, behind any work already
            // queued there.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToastOnMain(context, formatMsg, time);
                }
            }, 0);
        }
    }

    private static void showToastOnMain(Context context, String formatMsg, int time) {
        if (formatMsg != null && formatMsg.length() > 0) {
            if (toast == null) {
                // The application context keeps the shared Toast from holding on to an Activity.
                toast = Toast.makeText(context.getApplicationContext(), formatMsg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(formatMsg);
            }
            // Gravity is set again on every call, so each message is centred.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
