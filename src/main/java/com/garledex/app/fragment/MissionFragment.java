/*
 * Hosts the task screen: a three-page ViewPager of MissionItemFragment lists under a
 * SlidingTabLayout, plus a header whose left icon starts a barcode scan and whose right icon opens
 * the message list. Other code picks a tab through setShowTable. When isCreate is true it switches
 * at once; otherwise the index is stored in mTable and applied by onResume. Transfer events
 * refresh the first page or redraw the header's message badge. Scan results are routed either to a
 * web page or to a scan result page.
 */
package com.garledex.app.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garledex.app.R;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.tablayout.SlidingTabLayout;
import com.garledex.app.mission.adapter.MissionListInAdapter;
import com.garledex.app.mission.fragment.MissionItemFragment;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.transfer.TransferEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MissionFragment extends HomeView {
    List<MissionItemFragment> mFragment = new ArrayList<>();
    MissionListInAdapter adapter;
    private MissionItemFragment m;
    private ViewPager viewpager;
    private SlidingTabLayout tabLayout;
    private HomePresenter mPresenter;
    /**
     * -1 means no tab is pending; any other value is a page index waiting for onResume to select
     * and refresh it.
     */
    private int mTable = -1;
    /**
     * Tab titles, in the same order as the pages added in initViews.
     */
    private final String[] mTitles = {
            "进行中", "已完成", "已取消"
    };

    /**
     * Besides returning the layout, this sets a full white status bar and creates the presenter;
     * mPresenter is assigned only here, and recovery uses it.
     */
    @Override
    public int getContentViewResId() {
        setStatusBarFull(true, R.color.white);
        mPresenter = new HomePresenter(this);
        return R.layout.fragment_mission;
    }

    @Override
    public void initViews() {
        setWhiteHead(R.mipmap.icon_camera, "任务", R.mipmap.icon_message, MessageNumHelper.getInstance().hasMsg());
        mActivity.setStatusBarTextDark();

        tabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Only the first argument differs between the pages, 1, 2 and 3 in tab order; index 0 is
        // the page that the update_going event refreshes.
        MissionItemFragment fragment = MissionItemFragment.newInstance(1, 1, 0, 0);
        mFragment.add(fragment);
        MissionItemFragment fragment1 = MissionItemFragment.newInstance(2, 1, 0, 0);
        mFragment.add(fragment1);
        MissionItemFragment fragment2 = MissionItemFragment.newInstance(3, 1, 0, 0);
        mFragment.add(fragment2);
        adapter = new MissionListInAdapter(mFragmentManager, mFragment);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so pages are not destroyed when
        // the user swipes away from them.
        viewpager.setOffscreenPageLimit(3);
        // mTitles must have one entry per adapter page.
        tabLayout.setViewPager(viewpager, mTitles);
    }

    @Override
    public void setActions() {

    }

    /**
     * Indices of 3 and above are ignored because only three pages exist. For example,
     * setShowTable(1) before creation stores 1, and onResume later selects that page and refreshes
     * it.
     */
    public void setShowTable(int position) {
        if (position >= 3) return;
        if (isCreate) {
            viewpager.setCurrentItem(position);
            mFragment.get(position).isRefresh();
        } else {
            this.mTable = position;
        }
    }

    @Override
    public void recovery() {
        mPresenter.cancelHttp();
    }

    @Override
    public void getUnMessage(int num) {
        // This only stores the flag, so 0 gives false; the header shows the flag the next time
        // setWhiteHead runs, as it does on a message event.
        MessageNumHelper.getInstance().setHasMsg(num > 0);
    }

    @Override
    public void onHeadRightClick() {
        PageUtils.go2Page(mActivity, "main/messagelist");
    }

    @Override
    public void onHeadLeftClick() {
        // The scan result comes back through onActivityResult.
        IntentIntegrator.forSupportFragment(this).setOrientationLocked(true).setCaptureActivity(ScanActivity.class).initiateScan(); // 打开扫描界面扫描条形码或二维码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果同首页：链接打开网页，其他文字打开扫码结果页
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that did not come from the scanner,
        // and a cancelled scan has empty contents; both cases are ignored.
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            String contents = result.getContents();
            HashMap<String, String> map = new HashMap<>();
            if (contents.contains("http://") || contents.contains("https://")) {
                map.put("url", contents);
                map.put("title", "");
                map.put("close", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", map);
            } else {
                map.put("scan_string", contents);
                PageUtils.go2Page(mActivity, "main/scan_result", map);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTable is reset to -1 afterwards so the pending tab is applied only once.
        if (mTable > -1) {
            viewpager.setCurrentItem(mTable);
            mFragment.get(mTable).isRefresh();
            mTable = -1;
        }
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        // Other event keys are ignored, and both cases act only when isCreate is true.
        switch (event.eventKey) {
            case "update_going":
                if (isCreate) mFragment.get(0).setRefreshGoing(true);
                break;
            case "message": {
                if (isCreate) {
                    setWhiteHead(R.mipmap.icon_camera, "任务", R.mipmap.icon_message, MessageNumHelper.getInstance().hasMsg());
                }
            }
            break;
        }
    }
}
