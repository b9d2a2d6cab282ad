/*
 * Runs the SMS verification step for setting a payment password. It shows a masked phone number,
 * lets the user request a code and submit it, and allows submission only with a non-empty code and
 * the agreement ticked. Requesting a code starts a one-second java.util.Timer whose task posts to
 * mCodeHandler. The handler counts nowTime down, relabelling the button until the count runs out
 * and resets. The SMS request and the code check are handed to the hosting SetPayPasswordActivity,
 * and recovery stops the countdown and drops any pending ticks.
 */
package com.garledex.app.pay.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.pay.SetPayPasswordActivity;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PayPwdCodeFragment extends AppBaseFragment {

    @BindView(R.id.text_tips)
    TextView mTipsText;
    @BindView(R.id.edit_code)
    EditText mCodeEdit;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.btn_verification)
    Button mVerificationBtn;
    @BindView(R.id.img_agree)
    ImageView mAgreeImg;

    /**
     * Starts true, so the agreement counts as accepted until the image is tapped; each tap flips
     * it.
     */
    private boolean isAgree = true;
    /**
     * Every edit reruns setButtonEnabled, which keeps the verify button in step with the typed
     * code.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            setButtonEnabled();
        }
    };

    //倒计时剩余秒数
    private int nowTime = 60;
    //验证码倒计时
    private Timer mCodeTimer;
    /**
     * The timer and its task are both kept so initCodeTimer can cancel them. Each start creates a
     * new pair.
     */
    private TimerTask mCodeTask;
    /**
     * The timer thread only sends a message, and this handler, bound to the looper of the thread
     * that built the fragment, updates the button. msg.what is never read, so every message counts
     * as one tick. Example: a start shows "60秒重试". The first tick makes nowTime 59 and shows
     * "59秒", the sixtieth shows "0秒", and the sixty-first drives it to -1, which cancels the
     * timer, resets nowTime to 60 and re-enables the button.
     */
    private Handler mCodeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            --nowTime;
            if (nowTime < 0) {
                initCodeTimer();
            } else {
                ButtonHelper.setCodeButton(mGetCodeBtn, false, nowTime + "秒");
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.fragment_paypwdcode;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void recovery() {
        // Cancels the timer first and then removes queued messages. Otherwise an already-posted
        // tick would decrement the freshly reset nowTime.
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setActions() {
        // The mask keeps the first three and last four characters; an 11-character number keeps
        // characters 0–2 and 7–10. Any exception here, such as a missing user or a number shorter
        // than four, is caught: the tips text stays unchanged and the watcher below is still
        // attached.
        try {
            final String mobileNumber =  WZApplication.getInstance().getLoginUserInfo().mobile;
            StringBuffer sb = new StringBuffer();
            sb.append("设置支付密码需要短信验证，验证码会发送到您")
                    .append(mobileNumber.substring(0, 3) + "****" +
                        mobileNumber.substring(mobileNumber.length() - 4, mobileNumber.length()))
                    .append("的手机，请您按照提示操作");
            mTipsText.setText(sb.toString());
        } catch (Exception e) {

        }
        mCodeEdit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Also the handler's end-of-countdown path. It works when nothing is running, because each
     * cancel is null-guarded, and it always leaves the button enabled with nowTime at 60.
     */
    public void initCodeTimer() {
        if(mCodeTimer != null) {
            mCodeTimer.cancel();
            mCodeTimer = null;
        }
        if(mCodeTask != null) {
            mCodeTask.cancel();
            mCodeTask = null;
        }
        nowTime = 60;
        ButtonHelper.setCodeButton(mGetCodeBtn, true, "获取验证码");
    }

    /**
     * Calls initCodeTimer first, so a repeated start cancels the old timer instead of running two.
     * The first tick comes after one second, so the "60秒重试" label stays up for that second.
     */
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
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_verification, R.id.img_agree, R.id.text_agreement})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_get_code:
                // The countdown starts before the SMS request and keeps running whatever the
                // request's outcome.
                startCodeTimer();
                ((SetPayPasswordActivity)mActivity).getSetSMSCode();
                break;
            case R.id.btn_verification:
                // An empty code shows a toast and returns without hiding the keyboard or calling
                // the activity.
                if (StringUtils.isEmpty(mCodeEdit.getText().toString())) {
                    ToastTools.showShortCenter("请输入验证码");
                    return;
                }
                hintKeyBoard();
                ((SetPayPasswordActivity)mActivity).checkSMSCode(mCodeEdit.getText().toString());
                break;
            case R.id.img_agree:
                // Flips the agreement, swaps the icon to match and rechecks the verify button.
                isAgree = !isAgree;
                mAgreeImg.setImageResource(isAgree ? R.drawable.icon_blue_agree : R.drawable.checked_nomal);
                setButtonEnabled();
                break;
            case R.id.text_agreement:
                // Passes the agreement address and an empty title to the web page route through
                // PageUtils.
                Map<String, String> map = new HashMap<>();
                map.put("url", "https://cdn.app.example/payagreement");
                map.put("title", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", map);
                break;
        }
    }

    /**
     * Hides the soft keyboard through the code field's window token before the code is sent for
     * checking.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCodeEdit.getWindowToken(), 2);
    }

    /**
     * Returns the raw, untrimmed text, which is an empty string when nothing has been typed.
     */
    public String getMsgCode() {
        return mCodeEdit.getText().toString();
    }

    /**
     * Enabled only with a non-empty code and the agreement ticked. For example, "1234" with the
     * box unticked stays disabled.
     */
    private void setButtonEnabled() {
        final String code = mCodeEdit.getText().toString();
        ButtonHelper.setButton(mVerificationBtn, (!StringUtils.isEmpty(code) && isAgree));
    }

}
