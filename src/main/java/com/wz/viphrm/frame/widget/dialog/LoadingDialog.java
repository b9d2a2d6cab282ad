/*
 * Small wrap-content loading dialog whose title text can be changed. BaseDialog drives it through
 * the setDialogWindow, getContentViewResId, initViews and setActions hooks this class fills in.
 */
package com.wz.viphrm.frame.widget.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.BaseDialog;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialog {

    private TextView mTitleText;

    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId, 0);
    }

    /**
     * mTitleText is set only in initViews, so this works only after that hook has run.
     */
    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    @Override
    public void setDialogWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        // Taps outside leave the dialog open; onSystemBack below dismisses it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void setActions() {
    }

    @Override
    public void onSystemBack() {
        dismiss();
    }

}
