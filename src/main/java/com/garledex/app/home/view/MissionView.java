/*
 * Abstract activity base with a no-op method for each mission result the presenter can deliver.
 * Pages override only what they handle.
 */
package com.garledex.app.home.view;

import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.home.bean.CancelMissionResponse;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.MissionDetailResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.money.bean.MoneyDetailList;

/**
 * MissionPresenter的页面回调（任务详情），每个回调都是空实现
 */
public abstract class MissionView extends AppBaseActivity {

    public void receiveMission(MissionDetailResponse response) {}

    public void requireMission(MissionRequireResponse response) {}

    public void createContract(String url) {}

    public void processSuccess(ProcessMissionRes response) {}

    public void checked(CheckMoenyResponse response) {}

    public void cancel(CancelMissionResponse response) {}

    /**
     * Takes no arguments, so it only signals that the mission finished.
     */
    public void finishMission() {}

    /**
     * response may be null.
     */
    public void getPersonalBillIncomes(MoneyDetailList response) {}
}
