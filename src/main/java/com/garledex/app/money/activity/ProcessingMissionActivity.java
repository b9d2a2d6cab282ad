/*
 * Shows a paged list of the user's in-progress or waiting tasks and walks the user through taking
 * one. Two intent extras pick the date type and state, which decide the heading, the list type
 * sent in every page request and the summary banner. Tapping take on a row stores that row's ids
 * in fields, then a fee check, a requirement check and a process request run as a chain of
 * presenter calls and callbacks. When requirements are missing, a dialog offers each step. Leaving
 * for a step sets needShow, and onResume reshows the dialog and fetches the requirements again
 * with fromOld set, so the new result is compared with the snapshot taken earlier.
 */
package com.garledex.app.money.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.mission.adapter.MissionAdapter;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.money.adapter.MissionListPresenter;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.CalendarUtil;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：挣钱-进行中任务列表；待接单任务列表页
 */
@IRouter("main/processing_list")
public class ProcessingMissionActivity extends UserCenterView {

    private String TAG = "进行中任务列表";
    /**
     * Created in getContentViewResId. Every network request goes through it, and the results come
     * back through the overridden callbacks such as getMyMission, checked, requireMission and
     * processSuccess.
     */
    private MissionListPresenter mPresenter;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private MissionAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. getMyMission replaces its contents and getMoreMission
     * appends to them. takeJob and clickJob read rows by the adapter position, so the list must
     * match what the adapter shows.
     */
    private List<HomeResponse.TaskListBean> missionList = new ArrayList<>();
    /**
     * Next page to request on load-more. It is reset to 1 before each first-page request and
     * raised only after a non-empty page, so after the first page arrives it is 2.
     */
    private int pageIndex = 1;

    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mlist)
    ListView mlist;
    /**
     * Replaced from the intent in getContentViewResId. Values 3 and 4 give the in-progress heading
     * and list type, and 3 to 6 each pick a banner text in updateUI.
     */
    private String dateType = "3";
    /**
     * Parsed from the intent and sent as the last argument of every MyMissionParam.
     */
    private int dateState = 1;
    private int missionType = 1;    //1:进行中，0:待接单

    //欠款弹框
    private TwoBtnDialog mTwoBtnDialog = null;
    //未结清服务费信息
    private CheckMoenyResponse moneyData;
    //地区id
    private int cityID;
    //地区名
    private String cityName;
    //企业id
    private long cid = 0;
    //岗位id
    private long pid;
    //任务id
    private long taskId;
    //是否假任务
    private int isFake;
    //公司
    private String companyName;
    //存储点击时的item位置
    private int clickPosition;

    //返回页面时是否需要重新展示必做事项弹框
    private boolean needShow = false;

    //是否已实名
    private boolean alreadyAuth = false;
    //是否已签约
    private boolean alreadySign = false;
    //是否已支付押金
    private boolean alreadyPay = false;
    //是否已投保
    private boolean alreadyInsure = false;
    //是否已绑卡
    private boolean alreadyBindCard = false;

    //引导过程中刷新状态
    private boolean alreadyAuthed = false;
    /**
     * The snapshot fields hold the state seen when the requirement dialog was first opened or last
     * refreshed. On a return visit requireMission passes them to the dialog as OldMemory and then
     * overwrites them with the new state.
     */
    private boolean alreadySigned = false;
    private boolean alreadyPayed = false;
    private boolean alreadyInsured = false;
    private boolean alreadyBindCarded = false;

    //是否京东
    private boolean isJD = false;
    //押金状态信息
    private String payInfo = null;
    //是否由于刷新状态返回界面自动刷新状态
    private boolean fromOld = false;

    /**
     * Built only in showMissionRequireDialog. The return-visit path of requireMission uses it, and
     * that path only runs after checkRequireDialogState has found it non-null and showing.
     */
    private MissionRequireDialog requireDialog;//必做事项弹框

    private String insuranceText, authRealNameText, econtractText, bindCardText; //各必做事项的描述文字
    private boolean isFree = false;    //是否免费投保
    private boolean isFreed = false;    //引导开始时的免费投保状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reads the extras and builds the presenter before returning the layout id. initViews and
     * setActions rely on dateType and mPresenter being set here first. A missing or non-numeric
     * moeny_date_state extra makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getContentViewResId() {
        dateType = getIntent().getStringExtra("moeny_date_type");
        dateState = Integer.parseInt(getIntent().getStringExtra("moeny_date_state"));
        mPresenter = new MissionListPresenter(this);
        return R.layout.activity_processing_list;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        // Only 3 and 4 count as in-progress. Any other value, including a null extra, falls to the
        // waiting branch with missionType 0.
        if ("3".equals(dateType) || "4".equals(dateType)) {      //进行中
            missionType = 1;
            setHead("进行中");
        } else {      //待接单
            missionType = 0;
            setHead("待接单");
        }
    }

    @Override
    public void setActions() {

        // 基础数据适配器
        mAdapter = new MissionAdapter(missionList, missionType, this, new MissionAdapter.MissionListener() {
            @Override
            public void takeJob(int i) {
                // Fields are stored here because the reply to checkMoney arrives later, in
                // checked. The requirement check, contract creation, the insurance page and
                // processSuccess all read these fields rather than the row.
                clickPosition = i;
                cid = missionList.get(i).companyID;
                pid = missionList.get(i).positionID;
                taskId = missionList.get(i).taskID;
                isFake = missionList.get(i).isFaker;
                companyName = missionList.get(i).companyName;
                cityID = missionList.get(i).cityID;
                cityName = (String) missionList.get(i).cityName;
                mPresenter.checkMoney(2);
            }

            @Override
            public void clickJob(int i) {
                // Opens the detail page with task_state equal to missionType, so a waiting row
                // opens with 0 and an in-progress row with 1. task_from is 3 from this screen.
                HashMap<String, Long> map = new HashMap<String, Long>();
                map.put("task_id", missionList.get(i).taskID);
                map.put("task_state", Long.valueOf(missionType));
                map.put("task_from", 3L);
                map.put("if_fake", (long) missionList.get(i).isFaker);
                PageUtils.go2Page(mActivity, "main/mission_detail", map);
            }
        });
        mlist.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page pageIndex with 15 rows. The reply goes to getMoreMission, which
                // appends it.
                mPresenter.getMoreTask(new MyMissionParam(pageIndex, 15, 0, missionType, 0, dateState));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageIndex matters: after a non-empty first page getMyMission raises
                // it, so the next load-more asks for page 2.
                pageIndex = 1;
                mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, 0, dateState), false);
            }
        });

        // Initial load passes true. The pull-to-refresh call above passes false for the same
        // request.
        mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, 0, dateState), true);
    }

    /**
     * Fills the banner with the server's totalCount and today's date or the month range: blue for
     * in-progress types, pink for waiting types. For example, dateType 4 with totalCount 7 reads
     * "本月 (month.01-today)进行中:  7单". A value outside 3 to 6 leaves the banner as the layout has
     * it, and a null dateType throws NullPointerException in the string switch.
     */
    private void updateUI(MyMissionResponse data) {
        switch (dateType) {
            case "3":
                tvHint.setText("今日 (" + CalendarUtil.getToday() + ")进行中:  " + data.totalCount + "单");
                llLayout.setBackgroundResource(R.color.ll_blue);
                llLayout.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvHint.setText("本月 (" + CalendarUtil.getMonth() + ".01-" + CalendarUtil.getToday() + ")进行中:  " + data.totalCount + "单");
                llLayout.setBackgroundResource(R.color.ll_blue);
                llLayout.setVisibility(View.VISIBLE);
                break;
            case "5":
                tvHint.setText("今日 (" + CalendarUtil.getToday() + ")待接单:  " + data.totalCount + "单");
                llLayout.setBackgroundResource(R.color.ll_pink);
                llLayout.setVisibility(View.VISIBLE);
                break;
            case "6":
                tvHint.setText("本月 (" + CalendarUtil.getMonth() + ".01-" + CalendarUtil.getToday() + ")待接单:  " + data.totalCount + "单");
                llLayout.setBackgroundResource(R.color.ll_pink);
                llLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onFail() {
        super.onFail();
        // Errors while stopping the spinners or building the placeholder are only printed, so they
        // do not leave this callback.
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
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

    // 重新加载数据
    private void reLoadData() {
        // While offline this does nothing and the placeholder stays up. Otherwise it hides the
        // placeholder and reloads from page 1.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Sends the same request as the initial load, with the true flag.
     */
    private void loadData() {
        pageIndex = 1;
        mPresenter.getMyTask(new MyMissionParam(1, 15, 0, missionType, 0, dateState), true);
    }

    @Override
    public void recovery() {
        mPresenter.cancelHttp();
    }

    @Override
    public void getMyMission(MyMissionResponse myMissionResponse) {
        super.getMyMission(myMissionResponse);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        missionList.clear();
        if (myMissionResponse.records != null) {
            missionList.addAll(myMissionResponse.records);
        }
        mAdapter.notifyDataSetChanged();

        updateUI(myMissionResponse);

        if (missionList.size() > 0) {
            pageIndex++;
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mPlaceView.setVisibility(View.VISIBLE);
            // Here the placeholder reloads on a tap on its layout, not on its button as in onFail.
            mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                @Override
                public void onLayoutClick() {
                    reLoadData();
                }
            }).showNoData(R.mipmap.no_insurance, "暂无任务");
        }
    }

    @Override
    public void getMoreMission(MyMissionResponse moreMissionResponse) {
        super.getMoreMission(moreMissionResponse);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (moreMissionResponse.records != null) {
            missionList.addAll(moreMissionResponse.records);
        }
        mAdapter.notifyDataSetChanged();
        if (moreMissionResponse.records != null && moreMissionResponse.records.size() > 0) {
            pageIndex++;
        } else {
            ToastTools.showShortCenter("没有更多数据了");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRequireDialogState();
    }

    @Override
    public void requireMission(MissionRequireResponse missionRequireResponse) {
        super.requireMission(missionRequireResponse);

        insuranceText = missionRequireResponse.insuranceText;
        authRealNameText = missionRequireResponse.authRealNameText;
        econtractText = missionRequireResponse.econtractText;
        bindCardText = missionRequireResponse.bindCardText;

        alreadyAuth = missionRequireResponse.authRealNameCheck != 0;
        alreadySign = 1 == missionRequireResponse.econtractCheck || 3 == missionRequireResponse.econtractCheck;
        alreadyPay = missionRequireResponse.depositCheck != 0;
        alreadyInsure = 1 == missionRequireResponse.insuranceCheck;
        isFree = 2 == missionRequireResponse.insuranceCheck;
        alreadyBindCard = 1 == missionRequireResponse.bindCardCheck;

        // On a first check the snapshot is taken from the new state. On a return visit the old
        // snapshot is kept, so the dialog can compare the two below.
        if (!fromOld) {
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            isFreed = isFree;
            alreadyBindCarded = alreadyBindCard;
        }

        // If getLoginUserInfo returns null, nothing is cached, and on a return visit the branch
        // below only resets fromOld, leaving the dialog as it is.
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            userInfo.isRealNameAuth = alreadyAuth ? 1 : 0;
            userInfo.isSigning = alreadySign ? 1 : 0;
            userInfo.isDeposit = alreadyPay ? 1 : 0;
            userInfo.isInsure = alreadyInsure ? 1 : 0;
            userInfo.isFreeInsure = isFree ? 1 : 0;
            userInfo.isBindCard = alreadyBindCard ? 1 : 0;
            WZApplication.getInstance().reSetUserInfo(userInfo);

            //添加缓存数据
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());
        }

        if (1 == missionRequireResponse.jdwlCheck) { //通过京东检测
            isJD = true;
        } else {
            isJD = false;
        }

        // Return-visit branch. The dialog gets the new state, read back from the user fields that
        // were just set from the booleans, together with OldMemory built from the previous
        // snapshot. The snapshot then moves forward. The dialog closes once all five requirements
        // are met, and no process request is sent from this branch.
        if (fromOld) {
            fromOld = false;
            if (userInfo != null) {
                OldMemory oldMemory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBindCarded);
                requireDialog.setCheckState(1 == userInfo.isRealNameAuth, 1 == userInfo.isSigning, 1 == userInfo.isDeposit, 1 == userInfo.isBindCard, alreadyInsure, payInfo, false, true, oldMemory, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
                alreadyAuthed = 1 == userInfo.isRealNameAuth;
                alreadySigned = 1 == userInfo.isSigning;
                alreadyPayed = 1 == userInfo.isDeposit;
                alreadyInsured = 1 == userInfo.isInsure;
                alreadyBindCarded = 1 == userInfo.isBindCard;

                if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                    requireDialog.dismiss();
                }
            }
        } else {
            // payInfo is saved only on a first check, so on return visits the dialog keeps the
            // deposit message from that check. With all five met, an econtractCheck of 3 shows the
            // tips dialog instead of processing, and any other value processes the stored taskId
            // and isFake. If any requirement is missing, the requirement dialog opens.
            payInfo = missionRequireResponse.depositCheckMsg;
            if (alreadyAuth && alreadySign && alreadyInsure && alreadyPay && alreadyBindCard) {
                if (missionRequireResponse.econtractCheck == 3) {
                    showTipsDialog(missionRequireResponse);
                } else {
                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                }
            } else {
                showMissionRequireDialog();
            }
        }
    }

    @Override
    public void createContract(String data) {
        super.createContract(data);

        try {
            WZApplication.getInstance().getUserInfoForHttp();
            String title = data.substring(data.lastIndexOf("=") + 1);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", data);
            map.put("title", title);
            map.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", map);
            needShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示必做事项弹框
    private void showMissionRequireDialog() {
        // Each call builds a new dialog and replaces the field. The sign, deposit and insurance
        // options check alreadyAuthed, the snapshot, rather than alreadyAuth, so after a return
        // from authentication it is the refreshed snapshot that decides.
        requireDialog = new MissionRequireDialog(this, new MissionRequireDialog.SelectMissionListener() {
            @Override
            public void onClear() {
                requireDialog.dismiss();
            }

            @Override
            public void onSelect(int type) {
                switch (type) {
                    case 0: // 去实名认证
                        PageUtils.go2Page(mActivity, "main/authentication");
                        needShow = true;
                        requireDialog.dismiss();
                        break;
                    case 1: // 去签约
                        if (alreadyAuthed) {
                            mPresenter.createContract(new CreateParam(pid, cid));
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 2: // 去支付押金
                        if (alreadyAuthed) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("url", "https://cdn.app.example/deposit");
                            map.put("title", "");
                            map.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 3: // 去投保
                        if (alreadyAuthed) {
                            // Free insurance needs no page. With the contract signed the task is
                            // processed at once, and needShow is left unset, so onResume does not
                            // bring the dialog back.
                            if (isFree) {  //免费投保
                                if (alreadySign) {
                                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                                    requireDialog.dismiss();
                                } else {
                                    ToastTools.showShortCenter("请先完成电子签约");
                                }
                            } else {
                                HashMap<String, String> map = new HashMap<String, String>();
                                // The query is built by concatenation. Only companyName and
                                // cityName are URI-encoded. The numeric ids go in as they are.
                                map.put("url", "https://cdn.app.example/buytodayservice?taskID=" + taskId + "&positionID=" + pid + "&companyName=" + Uri.encode(companyName) + "&companyID=" + cid + "&cityID=" + cityID + "&cityName=" + Uri.encode(cityName));
                                map.put("title", "");
                                map.put("close", "");
                                PageUtils.go2Page(mActivity, "main/web_webpage", map);
                                needShow = true;
                                requireDialog.dismiss();
                            }
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 4: // 绑卡
                        // Only sets needShow, so the dialog returns on the next onResume without
                        // being dismissed here.
                        needShow = true;
                        break;

                }
            }
        });
        if (requireDialog != null) {
            if (requireDialog.isShowing()) {
                requireDialog.dismiss();
            }
            requireDialog.show();
            // The state is set after show(), with no OldMemory, because this is a first check.
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, false, null, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
        }
    }

    //校验弹框展示状态
    private void checkRequireDialogState() {
        // needShow is cleared before the reshow, so it acts once per trip away. Whenever the
        // dialog is showing, including one that simply stayed open, fromOld is set and the
        // requirements are fetched again, so requireMission takes its return-visit branch. cid,
        // pid and isFake still hold the row from the last takeJob.
        try {
            if (requireDialog != null && needShow) {
                needShow = false;
                if (requireDialog.isShowing()) {
                    requireDialog.dismiss();
                }
                requireDialog.show();
            }

            if (requireDialog != null && requireDialog.isShowing()) {
                fromOld = true;
                mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checked(CheckMoenyResponse checkMoenyResponse) {
        super.checked(checkMoenyResponse);
        moneyData = checkMoenyResponse;
        if (Integer.parseInt(checkMoenyResponse.totalNum) == 0) {
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
        } else {
            initDialog("您有未结清的" + checkMoenyResponse.totalNum + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。", "", "取消", "去支付\u00a5" + checkMoenyResponse.personAmount);
            mTwoBtnDialog.show();
        }
    }

    //余额支付弹框
    private void initDialog(String title, String tipsInfo, String leftText, String rightText) {
        // Any earlier dialog is dismissed and dropped, so only one exists at a time. Back,
        // tap-outside and click-dismiss are all turned off, so it closes only through its two
        // buttons.
        if (null != mTwoBtnDialog) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(title, tipsInfo, leftText, rightText, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                //跳转到支付
                if (!ButtonUtils.isFastDoubleClick()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("price", moneyData.personAmount);
                    map.put("source", "20");
                    map.put("content", "会员保障服务费");
                    PageUtils.go2Page(mContext, "main/pay_paycenter", map);
                    mTwoBtnDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void processSuccess(ProcessMissionRes processMissionRes) {
        super.processSuccess(processMissionRes);

        // The message is shown whatever the code is. Only code 0 removes the row and opens the
        // detail page, with task_state 1.
        ToastTools.showShortCenter(processMissionRes.msg);
        if (processMissionRes.code == 0) {
            mAdapter.removeItem(clickPosition);
            HashMap<String, Long> map = new HashMap<String, Long>();
            map.put("task_id", taskId);
            map.put("task_state", 1L);
            map.put("task_from", 3L);
            map.put("if_fake", (long) isFake);
            PageUtils.go2Page(mActivity, "main/mission_detail", map);
        }
    }

    private TipsDialog tipsDialog;//签约提示弹框

    /**
     * These guards repeat the caller's check, so the dialog appears only for econtractCheck 3. An
     * open one is closed before a new one replaces the field. It shows econtractText with a single
     * confirm button, and the task is not processed from here.
     */
    private void showTipsDialog(MissionRequireResponse missionRequireResponse) {
        if (missionRequireResponse == null) {
            return;
        }

        if (missionRequireResponse.econtractCheck != 3) {
            return;
        }

        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(missionRequireResponse.econtractText, "确定");
        tipsDialog.show();
    }

}
