/*
 * Subclass that does TurnOnTipsView's inflation and view lookup through AndroidAnnotations'
 * notifier. Each constructor registers this instance with its own notifier. onFinishInflate then
 * inflates the layout once and fires that notifier, whose callback onViewChanged fills tv_tips.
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

public final class TurnOnTipsView_ extends TurnOnTipsView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TurnOnTipsView_(Context context) {
        super(context);
        init_();
    }

    public TurnOnTipsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * An instance made with new is not inflated from XML, so onFinishInflate is called here to
     * attach the layout and bind tv_tips.
     */
    public static TurnOnTipsView build(Context context) {
        TurnOnTipsView_ instance = new TurnOnTipsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs once, even though onFinishInflate can be reached from both XML inflation
        // and build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_turnon_tips, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static TurnOnTipsView build(Context context, AttributeSet attrs) {
        TurnOnTipsView_ instance = new TurnOnTipsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_tips = ((TextView) hasViews.internalFindViewById(R.id.tv_tips));
    }
}
