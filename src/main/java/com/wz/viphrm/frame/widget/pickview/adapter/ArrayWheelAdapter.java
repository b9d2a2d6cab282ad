/*
 * Serves a list to a wheel by index. The list is held by reference, so later changes to it show up
 * in both the count and the items.
 */
package com.wz.viphrm.frame.widget.pickview.adapter;

import java.util.List;

/**
 * 列表数据
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }
}
