/*
 * Bottom-anchored, non-cancelable action sheet offering resend, reject and cancel. onCreate sets
 * the layout, then initViews moves the window to the bottom and routes all three views to the
 * shared onClick. onClick turns the clicked view into BUTTON_POSITIVE (resend), BUTTON_NEGATIVE
 * (reject) or BUTTON_NEUTRAL (cancel) for the listener and then cancels the dialog. show and
 * dismiss are skipped while the host Activity is finishing.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;

/**
 * 说明：重新操作对话框
 */

public class CannotOperateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogInterface.OnClickListener listener;

    public CannotOperateDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
        this.listener = listener;
    }

    // 初始化控件
    private void initViews() {
        // getWindow is usable here because initViews runs from onCreate after setContentView.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置对话框位于底部

        LinearLayout resend = (LinearLayout) findViewById(R.id.jddelivery_dialog_cannot_resend_ll);
        LinearLayout noReceive = (LinearLayout) findViewById(R.id.jddelivery_dialog_cannot_reject_ll);
        TextView cancel = (TextView) findViewById(R.id.jddelivery_dialog_cannot_cancel_ll);

        resend.setOnClickListener(this);
        noReceive.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        // Skipped while the Activity finishes, so closing a finishing screen does not touch its
        // window.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.jddelivery_dialog_cannot_resend_ll) {
                listener.onClick(this, Dialog.BUTTON_POSITIVE);
            } else if (v.getId() == R.id.jddelivery_dialog_cannot_reject_ll) {
                listener.onClick(this, Dialog.BUTTON_NEGATIVE);
            } else if (v.getId() == R.id.jddelivery_dialog_cannot_cancel_ll) {
                listener.onClick(this, Dialog.BUTTON_NEUTRAL);
            }
        }
        // Closes the sheet after every click, including when no listener is set.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_cannot);
        // Only the three options close the sheet; the back key and outside taps are ignored.
        setCancelable(false);
        initViews();
    }
}
