/*
 * Static confirm content whose layout, layoout_normalconfirm, is inflated by NormalConfirmView_;
 * it has no fields or behaviour of its own.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseViewGroup;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.layoout_normalconfirm)
public class NormalConfirmView extends AppBaseViewGroup {

    public NormalConfirmView(Context context) {
        super(context);
    }

    public NormalConfirmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
