/*
 * Connects CheckPhoneActivity's six annotated fields to views inside a root view and routes clicks
 * on the two buttons to onViewClick. The constructor looks up each view by id and type and keeps
 * the two button views, so their listeners can be removed later. unbind then clears the target
 * reference, every bound field and both listeners.
 */
package com.garledex.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

/***
 * PageName CheckPhoneActivity_ViewBinding
 * Package com.garledex.app.pay
 ***/
public class CheckPhoneActivity_ViewBinding implements Unbinder {
    private CheckPhoneActivity target;

    private View view2131296371;
    private View view2131296379;

    @UiThread
    public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
        // When only the activity is given, its window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
        this.target = target;

        View view;
        // These required lookups throw if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTipsText'", TextView.class);
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
        target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
        view2131296371 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on either
        // button reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onViewClick'");
        target.mPayBtn = Utils.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mDemoTipsText = Utils.findRequiredViewAsType(source, R.id.text_check_card_phone_tips, "field 'mDemoTipsText'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_demo, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPhoneActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsText = null;
        target.mCodeEdit = null;
        target.mGetCodeBtn = null;
        target.mPayBtn = null;
        target.mDemoTipsText = null;
        target.mImageView = null;

        // Listeners are removed from the stored button views so they no longer reference the
        // activity.
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
    }
}
