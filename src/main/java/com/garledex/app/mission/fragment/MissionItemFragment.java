/*
 * Shows a paged list of tasks fetched through HomePresenter, configured by the missionType,
 * fromState and watchState ints passed in its arguments. For missionType 2 a horizontal strip of
 * status tabs is shown, and the selected tab's status code is sent in place of missionType. The
 * first page loads lazily once the view is built and the fragment is visible; pull-to-refresh, tab
 * taps and load more then call the presenter, whose replies land in getMyMission, which replaces
 * the list, or getMoreMission, which appends to it. pageIndex, the next page to request, is shared
 * by these paths, and onFail shows a retry placeholder when the list is empty.
 */
package com.garledex.app.mission.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.HoverScrollView;
import com.garledex.app.mission.adapter.MissionAdapter;
import com.garledex.app.mission.adapter.TaskTabAdapter;
import com.garledex.app.mission.bean.TaskTabBean;
import com.garledex.app.utils.PageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.place.PlaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Job: 首页item Fragment.
 */

public class MissionItemFragment extends HomeView implements HoverScrollView.OverScrollController {

    private static final String TAG = "首页子页面";
    /**
     * isViewCreated and isUIVisible gate lazyLoad: the first load runs only once both are true,
     * after which both are cleared.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    private ListView listView;
    private MissionAdapter mAdapter;
    private SmartRefreshLayout  mRefreshLayout;
    private HomePresenter mPresenter;
    private PlaceView mPlaceView;

    /**
     * True only when the first list item sits flush at the top; set by the scroll listener and
     * returned by canScrollUp.
     */
    private boolean isTop;

    /**
     * Index of the highlighted tab in the tab list; starts at 0, matching the tab that is built as
     * selected with status 2.
     */
    private int selectedTabPosition = 0;

    /**
     * Sent in place of missionType in every request, but only when missionType is 2.
     */
    private int status = 2;//状态：已完成页默认选中"全部"



    /**
     * getMyMission replaces its contents, getMoreMission appends to it, and clickJob reads it by
     * row position; each change is followed by mAdapter.notifyDataSetChanged.
     */
    private List<HomeResponse.TaskListBean> missionList = new ArrayList<>();

    /**
     * Next page for load more: 2 after a non-empty first page, then advanced by one only when a
     * later page returns records.
     */
    private int pageIndex = 1;

    /**
     * These defaults hold only until getContentViewResId overwrites them from the arguments.
     */
    private int missionType = 1;
    private int fromState = 0;
    private int watchState = 0;
    /**
     * Set by setRefreshGoing and consumed by onResume, which reloads and clears it only for
     * missionType 1.
     */
    private boolean needRefreshGoing=false;


    private static final String MISSIONTYPE = "missiontype";
    private static final String FROMSTATE = "fromstate";
    private static final String WATCHSTATE = "watchstate";
    private static final String COMPANY = "companystate";

    /**
     * Stores all four ints in the arguments Bundle; getContentViewResId reads back the first
     * three.
     */
    public static MissionItemFragment newInstance(int missionType, int fromState, int watchState, int companyState) {
        MissionItemFragment fragment = new MissionItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MISSIONTYPE, missionType);
        bundle.putInt(FROMSTATE, fromState);
        bundle.putInt(WATCHSTATE, watchState);
        bundle.putInt(COMPANY, companyState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setActions() {

    }

    @Override
    public int getContentViewResId() {
        goneHead();
        // Reading the arguments here sets the fields before initViews and setTabsData use them.
        // Each key must be present, because Bundle.get returns null for a missing key and the
        // (int) cast then throws NullPointerException.
        if (getArguments() != null) {
            missionType = (int) getArguments().get(MISSIONTYPE);
            fromState = (int) getArguments().get(FROMSTATE);
            watchState = (int) getArguments().get(WATCHSTATE);
        }
        return R.layout.fragment_item_list;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.list);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        mPlaceView = (PlaceView) findViewById(R.id.placeview);
        setTabsData();
        mAdapter = new MissionAdapter(missionList, missionType,mContext, new MissionAdapter.MissionListener() {
            @Override
            public void clickJob(int postion) {
                // missionType and isFaker are cast to long, so those map entries are boxed as Long
                // rather than Integer.
                HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("task_id",missionList.get(postion).taskID);
                hashMap.put("tasklog_id",missionList.get(postion).taskLogId);
                hashMap.put("task_state",(long)missionType);
                hashMap.put("if_fake",(long) missionList.get(postion).isFaker);
                PageUtils.go2Page(mActivity,"main/mission_detail",hashMap);
            }

            @Override
            public void takeJob(int postion) {
            }
        });
        listView.setAdapter(mAdapter);
        listView.setFocusable(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // top is the first visible child's top offset, or 0 with no children. For example,
                // firstVisibleItem 0 with top -12 after a slight scroll gives isTop false.
                int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
                isTop = (firstVisibleItem == 0) && (top == 0);
            }
        });
        // Pull-to-refresh is turned off when fromState is 0; load more is enabled separately in
        // getMyMission.
        if (fromState == 0) {
            mRefreshLayout.setEnableRefresh(false);
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page pageIndex, which already points one past the last loaded page. For
                // missionType 2 the selected tab's status is sent, as in onRefresh.
                mPresenter.getMoreTask(new MyMissionParam(pageIndex, 15, 0, missionType == 2 ? status : missionType, watchState, 0), false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, and getMyMission resets pageIndex when the reply
                // arrives.
                if(missionType==2){
                    mPresenter.getMyTask(new MyMissionParam(1, 15, 0, status, watchState, 0), false);
                }else{
                    mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, watchState, 0), false);
                }


            }
        });
        // The presenter must exist before lazyLoad, which may request data at once; the listeners
        // above use it only when they fire later.
        mPresenter = new HomePresenter(this);
        isViewCreated = true;
        lazyLoad();

    }

    /**
     * 设置TabLayout数据
     */
    private void setTabsData() {

        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.recyLinearLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        // The tab row is visible only for missionType 2; for other types the tabs are still built
        // and wired but hidden.
        if(missionType!=2){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
        }

        //创建一个数据集合
        final List<TaskTabBean> listData=new ArrayList<TaskTabBean>();
        // Five tabs in order map positions 0 to 4 to status codes 2, 250, 300, 350 and 450; only
        // the first starts selected.
        final TaskTabBean taskTabBean=new TaskTabBean();
        taskTabBean.setSelectd(true);
        taskTabBean.setTitle("全部");
        taskTabBean.setStatus(2);

        final TaskTabBean taskTabBean1=new TaskTabBean();
        taskTabBean1.setSelectd(false);
        taskTabBean1.setTitle("需求方待确认");
        taskTabBean1.setStatus(250);

        final TaskTabBean taskTabBean2=new TaskTabBean();
        taskTabBean2.setSelectd(false);
        taskTabBean2.setTitle("已确认");
        taskTabBean2.setStatus(300);

        final TaskTabBean taskTabBean3=new TaskTabBean();
        taskTabBean3.setSelectd(false);
        taskTabBean3.setTitle("收入待支付");
        taskTabBean3.setStatus(350);

        final TaskTabBean taskTabBean4=new TaskTabBean();
        taskTabBean4.setSelectd(false);
        taskTabBean4.setTitle("已支付");
        taskTabBean4.setStatus(450);

        listData.add(taskTabBean);
        listData.add(taskTabBean1);
        listData.add(taskTabBean2);
        listData.add(taskTabBean3);
        listData.add(taskTabBean4);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));

        final TaskTabAdapter adapter = new TaskTabAdapter(listData);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent.
                if(selectedTabPosition==position){

                }else{

                    // Example: moving from tab 0 to tab 2 clears bean 0, selects bean 2, sets
                    // selectedTabPosition to 2 and status to 300, then requests page 1 for status
                    // 300.
                    listData.get(selectedTabPosition).setSelectd(false);
                    listData.get(position).setSelectd(true);
                    selectedTabPosition=position;
                    adapter.notifyDataSetChanged();

                    status=listData.get(position).getStatus();

                    pageIndex=1;

                    //根据选中的状态请求数据
                    mPresenter.getMyTask(new MyMissionParam(pageIndex, 15, 0, status, watchState, 0), true);

                }
            }
        });


    }


    @Override
    public void getMyMission(final MyMissionResponse data) {
        // All view and list updates go through runOnUiThread, so this callback may be invoked from
        // any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped because this callback answers initial loads, pulls to
                // refresh and tab changes alike.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                missionList.clear();
                // A null records field leaves the list empty and falls into the no-data branch;
                // data itself must not be null.
                if (data.records != null) missionList.addAll(data.records);
                // After a non-empty first page pageIndex ends at 2, so the next load more asks for
                // page 2; after an empty one it stays 1.
                pageIndex = 1;
                if (missionList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mPlaceView.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(true);
                    pageIndex++;
                } else {
                    // With no tasks, the whole refresh layout is hidden and the placeholder shows
                    // the notask image instead.
                    mRefreshLayout.setVisibility(View.GONE);
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onLayoutClick() {

                        }
                    }).showNoData(R.mipmap.notask, "暂无任务");
                }
                mAdapter.notifyDataSetChanged();
                // Scrolls back to the first row, so a new tab or a refresh starts at the top.
                listView.setSelection(0);
            }
        });
    }

    @Override
    public void getMoreMission(final MyMissionResponse data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Records are appended, so earlier pages stay. For example, pageIndex goes from 2
                // to 3 after a page of 15; an empty page leaves it unchanged and shows a toast, so
                // the next attempt asks for the same page.
                if (data.records != null) missionList.addAll(data.records);
                mAdapter.notifyDataSetChanged();
                if (data.records != null && data.records.size() > 0) {
                    pageIndex++;
                } else {
                    ToastTools.showShortCenter("没有更多任务了");
                }
            }
        });
    }

    @Override
    public void onFail() {
        super.onFail();
        try {
            // Stops any running refresh or load-more animation, whichever request failed.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // A placeholder appears only when nothing is listed, so rows already shown survive a
            // failed refresh or load more. Any exception here, such as mAdapter still being null,
            // is caught and printed.
            if (mAdapter.getCount() == 0) {
                // Chooses the no-network view or the request-error view; both offer a button that
                // calls reLoadData.
                if (! NetStatusUtil.isNetworkAvailable(mContext)) {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    }).showNoNet();
                } else {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    }).showErrRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reLoadData() {
        // Without a network connection a retry does nothing, and the placeholder stays up.
        if (! NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void recovery() {
        // Cancels the presenter's outstanding HTTP calls.
        mPresenter.cancelHttp();
    }

    @Override
    public boolean canScrollUp() {
        // Reports whether the list is scrolled to its very top, as tracked in onScroll.
        return isTop;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility may be reported before initViews; the flag then waits until initViews calls
        // lazyLoad.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 初始化加载
     **/
    private void lazyLoad() {
        // Loads at most once per view creation: both flags are cleared afterwards, and only
        // initViews sets isViewCreated again, so later visibility changes do not reload.
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only missionType 1 consumes the flag; for other types it stays set and nothing reloads.
        if (needRefreshGoing) {
            if (missionType == 1) {
                loadData();
                needRefreshGoing = false;
            }
        }
    }

    private void loadData() {
        // Hides any placeholder left from an earlier failure before the request goes out.
        mPlaceView.setVisibility(View.GONE);
        // Requests page 1; for missionType 2 with the selected tab's status.
        mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType == 2 ? status : missionType, watchState, 0), true);
    }

    public void setRefreshGoing(boolean refreshGoing) {
        // Always sets the flag to true, whatever value refreshGoing has.
        needRefreshGoing = true;
    }

    public void isRefresh(){
        // Reloads only when the inherited isCreate flag is true; otherwise the call has no effect.
        if(isCreate){
            loadData();
        }
    }
}
