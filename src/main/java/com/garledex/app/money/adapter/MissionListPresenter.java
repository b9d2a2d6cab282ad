/*
 * Presenter that starts twelve kinds of HTTP request through separate model objects and routes
 * their results back to a UserCenterView. Each public request method may first show a loading
 * dialog, then calls the matching model's doHttp. All models share one callback, whose onSuccess
 * picks a branch by comparing the response's requestSource with each model's id. The error, cache,
 * re-login and cancel callbacks close the loading dialog and notify the view where needed.
 * cancelHttp cancels pending requests on all twelve models.
 */
package com.garledex.app.money.adapter;

import android.text.TextUtils;

import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.DateMissionResponse;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.bean.ReleMissionParam;
import com.garledex.app.home.bean.ReleMissionResponse;
import com.garledex.app.home.model.CheckMoneyModel;
import com.garledex.app.home.model.ContractModel;
import com.garledex.app.home.model.DateMissionModel;
import com.garledex.app.home.model.HomeModel;
import com.garledex.app.home.model.MissionRequireModel;
import com.garledex.app.home.model.MoneyDetailModel;
import com.garledex.app.home.model.MoreMissionModel;
import com.garledex.app.home.model.MyMissionModel;
import com.garledex.app.home.model.PayMoneyModel;
import com.garledex.app.home.model.ProcessModel;
import com.garledex.app.http.param.BalancePayParam;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.money.bean.MoneyDetailList;
import com.garledex.app.money.model.MoreReleMissionModel;
import com.garledex.app.money.model.ReleMissionModel;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

public class MissionListPresenter extends BasePresenter<UserCenterView> {

    /**
     * Each model handles one kind of request, and its getId() is the value the shared callback
     * matches responses against.
     */
    private HomeModel mHomeModel = new HomeModel();
    private MyMissionModel myMissionModel = new MyMissionModel();
    private DateMissionModel dateMissionModel = new DateMissionModel();
    private MoreMissionModel moreMissionModel = new MoreMissionModel();
    private MissionRequireModel requireModel = new MissionRequireModel();
    private ContractModel contractModel = new ContractModel();
    private PayMoneyModel payMoneyModel = new PayMoneyModel();
    private CheckMoneyModel checkMoneyModel = new CheckMoneyModel();
    private ProcessModel processModel = new ProcessModel();
    private MoneyDetailModel moneyDetailModel = new MoneyDetailModel();
    private ReleMissionModel releMissionModel = new ReleMissionModel();
    private MoreReleMissionModel moreReleMissionModel = new MoreReleMissionModel();


    /**
     * Field initializers, including mHttpCallBack declared further down, run before this body, so
     * every model receives a non-null shared callback.
     */
    public MissionListPresenter(UserCenterView view) {
        super(view);
        mHomeModel.setCallBack(mHttpCallBack);
        myMissionModel.setCallBack(mHttpCallBack);
        dateMissionModel.setCallBack(mHttpCallBack);
        moreMissionModel.setCallBack(mHttpCallBack);
        requireModel.setCallBack(mHttpCallBack);
        contractModel.setCallBack(mHttpCallBack);
        payMoneyModel.setCallBack(mHttpCallBack);
        checkMoneyModel.setCallBack(mHttpCallBack);
        processModel.setCallBack(mHttpCallBack);
        moneyDetailModel.setCallBack(mHttpCallBack);
        releMissionModel.setCallBack(mHttpCallBack);
        moreReleMissionModel.setCallBack(mHttpCallBack);
    }

    public void getMissionRequire(MissionCheckParam  param) {
        mView.showLoading("加载中...");
        requireModel.doHttp(param);
    }

    public void createContract(CreateParam param) {
        mView.showLoading("加载中...");
        contractModel.doHttp(param);
    }

    /**
     * No loading dialog is shown here, but onSuccess still calls dismissLoading when the result
     * arrives.
     */
    public void processMission(ProcessParam param) {
        processModel.doHttp(param);
    }

    public void checkMoney(int billId) {
        checkMoneyModel.doHttp(billId);
    }

    public void balancePay(BalancePayParam param) {
        mView.showLoading("加载中...");
        payMoneyModel.doHttp(param);
    }

    /**
     * With isShow false the request runs silently. The home model is always called with a null
     * parameter.
     */
    public void getHomeData(boolean isShow) {
        if (isShow) mView.showLoading("加载中...");
        mHomeModel.doHttp(null);
    }

    public void getMyTask(MyMissionParam param, boolean isShow) {
        if (isShow) mView.showLoading("加载中...");
        myMissionModel.doHttp(param);
    }

    /**
     * Used without a loading dialog. Its result goes to getMoreMission rather than getMyMission,
     * although it takes the same parameter type as getMyTask.
     */
    public void getMoreTask(MyMissionParam param) {
        moreMissionModel.doHttp(param);
    }

    public void getDateTask(int param) {
        mView.showLoading("加载中...");
        dateMissionModel.doHttp(param);
    }

    public void getPersonalBillIncomes(long param){
        mView.showLoading("加载中...");
        moneyDetailModel.doHttp(param);
    }

    public void queryRelationTaskDetailByBill(ReleMissionParam param) {
        mView.showLoading("加载中...");
        releMissionModel.doHttp(param);
    }

    public void queryMoreRelationTaskDetailByBill(ReleMissionParam param) {
        moreReleMissionModel.doHttp(param);
    }
    private HttpCallBack mHttpCallBack = new HttpCallBack() {

        @Override
        public void onSuccess(BaseResponse data) {
            // Loading is dismissed before the null check, so the dialog closes even when no
            // response object arrives.
            mView.dismissLoading();
            if (data == null) return;
            // requestSource must not be null, since equals is called on it. The first branch whose
            // model id matches handles the response, and a response that matches no model is
            // dropped.
            if (data.requestSource.equals(mHomeModel.getId())) {
                HomeResponse res = (HomeResponse) data.data;
                // Only the home, require and contract branches check their payload. The other
                // branches pass data to the view even when it is null.
                if (res != null) mView.receiveData(res);
            } else if (data.requestSource.equals(myMissionModel.getId())) {
                MyMissionResponse res = (MyMissionResponse) data.data;
                mView.getMyMission(res);
            } else if (data.requestSource.equals(moreMissionModel.getId())) {
                MyMissionResponse res = (MyMissionResponse) data.data;
                mView.getMoreMission(res);
            } else if (data.requestSource.equals(dateMissionModel.getId())) {
                DateMissionResponse res = (DateMissionResponse) data.data;
                mView.getDateMission(res);
            } else if (data.requestSource.equals(requireModel.getId())) {
                MissionRequireResponse res = (MissionRequireResponse) data.data;
                if (res != null) mView.requireMission(res);
            } else if (data.requestSource.equals(processModel.getId())){
                ProcessMissionRes res = (ProcessMissionRes) data.data;
                mView.processSuccess(res);
            } else if (data.requestSource.equals(checkMoneyModel.getId())) {
                CheckMoenyResponse res = (CheckMoenyResponse) data.data;
                mView.checked(res);
            } else if (data.requestSource.equals(payMoneyModel.getId())) {
                // The payment payload is not read; the view is only told that the payment
                // succeeded.
                mView.balancesuccess();
            } else if (data.requestSource.equals(contractModel.getId())) {
                String res = (String) data.data;
                // A null or empty contract string is ignored, so the view gets no call for it.
                if (!TextUtils.isEmpty(res)) {
                    mView.createContract(res);
                }
            } else if (data.requestSource.equals(moneyDetailModel.getId())){
                MoneyDetailList res = (MoneyDetailList)data.data;
                mView.getPersonalBillIncomes(res);
            } else if (data.requestSource.equals(releMissionModel.getId())) {
                ReleMissionResponse res = (ReleMissionResponse) data.data;
                mView.queryRelationTaskDetailByBill(res);
            } else if (data.requestSource.equals(moreReleMissionModel.getId())) {
                ReleMissionResponse res = (ReleMissionResponse) data.data;
                mView.queryMoreRelationTaskDetailByBill(res);
            }
        }

        @Override
        public void onErr(BaseResponse e) {
            mView.dismissLoading();
            // onFail carries no information about which request failed; the message is shown only
            // in the toast below.
            mView.onFail();
            ToastTools.showShortCenter(e.detail);
        }

        @Override
        public void onCache(BaseResponse cache) {
            // A cached response only closes the loading dialog; its data never reaches the view.
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String code) {
            mView.dismissLoading();
            // The code is passed to onLogout unchanged.
            mView.onLogout(code);
        }

        @Override
        public void onCancle() {
            // Here the view is told of the failure before loading is dismissed, the reverse of the
            // order used in onErr.
            mView.onFail();
            mView.dismissLoading();
        }
    };

    /**
     * Cancels pending requests on every model, including those started without a loading dialog.
     */
    public void cancelHttp() {
        mHomeModel.cancleReq();
        myMissionModel.cancleReq();
        dateMissionModel.cancleReq();
        moreMissionModel.cancleReq();
        payMoneyModel.cancleReq();
        checkMoneyModel.cancleReq();
        processModel.cancleReq();
        contractModel.cancleReq();
        requireModel.cancleReq();
        moneyDetailModel.cancleReq();
        releMissionModel.cancleReq();
        moreReleMissionModel.cancleReq();
    }
}
