/*
 * Shows one page of a paged task list and runs the flow for taking a task from it. HomePresenter
 * callbacks (getMyMission, getMoreMission, onFail) refill missionList on the UI thread and drive
 * the refresh layout and the placeholder view. Taking a task is an asynchronous chain that shares
 * the tapped row's ids through fields. takeJob calls checkMoney, checked calls getMissionRequire,
 * and requireMission either processes the task or opens the requirements dialog. processSusccess
 * then removes the row and may show a reward dialog before opening the detail page. The first load
 * waits until the view is built and the page is visible, and onResume re-queries requirements
 * after the user returns from an external step.
 */
package com.garledex.app.home.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.HoverScrollView;
import com.garledex.app.home.widget.MissionGoneDialog;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.home.widget.RedDialog;
import com.garledex.app.home.widget.RedUpperLimitDialog;
import com.garledex.app.mission.adapter.MissionAdapter;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.frame.widget.place.PlaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OverScrollController by exposing isTop, which the list's scroll listener keeps
 * current, through canScrollUp.
 */
public class HomeItemFragment extends HomeView implements HoverScrollView.OverScrollController {


    private final static String TAG = "首页子页面";
    /**
     * Handed to MissionAdapter at construction and only cleared and refilled, never reassigned,
     * with notifyDataSetChanged after each change.
     */
    private List<HomeResponse.TaskListBean> missionList = new ArrayList<>();
    /**
     * Next page number for load-more. getMyMission resets it to 1 and moves it to 2 if the first
     * page has rows, and each non-empty extra page adds 1. Example: the first page returns 15
     * rows, so it becomes 2. Load-more then returns 15 rows, so it becomes 3. An empty page leaves
     * it at 3, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    private ListView listView;
    private SmartRefreshLayout mRefreshLayout;
    private MissionAdapter mAdapter;
    private PlaceView mPlaceView;
    private int missionType = 1;//任务类型
    /**
     * A value of 0 turns pull-to-refresh off in initViews.
     */
    private int fromState = 0;//从哪个页面过来
    /**
     * Sent in every MyMissionParam and checked in onEventTransfer to decide which delete event
     * this page reacts to.
     */
    private int watchState = 0;//0真实任务也1查看假任务
    private TwoBtnDialog mTwoBtnDialog = null;
    private MissionRequireDialog requireDialog;//任务要求的dialog
    private HomePresenter mPresenter;//全局的presenter
    /**
     * The first load needs both this flag and isUIVisible. lazyLoad clears both after loading so
     * the first load runs once.
     */
    private boolean isViewCreated;//view初始化完成
    private boolean isUIVisible;
    /**
     * Task id of the last row passed to takeJob. It stays 0 until then, and goNext treats 0 as
     * "take the id from the stored event".
     */
    private long taskId;//任务id
    /**
     * Filled from depositCheckMsg on a normal check and passed to the dialog on the later fromOld
     * pass.
     */
    private String payInfo = null;//支付成功的文字
    /**
     * Set only by checkRequireDialogState while requireDialog is showing, and reset by
     * requireMission. So while it is true, requireMission may safely use requireDialog.
     */
    private boolean fromOld = false;//流水里面的缴费
    private boolean isTop = false;//是否置顶了

    /**
     * The argument keys must match the ones getContentViewResId reads back.
     */
    public static HomeItemFragment newInstance(int type, int fromstate, int watchstate, int
            companystate) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle b = new Bundle();
        b.putInt("missiontype", type);
        b.putInt("fromstate", fromstate);
        b.putInt("watchstate", watchstate);
        b.putInt("companystate", companystate);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public boolean canScrollUp() {
        return isTop;
    }

    @Override
    public int getContentViewResId() {
        // With no arguments, the defaults stay (type 1, from 0, watch 0) and isRealMission keeps
        // false. The (int) casts unbox the values, so a present bundle missing one of these keys
        // throws NullPointerException.
        goneHead();
        if (getArguments() != null) {
            missionType = (int) getArguments().get("missiontype");
            fromState = (int) getArguments().get("fromstate");
            watchState = (int) getArguments().get("watchstate");
            if (watchState == 1)
                isRealMission = false;
            else
                isRealMission = true;

        }
        return R.layout.fragment_homt_item;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mPlaceView = (PlaceView) findViewById(R.id.placeview);
        // The adapter callbacks receive a row position. takeJob copies that row's ids into fields
        // because the later asynchronous callbacks (requireMission, the dialog listener,
        // processSusccess) read them, not the row.
        mAdapter = new MissionAdapter(missionList, missionType, mContext, new MissionAdapter.MissionListener() {
            @Override
            public void takeJob(int position) {
                clickPosition = position;
                cid = missionList.get(position).companyID;
                pid = missionList.get(position).positionID;
                taskId = missionList.get(position).taskID;
                isFake = missionList.get(position).isFaker;
                companyName = missionList.get(position).companyName;
                cityID = missionList.get(position).cityID;
                cityName = (String) missionList.get(position).cityName;
                //先查看会员保障费用再去判断各种状态
                mPresenter.checkMoney(2);
            }

            @Override
            public void clickJob(int position) {
                clickPosition = position;
                isFake = missionList.get(position).isFaker;
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("task_id", missionList.get(position).taskID);
                params.put("task_state", 0L);
                params.put("task_from", 1L);
                params.put("if_fake", (long) missionList.get(position).isFaker);
                PageUtils.go2Page(mActivity, "main/mission_detail", params);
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
                // isTop is true only when item 0 is first and its top edge sits exactly at 0.
                // Example: first item 0 with top -12 gives false. An empty list has no child, so
                // the top counts as 0 and the result is true.
                View mFirstView = view.getChildCount() > 0 ? view.getChildAt(0) : null;
                int mFirstViewTop = mFirstView != null ? mFirstView.getTop() : 0;
                if (firstVisibleItem == 0 && mFirstViewTop == 0) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
        });
        if (fromState == 0) {
            // Load-more is not turned on here. getMyMission turns it on once a page has rows.
            mRefreshLayout.setEnableRefresh(false);
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page pageIndex with page size 15. Only getMoreMission advances
                // pageIndex, after a non-empty reply.
                mPresenter.getMoreTask(new MyMissionParam(pageIndex, 15, 0, missionType,
                        watchState, 0), false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always requests page 1, the same request that loadData sends.
                mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, watchState, 0), false);
            }
        });
        // The presenter must exist before lazyLoad, which calls loadData. isViewCreated is set
        // just before, so a page that is already visible loads right away.
        mPresenter = new HomePresenter(this);
        isViewCreated = true;
        lazyLoad();//初始化 可以延迟加载数据
    }

    @Override
    public void recovery() {
        // Cancels the presenter's pending HTTP work.
        mPresenter.cancelHttp();
    }

    @Override
    public void getMyMission(final MyMissionResponse data) {
        // Views and missionList are changed only inside the posted Runnable on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A first-page reply replaces the whole list, and null records leave it empty.
                missionList.clear();
                if (data.records != null) {
                    missionList.addAll(data.records);
                }
                mAdapter.notifyDataSetChanged();
                // Reset to 1 and then raised to 2 when rows arrived, so the next load-more asks
                // for page 2.
                pageIndex = 1;
                if (missionList.size() > 0) {
                    mRefreshLayout.setEnableLoadMore(true);
                    pageIndex++;
                } else {
                    // On an empty first page the no-task placeholder shows, and tapping it does
                    // nothing.
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onLayoutClick() {
                        }
                    }).showNoData(R.mipmap.notask, "暂无任务");
                }
                // The "showpoint" event is sent only for the real-task view (watchState 0) and
                // only when the page has rows.
                if (data.records != null && data.records.size() > 0 && watchState == 0) {
                    try {
                        TransferEvent<Object> event = new TransferEvent<>();
                        event.eventKey = "showpoint";
                        EventTransfer.getInstance().sendEvent(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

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
                // Load-more appends rows. If nothing comes back, pageIndex stays the same and only
                // a toast is shown.
                if (data.records != null) {
                    missionList.addAll(data.records);
                }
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
            // The refresh and load-more spinners are stopped whether or not rows exist, so a
            // failed request never leaves a spinner running.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // The error placeholder appears only when the list is empty, so rows already shown
            // stay on failure. It tells no network apart from a failed request, and both retry
            // through reLoadData.
            if (mAdapter.getCount() == 0) {
                if (!NetStatusUtil.isNetworkAvailable(mContext)) {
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
        // While offline a retry does nothing, and the no-network placeholder stays.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may trigger the first load, which runs only if initViews has already
        // set isViewCreated.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void setActions() {

    }

    /**
     * Example: initViews runs while the page is hidden, so nothing loads. Later
     * setUserVisibleHint(true) loads once, and both flags are then false, so later visibility
     * changes do not reload.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 获取任务列表
     */
    private void loadData() {
        try {
            mPlaceView.setVisibility(View.GONE);
            mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, watchState, 0), false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //刷新首页
    public void refreshFirstPage() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the authentication, contract, deposit or service page rechecks the
        // requirement state.
        checkRequireDialogState();

    }

    @Override
    public void requireMission(MissionRequireResponse response) {
        // Turns the check codes into flags. An econtractCheck of 1 or 3 counts as signed. An
        // insuranceCheck of 1 counts as insured and 2 sets isFree. With isFree set, alreadyInsure
        // is false, so the all-passed test fails and the dialog's insurance row takes the free
        // path.
        super.requireMission(response);
        insuranceText = response.insuranceText;
        authRealNameText = response.authRealNameText;
        econtractText = response.econtractText;
        bindCardText = response.bindCardText;
        alreadyAuth = response.authRealNameCheck == 0 ? false : true;
        alreadySign = 1 == response.econtractCheck || 3 == response.econtractCheck ? true : false;
        alreadyPay = response.depositCheck == 0 ? false : true;
        alreadyInsure = 1 == response.insuranceCheck ? true : false;
        isFree = 2 == response.insuranceCheck ? true : false;
        alreadyBindCard = 1 == response.bindCardCheck ? true : false;
        //刚进首页先保存状态
        if (!fromOld) {//不是从流水打开的情况
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            isFreed = isFree;
            alreadyBindCarded = alreadyBindCard;

        }
        // The login user is re-set and stored as JSON in DBCache under "userInfo". The fromOld
        // dialog update below also needs a non-null user.
        UserInfo data = WZApplication.getInstance().getLoginUserInfo();
        if (data != null) {

            WZApplication.getInstance().reSetUserInfo(data);
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(data)
                    .toString());
        }
        if (1 == response.jdwlCheck)
            isRealMission = true;
        else isRealMission = false;
        // The fromOld pass updates the open dialog in place and closes it once all five flags are
        // true. It does not process the task.
        if (fromOld) {
            //在流水过来的
            //记录单笔状态
            fromOld = false;
            if (data != null) {
                //进行判断显示允许接单
                OldMemory memory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBindCarded);
                requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay,
                        alreadyBindCard, alreadyInsure, payInfo, false, true, memory,
                        insuranceText, authRealNameText, econtractText, bindCardText, isFree);
                //判断是否都已经通过了
                if (alreadyAuth && alreadySign && alreadyPay
                        && alreadyInsure && alreadyBindCard) {
                    requireDialog.dismiss();

                }
            }

        } else {
            //单笔的任务支付成功的话
            payInfo = response.depositCheckMsg;
            // Processing needs all five flags. A fake task first shows the task-gone dialog, and
            // an econtractCheck of 3 shows a notice instead of processing.
            if (alreadyAuth && alreadySign && alreadyPay
                    && alreadyInsure && alreadyBindCard) {
                if (1 == isFake)//如果是假任务 显示任务已下线的提示
                    showMissionGoneDialog();
                else if (response.econtractCheck == 3) //如果为电签特殊情况
                    showTipsDialog(response);
                else
                    mPresenter.processMission(new ProcessParam(taskId, isFake));

            } else
                showMissionRequireDialog();


        }
    }

    private int clickPosition;
    private long cid, pid;
    private MissionGoneDialog missionGoneDialog;
    private RedDialog redDialog;
    private RedUpperLimitDialog redUpperLimitDialog;
    private boolean isRealMission = false;

    private TipsDialog tipsDialog;

    /**
     * 弹出失效任务
     */
    private void showMissionGoneDialog() {
        // Any earlier task-gone dialog is closed and replaced. Confirming still processes the task
        // with the cached taskId and isFake.
        if (missionGoneDialog != null) {
            if (missionGoneDialog.isShowing()) missionGoneDialog.dismiss();
            missionGoneDialog = null;
        }
        missionGoneDialog = new MissionGoneDialog(getActivity(), new MissionGoneDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                //处理假　任务
                try {
                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        missionGoneDialog.setCancelable(false);
        missionGoneDialog.show();
    }

    private String bindCardText;

    @Override
    public void createContract(String data) {
        super.createContract(data);
        try {
            WZApplication.getInstance().getUserInfoForHttp();
            String name = data.substring(data.lastIndexOf("=") + 1);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("url", data);
            params.put("title", name);
            params.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", params);
            needShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String authRealNameText, econtractText;
    private String insuranceText;
    private boolean isFree;
    private boolean isFreed;

    /**
     * Each index is one row of the requirements dialog. Every branch except index 4 closes the
     * dialog before leaving and sets needShow, so onResume shows it again.
     */
    private MissionRequireDialog.SelectMissionListener requireeListener = new MissionRequireDialog.SelectMissionListener() {
        @Override
        public void onClear() {
            // Closing the dialog leaves needShow unchanged, so a later resume reopens it only if
            // an earlier step had set needShow.
            requireDialog.dismiss();

        }

        @Override
        public void onSelect(int index) {
            switch (index) {
                case 0://去实名
                    PageUtils.go2Page(mActivity, "main/authentication");
                    // Set before leaving so that checkRequireDialogState reshows the dialog and
                    // re-queries the state on return.
                    needShow = true;//从那边回来要判断状态
                    requireDialog.dismiss();
                    break;
                case 1://去电子签名
                    // Steps 1 to 3 are gated on the latest real-name state.
                    if (alreadyAuth) {
                        mPresenter.createContract(new CreateParam(pid, cid));
                        requireDialog.dismiss();
                    } else
                        ToastTools.showShortCenter("请先进行实名认证");

                    break;
                case 2://去保证金
                    if (alreadyAuth) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("url", "https://cdn.jobhall.example/deposit");
                        params.put("title", "");
                        params.put("close", "");
                        PageUtils.go2Page(mActivity, "main/web_webpage", params);
                        needShow = true;
                        requireDialog.dismiss();

                    } else
                        ToastTools.showShortCenter("请先进行实名认证");
                    break;
                case 3://去保险　
                    if (alreadyAuth) {
                        // A free service still needs the e-contract. Once it is signed, the task
                        // is processed directly with no payment page.
                        if (isFree) {
                            //免费服务
                            if (alreadySign) {
                                //直接处理任务
                                mPresenter.processMission(new ProcessParam(taskId, isFake));

                                requireDialog.dismiss();
                            } else {
                                ToastTools.showShortCenter("请先完成电子签约");
                            }


                        } else {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            // The company and city names go through Uri.encode so spaces or
                            // non-ASCII text cannot break the query, while the numeric ids are
                            // added as they are.
                            params.put("url", "https://cdn.jobhall.example/buytodayservice?taskID=" + taskId +
                                    "&positionID=" + pid + "&companyName=" + Uri.encode(companyName) + "&companyID" +
                                    "=" + cid+"&cityID="+cityID+"&cityName="+Uri.encode(cityName));
                            params.put("title", "");
                            params.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", params);
                            needShow = true;
                            requireDialog.dismiss();
                        }
                    } else
                        ToastTools.showShortCenter("请先进行实名认证");
                    break;
                case 4://绑卡
                    // Only marks the dialog to reshow on resume. The dialog stays open and no page
                    // is opened.
                    needShow = true;
                    break;
            }
        }
    };

    /**
     * Each call builds a new dialog in the field and passes the current flags with the fromOld
     * flag false and no OldMemory.
     */
    private void showMissionRequireDialog() {
        requireDialog = new MissionRequireDialog(getActivity(), requireeListener);
        if (requireDialog != null) {
            if (requireDialog.isShowing()) requireDialog.dismiss();
            requireDialog.show();
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, false, null,
                    insuranceText, authRealNameText, econtractText, bindCardText, isFree);
        }
    }

    private boolean alreadyAuth = false;
    private boolean alreadySign = false;
    private boolean alreadyPay = false;
    private boolean alreadyInsure = false;
    private boolean alreadyBindCard = false;
    /**
     * 记录单笔状态
     */
    private boolean alreadyAuthed = false;
    private boolean alreadySigned = false;
    private boolean alreadyPayed = false;
    private boolean alreadyInsured = false;
    private boolean alreadyBindCarded = false;
    /**
     * Set when the user leaves for an external step and consumed once by checkRequireDialogState.
     */
    private boolean needShow = false;

    //再次判断是否满足接单条件
    private void checkRequireDialogState() {
        try {
            if (null != requireDialog && needShow) {
                needShow = false;
                if (requireDialog.isShowing()) requireDialog.dismiss();
                requireDialog.show();

            }
            if (null != requireDialog && requireDialog.isShowing()) {
                //假如是大弹窗在显示的情况
                fromOld = true;
                mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void processSusccess(ProcessMissionRes mdata) {
        super.processSusccess(mdata);
        // mdata must be stored before updateDeleteUI, which branches on mdata.code. A toast shows
        // for every code except 1000 and 600, yet the row is removed for any code.
        this.mdata = mdata;
        if (1000 != mdata.code && 600 != mdata.code) {
            ToastTools.showShortCenter(mdata.msg);
        }
        updateDeleteUI();

    }

    private CheckMoenyResponse moneyData;
    private ProcessMissionRes mdata;
    private int isFake;
    private String companyName;
    private int cityID;
    private String cityName;


    @Override
    public void checked(CheckMoenyResponse moneyData) {
        super.checked(moneyData);
        this.moneyData = moneyData;
        // totalNum arrives as a string and is parsed, so a non-numeric value throws
        // NumberFormatException. Example: "0" goes on to the requirement check, while "2" opens
        // the fee dialog naming 2 unpaid fees and personAmount.
        if (Integer.parseInt(moneyData.totalNum) == 0)
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
        else {
            initDialog("您有未结清的" + moneyData.totalNum + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。", "", "取消", "去支付¥" + moneyData.personAmount);
            mTwoBtnDialog.show();
        }
    }

    private void initDialog(String centerText, String leftText, String rightText, String leftUp) {
        // Any earlier fee dialog is closed and replaced. The back key, outside taps and automatic
        // dismiss on click are all off, so only the handlers below close it.
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) mTwoBtnDialog.dismiss();
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(centerText, leftText, rightText, leftUp, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // The double-click guard stops a fast second tap from opening the pay page twice.
                // The amount comes from the moneyData saved in checked.
                if (!ButtonUtils.isFastDoubleClick()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("price", moneyData.personAmount);
                    params.put("source", "20");
                    params.put("content", "会员保障服务费");
                    PageUtils.go2Page(mContext, "main/pay_paycenter", params);
                    mTwoBtnDialog.dismiss();
                }

            }
        });

    }

    @Override
    public void onEventTransfer(TransferEvent transferEvent) {
        // Fake-delete events affect only the fake view (watchState 1), and real-delete events only
        // the other views. "update_going" reloads only when its value is 0.
        switch (transferEvent.eventKey) {
            case "deletemission_fake":
                if (1 == watchState) {
                    try { //假任务查看，删除任务后，刷新任务列表
                        updateDeleteFakeUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
            case "deletemission":
                //真任务详情页面支付完成首页刷新
                try {
                    if (1 != watchState) {
                        // The event is kept so goNext can read the task id from it when taskId is
                        // still 0.
                        receiceEvent = transferEvent;
                        try {
                            updateDeleteRealUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "update_going":
                if (((int) transferEvent.eventValue) == 0) loadData();//切换到进行中
                break;
        }
    }

    private TransferEvent receiceEvent;


    private void updateDeleteRealUI() {
        // Removes the row at the last tapped position, not a row looked up by task id.
        mAdapter.removeItem(clickPosition);
        if (mAdapter.getCount() == 0) {
            mPlaceView.setVisibility(View.VISIBLE);
            mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                @Override
                public void onLayoutClick() {
                    reLoadData();
                }
            }).showNoData(R.mipmap.notask, "暂无任务");
        }
    }

    /**
     * Runs after processing. It removes the tapped row, and when the list becomes empty it shows
     * the placeholder and, for real tasks, sends "hidepoint". Real tasks then branch on
     * mdata.code: 600 shows the reward dialog, 700 the upper-limit dialog, and any other code goes
     * straight to goNext. Fake tasks stop after the row is removed.
     */
    private void updateDeleteUI() {
        mAdapter.removeItem(clickPosition);
        if (mAdapter.getCount() == 0) {
            mPlaceView.setVisibility(View.VISIBLE);
            mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                @Override
                public void onLayoutClick() {
                    reLoadData();
                }
            }).showNoData(R.mipmap.notask, "暂无任务");
            if (isFake == 0) {
                //真任务列表已空,通知首页隐藏提示点
                TransferEvent<Object> event = new TransferEvent<>();
                event.eventKey = "hidepoint";
                EventTransfer.getInstance().sendEvent(event);
            }

        }
        if (isFake == 0) {
            switch (mdata.code) {
                case 600:
                    showRedDialog(mdata);
                    break;
                case 700:
                    ShowRedUpperLimitDialog(mdata);
                    break;
                default:
                    goNext();
                    break;
            }
        }
    }

    private void goNext() {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // When taskId is 0, the id comes from the stored event. If no event was stored, the
            // exception is caught and no page opens.
            if (0 == taskId) {
                params.put("task_id", (long) receiceEvent.eventValue);//taskId为0时取事件中带过来的taskid
            } else {
                params.put("task_id", taskId);
            }
            // task_state 1 and task_from 2 open the detail page for a taken task, unlike the 0 and
            // 1 used in clickJob.
            params.put("task_state", 1L);
            params.put("task_from", 2L);
            params.put("if_fake", (long) isFake);
            PageUtils.go2Page(mActivity, "main/mission_detail", params);
        } catch (Exception e) {
        }
    }

    private void updateDeleteFakeUI() {
        try {
            mAdapter.removeItem(clickPosition);
            if (mAdapter.getCount() == 0) {
                mPlaceView.setVisibility(View.VISIBLE);
                mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                    @Override
                    public void onLayoutClick() {
                        reLoadData();
                    }
                }).showNoData(R.mipmap.notask, "暂无任务");
            }

        } catch (Exception e) {
        }
    }

    public void isRefresh() {
        // Reloads only when the inherited isCreate flag is true.
        if (isCreate) {
            loadData();
        }

    }

    private void showRedDialog(ProcessMissionRes data) {
        if (redDialog != null) {
            if (redDialog.isShowing()) redDialog.dismiss();
            redDialog = null;
        }
        // Both reward dialogs behave the same way: confirming goes on to goNext, the second action
        // opens the reward page, and neither can be cancelled.
        redDialog = new RedDialog(mActivity, new RedDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                goNext();
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redDialog.setData(data);
        redDialog.setCancelable(false);
        redDialog.show();
    }

    private void ShowRedUpperLimitDialog(ProcessMissionRes data) {
        // A null result shows nothing, which also skips goNext.
        if (data == null) return;
        if (redUpperLimitDialog != null) {
            if (redUpperLimitDialog.isShowing()) redUpperLimitDialog.dismiss();
        }
        redUpperLimitDialog = new RedUpperLimitDialog(mActivity, new RedUpperLimitDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                goNext();
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redUpperLimitDialog.setData(data);
        redUpperLimitDialog.setCancelable(false);
        redUpperLimitDialog.show();
    }

    private void showTipsDialog(MissionRequireResponse data) {
        if (data == null) return;
        // Only an econtractCheck of 3 shows this notice. It shows econtractText with a single
        // confirm button and does not process the task.
        if (data.econtractCheck != 3) return;
        if (tipsDialog != null) {
            if (tipsDialog.isShowing()) tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(data.econtractText, "确定");
        tipsDialog.show();

    }


}
