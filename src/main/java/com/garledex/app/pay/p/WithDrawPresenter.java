/*
 * Backs the withdrawal flow: getAccount loads account details and withDrawal submits a withdrawal
 * request, each through its own model. Both models share one callback that dismisses loading on
 * every outcome and routes successes by comparing requestSource with the model ids. An account
 * response reaches the view only when its data is non-null. A withdrawal success shows a fixed
 * toast before calling withDrawSuccess. Errors show the server detail as a toast, and a re-login
 * signal goes to onLogout.
 */
package com.garledex.app.pay.p;

import com.garledex.app.http.param.WithDrawalParam;
import com.garledex.app.http.response.AccountRes;
import com.garledex.app.pay.m.AccountModel;
import com.garledex.app.pay.m.WithDrawalModel;
import com.garledex.app.pay.v.IWithDrawView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

public class WithDrawPresenter extends BasePresenter<IWithDrawView> {

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if(response==null){
                return;
            }
           if(response.requestSource.equals(mAccountModel.getId())){
               AccountRes accountRes = (AccountRes) response.data;
               // A null account payload is dropped: loading is dismissed, but onAccountRes is not
               // called.
               if(accountRes!=null){
                   mView.onAccountRes(accountRes);
               }
               return;
           }else if(response.requestSource.equals(mWithDrawalModel.getId())){
               // The fixed confirmation toast is shown here, not by the view, before
               // withDrawSuccess runs.
               ToastTools.showShortCenter("提现申请已提交,请稍后确认结果");
               mView.withDrawSuccess();
           }
        }

        @Override
        public void onErr(BaseResponse response) {
            mView.dismissLoading();
            // Errors from both the account and withdrawal requests end in this same toast, with no
            // view callback.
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

    private AccountModel mAccountModel = new AccountModel();
    private WithDrawalModel mWithDrawalModel = new WithDrawalModel();

    public WithDrawPresenter(IWithDrawView v) {
        super(v);
        mAccountModel.setCallBack(mHttpCallBack);
        mWithDrawalModel.setCallBack(mHttpCallBack);
    }

    public void getAccount(){
        mView.showLoading();
        // The account lookup takes no parameters, so null is passed.
        mAccountModel.doHttp(null);
    }

    public void withDrawal(WithDrawalParam param){
        mView.showLoading();
        mWithDrawalModel.doHttp(param);
    }

    public void cancelHttp(){
        mWithDrawalModel.cancleReq();
    }
}
