package com.garledex.app.mission.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garledex.app.mission.fragment.MissionItemFragment;

import java.util.List;

/**
 * Each page of the mission tab is the MissionItemFragment at the same index in the given list;
 * the titles come from SlidingTabLayout.setViewPager.
 */
public class MissionListInAdapter extends FragmentPagerAdapter {
    private List<MissionItemFragment> fragments;

    public MissionListInAdapter(FragmentManager fm, List<MissionItemFragment> fragments) {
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
