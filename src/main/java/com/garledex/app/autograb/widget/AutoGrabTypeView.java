/*
 * Shows one scene from the open-auto-grab response: its key as a label and each of its values as a
 * GrabTypeItemView in a wrapping row. setTypeView rebuilds the children on every call, so it can
 * be called again with new data.
 */
package com.garledex.app.autograb.widget;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseViewGroup;
import com.garledex.app.autograb.bean.OpenAutoGrabResponse;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated and the fields bound by the AutoGrabTypeView_ subclass, so instances come
 * from AutoGrabTypeView_.build.
 */
@EViewGroup(R.layout.layout_autograbtype)
public class AutoGrabTypeView extends AppBaseViewGroup {

    @ViewById
    WrapLayout wly_lyt_warp;
    @ViewById
    TextView tv_key;

    public AutoGrabTypeView(Context context) {
        super(context);
    }

    public AutoGrabTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeView(OpenAutoGrabResponse.ScenesBean scenesBean){
        tv_key.setText(scenesBean.getKey());
        // Removing old children first stops repeated calls from stacking items; an empty value
        // list leaves the row empty.
        wly_lyt_warp.removeAllViews();
        for(int i =0; i<scenesBean.getValues().size();i++){
            GrabTypeItemView itemView = GrabTypeItemView_.build(context);
            // Each value is cast to String, so every entry must be a string.
            itemView.setItemName((String) scenesBean.getValues().get(i));
            wly_lyt_warp.addView(itemView);
        }
    }
}
