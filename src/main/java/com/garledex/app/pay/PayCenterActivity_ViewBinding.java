/*
 * Binds the annotated view fields of PayCenterActivity to views found under a root view, and
 * routes clicks on five views to its onViewClick through DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses every step:
 * it clears the fields, removes the click listeners and drops the stored views, and it can run
 * only once.
 */
package com.garledex.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class PayCenterActivity_ViewBinding implements Unbinder {
    private PayCenterActivity target;

    /**
     * The five clickable views are held so that unbind can remove their listeners.
     */
    private View viewNoCardLayout;

    private View viewPayBtn;

    private View viewJd;

    private View viewClickBank;

    private View viewChooseCard;

    @UiThread
    public PayCenterActivity_ViewBinding(PayCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCenterActivity_ViewBinding(final PayCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or has the
        // wrong type.
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mMoneyText'", TextView.class);
        target.mMoneyDscText = Utils.findRequiredViewAsType(source, R.id.text_money_text, "field 'mMoneyDscText'", TextView.class);
        target.mJDCheckImg = Utils.findRequiredViewAsType(source, R.id.jd_img_check, "field 'mJDCheckImg'", ImageView.class);
        target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'mBankLayout'", RelativeLayout.class);
        target.mBankCheckImg = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'mBankCheckImg'", ImageView.class);
        target.mBankImg = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mBankImg'", ImageView.class);
        target.mBankMsgText = Utils.findRequiredViewAsType(source, R.id.text_bank_msg, "field 'mBankMsgText'", TextView.class);
        // layout_nocard and btn_pay are both fields and click targets, so each view is found once
        // and then cast to its field type.
        view = Utils.findRequiredView(source, R.id.layout_nocard, "field 'mNoCardLayout' and method 'onViewClick'");
        target.mNoCardLayout = Utils.castView(view, R.id.layout_nocard, "field 'mNoCardLayout'", RelativeLayout.class);
        viewNoCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onViewClick'");
        target.mPayBtn = Utils.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
        viewPayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // layout_jd, layout_click_bank and view_choicecard have no field and are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.layout_jd, "method 'onViewClick'");
        viewJd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_click_bank, "method 'onViewClick'");
        viewClickBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_choicecard, "method 'onViewClick'");
        viewChooseCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCenterActivity target = this.target;
        // The target is cleared before anything else, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyText = null;
        target.mMoneyDscText = null;
        target.mJDCheckImg = null;
        target.mBankLayout = null;
        target.mBankCheckImg = null;
        target.mBankImg = null;
        target.mBankMsgText = null;
        target.mNoCardLayout = null;
        target.mPayBtn = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        viewNoCardLayout.setOnClickListener(null);
        viewNoCardLayout = null;
        viewPayBtn.setOnClickListener(null);
        viewPayBtn = null;
        viewJd.setOnClickListener(null);
        viewJd = null;
        viewClickBank.setOnClickListener(null);
        viewClickBank = null;
        viewChooseCard.setOnClickListener(null);
        viewChooseCard = null;
    }
}
