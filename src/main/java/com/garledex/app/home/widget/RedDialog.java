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
 * Shows a centred reward dialog sized to its content, filled by setData from a ProcessMissionRes.
 * Two actions, the ok image and the goLook text, each call their listener method and then close
 * the dialog. setData needs the views that the constructor looks up, so it must be called after
 * construction.
 */
public class RedDialog extends Dialog {

    SelectMissionListener mListener = null;

    private TextView text_two;
    private ImageView iv_ok;
    private TextView commissionText;
    private TextView commissionTextDay;
    private Context context;
    private TextView goLook;
    private TextView commissionTips;

    /**
     * onSelect comes from the ok image and goLook from the goLook text; dismissing by an outside
     * tap calls neither.
     */
    public interface SelectMissionListener {
        void onSelect();

        void goLook();

    }

    public RedDialog(Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.pop_red_hint);
        mListener = listener;
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT ;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_animation_center);
        this.setCanceledOnTouchOutside(true);
        text_two = (TextView) this.findViewById(R.id.text_two);
        goLook = (TextView) this.findViewById(R.id.goLook);
        iv_ok = (ImageView) this.findViewById(R.id.iv_ok);
        commissionText = (TextView) this.findViewById(R.id.commission_text);
        commissionTextDay = (TextView) this.findViewById(R.id.commission_text_day);
        commissionTips = (TextView) this.findViewById(R.id.commission_tips);
        iv_ok.setOnClickListener(mOnClickListener);
        goLook.setOnClickListener(mOnClickListener);
    }

    /**
     * json must be non-null, since its fields are read directly. The msg field is placed inside a
     * fixed sentence. The two commission lines are set only when hints holds at least two entries,
     * so with null or one entry they keep their previous text; extra entries beyond two are
     * ignored.
     */
    public void setData(ProcessMissionRes json) {
        text_two.setText("获得" + json.msg + "元的平台奖励");
        if (json.hints != null && json.hints.size() >= 2) {
            commissionText.setText(json.hints.get(0));
            commissionTextDay.setText(json.hints.get(1));
        }
        // The tips view may be absent from the layout, in which case the rule text is skipped.
        if (commissionTips != null) {
            commissionTips.setText(json.rule);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_ok:
                    // The callback runs before the dismiss, and both are skipped when
                    // isFastDoubleClick() returns true.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect();
                        RedDialog.this.dismiss();
                    }
                    break;
                case R.id.goLook:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.goLook();
                        RedDialog.this.dismiss();
                    }
                    break;
            }
        }
    };
}
