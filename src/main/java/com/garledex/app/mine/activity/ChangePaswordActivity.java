/*
 * Screen where a logged-in user changes the login password. getContentViewResId creates the
 * UserPresenter and sets up the status bar and header before returning the layout, and setActions
 * shows the masked mobile number and wires the three show-password checkboxes. Tapping the change
 * button runs local checks on the trimmed inputs and, if all pass, sends old, new and confirmed
 * passwords through the presenter. The presenter reports back through success(), which toasts and
 * leaves the screen, and recovery() cancels any pending HTTP call.
 */
package com.garledex.app.mine.activity;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.http.param.UpdatePasswordParam;
import com.garledex.app.user.UserPresenter;
import com.garledex.app.user.v.inter.IUserView;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.router.IRouter;

/**
 * 登录密码修改
 */

@IRouter("main/changepwd")
public class ChangePaswordActivity extends AppBaseActivity implements IUserView {
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.box_old_password)
    CheckBox boxOldPassword;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.box_password)
    CheckBox boxPassword;
    @BindView(R.id.edit_password_again)
    EditText editPasswordAgain;
    @BindView(R.id.box_password_again)
    CheckBox boxPasswordAgain;
    @BindView(R.id.bt_change)
    Button btChange;

    /**
     * Set in getContentViewResId; recovery and onViewClicked use it and would fail with a null
     * presenter before that call.
     */
    private UserPresenter mPresenter;

    @Override
    public int getContentViewResId() {
        mPresenter = new UserPresenter(this);
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("登录密码修改");
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {
        // Masks the mobile as first three digits, four stars, last four digits, e.g. 13812345678
        // becomes 138****5678. A null user or mobile, or a mobile shorter than four characters,
        // throws in here and is swallowed, leaving textInfo as the layout set it.
        try {
            String loginUserInfo1 = WZApplication.getInstance().getLoginUserInfo().mobile;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("您正在为").append(loginUserInfo1.substring(0, 3)+"****" + loginUserInfo1.substring(loginUserInfo1.length() - 4, loginUserInfo1.length()))
                .append(" 修改密码");
            textInfo.setText(stringBuffer.toString());
        } catch (Exception e) {
            
        }
        // One listener serves all three boxes and picks the matching EditText by the box's id.
        boxOldPassword.setOnCheckedChangeListener(mOnCheckedChangeListener);
        boxPassword.setOnCheckedChangeListener(mOnCheckedChangeListener);
        boxPasswordAgain.setOnCheckedChangeListener(mOnCheckedChangeListener);
        
    }

    @Override
    public void recovery() {
        mPresenter.cancelHttp();
    }

    @Override
    public void success() {
        ToastTools.showShortCenter("密码修改成功");
        doBack();
    }

    @Override
    public void msgCodeErr() {

    }

    /**
     * 根据是否选中，输入框显示明文，否则暗文显示
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.box_old_password:
                    updateCheckbox(editOldPassword, isChecked);
                    break;
                case R.id.box_password:
                    updateCheckbox(editPassword, isChecked);
                    break;
                case R.id.box_password_again:
                    updateCheckbox(editPasswordAgain, isChecked);
                    break;
                // An unknown id changes nothing.
                default:
                    break;
            }
        }
    };

    /**
     * Checked shows the password as plain text, unchecked masks it, keeping the text class in both
     * cases.
     */
    private void updateCheckbox(EditText editText, boolean isChecked) {
        if (isChecked) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
//            编辑框内容为暗文显示。
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        // Moves the cursor after the last character, so further typing continues at the end after
        // the switch.
        editText.setSelection(editText.getText().toString().length());
        // Password input types make Android switch the field to a monospace font; resetting to the
        // default keeps the look the same in both states.
        editText.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void smsCheckSuccess() {
    }


    @OnClick({R.id.bt_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change:
                // Checks run in a fixed order and stop at the first failure: new empty, confirm
                // empty, mismatch, too short, same as old. Surrounding spaces are trimmed both
                // here and in the values sent.
                if (TextUtils.isEmpty(editPassword.getText().toString().trim())) {
                    ToastTools.showShortCenter("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(editPasswordAgain.getText().toString().trim())) {
                    ToastTools.showShortCenter("请再次输入密码");
                    return;
                }
                if (!editPassword.getText().toString().trim().equals(editPasswordAgain.getText().toString().trim())) {
                    ToastTools.showShortCenter("两次输入的密码不一致，请重新输入");
                    return;
                }

                // Length counts trimmed characters: "abc1234" (7) is rejected, "abc12345" (8)
                // passes.
                if (editPassword.getText().toString().trim().length() < 8){
                    ToastTools.showShortCenter("新密码长度必须不小于8位！");
                    return;
                }
                // Comparison is exact after trimming, so case differences count as a new password.
                if (editOldPassword.getText().toString().trim().equals(editPassword.getText().toString().trim())){
                    ToastTools.showShortCenter("输入的密码不能与原密码一致！");
                    return;
                }
                UpdatePasswordParam updatePasswordControllerParam = new UpdatePasswordParam();
                updatePasswordControllerParam.oldPassword = editOldPassword.getText().toString().trim();
                updatePasswordControllerParam.newPassword = editPassword.getText().toString().trim();
                // Confirm is sent too, although it equals the new password by the check above.
                updatePasswordControllerParam.confirmNewPassword = editPasswordAgain.getText().toString().trim();
                mPresenter.updatePassword(updatePasswordControllerParam);

                break;
        }
    }
}
