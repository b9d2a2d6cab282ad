/*
 * Holds empty default callbacks for mission, company, user, contract, payment check, URL and
 * follow results, plus a failure hook. Each body does nothing, so a subclass overrides only the
 * results it handles and ignores the rest.
 */
package com.garledex.app.mission.view;

import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyResponse;
import com.garledex.app.mission.bean.FollowResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.wz.viphrm.frame.base.bean.UserInfo;

/**
 * Abstract even though every method has a body, so it is only used through subclasses.
 */
public  abstract class CompanyView   extends AppBaseActivity{

    public  void requireMission(MissionRequireResponse response){

    }

    public void processSuccess(ProcessMissionRes response){}

    public void  getMoreMission(MyMissionResponse response){}

    public void getCompanyDetailInfo(CompanyResponse response){}

    public void  getUserInfo(UserInfo info){}

    public void  createContract(String taskId){}

    public void  checked(CheckMoenyResponse response){}

    public void getUrl(AwaitUrl url){}

    public void onFollow(FollowResponse response){}

    public void onFail(){}


}
