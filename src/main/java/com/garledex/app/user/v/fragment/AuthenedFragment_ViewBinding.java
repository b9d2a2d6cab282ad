/*
 * Connects AuthenedFragment's two text fields to the views in its inflated layout and clears them
 * again on unbind. The constructor does the lookup, and unbind may run only once.
 */
package com.garledex.app.user.v.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class AuthenedFragment_ViewBinding implements Unbinder {
    private AuthenedFragment target;

    @UiThread
    public AuthenedFragment_ViewBinding(AuthenedFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the required lookup throw, so the layout
        // must hold both ids as TextViews.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
        target.mIDCardText = Utils.findRequiredViewAsType(source, R.id.text_idcode, "field 'mIDCardText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameText = null;
        target.mIDCardText = null;
    }
}
