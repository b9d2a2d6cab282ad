/*
 * Builds a bottom sheet that offers up to three pending steps, each with a button, plus an exit
 * row. The constructor inflates the layout, stretches the window to the full screen width at the
 * bottom, and routes every click through one shared listener. setCheckState decides which step
 * rows appear and how each button is drawn. Button taps report a fixed index to the caller's
 * SelectMissionListener, and the exit row reports onClear and then closes the dialog.
 */
package com.garledex.app.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class HomeRequireDialog extends Dialog {
    /**
     * Set once in the constructor; the exit branch checks it for null before calling onClear.
     */
    SelectMissionListener mListener = null;

    private String TAG = "ceshi";
    private final Button buttonAuth;
    private final Button buttonSign;
    private final Button buttonAuto;
    private RelativeLayout rlauth;
    private RelativeLayout rlsign;
    private RelativeLayout rlauto;
    private RelativeLayout rlexit;

    /**
     * onSelect receives 0 for the auth button, 1 for sign and 2 for auto; onClear fires only from
     * the exit row.
     */
    public interface SelectMissionListener {
        void onSelect(int index);

        void onClear();
    }

    public HomeRequireDialog(@NonNull Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);

        mListener = listener;

        setContentView(R.layout.dialog_home_require);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width combined with bottom gravity makes the window span the bottom edge,
        // and it can be cancelled by back or by an outside tap.
        wl.width = (int) ScreenUtil.getInstance().getScreenWidth(context);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_animation_bottom);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        buttonAuth = (Button) this.findViewById(R.id.bt_auth);
        buttonSign = (Button) this.findViewById(R.id.bt_sign);
        buttonAuto = (Button) this.findViewById(R.id.bt_auto);
        rlauth = (RelativeLayout) this.findViewById(R.id.rl_auth);
        rlsign = (RelativeLayout) this.findViewById(R.id.rl_sign);
        rlauto = (RelativeLayout) this.findViewById(R.id.rl_auto);
        rlexit = (RelativeLayout) this.findViewById(R.id.rl_exit);

        // Only the three buttons and the exit row get the listener, so taps on the auth, sign and
        // auto rows outside their buttons do nothing.
        buttonAuth.setOnClickListener(mOnClickListener);
        buttonSign.setOnClickListener(mOnClickListener);
        buttonAuto.setOnClickListener(mOnClickListener);
        rlexit.setOnClickListener(mOnClickListener);
    }


    /**
     * Each flag shows its row when true and removes it with GONE when false. The auth button
     * always gets the activation background, and later buttons get it only when no earlier flag is
     * true. Example: (false, true, true) shows the sign and auto rows, and sign gets the
     * activation background. With (true, true, true), all rows show, sign gets unclick, and auto's
     * background is left as it was.
     */
    public void setCheckState(boolean true_name, boolean sign_contract, boolean pay_reliance) {
        if (!true_name) {
            rlauth.setVisibility(View.GONE);
        } else {
            rlauth.setVisibility(View.VISIBLE);
            buttonAuth.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
        }
        if (!sign_contract) {
            rlsign.setVisibility(View.GONE);
        } else {
            rlsign.setVisibility(View.VISIBLE);
            if (!true_name) {
                buttonSign.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
            } else {
                buttonSign.setBackgroundResource(R.mipmap.unclick);
            }
        }
        if (!pay_reliance) {
            rlauto.setVisibility(View.GONE);
        } else {
            rlauto.setVisibility(View.VISIBLE);
            // Auto's background is changed only while sign_contract is false; otherwise it keeps
            // whatever was set before.
            if (!sign_contract) {
                if (!true_name) {
                    buttonAuto.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                } else {
                    buttonAuto.setBackgroundResource(R.mipmap.unclick);
                }
            }

        }
    }

    public void dissmissDialog() {
        this.dismiss();
    }

    public boolean isShowingDialog() {
        return this.isShowing();
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_exit:
                    if (mListener != null) {
                        mListener.onClear();
                    }
                    // Closes the dialog even when no listener was supplied.
                    HomeRequireDialog.this.dismiss();
                    break;
                case R.id.bt_auth:
                    // The index is reported only when ButtonUtils.isFastDoubleClick() returns
                    // false, and the dialog stays open.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(0);
                    }
                    break;
                case R.id.bt_sign:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(1);
                    }
                    break;

                case R.id.bt_auto:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
