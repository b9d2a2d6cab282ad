/*
 * Receives the new adapter index after a touch gesture moves WheelView to a different item.
 */
package com.wz.viphrm.frame.widget.pickview.listener;

/**
 * 滚轮选中项变化回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
