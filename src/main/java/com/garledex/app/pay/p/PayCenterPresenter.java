/*
 * Backs the payment flow: it loads the default bank card and submits payments, each through its
 * own model. Both models share one callback that dismisses loading and routes a success by
 * matching requestSource against each model's id. A card-lookup success casts data to a
 * BanksResItem, and a payment success casts it to a PayRes. Errors from either request become a
 * toast of the server detail, and a re-login signal goes to the view. cancelHttp cancels both
 * requests.
 */
package com.garledex.app.pay.p;

import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.http.response.PayRes;
import com.garledex.app.pay.m.DefaultBankModel;
import com.garledex.app.pay.m.PayModel;
import com.garledex.app.pay.v.IPayCenterView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

public class PayCenterPresenter extends BasePresenter<IPayCenterView> {

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           if(response.requestSource.equals(mDefaultBankModel.getId())){
               // The card is cast and handed to the view without a null check, so onBankRes
               // receives whatever data holds, null included.
               BanksResItem defaultBankCard = (BanksResItem) response.data;
               mView.onBankRes(defaultBankCard);
               return;
           }else if(response.requestSource.equals(mPayModel.getId())){
                PayRes res = (PayRes) response.data;
                mView.payResult(res);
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

    private DefaultBankModel mDefaultBankModel = new DefaultBankModel();
    private PayModel mPayModel = new PayModel();

    public PayCenterPresenter(IPayCenterView v) {
        super(v);
        mDefaultBankModel.setCallBack(mHttpCallBack);
        mPayModel.setCallBack(mHttpCallBack);
    }

    public void getDefaultBankCard(){
        mView.showLoading();
        // The default-card request carries no parameters, so doHttp gets null.
        mDefaultBankModel.doHttp(null);
    }

    public void cancelHttp(){
        mDefaultBankModel.cancleReq();
        mPayModel.cancleReq();
    }

    public void toPay(PayParam param){
        // If a card lookup is still running, whichever response arrives first dismisses the shared
        // loading indicator.
        mView.showLoading();
        mPayModel.doHttp(param);
    }
}
