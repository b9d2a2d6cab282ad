/*
 * Base Application that owns the list of open activities and declares the login, device-token,
 * cache and navigation operations that subclasses must supply. Pages register through addActivity
 * and removeActivity. The finish helpers delegate to AtivityQueueHealper, which reads the list
 * back through the static mApplication rather than through this instance.
 */
package com.wz.viphrm.frame.base;

import android.app.Activity;
import android.app.Application;

import com.wz.viphrm.frame.activityqueue.AtivityQueueHealper;
import com.wz.viphrm.frame.base.bean.UserInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 框架 Application 基类：持有已打开页面的列表（AtivityQueueHealper 读取它），
 * 登录信息等由子类实现
 */
public abstract class BaseApplication extends Application {

    /**
     * 当前 Application，子类在 onCreate 中赋值
     */
    public static BaseApplication mApplication;

    /**
     * 已创建未销毁的页面，按打开顺序
     */
    private final List<Activity> mActivityList = new LinkedList<>();

    /**
     * 初始化，完成后子类回调 initCallBack
     */
    public void initApplication(InitCallBack initCallBack) {
    }

    public interface InitCallBack {
        void onInited();
    }

    /**
     * 从服务器刷新登录用户信息
     */
    public abstract void getUserInfoForHttp();

    /**
     * 获取 oss 上传凭证
     */
    public abstract void getOss();

    /**
     * 向服务器注册推送设备
     */
    public abstract void registerDevices();

    public abstract void saveDeviceToken(String deviceToken);

    public abstract String getDeviceToken();

    public abstract UserInfo getLoginUserInfo();

    public abstract void clearLoginInfo();

    public abstract void clearCache();

    public abstract String getLoginToken();

    public abstract String getLoginUserId();

    public abstract void reSetUserInfo(UserInfo userInfo);

    /**
     * 页面类名对应的统计名称，没有时为空
     */
    public abstract String getNameForClassName(String className);

    public abstract boolean isLogin();

    /**
     * 回到首页
     */
    public abstract void backToIndex();

    public List<Activity> getActivityList() {
        // Returns the live list, not a copy, which is why AtivityQueueHealper copies it before
        // finishing pages.
        return mActivityList;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes by equals; removing an activity that was never added leaves the list unchanged.
        mActivityList.remove(activity);
    }

    public void finishAllActivitys() {
        // Works only after mApplication has been assigned, because the helper reads the list
        // through that field rather than through this object.
        AtivityQueueHealper.getInstance().finishAllActivitys();
    }

    public void finishAllActivitysWithoutThis(String className) {
        AtivityQueueHealper.getInstance().finishAllActivitysWithoutThis(className);
    }

    public void finishAllActivitysWithoutThis(Activity activity) {
        AtivityQueueHealper.getInstance().finishAllActivitysWithoutThis(activity);
    }
}
