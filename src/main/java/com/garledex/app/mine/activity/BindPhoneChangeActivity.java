/*
 * Runs a two-step phone number change. In step one, a code sent to the stored number is checked;
 * in step two, a code is sent to a new number and submitted with it through UserCenterPresenter.
 * The state field selects the branch in both the click handler and the button check, and codePass
 * moves it from 0 to 1 and resets the form for the new number. A Timer posts one message per
 * second to mCodeHandler, which counts the resend button down from 60. changeSuccess saves the new
 * number and sends a "phone" TransferEvent before leaving.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.ChangePhoneParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.user.helper.ButtonHelper;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.Timer;
import java.util.TimerTask;

@IRouter("main/bindchange")
public class BindPhoneChangeActivity extends UserCenterView {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.bt_change)
    Button btChange;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.image_step)
    ImageView imageStep;


    /**
     * Seconds left on the resend countdown; initCodeTimer resets it to 60 and each handler message
     * lowers it by one.
     */
    private int nowTime = 60;
    /**
     * The timer and its task are recreated for each countdown, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private TimerTask mCodeTask;
    private Timer mCodeTimer;


    private UserCenterPresenter userCenterPresenter;

    /**
     * The full stored number used for step-one SMS requests; it stays null when the stored mobile
     * is missing or has 10 or fewer characters.
     */
    private String mPhone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        userCenterPresenter = new UserCenterPresenter(this);
        return R.layout.activity_change_phone;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("验证原手机号");

    }


    @Override
    public void setActions() {
        // Code and phone edits both re-run the button check (step two needs both).
        editCode.addTextChangedListener(textWatch);
        editPhone.addTextChangedListener(textWatch);
        // Stays disabled until textWatchHnadler sees more than three code characters.
        btChange.setEnabled(false);

        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            // With no stored mobile, the phone field stays empty and editable, and mPhone stays
            // null.
            if (userInfo.mobile == null || userInfo.mobile.equals("")) {
                return;
            }
            String phone = "";
            // The field shows the number as formatted by getPhoneNumber while mPhone keeps the raw
            // value for requests; with 10 or fewer characters the field is set to an empty string.
            if (userInfo.mobile.length() > 10) {
                phone = StringUtils.getPhoneNumber(userInfo.mobile);
                mPhone = userInfo.mobile;
            }
            editPhone.setText(phone);
            // Locked during step one; codePass unlocks it for entering the new number.
            editPhone.setEnabled(false);
        }
    }

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            textWatchHnadler();
        }
    };

    /**
     * Re-applies the submit button rule for the current step. In step 0 more than three code
     * characters enable it; in step 1 the trimmed phone must also pass isPhoneType. Example: a
     * code of "1234" enables the button, "123" disables it.
     */
    public void textWatchHnadler() {
        String code = editCode.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();

        if (state == 0) {
            btChange.setText("验证");
            if (code.length() > 3) {
                btChange.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                btChange.setEnabled(true);
            } else {
                btChange.setBackgroundResource(R.drawable.btnbg_blue_change_unclick);
                btChange.setEnabled(false);
            }
        }
        if (state == 1) {
            btChange.setText("完成");
            if (code.length() > 3 && StringUtils.isPhoneType(phone)) {
                btChange.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                btChange.setEnabled(true);
            } else {
                btChange.setBackgroundResource(R.drawable.btnbg_blue_change_unclick);
                btChange.setEnabled(false);
            }
        }
    }

    /**
     * Only 0 and 1 are used, and codePass is the only place that sets 1.
     */
    private int state = 0;//0是第一个验证 1是第二个验证

    @OnClick({R.id.btn_get_code, R.id.bt_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change:
                //下一页
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (state == 1) {
                        // Step two checks the untrimmed field text here, while the button check
                        // trims it first.
                        if (!StringUtils.isPhoneType(editPhone.getText().toString())) {
                            ToastTools.showShortCenter("请输入正确手机号");
                            return;
                        }
                        if (StringUtils.isEmpty(editCode.getText().toString())) {
                            ToastTools.showShortCenter("请输入验证码");
                            return;
                        }

                        userCenterPresenter.changePhone(new ChangePhoneParam(editPhone.getText().toString(),editCode.getText().toString()));
                    } else {
                        if (StringUtils.isEmpty(editCode.getText().toString())) {
                            ToastTools.showShortCenter("请输入验证码");
                            return;
                        }
                        // Step one checks the code against mPhone, because the field holds only
                        // the formatted form of the number.
                        userCenterPresenter.checkSms(new SmsCheckParam(mPhone,editCode.getText().toString(), 9));//验证码
                    }
                }
                break;
            case R.id.btn_get_code:
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (state == 1) {
                        //验证新手机号
                        if (TextUtils.isEmpty(editPhone.getText().toString())) {
                            ToastTools.showShortCenter("请输入手机号");
                            return;
                        }
                        if (!StringUtils.isPhoneType(editPhone.getText().toString())) {
                            ToastTools.showShortCenter("请输入正确手机号");
                            return;
                        }

                        // The countdown starts before the request is made, so the button locks at
                        // once.
                        startCodeTimer();
                        userCenterPresenter.getSMSCode(new SMSCodeParam(editPhone.getText().toString(), 9));
                    } else {
                        //验证原手机号
                        startCodeTimer();
                        // The code goes to mPhone, not to the field text, which is the formatted
                        // number.
                        userCenterPresenter.getSMSCode(new SMSCodeParam(mPhone, 9));
                    }
                }
                break;
        }
    }

    @Override
    public void codePass() {
        super.codePass();
        //验证通过
        state = 1;
        ToastTools.showShortCenter("验证通过");
        editCode.setText("");
        setHead("验证新手机号");
        layoutHint.setVisibility(View.VISIBLE);//提示手机号提示
        // Stops the countdown and drops queued ticks so the resend button is usable at once for
        // the new number.
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);

        //下一步
        btChange.setText("完成");
        btChange.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);

        editPhone.setText("");
        editPhone.setEnabled(true);
        editPhone.setHint("请输入您要绑定的手机号码");
        editPhone.setFocusable(true);
        editPhone.setFocusableInTouchMode(true);
        editPhone.requestFocus();

        imageStep.setBackgroundResource(R.mipmap.icon_steptwo);
    }

    @Override
    public void onFail() {
        super.onFail();
        ToastTools.showShortCenter("请求失败，请重试");
    }

    /**
     * Cancels any running countdown, shows the button disabled at 60 seconds, then schedules a new
     * task on a fresh Timer.
     */
    private void startCodeTimer() {
        initCodeTimer();
        ButtonHelper.setCodeButton(btnGetCode, false, "60秒重试");
        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, so it only sends a message, and the
                // handler updates the button.
                mCodeHandler.sendEmptyMessage(10001);
            }
        };
        //延迟1秒开始，每隔1秒执行一次
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }

    /**
     * The null checks let this run when no countdown exists. Because it also resets nowTime and
     * re-enables the button, it serves as the countdown's finishing step too.
     */
    private void initCodeTimer() {
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
            mCodeTimer = null;
        }
        if (mCodeTask != null) {
            mCodeTask.cancel();
            mCodeTask = null;
        }
        nowTime = 60;
        ButtonHelper.setCodeButton(btnGetCode, true, "获取验证码");
    }

    /**
     * Created as an activity field on the UI thread, so handleMessage runs there.
     */
    private Handler mCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After 60 ticks the label reads "0秒"; the 61st tick makes nowTime -1 and calls
            // initCodeTimer, which restores the button. Ticks queued before a cancel can still
            // arrive, so codePass and recovery also remove pending messages.
            nowTime--;
            if (nowTime < 0) {
                initCodeTimer();
            } else {
                ButtonHelper.setCodeButton(btnGetCode, false, nowTime + "秒");
            }
            super.handleMessage(msg);
        }

    };


    @Override
    public void recovery() {
        // Cancels presenter requests, the timer and any queued ticks, so no later message updates
        // the views.
        userCenterPresenter.cancelHttp();
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void changeSuccess() {
        super.changeSuccess();
        ToastTools.showShortCenter("换绑手机号成功");

        // 储存手机号
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            // Saves the raw field text, the same value sent in ChangePhoneParam, to the in-memory
            // user and as JSON to DBCache under "userInfo".
            userInfo.mobile = editPhone.getText().toString();
            WZApplication.getInstance().reSetUserInfo(userInfo);
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());
        }

        // The event lets BindPhoneActivity refresh its displayed number before this screen closes.
        sendMessage();
        doBack();
    }

    private void sendMessage() {
        TransferEvent event = new TransferEvent();
        event.eventKey = "phone";
        EventTransfer.getInstance().sendEvent(event);
    }

}
