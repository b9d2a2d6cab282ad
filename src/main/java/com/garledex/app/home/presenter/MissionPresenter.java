/*
 * Serves a single task's detail screen. Eight request models share one callback, and each public
 * method starts one request, most of them after showing a loading indicator. The callback hides
 * the indicator and routes each reply to the MissionView method whose model id matches
 * requestSource. A failure shows the server's detail text as a toast, and a cancellation only
 * hides the indicator. cancelHttp cancels all eight models.
 */
package com.garledex.app.home.presenter;

import android.text.TextUtils;

import com.garledex.app.home.bean.CancelMissionResponse;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionDetailResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.model.CancelMissionModel;
import com.garledex.app.home.model.CheckMoneyModel;
import com.garledex.app.home.model.ContractModel;
import com.garledex.app.home.model.FinishMissionModel;
import com.garledex.app.home.model.MissionModel;
import com.garledex.app.home.model.MissionRequireModel;
import com.garledex.app.home.model.MoneyDetailModel;
import com.garledex.app.home.model.ProcessModel;
import com.garledex.app.home.view.MissionView;
import com.garledex.app.mission.bean.CancelParam;
import com.garledex.app.mission.bean.MissionParams;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.money.bean.MoneyDetailList;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

/**
 * 任务详情的presenter
 * */
public class MissionPresenter extends BasePresenter<MissionView> {
    private MissionModel missionModel;
    private MissionRequireModel requireModel;
    private ContractModel contractModel;
    private ProcessModel processModel;
    private CheckMoneyModel checkMoneyModel;
    private CancelMissionModel cancelMissionModel;
    private FinishMissionModel finishMissionModel;
    private MoneyDetailModel moneyDetailModel;

    /**
     * Java initializes mHttpCallBack before this body runs, so every model here receives a
     * non-null callback.
     */
    public MissionPresenter(MissionView view) {
        super(view);
        missionModel = new MissionModel();
        missionModel.setCallBack(mHttpCallBack);
        requireModel = new MissionRequireModel();
        requireModel.setCallBack(mHttpCallBack);
        contractModel = new ContractModel();
        contractModel.setCallBack(mHttpCallBack);
        processModel = new ProcessModel();
        processModel.setCallBack(mHttpCallBack);
        checkMoneyModel = new CheckMoneyModel();
        checkMoneyModel.setCallBack(mHttpCallBack);
        cancelMissionModel = new CancelMissionModel();
        cancelMissionModel.setCallBack(mHttpCallBack);
        finishMissionModel = new FinishMissionModel();
        finishMissionModel.setCallBack(mHttpCallBack);
        moneyDetailModel = new MoneyDetailModel();
        moneyDetailModel.setCallBack(mHttpCallBack);
    }

    public void getMissionDetail(MissionParams params){
        mView.showLoading("加载中...");
        missionModel.doHttp(params);
    }

    /**
     * Shows no indicator, yet its reply still reaches dismissLoading in onSuccess, which hides any
     * indicator another request showed.
     */
    public void getMissionRequire(MissionCheckParam param){
        requireModel.doHttp(param);
    }

    public void createContract(CreateParam param){
        mView.showLoading("加载中...");
        contractModel.doHttp(param);
    }

    /**
     * Starts without an indicator; a non-null reply goes to processSuccess.
     */
    public void processMission(ProcessParam param){
        processModel.doHttp(param);
    }

    public void checkMoney(int money){
        mView.showLoading("加载中...");
        checkMoneyModel.doHttp(money);
    }

    public void cancel(CancelParam params){
        // Passes its own loading text, not the one the other requests use.
        mView.showLoading("取消中...");
        cancelMissionModel.doHttp(params);
    }

    /**
     * The task id alone is the parameter, and success calls finishMission without reading any
     * payload.
     */
    public void confirmFinishTask(long taskId){
        mView.showLoading("加载中...");
        finishMissionModel.doHttp(taskId);
    }

    /**
     * The reply is forwarded without a null check, so getPersonalBillIncomes must handle a null
     * list.
     */
    public void getPersonalBillIncomes(long taskId){
        mView.showLoading("加载中...");
        moneyDetailModel.doHttp(taskId);
    }

    /**
     * The branches are tested in order, and the first id match handles the reply. The last branch
     * needs no return because nothing follows it.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {

        @Override
        public void onSuccess(BaseResponse data) {
            // Dismissed before the null check, so a null reply still hides the indicator.
            mView.dismissLoading();
            if (data == null){
                return;
            }

            if (data.requestSource.equals(missionModel.getId())){
                MissionDetailResponse response = (MissionDetailResponse)data.data;
                if (response != null){
                    mView.receiveMission(response);
                }
                return;
            }

            if (data.requestSource.equals(requireModel.getId())){
                MissionRequireResponse response = (MissionRequireResponse)data.data;
                if (response != null){
                    mView.requireMission(response);
                }
                return;
            }

            if (data.requestSource.equals(contractModel.getId())){
                String response = (String)data.data;
                // Both null and empty strings are treated as no contract, so the view never
                // receives an empty string.
                if (!TextUtils.isEmpty(response)){
                    mView.createContract(response);
                }
                return;
            }

            if (data.requestSource.equals(processModel.getId())){
                ProcessMissionRes response = (ProcessMissionRes)data.data;
                if (response != null){
                    mView.processSuccess(response);
                }
                return;
            }

            if (data.requestSource.equals(checkMoneyModel.getId())){
                CheckMoenyResponse response = (CheckMoenyResponse)data.data;
                if (response != null){
                    mView.checked(response);
                }
                return;
            }
            //取消任务返回值
            if (data.requestSource.equals(cancelMissionModel.getId())){
                CancelMissionResponse response = (CancelMissionResponse)data.data;
                if (response != null){
                    mView.cancel(response);
                }
                return;
            }
            // Completion is reported without reading data.data.
            if (data.requestSource.equals(finishMissionModel.getId())){
                mView.finishMission();
                return;
            }
            if(data.requestSource.equals(moneyDetailModel.getId())){
                MoneyDetailList response = (MoneyDetailList)data.data;
                mView.getPersonalBillIncomes(response);
            }
        }

        @Override
        public void onErr(BaseResponse response) {
            // No failure method is called on the view, so the screen keeps its current state apart
            // from the hidden indicator and the toast.
            mView.dismissLoading();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String detail) {
            // The indicator is hidden before onLogout receives the detail text.
            mView.dismissLoading();
            mView.onLogout(detail);
        }

        @Override
        public void onCache(BaseResponse data) {
            // Cached replies only hide the indicator and are not passed to the view.
            mView.dismissLoading();
        }
    };

    /**
     * All eight models are cancelled regardless of which ones have a request pending.
     */
    public void cancelHttp(){
        missionModel.cancleReq();
        requireModel.cancleReq();
        contractModel.cancleReq();
        processModel.cancleReq();
        checkMoneyModel.cancleReq();
        cancelMissionModel.cancleReq();
        finishMissionModel.cancleReq();
        moneyDetailModel.cancleReq();
    }
}
