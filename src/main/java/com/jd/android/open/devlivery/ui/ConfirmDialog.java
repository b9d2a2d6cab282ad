/*
 * Non-cancelable yes/no dialog. The text given to the constructor is shown in onCreate, and each
 * of the two buttons reports to a DialogInterface.OnClickListener before the dialog cancels
 * itself. show and dismiss do nothing while the host Activity is finishing, so no window operation
 * runs on a closing screen.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;

/**
 * 说明：确认弹出对话框类
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only once, in initViews, when the dialog is first created.
     */
    private String content;
    private DialogInterface.OnClickListener listener;

    public ConfirmDialog(Context context, String content
            , DialogInterface.OnClickListener listener) {
        super(context, R.style.jddelivery_DialogStyle);
        this.content = content;
        this.listener = listener;
    }

    // 初始化控件
    private void initViews() {
        TextView contentTv = (TextView) findViewById(R.id.jddelivery_dialog_content_tv);
        TextView cancelButton = (TextView) findViewById(R.id.jddelivery_dialog_cancel_btn);
        TextView confirmButton = (TextView) findViewById(R.id.jddelivery_dialog_confirm_btn);

        contentTv.setText(content);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // If the Activity is already finishing, the dialog is never shown and the listener will
        // never be called.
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
            // The cancel button reports BUTTON_NEGATIVE and the confirm button BUTTON_POSITIVE.
            if (v.getId() == R.id.jddelivery_dialog_cancel_btn) {
                listener.onClick(this, Dialog.BUTTON_NEGATIVE);
            } else if (v.getId() == R.id.jddelivery_dialog_confirm_btn) {
                listener.onClick(this, Dialog.BUTTON_POSITIVE);
            }
        }
        // Cancel happens after the listener returns, so the listener may still read the dialog.
        // With a null listener the buttons just close it.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_confirm);
        // The dialog can be left only through its two buttons.
        setCancelable(false);
        initViews();
    }
}
