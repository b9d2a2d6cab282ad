/*
 * Shows the user's phone number and whether a pay password is set, and sends each row to its page.
 * setActions asks the presenter for fresh user info. getinfo copies the phone and the pay-password
 * flag into the logged-in user and refreshes both rows. onResume and the "update_info" event read
 * the in-memory logged-in user again, so changes made on other pages show up here. The
 * pay-password row picks its destination from that same flag.
 */
package com.garledex.app.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.utils.PageUtils;
import com.google.gson.Gson;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号与安全
 */
@IRouter(value = "main/number_and_security")
public class NumberAndSecurityActivity extends UserCenterView {
    @BindView(R.id.user_phone_text)
    TextView userPhone;

    private UserCenterPresenter userCenterPresenter;

    @BindView(R.id.tv_set)
    TextView tvSet;
    @Override
    public int getContentViewResId() {
        // Header and status-bar setup is done here, before the layout id is returned, instead of
        // in initViews.
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("账号与安全");
        return R.layout.activity_number_and_security;
    }


    @Override
    public void initViews() {
        // The presenter is created here and used by setActions. recovery cancels its requests.
        userCenterPresenter=new UserCenterPresenter(this);
    }


    @Override
    public void setActions() {
        //在次刷新用户信息,让页面是最新的
        userCenterPresenter.getUserInfo();
    }

    @Override
    public void recovery() {
        userCenterPresenter.cancelHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expects a logged-in user, because getLoginUserInfo() is read straight away. The number
        // is shown as formatted by StringUtils.getPhoneNumber.
        userPhone.setText(StringUtils.getPhoneNumber(WZApplication.getInstance().getLoginUserInfo().mobile));
        // Only a flag of 1 shows "set". Any other value shows "not set".
        tvSet.setText(1 == WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd ? "已设置" : "未设置");
    }

    /**
     * The refreshed user info from setActions: its phone and pay-password state go into the
     * logged-in user and the "userInfo" cache entry, so the rows and their clicks agree.
     */
    @Override
    public void getinfo(UserInfo userInfo) {
        super.getinfo(userInfo);
        if (userInfo != null) {
            UserInfo loginUser = WZApplication.getInstance().getLoginUserInfo();
            loginUser.mobile = userInfo.mobile;
            loginUser.isSettingPayPwd = userInfo.isSettingPayPwd;
            WZApplication.getInstance().reSetUserInfo(loginUser);
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(loginUser));
            userPhone.setText(StringUtils.getPhoneNumber(loginUser.mobile));
            tvSet.setText(1 == loginUser.isSettingPayPwd ? "已设置" : "未设置");
        }
    }

    /**
     * The phone and login-password rows ignore taps that ButtonUtils treats as a fast double
     * click. The pay-password row has no such guard. The account-deletion row only shows a toast
     * asking the user to contact customer service.
     */
    @OnClick({R.id.layout_photo, R.id.layout_reset_user_password
            , R.id.layout_reset_pay_password, R.id.zhuxiao_zhaohao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_photo:
                if (!ButtonUtils.isFastDoubleClick()){
                    PageUtils.go2Page(this, "main/bindphone");
                }
                break;
            case R.id.layout_reset_user_password:
                if(!ButtonUtils.isFastDoubleClick()){
                    PageUtils.go2Page(this, "main/changepwd");
                }
                break;
            case R.id.layout_reset_pay_password:
                // With no pay password yet (flag 0), opens the set-up page with type 1. Otherwise
                // opens "main/select_pwd", which offers a change or a reset.
                if (WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd == 0) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("type", 1);
                    PageUtils.go2Page(this, "main/pay_setpaypwd", map);
                } else {
                    PageUtils.go2Page(this, "main/select_pwd");
                }
                break;
            case R.id.zhuxiao_zhaohao:
                ToastTools.showShortCenter("如需注销账户，请联系客服。");
                break;
        }
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            // This event only updates the pay-password label. The phone row is refreshed by
            // onResume and getinfo.
            case "update_info":
                tvSet.setText(1 == WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd ? "已设置" : "未设置");
                break;
        }
    }

}
