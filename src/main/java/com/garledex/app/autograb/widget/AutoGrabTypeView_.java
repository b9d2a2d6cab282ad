/*
 * Concrete subclass that inflates layout_autograbtype and fills the @ViewById fields of
 * AutoGrabTypeView. The constructors register this view with its own notifier; onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged to look up wly_lyt_warp and
 * tv_key. build calls onFinishInflate at once, so views made in code are ready before setTypeView.
 */
package com.garledex.app.autograb.widget;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garledex.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoGrabTypeView_
        extends AutoGrabTypeView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout being inflated twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public AutoGrabTypeView_(Context context) {
        super(context);
        init_();
    }

    public AutoGrabTypeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AutoGrabTypeView build(Context context) {
        AutoGrabTypeView_ instance = new AutoGrabTypeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this view makes the layout's views its children, so their ids can be
            // found with findViewById.
            inflate(getContext(), R.layout.layout_autograbtype, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the static notifier in and back out registers this instance only with its own
        // notifier and leaves the previous one untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type must match the view with that id.
        return (T) findViewById(id);
    }

    public static AutoGrabTypeView build(Context context, AttributeSet attrs) {
        AutoGrabTypeView_ instance = new AutoGrabTypeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wly_lyt_warp = hasViews.internalFindViewById(R.id.wly_lyt_warp);
        tv_key = hasViews.internalFindViewById(R.id.tv_key);
    }

}
