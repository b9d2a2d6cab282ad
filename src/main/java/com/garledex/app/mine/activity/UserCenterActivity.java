/*
 * Shows the signed-in user's profile screen (avatar, nickname, real-name status, bank card count
 * and pay-password state) and sends each row tap to another page. The presenter is created in
 * getContentViewResId. It fetches the profile in setActions and again in onResume, and its getinfo
 * callback fills the views. An avatar change runs picker dialog, then onActivityResult, checkOss,
 * uploadFile and updateUserInfo, ending in the presenter's updateSuccess callback, which writes
 * the new picture URL into the login user and the "userInfo" cache. After that succeeds, flag
 * makes leaving the screen broadcast "update_info"; receiving that event refreshes the views from
 * the application's login user.
 */
package com.garledex.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.http.param.ALiyunKey;
import com.garledex.app.mine.bean.UpdateParam;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.mine.widget.PicSelectDialog;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.utils.UploadFileUtily;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.pictureselector.PictureSelectorHelp;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
@IRouter("main/user_center")
public class UserCenterActivity extends UserCenterView {

    /**
     * Keeps uploadFile from starting a second upload while one is running; it is set before the
     * upload starts and cleared in both the success and error callbacks.
     */
    boolean isUpload = false;
    @BindView(R.id.layout_set_paypassword)
    LinearLayout layoutSetPaypassword;
    @BindView(R.id.image_photo)
    ImageView imagePhoto;
    @BindView(R.id.text_nickName)
    TextView textNickName;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    /**
     * Last profile delivered to getinfo; the auth row falls back to the application's login user
     * while this is still null.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private UserCenterPresenter userCenterPresenter;

    @Override
    public int getContentViewResId() {
        // The presenter is created while the base class asks for the layout; setActions uses it
        // with no null check, while onResume checks it for null first.
        userCenterPresenter = new UserCenterPresenter(this);
        return R.layout.activity_user_center;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("个人中心");
    }

    @Override
    public void setActions() {
        userCenterPresenter.getUserInfo();
    }

    @Override
    public void recovery() {
        // Cancels the presenter's pending requests.
        userCenterPresenter.cancelHttp();
    }

    /**
     * All seven rows share this handler; every branch except the avatar row checks
     * ButtonUtils.isFastDoubleClick, so a quick second tap does not open the same page twice.
     */
    @OnClick({R.id.layout_photo, R.id.layout_nickName, R.id.layout_auth, R.id.layout_card, R.id.layout_change_password, R.id.layout_set_paypassword, R.id.layout_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_photo:
                //头像
                selectDialog = new PicSelectDialog(this, new PicSelectDialog.SelectMissionListener() {
                    @Override
                    public void onClear() {
                        selectDialog.dismiss();
                    }

                    @Override
                    public void onSelect(int position) {
                        // Position 0 opens the camera and records photoType 1; position 1 opens
                        // the gallery picker and records 2; any other position leaves the dialog
                        // open.
                        switch (position) {
                            case 0:
                                PictureSelectorHelp.initCameraSelector(UserCenterActivity.this);
                                photoType = 1;
                                selectDialog.dismiss();
                                break;
                            case 1:
                                PictureSelectorHelp.initUserPhotoSelector(UserCenterActivity.this);
                                photoType = 2;
                                selectDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                if (selectDialog != null) {
                    if (selectDialog.isShowing()) {
                        selectDialog.dismiss();
                    }
                    selectDialog.show();
                }
                break;
            case R.id.layout_nickName:
                //修改昵称
                if (!ButtonUtils.isFastDoubleClick())
                    PageUtils.go2Page(this, "main/user_name");
                break;
            case R.id.layout_auth:
                //认证
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Falls back to the login user when getinfo has not yet delivered a profile.
                    if (userInfo == null) userInfo = WZApplication.getInstance().getLoginUserInfo();
                    Log.e(TAG, "onViewClicked: " + userInfo.identityStatus);
                    // Status 1 or 6 goes to ToRealNameComplete with no extra data; every other
                    // status, for example 0, goes to RealNameComplete.
                    if (userInfo.identityStatus == 1 || userInfo.identityStatus == 6) {
                        AuthRouterUtil.getInstance().ToRealNameComplete(this, null);
                    } else {
                        AuthRouterUtil.getInstance().RealNameComplete(this);
                    }
                }
                break;
            case R.id.layout_card:
                //银行卡
                if (!ButtonUtils.isFastDoubleClick()) {
                    // A cardNum of 0 opens the add-card page; any nonzero count, for example 2,
                    // opens the card list instead. The web page is opened with an empty title and
                    // close value.
                    String url = ("https://cdn.app.example/addcard");
                    if (WZApplication.getInstance().getLoginUserInfo().cardNum != 0) {
                        url = ("https://cdn.app.example/cardlist");
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("url", url);
                    params.put("title", "");
                    params.put("close", "");
                    PageUtils.go2Page(mActivity, "main/web_webpage", params);
                }
                break;
            case R.id.layout_change_password:
                //修改密码
                if (!ButtonUtils.isFastDoubleClick()) {
                    PageUtils.go2Page(this, "main/changepwd");
                }
                break;
            case R.id.layout_set_paypassword:
                //支付密码
                if (!ButtonUtils.isFastDoubleClick()) {
                    // A value of 0 opens the pay-password setup page with type 1; any other value
                    // opens select_pwd.
                    if (WZApplication.getInstance().getLoginUserInfo().isSettingPayPwd == 0) {
                        Map<String, Object> parms = new HashMap<>();
                        parms.put("type", 1);
                        PageUtils.go2Page(this, "main/pay_setpaypwd", parms);
                    } else {
                        PageUtils.go2Page(this, "main/select_pwd");
                    }
                }
                break;
            case R.id.layout_bind:
                //绑定手机号码
                if (!ButtonUtils.isFastDoubleClick()) {
                    PageUtils.go2Page(this, "main/bindphone");
                }
                break;
            default:
                break;
        }
    }


    private PicSelectDialog selectDialog;
    private int photoType;
    /**
     * URL returned by a successful upload; updateSuccess writes it into the login user's picture.
     */
    private String finalPath;
    /**
     * Local path of the picked image, kept so an "oss_get" event can retry the upload and
     * updateSuccess can show the image.
     */
    private String picPath;
    private String TAG = "shangchuan";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled, and only the first selected item's
        // path is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMediaLists = PictureSelector.obtainMultipleResult(data);
                    picPath = localMediaLists.get(0).getPath();
                    checkOss(picPath);
                    break;
            }
        }
    }

    /**
     * Uploads only when the cached "osskey" parses to an ALiyunKey; otherwise it asks for a key
     * via getOss, and "oss_get" retries the upload. A parse exception also asks for a key via
     * getOss.
     */
    private void checkOss(String picPath) {
        if (!TextUtils.isEmpty(DBCache.getInstance(this).getCache("osskey"))) {
            try {
                ALiyunKey myData = (ALiyunKey) GsonUtil.GsonToBean(DBCache.getInstance(this).getCache("osskey"), ALiyunKey.class);
                if (myData != null) {
                    uploadFile(picPath);
                } else {
                    WZApplication.getInstance().getOss();
                }
            } catch (Exception e) {
                WZApplication.getInstance().getOss();
            }
        } else {
            WZApplication.getInstance().getOss();
        }
    }

    public void uploadFile(String path) {
        // A call made while an upload is running returns without uploading.
        if (isUpload) return;
        showLoading("正在上传中");
        isUpload = true;
        UploadFileUtily.getInstance().uploadFile(this, path, new UploadFileUtily.LoadFileListener() {
            @Override
            public void success(String response) {
                // The loading dialog stays up after the upload; updateSuccess dismisses it once
                // the profile update returns.
                finalPath = response;
                isUpload = false;
                updateUserInfo(response);
            }

            @Override
            public void error(String msg) {
                // Called on the OSS worker thread; the toast and dialog need the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUpload = false;
                        ToastTools.showShortCenter("上传头像失败");
                        dismissLoading();
                    }
                });
            }
        }, 0);
    }

    /**
     * Refills the views from the application's login user, not from a fresh fetch; it runs when
     * "update_info" arrives. Any exception is swallowed, leaving the screen as it was.
     */
    private void updateInfo() {
        try {
            UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.picture))
                    ImageLoaderV4.getInstance().displayCircleImage(mContext, userInfo.picture, imagePhoto, R.mipmap.default_photo);

                textNickName.setText(TextUtils.isEmpty(userInfo.nickName) ? "未设置昵称" : userInfo.nickName);

                // Status 0 shows "not verified" in pink. Statuses 2 and 3 show "verified" in dark
                // grey. Any other value, for example 1 or 6, shows the prompt to complete
                // verification in pink.
                switch (userInfo.identityStatus) {
                    case 0:
                        tvAuthState.setText("未认证");
                        tvAuthState.setTextColor(Color.parseColor("#FFFF7182"));
                        break;
                    case 2: // 认证通过
                    case 3:
                        tvAuthState.setText("已认证");
                        tvAuthState.setTextColor(Color.parseColor("#FF333333"));
                        break;
                    default:
                        tvAuthState.setText("去完善");
                        tvAuthState.setTextColor(Color.parseColor("#FFFF7182"));
                        break;
                }

                // A count of 3 shows the text "3"; 0 shows the no-card label.
                tvCardNo.setText(userInfo.cardNum == 0 ? "未绑卡" : (userInfo.cardNum + "")); //是否有卡片(0==没卡,非0==有卡)
                tvSet.setText(1 == userInfo.isSettingPayPwd ? "已设置" : "未设置");  //设置支付密码 (0未设置 1==已设置)
            }
        } catch (Exception e) {
        }
    }

    public void updateUserInfo(String url) {
        // Sends the uploaded URL as the first UpdateParam value and an empty string as the second.
        userCenterPresenter.updateUser(new UpdateParam(url, ""));
    }


    //跟新成功
    @Override
    public void updateSuccess() {
        super.updateSuccess();
        // Marks that the avatar changed, so leaving the screen broadcasts "update_info".
        flag = 1;
        // Displays the local picked file rather than the uploaded URL.
        ImageLoaderV4.getInstance().displayCircleImage(mContext, picPath, imagePhoto, R.mipmap.default_photo);
        ToastTools.showShortCenter("头像上传成功");
        final UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            userInfo.picture = finalPath;
            WZApplication.getInstance().reSetUserInfo(userInfo);
            // Stores the updated user as JSON under "userInfo" so the cache matches the in-memory
            // login user.
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());
        }
        dismissLoading();
    }

    /**
     * Stays 0 until updateSuccess sets it to 1.
     */
    int flag;

    @Override
    public void onFail() {
        super.onFail();
        ToastTools.showShortCenter("更新头像失败");
    }


    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            case "oss_get":
                // Uploads only when an image was picked here; isUpload stops this retry from
                // overlapping an upload already running.
                if (!TextUtils.isEmpty(picPath)) {
                    uploadFile(picPath);
                }
                break;
            case "update_info":
                updateInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key-down, not only Back, broadcasts once flag is 1.
        if (flag == 1) sendMessage();
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onHeadLeftClick() {
        super.onHeadLeftClick();
        // The header's back button broadcasts under the same rule as onKeyDown.
        if (flag == 1) sendMessage();
    }

    private void sendMessage() {
        TransferEvent event = new TransferEvent();
        event.eventKey = "update_info";
        EventTransfer.getInstance().sendEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the profile each time the screen returns to the foreground.
        if (userCenterPresenter != null)
            userCenterPresenter.getUserInfo();
    }


    //获取用戶信息
    @Override
    public void getinfo(UserInfo userInfo) {
        super.getinfo(userInfo);
        // A null profile is ignored. Otherwise it is kept for the auth row, and the views are
        // filled with the same mapping as updateInfo.
        if (userInfo != null) {
            try {
                this.userInfo = userInfo;
                if (!TextUtils.isEmpty(userInfo.picture))
                    ImageLoaderV4.getInstance().displayCircleImage(mContext, userInfo.picture, imagePhoto, R.mipmap.default_photo);

                textNickName.setText(TextUtils.isEmpty(userInfo.nickName) ? "未设置昵称" : userInfo.nickName);

                switch (userInfo.identityStatus) {
                    case 0:
                        tvAuthState.setText("未认证");
                        tvAuthState.setTextColor(Color.parseColor("#FFFF7182"));
                        break;
                    case 2: // 认证通过
                    case 3:
                        tvAuthState.setText("已认证");
                        tvAuthState.setTextColor(Color.parseColor("#FF333333"));
                        break;
                    default:
                        tvAuthState.setText("去完善");
                        tvAuthState.setTextColor(Color.parseColor("#FFFF7182"));
                        break;
                }

                tvCardNo.setText(userInfo.cardNum == 0 ? "未绑卡" : (userInfo.cardNum + "")); //是否有卡片(0==没卡,非0==有卡)
                tvSet.setText(1 == userInfo.isSettingPayPwd ? "已设置" : "未设置");  //设置支付密码 (0未设置 1==已设置)
            } catch (Exception e) {
            }
        }
    }
}
