/*
 * Lists the user's protection records a page at a time, with pull-to-refresh and load-more. The
 * first load and each refresh ask getInsuranceList for page 1 of 20. receiveInsuranceList answers
 * these and replaces the list. Load-more asks getMoreInsuranceList for pageIndex, and
 * receiveMoreInsuranceList appends its answer. pageIndex holds the next page to fetch and moves on
 * only when a page brings rows. onFail shows a no-network or error placeholder only when nothing
 * is listed yet.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.mine.adapter.MyInsuranceListAdapter;
import com.garledex.app.mine.bean.InsuranceParam;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.List;

@IRouter(value = "main/myinsurancelist")
public class MyInsuraceListActivity extends UserCenterView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mlist)
    ListView mList;
    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    private UserCenterPresenter userCenterPresenter;

    private MyInsuranceListAdapter messageListAdapter;
    /**保障记录列表数据*/
    private List<MyInsuraceResponse.RecordsBean> topicList = new ArrayList<>();
    //页码标签
    private int pageIndex=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        userCenterPresenter=new UserCenterPresenter(this);
        return R.layout.activity_list;
    }

    @Override
    public void recovery() {
        userCenterPresenter.cancelHttp();
    }


    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("我的保障");
    }

    @Override
    public void setActions() {
        messageListAdapter = new MyInsuranceListAdapter(this, topicList, R.layout.item_insurance);
        mList.setAdapter(messageListAdapter);

        // Pull-down goes to loadData and pull-up goes to loadMoreData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // First page at size 20. pageIndex already starts at 1 here.
        userCenterPresenter.getInsuranceList(new InsuranceParam(1,20));
    }
    //刷新加载第一页数据
    private void loadData() {
        mPlaceView.setVisibility(View.GONE);
        // Reset so that, once page 1 returns rows, the next load-more asks for page 2.
        pageIndex=1;
        userCenterPresenter.getInsuranceList(new InsuranceParam(1,20));
    }
    @Override
    public void receiveInsuranceList(MyInsuraceResponse response) {
        super.receiveInsuranceList(response);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        topicList.clear();
        if(response.records!=null){
            topicList.addAll(response.records);
        }
        messageListAdapter.notifyDataSetChanged();

        if(topicList.size() > 0){
            pageIndex++;
            mRefreshLayout.setEnableLoadMore(true);
        }else{
            mPlaceView.setVisibility(View.VISIBLE);
            mPlaceView
                    .setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onLayoutClick() {
                        }
                    })
                    .showNoData(R.mipmap.no_insurance,"您还没有保障记录");
        }
    }
    @Override
    public void receiveMoreInsuranceList(MyInsuraceResponse response) {
        super.receiveMoreInsuranceList(response);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(response.records!=null){
            topicList.addAll(response.records);
        }
        messageListAdapter.notifyDataSetChanged();
        if(response.records != null && response.records.size() > 0){
            pageIndex++;
        }else{
            ToastTools.showShortCenter("没有更多数据了");
        }
    }
    //加载更多数据
    private void loadMoreData() {
        // The page size of 20 matches loadData, so page numbers line up with the pages already
        // loaded.
        userCenterPresenter.getMoreInsuranceList(new InsuranceParam(pageIndex,20));
    }

    @Override
    public void onFail() {
        super.onFail();
        try{
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if(messageListAdapter.getCount()==0){
                if(!NetStatusUtil.isNetworkAvailable(mContext)){
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    })
                            .showNoNet();
                }else{
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    })
                            .showErrRequest();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * While offline a retry does nothing and the no-network placeholder stays. Otherwise it hides
     * the placeholder and loads page 1 again.
     */
    private void reLoadData(){
        if(!NetStatusUtil.isNetworkAvailable(mContext)){
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }
}
