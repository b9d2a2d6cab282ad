/*
 * Same wiring as AutoGrabTypeView_, for layout_grabitem: the constructors register this view with
 * a private notifier, onFinishInflate inflates once and notifies, and onViewChanged binds tv_item.
 * build runs onFinishInflate straight away, which lets AutoGrabTypeView call setItemName on a view
 * created in code.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garledex.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabTypeItemView_
        extends GrabTypeItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so a later framework call to onFinishInflate does not add the
     * layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public GrabTypeItemView_(Context context) {
        super(context);
        init_();
    }

    public GrabTypeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GrabTypeItemView build(Context context) {
        GrabTypeItemView_ instance = new GrabTypeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_grabitem, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes only to this instance's notifier; the previous static notifier is put
        // back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static GrabTypeItemView build(Context context, AttributeSet attrs) {
        GrabTypeItemView_ instance = new GrabTypeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tv_item stays null if the layout has no view with that id.
        tv_item = hasViews.internalFindViewById(R.id.tv_item);
    }

}
