/*
 * Callback pair that passes a listener the position of a newly selected tab or of a tab selected
 * again.
 */
package com.garledex.app.home.widget.tablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
