/*
 * Notice dialog with a message and one confirm button; the confirm tap reports BUTTON_POSITIVE to
 * the listener and then cancels the dialog. Unlike the other dialogs here it is cancelable, so the
 * back key or an outside tap closes it without calling this listener. show is skipped while the
 * Activity is finishing, and dismiss only once the Activity is destroyed.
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
 * 说明：订单已揽收提示对话框
 */

public class ReceivedDialog extends Dialog implements View.OnClickListener {

    private String content;
    private DialogInterface.OnClickListener listener;

    public ReceivedDialog(Context context, String content
            , DialogInterface.OnClickListener listener) {
        super(context, R.style.jddelivery_DialogStyle);
        this.content = content;
        this.listener = listener;
    }

    // 初始化控件
    private void initViews() {
        TextView contentTv = (TextView) findViewById(R.id.jddelivery_dialog_received_content_tv);
        TextView confirmButton = (TextView) findViewById(R.id.jddelivery_dialog_received_confirm_btn);

        contentTv.setText(content);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        // Skips dismiss only once the Activity has been destroyed.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        Context context = getContext();
        // A finishing Activity never shows it, so the listener is never reached.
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
            if (v.getId() == R.id.jddelivery_dialog_received_confirm_btn) {
                listener.onClick(this, Dialog.BUTTON_POSITIVE);
            }
        }
        // Runs after any click, so the dialog closes even when no listener is set.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_received);
        // The back key and outside taps also close it, through cancel, without reporting to the
        // listener.
        setCancelable(true);
        initViews();
    }
}
