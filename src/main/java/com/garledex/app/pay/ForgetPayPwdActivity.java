/*
 * Screen that checks ownership of a bank card before opening the set-password page. The card
 * arrives as a BanksResItem extra and supplies the hints. Four inputs and an agreement toggle feed
 * setButtonEnabled through one shared TextWatcher. Pressing next checks the inputs against the
 * stored card number and the login user's real name, plus length and format rules, then sends a
 * ValidCardParam through ValidCardPresenter. On success validCardSUccess opens the pay_setpaypwd
 * route with type 2, and an edit_pay_pwd transfer event closes this page without animation.
 */
package com.garledex.app.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.ValidCardParam;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.pay.p.ValidCardPresenter;
import com.garledex.app.pay.v.IValidCardView;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;

/***
 * PageName ForgetPayPwdActivity
 * Package com.garledex.app.pay
 ***/
@IRouter("main/pay_forgetpaypwd")
public class ForgetPayPwdActivity extends IValidCardView {

    @BindView(R.id.edit_cardcode)
    EditText mCardCodeEdit; // 银行卡号
    @BindView(R.id.edit_name)
    EditText mNameEdit; // 姓名输入框
    @BindView(R.id.edit_certificatesnum)
    EditText mCertificatesCodeEdit; // 证件号码
    @BindView(R.id.edit_phonenum)
    EditText mPhoneEdit; // 手机号码
    @BindView(R.id.img_agree)
    ImageView mAgreeImg; // 是否同意 协议的选中状态

    @BindView(R.id.btn_next)
    Button mNextBtn; // 下一步

    private ValidCardPresenter mPresenter = null;
    /**
     * Starts as true, so the next button depends only on the four fields until the user unticks
     * the agreement image.
     */
    private boolean isAgree = true; // 默认 同意协议
    private BanksResItem mBankCard = null; // 当前操作的银行卡数据


    @Override
    public int getContentViewResId() {
        mPresenter = new ValidCardPresenter(this);

        mBankCard = getIntent().getParcelableExtra("bankCard");
        if (mBankCard == null) {
            doBack();
        }

        setHead("忘记支付密码");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        return R.layout.activity_forgetpaypwd;
    }

    @Override
    public void initViews() {
        // 设置 卡号输入框提示: 银行名称 银行编码 (卡号尾号4位)
        mCardCodeEdit.setHint(mBankCard.bankName + "  "
                + mBankCard.bankCode + "  ("
                + StringUtils.getCardNumber4(mBankCard.bankCardNo) + ") ");

        // 获取登录用户的姓名
        String realName = WZApplication.getInstance().getLoginUserInfo().realName;
        // For a real name of length 3 such as ABC, the hint becomes **C（请输入完整姓名）, with one star
        // for every character except the last. An empty or null name leaves the layout hint in
        // place.
        if (!TextUtils.isEmpty(realName)) {
            StringBuffer name = new StringBuffer();
            for (int i = 0;i < realName.length() - 1;i++){
                name.append("*");
            }
            // 截取末尾1位
            String lastName = realName.substring(realName.length() - 1);
            name.append(lastName).append("（请输入完整姓名）");
            mNameEdit.setHint(name.toString());
        }
    }

    @Override
    public void setActions() {
        // All four inputs share one watcher, so any edit recomputes the next button's state.
        mCardCodeEdit.addTextChangedListener(mTextWatcher);
        mNameEdit.addTextChangedListener(mTextWatcher);
        mCertificatesCodeEdit.addTextChangedListener(mTextWatcher);
        mPhoneEdit.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void recovery() {
        mPresenter.cancelHttp();
    }

    @OnClick({R.id.btn_next, R.id.img_agree, R.id.text_agreement})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next: // 下一步
                // The checks run in order, and the first failure shows its toast and returns. The
                // card must be present and equal to the full stored number, and the name present
                // and equal to the login user's realName. The certificate must be 15 or 18
                // characters, and the phone present and passing StringUtils.isPhone.
                String cardCode = mCardCodeEdit.getText().toString();
                if (TextUtils.isEmpty(cardCode)) {
                    ToastTools.showShortCenter("请输入尾号为" + StringUtils.getCardNumber4(mBankCard.bankCardNo) + "的银行卡号");
                    return;
                }
                if (!cardCode.equals(mBankCard.bankCardNo)){
                    ToastTools.showShortCenter("请输入正确的银行卡号");
                    return;
                }

                String name = mNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastTools.showShortCenter("请输入姓名");
                    return;
                }

                if (!name.equals(WZApplication.getInstance().getLoginUserInfo().realName)){
                    ToastTools.showShortCenter("请输入正确的姓名");
                    return;
                }

                String certificatesNum = mCertificatesCodeEdit.getText().toString();
                if (TextUtils.isEmpty(certificatesNum)) {
                    ToastTools.showShortCenter("请输入证件号");
                    return;
                }
                // Only the length is checked, so any 15 or 18 characters pass and a 16-character
                // value is rejected.
                if(!(certificatesNum.length()==15 || certificatesNum.length()==18)){
                    ToastTools.showShortCenter("请输入正确证件号");
                    return;
                }

                String phone = mPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showShortCenter("请输入手机号");
                    return;
                }
                if(!StringUtils.isPhone(phone)){
                    ToastTools.showShortCenter("请输入正确手机号");
                    return;
                }
                // The request carries the typed values, which by this point match the stored card
                // number and name.
                ValidCardParam param = new ValidCardParam();
                param.bankCardNo = cardCode;
                param.certNo = certificatesNum;
                param.mobileNo = phone;
                param.realName = mNameEdit.getText().toString();
                mPresenter.validCard(param);
                break;
            case R.id.img_agree: // 同意
                // Flipping the flag swaps the image and recomputes the button itself, since the
                // watcher fires only on text edits.
                isAgree = !isAgree;
                mAgreeImg.setImageResource(isAgree
                        ? R.drawable.icon_blue_agree
                        : R.drawable.checked_nomal);
                setButtonEnabled();
                break;
            case R.id.text_agreement:// 支付协议

                // Opens the agreement through the web page route with an empty title.
                HashMap map = new HashMap();
                map.put("url", "https://cdn.agreements.example/payagreement");
                map.put("title", "");
                PageUtils.go2Page(this, "main/web_webpage", map);
                break;
        }
    }


    @Override
    public void validCardSUccess() {
        HashMap paramsMap = new HashMap();
        // 忘记密码
        paramsMap.put("type", 2);
        PageUtils.go2Page(this, "main/pay_setpaypwd", paramsMap);
    }

    private void setButtonEnabled() {
        // Starts as true and ANDs in each condition, so the button is enabled only when all four
        // fields are non-empty and the agreement is ticked. Once one check is false, the later
        // ones are skipped by short-circuit.
        boolean enabled = true;
        // 银行卡号
        enabled = enabled && !StringUtils.isEmpty(mCardCodeEdit.getText().toString());
        // 姓名
        enabled = enabled && !StringUtils.isEmpty(mNameEdit.getText().toString());
        // 证件号码
        enabled = enabled && !StringUtils.isEmpty(mCertificatesCodeEdit.getText().toString());
        // 手机号码
        enabled = enabled && !StringUtils.isEmpty(mPhoneEdit.getText().toString());
        // 同意情况
        enabled = enabled && isAgree;
        ButtonHelper.setButton(mNextBtn, enabled);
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
            // Every text change recomputes the state from all four fields, not just the one that
            // was edited.
            setButtonEnabled();
        }


    };

    @Override
    public void onEventTransfer(TransferEvent t) {
        super.onEventTransfer(t);
        // After the base class handles the event, every key other than edit_pay_pwd is ignored.
        switch (t.eventKey) {
            case "edit_pay_pwd":
                // Closes this page without the exit animation.
                doBackNoAnimation();
                break;
        }
    }
}
