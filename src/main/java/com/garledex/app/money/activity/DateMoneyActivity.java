/*
 * Shows an income total and two counts for either today or the current month, chosen by the
 * "moeny_date_type" extra. The header text, the task request and the target-page parameters all
 * branch on dateType being "0". The presenter reports back through getDateMission, which fills the
 * views and stops the pull-to-refresh spinner.
 */
package com.garledex.app.money.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.home.bean.DateMissionResponse;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.money.adapter.MissionListPresenter;
import com.garledex.app.utils.PageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;

@IRouter("main/date_money")
public class DateMoneyActivity extends UserCenterView {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_month_moeny)
    TextView tvMonthMoeny;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.todat_hint)
    TextView todatHint;
    @BindView(R.id.today_todo)
    TextView todayTodo;
    /**
     * Any value other than "0" selects the month texts and request code.
     */
    private String dateType = "0";  //默认是今天

    private MissionListPresenter mPresenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public int getContentViewResId() {

        // getStringExtra returns null when the extra is absent, which replaces the "0" default.
        // "0".equals(null) is false, so a missing extra gives month mode. dateType and mPresenter
        // are set here, so later methods that use them depend on this running first.
        dateType = this.getIntent().getStringExtra("moeny_date_type");
        mPresenter = new MissionListPresenter(this);
        return R.layout.date_money;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarBgFull(R.drawable.head_blue);
        setBlueHead("0".equals(dateType) ? "今日收入" : "本月收入", R.drawable.head_blue);


    }

    @Override
    public void setActions() {
        todatHint.setText("0".equals(dateType) ? "今日进行中" : "本月进行中");
        todayTodo.setText("0".equals(dateType) ? "今日待接单" : "本月待接单");

        // Pulling to refresh reissues the same request. The spinner is stopped only in
        // getDateMission.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getDateTask("0".equals(dateType) ? 1 : 2);
            }
        });

        // "0" sends code 1 and anything else sends code 2.
        mPresenter.getDateTask("0".equals(dateType) ? 1 : 2);
    }


    @Override
    public void recovery() {
        // Cancels the presenter's pending requests so no result arrives after the page is torn
        // down.
        mPresenter.cancelHttp();
    }

    @OnClick({R.id.ll_today, R.id.ll_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_today:       //进行中
                if (ButtonUtils.isFastDoubleClick())
                    return;
                // Today opens the list with type "3" and state "1"; month opens it with "4" and
                // "2".
                HashMap<String, Object> _params2 = new HashMap<>();
                _params2.put("moeny_date_type", "0".equals(dateType) ? "3" : "4");
                _params2.put("moeny_date_state", "0".equals(dateType) ? "1" : "2");
                PageUtils.go2Page(mActivity, "main/processing_list", _params2);

                break;
            case R.id.ll_month:  //待接单
                if (ButtonUtils.isFastDoubleClick())
                    return;

                // Same list page as above, but today uses type "5" and month uses "6". State again
                // follows dateType.
                HashMap<String, Object> _params = new HashMap<>();
                _params.put("moeny_date_type", "0".equals(dateType) ? "5" : "6");
                _params.put("moeny_date_state", "0".equals(dateType) ? "1" : "2");
                PageUtils.go2Page(mActivity, "main/processing_list", _params);

                break;
        }
    }

    @Override
    public void getDateMission(DateMissionResponse date) {
        super.getDateMission(date);
        // Stops the refresh spinner whether the load came from setActions or a pull.
        smartRefreshLayout.finishRefresh();
        // goingCount goes into tvTodayMoney and waitingCount into tvMonthMoeny, despite the field
        // names. For example, income 12.5 shows as "+12.5".
        tvTodayMoney.setText("" + date.goingCount);
        tvMonthMoeny.setText("" + date.waitingCount);
        tvMoney.setText("+" + date.income);

    }
}
