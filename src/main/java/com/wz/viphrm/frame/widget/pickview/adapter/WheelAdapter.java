/*
 * Data source for WheelView: an item count and the item at each index, drawn through
 * String.valueOf.
 */
package com.wz.viphrm.frame.widget.pickview.adapter;

/**
 * 滚轮数据
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
