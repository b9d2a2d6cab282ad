/*
 * Callback invoked when a requested permission has been granted.
 */
package com.wz.viphrm.frame.base.view.permission.callback;

public interface SinglePermissionCallBack {
    /**
     * 权限给予成功的回调
     */
    void onSuccess();
}
