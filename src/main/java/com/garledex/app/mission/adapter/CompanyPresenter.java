/*
 * Presenter for a company and mission screen: each public method starts one model's HTTP request,
 * some after showing a loading dialog. All nine models report to one shared callback, which tells
 * responses apart by comparing response.requestSource with each model's id and passes the cast
 * data to the matching view method. Errors, cancellations and session expiry clear the loading
 * state and notify the view. A user info response is merged with the current login fields, stored
 * in the application, cached as JSON and broadcast before the view receives it.
 */
package com.garledex.app.mission.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.model.CheckMoneyModel;
import com.garledex.app.home.model.CompanyModel;
import com.garledex.app.home.model.ContractModel;
import com.garledex.app.home.model.FollowModel;
import com.garledex.app.home.model.GeturlModel;
import com.garledex.app.home.model.MissionRequireModel;
import com.garledex.app.home.model.MoreMissionModel;
import com.garledex.app.home.model.ProcessModel;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyResponse;
import com.garledex.app.mission.bean.FollowResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.view.CompanyView;
import com.garledex.app.user.m.UserInfoModel;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;

public class CompanyPresenter extends BasePresenter<CompanyView> {

    /**
     * The callback reads the model fields only when a response arrives, after the constructor has
     * run, so declaring it above them is fine.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if (response == null) {
                return;
            }
            // Each branch returns after handling its match, so at most one view method runs per
            // response; a source matching no model id ends here with only the loading dialog
            // dismissed.
            if (response.requestSource.equals(moreMissionModel.getId())) {
                MyMissionResponse data = (MyMissionResponse) response.data;
                mView.getMoreMission(data);
                return;
            }
            if (response.requestSource.equals(companyModel.getId())) {
                CompanyResponse data = (CompanyResponse) response.data;
                mView.getCompanyDetailInfo(data);
                return;
            }
            if (response.requestSource.equals(requireModel.getId())) {
                MissionRequireResponse data = (MissionRequireResponse) response.data;
                // Requirement data reaches the view only when it is non-null, whereas most other
                // branches forward the cast data even if it is null.
                if (data != null) {
                    mView.requireMission(data);
                }
                return;
            }
            if (response.requestSource.equals(processModel.getId())) {
                ProcessMissionRes data = (ProcessMissionRes) response.data;
                mView.processSuccess(data);
                return;
            }
            if (response.requestSource.equals(checkMoneyModel.getId())) {
                CheckMoenyResponse data = (CheckMoenyResponse) response.data;
                mView.checked(data);
                return;
            }
            if (response.requestSource.equals(contractModel.getId())) {
                String data = (String) response.data;
                // A null or empty contract string is dropped, so the view gets no call beyond the
                // dismissed loading dialog.
                if (!TextUtils.isEmpty(data)) {
                    mView.createContract(data);
                }
                return;
            }
            if (response.requestSource.equals(followModel.getId())) {
                FollowResponse data = (FollowResponse) response.data;
                mView.onFollow(data);
                return;
            }
            if (response.requestSource.equals(geturlModel.getId())) {
                AwaitUrl data = (AwaitUrl) response.data;
                mView.getUrl(data);
                return;
            }
            if (response.requestSource.equals(mUserInfoModel.getId())) {
                UserInfo data = (UserInfo) response.data;
                if (data != null) {
                    //keep token, id and status flags from the current login
                    data.userToken = WZApplication.getInstance().getLoginToken();
                    data.userId = WZApplication.getInstance().getLoginUserId();
                    data.isSigning = WZApplication.getInstance().getLoginUserInfo().isSigning;
                    data.isDeposit = WZApplication.getInstance().getLoginUserInfo().isDeposit;
                    data.isInsure = WZApplication.getInstance().getLoginUserInfo().isInsure;
                    data.isFreeInsure = WZApplication.getInstance().getLoginUserInfo().isFreeInsure;
                    data.isBindCard = WZApplication.getInstance().getLoginUserInfo().isBindCard;

                    //set include token id
                    WZApplication.getInstance().reSetUserInfo(data);

                    //add cache
                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",
                            new Gson().toJson(data).toString());

                    // The "update_info" event carries no payload and is sent only after the
                    // application copy and the cache are updated, and the screen's own view
                    // callback runs last.
                    TransferEvent event = new TransferEvent<>();
                    event.eventKey = "update_info";
                    EventTransfer.getInstance().sendEvent(event);
                    mView.getUserInfo(data);
                }
                return;
            }
        }

        @Override
        public void onErr(BaseResponse response) {
            // The server's detail text is shown as a centred toast after the view is told of the
            // failure.
            mView.dismissLoading();
            mView.onFail();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
            mView.onFail();
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String msg) {
            mView.dismissLoading();
            mView.onLogout(msg);
        }

        @Override
        public void onCache(BaseResponse response) {
            // Cached responses only dismiss the loading dialog; their data is not forwarded to the
            // view.
            mView.dismissLoading();
        }
    };

    private MissionRequireModel requireModel = new MissionRequireModel();
    private ContractModel contractModel = new ContractModel();
    private CheckMoneyModel checkMoneyModel = new CheckMoneyModel();
    private ProcessModel processModel = new ProcessModel();
    private MoreMissionModel moreMissionModel = new MoreMissionModel();
    private CompanyModel companyModel = new CompanyModel();
    private FollowModel followModel = new FollowModel();
    private GeturlModel geturlModel = new GeturlModel();
    private UserInfoModel mUserInfoModel = new UserInfoModel();

    /**
     * Registering the shared callback on every model routes all of their responses through the
     * dispatch chain above.
     */
    public CompanyPresenter(CompanyView view) {
        super(view);
        requireModel.setCallBack(mHttpCallBack);
        contractModel.setCallBack(mHttpCallBack);
        processModel.setCallBack(mHttpCallBack);
        checkMoneyModel.setCallBack(mHttpCallBack);
        moreMissionModel.setCallBack(mHttpCallBack);
        companyModel.setCallBack(mHttpCallBack);
        followModel.setCallBack(mHttpCallBack);
        geturlModel.setCallBack(mHttpCallBack);
        mUserInfoModel.setCallBack(mHttpCallBack);
    }

    public void getUserInfo() {
        // The user info request is sent with a null parameter; its response is handled by the
        // merging branch of the callback.
        mView.showLoading("加载中...");
        mUserInfoModel.doHttp(null);
    }

    public void getMissionRequire(MissionCheckParam param) {
        mView.showLoading("加载中...");
        requireModel.doHttp(param);
    }

    public void createContract(CreateParam param) {
        mView.showLoading("加载中...");
        contractModel.doHttp(param);
    }

    /**
     * This method and the four after it start requests without showing a loading dialog, though
     * the callback still dismisses one when they finish.
     */
    public void processMission(ProcessParam param) {
        processModel.doHttp(param);
    }

    public void checkMoney(int id) {
        // The primitive id is boxed to an Integer before it is passed as the request parameter.
        checkMoneyModel.doHttp(Integer.valueOf(id));
    }

    public void getMoreTask(MyMissionParam param) {
        moreMissionModel.doHttp(param);
    }

    /**
     * Passing false lets the caller reload company details without showing the loading dialog, for
     * example on a silent refresh.
     */
    public void getCompanyDetailInfo(Long id, boolean showLoading) {
        if (showLoading) {
            mView.showLoading("加载中...");
        }
        companyModel.doHttp(id);
    }

    public void goFollow(FollowParam param) {
        followModel.doHttp(param);
    }

    public void getUrl() {
        geturlModel.doHttp("");
    }

    /**
     * Cancels the outstanding request on all nine models; a model added to the constructor must
     * also be added here to be cancelled.
     */
    public void cancelHttp() {
        requireModel.cancleReq();
        contractModel.cancleReq();
        processModel.cancleReq();
        checkMoneyModel.cancleReq();
        moreMissionModel.cancleReq();
        companyModel.cancleReq();
        followModel.cancleReq();
        geturlModel.cancleReq();
        mUserInfoModel.cancleReq();

    }
}
