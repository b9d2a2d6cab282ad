/*
 * Connects AuthenticationFragment's two input fields and submit button to its layout, and routes
 * clicks on the button and the online-call text to onViewClick. The two clickable views are kept
 * in fields so that unbind can remove their listeners as well as null the fragment's fields.
 * Calling unbind a second time throws.
 */
package com.garledex.app.user.v.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class AuthenticationFragment_ViewBinding implements Unbinder {
    private AuthenticationFragment target;

    private View authButtonView;
    private View onlineCallView;

    @UiThread
    public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
        this.target = target;

        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEdit'", EditText.class);
        target.mIdCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_iccode, "field 'mIdCodeEdit'", EditText.class);
        // Looked up once as a plain View, so the same object serves both as the typed mButton
        // field and as the click source.
        View mButton = Utils.findRequiredView(source, R.id.btn_authertication, "field 'mButton' and method 'onViewClick'");
        target.mButton = Utils.castView(mButton, R.id.btn_authertication, "field 'mButton'", Button.class);
        authButtonView = mButton;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not trigger onViewClick twice.
        mButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

        onlineCallView = Utils.findRequiredView(source, R.id.text_onlinecall, "method 'onViewClick'");
        onlineCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEdit = null;
        target.mIdCodeEdit = null;
        target.mButton = null;

        authButtonView.setOnClickListener(null);
        authButtonView = null;
        onlineCallView.setOnClickListener(null);
        onlineCallView = null;
    }
}
