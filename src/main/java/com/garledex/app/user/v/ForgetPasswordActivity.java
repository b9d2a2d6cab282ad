/*
 * Resets a password through SMS verification. Tapping get-code validates the phone, starts a
 * 60-second countdown on that button and asks the presenter for a code; tapping reset validates
 * every field and asks the presenter to check the code. The presenter then calls smsCheckSuccess,
 * which submits phone, code and new password through doForget, and success closes the screen. The
 * countdown runs on a Timer thread that posts ticks to mCodeHandler, which changes nowTime and the
 * button on the main thread; initCodeTimer is the shared reset used by recovery, msgCodeErr and
 * the countdown's end.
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
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.router.IRouter;

import java.util.Timer;
import java.util.TimerTask;

@IRouter("main/forgetpassword")
public class ForgetPasswordActivity extends AppBaseActivity implements IUserView {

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
    @BindView(R.id.btn_reset)
    Button mResetBtn;


    private UserPresenter mPresenter = null;
    /**
     * Timer and task are always set together by startCodeTimer and cancelled and nulled together
     * by initCodeTimer.
     */
    private Timer mCodeTimer;
    private TimerTask mCodeTask;


    @Override
    public int getContentViewResId() {
        setHead("忘记密码");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        // Created here so it exists before any callback or click uses it.
        mPresenter = new UserPresenter(this);
        return R.layout.activity_forgetpassword;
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
    }

    @Override
    public void success() {
        // Reached after the reset request completes; doBack leaves this screen.
        doBack();
    }

    @Override
    public void msgCodeErr() {
        // Stops the countdown and re-enables the get-code button so another code can be requested.
        initCodeTimer();
    }

    @Override
    public void smsCheckSuccess() {
        // Field values are read when the check succeeds, so the text present at that moment is
        // what doForget sends.
        mPresenter.doForget(new RegisterParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), mPasswordEdit.getText().toString()));
    }

    /**
     * 文本监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All three fields must be non-empty to enable reset; content rules are checked only
            // on click.
            boolean isEnable = !StringUtils.isEmpty(mPhoneEdit.getText().toString())
                    && !StringUtils.isEmpty(mCodeEdit.getText().toString())
                    && !StringUtils.isEmpty(mPasswordEdit.getText().toString());
            ButtonHelper.setButton(mResetBtn, isEnable);
        }
    };

    /**
     * 密码隐藏显示
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
            if (isSelect) {
                mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            int lens = mPasswordEdit.getText().toString().length();
            mPasswordEdit.setSelection(lens);
            mPasswordEdit.setTypeface(Typeface.DEFAULT);
        }
    };


    @Override
    public void recovery() {
        mPresenter.cancelHttp();
        // The timer is stopped before pending messages are removed, so no new tick can be queued
        // after the queue is cleared.
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * each message counts as one tick and its what value is ignored.
     */
    private Handler mCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: after startCodeTimer, nowTime is 60; the first tick makes it 59 and the
            // label shows 59 seconds, and the tick that takes it to -1 restores the button.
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
     * Seconds left in the countdown; initCodeTimer sets it back to 60.
     */
    private int nowTime = 60;

    @OnClick({R.id.btn_get_code, R.id.btn_reset})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (StringUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(mPhoneEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入正确手机号");
                    return;
                }
                // The countdown starts before the request goes out; if the presenter reports
                // msgCodeErr, the countdown is reset.
                startCodeTimer();
                // The same type value 3 is passed to SmsCheckParam below, so the request and the
                // check use matching values.
                mPresenter.getSMSCode(new SMSCodeParam(mPhoneEdit.getText().toString(), 3));
                break;
            case R.id.btn_reset:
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
                // Length must be 8 to 20 inclusive: 7 characters are rejected, 8 and 20 are
                // accepted.
                if (mPasswordEdit.getText().toString().length() < 8 || mPasswordEdit.getText().toString().length() > 20) {
                    ToastTools.showShortCenter("密码必须含有8-20位字母或者数字");
                    return;
                }
                // Reset does not submit directly; the code is checked first and doForget is sent
                // only from smsCheckSuccess.
                SmsCheckParam param = new SmsCheckParam(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), 3);
                mPresenter.checkSmsCode(param);
                break;
        }
    }


    /**
     * Null checks let this run when no countdown is active; it always restores nowTime and the
     * enabled button label.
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
        // Clearing any earlier timer first keeps two timers from ticking into the same handler.
        initCodeTimer();
        ButtonHelper.setCodeButton(mGetCodeBtn, false, "60秒重试");
        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                mCodeHandler.sendEmptyMessage(9999);
            }
        };
        // The first tick comes after 1 second and then one every second, matching the 60-second
        // label shown at start.
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }
}
