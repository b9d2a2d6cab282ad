/*
 * Runs seven user-account requests: SMS code fetch, login, register, password reset, real-name
 * verification, password change and SMS code check. Each request goes through its own model after
 * a loading message is shown. Every model reports to one callback, which first dismisses the
 * loading message and then picks a branch by comparing the response's requestSource with each
 * model's id. Login and register both store the returned id and token in the application and as
 * JSON in DBCache before starting follow-up application calls and reporting success. cancelHttp
 * cancels all seven models.
 */
package com.garledex.app.user;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.AuthenticationParam;
import com.garledex.app.http.param.LoginParam;
import com.garledex.app.http.param.RegisterParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.http.param.UpdatePasswordParam;
import com.garledex.app.http.response.LoginRes;
import com.garledex.app.mine.model.CheckSmsModel;
import com.garledex.app.user.m.AuthenticationModel;
import com.garledex.app.user.m.ChangePasswordModel;
import com.garledex.app.user.m.ForgetPasswordModel;
import com.garledex.app.user.m.LoginModel;
import com.garledex.app.user.m.RegisterModel;
import com.garledex.app.user.m.SMSCodeModel;
import com.garledex.app.user.v.inter.IUserView;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;

public class UserPresenter  extends BasePresenter<IUserView> {
    /**
     * Each model is kept for the presenter's lifetime, so the callback's id checks and cancelHttp
     * act on the same instances that sent the requests.
     */
    private LoginModel mLoginModel = new LoginModel();
    private SMSCodeModel mCodeModel = new SMSCodeModel();
    private RegisterModel mRegisterModel = new RegisterModel();
    private ForgetPasswordModel mForgetModel = new ForgetPasswordModel();
    private AuthenticationModel mAuthenticationModel = new AuthenticationModel();
    private ChangePasswordModel mChangePasswordModel = new ChangePasswordModel();
    private CheckSmsModel mCheckSmsModel = new CheckSmsModel();


    public UserPresenter(IUserView v) {
        super(v);
        // Field initializers, including mHttpCallBack declared further down, run after super(v)
        // and before this body, so every model receives the non-null shared callback.
        mLoginModel.setCallBack(mHttpCallBack);
        mCodeModel.setCallBack(mHttpCallBack);
        mRegisterModel.setCallBack(mHttpCallBack);
        mForgetModel.setCallBack(mHttpCallBack);
        mAuthenticationModel.setCallBack(mHttpCallBack);
        mChangePasswordModel.setCallBack(mHttpCallBack);
        mCheckSmsModel.setCallBack(mHttpCallBack);
    }


    /**
     * Each request method shows loading first; every callback path calls dismissLoading, so the
     * indicator closes on success, error, cancel, re-login or cache.
     */
    public  void getSMSCode( SMSCodeParam codeQry) {
        mView.showLoading("获取中...");
        mCodeModel.doHttp(codeQry);
    }


    public  void doLogin(LoginParam param) {
        mView.showLoading("登录中...");
        mLoginModel.doHttp(param);
    }

    public void doRegister(RegisterParam param) {
        mView.showLoading("注册中...");
        mRegisterModel.doHttp(param);
    }
    /**
     * The password-reset request takes the same RegisterParam type as registration.
     */
    public void doForget(RegisterParam param) {

        mView.showLoading("提交中...");
        mForgetModel.doHttp(param);
    }
    public void doAuthentication(AuthenticationParam param) {
        mView.showLoading("实名中...");
        mAuthenticationModel.doHttp(param);
    }

    public void updatePassword(UpdatePasswordParam param) {
        mView.showLoading("提交中...");
        mChangePasswordModel.doHttp(param);
    }

    public void checkSmsCode(SmsCheckParam param) {
        mView.showLoading("校验中...");
        mCheckSmsModel.doHttp(param);
    }

    // Shared callback; responses are told apart by the id of the model that sent the request
    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse model) {
            mView.dismissLoading();
            // A null response returns here, after loading has already been dismissed, with no view
            // callback.
            if (model == null)
                return;
            if (model.requestSource.equals(mLoginModel.getId())) {
                // LoginModel is typed with LoginRes, which is why data can be cast here; a null
                // result skips every step below, including success().
                LoginRes res = (LoginRes) model.data;
                if (res != null) {
                    UserInfo info = new UserInfo();
                    info.userId = res.userId;
                    info.userToken = res.token;
                    // The new id and token are set on the application before the cache write and
                    // the follow-up calls below.
                    WZApplication.getInstance().reSetUserInfo(info);


                    // The session is persisted as a JSON string under the key "userInfo"; the
                    // register and authentication branches write to the same key.
                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(info).toString());
                    WZApplication.getInstance().getUserInfoForHttp();//获取用户信息
                    WZApplication.getInstance().registerDevices();
                    WZApplication.getInstance().getOss();
                    mView.success();
                }
            } else if (model.requestSource.equals(mCodeModel.getId())) {


            } else if (model.requestSource.equals(mRegisterModel.getId())) {

                // Registration returns the same LoginRes shape, and this branch repeats the login
                // steps so a new account is signed in at once.
                LoginRes res = (LoginRes) model.data;
                if (res != null) {
                    UserInfo info = new UserInfo();
                    info.userId = res.userId;
                    info.userToken = res.token;
                    WZApplication.getInstance().reSetUserInfo(info);

                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(info).toString());
                    WZApplication.getInstance().getUserInfoForHttp(); //获取用户信息
                    WZApplication.getInstance().registerDevices();
                    WZApplication.getInstance().getOss();
                    mView.success();
                }
            } else if (model.requestSource.equals(mForgetModel.getId())) {
                mView.success();
            } else if (model.requestSource.equals(mAuthenticationModel.getId())) {
                // Verification only flips isRealNameAuth to 1 on the current login info, then
                // saves it and refreshes it from the server; no device or OSS call follows.
                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                info.isRealNameAuth = 1;
                WZApplication.getInstance().reSetUserInfo(info);

                DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(info).toString());
                WZApplication.getInstance().getUserInfoForHttp(); //获取用户信息
                mView.success();
            } else if (model.requestSource.equals(mChangePasswordModel.getId())) {
                mView.success();
            } else if (model.requestSource.equals(mCheckSmsModel.getId())) {
                // The SMS check reports through its own view method rather than success(), so the
                // view can tell it apart from the other flows.
                mView.smsCheckSuccess();
            }

        }

        @Override
        public void onErr(BaseResponse model) {
            mView.dismissLoading();
            // Every failed request shows the server's detail text; only a failed SMS code fetch
            // also calls msgCodeErr.
            ToastTools.showShortCenter(model.detail);
            if (model.requestSource.equals(mCodeModel.getId())) {
                mView.msgCodeErr();
            }
        }

        // Cancellation only closes the loading indicator.
        @Override
        public void onCancle() {
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String msg) {
            // When the server asks for a new login, loading is closed and the message is handed to
            // the view's logout handling.
            mView.dismissLoading();
            mView.onLogout(msg);

        }

        @Override
        public void onCache(BaseResponse model) {
            // Cached responses only close the indicator; their data is not used.
            mView.dismissLoading();
        }
    };

    public void cancelHttp() {
        mLoginModel.cancleReq();
        mCodeModel.cancleReq();
        mRegisterModel.cancleReq();
        mForgetModel.cancleReq();
        mAuthenticationModel.cancleReq();
        mChangePasswordModel.cancleReq();
        mCheckSmsModel.cancleReq();
    }
}
