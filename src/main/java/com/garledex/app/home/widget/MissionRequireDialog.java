/*
 * Builds a bottom sheet listing up to five task steps (auth, sign, pay, member, bind card), each a
 * row with a button and a hint text. The constructor looks up every view and routes all button
 * taps through one shared listener. setCheckState restyles finished steps, decides which rows are
 * visible, and fills the hint texts. Taps report a fixed index to SelectMissionListener; the
 * bind-card tap also opens a web page through PageUtils and closes the dialog.
 */
package com.garledex.app.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

import java.util.HashMap;

public class MissionRequireDialog extends Dialog {
    SelectMissionListener mListener = null;

    private String TAG = "ceshi";
    private final Button buttonAuth;
    private final Button buttonSign;
    private final Button buttonPay;
    private RelativeLayout rlpay;
    private RelativeLayout rlmember;
    private RelativeLayout rlauth;
    private RelativeLayout rlsign;
    private ImageView mCancleBtn;
    /**
     * Kept only so the bind-card tap can pass it to PageUtils.go2Page.
     */
    private Context context;
    private final TextView payState;
    private final TextView insure;
    private final TextView authHint;
    private final TextView signHint;
    private final Button buttonmember;
    private RelativeLayout rlBindCard;
    private final Button btBindCard;
    private final TextView bindCardHint;

    /**
     * onSelect receives 0 auth, 1 sign, 2 pay, 3 member and 4 bind card; onClear comes from the
     * cancel icon.
     */
    public interface SelectMissionListener {
        void onSelect(int index);

        void onClear();
    }

    public MissionRequireDialog(@NonNull Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        mListener = listener;

        setContentView(R.layout.dialog_mission_require);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) ScreenUtil.getInstance().getScreenWidth(context);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_animation_bottom);

        this.setCanceledOnTouchOutside(true);

        mCancleBtn = (ImageView) this.findViewById(R.id.btn_cancle);
        buttonAuth = (Button) this.findViewById(R.id.bt_auth);
        buttonSign = (Button) this.findViewById(R.id.bt_sign);
        buttonPay = (Button) this.findViewById(R.id.bt_pay);
        btBindCard = (Button) this.findViewById(R.id.bt_bind_card);
        payState = (TextView) this.findViewById(R.id.tv_pay_state);
        insure = (TextView) this.findViewById(R.id.insure_hint);
        authHint = (TextView) this.findViewById(R.id.auth_hint);
        signHint = (TextView) this.findViewById(R.id.sign_hint);
        bindCardHint = (TextView) this.findViewById(R.id.tv_bind_card_hint);
        buttonmember = (Button) this.findViewById(R.id.bt_pay_member);
        rlpay = (RelativeLayout) this.findViewById(R.id.rl_pay);
        rlmember = (RelativeLayout) this.findViewById(R.id.rl_memberservice);
        rlauth = (RelativeLayout) this.findViewById(R.id.rl_auth);
        rlsign = (RelativeLayout) this.findViewById(R.id.rl_sign);
        rlBindCard = (RelativeLayout) this.findViewById(R.id.rl_bind_card);
        // The rows themselves get no listener; only the cancel icon and the five buttons react to
        // taps.
        mCancleBtn.setOnClickListener(mOnClickListener);
        buttonAuth.setOnClickListener(mOnClickListener);
        buttonSign.setOnClickListener(mOnClickListener);
        buttonPay.setOnClickListener(mOnClickListener);
        buttonmember.setOnClickListener(mOnClickListener);
        btBindCard.setOnClickListener(mOnClickListener);
    }


    /**
     * @param pay_membership_state 已经支付==true 没有支付 = false
     */
    public void setCheckState(boolean true_name, boolean sign_contract, boolean pay_reliance, boolean bindBank,
                              boolean pay_membership_state, String memberStatus, boolean driverMemberButton,
                              boolean show, OldMemory oldMemory, String insureContent, String authContent,
                              String signContent, String bindCard, boolean confirm) {
        // With show true, each true flag turns its button into a disabled, green-text "done"
        // button and makes its row visible. Rows whose flag is false keep their current visibility
        // unless oldMemory is set.
        if (show) {
            if (true_name) {
                buttonAuth.setText("已认证");
                buttonAuth.setTextColor(Color.parseColor("#7ED321"));
                buttonAuth.setBackgroundResource(R.drawable.green_mission_dialog);
                // A disabled Button does not deliver clicks, so a finished step can no longer
                // report its index.
                buttonAuth.setEnabled(false);
                rlauth.setVisibility(View.VISIBLE);
            }
            if (sign_contract) {
                buttonSign.setText("已签约");
                buttonSign.setTextColor(Color.parseColor("#7ED321"));
                buttonSign.setBackgroundResource(R.drawable.green_mission_dialog);
                buttonSign.setEnabled(false);
                rlsign.setVisibility(View.GONE);
                rlsign.setVisibility(View.VISIBLE);
            }
            if (pay_reliance) {
                buttonPay.setText("已缴纳");
                buttonPay.setTextColor(Color.parseColor("#7ED321"));
                buttonPay.setBackgroundResource(R.drawable.green_mission_dialog);
                buttonPay.setEnabled(false);
                rlpay.setVisibility(View.VISIBLE);
            }
            if (pay_membership_state) {
                buttonmember.setText("已支付");
                buttonmember.setTextColor(Color.parseColor("#7ED321"));
                buttonmember.setBackgroundResource(R.drawable.green_mission_dialog);
                buttonmember.setEnabled(false);
                rlmember.setVisibility(View.VISIBLE);
            }
            if (bindBank) {
                btBindCard.setText("已绑卡");
                btBindCard.setTextColor(Color.parseColor("#7ED321"));
                btBindCard.setBackgroundResource(R.drawable.green_mission_dialog);
                btBindCard.setEnabled(false);
                rlBindCard.setVisibility(View.VISIBLE);
            }
            // When oldMemory is non-null, this block runs after the restyling and overrides its
            // visibility: finished steps are hidden and pending ones shown. Example: true_name
            // true and sign_contract false leaves auth GONE and sign VISIBLE.
            if (oldMemory != null) {
                if (true_name) {
                    rlauth.setVisibility(View.GONE);
                } else {
                    rlauth.setVisibility(View.VISIBLE);
                }
                if (sign_contract) {
                    rlsign.setVisibility(View.GONE);
                } else {
                    rlsign.setVisibility(View.VISIBLE);
                }
                if (pay_reliance) {
                    rlpay.setVisibility(View.GONE);
                } else {
                    rlpay.setVisibility(View.VISIBLE);
                }

                if (pay_membership_state) {
                    rlmember.setVisibility(View.GONE);
                } else {
                    rlmember.setVisibility(View.VISIBLE);
                }
                if (bindBank) {
                    rlBindCard.setVisibility(View.GONE);
                } else {
                    rlBindCard.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (true_name) {
                rlauth.setVisibility(View.GONE);
            } else {
                rlauth.setVisibility(View.VISIBLE);
            }
            if (sign_contract) {
                rlsign.setVisibility(View.GONE);
            } else {
                rlsign.setVisibility(View.VISIBLE);
            }
            if (pay_reliance) {
                rlpay.setVisibility(View.GONE);
            } else {
                rlpay.setVisibility(View.VISIBLE);
            }

            if (pay_membership_state) {
                rlmember.setVisibility(View.GONE);
            } else {
                rlmember.setVisibility(View.VISIBLE);
            }
            if (bindBank) {
                rlBindCard.setVisibility(View.GONE);
            } else {
                rlBindCard.setVisibility(View.VISIBLE);
            }

        }


        // This runs after both branches, so driverMemberButton true forces the member row visible
        // even when an earlier step hid it, while hiding only its button.
        if (driverMemberButton) {
            buttonmember.setVisibility(View.GONE);
            rlmember.setVisibility(View.VISIBLE);
        } else {
            buttonmember.setVisibility(View.VISIBLE);
        }
        // It is applied after the restyling above, so a confirm call replaces even the paid label
        // on the member button.
        if (confirm) {
            buttonmember.setText("确认并接单");
        }
        insure.setText(insureContent);
        authHint.setText(authContent);
        signHint.setText(signContent);
        // A null status is turned into an empty string, which clears the pay-state text.
        if (memberStatus == null) {
            memberStatus = "";
        }
        payState.setText(memberStatus);
        // A null or empty bindCard leaves the hint text that the layout or an earlier call put
        // there.
        if (!TextUtils.isEmpty(bindCard)) {
            bindCardHint.setText(bindCard);
        }
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Unlike the other entries, this one does not dismiss; closing is left to the
                // listener or to an outside tap.
                case R.id.btn_cancle:
                    if (mListener != null) {
                        mListener.onClear();
                    }
                    break;
                case R.id.bt_auth:
                    // Each button reports its index only when isFastDoubleClick() returns false,
                    // and the dialog stays open.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(0);
                    }
                    break;
                case R.id.bt_sign:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(1);
                    }
                    break;

                case R.id.bt_pay:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(2);
                    }
                    break;
                case R.id.bt_pay_member:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        mListener.onSelect(3);
                    }
                    break;
                case R.id.bt_bind_card:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // The listener is notified first, then the web page route opens with a url
                        // and an empty close parameter, and finally the dialog is dismissed.
                        mListener.onSelect(4);
                        HashMap map = new HashMap();
                        map.put("url", "https://cdn.example/addcard");
                        map.put("close", "");
                        PageUtils.go2Page(context, "main/web_webpage", map);
                        MissionRequireDialog.this.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
