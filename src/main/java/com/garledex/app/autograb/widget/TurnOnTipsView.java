/*
 * Custom view group that inflates layout_turnon_tips and offers one setter for the text of its
 * tv_tips label.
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

@EViewGroup(R.layout.layout_turnon_tips)
public class TurnOnTipsView extends AppBaseViewGroup {

    public TurnOnTipsView(Context context) {
        super(context);
    }

    public TurnOnTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @ViewById
    TextView tv_tips;

    /**
     * tv_tips is set only after inflation, by TurnOnTipsView_.onViewChanged, so call this on an
     * instance from TurnOnTipsView_.build or from XML inflation.
     */
    public void setTips(String tips){
        tv_tips.setText(tips);
    }

}
