/*
 * Signs a user in by phone number and SMS code: the send-code button starts a 60-second countdown
 * and asks UserPresenter for a code, and the login button validates input and has the presenter
 * check that code. The IUserView callbacks carry the flow on: smsCheckSuccess sends the login,
 * success announces it and opens the main page, and msgCodeErr resets the countdown. A background
 * Timer only posts ticks to mCodeHandler, which alone changes nowTime and the code button.
 * recovery stops the request, the timer and any queued ticks.
 */
package com.garledex.app.user.v;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.http.param.LoginParam;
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

@IRouter(
        value = "main/login"
)
public class LoginActivity extends AppBaseActivity implements IUserView {

    @BindView(R.id.edit_phone)
    EditText mPhoneEdit;
    @BindView(R.id.edit_code)
    EditText mCodeEdit;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.cb_agreement)
    CheckBox mAgreeCheckBox;

    /**
     * Assigned only in getContentViewResId; every click branch and callback uses it, so they rely
     * on that having run first.
     */
    private UserPresenter mPresenter = null;

    @Override
    public int getContentViewResId() {
        goneHead();
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        mPresenter = new UserPresenter(this);
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        WZApplication.getInstance().finishAllActivitysWithoutThis(this);
    }

    @Override
    public void setActions() {
        mPhoneEdit.addTextChangedListener(mTextWatcher);
        mCodeEdit.addTextChangedListener(mTextWatcher);
        mAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same condition as in mTextWatcher, needed here because toggling the box changes
                // no text; e.g. both fields filled but the box unticked gives false and keeps
                // login disabled.
                ButtonHelper.setButton(mLoginBtn, !StringUtils.isEmpty(mPhoneEdit.getText().toString()) &&
                        !StringUtils.isEmpty(mCodeEdit.getText().toString()) &&
                        mAgreeCheckBox.isChecked());
            }
        });
    }

    @OnClick({R.id.img_close, R.id.text_register, R.id.btn_get_code, R.id.btn_login, R.id.layout_agreement, R.id.layout_login_pwd, R.id.text_privacy})
    public void onViewClick(View v) {
        HashMap<String, String> maps = null;
        switch (v.getId()) {
            case R.id.img_close:
                break;
            case R.id.text_register:
                hintKeyBoard();
                PageUtils.go2Page(this, "main/register");
                break;
            case R.id.btn_get_code:
                // Both checks return before startCodeTimer, so an empty or malformed number
                // neither starts the countdown nor sends a request.
                if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入正确手机号");
                    return;
                }
                // The countdown starts before the request is sent; a later msgCodeErr cancels it
                // and re-enables the button.
                startCodeTimer();
                mPresenter.getSMSCode(new SMSCodeParam(mPhoneEdit.getText().toString(), 2));
                break;
            case R.id.btn_login:
                // Checks run in the order phone present, phone valid, code present; the first
                // failure shows one toast and returns without calling the presenter.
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
                SmsCheckParam param = new SmsCheckParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), 2);
                // Only verifies the code; the login request goes out later, from smsCheckSuccess.
                mPresenter.checkSmsCode(param);
                break;
            case R.id.layout_agreement:
                hintKeyBoard();
                // A quick second tap is dropped so the page opens once; the keyboard is hidden
                // either way.
                if (!ButtonUtils.isFastDoubleClick()) {
                    maps = new HashMap<>();
                    maps.put("url", "https://cdn.company.example/registerdetail");
                    maps.put("title", "");
                    PageUtils.go2Page(LoginActivity.this, "main/web_webpage", maps);
                }
                break;
            case R.id.layout_login_pwd:
                hintKeyBoard();
                PageUtils.go2Page(LoginActivity.this, "main/accountlogin");
                break;
            case R.id.text_privacy:
                hintKeyBoard();
                if (!ButtonUtils.isFastDoubleClick()) {
                    maps = new HashMap<>();
                    maps.put("url", "https://cdn.company.example/privacyagreement");
                    maps.put("title", "");
                    maps.put("close", "");
                    PageUtils.go2Page(mActivity, "main/web_webpage", maps);
                }
                break;
            default:
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shared by both fields, so it recomputes from the current text of each field, not
            // only the one that changed.
            ButtonHelper.setButton(mLoginBtn, !StringUtils.isEmpty(mPhoneEdit.getText().toString()) &&
                    !StringUtils.isEmpty(mCodeEdit.getText().toString()) &&
                    mAgreeCheckBox.isChecked());
        }
    };

    @Override
    public void success() {
        TransferEvent event = new TransferEvent();
        event.eventKey = "login";
        // The login event goes out before go2PageForFinish opens the main page and finishes this
        // one.
        sendTransferEvent(event);
        PageUtils.go2PageForFinish(this, "main/main");
    }

    @Override
    public void smsCheckSuccess() {
        // Phone and code are read again at callback time, so edits made while the check was
        // pending are what gets sent.
        mPresenter.doLogin(new LoginParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), ""));
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            case "login":
            case "register":
                doBackNoAnimation();
                break;
        }
    }

    @Override
    public void msgCodeErr() {
        // Stops the countdown at once and restores the enabled send-code button, so a new code can
        // be requested without waiting.
        initCodeTimer();
    }

    /**
     * Rebuilt for each countdown, since a cancelled java.util.Timer cannot schedule again;
     * initCodeTimer cancels and drops both.
     */
    private Timer mCodeTimer;
    private TimerTask mCodeTask;
    // 设置计数器
    private int nowTime = 60;

    /**
     * Returns to idle: cancels any timer and task, puts nowTime back to 60 and shows the default
     * enabled label; with nothing running it only resets the counter and the label.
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

    private void startCodeTimer() {
        initCodeTimer();
        ButtonHelper.setCodeButton(mGetCodeBtn, false, "60秒重试");
        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                mCodeHandler.sendEmptyMessage(10001);
            }

        };
        // Runs every second after a one-second delay, on the Timer's own thread, so the task only
        // posts a message instead of touching the button.
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }

    // 如果想操作主界面的内容，则需要在这里进行操作
    private Handler mCodeHandler = new Handler() {
        // Handler() binds to the looper of the thread that builds the activity, which is where the
        // button updates run. Each tick decrements first: 60 turns to 59 and shows 59秒, and so on
        // down to 0秒; the next tick gives -1 and calls initCodeTimer, so the button re-enables
        // about 61 seconds after the tap. The message code is not examined.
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

    @Override
    public void recovery() {
        mPresenter.cancelHttp();
        initCodeTimer();
        // Drops ticks already queued, so none runs after the timer is cancelled.
        mCodeHandler.removeCallbacksAndMessages(null);
    }
}
