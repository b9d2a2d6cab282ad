/*
 * Hooks that BaseActivity and BaseDialog implement: content layout id, setup, cleanup, the loading
 * indicator and logout handling.
 */
package com.wz.viphrm.frame.base.view;

public interface IBaseView {

    //加载布局
    int getContentViewResId();

    void initViews();

    void setActions();

    void recovery();

    void showLoading();

    void showLoading(String msg);

    void dismissLoading();

    void onLogout(String msg);

}
