/*
 * Runs a screen for withdrawing the account balance to a bank card. The presenter loads the
 * account, whose balance and card details fill the header and set the upper limit for the amount
 * field. A text watcher cleans up each edit and enables submit only for a non-empty amount within
 * the balance. Submitting opens a password dialog whose delayed callback builds the withdrawal
 * request from the amount, password and cached card fields, and success opens a web page and
 * finishes this screen. A card choice arrives as a transferred event that overwrites the cached
 * card, and errors slide in, vibrate and hide after a second.
 */
package com.garledex.app.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.http.param.WithDrawalParam;
import com.garledex.app.http.response.AccountRes;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.pay.dialog.SecurityPasswordDialog;
import com.garledex.app.pay.p.WithDrawPresenter;
import com.garledex.app.pay.v.IWithDrawView;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.router.IRouter;

import java.math.BigDecimal;
import java.util.HashMap;

@IRouter(value = "main/pay_withdraw")
public class WithDrawActivity extends AppBaseActivity implements IWithDrawView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_bank)
    ImageView mBankImg;
    @BindView(R.id.text_name_bank)
    TextView mBankNameText;
    @BindView(R.id.text_code_bank)
    TextView mBankCodeText;
    @BindView(R.id.text_tag_money)
    TextView mMoneyTagText;
    @BindView(R.id.text_money)
    EditText mMoneyText;
    @BindView(R.id.text_balance)
    TextView mBalanceText;
    @BindView(R.id.btn_all)
    Button mAllBtn;
    @BindView(R.id.text_errmsg)
    TextView mErrText;
    @BindView(R.id.btn_post)
    Button mPostBtn;

    private WithDrawPresenter mPresenter = null;

    /**
     * Set by the first onAccountRes and null until then, so every handler that reads the balance
     * or card checks it first. Later refreshes replace only its balance, so a card picked through
     * an event survives a pull-to-refresh.
     */
    private AccountRes mAccountResponse = null;
    private TwoBtnDialog mTwoBtnDialog = null;
    private SecurityPasswordDialog mPasswordDialog = null;

    private Vibrator mVibrator;
    private TranslateAnimation mShowAnimation, mDissmissAnimation;

    /**
     * Several branches rewrite the field with setText, which fires this watcher again, so each
     * rewrite returns at once and lets the nested call validate the corrected text.
     */
    private TextWatcher mMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String text = mMoneyText.getText().toString().trim();
                // Any typing before the account has loaded is wiped, because there is no balance
                // to compare against.
                if (!TextUtils.isEmpty(text) && mAccountResponse == null) {
                    mMoneyText.setText("");
                    mMoneyText.setSelection(mMoneyText.getText().toString().length());
                    showErrMsg("账户信息获取失败，请重试");
                    setPostBtnState(false);
                    return;
                }

                // A leading decimal point clears the whole entry rather than gaining a zero in
                // front.
                if (text.startsWith(".")) {
                    mMoneyText.setText("");
                    mMoneyText.setSelection(mMoneyText.getText().toString().length());
                    setPostBtnState(false);
                    return;
                }

                // drop a leading zero unless it is followed by the decimal point
                if (text.length() > 1 && text.startsWith("0") && (!text.substring(1, 2).equals("."))) {
                    mMoneyText.setText(text.substring(1, text.length()));
                    mMoneyText.setSelection(mMoneyText.getText().toString().length());
                    return;
                }

                LinearLayout.LayoutParams moneyDollar = (LinearLayout.LayoutParams) mMoneyTagText.getLayoutParams();
                LinearLayout.LayoutParams moneyMax = (LinearLayout.LayoutParams) mAllBtn.getLayoutParams();
                // For example "12345.67" (8 characters) switches to size 32 with tag and button
                // bottom margins of 0 and 5dp, while shorter text uses 48 with 5dp and 11dp.
                if (text.length() > 7) {
                    mMoneyText.setTextSize(32);
                    moneyDollar.bottomMargin = 0;
                    moneyMax.bottomMargin = ScreenUtil.dpToPx(mContext, 5);
                } else {
                    mMoneyText.setTextSize(48);
                    moneyDollar.bottomMargin = ScreenUtil.dpToPx(mContext, 5);
                    moneyMax.bottomMargin = ScreenUtil.dpToPx(mContext, 11);
                }
                mMoneyTagText.setLayoutParams(moneyDollar);
                mAllBtn.setLayoutParams(moneyMax);

                // keep at most two decimal places
                if (text.length() > 1) {
                    // Splitting "12.345" gives ["12","345"], which is rewritten as "12.34" by
                    // truncation, not rounding. "12." splits to a single element because trailing
                    // empty strings are dropped, so it is left alone.
                    String[] textarr = text.split("\\.");
                    if (textarr.length > 1) {
                        String p = textarr[1];
                        if (!TextUtils.isEmpty(p) && p.length() > 2) {
                            mMoneyText.setText(textarr[0] + "." + p.substring(0, 2));
                            mMoneyText.setSelection(mMoneyText.getText().toString().length());
                            return;
                        }
                    }
                }

                // Compared as doubles with the cached balance string. Text such as "1.2.3" passes
                // the decimal check but fails to parse here, and the catch clears it.
                if (text.length() > 0 && Double.parseDouble(text) > Double.parseDouble(mAccountResponse.balance)) {
                    showErrMsg("输入金额已大于可用余额");
                    setPostBtnState(false);
                    return;
                }

                // An emptied field disables submit silently, without showing an error.
                setPostBtnState(!(TextUtils.isEmpty(text)));
            } catch (Exception e) {
                // The setText("") call re-enters the watcher, which sees empty text and only
                // disables the button.
                mMoneyText.setText("");
                mMoneyText.setSelection(mMoneyText.getText().toString().length());
                setPostBtnState(false);
            }
        }
    };

    /**
     * Holds the delayed password-dialog callback, so recovery can cancel it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        // Besides returning the layout, this styles the status bar, sets the header title and
        // creates the presenter used by loadData, withDrawal and recovery.
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("提现");
        mPresenter = new WithDrawPresenter(this);
        return R.layout.activity_money_withdraw;
    }

    @Override
    public void initViews() {
        // Must run before initEditText: it creates mErrHandler and mVibrator, which showErrMsg
        // needs once the watcher is attached.
        initErrAnimation();
        initDialog();
        initSecurityPasswordDialog();
        initEditText();
    }

    @Override
    public void setActions() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // A user with no pay password gets a dialog that back and outside touches cannot close.
        // The account still loads behind it.
        if (WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd == 0) {
            mTwoBtnDialog.show();
        }
        loadData();
    }

    /**
     * Each branch first requires a loaded account and otherwise only shows a refresh hint.
     */
    @OnClick({R.id.btn_all, R.id.btn_post, R.id.layout_bank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                if (mAccountResponse == null) {
                    showErrMsg("账户信息获取失败，请下拉刷新重试");
                    setPostBtnState(false);
                    return;
                }
                // The watcher then checks the balance like typed input and cuts it to two decimals
                // if needed.
                mMoneyText.setText(mAccountResponse.balance);
                mMoneyText.setSelection(mAccountResponse.balance.length());
                break;
            case R.id.btn_post:
                if (mAccountResponse == null) {
                    showErrMsg("账户信息获取失败，请下拉刷新重试");
                    setPostBtnState(false);
                    return;

                }

                // The watcher checks only the upper bound, so zero and negative values are refused
                // here. An empty field fails to parse and falls into the catch.
                double money = -1;
                try {
                    money = Double.parseDouble(mMoneyText.getText().toString().trim());
                    if (money <= 0) {
                        showErrMsg("提现金额必须大于0元");
                        setPostBtnState(false);
                        return;
                    }
                    showPasswordDialog(money);
                } catch (Exception e) {
                    mMoneyText.setText("");
                    showErrMsg("账户金额获取失败，请刷新重试");
                    setPostBtnState(false);
                }
                break;
            case R.id.layout_bank:
                if (mAccountResponse == null) {
                    showErrMsg("账户信息获取失败，请下拉刷新重试");
                    setPostBtnState(false);
                    return;
                }
                // Opens the card-selection web page. The chosen card comes back as the
                // "select_bankCard" event.
                HashMap<String, Object> parameter = new HashMap<>();
                parameter.put("url", "https://cdn.payroll.example/cardlistselect");
                parameter.put("title", "");
                parameter.put("close", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", parameter);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier instance, dismissing it first if it is showing. setClickDismiss(false)
     * leaves the dialog up after a button press; it is dropped when the "edit_pay_pwd" event
     * arrives.
     */
    private void initDialog() {
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData("您还未设置支付密码", "请先设置支付密码再进行提现操作", "取消", "去设置", new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                doBack();
            }

            @Override
            public void onRightBtnClick() {
                // Double taps are ignored so that the set-password page, opened with type 1, is
                // not pushed twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    HashMap<String, Object> parameter = new HashMap<>();
                    parameter.put("type", 1);
                    PageUtils.go2Page(WithDrawActivity.this, "main/pay_setpaypwd", parameter);
                }
            }
        });
    }

    private void initEditText() {
        // The cap of 12 characters means the size-32 branch of the watcher covers lengths 8 to 12.
        mMoneyText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mMoneyText.addTextChangedListener(mMoneyWatcher);
    }

    private void initSecurityPasswordDialog() {
        mPasswordDialog = new SecurityPasswordDialog(mContext);
    }

    /**
     * One dialog is reused, and its callback is replaced on every call so that it captures the
     * latest amount.
     */
    private void showPasswordDialog(final double money) {
        if (mPasswordDialog.isShowing()) {
            mPasswordDialog.dismiss();
        }
        mPasswordDialog.setSecurityPasswordCallBack(new SecurityPasswordDialog.SecurityPasswordCallBack() {
            @Override
            public void onPasswordInputed(final String password) {
                // Dismissal and the request run 80 ms later on mHandler, so recovery can still
                // cancel them.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordDialog.dismiss();
                        toWithdraw(money, password);
                    }
                }, 80);
            }
        });
        mPasswordDialog.setTitleAndMoney("输入密码", "提现金额" + StringUtils.toBigdecimal(money) + "元");
        mPasswordDialog.show();
    }

    private void loadData() {
        mPresenter.getAccount();
    }

    /**
     * Every response disables submit, which stays off until the watcher sees another edit.
     */
    @Override
    public void onAccountRes(AccountRes resItem) {
        if (mAccountResponse == null) {
            mAccountResponse = resItem;
            setBankMessage();
        } else {
            mAccountResponse.balance = resItem.balance;
            mBalanceText.setText("可提金额：" + mAccountResponse.balance);
        }
        mRefreshLayout.finishRefresh();
        setPostBtnState(false);
    }

    @Override
    public void withDrawSuccess() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("url", "https://cdn.payroll.example/salarylist");
        parameter.put("title", "");
        parameter.put("close", "");
        PageUtils.go2PageForFinish(mActivity, "main/web_webpage", parameter);
    }

    private void toWithdraw(double money, String password) {
        try {
            WithDrawalParam param = new WithDrawalParam();
            param.password = password;
            // BigDecimal.valueOf goes through Double.toString, so 12.5 gives "12.5". toPlainString
            // turns 1.0E7 into "10000000" instead of exponent form.
            param.tradeAmount = BigDecimal.valueOf(money).toPlainString();
            param.accountIn = mAccountResponse.bankCardNumber;
            param.stayBankMobile = mAccountResponse.mobileNo;
            // A card number shorter than four digits throws here. The catch only logs it, so no
            // request is sent.
            param.tradeRemark = "提现到尾号为" + mAccountResponse.bankCardNumber.substring(mAccountResponse.bankCardNumber.length() - 4) + "的银行卡";
            mPresenter.withDrawal(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBankMessage() {
        ImageLoaderV4.getInstance().displayImage(mContext, mAccountResponse.bankIcon, mBankImg);
        mBankNameText.setText(mAccountResponse.bankName);
        // This line shows the stored description, not the card number.
        mBankCodeText.setText(mAccountResponse.description);
        mBalanceText.setText("可提金额：" + mAccountResponse.balance);
    }

    private void setMoney() {
        mMoneyText.setText(mAccountResponse.balance);
        mMoneyText.setSelection(mAccountResponse.balance.length());
    }

    private void setPostBtnState(boolean b) {
        ButtonHelper.setButton(mPostBtn, b);
    }

    /**
     * "edit_pay_pwd" drops the password-required dialog, and "select_bankCard" copies the chosen
     * card into the cached account and redraws the header.
     */
    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            case "edit_pay_pwd":
                if (mTwoBtnDialog != null) {
                    if (mTwoBtnDialog.isShowing()) {
                        mTwoBtnDialog.dismiss();
                    }
                    mTwoBtnDialog = null;
                }
                break;
            case "select_bankCard":
                BanksResItem item = (BanksResItem) event.eventValue;
                if (item != null) {
                    mAccountResponse.bankName = item.bankName;
                    mAccountResponse.bankCardNumber = item.bankCardNo;
                    mAccountResponse.bankIcon = item.bankLogo;
                    mAccountResponse.mobileNo = item.phoneNo;
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("尾号");
                    // If the card number is shorter than four digits, the catch leaves the tail
                    // out, and the description still gets its prefix and card type.
                    try {
                        stringBuffer.append(item.bankCardNo.substring(item.bankCardNo.length() - 4));
                    } catch (Exception e) {

                    }
                    stringBuffer.append("的");
                    // Type "02" adds the credit-card label, and any other type adds the debit-card
                    // label.
                    if (item.cardNoType.equals("02")) {
                        stringBuffer.append("贷记卡");
                    } else {
                        stringBuffer.append("借记卡");
                    }
                    mAccountResponse.description = stringBuffer.toString();
                    setBankMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hiding first also removes any pending hide, so only the newest message's one-second timer is
     * left. The pattern waits 200 ms, vibrates 350 ms, and repeats that pair once; -1 means it
     * does not loop.
     */
    private void showErrMsg(String s) {
        dissmissErrMsg();
        mErrText.setText(s);
        mErrText.startAnimation(mShowAnimation);
        mVibrator.vibrate(new long[]{200, 350, 200, 350}, -1);
        mErrHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dissmissErrMsg();
            }
        }, 1000);
    }

    /**
     * Removing all callbacks here stops an older hide timer from cutting short a message that was
     * just shown.
     */
    private void dissmissErrMsg() {
        mErrText.setText("");
        mErrText.clearAnimation();
        mErrText.startAnimation(mDissmissAnimation);
        mErrHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Kept apart from mHandler so that clearing error timers never cancels a pending withdrawal.
     * Assigned in initErrAnimation.
     */
    private Handler mErrHandler = null;

    private void initErrAnimation() {
        mErrHandler = new Handler();
        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The show animation slides from 50dp above into place over 120 ms and makes the text
        // visible when it starts. The dismiss animation reverses this and sets GONE when it ends.
        mShowAnimation = new TranslateAnimation(0, 0, -com.wz.viphrm.frame.tools.ScreenUtil.getInstance().dp2px(50, mContext), 0);
        mShowAnimation.setDuration(120);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mErrText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mDissmissAnimation = new TranslateAnimation(0, 0, 0, -com.wz.viphrm.frame.tools.ScreenUtil.getInstance().dp2px(50, mContext));
        mDissmissAnimation.setDuration(120);
        mDissmissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mErrText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void recovery() {
        // Cancels a delayed withdrawal that has not run yet, any ongoing vibration, and presenter
        // requests still in flight.
        mHandler.removeCallbacksAndMessages(null);
        mVibrator.cancel();
        mPresenter.cancelHttp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key-down of any key, not only back, before the default handling.
        sendMessage();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHeadLeftClick() {
        super.onHeadLeftClick();
        sendMessage();
    }

    private void sendMessage() {
        TransferEvent event = new TransferEvent();
        // The event carries no value, only this key.
        event.eventKey = "upadate_moeny";
        EventTransfer.getInstance().sendEvent(event);
    }
}
