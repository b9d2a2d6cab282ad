/*
 * Connects the home screen's view to nineteen request models, each started by a small public
 * method that may show a loading indicator and then calls the model's doHttp. All nineteen models
 * report to the one shared mHttpCallBack. It hides the indicator and compares
 * response.requestSource with each model's getId() in turn to decide which HomeView method gets
 * the cast payload. The user-info branch also merges locally held login fields into the fresh
 * UserInfo, stores it in the application and the DB cache, and broadcasts an "update_info" event.
 * cancelHttp calls cancleReq on all nineteen models.
 */
package com.garledex.app.home.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.model.CheckMoneyModel;
import com.garledex.app.home.model.ContractModel;
import com.garledex.app.home.model.FollowCompModel;
import com.garledex.app.home.model.FollowModel;
import com.garledex.app.home.model.GeturlModel;
import com.garledex.app.home.model.HomeModel;
import com.garledex.app.home.model.HomePageBannerBehaviorModel;
import com.garledex.app.home.model.MissionRequireModel;
import com.garledex.app.home.model.MoreMissionModel;
import com.garledex.app.home.model.MyMissionModel;
import com.garledex.app.home.model.PayMoneyModel;
import com.garledex.app.home.model.ProcessModel;
import com.garledex.app.home.model.RewardModel;
import com.garledex.app.home.model.UnMessageModel;
import com.garledex.app.home.model.WithDrawModel;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.http.param.BalancePayParam;
import com.garledex.app.http.param.HomePageBannerBehaviorParam;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyRes;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.bean.RewardParams;
import com.garledex.app.mission.bean.RewardResponse;
import com.garledex.app.mission.bean.WithDrawCheck;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.money.bean.MoneyParam;
import com.garledex.app.money.model.MoneyDownModel;
import com.garledex.app.money.model.MoneyModel;
import com.garledex.app.money.model.MoneyMoreDownModel;
import com.garledex.app.user.m.UserInfoModel;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;

/**
 * The view passed in is kept by BasePresenter as mView, and every request method and callback
 * branch below calls it directly.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private HomeModel mHomeModel;
    private MissionRequireModel requireModel;
    private MoneyModel moneyModel;
    private MoneyDownModel moneyDownModel;
    private UnMessageModel unMessageModel;
    private MoneyMoreDownModel moneyMoreDownModel;
    private ContractModel contractModel;
    private ProcessModel processModel;
    private CheckMoneyModel checkMoneyModel;
    private PayMoneyModel payMoneyModel;
    private MyMissionModel myMissionModel;
    private MoreMissionModel moreMissionModel;

    private FollowModel followModel;
    private GeturlModel geturlModel;
    private UserInfoModel mUserInfoModel;
    private FollowCompModel followCompModel;
    private WithDrawModel withDrawModel;
    private RewardModel rewardModel;
    private HomePageBannerBehaviorModel homePageBannerBehaviorModel;

    /**
     * Set by getUserInfoShowDialog and read only in the user-info success branch. It is reset
     * when a user-info request succeeds, fails or is cancelled.
     */
    private boolean isShowDialog = false;

    /**
     * A model added later needs its setCallBack call here, its own branch in onSuccess and a line
     * in cancelHttp. Without a branch, its success only dismisses the loading indicator.
     */
    public HomePresenter(HomeView view) {
        super(view);
        mHomeModel = new HomeModel();
        // mHttpCallBack is declared further down, but Java runs field initializers before the
        // constructor body, so it is already non-null when each model receives it here.
        mHomeModel.setCallBack(mHttpCallBack);
        requireModel = new MissionRequireModel();
        requireModel.setCallBack(mHttpCallBack);
        moneyModel = new MoneyModel();
        moneyModel.setCallBack(mHttpCallBack);
        moneyDownModel = new MoneyDownModel();
        moneyDownModel.setCallBack(mHttpCallBack);
        unMessageModel = new UnMessageModel();
        unMessageModel.setCallBack(mHttpCallBack);
        moneyMoreDownModel = new MoneyMoreDownModel();
        moneyMoreDownModel.setCallBack(mHttpCallBack);
        contractModel = new ContractModel();
        contractModel.setCallBack(mHttpCallBack);
        processModel = new ProcessModel();
        processModel.setCallBack(mHttpCallBack);
        checkMoneyModel = new CheckMoneyModel();
        checkMoneyModel.setCallBack(mHttpCallBack);
        payMoneyModel = new PayMoneyModel();
        payMoneyModel.setCallBack(mHttpCallBack);
        myMissionModel = new MyMissionModel();
        myMissionModel.setCallBack(mHttpCallBack);
        moreMissionModel = new MoreMissionModel();
        moreMissionModel.setCallBack(mHttpCallBack);
        followModel = new FollowModel();
        followModel.setCallBack(mHttpCallBack);
        geturlModel = new GeturlModel();
        geturlModel.setCallBack(mHttpCallBack);
        mUserInfoModel = new UserInfoModel();
        mUserInfoModel.setCallBack(mHttpCallBack);
        followCompModel = new FollowCompModel();
        followCompModel.setCallBack(mHttpCallBack);
        withDrawModel = new WithDrawModel();
        withDrawModel.setCallBack(mHttpCallBack);
        rewardModel = new RewardModel();
        rewardModel.setCallBack(mHttpCallBack);
        homePageBannerBehaviorModel = new HomePageBannerBehaviorModel();
        homePageBannerBehaviorModel.setCallBack(mHttpCallBack);
    }

    /**
     * The flag only decides whether the indicator is shown. The request is sent with a null
     * parameter either way, and the success callback dismisses the indicator even if it was never
     * shown.
     */
    public void getHomeData(boolean isShowDialog){
        if (isShowDialog){
            mView.showLoading("加载中...");
        }
        mHomeModel.doHttp(null);
    }

    public void getMissionRequire(MissionCheckParam param){
        requireModel.doHttp(param);
    }

    public void createContract(CreateParam param){
        mView.showLoading("加载中...");
        contractModel.doHttp(param);
    }

    public void processMission(ProcessParam param){
        processModel.doHttp(param);
    }

    /**
     * The sn string is handed to the model as is, and the reply reaches the view through
     * receiveTopMoney.
     */
    public void getMoneyTopData(String sn){
        moneyModel.doHttp(sn);
    }

    public void getMoneyDownData(MoneyParam param){
        moneyDownModel.doHttp(param);
    }

    public void getMoreMoneyData(MoneyParam param){
        moneyMoreDownModel.doHttp(param);
    }

    public void getUnreadMessageCount(){
        unMessageModel.doHttp(null);
    }

    /**
     * The raw int amount is the whole request parameter, and a non-null reply is passed to
     * mView.checked.
     */
    public void checkMoney(int money){
        mView.showLoading("加载中...");
        checkMoneyModel.doHttp(money);
    }

    /**
     * The success branch reads no payload for this request and only calls balancesuccess.
     */
    public void balancePay(BalancePayParam param){
        mView.showLoading("加载中...");
        payMoneyModel.doHttp(param);
    }

    public void getReward(RewardParams params){
        mView.showLoading("加载中...");
        rewardModel.doHttp(params);
    }

    /**
     * Shares MyMissionParam with getMoreTask, but uses a separate model, so its reply goes to
     * getMyMission while getMoreTask's goes to getMoreMission. The model id is the only thing that
     * tells the view which request answered.
     */
    public void getMyTask(MyMissionParam param, boolean showLoading){
        if (showLoading){
            mView.showLoading("加载中...");
        }
        myMissionModel.doHttp(param);
    }

    public void getMoreTask(MyMissionParam param, boolean showLoading){
        if (showLoading){
            mView.showLoading("加载中...");
        }
        moreMissionModel.doHttp(param);
    }

    public void goFollow(FollowParam followParam) {
        followModel.doHttp(followParam);
    }

    /**
     * Passes an empty string rather than null as the request parameter.
     */
    public void getUrl(){
        geturlModel.doHttp("");
    }
    /**
     * Always shows the indicator and leaves isShowDialog unchanged, so whatever value an earlier
     * getUserInfoShowDialog call set still applies to this reply.
     */
    public void getUserInfo(){
        mView.showLoading("加载中...");
        mUserInfoModel.doHttp(null);
    }
    /**
     * The flag is stored before the request starts so the success branch can read it. It is one
     * shared field, so a second call before the first reply overwrites it.
     */
    public void getUserInfoShowDialog(boolean isShowDialog){
        this.isShowDialog = isShowDialog;
        getUserInfo();
    }

    public void getFollow(){
        followCompModel.doHttp(null);
    }

    public void getWithDrawCheck(){
        mView.showLoading("加载中...");
        withDrawModel.doHttp(null);
    }

    /**
     * Shows no indicator, and its success branch calls nothing on the view. A failure still goes
     * through onErr, which calls onFail and shows a toast like any other request.
     */
    public void bannerBehavior(HomePageBannerBehaviorParam param){homePageBannerBehaviorModel.doHttp(param);}

    /**
     * Every model's reply lands here. Branches are tried in order, and the first one whose model
     * id equals requestSource handles the reply and returns. A reply matching no branch only
     * dismisses the indicator.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            // Runs before the null check, so even a null response hides the indicator.
            mView.dismissLoading();
            if (response == null){
                return;
            }

            // Branches of this form cast response.data to the type their model returns and forward
            // it only when it is non-null, so a missing payload produces no view call.
            if (response.requestSource.equals(mHomeModel.getId())){
                HomeResponse data = (HomeResponse)response.data;
                if (data != null){
                    mView.receiveData(data);
                }
                return;
            }

            if (response.requestSource.equals(requireModel.getId())){
                MissionRequireResponse data = (MissionRequireResponse)response.data;
                if (data != null){
                    mView.requireMission(data);
                }
                return;
            }

            if (response.requestSource.equals(contractModel.getId())){
                String data = (String)response.data;
                // TextUtils.isEmpty treats both null and "" as no contract, so the view is called
                // only with a non-empty string.
                if (!TextUtils.isEmpty(data)){
                    mView.createContract(data);
                }
                return;
            }

            if (response.requestSource.equals(moneyModel.getId())){
                HomeMoneyResponse data = (HomeMoneyResponse)response.data;
                if (data != null){
                    mView.receiveTopMoney(data);
                }
                return;
            }

            if (response.requestSource.equals(moneyDownModel.getId())){
                MoneyListResponse data = (MoneyListResponse)response.data;
                if (data != null){
                    mView.receiveDownMoney(data);
                }
                return;
            }
            if (response.requestSource.equals(moneyMoreDownModel.getId())){
                MoneyListResponse data = (MoneyListResponse)response.data;
                if (data != null){
                    mView.receiveMore(data);
                }
                return;
            }
            if (response.requestSource.equals(unMessageModel.getId())){
                // The cast sits inside the try, so a payload that is not an Integer is caught and
                // ignored, and the view gets no count. A null count is skipped too.
                try {
                    Integer data = (Integer)response.data;
                    if (data != null){
                        mView.getUnMessage(data);
                    }
                }catch (Exception e){

                }
                return;
            }
            if (response.requestSource.equals(processModel.getId())){
                ProcessMissionRes data = (ProcessMissionRes)response.data;
                if (data != null){
                    mView.processSusccess(data);
                }
                return;
            }

            if (response.requestSource.equals(checkMoneyModel.getId())){
                CheckMoenyResponse data = (CheckMoenyResponse)response.data;
                if (data != null){
                    mView.checked(data);
                }
                return;
            }

            // Payment success is reported without reading response.data.
            if (response.requestSource.equals(payMoneyModel.getId())){
                mView.balancesuccess();
                return;
            }
            if (response.requestSource.equals(myMissionModel.getId())){
                MyMissionResponse data = (MyMissionResponse)response.data;
                if (data != null){
                    mView.getMyMission(data);
                }
                return;
            }
            if (response.requestSource.equals(moreMissionModel.getId())){
                MyMissionResponse data = (MyMissionResponse)response.data;
                if (data != null){
                    mView.getMoreMission(data);
                }
                return;
            }
            // A follow success likewise calls onFollow without reading any payload.
            if (response.requestSource.equals(followModel.getId())){
                mView.onFollow();
                return;
            }
            if (response.requestSource.equals(geturlModel.getId())) {
                AwaitUrl data = (AwaitUrl) response.data;
                if (data != null) {
                    mView.getUrl(data);
                }
                return;
            }

            if (response.requestSource.equals(followCompModel.getId())){
                CompanyRes data = (CompanyRes)response.data;
                if (data != null){
                    mView.getFollowCompany(data);
                }
                return;
            }
            if (response.requestSource.equals(withDrawModel.getId())){
                WithDrawCheck data = (WithDrawCheck)response.data;
                if (data != null){
                    mView.getWithDrawCheck(data);
                }
                return;
            }
            if (response.requestSource.equals(rewardModel.getId())){
                RewardResponse data = (RewardResponse) response.data;
                if (data != null){
                    mView.getReward(data);
                }
                return;
            }
            if (response.requestSource.equals(mUserInfoModel.getId())) {
                UserInfo data = (UserInfo) response.data;
                if (data != null) {
                    // The server copy is overwritten with the token, user id and five status flags
                    // from the login user currently held by WZApplication, so those locally known
                    // values survive the refresh.
                    data.userToken = WZApplication.getInstance().getLoginToken();
                    data.userId = WZApplication.getInstance().getLoginUserId();
                    data.isSigning = WZApplication.getInstance().getLoginUserInfo().isSigning;
                    data.isDeposit = WZApplication.getInstance().getLoginUserInfo().isDeposit;
                    data.isInsure = WZApplication.getInstance().getLoginUserInfo().isInsure;
                    data.isFreeInsure =  WZApplication.getInstance().getLoginUserInfo().isFreeInsure;
                    data.isBindCard = WZApplication.getInstance().getLoginUserInfo().isBindCard;
                    // The merged object replaces the in-memory user and is then saved as Gson JSON
                    // under the "userInfo" key. Both happen before the event and the view call, so
                    // listeners read the updated values.
                    WZApplication.getInstance().reSetUserInfo(data);
                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(data).toString());
                    // Any exception from sending the event is printed and swallowed, so the view
                    // still receives the data.
                    try {
                        TransferEvent event = new TransferEvent();
                        event.eventKey = "update_info";
                        EventTransfer.getInstance().sendEvent(event);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mView.getUserInfo(data);
                }
                // The dialog is shown whenever the flag is set, even if data was null. The flag is
                // then cleared, so a later plain getUserInfo call does not show it again.
                if (isShowDialog)
                    DialogWindowManager.getInstance().show();
                isShowDialog = false;
                return;
            }

            // The banner-behaviour reply is consumed here without any view call.
            if (response.requestSource.equals(homePageBannerBehaviorModel.getId())){
                return;
            }
        }

        @Override
        public void onErr(BaseResponse response) {
            // The dialog flag is cleared only when the failed request is the user-info one, so a
            // failure of another request leaves a pending dialog request in place. The server's
            // detail text is then shown as a toast.
            if (mUserInfoModel.getId().equals(response.requestSource)) {
                isShowDialog = false;
            }
            mView.dismissLoading();
            mView.onFail();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
            // Unlike onErr, this clears the dialog flag no matter which request was cancelled.
            isShowDialog = false;
            mView.onFail();
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String detail) {
            // Hands the detail text to onLogout without calling onFail or showing a toast.
            mView.dismissLoading();
            mView.onLogout(detail);
        }

        @Override
        public void onCache(BaseResponse response) {
            // Only hides the indicator; cached data is not passed to the view here.
            mView.dismissLoading();
        }
    };

    /**
     * Calls cancleReq on every model, whether or not it has a request in flight. The presenter
     * keeps no record of which requests are pending.
     */
    public void cancelHttp(){
        mHomeModel.cancleReq();
        requireModel.cancleReq();
        moneyModel.cancleReq();
        moneyDownModel.cancleReq();
        unMessageModel.cancleReq();
        moneyMoreDownModel.cancleReq();
        contractModel.cancleReq();
        processModel.cancleReq();
        checkMoneyModel.cancleReq();
        payMoneyModel.cancleReq();
        myMissionModel.cancleReq();
        moreMissionModel.cancleReq();
        followModel.cancleReq();
        geturlModel.cancleReq();
        mUserInfoModel.cancleReq();
        followCompModel.cancleReq();
        withDrawModel.cancleReq();
        rewardModel.cancleReq();
        homePageBannerBehaviorModel.cancleReq();
    }
}
