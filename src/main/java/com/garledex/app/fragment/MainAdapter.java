/*
 * Switches the activity's tab fragments in response to the bottom RadioGroup. The constructor adds
 * and shows the opening fragment. After that, checking a radio button makes onCheckedChanged find
 * its position, add or resume that fragment, and call showTab, which shows it, hides the rest and
 * records it in currentTab. The i-th radio child must stand for fragments.get(i), and the first
 * fragment has to be a HomeFragment, because showTab reports every switch to it.
 */
package com.garledex.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class MainAdapter implements RadioGroup.OnCheckedChangeListener {
    //Fragment的容器
    private List<Fragment> fragments;
    //Fragment容器的ID
    private int fragmentContentId;
    //底部的tab
    private RadioGroup rgs;
    private int fragmentContentIdH5;
    //记录当前fragment的下标
    public int currentTab = 0;
    //TabLayter外部监听
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    //FragmentLayout的Activity
    private MainActivity mBaseActivity;

    /**
     * MainAdapter的构造方法
     *
     * @param activity            ： FragmentLayout的Activity
     * @param fragments           ： Fragment的容器
     * @param fragmentContentId   ：Fragment容器的ID
     * @param rgs                 :底部的tab
     * @param selectedIndex：默认显示的子fragment
     */
    public MainAdapter(MainActivity activity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs, int selectedIndex) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.mBaseActivity = activity;
        this.fragmentContentId = fragmentContentId;
        //默认显示选中页
        FragmentTransaction ft = this.mBaseActivity.mFragmentManager.beginTransaction();
        // selectedIndex must be a valid position both in fragments and among the radio group's
        // children.
        ft.add(fragmentContentId, fragments.get(selectedIndex));
        ft.commitAllowingStateLoss();
        // The bottom bar starts on the same tab, before the listener is set.
        rgs.check(rgs.getChildAt(selectedIndex).getId());
        currentTab = selectedIndex;
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans every radio child for the checked id, and its position picks the fragment; for
        // example, the third button selects fragments.get(2).
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);
                // The outgoing fragment is paused and an already-added target is resumed by direct
                // calls. A target that has not yet been added is attached in ft, which is
                // committed after showTab's own transactions.
                getCurrentFragment().onPause(); // 暂停当前tab
                if (fragment.isAdded()) {
                    fragment.onResume(); //激活tab
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                showTab(i); //显示目标tab
                ft.commitAllowingStateLoss();
                /**切换tab额外的功能功能回调*/
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
                }
            }
        }
    }

    /**
     * 切换tab
     */
    public void showTab(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Each fragment gets its own transaction, and all of them are committed with state
            // loss allowed, so a switch made after the state is saved doesn't throw.
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        //切換後檢測鑒權狀態
        HomeFragment homeFragment = (HomeFragment) fragments.get(0);
        // checkAuth receives the new index on every switch, including switches away from home.
        homeFragment.checkAuth(idx, false);
        currentTab = idx; //更新目标tab为当前tab
    }

    /**
     * 获取一个带切换效果的FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // index is not used; every transaction gets the same close transition.
        FragmentTransaction ft =
                mBaseActivity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        return ft;

    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取当前的Fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    /**
     * 外部监听RadioGroup切换tab的处理
     */
    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * description 外部监听RadioGroup切换tab的处理
     */
    public static class OnRgsExtraCheckedChangedListener {
        /**
         * A subclass overrides this method, which onCheckedChanged calls after each switch with
         * the checked id and the new tab's position; the base method does nothing.
         */
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }
}
