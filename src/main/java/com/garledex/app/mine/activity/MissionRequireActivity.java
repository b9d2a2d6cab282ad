/*
 * Shows the order-taking requirements that UserCenterPresenter returns, in a pull-to-refresh list,
 * and sends a tapped row to a verification prompt, a contract request or its own link. The
 * presenter is created inside getContentViewResId and used by every later request.
 * getOrderCondition answers through onMyRequire or onFail, and creatContract answers through
 * createContract, which opens the returned URL as a web page. When there is nothing to list, the
 * placeholder view covers the list and offers a retry. onResume reloads each time the screen comes
 * back to the front.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.mine.adapter.ListBaseAdapter;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.utils.PageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IRouter(value = "main/mission_require")
public class MissionRequireActivity extends UserCenterView {
    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    @BindView(R.id.mlist)
    ListView mlist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in setActions over dataList. Later results reach it through setData.
     */
    private ListBaseAdapter mAdapter;
    private UserCenterPresenter userCenterPresenter;
    /**
     * Starts empty so the adapter can be built before any response arrives. Each non-empty result
     * replaces this reference.
     */
    private List<MissionListRequireResponse> dataList = new ArrayList<>();
    private String TAG="geren";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        // The presenter is tied to this view here, and recovery cancels its pending requests.
        userCenterPresenter=new UserCenterPresenter(this);
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        // The second text is the header's right-hand label. Tapping it reaches onHeadRightClick,
        // which opens "grab/main".
        setBlackText("接单要求","抢单设置");
    }

    @Override
    public void onHeadRightClick() {
        super.onHeadRightClick();
        PageUtils.go2Page(this, "grab/main");
    }

    @Override
    public void setActions() {
        // The listener gets a row's skip URL and title and does nothing when no user is logged in.
        // For the e-signing and deposit rows, both isRealNameAuth and identityStatus must be
        // non-zero. If either is 0, a "verify your real name first" toast is shown instead. Every
        // other title goes straight to its skip URL.
        mAdapter=new ListBaseAdapter(dataList, this, new ListBaseAdapter.StationListener() {
            @Override
            public void send(String skipUrl,String title) {
                try {
                    UserInfo userInfo=WZApplication.getInstance().getLoginUserInfo();
                    if(userInfo!=null){
                        if("电子签约".equals(title)){
                            if(userInfo.isRealNameAuth==0||userInfo.identityStatus==0){//未实名认证或未提交身份信息
                                ToastTools.showShortCenter("请先进行实名认证");
                            }else{
                                // Asks for a contract with both ids 0. The contract URL comes back
                                // through createContract.
                                userCenterPresenter.creatContract(new CreateParam(0L, 0L));
                            }
                        }else if("缴纳押金".equals(title)){
                            if(userInfo.isRealNameAuth==0||userInfo.identityStatus==0){//未实名认证或未提交身份信息
                                ToastTools.showShortCenter("请先进行实名认证");
                            }else{
                                RouterHelp.goUrl(mContext, skipUrl);
                            }
                        }else{
                            RouterHelp.goUrl(mContext, skipUrl);
                        }
                    }
                }catch (Exception e){

                }

            }
        });
        // Pulling down reruns the same query as the first load, with the second argument true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                userCenterPresenter.getOrderCondition(null,true);
            }
        });
        mlist.setAdapter(mAdapter);
        userCenterPresenter.getOrderCondition(null,true);
    }

    @Override
    public void recovery() {
        userCenterPresenter.cancelHttp();
    }

    /**
     * The page title is the text after the last '=' in the URL. For example, "a?t=Doc" gives
     * "Doc". With no '=', lastIndexOf returns -1 and substring(0) gives the whole URL.
     */
    private void gotoContract(String url){
        try{
            WZApplication.getInstance().getUserInfoForHttp();
            int indexof=url.lastIndexOf("=");
            String title=url.substring(indexof+1);
            Map<String,Object> params=new HashMap<>();
            params.put("url",url);
            params.put("title",title);
            params.put("close","");
            PageUtils.go2Page(mActivity,"main/web_webpage",params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void createContract(String url) {
        super.createContract(url);
        gotoContract(url);
    }

    @Override
    public void onMyRequire(List<MissionListRequireResponse> list) {
        super.onMyRequire(list);
        try{
            refreshLayout.finishRefresh();
            if(list!=null&&list.size()>0){
                dataList=list;
                mAdapter.setData(list);
            }else{
                mPlaceView.setVisibility(View.VISIBLE);
                mPlaceView
                        .setPlaceViewListener(new PlaceView.PlaceViewListener() {
                            @Override
                            public void onLayoutClick() {
                                reLoadData(true);
                            }
                        })
                        .showNoData(R.mipmap.no_insurance,"暂无接单要求");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hides the placeholder before asking again, so a successful result is not left hidden behind
     * it. The flag is passed through as the presenter's second argument.
     */
    private void reLoadData(boolean isShowDialog){
        mPlaceView.setVisibility(View.GONE);
        userCenterPresenter.getOrderCondition(null,isShowDialog);
    }

    @Override
    public void onFail() {
        super.onFail();
        try{
            refreshLayout.finishRefresh();
            if(mAdapter.getCount()==0){
                if(!NetStatusUtil.isNetworkAvailable(mContext)){
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData(true);
                        }
                    })
                            .showNoNet();
                }else{
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData(true);
                        }
                    })
                            .showErrRequest();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, passing false where the other reloads pass true.
        reLoadData(false);
    }
}
