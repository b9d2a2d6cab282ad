/*
 * Opt-in panel for auto-grab: init fills layout_tips with one TurnOnTipsView per tip string, and
 * the agree and cancel buttons forward to the listener. Layout inflation and click binding come
 * from OpenAutoGrabView_, so instances should be built with OpenAutoGrabView_.build.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseViewGroup;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_openautograb)
public class OpenAutoGrabView extends AppBaseViewGroup {

    @ViewById
    LinearLayout layout_tips;

    /**
     * Optional; with no listener set, both buttons do nothing.
     */
    private OnOpenAutoGrabClickListener onOpenAutoGrabClickListener;

    public OpenAutoGrabView(Context context) {
        super(context);
    }

    @Click
    void btn_agree(){
        if(null != onOpenAutoGrabClickListener){
            onOpenAutoGrabClickListener.onAgree();
        }
    }

    @Click
    void btn_cancel(){
        if(null != onOpenAutoGrabClickListener){
            onOpenAutoGrabClickListener.onDismiss();
        }
    }


    public void init(List<String> tips){
        // Clears earlier tips so a second init call replaces them; an empty list leaves no tips,
        // and a null list throws.
        layout_tips.removeAllViews();
        for(int i = 0; i< tips.size(); i++){
            TurnOnTipsView tipsView = TurnOnTipsView_.build(context);
            tipsView.setTips(tips.get(i));
            layout_tips.addView(tipsView);
        }
    }

    public OpenAutoGrabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnOpenAutoGrabClickListener getOnOpenAutoGrabClickListener() {
        return onOpenAutoGrabClickListener;
    }

    public void setOnOpenAutoGrabClickListener(OnOpenAutoGrabClickListener onOpenAutoGrabClickListener) {
        this.onOpenAutoGrabClickListener = onOpenAutoGrabClickListener;
    }

    /**
     * onDismiss is the cancel button's callback. The panel does not close itself, so the listener
     * must close it, for example through AutoGrabDialog.setDismiss.
     */
    public interface OnOpenAutoGrabClickListener{
        void onAgree();
        void onDismiss();
    }
}
