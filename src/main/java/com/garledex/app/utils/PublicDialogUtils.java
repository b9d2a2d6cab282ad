/*
 * Shows app alert dialogs through one shared instance that keeps at most one PublicAlertDialog in
 * its field. Every show method follows the same steps. It dismisses and drops the previous dialog,
 * builds a new one from a layout and the dialog style, and sets the title only when it is not
 * empty. It then sets the message, button texts and listeners, stops touches outside from closing
 * the dialog, and shows it. Variants differ in layout resource, the fourth constructor argument
 * (false for the single-button methods, true for the rest), button styling, and whether
 * setCancelable is called. dismissDialog closes whatever dialog the field holds.
 */
package com.garledex.app.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.View;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.StringUtils;

public class PublicDialogUtils {
    /**
     * Lazily created shared instance; volatile together with the synchronized getter, so every
     * thread sees the same object.
     */
    private static volatile PublicDialogUtils publicDialogUtils;
    /**
     * The dialog most recently built by a show method; each show call replaces it, so this class
     * drives one dialog at a time.
     */
    private PublicAlertDialog publicAlertDialog;

    /**
     * Synchronized, so two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized PublicDialogUtils getInstance() {
        if (publicDialogUtils == null)
            publicDialogUtils = new PublicDialogUtils();
        return publicDialogUtils;
    }

    /**
     * 单按钮
     * @param title
     * @param message
     * @param activity
     * @param text
     */
    public void showOneButtonAlertDialog(String title, String message, final FragmentActivity activity, String text , final boolean isFinishActivity) {
        // Closing the old dialog before replacing the reference keeps it from staying on screen
        // with no reference left in this class to dismiss it.
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, false);
        // An empty title is skipped, leaving whatever title the layout already shows.
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setConfirmButtonText(text);
        // The confirm button closes the dialog and, when isFinishActivity is true, also finishes
        // the activity passed in; both parameters are final so this listener can use them.
        publicAlertDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicAlertDialog.dismiss();
                if(isFinishActivity){
                    activity.finish();
                }
            }
        });
        // Touches outside the dialog do not close it; this overload never calls setCancelable, so
        // back-key handling keeps its default.
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }
    /**
     * Same single-button dialog, but the caller's listener is set as given; unlike the
     * FragmentActivity overload, no dismiss call is added, so closing is left to that listener or
     * to dismissDialog.
     */
    public void showOneButtonAlertDialog(String title, String message, Activity activity, String text, View.OnClickListener onClickListener) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, false);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setConfirmButtonText(text);
        publicAlertDialog.setConfirmListener(onClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * Adds canBack, which is handed to setCancelable after the other settings; the two overloads
     * above never call setCancelable.
     */
    public void showOneButtonAlertDialog(String title, String message, Activity activity, String text, View.OnClickListener onClickListener,boolean canBack) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, false);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setConfirmButtonText(text);
        publicAlertDialog.setConfirmListener(onClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.setCancelable(canBack);
        publicAlertDialog.show();
    }
    /**
     * Same as the canBack overload, but it inflates the smaller-text layout and takes a
     * FragmentActivity.
     */
    public void showOneButtonAlertDialogSmallTextsize(String title, String message, FragmentActivity activity, String text, View.OnClickListener onClickListener, boolean canBack) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert_smaltextsize, R.style.dialog, false);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setConfirmButtonText(text);
        publicAlertDialog.setConfirmListener(onClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.setCancelable(canBack);
        publicAlertDialog.show();
    }


    /**
     * 双按钮
     * @param title
     * @param message
     * @param activity
     * @param leftText
     * @param leftColor
     * @param rightText
     * @param rightColor
     * @param onLeftClickListener
     * @param onRightClickListener
     */
    public void showTwoButtonAlertDialog(String title, String message, Activity activity, String leftText, int leftColor, String rightText, int rightColor, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // Two-button dialog: each button gets its text, a colour value and its own listener;
        // neither listener is wrapped with a dismiss call.
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButtonText(leftText, leftColor);
        publicAlertDialog.setRightButtonText(rightText, rightColor);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        publicAlertDialog.setRightButtonListener(onRightClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }
    /**
     * Like showTwoButtonAlertDialog, but setLeftButton and setRightButton also take a background
     * value for each button.
     */
    public void showTwoButtonBaseAlertDialog(String title, String message, Activity activity, String leftText, int leftTextColor,int leftbg, String rightText, int rightTextColor, int rightBg,View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButton(leftText, leftTextColor,leftbg);
        publicAlertDialog.setRightButton(rightText, rightTextColor,rightBg);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        publicAlertDialog.setRightButtonListener(onRightClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * 提示窗
     * @param title
     * @param message
     * @param activity
     * @param leftText
     * @param leftColor
     * @param rightText
     * @param rightColor
     * @param onLeftClickListener
     * @param onRightClickListener
     */
    public void showTipDialog(String title, String message, Activity activity, String leftText, int leftColor, String rightText, int rightColor, View.OnClickListener onLeftClickListener,View.OnClickListener onRightClickListener) {
        // Same steps as the two-button dialog; only the tips layout differs.
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_tips_alert, R.style.dialog, true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButtonText(leftText, leftColor);
        publicAlertDialog.setRightButtonText(rightText, rightColor);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        publicAlertDialog.setRightButtonListener(onRightClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * Same as showTipDialog except that it inflates the ask layout.
     */
    public void showAskDialog(String title, String message, Activity activity, String leftText, int leftColor, String rightText, int rightColor, View.OnClickListener onLeftClickListener,View.OnClickListener onRightClickListener) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_ask_alert, R.style.dialog, true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButtonText(leftText, leftColor);
        publicAlertDialog.setRightButtonText(rightText, rightColor);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        publicAlertDialog.setRightButtonListener(onRightClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * 提交意见窗
     */
    public interface InputSubmitListener{
        /**
         * Receives the text typed into the input dialog when its right button is pressed.
         */
        void submit(String message);
    }
    public void showTwoButtonInputAlertDialog(String title, String message, Activity activity, String leftText, String rightText,  View.OnClickListener onLeftClickListener, final InputSubmitListener submitListener) {
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        // Uses the input layout and the five-argument constructor with an extra true flag; both
        // button texts are set with colour 0.
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_input_text, R.style.dialog, true,true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButtonText(leftText, 0);
        publicAlertDialog.setRightButtonText(rightText, 0);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        // The right button does not dismiss the dialog. When clicked, it reads editText from the
        // dialog the field holds at that moment and hands the string to submitListener, which is
        // left to close the dialog if needed.
        publicAlertDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String me = publicAlertDialog.editText.getText().toString();
                submitListener.submit(me);
            }
        });
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * 双按钮
     * @param title
     * @param message
     * @param activity
     * @param leftText
     * @param leftColor
     * @param rightText
     * @param rightColor
     * @param onLeftClickListener
     * @param onRightClickListener
     */
    public void showTwoButtonAlertDialog(String title, Spanned message, Activity activity, String leftText, int leftColor, String rightText, int rightColor, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        // A Spanned message keeps its text styling; otherwise this matches the String overload
        // step for step.
        if (publicAlertDialog != null) {
            dismissDialog();
            publicAlertDialog = null;
        }
        publicAlertDialog = new PublicAlertDialog(activity, R.layout.dialog_publicalert, R.style.dialog, true);
        if (!StringUtils.isEmpty(title)) {
            publicAlertDialog.setDialogTitle(title);
        }
        publicAlertDialog.setMessage(message);
        publicAlertDialog.setLeftButtonText(leftText, leftColor);
        publicAlertDialog.setRightButtonText(rightText, rightColor);
        publicAlertDialog.setLeftButtonListener(onLeftClickListener);
        publicAlertDialog.setRightButtonListener(onRightClickListener);
        publicAlertDialog.setCanceledOnTouchOutside(false);
        publicAlertDialog.show();
    }

    /**
     * Shortcut that passes 0 for both button colours to the full String overload.
     */
    public void showTwoButtonAlertDialog(String title, String message, Activity activity, String leftText, String rightText, View.OnClickListener onLeftClickListener, View.OnClickListener onRightClickListener) {
        showTwoButtonAlertDialog(title, message, activity, leftText, 0, rightText, 0, onLeftClickListener, onRightClickListener);
    }

    /**
     * Does nothing when no dialog exists or it is not showing; the reference is kept, and a later
     * show call clears it.
     */
    public void dismissDialog() {
        if (publicAlertDialog != null && publicAlertDialog.isShowing()) {
            // Any exception thrown by dismiss is swallowed, so the show methods that call this
            // first still go on to build the new dialog.
            try {
                publicAlertDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }


}
