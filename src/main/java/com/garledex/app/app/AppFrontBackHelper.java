/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks. The count going from 0 to 1 reports onFront and from 1 to 0 reports onBack. A stop
 * caused by a configuration change reports nothing, and the flag it leaves also stops the matching
 * restart from reporting. register must be called once with the Application before any events come
 * in.
 */
package com.garledex.app.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：按已启动的 Activity 数量判断
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mOnAppStatusListener;

    /**
     * 已启动（onStart 未 onStop）的 Activity 数量
     */
    private int activityStartCount = 0;

    /**
     * 最近一次 onStop 的 Activity 是否因配置变更（如屏幕旋转）而重建
     */
    private boolean isChangingConfigurations = false;

    /**
     * 注册状态监听，在 Application 中使用
     */
    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        // Only the started and stopped callbacks do any work; the others are empty.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            //数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1 && !isChangingConfigurations && mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
            // The flag is cleared after every start, so it only ever suppresses the first start
            // after a configuration-change stop.
            isChangingConfigurations = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            // On rotation the count drops 1 to 0 with the flag true, so no onBack; the recreated
            // activity brings it 0 to 1 with the flag still true, so no onFront.
            isChangingConfigurations = activity.isChangingConfigurations();
            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0 && !isChangingConfigurations && mOnAppStatusListener != null) {
                mOnAppStatusListener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
