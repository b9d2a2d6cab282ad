/*
 * Shows the platform reward screen: a sliding tab strip over a ViewPager holding four
 * RewardFragment pages, one for each title in mTitles. The layout comes from getContentViewResId.
 * initViews sets up the status bar and header, finds the tab strip and the pager by id in that
 * layout, builds the pages and links the strip to the pager. setActions and recovery do nothing
 * here.
 */
package com.garledex.app.money.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.home.widget.tablayout.SlidingTabLayout;
import com.garledex.app.mission.fragment.MissionItemFragment;
import com.garledex.app.money.adapter.RewardAdapter;
import com.garledex.app.money.fragment.RewardFragment;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.List;

@IRouter("main/reward")
public class RewardActivity extends AppBaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewpager;
    List<RewardFragment> mFragment = new ArrayList<>();
    private int mTable = -1;
    RewardAdapter adapter;
    private MissionItemFragment m;
    /**
     * Titles are paired with pages by index, so their order must match the newInstance arguments 0
     * to 3 used in initViews.
     */
    private final String[] mTitles = {"全部", "未到账", "已到账", "已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {//入口函数
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("平台奖励");
        tabLayout = (SlidingTabLayout) this.findViewById(R.id.tab);
        viewpager = (ViewPager) this.findViewById(R.id.viewpager);

        // Each page is created with its own index, 0 to 3, and tab i shows page i in the order
        // they are added to mFragment.
        RewardFragment mFragment0 = RewardFragment.newInstance(0);
        mFragment.add(mFragment0);
        RewardFragment mFragment1 = RewardFragment.newInstance(1);
        mFragment.add(mFragment1);
        RewardFragment mFragment2 = RewardFragment.newInstance(2);
        mFragment.add(mFragment2);
        RewardFragment mFragment3 = RewardFragment.newInstance(3);
        mFragment.add(mFragment3);
        // mFragmentManager is inherited from the base activity.
        adapter = new RewardAdapter(mFragmentManager, mFragment);
        viewpager.setAdapter(adapter);
        // A limit of 4 is more than the three other pages that exist, so every page stays alive
        // and switching tabs does not recreate any fragment.
        viewpager.setOffscreenPageLimit(4);
        // Called after the adapter is set, passing one title for each of the four pages.
        tabLayout.setViewPager(viewpager, mTitles);
    }

    @Override
    public void setActions() {
    }

    @Override
    public void recovery() {
    }

}
