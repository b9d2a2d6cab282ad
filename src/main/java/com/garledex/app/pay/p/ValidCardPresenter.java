/*
 * Supports card verification: it can load the bank list and submit a card for validation, each
 * through its own model. Both models report to one shared callback, and every path through it
 * dismisses loading first. Successes are routed by matching requestSource against each model's id,
 * with the list going to onBankListRes and a validation going to validCardSUccess. Errors show the
 * server detail as a toast, and only a bank-list error also calls onBankListErr. cancelHttp
 * cancels both requests.
 */
package com.garledex.app.pay.p;

import com.garledex.app.http.param.ValidCardParam;
import com.garledex.app.pay.m.BankListModel;
import com.garledex.app.pay.m.ValidCardModel;
import com.garledex.app.pay.v.IValidCardView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.List;

public class ValidCardPresenter extends BasePresenter<IValidCardView> {

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           if(response.requestSource.equals(mBankListModel.getId())){
                // Data is cast to a raw List and reaches the view with no element or null check.
                List bankList = (List) response.data;
                mView.onBankListRes(bankList);
            }else if(response.requestSource.equals(mValidCardModel.getId())){
               // A validation success carries no data to the view, only the event itself.
               mView.validCardSUccess();
           }
        }

        @Override
        public void onErr(BaseResponse response) {
            // Errors from both requests show the same toast; a bank-list error also tells the view.
            mView.dismissLoading();
            ToastTools.showShortCenter(response.detail);
            if(response.requestSource.equals(mBankListModel.getId())){
                mView.onBankListErr();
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

    private BankListModel mBankListModel = new BankListModel();
    private ValidCardModel mValidCardModel = new ValidCardModel();



    public ValidCardPresenter(IValidCardView v) {
        super(v);
        mBankListModel.setCallBack(mHttpCallBack);
        mValidCardModel.setCallBack(mHttpCallBack);
    }

    public void getBankList(){
        mView.showLoading();
        // The bank-list request needs no parameters, so doHttp gets null.
        mBankListModel.doHttp(null);
    }

    public void validCard(ValidCardParam param){
        // This uses the same loading indicator as getBankList, so if both requests run at once,
        // the first response to arrive dismisses it.
        mView.showLoading();
        mValidCardModel.doHttp(param);
    }



    public void cancelHttp(){
        mBankListModel.cancleReq();
        mValidCardModel.cancleReq();
    }
}
