/*
 * Looks up the fragment's home-screen views in an inflated layout, stores them in the fragment's
 * fields, and routes clicks on two image views to the fragment's onViewClicked. The constructor
 * does all of the binding at once. unbind undoes it: it clears every field the constructor set and
 * detaches both click listeners, so that neither the fragment nor the listeners keep holding the
 * views. The object holds the fragment in target from construction until unbind, and unbind may
 * run only once.
 */
package com.garledex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.garledex.app.home.widget.HoverScrollView;
import com.garledex.app.home.widget.MyRecycleView;
import com.garledex.app.home.widget.banner.BannerView;
import com.garledex.app.home.widget.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The two clickable views are kept here as well as in the fragment's fields, so unbind can
     * still reach them to remove their listeners after it has cleared those fields.
     */
    private View atuoHintView;
    private View autoView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class stops binding with an
        // exception whose message names the field from the quoted text.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.hoverScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'hoverScrollView'", HoverScrollView.class);
        target.mNormalBanner = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mNormalBanner'", BannerView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'mRecyclerview'", MyRecycleView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabs'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
        target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
        View view;
        view = Utils.findRequiredView(source, R.id.atuo_hint, "field 'atuo_hint' and method 'onViewClicked'");
        target.atuo_hint = Utils.castView(view, R.id.atuo_hint, "field 'atuo_hint'", ImageView.class);
        atuoHintView = view;
        // The debouncing listener collapses rapid repeated clicks into one call. Both views share
        // the fragment's onViewClicked, which receives the clicked view so it can tell the two
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto, "field 'auto' and method 'onViewClicked'");
        target.auto = Utils.castView(view, R.id.auto, "field 'auto'", ImageView.class);
        autoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.hoverScrollView = null;
        target.mNormalBanner = null;
        target.mRecyclerview = null;
        target.tabs = null;
        target.viewPager = null;
        target.tvWatch = null;
        target.blankView = null;
        target.atuo_hint = null;
        target.auto = null;

        atuoHintView.setOnClickListener(null);
        atuoHintView = null;
        autoView.setOnClickListener(null);
        autoView = null;
    }
}
