/*
 * Feeds a tabbed pager from two parallel lists given at construction, with the fragments as pages
 * and the strings as tab titles. The same index is used in both lists. getItem hands back the
 * fragment already in the list instead of creating a new one. The lists are held by reference, so
 * getCount reflects their current size.
 */
package com.jd.android.open.devlivery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jd.android.open.devlivery.fragment.JDDeliveryCommonFragment;

import java.util.ArrayList;

public class JDTabPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String>       titles;
    private ArrayList<JDDeliveryCommonFragment> fragments;

    public JDTabPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<JDDeliveryCommonFragment>
            fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the fragment list.
     */
    public JDDeliveryCommonFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. A titles list shorter than that makes
        // getPageTitle throw for the missing positions.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
