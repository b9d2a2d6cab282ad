/*
 * Presents the integers from minValue to maxValue inclusive as wheel items, computed from the
 * index rather than stored.
 */
package com.wz.viphrm.frame.widget.pickview.adapter;

/**
 * 连续整数 minValue..maxValue
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Out-of-range indexes yield 0.
        return 0;
    }
}
