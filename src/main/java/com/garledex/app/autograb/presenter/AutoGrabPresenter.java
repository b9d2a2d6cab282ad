/*
 * Drives the auto-grab screen's network calls: each public method shows the view's loading state
 * and fires one of four request models, and all four report back through one shared callback. That
 * callback hides the loading state first, then picks the view method by comparing the response's
 * requestSource with each model's id, casting the payload to the type that view method expects.
 * Errors, cancels, cached results and a re-login prompt also end the loading state, so each
 * showLoading is matched by a dismiss on every callback path. The constructor builds and wires the
 * models before any request method can run.
 */
package com.garledex.app.autograb.presenter;

import com.garledex.app.autograb.bean.OpenAutoGrabResponse;
import com.garledex.app.autograb.bean.TurnOnResponse;
import com.garledex.app.autograb.model.AutoGrabDescModel;
import com.garledex.app.autograb.model.AutoGrabDetailModel;
import com.garledex.app.autograb.model.TurnOffAutoGrabModel;
import com.garledex.app.autograb.model.TurnOnAutoGrabModel;
import com.garledex.app.autograb.view.AutoGrabView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.List;

public class AutoGrabPresenter extends BasePresenter<AutoGrabView> {

    /**
     * Shared by all four models, which is why onSuccess must tell responses apart by id rather
     * than by which callback fired.
     */
    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();

            // A null response only hides loading; no view method is called.
            if(response == null) return;
            // A response whose requestSource matches none of the four ids is dropped after loading
            // is hidden. The casts below rely on each model's data type matching its view method;
            // a mismatch throws ClassCastException.
            if(response.requestSource.equals(turnOnAutoGrabModel.getId())){
                mView.onAutoGrabTurnOn((TurnOnResponse) response.data);
            }else if(response.requestSource.equals(turnOffAutoGrabModel.getId())){
                mView.onAutoGrabTurnOff();
            }else if(response.requestSource.equals(autoGrabDetailModel.getId())){
                mView.onAutoGrabDetail((OpenAutoGrabResponse) response.data);
            }else if(response.requestSource.equals(autoGrabDescModel.getId())){
                mView.onAutoGrabDesc((List<String>) response.data);
            }
        }

        @Override
        public void onErr(BaseResponse response) {
            mView.dismissLoading();
            // onFail lets the view reset its own state before the server's detail text is shown as
            // a toast.
            mView.onFail();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String msg) {
            mView.dismissLoading();
            // An expired session sends the message to the view's logout handling instead of a
            // toast.
            mView.onLogout(msg);
        }

        @Override
        public void onCache(BaseResponse response) {
            // Cached responses are not passed to the view; only the loading state is cleared.
            mView.dismissLoading();
        }

    };
    private TurnOnAutoGrabModel turnOnAutoGrabModel;
    private TurnOffAutoGrabModel turnOffAutoGrabModel;
    private AutoGrabDetailModel autoGrabDetailModel;
    private AutoGrabDescModel autoGrabDescModel;

    public AutoGrabPresenter(AutoGrabView view) {
        super(view);

        turnOnAutoGrabModel = new TurnOnAutoGrabModel();
        turnOffAutoGrabModel = new TurnOffAutoGrabModel();
        autoGrabDetailModel = new AutoGrabDetailModel();
        autoGrabDescModel = new AutoGrabDescModel();

        // Each model gets the same callback, so all requests share one dispatch path.
        turnOnAutoGrabModel.setCallBack(mHttpCallBack);
        turnOffAutoGrabModel.setCallBack(mHttpCallBack);
        autoGrabDetailModel.setCallBack(mHttpCallBack);
        autoGrabDescModel.setCallBack(mHttpCallBack);

    }

    public void getGrabDetail(){
        mView.showLoading();
        autoGrabDetailModel.doHttp("");
    }

    public void setTurnOn(){
        mView.showLoading();
        turnOnAutoGrabModel.doHttp("");
    }


    public void setTurnOff(){
        mView.showLoading();
        turnOffAutoGrabModel.doHttp("");
    }

    public void getGrabDesc(){
        mView.showLoading();
        autoGrabDescModel.doHttp("");
    }



}
