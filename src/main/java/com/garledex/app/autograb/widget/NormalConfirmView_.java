/*
 * Inflates layoout_normalconfirm into NormalConfirmView once, either from build or from the
 * framework's onFinishInflate. The view binds no fields or clicks, so it does not implement
 * OnViewChangedListener, and init_ registers nothing: it only swaps the static notifier in and
 * back.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garledex.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NormalConfirmView_
        extends NormalConfirmView
        implements HasViews {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public NormalConfirmView_(Context context) {
        super(context);
        init_();
    }

    public NormalConfirmView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NormalConfirmView build(Context context) {
        NormalConfirmView_ instance = new NormalConfirmView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layoout_normalconfirm, this);
            // No listener is registered, so this notification reaches nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Puts back the earlier static notifier so other views are unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NormalConfirmView build(Context context, AttributeSet attrs) {
        NormalConfirmView_ instance = new NormalConfirmView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
