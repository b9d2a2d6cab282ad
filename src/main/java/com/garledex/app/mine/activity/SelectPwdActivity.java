/*
 * A menu page for resetting the pay password, with two rows, and each ignores fast double clicks.
 * "Change" opens "main/pay_setpaypwd" with type 3. "Forget" opens that same page with type 2 when
 * the user's cardNum is 0, and otherwise opens the bank-list page for a forgotten password. Clicks
 * are wired through @OnClick, so setActions has nothing to set up.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置支付密码页面
 */
@IRouter(value = "main/select_pwd")
public class SelectPwdActivity extends AppBaseActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("重置支付密码");
    }

    @Override
    public void setActions() {

    }

    @OnClick({R.id.forget, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change:
                if (!ButtonUtils.isFastDoubleClick()){
                    Map<String,Object> map=new HashMap<>();
                    map.put("type", 3);
                    PageUtils.go2Page(this, "main/pay_setpaypwd",map);
                }
                break;
            case R.id.forget:
                if(!ButtonUtils.isFastDoubleClick()){
                    // A cardNum of 0 sends the user to the set-password page instead of the
                    // bank-list flow.
                    if (WZApplication.getInstance().getLoginUserInfo().cardNum == 0) {
                        Map<String,Object> map=new HashMap<>();
                        map.put("type", 2);
                        PageUtils.go2Page(mContext, "main/pay_setpaypwd", map);
                    } else {
                        PageUtils.go2Page(mContext, "main/pay_forgetpaypwd_banklist");
                    }
                }
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_pwd_setting;
    }

    /**
     * Empty because this page starts no requests that would need cancelling.
     */
    @Override
    public void recovery() {

    }

}
