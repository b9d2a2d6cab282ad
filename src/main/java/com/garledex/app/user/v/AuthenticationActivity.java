/*
 * Routes to an identity-verification page without showing a screen of its own. initViews reads the
 * logged-in user's identityStatus, hands navigation to AuthRouterUtil and finishes this activity
 * at once, so it acts only as an entry point for the route.
 */
package com.garledex.app.user.v;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.user.v.fragment.AuthenedFragment;
import com.garledex.app.user.v.fragment.AuthenticationFragment;
import com.wz.viphrm.router.IRouter;

/**
 * 实名认证
 */
@IRouter("main/authentication")
public class AuthenticationActivity extends AppBaseActivity {


    private AuthenticationFragment mAuthenticationFragment;
    private AuthenedFragment mAuthenedFragment;

    @Override
    public int getContentViewResId() {
        setHead("实名认证");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        return R.layout.activity_father_fragment;
    }

    @Override
    public void initViews() {
        // 识别认证状态
        if (WZApplication.getInstance().getLoginUserInfo().identityStatus == 0) {
            AuthRouterUtil.getInstance().ToAuth(this);
        } else if (WZApplication.getInstance().getLoginUserInfo().identityStatus == 1) {
            AuthRouterUtil.getInstance().ToAuthComplete(this);
        } else if (WZApplication.getInstance().getLoginUserInfo().identityStatus == 2) {
            AuthRouterUtil.getInstance().ToIsAuthComplete(this);
        } else {
            AuthRouterUtil.getInstance().ToIsAuthComplete(this);
        }
        // Finishing right after routing means back navigation from the target page does not return
        // here.
        finish();
    }

    @Override
    public void setActions() {

    }


    @Override
    public void recovery() {
    }
}
