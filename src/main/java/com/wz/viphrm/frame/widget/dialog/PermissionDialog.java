/*
 * Base for a dialog that shows a message and one button which hands off to toSettingPage, a step
 * each subclass supplies. It fills BaseDialog's hooks for window sizing, layout, view lookup and
 * click wiring, and its onSystemBack does nothing.
 */
package com.wz.viphrm.frame.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.BaseDialog;
import com.wz.viphrm.frame.tools.ScreenUtil;

public abstract class PermissionDialog extends BaseDialog {

    private TextView mMsgText;
    private TextView mBtnText;

    public PermissionDialog(Context context) {
        super(context, 1);
    }

    @Override
    public void setDialogWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 96% of screen width, truncated: a 1080 px screen gives 1036 px.
        lp.width = (int) (ScreenUtil.getInstance().getScreenWidth(mContext) * 0.96f);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initViews() {
        mMsgText = (TextView) findViewById(R.id.text_msg);
        mBtnText = (TextView) findViewById(R.id.text_btn);
    }

    @Override
    public void setActions() {

        mBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss this dialog; closing it, if wanted, is left to
                // toSettingPage.
                toSettingPage();
            }
        });

    }

    /**
     * Requires initViews to have run, since mMsgText is assigned there.
     */
    public void setMsg(String msg) {
        mMsgText.setText(msg);
    }

    public abstract void toSettingPage();

    @Override
    public void onSystemBack() {

    }

}
