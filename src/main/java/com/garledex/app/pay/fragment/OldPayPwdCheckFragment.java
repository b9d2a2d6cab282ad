/*
 * Collects a six-character payment password from an on-screen keypad and passes it to the hosting
 * SetPayPasswordActivity for checking. Keypad presses feed the password field. After every press
 * or delete, the submit button is enabled only while the trimmed text is exactly six long. The
 * field's full-listener records the entered value in mOldPwd, and the submit click hands that
 * value to checkOldPayPwd. setActions attaches both listeners, so it needs the views already
 * bound.
 */
package com.garledex.app.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.pay.SetPayPasswordActivity;
import com.garledex.app.user.helper.ButtonHelper;
import com.wz.viphrm.frame.widget.edit.CustomerKeyboard;
import com.wz.viphrm.frame.widget.edit.PasswordEditText;

public class OldPayPwdCheckFragment extends AppBaseFragment {

    @BindView(R.id.tv_input_password)
    TextView mTextView;
    @BindView(R.id.password_edit_text)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.btn_post)
    Button mButton;
    @BindView(R.id.custom_key_board)
    CustomerKeyboard mCustomerKeyboard;

    /**
     * Starts empty and is set only from passwordFull, so submit sends whatever password last
     * filled the field.
     */
    private String mOldPwd = "";

    private CustomerKeyboard.CustomerKeyboardClickListener mCustomerKeyboardClickListener = new CustomerKeyboard.CustomerKeyboardClickListener() {
        @Override
        public void click(String number) {
            mPasswordEditText.addPassword(number);
            // Rechecked after every key. For example, five characters leave the button disabled
            // and the sixth enables it.
            ButtonHelper.setButton(mButton, mPasswordEditText.getText().toString().trim().length() == 6);
        }

        @Override
        public void delete() {
            mPasswordEditText.deleteLastPassword();
            // Deleting from six characters back to five disables the button again.
            ButtonHelper.setButton(mButton, mPasswordEditText.getText().toString().trim().length() == 6);
        }
    };

    // 密码编辑框密码输入完成监听器
    private PasswordEditText.PasswordFullListener mPasswordFullListener = new PasswordEditText.PasswordFullListener() {
        @Override
        public void passwordFull(String password) {
            mOldPwd = password;
        }
    };

    @Override
    public int getContentViewResId() {
        // Besides returning the layout, this hides the base fragment's header.
        goneHead();
        return R.layout.fragment_writepaypwd;
    }

    @Override
    public void initViews() {
        mTextView.setText("请输入原6位支付密码");
    }

    @Override
    public void recovery() {

    }

    @Override
    public void setActions() {
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(mCustomerKeyboardClickListener);
        mPasswordEditText.setOnPasswordFullListener(mPasswordFullListener);
        // Input type 0 leaves the field with no input class, so the custom keypad supplies the
        // characters.
        mPasswordEditText.setInputType(0);
    }

    @OnClick({R.id.btn_post})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            // The cast assumes the host activity is a SetPayPasswordActivity; any other host
            // throws ClassCastException on submit.
            case R.id.btn_post:
                ((SetPayPasswordActivity)mActivity).checkOldPayPwd(mOldPwd);
                break;
        }
    }
}
