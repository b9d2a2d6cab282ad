/*
 * Inflates layout_openautograb into OpenAutoGrabView and connects it to the base class:
 * onViewChanged binds layout_tips and attaches click handlers that call btn_agree and btn_cancel.
 * The constructors register this view with its own notifier; onFinishInflate inflates once and
 * fires it. build calls onFinishInflate immediately, so layout_tips exists before init runs, which
 * init needs to avoid a null layout_tips.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garledex.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenAutoGrabView_
        extends OpenAutoGrabView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs from both build and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OpenAutoGrabView_(Context context) {
        super(context);
        init_();
    }

    public OpenAutoGrabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OpenAutoGrabView build(Context context) {
        OpenAutoGrabView_ instance = new OpenAutoGrabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_openautograb, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its private notifier, then restores the previous static one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the requested type must match the view found.
        return (T) findViewById(id);
    }

    public static OpenAutoGrabView build(Context context, AttributeSet attrs) {
        OpenAutoGrabView_ instance = new OpenAutoGrabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_tips = hasViews.internalFindViewById(R.id.layout_tips);
        View view_btn_agree = hasViews.internalFindViewById(R.id.btn_agree);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        // If the layout lacks a button id, that button simply gets no handler instead of causing a
        // failure.
        if (view_btn_agree != null) {
            view_btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the base class method, which forwards to the listener if one is set.
                    OpenAutoGrabView_.this.btn_agree();
                }
            });
        }
        if (view_btn_cancel != null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenAutoGrabView_.this.btn_cancel();
                }
            });
        }
    }

}
