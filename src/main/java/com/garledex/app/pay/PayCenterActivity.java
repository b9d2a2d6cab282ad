/*
 * Checkout page that takes an amount, a description, a source and optional params from the intent
 * and lets the user pay through JD pay or a saved bank card. The presenter loads the default card
 * into onBankRes. The card picker dialog and "add_bankCard" events can replace it, while
 * checkJDItem and checkBankItem keep the two check flags exclusive and mPayType in step. The pay
 * button starts toJDPay at once, or for a bank card goes through the pay-password check and the
 * password dialog before toBankPay. Both pay calls record mRequestPayType, so payResult either
 * opens the phone check page or hands off to JdPayHelper, whose result comes back in
 * onActivityResult and is sent on as a "pay_center" transfer event.
 */
package com.garledex.app.pay;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.bridge.bean.LocalPageBackBean;
import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.http.response.PayRes;
import com.garledex.app.pay.bean.Intent_CardCode;
import com.garledex.app.pay.dialog.CardListDialog;
import com.garledex.app.pay.dialog.SecurityPasswordDialog;
import com.garledex.app.pay.jdpay.JdPayHelper;
import com.garledex.app.pay.p.PayCenterPresenter;
import com.garledex.app.pay.v.IPayCenterView;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;

@IRouter("main/pay_paycenter")
public class PayCenterActivity extends IPayCenterView implements CardListDialog.CardDialogListener {
    /**
     * Values of mPayType and mRequestPayType; they pick the branch in onViewClick and payResult.
     */
    private static final String PAY_TYPE_JD = "jingdong";
    private static final String PAY_TYPE_BANK = "bank";
    @BindView(R.id.text_money)
    TextView mMoneyText;
    @BindView(R.id.text_money_text)
    TextView mMoneyDscText;
    @BindView(R.id.jd_img_check)
    ImageView mJDCheckImg;
    @BindView(R.id.layout_bank)
    RelativeLayout mBankLayout;
    @BindView(R.id.img_check)
    ImageView mBankCheckImg;
    @BindView(R.id.img_bank)
    ImageView mBankImg;
    @BindView(R.id.text_bank_msg)
    TextView mBankMsgText;
    @BindView(R.id.layout_nocard)
    RelativeLayout mNoCardLayout;
    @BindView(R.id.btn_pay)
    Button mPayBtn;
    /**
     * Set only as an exclusive pair by checkJDItem and checkBankItem; the bank row shows as
     * checked only when hasCard is also true.
     */
    private boolean jdChecked = false;
    private boolean bankChecked = false;
    /**
     * Empty until setActions runs selectDefault, which makes JD the chosen type on first display.
     */
    private String mPayType = "";
    private PayCenterPresenter mPresenter;
    private TwoBtnDialog mNoPayPwdDialog = null;
    /**
     * Amount read from the "price" extra and sent as payAmount in both pay paths.
     */
    private String mMoney = "";
    private String mTips = "";
    private String mSource = "";
    private String mParamsJsonStr = "";
    /**
     * Mirrors mDefaultCard != null and is kept in step only by setBankCard.
     */
    private boolean hasCard = false;
    /**
     * Card shown in the bank row and used by toBankPay; null while the user has no card.
     */
    private BanksResItem mDefaultCard = null;
    private CardListDialog mCardListDialog;
    private SecurityPasswordDialog mPasswordDialog = null;
    /**
     * Password taken from the dialog, stored by toBankPay and passed on to the phone check page by
     * payResult.
     */
    private String mPayPwd = "";
    /**
     * Pay type and card of the last sent pay request, read by payResult.
     */
    private String mRequestPayType = "";
    /**
     * A copy of mDefaultCard taken when the request goes out, so a card change while it runs does
     * not alter the card handed on in payResult.
     */
    private BanksResItem mRequestCard = null;
    /**
     * Last pay response; sendPayResultEvent also reads it to attach bizId to a success result.
     */
    private PayRes mPayRes = null;
    /**
     * Runs the delayed hand-off from the password dialog to toBankPay.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContentViewResId() {
        // The presenter is created here, before initViews and setActions, so the later calls into
        // it find it set.
        mPresenter = new PayCenterPresenter(this);
        getHeadView().getHeadLayout().setBackgroundResource(R.mipmap.icon_top_bg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer the top view is sized to the status bar height (-1 is
            // match-parent width) and given the header background, so the header reaches under the
            // status bar.
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(-1, ScreenUtil.getInstance().getStatusHeight(this));
            getHeadView().getTopView().setLayoutParams(topParams);
            getHeadView().getTopView().setBackgroundResource(R.mipmap.icon_top_bg);
        }
        getHeadView().getLeftImage().setImageResource(R.drawable.back_white);
        getHeadView().getCenterText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        getHeadView().getCenterText().setText("收银台");
        return R.layout.activity_paycenter;
    }

    @Override
    public void initViews() {
        mMoney = this.getIntent().getStringExtra("price");
        mTips = this.getIntent().getStringExtra("content");
        mSource = this.getIntent().getStringExtra("source");
        mParamsJsonStr = this.getIntent().getStringExtra("params");
        // price, content and source are required, but params may be null. Without them the page
        // closes at once, skipping the leave-confirm dialog.
        if (TextUtils.isEmpty(mMoney) || TextUtils.isEmpty(mTips) || TextUtils.isEmpty(mSource)) {
            ToastTools.showShortCenter("传递的参数错误");
            super.doBack();
            return;
        }
        // Concatenation gives a String, so setText takes it as text rather than as a resource id.
        mMoneyText.setText("" + mMoney);
        mMoneyDscText.setText(mTips);
    }

    @Override
    public void setActions() {
        // hasCard is still false here, so the no-card row shows until onBankRes delivers the
        // default card from getDefaultBankCard.
        setCardLayout();
        selectDefault();
        mPresenter.getDefaultBankCard();
    }

    private void selectDefault() {
        checkJDItem();
    }

    /**
     * Any earlier dialog is dismissed and dropped so only one password dialog exists; after input,
     * the new one is dismissed 80 ms later and toBankPay gets the password and amount.
     */
    private void showPasswordDialog(final String money) {
        if (mPasswordDialog != null) {
            if (mPasswordDialog.isShowing()) {
                mPasswordDialog.dismiss();
            }
            mPasswordDialog = null;
        }
        mPasswordDialog = new SecurityPasswordDialog(mContext);
        mPasswordDialog.setSecurityPasswordCallBack(new SecurityPasswordDialog.SecurityPasswordCallBack() {
            @Override
            public void onPasswordInputed(final String password) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordDialog.dismiss();
                        toBankPay(password, money);
                    }
                }, 80);
            }
        });
        mPasswordDialog.setTitleAndMoney("输入密码", "支付金额" + money + "元");
        mPasswordDialog.show();
    }

    @Override
    public void recovery() {
        // Cancels pending requests and removes the delayed close posted by doBackForWait on
        // mHandelr.
        mPresenter.cancelHttp();
        mHandelr.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBankRes(BanksResItem bean) {
        // Only the card changes here; the chosen pay type stays as it was, so JD remains checked
        // after the first load.
        this.setBankCard(bean);
    }

    @Override
    public void payResult(PayRes bean) {
        this.mPayRes = bean;
        // A null response ends here with an error toast and no further step.
        if (mPayRes == null) {
            ToastTools.showShortCenter("支付异常");
            return;
        }
        // The branch follows the type of the sent request. The bank branch reads the card that
        // toBankPay sent.
        switch (mRequestPayType) {
            case PAY_TYPE_BANK:
                // Merges the response ids with the card of the sent request, the amount, source,
                // stored password and params, and hands them under "pay_card_code" to the phone
                // check page.
                Intent_CardCode intent_cardCode = new Intent_CardCode();
                intent_cardCode.bizId = this.mPayRes.bizId;
                intent_cardCode.phoneNum = mPayRes.phoneNo;
                intent_cardCode.title = mPayRes.title;
                intent_cardCode.imgUrl = this.mPayRes.imgUrl;
                intent_cardCode.bankCardNo = mRequestCard.bankCardNo;
                intent_cardCode.payAmount = mMoney;
                intent_cardCode.source = mSource;
                intent_cardCode.bankCode = mRequestCard.bankCode;
                intent_cardCode.password = mPayPwd;
                intent_cardCode.extraMap = mParamsJsonStr != null ? mParamsJsonStr : "";
                HashMap<String, Object> map = new HashMap<>();
                map.put("pay_card_code", intent_cardCode);
                PageUtils.go2Page(this, "main/pay_checkphone", map);
                break;
            case PAY_TYPE_JD:
                // Starts JD pay with the order fields of the response; its outcome arrives in
                // onActivityResult.
                JdPayHelper.getInstance().jdPay(this, mPayRes.orderid, mPayRes.merchant, mPayRes.appId, mPayRes.signdata);
                break;
        }
    }

    /**
     * Called by the card list dialog; a null card clears the row and shows the no-card layout, but
     * leaves the chosen type unchanged.
     */
    @Override
    public void onBankChoiced(BanksResItem bean) {
        this.setBankCard(bean);
        if (bean != null) {
            checkBankItem();
        }
    }

    /**
     * True while a delayed close is pending; doBack ignores presses for that time.
     */
    private boolean isWaitBack = false;
    private Handler mHandelr = new Handler();
    // Ignores back presses and leaves the page after a short delay
    private void doBackForWait() {
        isWaitBack = true;
        // After 2500 ms the flag is cleared and super.doBack closes the page, bypassing the
        // confirm dialog.
        mHandelr.postDelayed(new Runnable() {
            @Override
            public void run() {
                isWaitBack = false;
                PayCenterActivity.super.doBack();
            }
        }, 2500);
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            // A bad cast is caught and ignored, leaving the current card as it was; a non-null
            // card also selects the bank type.
            case "add_bankCard":
                try {
                    BanksResItem bean = (BanksResItem) event.eventValue;
                    setBankCard(bean);
                    if (bean != null) {
                        checkBankItem();
                    }
                } catch (Exception ex) {
                }
                break;
            // A "pay_center" event closes the page after the same delay as a successful JD
            // payment.
            case "pay_center":
                doBackForWait();
                break;
        }
    }

    @Override
    public void goBindCard() {
        // Without a pay password the setup dialog is shown and no card-binding page opens.
        if (isToSetPayPwd()) {
            return;
        }
        HashMap<String, Object> mapWeb = new HashMap<>();
        mapWeb.put("url", "https://cdn.shop.example/addcard");
        mapWeb.put("title", "");
        mapWeb.put("close", "");
        PageUtils.go2Page(mActivity, "main/web_webpage", mapWeb);
    }

    private boolean isToSetPayPwd() {
        // A value of 0 counts as no pay password; any other value returns false so the caller goes
        // on.
        if (WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd == 0) {
            if (mNoPayPwdDialog != null) {
                if (mNoPayPwdDialog.isShowing()) {
                    mNoPayPwdDialog.dismiss();
                }
                mNoPayPwdDialog = null;
            }
            // Replaces any earlier dialog; the right button opens the set-password page with type
            // 1 and ignores fast double clicks, the left one does nothing.
            mNoPayPwdDialog = new TwoBtnDialog(mContext);
            mNoPayPwdDialog.setData("您还未设置支付密码", "请先设置支付密码在进行支付操作", "取消", "去设置", new TwoBtnDialog.TwoBtnDialogListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick() {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        HashMap<String, Object> setMap = new HashMap<>();
                        setMap.put("type", 1);
                        PageUtils.go2Page(PayCenterActivity.this, "main/pay_setpaypwd", setMap);
                    }
                }
            });
            mNoPayPwdDialog.show();
            return true;
        }
        return false;
    }

    private void checkJDItem() {
        jdChecked = true;
        bankChecked = false;
        // setCheckImgAndBtn reads only the flags and hasCard, so setting mPayType after it makes
        // no difference to the UI.
        setCheckImgAndBtn();
        mPayType = PAY_TYPE_JD;
    }

    private void checkBankItem() {
        jdChecked = false;
        bankChecked = true;
        setCheckImgAndBtn();
        mPayType = PAY_TYPE_BANK;
    }

    @OnClick({R.id.layout_jd, R.id.layout_click_bank, R.id.view_choicecard, R.id.layout_nocard, R.id.btn_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_jd:
                checkJDItem();
                break;
            case R.id.layout_click_bank:
                checkBankItem();
                break;
            case R.id.view_choicecard:
                // The old dialog is dismissed and has recovery called before a new one is built,
                // pre-checked with the current card and reporting back through onBankChoiced.
                if (mCardListDialog != null) {
                    if (mCardListDialog.isShowing()) {
                        mCardListDialog.dismiss();
                    }
                    mCardListDialog.recovery();
                    mCardListDialog = null;
                }
                mCardListDialog = new CardListDialog(mContext);
                mCardListDialog.setCheckBean(mDefaultCard);
                mCardListDialog.setCardDialogListener(this);
                mCardListDialog.show();
                break;
            case R.id.layout_nocard:
                goBindCard();
                break;
            case R.id.btn_pay:
                // Any type other than bank goes to JD pay. The bank row can be selected with no
                // card, so the null check stops a bank payment without one.
                if (mPayType.equals(PAY_TYPE_BANK)) {
                    if (mDefaultCard == null) {
                        ToastTools.showShortCenter("请添加银行卡");
                        return;
                    }
                    if (isToSetPayPwd()) {
                        return;
                    }
                    showPasswordDialog(mMoney);
                } else {
                    toJDPay(mMoney);
                }
                break;
        }
    }

    /**
     * 银行卡支付
     *
     * @param mPayPwd
     * @param money
     */
    private void toBankPay(String mPayPwd, String money) {
        // With no card the call returns silently and no request is sent.
        if (mDefaultCard == null) {
            return;
        }
        PayParam param = new PayParam();
        // Channel 2 carries the card number, bank code and password; toJDPay uses channel 1 and
        // sends no card fields.
        param.payChannel = 2;
        param.bankCardNo = mDefaultCard.bankCardNo;
        param.bankCode = mDefaultCard.bankCode;
        param.payAmount = money;
        param.payPassword = mPayPwd;
        param.source = mSource;
        param.extraMap = mParamsJsonStr != null ? mParamsJsonStr : "";
        this.mPayPwd = mPayPwd;
        mRequestPayType = PAY_TYPE_BANK;
        mRequestCard = mDefaultCard;
        mPresenter.toPay(param);
    }

    /**
     * 京东支付
     *
     * @param money
     */
    private void toJDPay(String money) {
        PayParam param = new PayParam();
        param.source = mSource;
        param.payChannel = 1;
        param.payAmount = "" + money;
        param.extraMap = mParamsJsonStr != null ? mParamsJsonStr : "";
        // mRequestCard is left as it was, since the JD branch of payResult never reads it.
        mRequestPayType = PAY_TYPE_JD;
        mPresenter.toPay(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // payResult leaves the code null for results that are not JD pay's. Codes other than the
        // three below are ignored.
        LocalPageBackBean backBean = JdPayHelper.getInstance().payResult(requestCode, resultCode, data);
        if (backBean != null && backBean.code != null) {
            switch (backBean.code) {
                case "9000":
                    sendPayResultEvent(1);
                    ToastTools.showShortCenter("支付成功");
                    doBackForWait();
                    break;
                case "4001":
                    sendPayResultEvent(2);
                    ToastTools.showShortCenter("支付已取消");
                    break;
                case "4002":
                    sendPayResultEvent(2);
                    ToastTools.showShortCenter("支付失败");
                    break;
            }
        }
    }

    /**
     * Code 1 builds a "9000" bean, adding bizId only when mPayRes is set; code 2 builds a "4002"
     * bean; any other code sends a bean with empty fields.
     */
    private void sendPayResultEvent(int code) {
        TransferEvent<LocalPageBackBean> event = new TransferEvent<>();
        event.eventKey = "pay_center";
        LocalPageBackBean backBean = new LocalPageBackBean();
        switch (code) {
            case 1:
                backBean.code = "9000";
                backBean.msg = "支付成功";
                if (mPayRes != null) {
                    backBean.data = new LocalPageBackBean.Data();
                    backBean.data.bizId = mPayRes.bizId;
                }
                break;
            case 2:
                backBean.code = "4002";
                backBean.msg = "支付失败";
                break;
        }
        event.eventValue = backBean;
        sendTransferEvent(event);
    }

    private TwoBtnDialog mBackDialog = null;
    @Override
    public void doBack() {
        // While a delayed close is pending, back presses do nothing.
        if (isWaitBack) {
            return;
        }
        // A second back press closes a showing dialog instead of opening another; the left button
        // sends a failure result and leaves, the right one only closes.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            mBackDialog.dismiss();
            mBackDialog = null;
        } else {
            mBackDialog = new TwoBtnDialog(mContext);
            mBackDialog.setClickDismiss(true);
            mBackDialog.setData("您确定取消支付吗？", "", "果断离开", "继续操作", new TwoBtnDialog.TwoBtnDialogListener() {
                @Override
                public void onLeftBtnClick() {
                    sendPayResultEvent(2);
                    PayCenterActivity.super.doBack();
                }

                @Override
                public void onRightBtnClick() {
                }
            });
            mBackDialog.show();
        }
    }

    private void setBankCard(BanksResItem bean) {
        mDefaultCard = bean;
        // For example, a null bean sets hasCard false, shows the no-card row and skips
        // setCardViews, which would read the card's fields.
        hasCard = (mDefaultCard != null) ? true : false;
        setCardLayout();
        if (hasCard) {
            setCardViews();
        }
    }

    private void setCheckImgAndBtn() {
        mJDCheckImg.setImageResource(jdChecked ? R.drawable.checked_success : R.drawable.checked_nomal);
        // The pay button is enabled when JD is checked or the bank row is checked with a card;
        // bank checked with no card gives two unchecked images and a disabled button.
        mBankCheckImg.setImageResource(hasCard && bankChecked ? R.drawable.checked_success : R.drawable.checked_nomal);
        ButtonHelper.setButton(mPayBtn, jdChecked || (hasCard && bankChecked));
    }

    private void setCardLayout() {
        // Exactly one of the card row and the no-card row is visible at any time.
        mBankLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        mNoCardLayout.setVisibility(!hasCard ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a non-null mDefaultCard; shows its logo, and its bank name with the card number as
     * formatted by StringUtils.getCardNumber4.
     */
    private void setCardViews() {
        ImageLoaderV4.getInstance().displayImage(mContext, mDefaultCard.bankLogo, mBankImg);
        mBankMsgText.setText(mDefaultCard.bankName + "  (" + StringUtils.getCardNumber4(mDefaultCard.bankCardNo) + ")");
    }
}
