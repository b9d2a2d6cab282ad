/*
 * Collects a new payment password twice on a custom keypad and hands it to the host activity when
 * both entries match. Keypad taps go through mCustomerKeyboardClickListener into
 * mPasswordEditText. When the field fills, mPasswordFullListener stores the first entry, flips
 * isReset, clears the field and reveals the submit button. In the second pass each tap
 * re-evaluates whether the button is enabled, and the filled entry lands in mSecondPwd.
 * onViewClick then compares the two.
 */
package com.garledex.app.pay.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.pay.SetPayPasswordActivity;
import com.garledex.app.user.helper.ButtonHelper;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.edit.CustomerKeyboard;
import com.wz.viphrm.frame.widget.edit.PasswordEditText;

public class WritePayPwdFragment extends AppBaseFragment {

    @BindView(R.id.tv_input_password)
    TextView mTextView;
    @BindView(R.id.password_edit_text)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.btn_post)
    Button mButton;
    @BindView(R.id.custom_key_board)
    CustomerKeyboard mCustomerKeyboard;

    private String mFirstPwd = "";
    private String mSecondPwd = "";
    /**
     * False during the first entry and true for the confirmation entry; it is never set back, so
     * every later full entry only overwrites mSecondPwd.
     */
    private boolean isReset = false;

    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.fragment_writepaypwd;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void recovery() {

    }

    @Override
    public void setActions() {
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(mCustomerKeyboardClickListener);
        mPasswordEditText.setOnPasswordFullListener(mPasswordFullListener);
        // TYPE_NULL keeps the system keyboard from editing the field, so the custom keypad is the
        // input path; the submit button stays hidden until the first entry is complete.
        mPasswordEditText.setInputType(InputType.TYPE_NULL);
        mButton.setVisibility(View.GONE);
    }

    /**
     * <b>@Description :</b>密码键盘点击事件<br>
     */
    private CustomerKeyboard.CustomerKeyboardClickListener mCustomerKeyboardClickListener =
            new CustomerKeyboard.CustomerKeyboardClickListener() {

        @Override
        public void click(String number) {
            mPasswordEditText.addPassword(number);
            if (isReset) {
                // Enables the button only at exactly six characters: after five taps it stays
                // disabled, and a delete from six disables it again.
                int length = mPasswordEditText.getText().toString().trim().length();
                ButtonHelper.setButton(mButton, length == 6);
            }
        }

        @Override
        public void delete() {
            mPasswordEditText.deleteLastPassword();
            if (isReset) {
                int length = mPasswordEditText.getText().toString().trim().length();
                ButtonHelper.setButton(mButton, length == 6);
            }
        }
    };

    /**
     * <b>@Description :</b>输入密码事件监听<br>
     */
    private PasswordEditText.PasswordFullListener mPasswordFullListener = new PasswordEditText.PasswordFullListener() {

        @Override
        public void passwordFull(String password) {
            if (isReset) {
                mSecondPwd = password;
            } else {
                mFirstPwd = password;
                isReset = true;
                mTextView.setText("请再次输入密码");
                // Clearing the field lets the same view take the confirmation entry.
                mPasswordEditText.deleteAllPassword();
                mButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({ R.id.btn_post})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                // The cast fails if the host is not SetPayPasswordActivity; a mismatch shows a
                // toast asking for re-entry and leaves both stored entries as they are.
                if (mSecondPwd.equals(mFirstPwd)) {
                    ((SetPayPasswordActivity) mActivity).sendSetPayPwd(mSecondPwd);
                } else {
                    ToastTools.showShortCenter("两次输入的密码不一致，请重新输入");
                }
                break;
        }
    }
}
