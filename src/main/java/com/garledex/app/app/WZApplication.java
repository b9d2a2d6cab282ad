/*
 * Startup sets up routing, JPush, pull-to-refresh visuals and TalkingData analytics, then restores
 * the logged-in user from JSON in DBCache into a static UserInfo. Login state is simply whether
 * that object's token is non-empty, and each accessor re-runs the restore if the object is null.
 * Clearing login wipes the stored user, the cookies of both WebView engines and the cache folders.
 * The app registers itself with AppFrontBackHelper, and on returning to the foreground it calls
 * one registered listener under conditions checked against the running tasks.
 */
package com.garledex.app.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.init.JPushInitHelper;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.app.presenter.AppGlobalPresenter;
import com.garledex.app.app.statistion.StaticKV;
import com.garledex.app.bridge.RealNameWebViewActivity;
import com.garledex.app.fragment.MainActivity;
import com.tendcloud.tenddata.TCAgent;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.widget.refresh.RefreshInitHelper;
import com.wz.viphrm.router.WZRouter;

import java.io.File;

public class WZApplication extends BaseApplication implements AppFrontBackHelper.OnAppStatusListener {
    /**
     * Static so every accessor sees one user; initUserInfo sets it to an empty UserInfo before
     * trying a restore, so it is not null afterwards.
     */
    private static UserInfo mUserInfo;
    private NotifyChangeLisener notifyChangeLisener;
    private AppGlobalPresenter mPresenter = null;
    public static int mOssErrIndex = 0;
    public static int mDeviceErrIndex = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initApplication because initUserInfo passes mApplication to DBCache.
        mApplication = this;
        WZRouter.inject();
        // Created before initApplication, because getOss and registerDevices do nothing while the
        // presenter is null.
        this.mPresenter = new AppGlobalPresenter();
        initApplication(null);
        new AppFrontBackHelper().register(this, this);
    }

    @Override
    public void initApplication(BaseApplication.InitCallBack initCallBack) {
        super.initApplication(initCallBack);
        initJPush();
        initRefresh();
        initUserInfo();
        initMsgNum();
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        // Relies on initUserInfo having run above: only a session restored from DBCache triggers
        // the OSS fetch and device registration at startup.
        if (isLogin()) {
            getOss();
            registerDevices();
        }
        if (initCallBack != null) {
            initCallBack.onInited();
        }
    }

    private void initJPush() {
        JPushInitHelper.getInstance().init(getApplicationContext());
    }

    private void initMsgNum() {
        MessageNumHelper.getInstance();
    }

    private void initRefresh() {
        RefreshInitHelper.getInstance().init(R.drawable.icon_refresh_header, R.drawable.icon_loading_center);
    }

    private void initUserInfo() {
        // Starting from an empty object means a missing cache, malformed JSON (its exception is
        // swallowed) or a null parse all leave a logged-out user rather than null.
        mUserInfo = new UserInfo();
        if (!TextUtils.isEmpty(DBCache.getInstance(mApplication).getCache("userInfo"))) {
            try {
                UserInfo userInfo = new Gson().fromJson(DBCache.getInstance(mApplication).getCache("userInfo"), UserInfo.class);
                if (userInfo != null) {
                    reSetUserInfo(userInfo);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getUserInfoForHttp() {
        AppGlobalPresenter appGlobalPresenter = this.mPresenter;
        if (appGlobalPresenter != null) {
            appGlobalPresenter.getUserInfo();
        }
    }

    @Override
    public void getOss() {
        AppGlobalPresenter appGlobalPresenter = this.mPresenter;
        // Checks login again because this method can be called from outside initApplication.
        if (appGlobalPresenter == null || !isLogin()) {
            return;
        }
        this.mPresenter.getOss();
    }

    @Override
    public void registerDevices() {
        AppGlobalPresenter appGlobalPresenter = this.mPresenter;
        if (appGlobalPresenter != null) {
            appGlobalPresenter.registerDevices();
        }
    }

    @Override
    public void saveDeviceToken(String str) {
        DBCache.getInstance(this).addCache("deviceToken", str);
    }

    @Override
    public String getDeviceToken() {
        // Reads the registration ID from JPush on each call rather than from the DBCache entry
        // written above.
        return JPushInterface.getRegistrationID(this);
    }

    @Override
    public UserInfo getLoginUserInfo() {
        if (mUserInfo == null) {
            initUserInfo();
        }
        return mUserInfo;
    }

    @Override
    public void clearLoginInfo() {
        DBCache.getInstance(mApplication).removeCache("userInfo");
        // A fresh empty UserInfo, not null, so isLogin becomes false and the getters need no
        // restore.
        mUserInfo = new UserInfo();
        clearCache();
    }

    @Override
    public void clearCache() {
        clearCookie();
        deleteCache();
    }

    @Override
    public String getLoginToken() {
        if (mUserInfo == null) {
            initUserInfo();
        }
        return mUserInfo.userToken;
    }

    @Override
    public String getLoginUserId() {
        if (mUserInfo == null) {
            initUserInfo();
        }
        return mUserInfo.userId;
    }

    @Override
    public void reSetUserInfo(UserInfo userInfo) {
        // A null argument keeps the current user.
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
    }

    @Override
    public String getNameForClassName(String str) {
        return StaticKV.getInstance().getNameForClassName(str);
    }

    @Override
    public boolean isLogin() {
        // TextUtils.isEmpty treats a null token and "" the same, so both count as logged out.
        return !TextUtils.isEmpty(getLoginToken());
    }

    public static BaseApplication getInstance() {
        return mApplication;
    }

    @Override
    public void backToIndex() {
        // Matches by class name, so MainActivity stays and every other tracked activity is
        // finished.
        finishAllActivitysWithoutThis(MainActivity.class.getName());
    }

    private void clearCookie() {
        try {
            // createInstance must come before CookieSyncManager.getInstance, which throws if no
            // instance exists; an exception anywhere skips the later steps, including the Tencent
            // X5 cookie removal.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
        }
    }

    private void deleteCache() {
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null) {
                deleteDir(cacheDir);
            }
            // The external cache and both WebView databases are removed only when external storage
            // reports "mounted".
            if (Environment.getExternalStorageState().equals("mounted")) {
                File externalCacheDir = getExternalCacheDir();
                if (externalCacheDir != null) {
                    deleteDir(externalCacheDir);
                }
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: children go first because File.delete fails on a non-empty folder. The first
     * failure returns false and leaves the remaining entries; an exception, such as a null list(),
     * also gives false.
     */
    public static boolean deleteDir(File file) {
        try {
            if (file != null) {
                if (file.isDirectory()) {
                    for (String str : file.list()) {
                        if (!deleteDir(new File(file, str))) {
                            return false;
                        }
                    }
                }
                return file.delete();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public interface NotifyChangeLisener {
        void upDataInfo();
    }

    @Override
    public void onFront() {
        // The listener fires only when MainActivity is the base of a running task and the
        // real-name WebView screen is not on top of any task.
        if (isExistMainActivity(MainActivity.class) && !isTopActivity(RealNameWebViewActivity.class) && this.notifyChangeLisener != null) {
            this.notifyChangeLisener.upDataInfo();
        }
    }

    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null result means the class is not a resolvable activity, so the check answers false.
        ComponentName resolveActivity = intent.resolveActivity(getPackageManager());
        if (resolveActivity != null) {
            // Only the first 10 running tasks are compared, and only by their base activity.
            for (ActivityManager.RunningTaskInfo runningTaskInfo : ((ActivityManager) getSystemService("activity")).getRunningTasks(10)) {
                if (runningTaskInfo.baseActivity.equals(resolveActivity)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isTopActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName resolveActivity = intent.resolveActivity(getPackageManager());
        if (resolveActivity != null) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo : ((ActivityManager) getSystemService("activity")).getRunningTasks(10)) {
                // Same lookup as isExistMainActivity, but it compares each task's top activity.
                if (runningTaskInfo.topActivity.equals(resolveActivity)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void setNotifyChangeLisener(NotifyChangeLisener notifyChangeLisener) {
        // Holds one listener: a new call replaces the old one, and null turns the foreground
        // callback off.
        this.notifyChangeLisener = notifyChangeLisener;
    }

    @Override
    public void onBack() {
    }
}
