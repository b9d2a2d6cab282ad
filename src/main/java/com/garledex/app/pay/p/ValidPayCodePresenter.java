/*
 * Handles payment-code validation and payment submission through two models that answer to one
 * shared callback. validPayCode and toPay each show loading and then start a request on their own
 * model. Successes are told apart by comparing requestSource with each model's id, giving the view
 * either a PayRes through payResult or a bare validPayCodeSuccess. Any error shows the server
 * detail as a toast, and only a code-validation error also calls validPayCodeFail. cancelHttp
 * cancels both requests.
 */
package com.garledex.app.pay.p;

import com.garledex.app.http.param.ConsumptionParam;
import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.response.PayRes;
import com.garledex.app.pay.m.PayModel;
import com.garledex.app.pay.m.ValidPayCodeModel;
import com.garledex.app.pay.v.IValidPayCodeView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

public class ValidPayCodePresenter extends BasePresenter<IValidPayCodeView> {

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           if(response.requestSource.equals(mPayModel.getId())){
                // The payment result is cast to PayRes and passed on without a null check.
                PayRes res = (PayRes) response.data;
                mView.payResult(res);
            }else if(response.requestSource.equals(mValidPayCodeModel.getId())){
               mView.validPayCodeSuccess();
           }

        }

        @Override
        public void onErr(BaseResponse response) {
            mView.dismissLoading();
            ToastTools.showShortCenter(response.detail);
            // A failed payment gets only the toast, because the view has no payment-specific
            // failure call.
            if(response.requestSource.equals(mValidPayCodeModel.getId())){
                mView.validPayCodeFail();
            }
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

    private ValidPayCodeModel mValidPayCodeModel = new ValidPayCodeModel();
    /**
     * Unlike the validation model, this one is created in the constructor, but it has its callback
     * before any public method can run.
     */
    private PayModel mPayModel;


    public ValidPayCodePresenter(IValidPayCodeView v) {
        super(v);
        mValidPayCodeModel.setCallBack(mHttpCallBack);
        mPayModel = new PayModel();
        mPayModel.setCallBack(mHttpCallBack);
    }

    public void validPayCode(ConsumptionParam param){
        mView.showLoading();
        // A code check and a payment share one loading indicator, so the first response to arrive
        // dismisses it.
        mValidPayCodeModel.doHttp(param);
    }

    public void toPay(PayParam param){
        mView.showLoading();
        mPayModel.doHttp(param);
    }

    public void cancelHttp(){
        mValidPayCodeModel.cancleReq();
        mPayModel.cancleReq();
    }
}
