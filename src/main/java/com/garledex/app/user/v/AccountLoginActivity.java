/*
 * Phone-and-password login screen. The base activity calls getContentViewResId to set the header
 * and status bar and create the presenter, then setActions attaches listeners to the bound views.
 * A login click runs local checks before handing a LoginParam to the presenter, which reports back
 * through the IUserView callbacks. One text watcher shared by both fields keeps the login button
 * enabled only while both are non-empty, and a checkbox toggles password visibility.
 */
package com.garledex.app.user.v;

import android.graphics.Typeface;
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
import com.garledex.app.http.param.LoginParam;
import com.garledex.app.user.UserPresenter;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.user.v.inter.IUserView;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

@IRouter("main/accountlogin")
public class AccountLoginActivity extends AppBaseActivity implements IUserView {

    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.edit_phone)
    EditText mPhoneEdit;
    @BindView(R.id.box_password)
    CheckBox mPasswordBox;
    @BindView(R.id.edit_password)
    EditText mPasswordEdit;


    /**
     * Created in getContentViewResId with this activity as its view; used for the login request
     * and for cancelling requests in recovery.
     */
    private UserPresenter mPresenter = null;

    /**
     * Besides returning the layout id, this creates mPresenter, so the presenter exists before
     * setActions runs or any click can reach goLogin.
     */
    @Override
    public int getContentViewResId() {
        setHead("账号登录");
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        mPresenter = new UserPresenter(this);
        return R.layout.activity_login_account;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {
        // Both fields share one watcher, so an edit in either re-evaluates the button state from
        // the current text of both.
        mPhoneEdit.addTextChangedListener(mTextWatcher);
        mPasswordEdit.addTextChangedListener(mTextWatcher);
        mPasswordBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void success() {
        // Screens listening for transfer events learn of the login through the "login" key before
        // this screen is replaced by main/main.
        TransferEvent transferEvent = new TransferEvent();
        transferEvent.eventKey = "login";
        sendTransferEvent(transferEvent);
        PageUtils.go2PageForFinish(this, "main/main");
    }

    @Override
    public void msgCodeErr() {

    }

    @Override
    public void smsCheckSuccess() {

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
            // Only emptiness is checked here; for example a filled phone with an empty password
            // gives false and disables the button. Format checks wait until goLogin.
            boolean isEnable = !StringUtils.isEmpty(mPhoneEdit.getText().toString()) && !StringUtils.isEmpty(mPasswordEdit.getText().toString());
            ButtonHelper.setButton(mLoginBtn, isEnable);
        }
    };

    /**
     * 密码隐藏显示
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
            // Checked shows the text through the visible-password variation; unchecked masks it
            // again.
            if (isSelect) {
                mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // Changing the input type moves the cursor, so it is put back at the end of the
            // current text.
            int lens = mPasswordEdit.getText().toString().length();
            mPasswordEdit.setSelection(lens);
            // Password input types can change the field's typeface, so it is set back to the
            // default after each switch.
            mPasswordEdit.setTypeface(Typeface.DEFAULT);
        }
    };

    @Override
    public void recovery() {
        // Cancels any request still in flight through the presenter.
        mPresenter.cancelHttp();
    }

    @OnClick({R.id.btn_login, R.id.text_forget})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                goLogin();
                break;
            case R.id.text_forget:
                // The keyboard is hidden before opening the forgot-password page; unlike success,
                // this screen is not finished and stays on the back stack.
                hintKeyBoard();
                PageUtils.go2Page(this, "main/forgetpassword");
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a centered toast: empty phone, phone
     * that fails isPhone, empty password, password containing Chinese characters. For example an
     * empty phone field shows only the first toast and sends no request.
     */
    private void goLogin() {
        String phone = mPhoneEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastTools.showShortCenter("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastTools.showShortCenter("请输入正确手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastTools.showShortCenter("请输入密码");
            return;
        }
        if (StringUtils.isChinese(password)) {
            ToastTools.showShortCenter("密码不能含有中文字符");
            return;
        }
        // The middle argument of LoginParam is an empty string; only phone and password come from
        // the form.
        mPresenter.doLogin(new LoginParam(phone, "", password));
    }

}
