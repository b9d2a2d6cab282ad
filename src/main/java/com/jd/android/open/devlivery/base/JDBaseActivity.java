/*
 * Base for the app's screens. onCreate sets the layout, applies ScreenTint with white, registers
 * the activity in ActivityStack, applies ScreenFit when needed, wires the title-bar back button
 * and then calls the subclass hooks in a fixed order. The activity is also its own click listener
 * and HTTP callback, so it can be passed straight to request methods. Errors and failures show the
 * first message string as a short toast, while start, cancel and success do nothing unless
 * overridden.
 */
package com.jd.android.open.devlivery.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.screen.ScreenActivity;
import com.jd.android.open.devlivery.screen.ScreenFit;
import com.jd.android.open.devlivery.screen.ScreenTint;
import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.android.open.devlivery.utils.ActivityStack;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public abstract class JDBaseActivity extends ScreenActivity implements View.OnClickListener, IHttpCallBack {
    protected Activity activity;

    protected abstract int getLayoutId();

    /**
     * The return type is inferred from the assignment target, so a wrong target type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListeners();

    /**
     * Layouts without tv_titlebar_title are skipped silently.
     */
    public void setTitleRes(int titleRes) {
        TextView title = findView(R.id.tv_titlebar_title);
        if (title != null) {
            title.setText(titleRes);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    public void showToastRes(int stringRes) {
        ToastUtils.showToastResource(this, stringRes, Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        ToastUtils.showToastText(this, text, Toast.LENGTH_SHORT);
    }

    protected void onViewsReady() {
    }

    public void bindBackButton() {
        View backButton = findViewById(R.id.ll_titlebar_back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onCancelCallBack(String s) {

    }

    /**
     * Subclasses that override onClick must call super to keep the back button closing the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_titlebar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned first so every later step, including the subclass hooks, can use it.
        activity = this;
        super.onCreate(savedInstanceState);
        // Must come before ScreenFit and bindBackButton, which look up views in this layout.
        setContentView(getLayoutId());
        ScreenTint.setColor(this, R.color.white);
        ScreenTint.setup(this);
        setTintColor(R.color.white);
        ActivityStack.getInstance().addActivity(this);
        if (ScreenFit.isNeeded(this)) {
            ScreenFit.apply(findViewById(android.R.id.content));
        }

        bindBackButton();

        // Hooks run in the order views-ready, views, listeners, data, so initData can rely on
        // views and listeners being set.
        onViewsReady();
        initViews(savedInstanceState);
        initListeners();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate, so the stack drops destroyed screens.
        ActivityStack.getInstance().removeActivity(this);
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
