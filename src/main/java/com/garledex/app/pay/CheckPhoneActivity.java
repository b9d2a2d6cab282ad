/*
 * Screen where the user enters an SMS code to confirm a card payment. initViews reads an
 * Intent_CardCode extra and copies its order fields into a ConsumptionParam. setActions fills in
 * the masked phone tip, the hint text and the image, then starts a 60-second countdown. Pressing
 * get-code sends a PayParam through the presenter and restarts the countdown, and payResult swaps
 * in the returned order fields. Pressing pay adds the typed code to the ConsumptionParam and
 * submits it, while a Timer thread ticks into mCodeHandler once a second to drive the button
 * label.
 */
package com.garledex.app.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.bridge.bean.LocalPageBackBean;
import com.garledex.app.http.param.ConsumptionParam;
import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.response.PayRes;
import com.garledex.app.pay.bean.Intent_CardCode;
import com.garledex.app.pay.p.ValidPayCodePresenter;
import com.garledex.app.pay.v.IValidPayCodeView;
import com.garledex.app.user.helper.ButtonHelper;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.Timer;
import java.util.TimerTask;

/***
 * PageName CheckPhoneActivity
 * Package com.garledex.app.pay
 ***/
@IRouter("main/pay_checkphone")
public class CheckPhoneActivity extends AppBaseActivity implements IValidPayCodeView {

    @BindView(R.id.text_tips) TextView mTipsText; // 验证码已发送到手机
    @BindView(R.id.edit_code) EditText mCodeEdit; // 验证码
    @BindView(R.id.btn_get_code) Button mGetCodeBtn; // 短信验证码 获取按钮
    @BindView(R.id.btn_pay) Button mPayBtn; // 确认支付
    @BindView(R.id.text_check_card_phone_tips) TextView mDemoTipsText; // 展示文字
    @BindView(R.id.img_demo)
    ImageView mImageView;// 展示图片
    private ValidPayCodePresenter mPresenter; // 上层
    private Intent_CardCode mIntentParam = null;// 页面传递参数
    /**
     * This is the request body for validPayCode. It is built in initViews and rebuilt by
     * payResult, and msgCode is filled in only when pay is pressed.
     */
    private ConsumptionParam mConsumptionParam = null;
    /**
     * initCodeTimer cancels and nulls the task and the timer before startCodeTimer makes a new
     * pair, so at most one timer ticks at a time.
     */
    private TimerTask mCodeTask; // 定时任务
    private Timer mCodeTimer; // 验证码计时器

    @Override
    public int getContentViewResId() {
        // The presenter is created here along with the header and status bar setup, and recovery
        // and onViewClick both call into it.
        mPresenter = new ValidPayCodePresenter(this);
        setHead("短信验证");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        return R.layout.activity_pay_checkphone;
    }

    @Override
    public void initViews() {
        // 获取 传递的参数
        mIntentParam = getIntent().getParcelableExtra("pay_card_code");
        // Without the extra the page shows a toast and closes, leaving mConsumptionParam null;
        // setActions checks the same field so it can stop early.
        if (mIntentParam == null) {
            ToastTools.showShortCenter("支付参数传递异常");
            doBack();
            return;
        }
        // 组织 提交参数
        mConsumptionParam = new ConsumptionParam();
        // These fields are copied once from the intent, and validPayCode later submits this
        // object.
        mConsumptionParam.bizId = mIntentParam.bizId;
        mConsumptionParam.bankCardNo = mIntentParam.bankCardNo;
        mConsumptionParam.payAmount = mIntentParam.payAmount;
        mConsumptionParam.source = mIntentParam.source;
        mConsumptionParam.extraMap = mIntentParam.extraMap;
    }

    @Override
    public void setActions() {
        // initViews has already closed a page opened without its parameter.
        if (mIntentParam == null) {
            return;
        }
        // For a phone such as 13800001234 the tip reads 138****1234. A null number, or one shorter
        // than four characters, throws inside the try, and the tip then keeps its layout text.
        try {
            // 获取将要发送验证码 的电话号码
            String phone = mIntentParam.phoneNum;
            StringBuffer sb = new StringBuffer();
            sb.append("支付需要短信验证，验证码将会发送到您");
            // 截取前3位
            String phoneHeader = phone.substring(0, 3) + "****";
            // 截取后4位
            String phoneFooter = phone.substring(phone.length() - 4, phone.length());
            sb.append(phoneHeader + phoneFooter);
            sb.append(" 的手机，请您按提示操作");
            mTipsText.setText(sb.toString());
        } catch (Exception e) {

        }
        // An empty or missing title falls back to the default SMS notice text.
        mDemoTipsText.setText(TextUtils.isEmpty(mIntentParam.title)
                ? "您将收到京东提供的短信服务"
                : mIntentParam.title);
        ImageLoaderV4.getInstance().displayImage(mContext,
                mIntentParam.imgUrl,
                mImageView,
                R.drawable.icon_jd_code_examples);

        // 为输入框 添加监听
        mCodeEdit.addTextChangedListener(mTextWatcher);

        //开启验证码计时器
        startCodeTimer();
    }

    @Override
    public void recovery() {
        // Cancels the pending request, then the timer, then drops ticks already queued on the
        // handler. Without that last step, a queued tick would still take nowTime from 60 to 59
        // and disable the button again.
        mPresenter.cancelHttp();
        initCodeTimer();
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void payResult(PayRes res) {
        // A null response only shows a toast, and the countdown started by the get-code click
        // keeps running.
        if (res == null) {
            ToastTools.showShortCenter("支付异常");
            return;
        }
        // 组织 一下 后续提交验证码的订单号
        mIntentParam.bizId = res.bizId;
        mIntentParam.phoneNum = res.phoneNo;
        mIntentParam.title = res.title;
        mIntentParam.imgUrl = res.imgUrl;
        // The param is rebuilt from mIntentParam, so the next validPayCode submits the bizId from
        // this response. bankCardNo, payAmount, source and extraMap carry over from the intent.
        mConsumptionParam = new ConsumptionParam();
        mConsumptionParam.bizId = mIntentParam.bizId;
        mConsumptionParam.bankCardNo = mIntentParam.bankCardNo;
        mConsumptionParam.payAmount = mIntentParam.payAmount;
        mConsumptionParam.source = mIntentParam.source;
        mConsumptionParam.extraMap = mIntentParam.extraMap;

        mDemoTipsText.setText(TextUtils.isEmpty(mIntentParam.title)
                ? "您将收到京东提供的短信服务"
                : mIntentParam.title);
        ImageLoaderV4.getInstance().displayImage(mContext,
                mIntentParam.imgUrl,
                mImageView,
                R.drawable.icon_jd_code_examples);
    }

    @Override
    public void validPayCodeSuccess() {
        // Sends a pay_center event with code 9000 and the current bizId, which is the latest one
        // payResult stored, then shows a toast and closes the page.
        TransferEvent tranfferEvent = new TransferEvent();
        tranfferEvent.eventKey = "pay_center";
        LocalPageBackBean backBean = new LocalPageBackBean();
        backBean.data = new LocalPageBackBean.Data();
        backBean.data.bizId = mIntentParam.bizId;
        backBean.code = "9000";
        backBean.msg = "支付成功";
        tranfferEvent.eventValue = backBean;
        sendTransferEvent(tranfferEvent);

        ToastTools.showShortCenter("支付成功");
        doBack();
    }

    @Override
    public void validPayCodeFail() {
        // A failed code check closes the page with no toast from this method.
        doBack();
    }

    @Override
    public void doBack() {
        //返回页面的时候 隐藏键盘
        try {
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus or its window token can be null while the page closes, so both are checked.
            // Any exception is ignored so that super.doBack still runs.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }

        super.doBack();
    }

    /**
     * Cancels and drops the timer and its task, sets nowTime back to 60 and re-enables the code
     * button with its idle label. With nothing running, it only resets the count and the button.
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
     * Resets first so that a second press never leaves two timers, then disables the button and
     * ticks every 1000 ms after a 1000 ms delay. The task only posts message 10001, because Timer
     * runs it on its own thread and the button must be changed on the handler's thread.
     */
    private void startCodeTimer() {
        initCodeTimer();
        // 重置完成之后设置 按钮状态
        ButtonHelper.setCodeButton(mGetCodeBtn, false, "60秒重试");

        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                mCodeHandler.sendEmptyMessage(10001);
            }
        };
        mCodeTimer.schedule(mCodeTask, 1000, 1000);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code: // 获取短信验证码
                PayParam param = new PayParam();
                // payChannel is fixed at 2, and the bank code and payment password come from the
                // intent extra.
                param.payChannel = 2;
                param.bankCardNo = mIntentParam.bankCardNo;
                param.bankCode = mIntentParam.bankCode;
                param.payAmount = mIntentParam.payAmount;
                param.payPassword = mIntentParam.password;
                param.source = mIntentParam.source;
                param.extraMap = mIntentParam.extraMap;
                // The countdown restarts straight after sending, before any response, so the
                // button stays disabled for the full count whether or not the request succeeds.
                mPresenter.toPay(param);
                // 开始计时
                startCodeTimer();
                break;
            case R.id.btn_pay: // 确认支付
                String codeStr = mCodeEdit.getText().toString();
                // mTextWatcher also gates the pay button, but the click still rejects an empty
                // code with a toast.
                if (StringUtils.isEmpty(codeStr)) {
                    ToastTools.showShortCenter("请输入验证码");
                    return;
                }
                // 点击确认支付的时候 隐藏键盘
                hintKeyBoard();
                // Only msgCode changes on the shared param; its other fields are whatever
                // initViews or the latest payResult set.
                mConsumptionParam.msgCode = mCodeEdit.getText().toString();
                mPresenter.validPayCode(mConsumptionParam);
                break;
        }
    }

    @Override
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入法键盘
        imm.hideSoftInputFromWindow(mCodeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The handler is created while the activity is constructed, so it runs on that thread's looper
     * and may update the button, and it ignores msg.what. Starting from 60, the first tick shows
     * 59秒 and the 60th shows 0秒. The 61st takes nowTime to -1, which stops the timer and restores
     * the get-code button.
     */
    private Handler mCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            nowTime--;
            if (nowTime < 0) {
                // 停止 下一步
                // 并设置按钮状态
                initCodeTimer();
            } else {
                ButtonHelper.setCodeButton(mGetCodeBtn, false, nowTime + "秒");
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Seconds left in the countdown, written only by the handler and initCodeTimer.
     */
    private int nowTime = 60;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The pay button is enabled only while the code field is non-empty; the other two
            // callbacks do nothing.
            ButtonHelper.setButton(mPayBtn, !StringUtils.isEmpty(mCodeEdit.getText().toString()));
        }


    };
}
