/*
 * Opens the logout page from a dialog's context when the session ends, titled with the message or
 * a default re-login prompt, then runs the parent's logout handling.
 */
package com.garledex.app.app.base;

import android.content.Context;
import android.text.TextUtils;

import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseDialog;

import java.util.HashMap;

public abstract class AppBaseDialog extends BaseDialog {

    public AppBaseDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onLogout(String msg) {
        String title = msg;
        if (TextUtils.isEmpty(title)) {
            title = "你的登录信息已失效，请重新登录";
        }
        HashMap param = new HashMap();
        param.put("title",title);
        PageUtils.showLogout(mContext,param);

        // Passes the original msg, not the defaulted title, so the parent sees what the caller
        // sent.
        super.onLogout(msg);
    }
}
