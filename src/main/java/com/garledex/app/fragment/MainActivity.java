/*
 * Hosts the app's four bottom tabs (home, mission, money bag, mine) and handles app-wide work
 * around them. initViews builds the fragment list and asks for permissions. setActions starts the
 * presenter's session refresh and update check, reads an optional router_bean to pick the opening
 * tab or forward to another page, and then hands the list to MainAdapter, which does the tab
 * switching. installFile and onActivityResult work together to install a downloaded package once
 * the install permission is granted. A double press on back exits the whole process.
 */
package com.garledex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.fragment.dialog.CheckUpdateBean;
import com.garledex.app.fragment.dialog.VersionUpdateDialog;
import com.garledex.app.fragment.p.MainPresenter;
import com.garledex.app.money.fragment.MoneyBagFragment;
import com.garledex.app.router.RouterBean;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.view.permission.PermissionList;
import com.wz.viphrm.frame.base.view.permission.callback.AllPermissionsCallBack;
import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.router.IRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
@IRouter("main/main")
public class MainActivity extends AppBaseActivity {
    MainPresenter mMainPresenter;
    private RadioGroup mRadioGroup;
    private MainAdapter mAdapter;
    /**
     * Order matters: position i must match the i-th child of the bottom RadioGroup, because
     * MainAdapter maps a checked button to a fragment by that index, and setRouterParam treats
     * index 2 as the money tab.
     */
    private List<Fragment> mFragmentList;
    HomeFragment homeFragment;
    MissionFragment missionFragment;
    MoneyFragment moneyFragment;
    MoneyBagFragment moneyBagFragment;
    MineFragment mineFragment;

    private RouterBean mRouterBean = null;
    private VersionUpdateDialog mVersionUpdateDialog = null;

    @Override
    public int getContentViewResId() {
        // setActions calls mMainPresenter, so this method has to run before it.
        mMainPresenter = new MainPresenter(this);
        goneHead();
        return R.layout.activity_main_test;
    }


    @Override
    public void initViews() {
        mRadioGroup = findViewById(R.id.radio_main);
        mFragmentList = new ArrayList<>();

        homeFragment = new HomeFragment();
        missionFragment = new MissionFragment();
        moneyBagFragment = new MoneyBagFragment();
        Bundle bundle=new Bundle();
        // The money bag page receives its page address as the url argument, with the login token
        // as it stands when the tab list is built.
        bundle.putString("url","https://h5.example/moneybag/index?token="+ WZApplication.getInstance().getLoginToken() +"&platetype=1");
        moneyBagFragment.setArguments(bundle);
        mineFragment = new MineFragment();

        mFragmentList.add(homeFragment);
        mFragmentList.add(missionFragment);
        mFragmentList.add(moneyBagFragment);
        mFragmentList.add(mineFragment);

        // Location is requested separately and only after the user has answered the general
        // permission request; its success callback does nothing more.
        requestAllPermission(new AllPermissionsCallBack() {
            @Override
            public void allHasChoiced() {

                requestPermission(PermissionList.ACCESS_COARSE_LOCATION, "定位", new SinglePermissionCallBack() {
                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });
    }

    @Override
    public void setActions() {
        mMainPresenter.updateSession();
        mMainPresenter.checkUpdate();

        // index stays 0 (home) unless the route says otherwise, and it is then passed to
        // MainAdapter as the opening tab.
        int index = 0;
        if (getIntent() != null) {
            mRouterBean = getIntent().getParcelableExtra("router_bean");
        }
        // A route to main/main selects a tab and possibly a sub-tab. Any other path is forwarded
        // while home opens underneath: pathType 1 opens it as a web page with the same params,
        // pathType 2 opens the path itself, and other types do nothing. For example, index "1"
        // with indexValue "2" opens the mission tab and calls missionFragment.setShowTable(2),
        // while index "3" skips the switch but still opens the mine tab. A non-numeric value
        // throws NumberFormatException.
        if (mRouterBean != null) {
            if (mRouterBean.path.equals("main/main")) {
                if (!TextUtils.isEmpty(mRouterBean.param.get("index"))) {
                    index = Integer.parseInt(mRouterBean.param.get("index"));
                    switch (index) {
                        case 0:
                            if (!TextUtils.isEmpty(mRouterBean.param.get("indexValue"))) {
                                int ivalue = Integer.parseInt(mRouterBean.param.get("indexValue"));
                                homeFragment.setShowTable(ivalue);
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(mRouterBean.param.get("indexValue"))) {
                                int ivalue = Integer.parseInt(mRouterBean.param.get("indexValue"));
                                missionFragment.setShowTable(ivalue);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                switch (mRouterBean.pathType) {
                    case 1:
                        PageUtils.go2Page(mContext, "main/web_webpage", mRouterBean.param);
                        break;
                    case 2:
                        PageUtils.go2Page(mContext, mRouterBean.path, mRouterBean.param);
                        break;
                }
            }
        }
        mAdapter = new MainAdapter(this, mFragmentList, R.id.index_main, mRadioGroup, index);
        // A creation failure is only logged and leaves pHuaweiPushInterface null; onStart, onStop
        // and onActivityResult catch the exceptions that result from this.
        try {
            pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JPluginPlatformInterface pHuaweiPushInterface;

    @Override
    public void onStart() {
        super.onStart();
        try {
            pHuaweiPushInterface.onStart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            pHuaweiPushInterface.onStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any earlier update dialog is dismissed and dropped first, so repeated update checks do not
     * leave two dialogs from this activity.
     */
    public void showVersoinUpdateDialog(CheckUpdateBean bean) {
        if (mVersionUpdateDialog != null) {
            if (mVersionUpdateDialog.isShowing()) {
                mVersionUpdateDialog.dismiss();
            }
            mVersionUpdateDialog = null;
        }
        mVersionUpdateDialog = new VersionUpdateDialog(this);
        mVersionUpdateDialog.setVersionBean(bean);

        DialogWindowManager.PopupWindowInfo popupWindowInfo = new DialogWindowManager.PopupWindowInfo();
        // Queued with the update priority and shown now; DialogWindowManager shows the highest
        // priority first and the next one when it is dismissed.
        popupWindowInfo.priority = DialogWindowManager.UPDATE_PRIORITY;
        popupWindowInfo.popupWindow = mVersionUpdateDialog;
        DialogWindowManager.getInstance().addPopupWindowInfo(popupWindowInfo);
        DialogWindowManager.getInstance().show();
    }

    public void updateSession(String userToken) {
        // Only the token changes; the rest of the logged-in user info is kept.
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        userInfo.userToken = userToken;
        WZApplication.getInstance().reSetUserInfo((userInfo));
        // The updated user is also saved as JSON under the userInfo key, so the new token is kept
        // in the local cache as well as in memory.
        DBCache dbCache = DBCache.getInstance(WZApplication.getInstance());
        dbCache.addCache("userInfo", new Gson().toJson(userInfo).toString());
        Log.e("testt","刷新token");
    }

    public void installFile(File file){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // From Android 8.0, installing needs the per-app unknown-sources permission.
                // Without it, the settings screen opens and this call returns; onActivityResult
                // then retries once the user comes back with RESULT_OK.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        !getPackageManager().canRequestPackageInstalls()){
                    startInstallPermissionSettingActivity();
                    return;
                }
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }catch (Exception e){
            ToastTools.showShortCenter("解析错误");
        }
    }

    /**
     * Request code that lets onActivityResult recognise the return from the install-permission
     * settings screen.
     */
    private final static int PERMISSION_INSTALL = 19998;
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, PERMISSION_INSTALL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == PERMISSION_INSTALL){
                // The retry looks for the package at a fixed path, apk/hasorder_app.apk under the
                // app's external downloads directory, and does nothing if the file isn't there.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk/"+"hasorder_app.apk");
                if(file.exists()){
                    installFile(file);
                }
            }
        }
        // The result for this request code is forwarded to the push interface; any exception there
        // is ignored.
        if(requestCode == 10001){
            try {
                pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
            }catch (Exception e){
            }
        }
        // The money tab's page starts its pickers and scanner through this activity.
        if (moneyBagFragment != null && moneyBagFragment.isAdded()) {
            moneyBagFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * description 根据路由参数切换底部tab
     *
     * @param params
     */
    public void setRouterParam(HashMap<String, String> params) {
        // performClick on a bottom radio button goes through MainAdapter.onCheckedChanged, which
        // does the fragment switch. Only the home and mission tabs take an indexValue for their
        // inner tab. Other index values do nothing, and a non-numeric one throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(params.get("index"))) {
            switch (Integer.parseInt(params.get("index"))) {
                case 0:
                    findViewById(R.id.radio_home).performClick();
                    if (!TextUtils.isEmpty(params.get("indexValue"))) {
                        int ivalue = Integer.parseInt(params.get("indexValue"));
                        homeFragment.setShowTable(ivalue);
                    }
                    break;
                case 1:
                    findViewById(R.id.radio_mission).performClick();
                    if (!TextUtils.isEmpty(params.get("indexValue"))) {
                        int ivalue = Integer.parseInt(params.get("indexValue"));
                        missionFragment.setShowTable(ivalue);
                    }
                    break;
                case 2:
                    findViewById(R.id.radio_money).performClick();
                    break;
                case 3:
                    findViewById(R.id.radio_mine).performClick();
                    break;
            }
        }
    }


    /**
     * description 防止用户误点退出即判定成退出程序
     */
    private boolean isExit = false;
    /**
     * Timer that clears isExit after the two-second window; it is created on the first back press
     * and cancelled by its own task.
     */
    private Timer tExit = null;


    @Override
    public void doBack() {
        exitBy2Click();
    }

    /**
     * Both this method and the timer task lock the activity, because the task runs on the Timer's
     * background thread and both of them read and write isExit and tExit. Example: a back press at
     * 0 s shows the toast; a second press at 1.5 s finishes every activity and kills the process,
     * while a second press at 2.5 s only shows the toast again.
     */
    private synchronized void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用定时器，如果2秒钟内没有再按一次则取消本次退出
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (MainActivity.this) {
                        isExit = false; // 取消退出
                        tExit.cancel();
                        tExit = null;
                    }
                }
            }, 2000);

        } else {
            WZApplication.getInstance().finishAllActivitys();
            // 退出整个应用程序
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void recovery() {

    }
}
