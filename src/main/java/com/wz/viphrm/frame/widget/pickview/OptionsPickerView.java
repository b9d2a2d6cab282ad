/*
 * Single-wheel choice dialog that opens at the bottom of the screen. setPicker fills the wheel and
 * show opens the dialog; Submit reports the wheel's current index, and both Submit and Cancel
 * close the dialog. The dialog comes from TimePickerView.createDialog, so both pickers share
 * window placement and animation. Every way of closing reaches the optional dismiss listener.
 */
package com.wz.viphrm.frame.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.widget.pickview.adapter.ArrayWheelAdapter;
import com.wz.viphrm.frame.widget.pickview.lib.WheelView;
import com.wz.viphrm.frame.widget.pickview.listener.OnDismissListener;

import java.util.ArrayList;

/**
 * 底部弹出的单列选项选择器
 */
public class OptionsPickerView implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        /**
         * The callback has three indexes, but this picker has one wheel, so option2 and options3
         * always arrive as 0.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private Dialog mDialog;
    private WheelView wv_option1;
    private OnOptionsSelectListener optionsSelectListener;
    private OnDismissListener mDismissListener;

    public OptionsPickerView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        wv_option1 = (WheelView) contentView.findViewById(R.id.options1);
        mDialog = TimePickerView.createDialog(context, contentView);
        // Relays every dismissal, including back-press or outside touch if the dialog style allows
        // them.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Replacing the adapter resets the wheel to the first item, so call setSelectOptions after
     * this.
     */
    public void setPicker(ArrayList<String> optionsItems) {
        wv_option1.setAdapter(new ArrayWheelAdapter<>(optionsItems));
    }

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1) {
        // Out-of-range indexes are clamped by the wheel to the first or last item.
        wv_option1.setCurrentItem(option1);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setOptDismissListener(OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wv_option1.getCurrentItem(), 0, 0);
        }
        // Both buttons close the dialog; Cancel only skips the callback.
        dismiss();
    }
}
