/*
 * Self-contained dialog with a title, a message and two buttons, built fully in its constructor
 * and filled by setData. Button clicks optionally dismiss and then report to a
 * TwoBtnDialogListener. The back key reports onBack and may be blocked by backClose. setCenter
 * must be called before setData, since the center flag is only read there.
 */
package com.wz.viphrm.frame.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class TwoBtnDialog extends Dialog {

    TextView mTitleText;
    TextView mMsgText;
    TextView mLeftBtnText;
    TextView mRightBtnText;
    TwoBtnDialogListener mListener = null;
    private boolean backClose = true;
    private boolean clickDismiss = true;
    private boolean center;

    /**
     * Both button callbacks are required; onBack is optional and defaults to doing nothing.
     */
    public abstract static class TwoBtnDialogListener {
        public abstract void onLeftBtnClick();

        public abstract void onRightBtnClick();

        public void onBack() {

        }
    }

    public TwoBtnDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_twobtn);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Width is 72% of screen width, truncated: a 1080 px screen gives 777 px, and the height
        // wraps the content.
        params.width = (int) (ScreenUtil.getInstance().getScreenWidth(context) * 0.72f);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_center);
        // Touching outside cancels the dialog without calling any listener method, unlike the back
        // key.
        setCanceledOnTouchOutside(true);
        mTitleText = (TextView) findViewById(R.id.text_title);
        mMsgText = (TextView) findViewById(R.id.text_msg);
        mLeftBtnText = (TextView) findViewById(R.id.text_btn_left);
        mRightBtnText = (TextView) findViewById(R.id.text_btn_right);
        mLeftBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener call. With no listener set, the click only
                // dismisses, or does nothing if clickDismiss is false.
                if (clickDismiss) dismiss();
                if (mListener != null) mListener.onLeftBtnClick();
            }
        });
        mRightBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDismiss) dismiss();
                if (mListener != null) mListener.onRightBtnClick();
            }
        });
    }

    public void setData(String title, String msg, String leftBtn, String rightBtn, TwoBtnDialogListener listener) {
        // Center gravity is applied only when the flag is set; a later call with center false does
        // not restore the original gravity.
        if (center) {
            mTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
            mMsgText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        mTitleText.setText(title);
        mMsgText.setText(msg);
        // Empty text hides its view with GONE, and nothing here makes it visible again, so a
        // dialog reused with new text keeps a view hidden by an earlier empty value.
        if (TextUtils.isEmpty(msg)) mMsgText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) mTitleText.setVisibility(View.GONE);
        mLeftBtnText.setText(leftBtn);
        mRightBtnText.setText(rightBtn);
        this.mListener = listener;
    }

    public void setData(String title, String msg, String leftBtn, String leftColor, String rightBtn, String rightColor, TwoBtnDialogListener listener) {
        if (center) {
            mTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
            mMsgText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        mTitleText.setText(title);
        mMsgText.setText(msg);
        if (TextUtils.isEmpty(msg)) mMsgText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) mTitleText.setVisibility(View.GONE);
        mLeftBtnText.setText(leftBtn);
        // Colors go through Color.parseColor, which takes forms like #RRGGBB or #AARRGGBB and
        // throws IllegalArgumentException for an unknown string.
        mLeftBtnText.setTextColor(Color.parseColor(leftColor));
        mRightBtnText.setText(rightBtn);
        mRightBtnText.setTextColor(Color.parseColor(rightColor));
        this.mListener = listener;
    }

    /**
     * 是否点击返回键关闭
     */
    public void setBackClose(boolean backClose) {
        this.backClose = backClose;
    }

    /**
     * 是否点击后关闭弹窗
     */
    public void setClickDismiss(boolean clickDismiss) {
        this.clickDismiss = clickDismiss;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the first back event (repeat count 0) is handled here. onBack runs whatever
        // backClose is, and backClose decides whether the default back handling closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mListener != null) mListener.onBack();
            return backClose ? super.onKeyDown(keyCode, event) : true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read only by setData, so it takes effect on the next setData call.
     */
    public void setCenter(boolean center) {
        this.center = center;
    }
}
