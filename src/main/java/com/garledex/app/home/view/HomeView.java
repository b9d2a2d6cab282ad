/*
 * Abstract fragment base with one no-op method for each result the home presenter can deliver.
 * Subclasses override only the results they use, and the rest are ignored.
 */
package com.garledex.app.home.view;

import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyRes;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.bean.RewardResponse;
import com.garledex.app.mission.bean.WithDrawCheck;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.garledex.app.money.bean.MoneyListResponse;
import com.wz.viphrm.frame.base.bean.UserInfo;

/**
 * HomePresenter的页面回调，每个回调都是空实现，子页面只重写自己处理的结果
 */
public abstract class HomeView extends AppBaseFragment {

    public void receiveData(HomeResponse data) {}

    public void requireMission(MissionRequireResponse response) {}

    /**
     * The contract result comes as a plain url string, not a response bean.
     */
    public void createContract(String url) {}

    public void receiveTopMoney(HomeMoneyResponse data) {}

    public void receiveDownMoney(MoneyListResponse data) {}

    public void receiveMore(MoneyListResponse data) {}

    public void getUnMessage(int num) {}

    public void processSusccess(ProcessMissionRes response) {}

    public void checked(CheckMoenyResponse response) {}

    public void balancesuccess() {}

    public void getMyMission(MyMissionResponse data) {}

    public void getMoreMission(MyMissionResponse data) {}

    public void onFollow() {}

    public void getUrl(AwaitUrl url) {}

    public void getFollowCompany(CompanyRes data) {}

    public void getWithDrawCheck(WithDrawCheck check) {}

    public void getReward(RewardResponse data) {}

    public void getUserInfo(UserInfo info) {}

    /**
     * The failure callback carries no error detail.
     */
    public void onFail() {}
}
