/*
 * Shows a logout notice whose text comes from the title intent extra. While setting up its actions
 * it clears the stored login and calls the delivery manager's exit, showing a toast if that call
 * throws. Both the button and doBack open the login route and finish this screen, and recovery
 * calls PageUtils.logoutClosed.
 */
package com.garledex.app.user.v;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.utils.PageUtils;
import com.jd.android.open.devlivery.JDDeliveryManager;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.router.IRouter;

@IRouter(
        value = "main/logout"
)
public class LogoutActivity extends AppBaseActivity {

    @BindView(R.id.pop_reward_go)
    Button mOutButton;
    @BindView(R.id.text_alert)
    TextView mMessageText;

    private String mMessage;

    @Override
    public int getContentViewResId() {
        setBaseLayoutBg(android.R.color.transparent);
        goneHead();
        mMessage = getIntent().getStringExtra("title");
        return R.layout.activity_logout;
    }

    @Override
    public void initViews() {
        mMessageText.setText(mMessage);
    }

    @Override
    public void setActions() {
        // Logout takes effect as soon as the screen is set up, not when the button is pressed.
        WZApplication.getInstance().clearLoginInfo();
        try {
            JDDeliveryManager.exitJDDelivery(mContext);
        } catch (Exception e) {
            ToastTools.showShortCenter("服务商偷了个小懒～～～");
        }
    }

    @OnClick(R.id.pop_reward_go)
    public void onViewClick(View v) {
        doBack();
    }

    @Override
    public void doBack() {
        PageUtils.go2PageForFinish(LogoutActivity.this, "main/login");
    }

    @Override
    public void recovery() {
        PageUtils.logoutClosed();
    }
}
