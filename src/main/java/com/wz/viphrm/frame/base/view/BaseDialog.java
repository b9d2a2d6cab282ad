/*
 * Base dialog whose constructor sets the content layout, positions the window by dialogType, lets
 * the subclass adjust the window, binds ButterKnife, and runs initViews and setActions.
 * TYPE_CENTER and TYPE_BOTTOM choose the gravity and window animation; any other value keeps the
 * theme's defaults. The first back key-down is routed to the subclass's onSystemBack.
 */
package com.wz.viphrm.frame.base.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.wz.viphrm.frame.R;

public abstract class BaseDialog extends Dialog implements IBaseView {
    public Context mContext;
    /**
     * 展示在屏幕中间，单个按钮，或两个按钮的dialog
     */
    public static final int TYPE_CENTER = 0;
    /**
     * 底部弹框
     */
    public static final int TYPE_BOTTOM = 1;

    public BaseDialog(@NonNull Context context, int dialogType) {
        // Uses the shared R.style.dialog theme.
        this(context, R.style.dialog, dialogType);
    }

    public BaseDialog(@NonNull Context context, int themeResId, int dialogType) {
        super(context, themeResId);
        mContext = context;
        //init contentView
        int contentLayoutId = getContentViewResId();
        // These subclass hooks run during construction, before the subclass's own field
        // initializers, so they must not rely on initialized subclass fields.
        setContentView(contentLayoutId);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // show at center
        switch (dialogType) {
            case TYPE_CENTER:
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.dialog_animation_center);
                break;
            case TYPE_BOTTOM:
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.dialog_animation_bottom);
                break;
            default:
                break;
        }
        //设置Dialog
        setDialogWindow();
        //butterKnife
        ButterKnife.bind(this);
        //Do Java Code
        initViews();
        setActions();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the first key-down of a back press triggers onSystemBack; repeats go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onSystemBack();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 子类实现window属性
     */
    public abstract void setDialogWindow();

    /**
     * 子类实现返回逻辑
     */
    public abstract void onSystemBack();

    @Override
    public void recovery() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onLogout(String msg) {
        // Logout closes the dialog, while the loading methods above do nothing.
        dismiss();
    }
}
