/*
 * Displays a centered, one-button message dialog sized to 72% of the screen width. setData fills
 * the message and the button label, and tapping the button dismisses the dialog. Outside touches
 * do not close it.
 */
package com.garledex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class TipsDialog extends Dialog {
    private TextView mMsgText;
    private TextView textBtn;

    public TipsDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_tips);
        Window windows = this.getWindow();
        WindowManager.LayoutParams attr = windows.getAttributes();
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 1080-pixel-wide screen gives 777.6, which the int cast truncates to 777.
        attr.width = (int) (ScreenUtil.getInstance().getScreenWidth(context) * 0.72f);
        attr.gravity = Gravity.CENTER;
        windows.setAttributes(attr);
        windows.setWindowAnimations(R.style.dialog_animation_center);//动画样式
        setCanceledOnTouchOutside(false);

        mMsgText = (TextView) findViewById(R.id.text_msg);
        textBtn = (TextView) findViewById(R.id.text_btn);
        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String msg, String btnText) {
        mMsgText.setText(msg);
        // A null or empty msg hides the message view; setData never makes it visible again, so a
        // reused dialog keeps it hidden.
        if (TextUtils.isEmpty(msg)) {
            mMsgText.setVisibility(View.GONE);
        }
        textBtn.setText(btnText);
    }
}
