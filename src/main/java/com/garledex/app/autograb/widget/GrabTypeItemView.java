/*
 * One text item in the scene row of AutoGrabTypeView; setItemName writes the given name into
 * tv_item.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseViewGroup;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Build through GrabTypeItemView_.build so tv_item is bound before setItemName; otherwise tv_item
 * is null.
 */
@EViewGroup(R.layout.layout_grabitem)
public class GrabTypeItemView extends AppBaseViewGroup {

    @ViewById
    TextView tv_item;

    public GrabTypeItemView(Context context) {
        super(context);
    }

    public GrabTypeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemName(String name){
        tv_item.setText(name);
    }
}
