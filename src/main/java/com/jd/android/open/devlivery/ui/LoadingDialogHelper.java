/*
 * Shows a blocking loading overlay inside an Activity's own window instead of a Dialog. One shared
 * instance from getInstance serves callers through ILoadinDialog. showDialog adds the overlay to
 * the decor view on first use or makes it visible again, and dismissDialog hides it. isShow checks
 * the overlay on the last Activity passed to showDialog. The overlay is found by the view id
 * loading_rlayout, so each Activity gets at most one.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.mrd.network_common.Interface.ILoadinDialog;

import java.lang.ref.WeakReference;

/**
 * 说明：加载动画显示辅助类
 */

public class LoadingDialogHelper implements ILoadinDialog {

    /**
     * The Activity from the last showDialog call, used only by isShow. Held weakly, so this
     * process-wide helper does not keep a closed Activity alive.
     */
    private WeakReference<Activity> activity;
    /**
     * volatile makes the instance written inside the lock fully visible to threads that read it
     * outside the lock.
     */
    private static volatile LoadingDialogHelper instance = null;

    private LoadingDialogHelper() {
    }

    public static LoadingDialogHelper getInstance() {
        // Double-checked: the lock is taken only while the instance is still missing, and the
        // second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (LoadingDialogHelper.class) {
                if (instance == null) {
                    instance = new LoadingDialogHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void dismissDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        View loadingLayout = activity.findViewById(R.id.loading_rlayout);
        if (loadingLayout == null) {
            return;
        }

        // Hidden rather than removed, so the next showDialog finds it by id and reuses it.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isShow() {
        Activity last = activity == null ? null : activity.get();
        if (last == null) {
            return false;
        }
        // True while the overlay on the last Activity is visible; dismissDialog only hides it.
        View loadingLayout = last.findViewById(R.id.loading_rlayout);
        return loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // Recorded here as well as in the two-argument call. Null text keeps the layout's default
        // label.
        this.activity = new WeakReference<>(activity);
        showDialog(activity, null);
    }

    @Override
    public void showDialog(Activity activity, String parameter) {
        if (activity == null) {
            return;
        }
        this.activity = new WeakReference<>(activity);
        View loadingLayout = activity.findViewById(R.id.loading_rlayout);
        if (loadingLayout == null) {
            loadingLayout = LayoutInflater.from(activity).inflate(R.layout.jddelivery_loading, null);
            // The text is set only when the overlay is first inflated. A later call on the same
            // Activity only makes it visible and keeps the old text.
            if (parameter != null) {
                TextView tv = (TextView) loadingLayout.findViewById(R.id.loading_txt);
                tv.setText(parameter);
            }
            // Returning true consumes every touch, so views under the overlay cannot be tapped
            // while it shows.
            loadingLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Adding to the decor view places the overlay above the Activity's content.
            ViewGroup parentView = (ViewGroup) activity.getWindow().peekDecorView();
            parentView.addView(loadingLayout);
            parentView.invalidate();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
