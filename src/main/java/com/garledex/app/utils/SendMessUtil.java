/*
 * Lets tel:, sms: and smsto: links open the system dialer or messaging app, and reports whether a
 * link was one of those.
 */
package com.garledex.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wz.viphrm.frame.base.view.BaseActivity;

/**
 * 网页中的电话、短信链接交给系统处理
 */
public class SendMessUtil {

    /**
     * tel: 打开拨号，sms:/smsto: 打开短信；已处理返回 true
     */
    public static boolean handleSign(String url, BaseActivity activity) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:")) {
            dial(url, activity);
            return true;
        }
        if (url.startsWith("sms:") || url.startsWith("smsto:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            } catch (Exception e) {
            }
            // True is returned even if no app could take the intent, because the exception above
            // is swallowed. Prefixes are matched case-sensitively.
            return true;
        }
        return false;
    }

    /**
     * 打开拨号界面
     */
    public static void dial(String telUri, Activity activity) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. Failures, such as no dialer app being installed, are ignored.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
        } catch (Exception e) {
        }
    }
}
