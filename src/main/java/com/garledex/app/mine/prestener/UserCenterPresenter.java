/*
 * Backs the user center screen through one model per request: insurance lists, profile update,
 * order conditions, logout, contract creation, SMS code, SMS check, phone change, user info, image
 * info, user agreement and privacy version. All thirteen models share one HttpCallBack. That
 * callback does nothing while mView is null, hides the loading indicator, then routes a success to
 * the view method of the model whose getId() equals response.requestSource. The public methods
 * only start requests, and results arrive later through that callback.
 */
package com.garledex.app.mine.prestener;

import android.text.TextUtils;

import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.home.model.ContractModel;
import com.garledex.app.http.param.ChangePhoneParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.http.response.SplashResponse;
import com.garledex.app.mine.bean.ImgParam;
import com.garledex.app.mine.bean.ImgResponse;
import com.garledex.app.mine.bean.InsuranceParam;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.garledex.app.mine.bean.UpdateParam;
import com.garledex.app.mine.model.ChangePhoneModel;
import com.garledex.app.mine.model.CheckSmsModel;
import com.garledex.app.mine.model.LogoutModel;
import com.garledex.app.mine.model.MineInsuranceModel;
import com.garledex.app.mine.model.MineMoreInsuranceModel;
import com.garledex.app.mine.model.NameModel;
import com.garledex.app.mine.model.RequireModel;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.user.m.GetUserPrivacyVersionModel;
import com.garledex.app.user.m.ImgInfoModel;
import com.garledex.app.user.m.SMSCodeModel;
import com.garledex.app.user.m.UserAgreeModel;
import com.garledex.app.user.m.UserInfoModel;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.List;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {
    private MineInsuranceModel mineInsuranceModel;
    private MineMoreInsuranceModel mineInsuranceMoreModel;
    private NameModel nameModel;
    private RequireModel requireModel;
    /**
     * Holds the LogoutModel; its success calls mView.logout().
     */
    private LogoutModel loginModel;
    private ContractModel contractModel;
    private ChangePhoneModel changePhoneModel;
    private CheckSmsModel checkSmsModel;
    private SMSCodeModel mCodeModel;
    private UserInfoModel mUserInfoModel;
    private ImgInfoModel imgInfoModel;
    private UserAgreeModel userAgreeModel;
    private GetUserPrivacyVersionModel getUserPrivacyVersionModel;

    public UserCenterPresenter(UserCenterView userCenterView) {
        super(userCenterView);
        mineInsuranceModel = new MineInsuranceModel();
        mineInsuranceMoreModel = new MineMoreInsuranceModel();
        nameModel = new NameModel();
        requireModel = new RequireModel();
        loginModel = new LogoutModel();
        contractModel = new ContractModel();
        changePhoneModel = new ChangePhoneModel();
        checkSmsModel = new CheckSmsModel();
        mCodeModel = new SMSCodeModel();
        mUserInfoModel = new UserInfoModel();
        imgInfoModel = new ImgInfoModel();
        userAgreeModel = new UserAgreeModel();
        getUserPrivacyVersionModel = new GetUserPrivacyVersionModel();
        // mHttpCallBack is a field initializer, so it has already run before this constructor body
        // and the callback registered on every model is non-null.
        mineInsuranceModel.setCallBack(mHttpCallBack);
        nameModel.setCallBack(mHttpCallBack);
        requireModel.setCallBack(mHttpCallBack);
        loginModel.setCallBack(mHttpCallBack);
        mineInsuranceMoreModel.setCallBack(mHttpCallBack);
        contractModel.setCallBack(mHttpCallBack);
        changePhoneModel.setCallBack(mHttpCallBack);
        checkSmsModel.setCallBack(mHttpCallBack);
        mCodeModel.setCallBack(mHttpCallBack);
        mUserInfoModel.setCallBack(mHttpCallBack);
        imgInfoModel.setCallBack(mHttpCallBack);
        userAgreeModel.setCallBack(mHttpCallBack);
        getUserPrivacyVersionModel.setCallBack(mHttpCallBack);

    }

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            // Results that arrive while no view is attached are dropped, and loading is not
            // dismissed either.
            if (mView == null) {
                return;
            }
            mView.dismissLoading();
            if (response == null) return;
            // Branches are tested in order and each returns, so one response triggers at most one
            // view method.
            if (response.requestSource.equals(mineInsuranceModel.getId())) {
                MyInsuraceResponse data = (MyInsuraceResponse) response.data;
                if (data != null) {
                    mView.receiveInsuranceList(data);
                }
                return;
            }
            // Sends the same request as the first insurance page and is told apart only by model
            // id, so its results go to receiveMoreInsuranceList.
            if (response.requestSource.equals(mineInsuranceMoreModel.getId())) {
                MyInsuraceResponse data = (MyInsuraceResponse) response.data;
                if (data != null) {
                    mView.receiveMoreInsuranceList(data);
                }
                return;
            }
            // The profile update's response data is not read.
            if (response.requestSource.equals(nameModel.getId())) {
                mView.updateSuccess();
                return;
            }
            // For order conditions, a null list is skipped, but an empty one still reaches
            // onMyRequire.
            if (response.requestSource.equals(requireModel.getId())) {
                List<MissionListRequireResponse> data = (List<MissionListRequireResponse>) response.data;
                if (data != null) {
                    mView.onMyRequire(data);
                }
                return;
            }
            // A successful logout request ends in mView.logout(); an expired session comes through
            // loginAgain instead.
            if (response.requestSource.equals(loginModel.getId())) {
                mView.logout();
                return;
            }
            // TextUtils.isEmpty skips both null and empty strings, so createContract only receives
            // non-empty text.
            if (response.requestSource.equals(contractModel.getId())) {
                String data = (String) response.data;
                if (!TextUtils.isEmpty(data)) {
                    mView.createContract(data);
                }
                return;
            }

            // A sent SMS code needs no view call; the dismissLoading above already hid the
            // indicator shown by getSMSCode.
            if (response.requestSource.equals(mCodeModel.getId())) {
                return;
            }
            if (response.requestSource.equals(checkSmsModel.getId())) {
                mView.codePass();
                return;
            }
            // A successful phone change carries no data the view reads.
            if (response.requestSource.equals(changePhoneModel.getId())) {
                mView.changeSuccess();
                return;
            }
            // Unlike the list branches, the user info, image and privacy-version results are
            // passed on even when data is null.
            if (response.requestSource.equals(mUserInfoModel.getId())) {
                UserInfo data = (UserInfo) response.data;
                mView.getinfo(data);
                return;
            }
            if (response.requestSource.equals(imgInfoModel.getId())) {
                ImgResponse data = (ImgResponse) response.data;
                mView.getImg(data);
                return;
            }
            // userAgreeModel has no branch, so its success only hides loading.
            if (response.requestSource.equals(getUserPrivacyVersionModel.getId())) {
                SplashResponse data = (SplashResponse) response.data;
                mView.getUserPrivacyVersion(data);
                return;
            }
        }

        // This method is shared by every model, so onFail cannot tell which request failed;
        // response.detail is shown as a toast.
        @Override
        public void onErr(BaseResponse response) {
            if (mView != null) {
                mView.dismissLoading();
                mView.onFail();
                ToastTools.showShortCenter(response.detail);
            }

        }

        // Cancellation and cache callbacks only hide loading.
        @Override
        public void onCancle() {
            if (mView != null) {
                mView.dismissLoading();
            }
        }

        // Hands the server's string to onLogout for re-login.
        @Override
        public void loginAgain(String response) {
            if (mView != null) {
                mView.dismissLoading();
                mView.onLogout(response);
            }
        }

        @Override
        public void onCache(BaseResponse response) {
            if (mView != null) {
                mView.dismissLoading();
            }
        }
    };

    /**
     * Passes null, so UserInfoModel gets no parameter from here.
     */
    public void getUserInfo() {
        mView.showLoading("加载中...");
        mUserInfoModel.doHttp(null);
    }

    /**
     * The first insurance page shows no loading indicator, while getMoreInsuranceList does.
     */
    public void getInsuranceList(InsuranceParam param) {
        mineInsuranceModel.doHttp(param);
    }

    public void getMoreInsuranceList(InsuranceParam param) {
        mView.showLoading("加载中...");
        mineInsuranceMoreModel.doHttp(param);
    }

    /**
     * Loading appears only when isLoading is true; RequireModel never reads the String.
     */
    public void getOrderCondition(String str, boolean isLoading) {
        if (isLoading) {
            mView.showLoading("加载中...");
        }
        requireModel.doHttp(str);
    }

    /**
     * Shows no loading indicator; success reaches updateSuccess.
     */
    public void updateUser(UpdateParam param) {
        nameModel.doHttp(param);
    }


    /**
     * The token is passed on, but LogoutModel does not read its param.
     */
    public void logout(String token) {
        loginModel.doHttp(token);
    }

    public void creatContract(CreateParam param) {
        mView.showLoading("加载中...");
        contractModel.doHttp(param);
    }

    /**
     * The SMS code, SMS check and phone-change calls each show their own loading text before
     * sending.
     */
    public void getSMSCode(SMSCodeParam param) {
        mView.showLoading("获取中...");
        mCodeModel.doHttp(param);
    }

    public void checkSms(SmsCheckParam param) {
        mView.showLoading("验证中...");
        checkSmsModel.doHttp(param);
    }

    public void changePhone(ChangePhoneParam param) {
        mView.showLoading("更改中...");
        changePhoneModel.doHttp(param);
    }

    /**
     * getImg, userAgree and getUserPrivacyVersion show no loading indicator.
     */
    public void getImg(ImgParam param) {
        imgInfoModel.doHttp(param);
    }

    public void userAgree() {
        userAgreeModel.doHttp(null);
    }

    public void getUserPrivacyVersion() {
        getUserPrivacyVersionModel.doHttp(null);
    }

    /**
     * Calls cancleReq on each model listed below.
     */
    public void cancelHttp() {
        mineInsuranceModel.cancleReq();
        nameModel.cancleReq();
        requireModel.cancleReq();
        mineInsuranceMoreModel.cancleReq();
        contractModel.cancleReq();
        changePhoneModel.cancleReq();
        checkSmsModel.cancleReq();
        mCodeModel.cancleReq();
        mUserInfoModel.cancleReq();
        imgInfoModel.cancleReq();

    }
}
