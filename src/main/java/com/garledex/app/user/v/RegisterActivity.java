/*
 * Drives a phone-number registration screen. The register button is enabled only while phone, code
 * and password are filled and the agreement box is checked, and the code button runs a 60-second
 * countdown after an SMS code is requested. A register click validates input locally and then asks
 * the presenter to check the SMS code. The presenter's smsCheckSuccess callback submits the
 * registration, and success broadcasts a "register" event and opens the main page. The countdown
 * is ticked by a background Timer that posts to a main-thread Handler, and initCodeTimer is the
 * one reset point used by errors, recovery and the countdown's own end.
 */
package com.garledex.app.user.v;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.http.param.RegisterParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.user.UserPresenter;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.user.v.inter.IUserView;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@IRouter("main/register")
public class RegisterActivity extends AppBaseActivity implements IUserView {

    @BindView(R.id.edit_phone)
    EditText mPhoneEdit;
    @BindView(R.id.edit_code)
    EditText mCodeEdit;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.edit_password)
    EditText mPasswordEdit;
    @BindView(R.id.box_password)
    CheckBox mPasswordBox;
    @BindView(R.id.btn_register)
    Button mRegisterBtn;
    @BindView(R.id.cb_agreement)
    CheckBox    mAgreeCheckBox;

    private UserPresenter mPresenter = null;


    /**
     * Shared by all three edit fields; after any edit it recomputes whether the register button is
     * enabled, using the same condition as the agreement checkbox listener so both stay in step.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ButtonHelper.setButton(mRegisterBtn,!StringUtils.isEmpty(mPhoneEdit.getText().toString()) && !StringUtils.isEmpty(mCodeEdit.getText().toString()) && !StringUtils.isEmpty(mPasswordEdit.getText().toString())&&mAgreeCheckBox.isChecked());
        }
    };

    /**
     * Toggles password visibility from the checkbox next to the password field.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type change, so typing
            // continues after the last character.
            mPasswordEdit.setSelection(mPasswordEdit.getText().toString().length());

            // The password variation gives the field a monospace face; resetting to the default
            // keeps the font the same in both states.
            mPasswordEdit.setTypeface(Typeface.DEFAULT);
        }
    };


    private Timer mCodeTimer;
    private TimerTask mCodeTask;
    /**
     * Created on the main thread with the activity, so handleMessage runs there and may touch
     * views even though the Timer thread sends the messages. Each message is one second: starting
     * from 60 the button shows 59 after the first tick, and on the 61st tick nowTime reaches -1
     * and the countdown is reset.
     */
    private Handler mCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            nowTime--;
            if (nowTime < 0) {
                initCodeTimer();
            } else {
                ButtonHelper.setCodeButton(mGetCodeBtn, false, nowTime + "秒");
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Seconds left on the code countdown, changed only by the handler and initCodeTimer on the
     * main thread.
     */
    private int nowTime = 60;

    /**
     * Besides returning the layout, sets up the title and status bar and creates the presenter, so
     * the presenter exists before any click handler or callback uses it.
     */
    @Override
    public int getContentViewResId() {
        setHead("注册");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        mPresenter = new UserPresenter(this);
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {
        mPhoneEdit.addTextChangedListener(mTextWatcher);
        mCodeEdit.addTextChangedListener(mTextWatcher);
        mPasswordEdit.addTextChangedListener(mTextWatcher);
        mPasswordBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Checking the agreement box does not fire the text watcher, so the same enablement
        // condition is recomputed here.
        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ButtonHelper.setButton(mRegisterBtn,!StringUtils.isEmpty(mPhoneEdit.getText().toString()) && !StringUtils.isEmpty(mCodeEdit.getText().toString()) && !StringUtils.isEmpty(mPasswordEdit.getText().toString())&&mAgreeCheckBox.isChecked());
            }
        });
    }

    /**
     * Broadcasts an event keyed "register", then closes this page and opens the main page.
     */
    @Override
    public void success() {
        TransferEvent<String> event = new TransferEvent<String>();
        event.eventKey = "register";
        sendTransferEvent(event);
        PageUtils.go2PageForFinish(RegisterActivity.this, "main/main");
    }

    /**
     * Resets the countdown so the user can request a new code at once.
     */
    @Override
    public void msgCodeErr() {
        initCodeTimer();
    }

    /**
     * Second step of registration: the account is created only once the code check succeeds, and
     * the field values are read again at this point.
     */
    @Override
    public void smsCheckSuccess() {
        mPresenter.doRegister(new RegisterParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), mPasswordEdit.getText().toString()));
    }

    /**
     * Removing queued handler messages after the reset drops any tick the Timer posted before it
     * was cancelled; such a tick would otherwise turn the fresh 60 into 59 and disable the code
     * button again.
     */
    @Override
    public void recovery() {
        mPresenter.cancelHttp();
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_register, R.id.layout_agreement,R.id.text_privacy})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_agreement:   //使用用户协议
                hintKeyBoard();
                HashMap<String, String> agreeMap = new HashMap<>();
                agreeMap.put("url", "https://cdn.app.example/registerdetail");
                agreeMap.put("title", "");
                PageUtils.go2Page(RegisterActivity.this, "main/web_webpage", agreeMap);
                break;
            case R.id.text_privacy:   //隐私政策
                hintKeyBoard();
                // Only the privacy link ignores a rapid second tap.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> privacyAgreeMap = new HashMap<>();
                privacyAgreeMap.put("url", "https://cdn.app.example/privacyagreement");
                privacyAgreeMap.put("title", "");
                privacyAgreeMap.put("close", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", privacyAgreeMap);
                break;
            case R.id.btn_get_code:
                if (StringUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入正确手机号");
                    return;
                }
                // The countdown starts before the request is sent; msgCodeErr and recovery reset
                // it.
                startCodeTimer();
                // The same type value 1 is passed to the code check below.
                mPresenter.getSMSCode(new SMSCodeParam(mPhoneEdit.getText().toString(), 1));
                break;
            // Checks run in order and stop at the first failure with a toast: phone present, phone
            // format, code present, password present, no Chinese characters, then length 8 to 20
            // inclusive, so 7 or 21 characters are rejected and 8 or 20 pass.
            case R.id.btn_register:
                if (StringUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入正确手机号");
                    return;
                }
                if (StringUtils.isEmpty(mCodeEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(mPasswordEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入密码");
                    return;
                }
                if (StringUtils.isChinese(mPasswordEdit.getText().toString())) {
                    ToastTools.showShortCenter("密码不能含有中文字符");
                    return;
                }
                if (mPasswordEdit.getText().toString().length() < 8 || mPasswordEdit.getText().toString().length() > 20) {
                    ToastTools.showShortCenter("密码必须含有8-20位字母或者数字");
                    return;
                }


                // Does not register here; registration continues in smsCheckSuccess once the code
                // check returns.
                SmsCheckParam smscheckparam = new SmsCheckParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), 1);
                mPresenter.checkSmsCode(smscheckparam);
                break;
            default:
                break;
        }
    }

    /**
     * The null checks let this run when no countdown exists; afterwards the count is 60 and the
     * code button is enabled again.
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
        ButtonHelper.setCodeButton(mGetCodeBtn, true, "获取验证码");
    }

    /**
     * Resets any earlier countdown first so two Timers never tick at once; the first tick comes
     * after one second and then one every second.
     */
    private void startCodeTimer() {
        initCodeTimer();
        ButtonHelper.setCodeButton(mGetCodeBtn, false, "60秒重试");
        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                mCodeHandler.sendEmptyMessage(1001);
            }
        };
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }

}
