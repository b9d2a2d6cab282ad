package com.garledex.app.money.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garledex.app.money.fragment.RewardFragment;

import java.util.List;

/**
 * Each page of the reward screen is the RewardFragment at the same index in the given list; the
 * titles come from SlidingTabLayout.setViewPager.
 */
public class RewardAdapter extends FragmentPagerAdapter {
    private List<RewardFragment> fragments;

    public RewardAdapter(FragmentManager fm, List<RewardFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
