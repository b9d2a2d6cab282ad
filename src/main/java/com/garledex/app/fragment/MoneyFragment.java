/*
 * Builds a wallet screen: a header with balance, today's, month's and reward income and a month
 * picker, above a list of salary entries for the chosen month. Pull-to-refresh and the first load
 * ask HomePresenter for both the summary and the list, and the results come back through the
 * overridden callbacks receiveTopMoney, receiveDownMoney and onFail. The withdraw button asks the
 * presenter for a check, and its status picks a two-button dialog whose right button either
 * navigates somewhere or starts a balance payment. moneyType, moneyData and signUrl are set when a
 * dialog is built or a check arrives, and they are read later when balancesuccess or a button
 * click fires. setActions uses the list and picker created in initViews, so initViews must run
 * first.
 */
package com.garledex.app.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.MissionGoneDialog;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.http.param.BalancePayParam;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.WithDrawCheck;
import com.garledex.app.money.adapter.MoneyListAdapter;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.money.bean.MoneyParam;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.CalendarUtil;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.frame.widget.pickview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HomeView, so presenter results arrive here through overridden callbacks such as checked,
 * getWithDrawCheck and getUserInfo.
 */
public class MoneyFragment extends HomeView {
    /**
     * Holds headView as its header row, with the salary entries from topicList below it.
     */
    ListView mMissionList;

    private SmartRefreshLayout smartRefreshLayout;
    private TimePickerView mTimePickerView;
    private GridLayoutManager mLayoutManager;
    private TextView mMoney;
    private TextView mTotal;
    private RelativeLayout mCallayout;
    private TextView mDate;
    private TextView todayMoney;
    private TextView monthMoney;
    private TextView rewardMoney;

    /**
     * Month key sent with every list request as four-digit year plus two-digit month, so a March
     * date ends in 03. It starts at the current month and is changed only by the picker.
     */
    private String mdate;

    private LinearLayout layoutEmpty;
    private Button pickMoney;

    private LinearLayout todayIncome;
    private LinearLayout monthIncome;
    private LinearLayout rewardIncome;

    private TwoBtnDialog mTwoBtnDialog = null;
    private TipsDialog tipsDialog;

    /**
     * Backing list passed to moneyListAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<MoneyListResponse.SalaryListBean> topicList = new ArrayList<>();
    private List list = new ArrayList<>();


    private String TAG = "钱袋";
    /**
     * Reset to 1 by loadData and incremented whenever a non-empty list arrives, but every request
     * in this class asks for page 1 with 20 rows.
     */
    private int pageIndex = 1;
    private HomePresenter mPresenter;
    private ImageView mCal;
    private TextView mButton;

    private TextView checkDetail;
    View headView;

    /**
     * One listener serves the four header views wired in setActions, and each branch ignores rapid
     * repeat taps.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_cal:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // Dismissing before show lets a tap on the calendar row reopen the picker
                        // even if it is already showing.
                        if (mTimePickerView.isShowing()) {
                            mTimePickerView.dismiss();
                        }
                        mTimePickerView.show();
                    }
                    break;
                case R.id.ll_reward:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        PageUtils.go2Page(mActivity, "main/reward");
                    }
                    break;
                case R.id.bt_pickMoney:
                    // Withdraw uses the longer repeat-tap window; the presenter's answer arrives
                    // in getWithDrawCheck.
                    if (!ButtonUtils.isFastLongDoubleClick()) {
                        mPresenter.getWithDrawCheck();
                    }

                    break;
                case R.id.tv_checkDetail:
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // With no logged-in user the tap does nothing; with no bound card it shows
                        // the bind-card prompt (type 2) instead of opening the details.
                        UserInfo loginUserInfo = WZApplication.getInstance().getLoginUserInfo();
                        if (loginUserInfo != null) {
                            if (loginUserInfo.cardNum == 0) {
                                showTipsDialog(2);
                            } else {
                                checkDetailJump();
                            }
                        }
                    }
                    break;
            }
        }
    };
    private ImageView empty;
    private ImageView soon;

    @Override
    public int getContentViewResId() {
        setStatusBarFull(true, R.drawable.head_blue);
        // The presenter is created here, so every later use of mPresenter depends on this method
        // having run first.
        mPresenter = new HomePresenter(this);
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        setBgHead(R.drawable.head_blue, -1, "钱袋", "押金", R.color.white);
        mMissionList = (ListView) findViewById(R.id.mlist);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Picker only offers year and month, which matches the month-level mdate key.
        mTimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);
        mdate = new SimpleDateFormat("yyyyMM").format(new Date());
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

        });
    }

    /**
     * Hides all empty-state views, resets pageIndex and requests both the summary and page 1 of
     * the current month. Any exception, such as a view still being null before setActions has
     * inflated the header, is only printed.
     */
    private void loadData() {
        try {
            empty.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
            pageIndex = 1;
            // The summary request ignores mdate, so it is not tied to the selected month.
            mPresenter.getMoneyTopData("");
            mPresenter.getMoneyDownData(new MoneyParam(mdate, 1, 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setActions() {
        // Inflated without a parent because the ListView adds it as a header row rather than as
        // part of the layout.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headView = inflater.inflate(R.layout.head_money_top, null);

        mMoney = (TextView) headView.findViewById(R.id.tv_money);
        empty = (ImageView) headView.findViewById(R.id.iv_empty);
        soon = (ImageView) headView.findViewById(R.id.iv_soon);

        layoutEmpty = (LinearLayout) headView.findViewById(R.id.ll_empty);
        mButton = (TextView) headView.findViewById(R.id.bt_reload);

        checkDetail = headView.findViewById(R.id.tv_checkDetail);

        pickMoney = headView.findViewById(R.id.bt_pickMoney);
        mCal = (ImageView) headView.findViewById(R.id.iv_cal);
        mCallayout = (RelativeLayout) headView.findViewById(R.id.rl_cal);
        mDate = (TextView) headView.findViewById(R.id.tv_date);
        mTotal = (TextView) headView.findViewById(R.id.tv_total);

        todayIncome = (LinearLayout) headView.findViewById(R.id.ll_today);
        monthIncome = (LinearLayout) headView.findViewById(R.id.ll_month);
        rewardIncome = (LinearLayout) headView.findViewById(R.id.ll_reward);

        todayMoney = (TextView) headView.findViewById(R.id.tv_today_money);
        monthMoney = (TextView) headView.findViewById(R.id.tv_month_moeny);
        rewardMoney = (TextView) headView.findViewById(R.id.tv_reward_moeny);

        rewardIncome.setOnClickListener(mListener);
        pickMoney.setOnClickListener(mListener);
        mCallayout.setOnClickListener(mListener);
        checkDetail.setOnClickListener(mListener);

        // The header is added before setAdapter, and the adapter only sees topicList, so its count
        // excludes the header.
        moneyListAdapter = new MoneyListAdapter(getActivity(), topicList, R.layout.item_money_list);
        mMissionList.addHeaderView(headView);
        mMissionList.setAdapter(moneyListAdapter);
        // Caps the picker at today's date, using the year, the month minus one and the day taken
        // from CalendarUtil.
        mTimePickerView.setEnd(CalendarUtil.getInstance().getYear(new Date()), CalendarUtil.getInstance().getMonth(new Date()) - 1, CalendarUtil.getInstance().getDay(new Date()));
        mTimePickerView.setTime(0L);
        //设置是否循环滚动
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);
        //设置选择监听
        mTimePickerView.setOnTimeSelectListener(mTimeSelectListener);


        // The first load happens here, because only now do the header views that loadData and the
        // callbacks touch exist.
        loadData();
    }

    @Override
    public void recovery() {
        // Cancels in-flight presenter requests so no callback reaches views that are being torn
        // down.
        mPresenter.cancelHttp();
    }

    @Override
    public void onHeadRightClick() {
        // Opens the deposit page in the shared web-page route, which takes a url, an empty title
        // and an empty close value. The same map shape is used for every web page in this class.
        if (!ButtonUtils.isFastDoubleClick()) {
            Map<String, String> map = new HashMap<>();
            map.put("url", "https://cdn.wallet.example/deposit");
            map.put("title", "");
            map.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", map);

        }
    }

    private MoneyListAdapter moneyListAdapter;

    private String signHint;
    /**
     * Set only by withdraw-check statuses 3 and 8, and read later when the dialog's right button
     * is pressed.
     */
    private String signUrl;
    /**
     * Taken from getUserInfo. In initDialog, exactly one contract requests a signing URL, and any
     * other count opens the contract list.
     */
    private int contractNum;

    /**
     * Stores the picked month in mdate and labels it with the this-month text when it equals the
     * current month, otherwise with the formatted date. Only the list is re-requested; the summary
     * header is left as is.
     */
    private TimePickerView.OnTimeSelectListener mTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            if (date != null) {
                mdate = CalendarUtil.getInstance().dateToString_F(date);
                if (new SimpleDateFormat("yyyyMM").format(new Date()).equals(mdate)) {
                    mDate.setText("本月");
                } else {
                    mDate.setText(CalendarUtil.getInstance().dateToString_C(date));
                }
                mPresenter.getMoneyDownData(new MoneyParam(mdate, 1, 20));
            }
        }
    };

    @Override
    public void receiveTopMoney(final HomeMoneyResponse data) {
        // Presenter callbacks may come from a worker thread, so all view updates are posted to the
        // UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating with an empty string turns each field into display text whatever
                // its type.
                mMoney.setText("" + data.balance);

                todayMoney.setText("" + data.currDateIncome);
                monthMoney.setText("" + data.currMonthIncome);
                // The reward badge shows only when rewardAmount is present and is neither "0.00"
                // nor "0"; for example "0.50" shows it and null hides it.
                if (data.rewardAmount != null) {
                    if ("0.00".equals(data.rewardAmount) || "0".equals(data.rewardAmount)) {
                        soon.setVisibility(View.GONE);
                    } else {
                        soon.setVisibility(View.VISIBLE);
                    }
                } else {
                    soon.setVisibility(View.GONE);
                }

                // A missing reward amount is shown as 0.00 instead of an empty label.
                if (data.rewardAmount == null) {
                    rewardMoney.setText("0.00");
                } else {
                    rewardMoney.setText("" + data.rewardAmount);
                }
            }
        });
    }

    @Override
    public void receiveDownMoney(final MoneyListResponse data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped, because either a refresh or a load-more could have
                // started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The list is replaced, not appended, so each month or refresh shows only the rows
                // just received; a null salaryList leaves the list empty.
                topicList.clear();
                if (data.salaryList != null) topicList.addAll(data.salaryList);
                // A missing total is shown as zero income.
                if (data.totalSalaryAmount == null) {
                    mTotal.setText("收入 0.00 ");
                } else {
                    mTotal.setText("收入 " + data.totalSalaryAmount);
                }

                moneyListAdapter.notifyDataSetChanged();
                // With rows, every empty-state view is hidden; with none, the no-record image and
                // its area are shown, but the reload button stays hidden because the request did
                // succeed.
                if (topicList.size() > 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    pageIndex++;
                    empty.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.GONE);
                    mButton.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                    empty.setBackgroundResource(R.mipmap.icon_no_record);
                    empty.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    mButton.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * On any presenter failure it stops the refresh and shows the empty image. The retry UI is
     * added only when the list has no rows, so rows already loaded stay visible.
     */
    @Override
    public void onFail() {
        super.onFail();
        try {
            smartRefreshLayout.finishRefresh();
            empty.setVisibility(View.VISIBLE);
            if (moneyListAdapter.getCount() == 0) {
                // Connectivity picks the image and button text: the offline variant when there is
                // no network, otherwise the server-error variant. Both buttons call reLoadData.
                if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                    mButton.setText("点我重试");
                    empty.setBackgroundResource(R.mipmap.no_net);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reLoadData();
                        }
                    });
                } else {
                    mButton.setText("点我刷新");
                    empty.setBackgroundResource(R.mipmap.net_err);
                    layoutEmpty.setVisibility(View.VISIBLE);
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reLoadData();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While offline it returns at once, so the retry button stays on screen until a tap made with
     * the network back.
     */
    private void reLoadData() {
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        empty.setVisibility(View.GONE);
        mButton.setVisibility(View.GONE);
        loadData();
    }


    /**
     * 未绑卡提示
     * type  1 提现  type   2  查看明细
     */
    private void showTipsDialog(final int type) {
        if (mTipsDialog != null) {
            if (mTipsDialog.isShowing()) {
                mTipsDialog.dismiss();
            }
            mTipsDialog = null;
        }
        String reason = "";
        switch (type) {
            case 1:
                reason = "无法提现";
                break;
            case 2:
                reason = "无法查看明细";
                break;
        }
        // Kept in mTipsDialog, apart from mTwoBtnDialog, so this prompt never replaces a fee or
        // withdraw dialog.
        mTipsDialog = new TwoBtnDialog(mContext);
        //设置成中间
        mTipsDialog.setCenter(true);
        mTipsDialog.setData("提示", "您当前暂未绑定银行卡，" + reason + "，是否前去绑定银行卡？", "取消", "绑卡", new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (type == 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("url", "https://cdn.wallet.example/addcard");
                        map.put("title", "");
                        map.put("close", "");
                        PageUtils.go2Page(mActivity, "main/web_webpage", map);
                    } else {
                        checkDetailJump();
                    }
                }
            }
        });
        mTipsDialog.show();
    }

    //进入账单明细页面
    private void checkDetailJump() {
        try {
            if (WZApplication.getInstance().getLoginUserInfo().cardNum > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("url", "https://cdn.wallet.example/salarylist");
                map.put("title", "");
                map.put("close", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("url", "https://cdn.wallet.example/addcard");
                map.put("title", "");
                map.put("close", "");
                PageUtils.go2Page(mActivity, "main/web_webpage", map);
            }
        } catch (Exception e) {

        }
    }

    private MissionRequireDialog requireDialog;
    private MissionGoneDialog missionGoneDialog;
    private CheckMoenyResponse moneyData;

    @Override
    public void checked(CheckMoenyResponse moneyData) {
        super.checked(moneyData);
        this.moneyData = moneyData;
        personMoney = Double.parseDouble(this.moneyData.personAmount);
        balanceAmount = Double.parseDouble(this.moneyData.balanceAmount);
        if (Integer.parseInt(moneyData.totalNum) == 0) {
            if (WZApplication.getInstance().getLoginUserInfo().cardNum == 0) {
                //没绑卡
                showTipsDialog(1);
            } else {
                getUserinfo();
            }
        } else {
            // Example: personAmount "5.00" and balanceAmount "3.00" take the first branch.
            // Confirming calls balancePay, and because moneyType is 2, balancesuccess then opens
            // the pay center for 5.00. A balance of 0 takes the second branch straight to the pay
            // center.
            if (personMoney > 0) {
                if (balanceAmount > 0) {
                    initDialog("您的余额不足支付" + moneyData.totalNum + "笔会员保障服务费共计" + moneyData.allAmount + "元，我们将为您从余额中扣除该费用，您还需补缴" + moneyData.personAmount + "元", "", "取消", "确认并去补缴", 2, false, 1);
                } else {
                    initDialog("您的余额不足支付" + moneyData.totalNum + "笔会员保障服务费共计" + moneyData.allAmount + "元，您还需补缴" + moneyData.personAmount + "元", "", "取消", "去补缴", 2, true, 1);
                }
            } else {
                // Nothing is left to pay in cash, so moneyType 1 makes balancesuccess just refresh
                // the summary after the balance payment.
                initDialog("您存在" + moneyData.totalNum + "笔未结算的会员保障服务费共计" + moneyData.balanceAmount + "元，我们将自动为您从提现金额中扣除该费用。", "", "取消", "确认", 1, false, 1);
            }
            // mTwoBtnDialog was rebuilt by initDialog just above, so this shows the new dialog.
            mTwoBtnDialog.show();
        }
    }

    private double personMoney = 0;
    private double balanceAmount = 0;

    @Override
    public void balancesuccess() {
        super.balancesuccess();
        if (1 == moneyType) {
            mPresenter.getMoneyTopData("");
        } else if (2 == moneyType) {
            Map<String, String> map = new HashMap<>();
            map.put("price", moneyData.personAmount);
            map.put("source", "20");
            map.put("content", "会员保障服务费");
            PageUtils.go2Page(mContext, "main/pay_paycenter", map);
        }
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        String eventKey = event.eventKey;
        switch (eventKey) {
            case "upadate_moeny":
                if (mPresenter != null) {
                    mPresenter.getMoneyTopData("");
                }
                break;
        }
    }

    /**
     * 0 until a dialog sets it, then 1 or 2 as read by balancesuccess.
     */
    private int moneyType = 0;

    private void getUserinfo() {
        mPresenter.getUserInfo();
    }

    private boolean needPop;

    @Override
    public void getUserInfo(UserInfo userInfo) {
        super.getUserInfo(userInfo);
        contractNum = userInfo.contractNum;
        if (contractNum > 0 && needPop) {
            needPop = false;
            initMainDialog(signHint, "", "取消", "去签约", 3);
            mTwoBtnDialog.show();
        }
    }

    private TwoBtnDialog mTipsDialog = null;

    @Override
    public void getUrl(AwaitUrl signUrl) {
        super.getUrl(signUrl);
        Map<String, String> map = new HashMap<>();
        map.put("url", signUrl.url);
        map.put("title", signUrl.contractTitle);
        map.put("close", "");
        PageUtils.go2Page(mActivity, "main/web_webpage", map);
    }

    @Override
    public void getWithDrawCheck(WithDrawCheck check) {
        super.getWithDrawCheck(check);
        moneyData = check.extra;
        if (check.status == 0) {
            PageUtils.go2Page(mActivity, "main/pay_withdraw");
        } else {
            switch (check.status) {
                case 1:
                    initMainDialog(check.hint, "", "取消", "去实名", 1);
                    mTwoBtnDialog.show();
                    break;
                case 2:
                    initMainDialog(check.hint, "", "取消", "去完善", 2);
                    mTwoBtnDialog.show();
                    break;
                case 3:
                    // Stored before the dialog is built, because the right button reads the field
                    // and not check.url.
                    signUrl = check.url;
                    initMainDialog(check.hint, "", "取消", "去签约", 3);
                    mTwoBtnDialog.show();
                    break;
                case 4:
                    initMainDialog(check.hint, "", "取消", "去绑卡", 4);
                    mTwoBtnDialog.show();
                    break;
                case 5:
                    initMainDialog(check.hint, "", "取消", "确认并去补缴", 5);
                    mTwoBtnDialog.show();
                    break;
                case 6:
                    initMainDialog(check.hint, "", "取消", "去补缴", 6);
                    mTwoBtnDialog.show();
                    break;
                case 7:
                    initMainDialog(check.hint, "", "取消", "确认", 7);
                    mTwoBtnDialog.show();
                    break;
                case 8:
                    signUrl = check.url;
                    initMainDialog(check.hint, "", "取消", "确认", 8);
                    mTwoBtnDialog.show();
                    break;
                case 9:
                    showSigningTipsDialog(check.hint);
                    break;
            }
        }
    }


    /**
     * A null hint shows nothing. Otherwise any tip still showing is dismissed and a new one-button
     * tip is shown.
     */
    private void showSigningTipsDialog(String hint) {
        if (hint == null) return;
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(hint, "确定");
        tipsDialog.show();
    }

    /**
     * Drops any previous dialog and builds a fresh one that ignores outside touches. Every handler
     * dismisses it explicitly, but indexes 1 and 2 skip both the action and the dismiss on a rapid
     * repeat tap, so the dialog stays open then.
     */
    private void initMainDialog(String content, String title, String leftText, String rightText, final int index) {
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(content, title, leftText, rightText, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // 1 and 2 go to the auth screens, 3 and 8 open signUrl, and 4 opens the add-card
                // page. 5 and 6 both pay from the balance, but set moneyType so balancesuccess
                // either refreshes (1) or continues to the pay center (2); 7 opens the pay center
                // directly.
                switch (index) {
                    case 1:
                        if (!ButtonUtils.isFastDoubleClick()) {
                            AuthRouterUtil.getInstance().ToAuth(mActivity);
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                    case 2:
                        if (!ButtonUtils.isFastDoubleClick()) {
                            AuthRouterUtil.getInstance().ToAuthComplete(mActivity);
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                    case 3:
                        Map<String, String> map = new HashMap<>();
                        map.put("url", signUrl);
                        map.put("title", "");
                        map.put("close", "");
                        PageUtils.go2Page(mActivity, "main/web_webpage", map);
                        mTwoBtnDialog.dismiss();
                        break;
                    case 4:
                        Map<String, String> addCardMap = new HashMap<>();
                        addCardMap.put("url", "https://cdn.wallet.example/addcard");
                        addCardMap.put("title", "");
                        addCardMap.put("close", "");
                        PageUtils.go2Page(mActivity, "main/web_webpage", addCardMap);
                        mTwoBtnDialog.dismiss();
                        break;
                    case 5://余额支付
                        moneyType = 1;
                        mPresenter.balancePay(new BalancePayParam(moneyData.balanceAmount, moneyData.balanceOrderCodes));
                        mTwoBtnDialog.dismiss();
                        break;
                    case 6://余额支付后去现金支付
                        moneyType = 2;
                        mPresenter.balancePay(new BalancePayParam(moneyData.balanceAmount, moneyData.balanceOrderCodes));
                        mTwoBtnDialog.dismiss();
                        break;
                    case 7:
                        moneyType = 2;
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("price", moneyData.personAmount);
                        payMap.put("source", "20");
                        payMap.put("content", "会员保障服务费");
                        PageUtils.go2Page(mContext, "main/pay_paycenter", payMap);
                        mTwoBtnDialog.dismiss();
                        break;
                    case 8:
                        Map<String, String> signMap = new HashMap<>();
                        signMap.put("url", signUrl);
                        signMap.put("title", "");
                        signMap.put("close", "");
                        PageUtils.go2Page(mActivity, "main/web_webpage", signMap);
                        mTwoBtnDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void initDialog(String content, String title, String leftText, String rightText, final int moneyType
            , final boolean type, final int action) {
        this.moneyType = moneyType;
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(content, title, leftText, rightText, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                switch (action) {
                    // type true means nothing can come from the balance, so it goes straight to
                    // the cash pay center for personAmount.
                    case 1://type 为 true 时直接去现金支付，否则先余额支付
                        if (!ButtonUtils.isFastDoubleClick()) {
                            if (type) {
                                Map<String, String> map = new HashMap<>();
                                map.put("price", moneyData.personAmount);
                                map.put("source", "20");
                                map.put("content", "会员保障服务费");
                                PageUtils.go2Page(mContext, "main/pay_paycenter", map);
                            } else {
                                mPresenter.balancePay(new BalancePayParam(moneyData.balanceAmount, moneyData.balanceOrderCodes));
                            }
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                    case 2:
                        // Exactly one contract requests its URL, which arrives in getUrl; any
                        // other count opens the contract list page.
                        if (contractNum == 1) {
                            mPresenter.getUrl();
                        } else {
                            Map<String, String> signMap = new HashMap<>();
                            signMap.put("url", "https://cdn.wallet.example/contractcountlist");
                            signMap.put("title", "");
                            signMap.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", signMap);
                        }
                        mTwoBtnDialog.dismiss();
                        break;
                }
            }
        });
    }

}
