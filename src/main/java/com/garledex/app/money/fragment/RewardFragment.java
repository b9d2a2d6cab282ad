/*
 * Shows one month's reward list for a single status filter, with its total, and reloads when the
 * user picks another month or pulls to refresh. newInstance stores the reward type,
 * getContentViewResId turns it into a status string, and initViews wires the list, the refresh
 * layout and the presenter. The first load is lazy and waits until the view exists and the tab is
 * visible. Every load goes through HomePresenter.getReward with the current month and status.
 * Replies arrive in the getReward override, which refills the list. Failures arrive in onFail,
 * which shows a no-network or error placeholder when the list is empty.
 */
package com.garledex.app.money.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.HoverScrollView;
import com.garledex.app.mission.bean.RewardParams;
import com.garledex.app.mission.bean.RewardResponse;
import com.garledex.app.money.adapter.RewardListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.CalendarUtil;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.widget.pickview.TimePickerView;
import com.wz.viphrm.frame.widget.place.PlaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RewardFragment extends HomeView implements HoverScrollView.OverScrollController{
    private TextView tvTotal;
    private TextView mDate;
    private ImageView iv_cal;
    private TimePickerView mTimePickerView;
    private String mdate;
    private RelativeLayout mCallayout;
    private ListView listView;
    private PlaceView mPlaceView;
    private HomePresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Default type, used when no arguments are present; it maps to the status string
     * "10,20,30,60".
     */
    private int rewardType = 1;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<RewardResponse.RewardListBean> topicList = new ArrayList<>();
    private RewardListAdapter mAdapter;
    /**
     * Status filter sent with every request, derived from rewardType in getContentViewResId.
     */
    private String status = "0";
    private String TAG = "测试测试";
    /**
     * Updated by the list's scroll listener on each scroll callback.
     */
    private boolean isTop;

    @Override
    public boolean canScrollUp(){
        // True only when the first item is visible and its top edge sits at 0, which lets the
        // enclosing HoverScrollView decide whether to take the scroll.
        return isTop;
    }

    public static RewardFragment newInstance(int rewardType){
        RewardFragment rewardFragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rewardtype", rewardType);
        rewardFragment.setArguments(bundle);
        return rewardFragment;
    }

    @Override
    public int getContentViewResId(){
        goneHead();
        if(getArguments() != null){
            rewardType = (int) getArguments().get("rewardtype");
        }
        // Maps the type to the status string sent with requests. For example, type 2 sends "40"
        // and type 1 sends the comma-separated "10,20,30,60". A type outside 0 to 3 keeps the
        // field's initial "0".
        switch(rewardType){
            case 0:     //所有状态
                status = "0";
                break;
            case 1:     //进行中
                status = "10,20,30,60";
                break;
            case 2:     //待审核
                status = "40";
                break;
            case 3:     //已结算
                status = "50";
                break;
        }
        return R.layout.fragment_reward_list;
    }

    @Override
    public void initViews(){
        // The month starts as the current month, as a six-digit year-and-month string.
        mdate = new SimpleDateFormat("yyyyMM").format(new Date());
        mTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);
        mCallayout = findViewById(R.id.rl_cal);
        tvTotal = findViewById(R.id.tv_total);
        iv_cal = findViewById(R.id.iv_cal);
        mDate = findViewById(R.id.tv_date);
        mCallayout.setOnClickListener(mListener);
        listView = findViewById(R.id.list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mPlaceView = findViewById(R.id.placeview);
        mAdapter = new RewardListAdapter(getActivity(), topicList, R.layout.item_reward_list);
        listView.setAdapter(mAdapter);
        listView.setFocusable(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState){}

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount){
                // An empty list gives an offset of 0, so only firstVisibleItem decides isTop in
                // that case.
                int topRowVerticalPosition = absListView.getChildCount() == 0 ? 0 : absListView.getChildAt(0).getTop();
                isTop = (firstVisibleItem == 0 && topRowVerticalPosition == 0);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout){
                // A pull refresh re-requests the selected month. finishRefresh is called right
                // away, and getReward or onFail call it again when the reply comes.
                mPresenter.getReward(new RewardParams(mdate, status));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout){
                // Load more requests nothing and only ends the footer animation; getReward also
                // switches load more off whenever rows are present.
                refreshLayout.finishLoadMore();

            }
        });
        // The presenter must exist before lazyLoad below can issue the first request; the refresh
        // listener only uses it later, after a pull.
        mPresenter = new HomePresenter(this);
        // Marks the view ready. lazyLoad loads now only if setUserVisibleHint has already reported
        // visibility; otherwise the later visible hint triggers it.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setActions(){
        // The picker ends at today's date, with the month passed one lower than CalendarUtil
        // returns it.
        mTimePickerView.setEnd(CalendarUtil.getInstance().getYear(new Date()), CalendarUtil.getInstance().getMonth(new Date()) - 1, CalendarUtil.getInstance().getDay(new Date()));
        mTimePickerView.setTime(0);
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);
        mTimePickerView.setOnTimeSelectListener(mTimeSelectListener);
    }

    @Override
    public void recovery(){
        mPresenter.cancelHttp();

    }

    private View.OnClickListener mListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            switch (v.getId()){
                case R.id.rl_cal:
                    // Fast repeated taps are ignored, and an already open picker is dismissed
                    // before show is called again.
                    if(!ButtonUtils.isFastDoubleClick()){
                        if(mTimePickerView.isShowing()){
                            mTimePickerView.dismiss();
                        }
                        mTimePickerView.show();
                    }
                    break;
            }
        }
    };

    /**
     * Both flags must be true for lazyLoad to request data. lazyLoad clears both after loading, so
     * the automatic load runs once per view creation.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            isUIVisible = true;
            lazyLoad();
        }else{
            isUIVisible = false;
        }
    }

    private void lazyLoad(){
        if(isViewCreated && isUIVisible){
            loadData();
            //数据加载完毕,恢复标记，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 初始化加载数据
     */
    private void loadData(){
        // Hides any empty, error or no-network placeholder before the request goes out.
        mPlaceView.setVisibility(View.GONE);
        mPresenter.getReward(new RewardParams(mdate, status));
    }

    /**
     * 重新加载数据
     */
    private void reLoadData(){
        // Does nothing when offline, leaving the no-network placeholder on screen.
        if(!NetStatusUtil.isNetworkAvailable(mContext)){
            return;
        }else{
            mPlaceView.setVisibility(View.GONE);
            loadData();
        }
    }

    private TimePickerView.OnTimeSelectListener mTimeSelectListener = new TimePickerView.OnTimeSelectListener(){

        @Override
        public void onTimeSelect(Date date){
            if(date != null){
                // mdate is replaced by CalendarUtil's string for the chosen date. The header reads
                // the this-month text only when that string equals the current month in yyyyMM
                // form, and the list is then re-requested for the new month.
                mdate = CalendarUtil.getInstance().dateToString_F(date);
                String current = new SimpleDateFormat("yyyyMM").format(new Date());
                if(current.equals(mdate)){
                    mDate.setText("本月");
                }else{
                    mDate.setText(CalendarUtil.getInstance().dateToString_C(date));
                }
                mPresenter.getReward(new RewardParams(mdate, status));
            }
        }
    };

    @Override
    public void getReward(final RewardResponse data){
        // tvTotal is set on the calling thread, while the list and view changes are posted through
        // runOnUiThread.
        super.getReward(data);
        tvTotal.setText("收入 " + data.totalAmount);
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Each reply replaces the rows rather than appending to them, and a null
                // rewardList leaves the list empty.
                topicList.clear();
                if(data.rewardList != null){
                    topicList.addAll(data.rewardList);
                }
                mAdapter.notifyDataSetChanged();
                //相关视图显示状态变化
                if(topicList.size() > 0){
                    mPlaceView.setVisibility(View.GONE);
                    // With rows present, load more is switched off. With none, the empty
                    // placeholder is shown, and its layout click does nothing.
                    mRefreshLayout.setEnableLoadMore(false);
                }else{
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener(){
                        @Override
                        public void onLayoutClick(){

                        }
                    }).showNoData(R.mipmap.icon_no_record, "");
                }
            }
        });
    }

    @Override
    public void onFail(){
        super.onFail();
        try{
            if(mRefreshLayout != null){
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // Placeholders appear only when the adapter holds no rows; earlier rows stay on screen
            // and only the refresh animations end. Without a network the no-network view is shown,
            // otherwise the request-error view, and both retry through reLoadData.
            if(mAdapter.getCount() == 0){
                if(!NetStatusUtil.isNetworkAvailable(mContext)){
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener(){
                        @Override
                        public void onButtonClick(){
                            reLoadData();
                        }
                    }).showNoNet();
                }else{
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener(){
                        @Override
                        public void onButtonClick(){
                            reLoadData();
                        }
                    }).showErrRequest();                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
