/*
 * Runs the settings screen: it shows the app cache size, a version label and a push on/off icon,
 * and routes clicks on six rows through onViewClicked. Push state is a "0"/"1" string in DBCache
 * under "message_push", which both initViews and the toggle read. Clearing the cache and logging
 * out go through a confirmation dialog built by initDialog, whose type argument picks the action.
 * The cache size comes from getTotalCacheSize, which sums two cache folders with getFolderSize and
 * formats the byte count with getFormatSize.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.utils.PageUtils;
import com.jd.android.open.devlivery.JDDeliveryManager;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.router.IRouter;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

@IRouter(value = {"main/user_setting"})
public class SettingActivity extends AppBaseActivity {

    private UserCenterPresenter userCenterPresenter;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.version_text)
    TextView versionName;
    @BindView(R.id.iv_msg_setting)
    ImageView ivMsgSetting; //推送图标
    private TwoBtnDialog mTwoBtnDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        // Built with a null view, so the presenter has nothing to call back. Logout results are
        // not observed here, and recovery only cancels its requests.
        userCenterPresenter = new UserCenterPresenter(null);
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        this.setHead("设置");
        tvMemory.setText(getTotalCacheSize());  //缓存
        versionName.setText("版本号  1.3.2.520");  //版本号
        String isOpenPush = DBCache.getInstance(WZApplication.getInstance()).getCache("message_push");  // 0 不推送  1 推送
        // Only an exact "0" shows the unchecked icon. A missing value or any other string shows
        // push as on.
        ivMsgSetting.setImageResource("0".equals(isOpenPush) ? R.mipmap.icon_uncheck : R.mipmap.icon_bt);
    }

    @Override
    public void setActions() {

    }

    @Override
    public void recovery() {
        userCenterPresenter.cancelHttp();
    }


    @OnClick({R.id.layout_clear, R.id.layout_message_setting, R.id.btn_loginOut, R.id.layout_user_num, R.id.layout_privacy, R.id.layout_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_clear:  //清除缓存
                // Ignores a tap that follows the previous one too quickly.
                if (!ButtonUtils.isFastDoubleClick()) {
                    initDialog("清除缓存", "", "取消", "确认", 0);
                    mTwoBtnDialog.show();
                }
                break;
            case R.id.layout_message_setting: //推送设置
                String isOpenPush = DBCache.getInstance(WZApplication.getInstance()).getCache("message_push");  // 0 不推送  1 推送
                // An empty value counts as on, matching initViews, so the first tap turns push off
                // and stores "0". Any value other than empty, "0" or "1" leaves both the icon and
                // push unchanged.
                if (TextUtils.isEmpty(isOpenPush) || "1".equals(isOpenPush)) {
                    ivMsgSetting.setImageResource(R.mipmap.icon_uncheck);
                    // 停止推送
                    JPushInterface.stopPush(getApplicationContext());
                    DBCache.getInstance(WZApplication.getInstance()).addCache("message_push", "0");
                } else if ("0".equals(isOpenPush)) {
                    ivMsgSetting.setImageResource(R.mipmap.icon_bt);
                    // 恢复推送
                    JPushInterface.resumePush(getApplicationContext());
                    DBCache.getInstance(WZApplication.getInstance()).addCache("message_push", "1");
                }
                break;
            case R.id.btn_loginOut: //退出登录
                // Unlike the other rows, this one has no fast double-tap guard. initDialog
                // discards any dialog already open before the new one is shown.
                initDialog("是否确定要退出当前账号？", "", "取消", "退出", 1);
                mTwoBtnDialog.show();
                break;
            case R.id.layout_user_num: //账号与安全
                if (!ButtonUtils.isFastDoubleClick()) {
                    PageUtils.go2Page(this, "main/number_and_security");
                }
                break;
            case R.id.layout_privacy: //隐私保护
                if (!ButtonUtils.isFastDoubleClick()) {
                    // The web page route takes its target through this map, with title and close
                    // passed as empty strings.
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("url", "https://cdn.privacy-host.example/privacyagreement");
                    maps.put("title", "");
                    maps.put("close", "");
                    PageUtils.go2Page(mActivity, "main/web_webpage", maps);
                }
                break;
            case R.id.layout_about:  //了解我们
                if (!ButtonUtils.isFastDoubleClick()) {
                    PageUtils.go2Page(this, "main/about_view");
                }
                break;
            default:
                break;
        }
    }

    // Builds the two-button dialog into mTwoBtnDialog, and callers show it right after. Type 0
    // clears the cache and type 1 logs out; any other value makes the right button only dismiss.
    private void initDialog(String title, String msg, String left, String right, final int type) {
        //先销毁弹窗
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCenter(true);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(title, msg, left, "#2c9cfb", right, "#333333", new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                // Each button dismisses the dialog itself.
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    mTwoBtnDialog.dismiss();
                    if (type == 0) {
                        //清除缓存
                        ToastTools.showShortCenter("清除缓存成功");
                        WZApplication.getInstance().clearCache();
                        // "0K" is what getFormatSize returns for anything under 1024 bytes, so the
                        // label matches a freshly measured empty cache.
                        tvMemory.setText("0K");
                    } else if (type == 1) {
                        //退出登录
                        userCenterPresenter.logout("");
                        ToastTools.showShortCenter("退出成功");
                        WZApplication.getInstance().clearLoginInfo();
                        // The third-party exit is wrapped so a failure there only shows a toast.
                        // It does not stop the other activities from being finished or the login
                        // page from opening.
                        try {
                            //京东退出登陆
                            JDDeliveryManager.exitJDDelivery(mContext);
                        } catch (Exception e) {
                            ToastTools.showShortCenter("服务商偷了个小懒～～～");
                        }
                        // Finishes the other activities before opening the login page with
                        // go2PageForFinish.
                        WZApplication.getInstance().finishAllActivitysWithoutThis(SettingActivity.this);
                        PageUtils.go2PageForFinish(mActivity, "main/login");
                    }
                }
            }
        });
    }


    // Adds the external cache folder only while external storage is mounted. An exception is
    // printed, and whatever was summed before it is formatted.
    public String getTotalCacheSize() {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(mContext.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(mContext.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) {

        long size = 0;
        try {
            // listFiles returns null for a non-directory or an unreadable folder, and a null file
            // also fails here, since getExternalCacheDir can return null. The exception is caught
            // and the size gathered so far is returned, so such a folder counts as 0 without
            // stopping the parent's loop.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Recurses into subfolders, so the result is the total byte length of every
                    // file below the folder.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param size 传入的B为单位的大小
     * @return 实际文字大小
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit below 1. For example, 1536 bytes
        // gives 1.5 kilobytes and returns "1.50K", and anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the decimal form of the double
            // before rounding to two places, half up.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }
        double gigyaByte = megaByte / 1024;
        if (gigyaByte < 1) {
            // For example, 5,242,880 bytes is exactly 5 megabytes and returns "5.00M".
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }
        double teraBytes = gigyaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigyaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 gigabytes or more end here. The unit suffixes are K, M, GB and TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

}
