/*
 * Wires the change and forget views of a SelectPwdActivity to its onViewClicked method through
 * debounced click listeners, and later detaches them. The constructor looks up both views, keeps
 * them in fields and sets their listeners. unbind must run exactly once afterwards to clear those
 * listeners and the activity reference.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class SelectPwdActivity_ViewBinding implements Unbinder {
    private SelectPwdActivity target;

    private View view2131296400;
    private View view2131296491;

    @UiThread
    public SelectPwdActivity_ViewBinding(SelectPwdActivity target) {
        // Uses the window's decor view as the search root, so both ids must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPwdActivity_ViewBinding(final SelectPwdActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming onViewClicked if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of doing nothing, and the check runs before anything is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
    }
}
