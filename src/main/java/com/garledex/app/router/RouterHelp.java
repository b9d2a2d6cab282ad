/*
 * Turns a jump string into a page visit. Each entry point parses the string with
 * RouterTools.toPageBean, then opens a page through PageUtils. Web links go through the fixed
 * "main/web_webpage" route with their "url" parameter, and app links go through their own path.
 * The three methods differ only in the context type they take and the PageUtils call they make.
 */
package com.garledex.app.router;

import android.content.Context;

import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseActivity;

public class RouterHelp {
    public static void goUrl(Context context , String jumpUrl) {
        RouterBean routerBean = RouterTools.toPageBean(jumpUrl);
        // Only web and native types open anything; empty, error and unknown strings end here with
        // no action, since the switch has no default.
        switch (routerBean.pathType) {
            case RouterTools.TYPE_WEBPAGE:
                PageUtils.go2Page(context, "main/web_webpage", routerBean.param);
                break;
            case RouterTools.TYPE_NATIVEPAGE:
                PageUtils.go2Page(context, routerBean.path, routerBean.param);
                break;
            case RouterTools.TYPE_UNKONW:
                //未知来源
                break;
        }
    }

    /**
     * Same routing as goUrl, but every page is opened through go2PageForReceiver.
     */
    public static void goUrlForReceiver(Context context , String jumpUrl) {
        RouterBean routerBean = RouterTools.toPageBean(jumpUrl);
        switch (routerBean.pathType) {
            case RouterTools.TYPE_WEBPAGE:
                PageUtils.go2PageForReceiver(context, "main/web_webpage", routerBean.param);
                break;
            case RouterTools.TYPE_NATIVEPAGE:
                PageUtils.go2PageForReceiver(context, routerBean.path, routerBean.param);
                break;
            case RouterTools.TYPE_UNKONW:
                //未知来源
                break;
        }
    }

    public static void goUrl(BaseActivity context , String jumpUrl) {
        RouterBean routerBean = RouterTools.toPageBean(jumpUrl);
        switch (routerBean.pathType) {
            case RouterTools.TYPE_WEBPAGE:
                PageUtils.go2Page(context, "main/web_webpage", routerBean.param);
                break;
            case RouterTools.TYPE_NATIVEPAGE:
                PageUtils.go2Page(context, routerBean.path, routerBean.param);
                break;
            case RouterTools.TYPE_UNKONW:
                //未知来源
                break;
        }
    }
}
