/*
 * Shows a small centred dialog with one text button; tapping it notifies the listener and then
 * closes the dialog. Its width is a fixed share of the screen and its height follows its content.
 * An outside tap also closes it, without calling the listener.
 */
package com.garledex.app.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class MissionGoneDialog extends Dialog {

    SelectMissionListener mListener = null;
    private TextView mBtnText;

    public interface SelectMissionListener {
        void onSelect();
    }

    public MissionGoneDialog(Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_mission_gone);
        mListener = listener;

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 62% of the screen, truncated to an int; for example, a 1080 px wide screen
        // gives 669 px.
        wl.width = (int) (ScreenUtil.getInstance().getScreenWidth(context) * 0.62f);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_animation_center);
        this.setCanceledOnTouchOutside(true);

        mBtnText = (TextView) this.findViewById(R.id.text_btn);
        mBtnText.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_btn:
                    // The callback runs before dismiss, and both are skipped when
                    // isFastDoubleClick() returns true.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect();
                        MissionGoneDialog.this.dismiss();
                    }
                    break;
            }
        }
    };
}
