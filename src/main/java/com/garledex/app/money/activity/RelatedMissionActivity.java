/*
 * Lists the tasks linked to one bill in a pull-to-refresh list and lets the user take a task. Page
 * requests go through MissionListPresenter, and their results come back to
 * queryRelationTaskDetailByBill and queryMoreRelationTaskDetailByBill. Taking a task runs a chain
 * of callbacks. takeJob stores the row's ids, checked tests for unpaid fees, and requireMission
 * reads five service states; the task is processed only when all five are done, and otherwise
 * MissionRequireDialog sends the user to each service. On resume, checkRequireDialogState re-shows
 * that dialog and queries the states again, and fromOld marks that reply as a re-check.
 */
package com.garledex.app.money.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.bean.ReleMissionParam;
import com.garledex.app.home.bean.ReleMissionResponse;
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
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:关联任务
 */

@IRouter("main/relatedmission_list")
public class RelatedMissionActivity extends UserCenterView {


    private String TAG = "关联任务";

    private MissionRequireDialog requireDialog;
    private MissionAdapter mAdapter;
    private List<HomeResponse.TaskListBean> missionList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    @BindView(R.id.mlist)
    ListView mlist;

    /**
     * Next page to request on load-more. A full refresh resets it to 1 and then moves it to 2 when
     * the first page has rows.
     */
    private int pageIndex = 1;
    /**
     * Fixed at 2. It is passed to the adapter and sent as task_state whenever task detail is
     * opened.
     */
    private int missionType = 2;
    private MissionListPresenter mPresenter;
    private TwoBtnDialog mTwoBtnDialog = null;
    /**
     * Row index captured in takeJob; processSuccess removes that row from the adapter.
     */
    private int clickPosition;
    private String companyName;
    private int cityID;
    private String cityName;


    //剩余会员费信息
    private CheckMoenyResponse moneyData;

    /*要传过去的参数*/
    private long cid = 0;
    /**
     * Together with cid above, these are copied from the tapped row in takeJob and reused by every
     * later request in the take-job chain.
     */
    private long pid;
    private long taskId;
    private int isFake;

    /*服务*/
    //保险
    private String insuranceText;
    //实名
    private String authRealNameText;
    //电子签约
    private String econtractText;
    //银行卡绑定
    private String bindCardText;

    /**
     * Current service states from the latest requirement reply. All five must be true before a
     * task is processed.
     */
    private boolean alreadyAuth = false;
    private boolean alreadySign = false;
    private boolean alreadyPay = false;
    private boolean alreadyInsure = false;
    private boolean alreadyBindCard = false;

    /**
     * Snapshot of the states as last seen. During a re-check it is passed to the dialog as
     * OldMemory and then overwritten with the new states.
     */
    private boolean alreadyAuthed = false;
    private boolean alreadySigned = false;
    private boolean alreadyPayed = false;
    private boolean alreadyInsured = false;
    private boolean alreadyBindCarded = false;
    private boolean isJD = false;

    /**
     * Bill whose linked tasks are listed. It is read from the billid extra, with 0 when the extra
     * is absent.
     */
    private Long billId;

    private String msg = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getContentViewResId() {
        // billId and mPresenter are set here, and every page request and the whole take-job chain
        // depend on both.
        billId = getIntent().getLongExtra("billid", 0);
        mPresenter = new MissionListPresenter(this);
        return R.layout.activity_related_list;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("关联任务");
    }

    @Override
    public void setActions() {

        mAdapter = new MissionAdapter(missionList, missionType, this, new MissionAdapter.MissionListener() {
            @Override
            public void takeJob(int position) {
                // The later callbacks (checked, requireMission and the dialog actions) receive no
                // row, so the row's ids are copied into fields here before the fee check starts
                // the chain.
                clickPosition = position;
                //检测会员费
                cid = missionList.get(position).companyID;
                pid = missionList.get(position).positionID;
                taskId = missionList.get(position).taskID;
                isFake = missionList.get(position).isFaker;
                companyName = missionList.get(position).companyName;
                cityID = missionList.get(position).cityID;
                cityName = (String) missionList.get(position).cityName;
                mPresenter.checkMoney(2);
            }

            @Override
            public void clickJob(int position) {
                // Only opens the detail page for the tapped row. task_from is 3 here, while
                // processSuccess opens the same page with 2.
                HashMap<String, Object> data = new HashMap<>();
                data.put("task_id", missionList.get(position).taskID);
                data.put("task_state", (long) missionType);
                data.put("task_from", 3L);
                data.put("if_fake", (long) missionList.get(position).isFaker);
                PageUtils.go2Page(mActivity, "main/mission_detail", data);
            }
        });
        mlist.setAdapter(mAdapter);
        // Load-more asks for page pageIndex and appends the rows; refresh asks for page 1 and
        // replaces the list. Both request 15 rows per page.
        mRefreshLayout
                .setOnRefreshLoadMoreListener(
                        new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(
                                    @NonNull RefreshLayout refreshlayout) {
                                mPresenter.queryMoreRelationTaskDetailByBill(
                                        new ReleMissionParam(pageIndex, 15, billId));
                            }

                            @Override
                            public void onRefresh(
                                    @NonNull RefreshLayout refreshlayout) {
                                mPresenter.queryRelationTaskDetailByBill(
                                        new ReleMissionParam(1, 15, billId));
                            }
                        });


        // Initial load, using the same request as pull-to-refresh.
        mPresenter.queryRelationTaskDetailByBill(
                new ReleMissionParam(1, 15, billId));

    }

    @Override
    public void onFail() {
        super.onFail();
        // Both finish calls are made because the failed request could have been either a refresh
        // or a load-more.
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The placeholder covers the list only when no rows are shown, so rows that are
            // already loaded stay visible after a failure. Offline shows the no-network view and
            // otherwise the request-error view; the button on either view retries through
            // reLoadData.
            if (mAdapter.getCount() == 0) {
                if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView
                            .setPlaceViewListener(
                                    new PlaceView.PlaceViewListener() {
                                        @Override
                                        public void onButtonClick() {
                                            reLoadData();
                                        }
                                    })
                            .showNoNet();
                } else {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView
                            .setPlaceViewListener(
                                    new PlaceView.PlaceViewListener() {
                                        @Override
                                        public void onButtonClick() {
                                            reLoadData();
                                        }
                                    })
                            .showErrRequest();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 有网络重新加载
     */
    private void reLoadData() {
        // While the device is still offline the retry does nothing and the placeholder stays up.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        mPresenter.queryRelationTaskDetailByBill(
                new ReleMissionParam(1, 15, billId));
    }


    @Override
    public void recovery() {
        // Cancels the HTTP requests held by the presenter.
        mPresenter.cancelHttp();
    }

    /**
     * Set whenever a dialog action leaves for another page, so that onResume brings the
     * requirement dialog back.
     */
    private boolean needShow = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. At that point requireDialog is still null, so
        // nothing happens.
        checkRequireDialogState();
    }


    @Override
    public void requireMission(MissionRequireResponse data) {
        super.requireMission(data);
        //获得待完成的进度
        //1.保险
        insuranceText = data.insuranceText;
        //2.实名认证
        authRealNameText = data.authRealNameText;
        //3.电子合同
        econtractText = data.econtractText;
        //4.绑定银行卡
        bindCardText = data.bindCardText;

        // Any non-zero auth or deposit code counts as done, insurance and bind-card count only
        // when 1, and signing counts when 1 or 3. For example, insuranceCheck 2 leaves
        // alreadyInsure false and sets isFree, so the all-done test below fails and the dialog's
        // insurance item processes the task directly.
        alreadyAuth = data.authRealNameCheck != 0;
        alreadySign = 1 == data.econtractCheck || data.econtractCheck == 3;
        alreadyPay = data.depositCheck != 0;
        alreadyInsure = 1 == data.insuranceCheck;
        isFree = 2 == data.insuranceCheck;
        alreadyBindCard = 1 == data.bindCardCheck;

        // On a first check the snapshot equals the current state. On a re-check it keeps the
        // previous state until the dialog has received it.
        if (!fromOld) {
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            isFreed = isFree;
            alreadyBindCarded = alreadyBindCard;
        }


        // The logged-in user's flags are overwritten with the new states, stored on the
        // application and cached as JSON under "userInfo". The re-check branch below reads them
        // back from userInfo.
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            userInfo.isRealNameAuth = alreadyAuth ? 1 : 0;
            userInfo.isSigning = alreadySign ? 1 : 0;
            userInfo.isDeposit = alreadyPay ? 1 : 0;
            userInfo.isInsure = alreadyInsure ? 1 : 0;
            userInfo.isFreeInsure = isFree ? 1 : 0;
            userInfo.isBindCard = alreadyBindCard ? 1 : 0;

            WZApplication.getInstance().reSetUserInfo(userInfo);
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());
        }

        //jdwlCheck为1时标记为京东任务
        if (1 == data.jdwlCheck) {
            isJD = true;
        } else {
            isJD = false;
        }

        //从服务页面返回后重新校验的结果
        if (fromOld) {
            // Cleared first, so the next reply counts as a first check unless
            // checkRequireDialogState sets the flag again.
            fromOld = false;
            if (userInfo != null) {
                //更新dialog内容
                OldMemory oldMemory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBindCarded);
                // Arguments go in the order auth, sign, deposit, bind-card, then insurance, the
                // same as in showMissionRequireDialog. After this call the snapshot is updated, so
                // the next re-check compares against these states.
                requireDialog.setCheckState(
                        1 == userInfo.isRealNameAuth, 1 == userInfo.isSigning, 1 == userInfo.isDeposit, 1 == userInfo.isBindCard, alreadyInsure, payInfo, false, true, oldMemory, insuranceText, authRealNameText,
                        econtractText, bindCardText, isFree);

                alreadyAuthed = 1 == userInfo.isRealNameAuth;
                alreadySigned = 1 == userInfo.isSigning;
                alreadyPayed = 1 == userInfo.isDeposit;
                alreadyInsured = 1 == userInfo.isInsure;
                alreadyBindCarded = 1 == userInfo.isBindCard;
                //用户完成了前置任务，dialog应该消失
                if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                    requireDialog.dismiss();
                }
            }
        } else {
            // payInfo is taken only on a first check, and the dialog reuses it on every re-check.
            payInfo = data.depositCheckMsg;
            //5项任务都完成了
            if (alreadyAuth && alreadySign && alreadyInsure && alreadyPay && alreadyBindCard) {
                //econtractCheck为3时弹出提示框
                if (data.econtractCheck == 3) {
                    // Code 3 already counts as signed above, so this branch does not process the
                    // task and only shows econtractText.
                    showTipsDialog(data);
                } else {
                    //接单处理
                    mPresenter.processMission(
                            new ProcessParam(taskId, isFake));
                }
            } else {
                //没有完成所有的服务，展示dialog，根据服务的完成情况来显示状态
                showMissionRequireDialog();
            }
        }
    }

    @Override
    public void createContract(String data) {
        super.createContract(data);
        try {
            WZApplication.getInstance().getUserInfoForHttp();
            // The title is the text after the last '=' in the link. For example, "...?name=abc"
            // gives "abc"; with no '=', lastIndexOf gives -1 and the whole string becomes the
            // title.
            String title = data.substring(data.lastIndexOf("=") + 1);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("url", data);
            hashMap.put("title", title);
            hashMap.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", hashMap);
            // Makes onResume re-show the requirement dialog and check the states again after the
            // contract page closes.
            needShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 需要完成某种服务的任务
     */
    private void showMissionRequireDialog() {
        // A new dialog is built on every call. requireDialog always points at the latest one,
        // which is the one checkRequireDialogState later re-shows.
        requireDialog =
                new MissionRequireDialog(
                        this,
                        new MissionRequireDialog.SelectMissionListener() {
                            @Override
                            public void onClear() {
                                //手动点击消失
                                requireDialog.dismiss();
                            }

                            @Override
                            public void onSelect(int which) {
                                // Items 1 to 3 require alreadyAuthed, the snapshot. Without it
                                // they only show a toast and the dialog stays open.
                                switch (which) {
                                    case 0:
                                        {
                                            // Each item that navigates away sets needShow and
                                            // dismisses the dialog, so returning to this screen
                                            // re-shows it and queries the states again.
                                            PageUtils.go2Page(mActivity, "main/authentication");
                                            needShow = true;
                                            requireDialog.dismiss();
                                            break;
                                        }
                                    // The signing link arrives asynchronously in createContract,
                                    // which opens it.
                                    case 1:
                                        if (alreadyAuthed) {
                                            //去签约
                                            mPresenter.createContract(
                                                    new CreateParam(pid, cid));
                                            needShow = true;
                                            requireDialog.dismiss();
                                        } else {
                                            ToastTools.showShortCenter("请先进行实名认证");
                                        }

                                        break;
                                    case 2:
                                        if (alreadyAuthed) {
                                            //去保证金页面
                                            HashMap<String, Object> hashMap =
                                                    new HashMap<>();
                                            hashMap.put("url", "https://cdn.taskapp.example/deposit");
                                            hashMap.put("title", "");
                                            hashMap.put("close", "");
                                            PageUtils.go2Page(mActivity, "main/web_webpage", hashMap);
                                            needShow = true;
                                            requireDialog.dismiss();
                                        } else {
                                            ToastTools.showShortCenter("请先进行实名认证");
                                        }
                                        break;
                                    case 3:
                                        if (alreadyAuthed) {
                                            //去购买保险
                                            if (!isFree) {
                                                // The purchase page receives the task, position,
                                                // company and city details as query parameters. For
                                                // example, taskId 7, pid 3 and cid 5 give taskID=7,
                                                // positionID=3 and companyID=5 in the query. When
                                                // isFree is true, the item processes the task
                                                // instead, but only if alreadySign is true.
                                                HashMap<String,Object> hashMap = new HashMap<>();
                                                StringBuilder builders = new StringBuilder();
                                                // Text values are url-encoded before being appended.
                                                builders.append("https://cdn.taskapp.example/buytodayservice")
                                                        .append("?taskID=")
                                                        .append(taskId).append("&positionID=")
                                                        .append(pid).append("&companyName=")
                                                        .append(Uri.encode(companyName)).append("&companyID=")
                                                        .append(cid).append("&cityID=")
                                                        .append(cityID).append("&cityName=")
                                                        .append(Uri.encode(cityName));
                                                hashMap.put("url",builders.toString());
                                                hashMap.put("title","");
                                                hashMap.put("close","");
                                                PageUtils.go2Page(mActivity,"main/web_webpage",hashMap);
                                                needShow = true;
                                                requireDialog.dismiss();
                                            } else {
                                                if (alreadySign) {
                                                    //接单
                                                    mPresenter.processMission(
                                                            new ProcessParam(taskId, isFake));
                                                    requireDialog.dismiss();
                                                } else {
                                                    ToastTools.showShortCenter("请先完成电子签约");
                                                }
                                            }
                                        } else {
                                            ToastTools.showShortCenter("请先进行实名认证");
                                        }
                                        break;
                                    case 4:
                                        // Only sets needShow, so the dialog reappears on the next
                                        // resume.
                                        needShow = true;
                                        break;
                                }
                            }
                        });

        // Any showing instance is dismissed before show. setCheckState is called after show, with
        // no old snapshot.
        if (requireDialog != null) {
            if (requireDialog.isShowing()) {
                requireDialog.dismiss();
            }

            requireDialog.show();
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, false, null, insuranceText, authRealNameText,
                    econtractText, bindCardText, isFree);
        }
    }

    private void checkRequireDialogState() {
        try {
            //缺少服务需要先去完成
            if (requireDialog != null && needShow) {
                // Cleared so the dialog is re-shown once per return from another page and not on
                // every resume.
                needShow = false;
                if (requireDialog.isShowing()) {
                    requireDialog.dismiss();
                }
                requireDialog.show();
            }
            //如果在缺少服务的情况下去找了该服务的功能页面完成并返回了，则重新校验是否满足了状态
            if (requireDialog != null && requireDialog.isShowing()) {
                fromOld = true;
                //再次访问服务状态
                mPresenter.getMissionRequire(
                        new MissionCheckParam(cid, pid, isFake));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checked(CheckMoenyResponse data) {
        super.checked(data);
        moneyData = data;
        // totalNum is parsed as an integer. A count of 0 continues the chain to getMissionRequire;
        // any other count shows the pay dialog instead. For example, totalNum "2" shows a message
        // about 2 unpaid fees and a pay button labelled with personAmount.
        if (Integer.parseInt(data.totalNum) == 0) {
            //查询要去接的单子需要完成的服务
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
        } else {
            //有未结清的会员费，弹出提示框
            initDialog(
            		"您有未结清的"
                            + data.totalNum
                            + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。",
                    "",
                    "取消",
                    "去支付"+"¥"
                            + moneyData.personAmount);
            mTwoBtnDialog.show();
        }
    }
    
    /**
     * 对话框
     *
     * @param content
     * @param title
     * @param leftText  	左边按钮，取消
     * @param rightText		右边按钮，去支付
     */
    private void initDialog(
            String content, String title, String leftText, String rightText) {
        // Any earlier pay dialog is dismissed and dropped, so only one exists at a time.
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        // Outside touches do not cancel it; the left button and an accepted right-button click
        // dismiss it themselves.
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(
                content,
                title,
                leftText,
                rightText,
                new TwoBtnDialog.TwoBtnDialogListener() {
                    @Override
                    public void onLeftBtnClick() {
                        mTwoBtnDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Repeated fast taps are filtered out, so only one pay page opens. The
                        // price comes from moneyData, which was saved in checked.
                        if (!ButtonUtils.isFastDoubleClick()) {
                            HashMap<String, Object> newData =
                                    new HashMap<>();

                            newData.put("price", moneyData.personAmount);
                            newData.put("source", "20");
                            newData.put("content", "会员保障服务费");
                            PageUtils.go2Page(mContext, "main/pay_paycenter", newData);
                            mTwoBtnDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void processSuccess(ProcessMissionRes data) {
        // The server message is shown whether or not the task was processed. clickPosition is the
        // row last tapped in takeJob.
        super.processSuccess(data);
        // Only code 0 removes the row and opens the task detail.
        ToastTools.showShortCenter(data.msg);
        //接单成功后跳转任务详情
        if (data.code == 0) {
            mAdapter.removeItem(clickPosition);
            HashMap<String, Object> newData = new HashMap<>();
            newData.put("task_id", taskId);
            newData.put("task_state", (long) missionType);
            newData.put("task_from", 2L);
            newData.put("if_fake", (long) isFake);
            PageUtils.go2Page(mActivity, "main/mission_detail", newData);
        }
    }

    @Override
    public void queryRelationTaskDetailByBill(ReleMissionResponse data) {
        super.queryRelationTaskDetailByBill(data);
        // missionList is cleared and refilled in place, and the adapter was built on this same
        // list object.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        missionList.clear();
        if (data.records != null) missionList.addAll(data.records);
        mAdapter.notifyDataSetChanged();

        // Reset on every refresh. A non-empty first page sets pageIndex to 2, so the next
        // load-more asks for page 2. An empty result keeps it at 1 and shows the no-data
        // placeholder, which reloads when clicked.
        pageIndex = 1;
        if (missionList.size() > 0) {
            pageIndex++;
            mPlaceView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mPlaceView.setVisibility(View.VISIBLE);
            mPlaceView
                    .setPlaceViewListener(
                            new PlaceView.PlaceViewListener() {
                                @Override
                                public void onLayoutClick() {
                                    reLoadData();
                                }
                            })
                    .showNoData(R.mipmap.no_insurance, "暂无任务");
        }
    }

    @Override
    public void queryMoreRelationTaskDetailByBill(ReleMissionResponse data) {
        super.queryMoreRelationTaskDetailByBill(data);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Rows are appended. pageIndex advances only when the page had rows, so after page 2
        // returns 15 rows it becomes 3. An empty page shows a toast, and the same page is
        // requested again on the next load-more.
        if (data.records != null) missionList.addAll(data.records);
        mAdapter.notifyDataSetChanged();
        if (data.records != null && data.records.size() > 0) {
            pageIndex++;
        } else {
            ToastTools.showShortCenter("没有更多任务了");
        }
    }


    /**
     * fromOld is set by checkRequireDialogState and cleared by requireMission. isFree marks
     * insurance code 2, and payInfo holds the deposit message from the first check.
     */
    private boolean fromOld = false;
    private boolean isFree = false;
    private boolean isFreed = false;
    private String payInfo = null;

    private TipsDialog tipsDialog;

    /**
     * Shows the dialog only for econtractCheck 3, and replaces any tips dialog that is already
     * showing.
     */
    private void showTipsDialog(MissionRequireResponse data){
        if (data == null) {
            return;
        }
        //接口返回的econtractCheck：值为3时
        if (data.econtractCheck != 3) {
            return;
        }
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(data.econtractText, "确定");
        tipsDialog.show();

    }
}
