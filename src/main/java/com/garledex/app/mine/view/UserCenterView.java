/*
 * Abstract activity base that declares empty callbacks for the results of many different requests,
 * from home data, missions, insurance lists and bills to user info, images, privacy version and
 * contracts. Every body is empty rather than abstract, so a subclass compiles after overriding
 * only the callbacks its screen uses, and any other result it receives is dropped. The methods
 * share no state; each one only receives the value passed in.
 */
package com.garledex.app.mine.view;

import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.DateMissionResponse;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.ReleMissionResponse;
import com.garledex.app.http.response.SplashResponse;
import com.garledex.app.mine.bean.ImgResponse;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.money.bean.MoneyDetailList;
import com.wz.viphrm.frame.base.bean.UserInfo;

import java.util.List;

public abstract class UserCenterView extends AppBaseActivity {
    public void receiveData(HomeResponse homeResponse) {
    }

    public void getMyMission(MyMissionResponse myMissionResponse) {
    }

    /**
     * Takes the same response type as getMyMission; the base treats the two alike, leaving any
     * difference to the overriding subclass.
     */
    public void getMoreMission(MyMissionResponse myMissionResponse) {
    }

    public void balancesuccess() {

    }

    public void receiveInsuranceList(MyInsuraceResponse myInsuraceResponse) {

    }

    public void receiveMoreInsuranceList(MyInsuraceResponse myInsuraceResponse) {

    }

    public void getDateMission(DateMissionResponse dateMissionResponse) {

    }


    public void onMyRequire(List<MissionListRequireResponse> missionListRequireResponseList) {

    }

    public void getPersonalBillIncomes(MoneyDetailList moneyDetailList) {

    }

    public void processSuccess(ProcessMissionRes processMissionRes) {

    }


    public void requireMission(MissionRequireResponse missionRequireResponse) {

    }

    public void codePass() {

    }

    public void updateSuccess() {

    }

    public void getinfo(UserInfo userInfo) {

    }

    public void logout() {

    }

    public void queryRelationTaskDetailByBill(ReleMissionResponse mResponse) {

    }

    public void queryMoreRelationTaskDetailByBill(ReleMissionResponse mResponse) {

    }

    /**
     * Empty by default, so an activity that does not override it shows nothing when a request
     * fails.
     */
    public void onFail() {

    }

    public void getImg(ImgResponse imgResponse) {

    }

    public void getUserPrivacyVersion(SplashResponse splashResponse) {

    }

    public void checked(CheckMoenyResponse checkMoenyResponse) {

    }

    public void changeSuccess() {

    }

    public void createContract(String url) {

    }


}
