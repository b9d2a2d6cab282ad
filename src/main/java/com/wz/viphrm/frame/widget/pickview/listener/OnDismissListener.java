/*
 * Argument-free callback that OptionsPickerView and TimePickerView invoke from their dialog's own
 * dismiss handler.
 */
package com.wz.viphrm.frame.widget.pickview.listener;

/**
 * 选择器关闭回调（确定、取消或点外部关闭都会回调）
 */
public interface OnDismissListener {
    void onDismiss();
}
