/*
 * Supplies a tab's title and the drawable resource ids of its selected and unselected icons.
 */
package com.garledex.app.home.widget.tablayout;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
