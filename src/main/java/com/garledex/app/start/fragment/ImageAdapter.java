/*
 * Supplies the intro pager with the ImageFragment at each index of the given list, and the page
 * count is that list's size. The list must be non-null, since getCount reads its size with no
 * check.
 */
package com.garledex.app.start.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 介绍页图片适配器，每页一个 ImageFragment
 */
public class ImageAdapter extends FragmentPagerAdapter {
    private List<ImageFragment> fragments;

    public ImageAdapter(FragmentManager fm, List<ImageFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
