/*
 * Lazily creates one helper that works on the activity list owned by BaseApplication and reads
 * that list through the static mApplication on every call. Lookups walk the list from newest to
 * oldest. The finish methods iterate over a copy and call finish on each chosen activity.
 */
package com.wz.viphrm.frame.activityqueue;

import android.app.Activity;

import com.wz.viphrm.frame.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面队列：查找、关闭 BaseApplication 中登记的页面
 */
public class AtivityQueueHealper {

    private static AtivityQueueHealper mHelper;

    private AtivityQueueHealper() {
    }

    public static AtivityQueueHealper getInstance() {
        if (mHelper == null) {
            mHelper = new AtivityQueueHealper();
        }
        return mHelper;
    }

    /**
     * 按类名找最近打开的页面，没有时返回 null
     */
    public Activity getActivity(String className) {
        List<Activity> list = getList();
        // Walking backward from the end returns the newest instance when the same class is open
        // more than once.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().getName().equals(className)) {
                return list.get(i);
            }
        }
        return null;
    }

    public void finishAllActivitys() {
        // 拷贝一份再关闭，页面 onDestroy 时会从列表中移除自己
        for (Activity activity : new ArrayList<>(getList())) {
            activity.finish();
        }
    }

    /**
     * 关闭除该类名以外的所有页面
     */
    public void finishAllActivitysWithoutThis(String className) {
        for (Activity activity : new ArrayList<>(getList())) {
            // Matching is by fully qualified name, so every instance of that class survives; for
            // example, "com.example.MainActivity" keeps all MainActivity pages.
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除该页面以外的所有页面
     */
    public void finishAllActivitysWithoutThis(Activity keep) {
        for (Activity activity : new ArrayList<>(getList())) {
            // Identity comparison: other instances of the same class as keep are finished too.
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    private List<Activity> getList() {
        // Throws NullPointerException if mApplication has not been assigned yet.
        return BaseApplication.mApplication.getActivityList();
    }
}
