/*
 * Task detail page. It reads the task ids and state from the intent, loads the detail and fills
 * the page from it, mapping taskStatus to the local missionState that drives the header, the
 * progress line and the bottom buttons. Taking a task runs a chain of presenter callbacks:
 * checkMoney → checked → getMissionRequire → requireMission → processMission → processSuccess. The
 * requirement dialog sends the user to step pages, and onResume reopens it and compares the new
 * requirement state with the state remembered before leaving. Actions that change the task post
 * EventTransfer events so other lists refresh.
 */
package com.garledex.app.mission.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CancelMissionResponse;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionDetailResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.presenter.MissionPresenter;
import com.garledex.app.home.view.MissionView;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.home.widget.MyRecycleView;
import com.garledex.app.home.widget.RedDialog;
import com.garledex.app.home.widget.RedUpperLimitDialog;
import com.garledex.app.mine.widget.SubmitDialog;
import com.garledex.app.mission.bean.CancelParam;
import com.garledex.app.mission.bean.MissionParams;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.widget.MapSelectDialog;
import com.garledex.app.money.bean.MoneyDetailList;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.TipsDialog;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.router.IRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务详情
 * Extras (all long): task_id, tasklog_id, task_state (0 待接单, 1 进行中, 2 已完成, 3 已取消),
 * if_fake; openers also send task_from, which this page does not need. The page state follows the
 * taskStatus the server returns (100 待接单, 200 进行中, 250 需求方待确认, 300 已确认,
 * 350 收入待支付, 450 已支付, 500 已取消).
 */
@IRouter("main/mission_detail")
public class MissionDetailActivity extends MissionView {

    /**
     * Every view field below is dereferenced from setActions and receiveMission on, so each must
     * refer to its view before setActions runs.
     */
    TextView tvName;
    TextView tvPeople;
    TextView tvPrice;
    TextView tvPositionName;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView pay_time;
    TextView tvTime;
    TextView tvPickAddress;
    TextView tvPickAddress2;
    TextView tvStartDistance;
    TextView tvStartDistance2;
    TextView tvJobScrip;
    TextView tvCompanyName;
    TextView tvNo;
    MyRecycleView myRecycleView;
    Button btTakeJob;
    ImageView redBag;
    Button btOk;
    Button btCancel;
    LinearLayout rlBottom;
    TextView offineAddress;
    TextView offineAddress2;
    RelativeLayout rlOnline;
    RelativeLayout location;
    RelativeLayout location2;
    TextView taskState;
    RelativeLayout rlTaskState;
    RelativeLayout rlPayTime;
    RelativeLayout rlContract;
    TextView cancelReason;
    RelativeLayout rlCancelReason;
    TextView cancelTime;
    RelativeLayout rlCancelTime;
    LinearLayout state_line;
    TextView tv_finish;
    TextView tv_job_things;
    TextView tv_await;
    TextView tv_watingpay;
    TextView tv_payed;
    RelativeLayout red_rl;
    RelativeLayout rlTaskSend;
    TextView tvTaskSend;
    ImageView arrow1;
    ImageView arrow2;
    ImageView arrow3;
    ImageView arrow4;
    ImageView point1;
    ImageView point2;
    ImageView point3;
    ImageView point4;
    View line1Right;
    View line2Left;
    View line2Right;
    View line3Left;
    View line3Right;
    View line4Left;
    View line;
    View thing_line;
    LinearLayout thing_layout;
    TextView textView;
    TextView payMoney;
    TextView payDate;
    LinearLayout payInfoView;
    LinearLayout headTaskView;
    LinearLayout headTaskViewLine;

    /**
     * Package names used both to test whether the map apps are installed and to target the
     * navigation intent.
     */
    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String GAODE_MAP = "com.autonavi.minimap";

    /**
     * Created while the extras are read; all network calls and cancelHttp go through it.
     */
    private MissionPresenter mPresenter;
    /**
     * Null until the first detail arrives; the take button and the map dialog do nothing while it
     * is null.
     */
    private MissionDetailResponse mDetail;
    /**
     * Shared with ImageAdapter; each loaded detail clears and refills it.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageAdapter imageAdapter;

    /**
     * 0 when the extra is missing.
     */
    private long taskId;
    /**
     * Replaced by the detail's taskLogId only when that is positive.
     */
    private long taskLogId;
    /**
     * 0 待接单, 1 进行中, 2 已完成, 3 已取消: taken from the opener, then from each loaded detail.
     */
    private int missionState;
    /**
     * Starts from if_fake and is replaced by each detail's isFaker; it chooses the event key in
     * sendTakenEvents and goes into the requirement and process calls.
     */
    private int isFake;

    /**
     * Company, position and city come from the detail and stay 0 or null until it loads.
     */
    private long cid;
    private long pid;
    private String companyName;
    private int cityID;
    private String cityName;

    /**
     * Rebuilt on every initDialog call; only one fee dialog exists at a time.
     */
    private TwoBtnDialog mTwoBtnDialog = null;
    /**
     * Last fee check; the pay button reads personAmount from it.
     */
    private CheckMoenyResponse moneyData;
    private MissionRequireDialog requireDialog;
    private RedDialog redDialog;
    private RedUpperLimitDialog redUpperLimitDialog;
    private TipsDialog tipsDialog;
    private SubmitDialog submitDialog;
    private MapSelectDialog mapSelectDialog;

    /**
     * These five hold the latest requirement state from the server.
     */
    private boolean alreadyAuth = false;
    private boolean alreadySign = false;
    private boolean alreadyPay = false;
    private boolean alreadyInsure = false;
    private boolean alreadyBindCard = false;
    /**
     * These five hold the state when the requirement dialog was last shown or refreshed, so a
     * later refresh can show what changed.
     */
    private boolean alreadyAuthed = false;
    private boolean alreadySigned = false;
    private boolean alreadyPayed = false;
    private boolean alreadyInsured = false;
    private boolean alreadyBindCarded = false;
    /**
     * Set when insuranceCheck is 2; insurance then counts as free but alreadyInsure stays false.
     */
    private boolean isFree = false;
    private String insuranceText;
    private String authRealNameText;
    private String econtractText;
    private String bindCardText;
    private String payInfo = null;
    //返回页面时是否需要重新展示必做事项弹框
    private boolean needShow = false;
    //是否由于刷新状态返回界面自动刷新状态
    private boolean fromOld = false;

    @Override
    public int getContentViewResId() {
        taskId = getIntent().getLongExtra("task_id", 0);
        taskLogId = getIntent().getLongExtra("tasklog_id", 0);
        // The extras must be longs; a value put as int comes back as the default 0. The cast keeps
        // the value as it is, so task_state 1 gives missionState 1.
        missionState = (int) getIntent().getLongExtra("task_state", 0);
        isFake = (int) getIntent().getLongExtra("if_fake", 0);
        mPresenter = new MissionPresenter(this);
        return R.layout.activity_mission_detail;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("任务详情");
    }

    @Override
    public void setActions() {
        // Nothing is shown until the detail arrives; the opener's state only decides the bottom
        // bar meanwhile.
        updateBottom();
        // Stays hidden until a bill's incomes arrive.
        payInfoView.setVisibility(View.GONE);
        imageAdapter = new ImageAdapter();
        // Task images are shown three to a row.
        myRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleView.setAdapter(imageAdapter);
        loadData();
    }

    private void loadData() {
        // The result arrives in receiveMission; the page reloads this way after confirming,
        // cancelling and taking a task.
        mPresenter.getMissionDetail(new MissionParams(taskId, taskLogId));
    }

    @Override
    public void recovery() {
        // Drops pending presenter requests.
        mPresenter.cancelHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens or refreshes the requirement dialog after a step page returns.
        checkRequireDialogState();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_take_job:  //接单
                if (mDetail != null) {
                    // Starts the take-task chain with the fee check; the detail is required
                    // because cid and pid come from it.
                    mPresenter.checkMoney(2);
                }
                break;
            case R.id.bt_ok:        //确认完成
                // The result arrives in finishMission.
                mPresenter.confirmFinishTask(taskId);
                break;
            case R.id.bt_cancel:    //取消任务
                showCancelDialog();
                break;
            case R.id.location:     //导航
                showMapDialog();
                break;
            case R.id.rl_contract:  //合同
                // Uses the detail's position and company; the signed contract URL arrives in
                // createContract.
                mPresenter.createContract(new CreateParam(pid, cid));
                break;
            case R.id.payDetail:    //收入明细
                // Only tasks with a bill have an income page.
                if (mDetail != null && mDetail.billID > 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("billid", mDetail.billID);
                    PageUtils.go2Page(mActivity, "main/money_detail_list", map);
                }
                break;
        }
    }

    @Override
    public void receiveMission(MissionDetailResponse response) {
        super.receiveMission(response);
        mDetail = response;
        cid = response.companyID;
        pid = response.positionID;
        companyName = response.companyName;
        cityID = response.cityID;
        // Kept as a string, since it is encoded into the insurance page URL.
        cityName = response.cityName == null ? "" : String.valueOf(response.cityName);
        isFake = response.isFaker;
        if (response.taskLogId > 0) {
            taskLogId = response.taskLogId;
        }
        // Overrides the opener's state, so the page follows the server once the detail has loaded.
        missionState = toMissionState(response.taskStatus);

        tvName.setText(response.taskName);
        tvPrice.setText(response.salary);
        tvPositionName.setText(response.positionName);
        tvStartTime.setText(response.startTime);
        tvEndTime.setText(response.endTime);
        tvTime.setText(response.duration);
        // Name, then two spaces and the phone when there is one; a null name shows nothing, even
        // if a phone exists.
        tvPeople.setText(response.contactName == null ? "" : response.contactName
                + (response.contactTel == null ? "" : "  " + response.contactTel));
        tvJobScrip.setText(response.taskDescription);
        tvCompanyName.setText(response.companyName);
        tvNo.setText(response.taskCode == null ? "" : String.valueOf(response.taskCode));
        // Both red-bag views are shown only for taskActivityType 1.
        red_rl.setVisibility(response.taskActivityType == 1 ? View.VISIBLE : View.GONE);
        redBag.setVisibility(response.taskActivityType == 1 ? View.VISIBLE : View.GONE);

        // 发薪企业
        if (TextUtils.isEmpty(response.payerCompanyName)) {
            rlTaskSend.setVisibility(View.GONE);
        } else {
            rlTaskSend.setVisibility(View.VISIBLE);
            tvTaskSend.setText(response.payerCompanyName);
        }

        // 工作事项
        if (!TextUtils.isEmpty(response.extendProperty1)) {
            thing_layout.setVisibility(View.VISIBLE);
            thing_line.setVisibility(View.VISIBLE);
            tv_job_things.setText(response.extendProperty1);
        } else {
            thing_layout.setVisibility(View.GONE);
            thing_line.setVisibility(View.GONE);
        }

        // 指定地点的任务可导航到岗地址，离岗地址另起一行；否则只显示任务地址
        if (response.isAssignLocation == 1) {
            rlOnline.setVisibility(View.GONE);
            location.setVisibility(View.VISIBLE);
            // Falls back to detailAddress when there is no arrival address, the same choice
            // showMapDialog makes.
            tvPickAddress.setText(TextUtils.isEmpty(response.arriveDetailAddress) ? response.detailAddress : response.arriveDetailAddress);
            tvStartDistance.setText(response.distance);
            if (TextUtils.isEmpty(response.leaveDetailAddress)) {
                location2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                location2.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvPickAddress2.setText(response.leaveDetailAddress);
                tvStartDistance2.setText(response.duration);
            }
        } else {
            rlOnline.setVisibility(View.VISIBLE);
            location.setVisibility(View.GONE);
            location2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            offineAddress.setText(response.detailAddress);
            offineAddress2.setText(response.arriveDetailAddress);
        }

        // 任务图片
        imageList.clear();
        if (!TextUtils.isEmpty(response.projectFiles)) {
            // Worked case: "a.jpg, ,b.jpg" gives the list ["a.jpg", "b.jpg"], because blank
            // entries are skipped after trimming.
            for (String url : response.projectFiles.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    imageList.add(url.trim());
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
        // With no images the grid is hidden.
        myRecycleView.setVisibility(imageList.size() > 0 ? View.VISIBLE : View.GONE);

        // 我的任务：状态、合同、取消信息
        boolean mine = missionState != 0;
        headTaskView.setVisibility(mine ? View.VISIBLE : View.GONE);
        headTaskViewLine.setVisibility(mine ? View.VISIBLE : View.GONE);
        rlTaskState.setVisibility(mine ? View.VISIBLE : View.GONE);
        taskState.setText(response.taskStatusDescription);
        // Cancelled tasks hide the contract row.
        rlContract.setVisibility(mine && missionState != 3 ? View.VISIBLE : View.GONE);
        if (missionState == 3) {
            rlCancelReason.setVisibility(View.VISIBLE);
            rlCancelTime.setVisibility(View.VISIBLE);
            cancelReason.setText(response.cancelReason == null ? "" : String.valueOf(response.cancelReason));
            cancelTime.setText(response.cancelTime == null ? "" : String.valueOf(response.cancelTime));
        } else {
            rlCancelReason.setVisibility(View.GONE);
            rlCancelTime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(response.salaryPayTime)) {
            rlPayTime.setVisibility(View.GONE);
        } else {
            rlPayTime.setVisibility(View.VISIBLE);
            pay_time.setText(response.salaryPayTime);
        }
        // Both read missionState, which was set above from this response.
        updateStateLine(response.taskStatus);
        updateBottom();

        // 已生成账单的任务显示收入
        if (response.billID > 0) {
            // The incomes arrive in getPersonalBillIncomes, which shows payInfoView.
            mPresenter.getPersonalBillIncomes(response.billID);
        } else {
            payInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Only 100, 200 and 500 have their own state; 250, 300, 350, 450 and any other code all give
     * 2.
     */
    private int toMissionState(int taskStatus) {
        if (taskStatus == 100) {
            return 0;
        } else if (taskStatus == 200) {
            return 1;
        } else if (taskStatus == 500) {
            return 3;
        }
        return 2;
    }

    /**
     * 已完成任务的进度：需求方待确认 → 已确认 → 收入待支付 → 已支付.
     */
    private void updateStateLine(int taskStatus) {
        if (missionState != 2) {
            state_line.setVisibility(View.GONE);
            return;
        }
        state_line.setVisibility(View.VISIBLE);
        int step = taskStatus >= 450 ? 4 : taskStatus >= 350 ? 3 : taskStatus >= 300 ? 2 : 1;
        ImageView[] points = {point1, point2, point3, point4};
        ImageView[] arrows = {arrow1, arrow2, arrow3, arrow4};
        TextView[] texts = {tv_await, tv_finish, tv_watingpay, tv_payed};
        for (int i = 0; i < 4; i++) {
            points[i].setBackgroundResource(i < step ? R.drawable.point_blue : R.drawable.point_grey);
            arrows[i].setVisibility(i == step - 1 ? View.VISIBLE : View.INVISIBLE);
            texts[i].setTextColor(Color.parseColor(i < step ? "#0082FF" : "#999999"));
        }
        // Worked case: at step 3, line1Right, line2Left and line2Right turn blue, and the
        // remaining three stay grey. line1Right needs step 2, the line2 pair needs step 3, and the
        // rest need step 4.
        View[] lines = {line1Right, line2Left, line2Right, line3Left, line3Right, line4Left};
        for (int i = 0; i < lines.length; i++) {
            // line i joins point i / 2 and the next one.
            lines[i].setBackgroundColor(Color.parseColor(i / 2 + 1 < step ? "#0082FF" : "#DDDDDD"));
        }
    }

    private void updateBottom() {
        // 0 shows only the take button, 1 shows confirm and cancel, and every other state hides
        // the bar.
        switch (missionState) {
            case 0:
                rlBottom.setVisibility(View.VISIBLE);
                btTakeJob.setVisibility(View.VISIBLE);
                btOk.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
                break;
            case 1:
                rlBottom.setVisibility(View.VISIBLE);
                btTakeJob.setVisibility(View.GONE);
                btOk.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.VISIBLE);
                break;
            default:
                rlBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getPersonalBillIncomes(MoneyDetailList response) {
        super.getPersonalBillIncomes(response);
        if (response == null) {
            return;
        }
        // Always two decimals with at least one integer digit: 12.5 shows as "12.50" and 0 as
        // "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        payMoney.setText(df.format(response.realIncomeAmount));
        payDate.setText(response.salaryPayTime);
        payInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishMission() {
        super.finishMission();
        ToastTools.showShortCenter("已确认完成");
        // Other lists refresh through the event, and the page reloads to show the new state.
        sendUpdateGoing();
        loadData();
    }

    @Override
    public void cancel(CancelMissionResponse response) {
        super.cancel(response);
        // Closes the reason dialog that started this cancel.
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        ToastTools.showShortCenter("任务已取消");
        sendUpdateGoing();
        loadData();
    }

    private void showCancelDialog() {
        submitDialog = new SubmitDialog(this, new SubmitDialog.SelectMissionListener() {
            @Override
            public void onSelect(String text) {
                // An empty reason keeps the dialog open; after a successful cancel, cancel()
                // closes it.
                if (TextUtils.isEmpty(text)) {
                    ToastTools.showShortCenter("请输入取消原因");
                    return;
                }
                mPresenter.cancel(new CancelParam(taskId, text));
            }

            @Override
            public void onClear() {
                submitDialog.dismiss();
            }
        });
        submitDialog.show();
    }

    private void showMapDialog() {
        // Coordinates and the address come from the detail.
        if (mDetail == null) {
            return;
        }
        boolean hasBaidu = isInstalled(BAIDU_MAP);
        boolean hasGaode = isInstalled(GAODE_MAP);
        // With neither map app installed, no dialog is shown.
        if (!hasBaidu && !hasGaode) {
            ToastTools.showShortCenter("未安装百度地图或高德地图");
            return;
        }
        mapSelectDialog = new MapSelectDialog(this, new MapSelectDialog.SelectMissionListener() {
            @Override
            public void onSelect(int typeId) {
                mapSelectDialog.dismiss();
                String address = TextUtils.isEmpty(mDetail.arriveDetailAddress) ? mDetail.detailAddress : mDetail.arriveDetailAddress;
                // Coordinates are added only when both latitude and longitude are non-empty;
                // otherwise only the address is sent.
                boolean hasPoint = !TextUtils.isEmpty(mDetail.latitude) && !TextUtils.isEmpty(mDetail.longitude);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // typeId 0 uses the BAIDU_MAP app and any other value uses the GAODE_MAP app;
                // setPackage sends the intent to that app alone.
                if (typeId == 0) {
                    intent.setPackage(BAIDU_MAP);
                    intent.setData(Uri.parse("baidumap://map/direction?destination="
                            + (hasPoint ? "latlng:" + mDetail.latitude + "," + mDetail.longitude + "|name:" : "")
                            + Uri.encode(address) + "&coord_type=gcj02&mode=driving"));
                } else {
                    intent.setPackage(GAODE_MAP);
                    intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(getString(R.string.app_name))
                            + (hasPoint ? "&dlat=" + mDetail.latitude + "&dlon=" + mDetail.longitude : "")
                            + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
                }
                startActivity(intent);
            }

            @Override
            public void onClear() {
                mapSelectDialog.dismiss();
            }
        });
        // Tells the dialog which choices to offer.
        mapSelectDialog.setmap(hasBaidu, hasGaode);
        mapSelectDialog.show();
    }

    private boolean isInstalled(String packageName) {
        try {
            // NameNotFoundException means the package is absent.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void createContract(String url) {
        super.createContract(url);
        WZApplication.getInstance().getUserInfoForHttp();
        // Uses the text after the last '=' as the page title, as the company page does.
        String title = url.substring(url.lastIndexOf("=") + 1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("title", title);
        map.put("close", "");
        PageUtils.go2Page(mActivity, "main/web_webpage", map);
        // When the contract is opened from the requirement flow, the dialog reopens when the user
        // comes back.
        if (requireDialog != null) {
            needShow = true;
        }
    }

    @Override
    public void checked(CheckMoenyResponse checkMoenyResponse) {
        super.checked(checkMoenyResponse);
        moneyData = checkMoenyResponse;
        // Zero unpaid fees moves on to the requirement check; otherwise the fee dialog blocks it.
        if (Integer.parseInt(checkMoenyResponse.totalNum) == 0) {
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
        } else {
            initDialog("您有未结清的" + checkMoenyResponse.totalNum + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。", "", "取消", "去支付¥" + checkMoenyResponse.personAmount);
            mTwoBtnDialog.show();
        }
    }

    private void initDialog(String title, String content, String leftName, String rightName) {
        // Closes and drops any earlier dialog so only one exists at a time.
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        // Neither the back key nor an outside touch closes it; only the two buttons do.
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(title, content, leftName, rightName, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                //去支付会员保障服务费
                if (!ButtonUtils.isFastDoubleClick()) {
                    HashMap<String, Object> map = new HashMap<>();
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
    public void requireMission(MissionRequireResponse response) {
        super.requireMission(response);
        insuranceText = response.insuranceText;
        authRealNameText = response.authRealNameText;
        econtractText = response.econtractText;
        bindCardText = response.bindCardText;
        alreadyAuth = response.authRealNameCheck != 0;
        // econtractCheck 1 or 3 counts as signed; 3 still blocks taking the task further down.
        alreadySign = 1 == response.econtractCheck || 3 == response.econtractCheck;
        alreadyPay = response.depositCheck != 0;
        alreadyInsure = 1 == response.insuranceCheck;
        isFree = 2 == response.insuranceCheck;
        alreadyBindCard = 1 == response.bindCardCheck;
        // The baseline is set only on a first check; during a refresh it keeps the state from
        // before the user left, for the comparison below.
        if (!fromOld) {
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            alreadyBindCarded = alreadyBindCard;
        }
        // The requirement state is written into the logged-in user, as the list pages do.
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            userInfo.isRealNameAuth = alreadyAuth ? 1 : 0;
            userInfo.isSigning = alreadySign ? 1 : 0;
            userInfo.isDeposit = alreadyPay ? 1 : 0;
            userInfo.isInsure = alreadyInsure ? 1 : 0;
            userInfo.isFreeInsure = isFree ? 1 : 0;
            userInfo.isBindCard = alreadyBindCard ? 1 : 0;
            WZApplication.getInstance().reSetUserInfo(userInfo);
            // The updated user is also cached as JSON under the key "userInfo".
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo));
        }
        payInfo = response.depositCheckMsg;
        // fromOld is set only by checkRequireDialogState while requireDialog is showing, so
        // requireDialog is non-null here.
        if (fromOld) {
            // Re-check after returning from a step page: the open dialog shows old and new state.
            fromOld = false;
            OldMemory oldMemory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBindCarded);
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, true, oldMemory, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
            // The baseline moves to the new state, so the next refresh compares against this one.
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            alreadyBindCarded = alreadyBindCard;
            // Closing the dialog does not take the task; the user taps the take button again.
            if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                requireDialog.dismiss();
            }
        } else {
            if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                // A contract in state 3 shows econtractText in a tip instead of taking the task.
                if (response.econtractCheck == 3) {
                    showTipsDialog(response);
                } else {
                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                }
            } else {
                // A free insurance leaves alreadyInsure false, so it always reaches the dialog;
                // step 3 then takes the task once signed.
                showMissionRequireDialog();
            }
        }
    }

    /**
     * Every step that leaves the page sets needShow so onResume brings the dialog back. Steps 1 to
     * 3 check alreadyAuthed, the baseline, rather than the latest state.
     */
    private void showMissionRequireDialog() {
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
                            HashMap<String, Object> map = new HashMap<>();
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
                            if (isFree) {
                                if (alreadySign) {
                                    // With free insurance, taking the task goes ahead directly
                                    // once the contract is signed.
                                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                                    requireDialog.dismiss();
                                } else {
                                    ToastTools.showShortCenter("请先完成电子签约");
                                }
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                // Company and city names are URL-encoded; the ids go in as they
                                // are.
                                map.put("url", "https://cdn.app.example/buytodayservice?taskID=" + taskId + "&positionID=" + pid
                                        + "&companyName=" + Uri.encode(companyName) + "&companyID=" + cid + "&cityID=" + cityID + "&cityName=" + Uri.encode(cityName));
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
                    case 4: // 绑卡：返回页面时允许重新弹窗
                        // The dialog stays open here; only needShow is set.
                        needShow = true;
                        break;
                }
            }
        });
        requireDialog.show();
        // The first display passes no old state to compare against.
        requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, false, null, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
    }

    /**
     * Worked case: after returning from authentication, needShow reopens the dialog, and the
     * dialog being open starts a refresh with fromOld true. requireMission then compares the new
     * auth state with alreadyAuthed. An open dialog is refreshed even when needShow is false.
     */
    private void checkRequireDialogState() {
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
    }

    private void showTipsDialog(MissionRequireResponse response) {
        // Replaces any tip still showing.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(response.econtractText, "确定");
        tipsDialog.show();
    }

    @Override
    public void processSuccess(ProcessMissionRes res) {
        super.processSuccess(res);
        // 0, 600 and 700 mean the task is taken; 600 and 700 also show the reward dialogs.
        if (res.code == 0 || 600 == res.code || 700 == res.code) {
            sendTakenEvents();
            if (600 == res.code) {
                showRedDialog(res);
            } else if (700 == res.code) {
                showRedUpperLimitDialog(res);
            } else {
                ToastTools.showShortCenter(res.msg);
            }
            // Reloads so the page shows the task as taken.
            loadData();
        } else {
            ToastTools.showShortCenter(res.msg);
        }
    }

    /**
     * Lets the lists that showed this task drop its row, and the 进行中 lists reload.
     */
    private void sendTakenEvents() {
        // A fake task uses key "deletemission_fake", any other uses "deletemission"; both carry
        // taskId, and "update_going" follows either way.
        if (isFake == 1) {
            TransferEvent<Long> fake = new TransferEvent<>();
            fake.eventKey = "deletemission_fake";
            fake.eventValue = taskId;
            EventTransfer.getInstance().sendEvent(fake);
        } else {
            TransferEvent<Long> delete = new TransferEvent<>();
            delete.eventKey = "deletemission";
            delete.eventValue = taskId;
            EventTransfer.getInstance().sendEvent(delete);
        }
        sendUpdateGoing();
    }

    private void sendUpdateGoing() {
        TransferEvent<Integer> event = new TransferEvent<>();
        event.eventKey = "update_going";
        // The value is always 0.
        event.eventValue = 0;
        EventTransfer.getInstance().sendEvent(event);
    }

    private void showRedDialog(ProcessMissionRes res) {
        if (redDialog != null && redDialog.isShowing()) {
            redDialog.dismiss();
        }
        redDialog = new RedDialog(this, new RedDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                // 已在任务详情页，弹框自行关闭
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redDialog.setData(res);
        // Not cancelable, so only its own buttons close it; goLook opens the reward page.
        redDialog.setCancelable(false);
        redDialog.show();
    }

    private void showRedUpperLimitDialog(ProcessMissionRes res) {
        if (redUpperLimitDialog != null && redUpperLimitDialog.isShowing()) {
            redUpperLimitDialog.dismiss();
        }
        redUpperLimitDialog = new RedUpperLimitDialog(mActivity, new RedUpperLimitDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                // 已在任务详情页，弹框自行关闭
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redUpperLimitDialog.setData(res);
        // Same setup as showRedDialog, used for code 700.
        redUpperLimitDialog.setCancelable(false);
        redUpperLimitDialog.show();
    }

    /**
     * 任务图片，点击查看大图
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_mission_image, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            // Loads the image at this position; rows follow imageList, refilled on each detail
            // load.
            ImageLoaderV4.getInstance().displayImage(mContext, imageList.get(position), holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> map = new HashMap<>();
                    // The viewer gets a copy, so a later reload that clears imageList does not
                    // change what it shows; the position is the one captured at bind time.
                    map.put(ImageActivity.DATA_URL, new ArrayList<>(imageList));
                    map.put(ImageActivity.CURRENT_POSITION, position);
                    PageUtils.go2Page(mActivity, "main/image_activity", map);
                }
            });
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView image;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_image);
            }
        }
    }
}
