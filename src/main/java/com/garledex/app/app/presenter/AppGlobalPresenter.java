/*
 * Fetches app-wide data over HTTP: the user profile, the OSS key and device registration. All
 * three models report to one shared callback, which tells responses apart by comparing
 * requestSource with each model's id. Successful profile and key responses are cached as JSON and
 * announced through EventTransfer events; failed key and device requests are retried up to a limit
 * while the user is logged in.
 */
package com.garledex.app.app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.ALiyunKey;
import com.garledex.app.http.param.RegisterDiviceParam;
import com.garledex.app.mine.model.AliModel;
import com.garledex.app.user.m.DevicesRegisterModel;
import com.garledex.app.user.m.UserInfoModel;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;

import java.util.HashMap;

//app 全局公共数据获取
public class AppGlobalPresenter extends BasePresenter {

    /**
     * Field initializers run after super(null) returns, so the models and the callback are already
     * non-null when they are wired below.
     */
    public AppGlobalPresenter() {
        super(null);

        mUserInfoModel.setCallBack(mHttpCallBack);
        mDevicesRegisterModel.setCallBack(mHttpCallBack);
        aliModel.setCallBack(mHttpCallBack);
    }

    private HttpCallBack mHttpCallBack = new HttpCallBack() {

        @Override
        public void onCache(BaseResponse mRt) {

        }

        @Override
        public void onSuccess(BaseResponse mRt) {
            if(mRt == null){
                return;
            }
            if (mRt.requestSource.equals(mUserInfoModel.getId())) {
                UserInfo userInfo = (UserInfo) mRt.data;
                if (userInfo != null) {
                    // The fetched profile takes the token, user id and the signing, deposit,
                    // insurance and bind-card flags from the current login info, so replacing the
                    // stored profile keeps those values.
                    userInfo.userToken = WZApplication.getInstance().getLoginToken();
                    userInfo.userId = WZApplication.getInstance().getLoginUserId();
                    userInfo.isSigning = WZApplication.getInstance().getLoginUserInfo().isSigning;

                    userInfo.isDeposit = WZApplication.getInstance().getLoginUserInfo().isDeposit;
                    userInfo.isInsure = WZApplication.getInstance().getLoginUserInfo().isInsure;
                    userInfo.isFreeInsure = WZApplication.getInstance().getLoginUserInfo().isFreeInsure;
                    userInfo.isBindCard = WZApplication.getInstance().getLoginUserInfo().isBindCard;
                    WZApplication.getInstance().reSetUserInfo(userInfo);
                    // The cache is written before "update_info" is sent, so it already holds the
                    // new record when the event goes out.
                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());

                    //通知更新用户信息
                    TransferEvent<String> event = new TransferEvent<>();
                    event.eventKey = "update_info";
                    EventTransfer.getInstance().sendEvent(event);

                }
            } else if(mRt.requestSource.equals(aliModel.getId())){
                ALiyunKey mOssKey = (ALiyunKey) mRt.data;
                if(mOssKey!=null){
                    // Stored as JSON under "osskey" before "oss_get" is sent.
                    DBCache.getInstance(WZApplication.getInstance()).addCache("osskey", new Gson().toJson(mOssKey).toString());
                    //通知阿里云key获取完毕
                    TransferEvent<String> event = new TransferEvent<>();
                    event.eventKey = "oss_get";
                    EventTransfer.getInstance().sendEvent(event);
                }
            } else if(mRt.requestSource.equals(mDevicesRegisterModel.getId())){

            }
        }

        @Override
        public void onCancle() {
        }

        @Override
        public void onErr(BaseResponse mRt) {
            // A result of 800 ends error handling at once, so no retry happens for it.
            if(800==mRt.result) {
                return;
            } else if (mRt.requestSource.equals(mUserInfoModel.getId())) {

            } else if(mRt.requestSource.equals(aliModel.getId())){
                // 失败后重试，最多 3 次
                WZApplication.mOssErrIndex++;
                // The counter is static on WZApplication and not reset here; a counter at 2
                // becomes 3 and retries, one at 3 becomes 4 and stops. Retries also stop once the
                // user is logged out.
                if(WZApplication.mOssErrIndex<=3 && WZApplication.getInstance().isLogin()){
                    WZApplication.getInstance().getOss();
                }
            } else if(mRt.requestSource.equals(mDevicesRegisterModel.getId())){
                WZApplication.mDeviceErrIndex++;
                if(WZApplication.mDeviceErrIndex<=3 && WZApplication.getInstance().isLogin()){
                    // Retries with a new parameter object under the same limit and login check,
                    // using its own counter, separate from the key retry.
                    mDevicesRegisterModel.doHttp(new RegisterDiviceParam());
                }
            }
        }

        @Override
        public void loginAgain(String msg) {
            if (TextUtils.isEmpty(msg)) {
                msg = "你的登录信息已失效，请重新登录";
            }
            HashMap param = new HashMap();
            param.put("title", msg);
            // The application instance serves as context, as this presenter was built with no
            // view.
            PageUtils.showLogout(WZApplication.getInstance(), param);
        }
    };

    private UserInfoModel mUserInfoModel = new UserInfoModel();
    private DevicesRegisterModel mDevicesRegisterModel = new DevicesRegisterModel();
    private AliModel aliModel = new AliModel();

    //获取用户信息
    public void getUserInfo() {
        // The result arrives through mHttpCallBack, not as a return value.
        mUserInfoModel.doHttp(null);
    }
    public void getOss(){
        aliModel.doHttp(null);
    }
    //注册设备
    public void registerDevices(){
        mDevicesRegisterModel.doHttp(new RegisterDiviceParam());
    }
}
