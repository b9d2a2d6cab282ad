/*
 * Payment password dialog with an on-screen keypad. Digit keys append to the PasswordEditText, the
 * remove key deletes the last digit, and the field's full-password event hands the digits to the
 * SecurityPasswordCallBack. The forgot link picks its next page by the logged-in user's card
 * count. Every dismiss clears the typed digits first, so a reopened dialog starts empty.
 */
package com.garledex.app.pay.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseDialog;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.widget.edit.PasswordEditText;

import java.util.HashMap;

public class SecurityPasswordDialog extends AppBaseDialog {

	@BindView(R.id.text_title)
	TextView mTitleText;
	@BindView(R.id.text_money)
	TextView mPriceText;
	@BindView(R.id.password_edit_text)
	PasswordEditText mPasswordEditText;

	private SecurityPasswordCallBack mCallBack = null;

	public SecurityPasswordDialog(Context context) {
		super(context, 1);
	}

	@Override
	public void setDialogWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void setActions() {
		// Fires only when the field reports it is full; the dialog itself does not check the
		// length.
		mPasswordEditText.setOnPasswordFullListener(new PasswordEditText.PasswordFullListener() {
			@Override
			public void passwordFull(String psd) {
				if(mCallBack != null){
					mCallBack.onPasswordInputed(psd);
				}
			}
		});
		// Input type 0 is InputType.TYPE_NULL. Digits arrive only through the keypad clicks
		// handled in onViewClick.
		mPasswordEditText.setInputType(0);
	}

	/**
	 * Uses the bound views, so call it only after the dialog's content is set up.
	 */
	public void setTitleAndMoney(String title,String money){
		mTitleText.setText(title);
		mPriceText.setText(money);
	}

	public void setSecurityPasswordCallBack(SecurityPasswordCallBack callBack){
		mCallBack = callBack;
	}

	@OnClick({R.id.img_close,R.id.layout_1,R.id.layout_2,R.id.layout_3,R.id.layout_4,R.id.layout_5,R.id.layout_6,R.id.layout_7,R.id.layout_8,R.id.layout_9,R.id.layout_0,R.id.layout_remove,R.id.text_forget})
	public void onViewClick(View v){
		switch (v.getId()){
			case R.id.layout_remove:
				removePwdChar();
				break;
			case R.id.layout_0:
				addPwdChar(0);
				break;
			case R.id.layout_1:
				addPwdChar(1);
				break;
			case R.id.layout_2:
				addPwdChar(2);
				break;
			case R.id.layout_3:
				addPwdChar(3);
				break;
			case R.id.layout_4:
				addPwdChar(4);
				break;
			case R.id.layout_5:
				addPwdChar(5);
				break;
			case R.id.layout_6:
				addPwdChar(6);
				break;
			case R.id.layout_7:
				addPwdChar(7);
				break;
			case R.id.layout_8:
				addPwdChar(8);
				break;
			case R.id.layout_9:
				addPwdChar(9);
				break;
			case R.id.text_forget:
				// With no cards, the user goes to the set-password page with type 2; otherwise to
				// the card list page. The dialog closes in both cases.
				if(WZApplication.getInstance().getLoginUserInfo().cardNum == 0){
					HashMap<String, Object> data = new HashMap<>();
					data.put("type", 2);
					PageUtils.go2Page(mContext, "main/pay_setpaypwd", data);
				}else{
					PageUtils.go2Page(mContext, "main/pay_forgetpaypwd_banklist");
				}
				dismiss();
				break;
			case R.id.img_close:
				dismiss();
				break;
		}
	}

	private void addPwdChar(int num){
		// The digit becomes a one-character string, e.g. 7 becomes "7".
		mPasswordEditText.addPassword(""+num);
	}

	private void removePwdChar(){
		mPasswordEditText.deleteLastPassword();
	}

	@Override
	public void onSystemBack() {
		dismiss();
	}

	@Override
	public int getContentViewResId() {
		return R.layout.dialog_withdraw_password;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		// Cleared before the base dismiss, so the next show starts with an empty field.
		mPasswordEditText.deleteAllPassword();
		super.dismiss();
	}

	public interface SecurityPasswordCallBack{
		void onPasswordInputed(String password);
	}
}
