/*
 * Dialog shown when the platform reward cap has been reached. The constructor sets up the window,
 * finds the views and wires both buttons to one click listener. setData then fills the texts from
 * a ProcessMissionRes. Each button calls its listener method and dismisses the dialog, with a
 * guard against rapid double taps.
 */
package com.garledex.app.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.wz.viphrm.frame.tools.ButtonUtils;

/**
 * 平台奖励已达上限的提示（接单返回700），用法同RedDialog：iv_ok查看任务，goLook查看奖励
 */
public class RedUpperLimitDialog extends Dialog {

    /**
     * Set in the constructor and called from the click handler on every accepted tap.
     */
    SelectMissionListener mListener = null;

    private TextView text_two;
    private ImageView iv_ok;
    private TextView commissionText;
    private TextView commissionTextDay;
    private TextView goLook;
    private TextView commissionTips;

    public interface SelectMissionListener {
        void onSelect();

        void goLook();

    }

    public RedUpperLimitDialog(Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.pop_red_upper_limit);
        mListener = listener;
        Window window = this.getWindow();
        // The window wraps its content and is centered, with the centered dialog animation.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_animation_center);
        // Touching outside cancels the dialog without calling either listener method.
        this.setCanceledOnTouchOutside(true);
        text_two = (TextView) this.findViewById(R.id.text_two);
        goLook = (TextView) this.findViewById(R.id.goLook);
        iv_ok = (ImageView) this.findViewById(R.id.iv_ok);
        commissionText = (TextView) this.findViewById(R.id.commission_text);
        commissionTextDay = (TextView) this.findViewById(R.id.commission_text_day);
        commissionTips = (TextView) this.findViewById(R.id.commission_tips);
        // Both buttons share one listener, which tells them apart by view id.
        iv_ok.setOnClickListener(mOnClickListener);
        goLook.setOnClickListener(mOnClickListener);
    }

    /**
     * msg是服务端的上限提示文字，hints前两条和rule同RedDialog
     */
    public void setData(ProcessMissionRes json) {
        text_two.setText(json.msg);
        // If fewer than two hints arrive, both commission texts keep whatever the layout shows.
        if (json.hints != null && json.hints.size() >= 2) {
            commissionText.setText(json.hints.get(0));
            commissionTextDay.setText(json.hints.get(1));
        }
        commissionTips.setText(json.rule);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_ok:
                    // A tap that ButtonUtils counts as a fast repeat is ignored; otherwise the
                    // listener runs before the dialog is dismissed.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect();
                        RedUpperLimitDialog.this.dismiss();
                    }
                    break;
                case R.id.goLook:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // goLook follows the same guard and order as the confirm button.
                        mListener.goLook();
                        RedUpperLimitDialog.this.dismiss();
                    }
                    break;
            }
        }
    };
}
