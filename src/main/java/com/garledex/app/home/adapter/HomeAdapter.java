/*
 * Supplies a ViewPager with a caller-built list of HomeItemFragment pages and the titles set
 * through setTabTitle. getItem returns the fragment at each position. The same fragment also
 * serves as that page's over-scroll controller.
 */
package com.garledex.app.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.garledex.app.home.fragment.HomeItemFragment;
import com.garledex.app.home.widget.HoverScrollView;

import java.util.List;

public class HomeAdapter extends FragmentPagerAdapter{
    private List<HomeItemFragment> fragments;//每个Fragment对应一个Page
    private FragmentManager fm;
    Context mContext;
    private List<String> tabTitle;

    public void setTabTitle(List<String> tabTitle) {
        this.tabTitle = tabTitle;
    }

    public HomeAdapter(FragmentManager fm, Context context, List<HomeItemFragment> fragments) {
        super(fm);
        this.mContext = context;
        this.fm = fm;
        this.fragments = fragments; //ViewPager绑定的Fragment
    }

    @Override
    public Fragment getItem(int position) {
        HomeItemFragment fragment = fragments.get(position);

        // A fragment that is already added gets one more add transaction under the tag
        // "order"+position, committed even after state has been saved.
        if(fragment.isAdded()){
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment,"order"+position);
            ft.commitAllowingStateLoss();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * The fragment is returned with no cast, so HomeItemFragment must implement
     * OverScrollController.
     */
    public HoverScrollView.OverScrollController getOverScrollController(int position) {
        return fragments.get(position);
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // setTabTitle must be called first, with at least getCount() entries; otherwise this
        // lookup fails.
        return tabTitle.get(position);
    }
}
