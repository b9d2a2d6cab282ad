/*
 * Shows a non-cancelable confirmation dialog with a message, a list of package numbers and one
 * confirm button. The constructor stores the message and listener. onCreate inflates the layout
 * and binds them in initViews, and addPackageItems appends one row per string to the list
 * container. A tap on the confirm button reports BUTTON_POSITIVE to the listener and then cancels
 * the dialog. show and dismiss do nothing while the host Activity is finishing.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;

import java.util.List;

/**
 * 说明：作废商品确认显示框
 */

public class CancelPackageDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String content;
    private DialogInterface.OnClickListener listener;

    /**
     * Container that addPackageItems fills. It is null until onCreate has run, so rows can only be
     * added after show().
     */
    private LinearLayout packageList;

    public CancelPackageDialog(Context context, String content
            , DialogInterface.OnClickListener listener) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    // 初始化控件
    private void initViews() {
        TextView contentTv = (TextView) findViewById(R.id.jddelivery_dialog_cancel_package_content_tv);
        TextView confirmButton = (TextView) findViewById(R.id.jddelivery_dialog_cancel_package_confirm_btn);
        packageList = (LinearLayout) findViewById(R.id.jddelivery_dialog_cancel_package_data_ll);

        contentTv.setText(content);
        confirmButton.setOnClickListener(this);
    }

    // 添加显示的运单条目
    public void addPackageItems(List<String> packages) {
        View view;
        TextView packageNoTv;
        // Rows are appended and never cleared: two calls with the same list show every number
        // twice, and an empty list adds nothing.
        for (int index = 0; index < packages.size(); index++) {
            // Inflating with a null parent means layout parameters on the item's root are not
            // applied, so the container uses its own defaults.
            view = LayoutInflater.from(context).inflate(R.layout.jddelivery_cancel_package_item, null);
            packageNoTv = (TextView) view.findViewById(R.id.jddelivery_cancel_package_tv);

            packageNoTv.setText(packages.get(index));
            packageList.addView(view);
        }
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        // Showing or removing a window for a finishing Activity can fail with a window token
        // error, so both calls are skipped then.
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
            if (v.getId() == R.id.jddelivery_dialog_cancel_package_confirm_btn) {
                listener.onClick(this, Dialog.BUTTON_POSITIVE);
            }
        }
        // Runs for any click, after the listener, so the dialog closes even when no listener is
        // set.
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_cancel_package);
        // The back key and outside taps do not close the dialog; the confirm button is the only
        // way out.
        setCancelable(false);
        initViews();
    }
}
