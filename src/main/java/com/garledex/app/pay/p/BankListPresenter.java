/*
 * Fetches the bank list for a view and hands it back. getBankList shows a loading indicator and
 * starts the model's request, and the shared callback dismisses that indicator on every outcome
 * before routing the result. A success whose requestSource matches the model's id delivers the raw
 * list to the view, an error shows the response detail as a toast, and a re-login signal goes to
 * onLogout. cancelHttp stops the model's pending request.
 */
package com.garledex.app.pay.p;

import com.garledex.app.pay.m.BankListModel;
import com.garledex.app.pay.v.IBankListView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.List;

public class BankListPresenter extends BasePresenter<IBankListView> {

    /**
     * Every branch dismisses loading first, so no outcome leaves the indicator showing.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           // Only a response tagged with this model's id counts as the bank list, and data is cast
           // to a raw List with no null check.
           if(response.requestSource.equals(mBankListModel.getId())){
                List bankList = (List) response.data;
                mView.onBankListRes(bankList);
            }
        }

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

    private BankListModel mBankListModel = new BankListModel();



    public BankListPresenter(IBankListView v) {
        super(v);
        mBankListModel.setCallBack(mHttpCallBack);

    }

    public void getBankList(){
        mView.showLoading();
        // The bank-list request takes no parameters, so doHttp gets null.
        mBankListModel.doHttp(null);
    }

    public void cancelHttp(){
        mBankListModel.cancleReq();
    }
}
