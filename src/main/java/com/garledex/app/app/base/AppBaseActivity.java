/*
 * Shows the logout page for any activity built on this base when the session ends, titled with the
 * given message or, if it is empty, a default re-login prompt.
 */
package com.garledex.app.app.base;

import android.text.TextUtils;

import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseActivity;

import java.util.HashMap;

public abstract class AppBaseActivity extends BaseActivity {
    @Override
    public void onLogout(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "你的登录信息已失效，请重新登录";
        }
        HashMap param = new HashMap();
        param.put("title",msg);
        PageUtils.showLogout(this,param);
    }
}
