/*
 * Opens app pages by route path: every go2Page variant builds its Intent through getIntent, which
 * looks the path up in the router map and turns params into extras, and returns quietly when no
 * page matches. After starting a page, the page-open animation runs only when the caller is a
 * BaseActivity. The logout page is guarded by the static sLogoutShowing flag, which showLogout
 * sets and only logoutClosed clears, so the two calls must be paired.
 */
package com.garledex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.base.view.anim.PageAnimConstant;
import com.wz.viphrm.router.WZRouter;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面跳转：按路由路径在 WZRouter.mRouterMap 中找到 Activity 类名并打开。
 * 参数 map 的每个值按它自己的类型放入 Intent extra，null 值跳过。
 */
public class PageUtils {

    private PageUtils() {
    }

    public static void go2Page(Context context, String path) {
        go2Page(context, path, null);
    }

    public static void go2Page(Context context, String path, Map<String, ?> params) {
        Intent intent = getIntent(context, path, params);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
        pageAnim(context);
    }

    /**
     * 带返回结果的跳转
     */
    public static void go2Page(Activity activity, String path, Map<String, ?> params, int requestCode) {
        Intent intent = getIntent(activity, path, params);
        if (intent == null) {
            return;
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
        pageAnim(activity);
    }

    /**
     * 跳转后关闭当前页面
     */
    public static void go2PageForFinish(Activity activity, String path) {
        go2PageForFinish(activity, path, null);
    }

    public static void go2PageForFinish(Activity activity, String path, Map<String, ?> params) {
        // finish runs even when no page matched and go2Page returned without starting anything.
        go2Page(activity, path, params);
        activity.finish();
    }

    /**
     * 广播接收者中跳转（context 不是 Activity，需要新任务栈）
     */
    public static void go2PageForReceiver(Context context, String path, Map<String, ?> params) {
        go2Page(context, path, params);
    }

    /** True from opening the logout page until it closes: one expiry shows one page. */
    private static boolean sLogoutShowing;

    /**
     * 登录失效页面，参数 title 为提示信息
     */
    public static void showLogout(Context context, Map<String, ?> params) {
        if (sLogoutShowing) {
            return;
        }
        // The flag is set before navigating, so every later call returns at the check above until
        // logoutClosed runs.
        sLogoutShowing = true;
        go2Page(context, "main/logout", params);
    }

    public static void showLogoutForReceiver(Context context, Map<String, ?> params) {
        showLogout(context, params);
    }

    /** The logout page has closed; the next expiry opens it again. */
    public static void logoutClosed() {
        sLogoutShowing = false;
    }

    private static Intent getIntent(Context context, String path, Map<String, ?> params) {
        // An empty or null path skips the lookup. A null context, or a path with no registered
        // class, is logged and yields null, which every caller treats as nothing to open.
        String className = TextUtils.isEmpty(path) ? null : WZRouter.mRouterMap.get(path);
        if (context == null || TextUtils.isEmpty(className)) {
            Logger.e("no page for path: " + path);
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // A non-Activity context, such as one in a broadcast receiver, cannot start an activity
        // outside a new task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                // Order matters here. Long and Integer are also Serializable, so testing them
                // first stores them as primitive extras that getLongExtra and getIntExtra can
                // read, and an object that is both Parcelable and Serializable goes in as
                // Parcelable. For example, {"id": 5, "name": "a"} gives int extra id=5 and String
                // extra name="a". A value of none of these types is dropped.
                if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Long) {
                    intent.putExtra(entry.getKey(), (long) (Long) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (int) (Integer) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(entry.getKey(), (Parcelable) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        return intent;
    }

    /**
     * 进入动画，与 BaseActivity.doBack 的退出动画相对
     */
    private static void pageAnim(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).activityAnim(PageAnimConstant.RIGHT_IN_LEFT_HALF_OUT);
        }
    }
}
