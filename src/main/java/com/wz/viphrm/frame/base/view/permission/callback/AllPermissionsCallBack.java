/*
 * Callback invoked once the user has answered every requested permission.
 */
package com.wz.viphrm.frame.base.view.permission.callback;

public interface AllPermissionsCallBack {
    /**
     * 全部权限用户都选择完毕的回调
     */
    void allHasChoiced();
}
