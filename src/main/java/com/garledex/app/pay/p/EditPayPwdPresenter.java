/*
 * Drives the pay-password flows: sending an SMS code, checking that code, checking the old pay
 * password, setting a new one and updating it, each through its own model. Each public request
 * method shows a loading indicator and then calls doHttp on one model. All five models report to
 * one shared callback, which tells them apart by comparing response.requestSource with each
 * model's id. A successful set or update marks the logged-in user as having a pay password, stores
 * that in memory and in the database cache, asks for fresh user info, and only then notifies the
 * view. cancelHttp cancels all five requests.
 */
package com.garledex.app.pay.p;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.EditPayPwdParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.mine.model.CheckSmsModel;
import com.garledex.app.pay.m.CheckOldPayPwdModel;
import com.garledex.app.pay.m.SetPayPwdModel;
import com.garledex.app.pay.m.UpdatePayPwdModel;
import com.garledex.app.pay.v.ISetPayPwdView;
import com.garledex.app.user.m.SMSCodeModel;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;

public class EditPayPwdPresenter extends BasePresenter<ISetPayPwdView> {

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           // A sent SMS code only dismisses the loading indicator, and the view gets no success
           // call for it.
           if(response.requestSource.equals(mSMSCodeModel.getId())){
               return;
           }else if(response.requestSource.equals(mCheckSmsModel.getId())){
               mView.smsCheckSuccess();
           }else if(response.requestSource.equals(mCheckOldPayPwdModel.getId())){
               mView.payPwdCheckSuccess();
           }else if(response.requestSource.equals(mEditPayPwdModel.getId())){
               // The set and update branches run the same steps: flag isSettingPayPwd as 1 on the
               // current login info, push it back through reSetUserInfo, write its Gson JSON under
               // the userInfo cache key, and request fresh user info, all before the view is told.
               UserInfo info = WZApplication.getInstance().getLoginUserInfo();
               info.isSettingPayPwd = 1;
               WZApplication.getInstance().reSetUserInfo(info);
               DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
               WZApplication.getInstance().getUserInfoForHttp();
               mView.editPayPwdSuccess();
               return;
           }else if(response.requestSource.equals(mUpdatePayPwdModel.getId())){
               UserInfo info = WZApplication.getInstance().getLoginUserInfo();
               info.isSettingPayPwd = 1;
               WZApplication.getInstance().reSetUserInfo(info);
               DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
               WZApplication.getInstance().getUserInfoForHttp();
               mView.updatePayPwdSuccess();
               return;
           }
        }

        // Errors from any of the five requests share one toast with the server's detail text, and
        // the view gets no request-specific failure call.
        @Override
        public void onErr(BaseResponse response) {
            mView.dismissLoading();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
           mView.dismissLoading();
        }

        @Override
        public void loginAgain(String msg) {
            mView.dismissLoading();
            mView.onLogout(msg);

        }

        @Override
        public void onCache(BaseResponse response) {
            mView.dismissLoading();
        }
    };

    /**
     * Each model is a separate request, and its id is the key that onSuccess uses for routing.
     */
    private SMSCodeModel mSMSCodeModel = new SMSCodeModel();
    private SetPayPwdModel mEditPayPwdModel = new SetPayPwdModel();
    private CheckSmsModel mCheckSmsModel = new CheckSmsModel();
    private CheckOldPayPwdModel mCheckOldPayPwdModel = new CheckOldPayPwdModel();
    private UpdatePayPwdModel mUpdatePayPwdModel = new UpdatePayPwdModel();

    public EditPayPwdPresenter(ISetPayPwdView v) {
        super(v);
        mSMSCodeModel.setCallBack(mHttpCallBack);
        mEditPayPwdModel.setCallBack(mHttpCallBack);
        mCheckSmsModel.setCallBack(mHttpCallBack);
        mCheckOldPayPwdModel.setCallBack(mHttpCallBack);
        mUpdatePayPwdModel.setCallBack(mHttpCallBack);
    }

    public void getSMSCodeForHttp(SMSCodeParam param){
        mView.showLoading();
        mSMSCodeModel.doHttp(param);
    }

    public void setPayPwd(EditPayPwdParam param){
        mView.showLoading();
        mEditPayPwdModel.doHttp(param);
    }

    public void checkSmsCode(SmsCheckParam param){
        // The verification and update requests pass their own loading message, while SMS send and
        // set use the default.
        mView.showLoading("校验中...");
        mCheckSmsModel.doHttp(param);
    }

    public void checkOldPwd(String pwd){
        mView.showLoading("校验中...");
        // The old password goes to the model as a String rather than as a param object.
        mCheckOldPayPwdModel.doHttp(pwd);
    }

    public void updatePayPwd(String pwd){
        mView.showLoading("提交中...");
        mUpdatePayPwdModel.doHttp(pwd);
    }

    public void cancelHttp(){
        // All five models are cancelled, whichever one is active.
        mSMSCodeModel.cancleReq();
        mEditPayPwdModel.cancleReq();
        mCheckSmsModel.cancleReq();
        mCheckOldPayPwdModel.cancleReq();
        mUpdatePayPwdModel.cancleReq();
    }
}
