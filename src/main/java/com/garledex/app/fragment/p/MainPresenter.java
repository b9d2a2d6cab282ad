/*
 * Runs two background requests for MainActivity: checking for a newer app version and refreshing
 * the session. Both models share one callback, which routes each success by comparing the
 * response's requestSource with each model's id. Every callback outcome dismisses the loading
 * indicator. Errors show a short toast, and a re-login signal triggers the view's logout.
 */
package com.garledex.app.fragment.p;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garledex.app.fragment.MainActivity;
import com.garledex.app.fragment.dialog.CheckUpdateBean;
import com.garledex.app.fragment.m.UpdateModel;
import com.garledex.app.fragment.m.UpdateSessionModel;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

public class MainPresenter extends BasePresenter<MainActivity>{


    private UpdateModel mUpdateModel = null;
    private UpdateSessionModel updateSessionModel = null;
    public MainPresenter(MainActivity mView) {
        super(mView);
        this.mUpdateModel = new UpdateModel();
        this.updateSessionModel = new UpdateSessionModel();
        // mHttpCallBack is already non-null here, because field initialisers run before the
        // constructor body.
        mUpdateModel.setCallBack(mHttpCallBack);
        updateSessionModel.setCallBack(mHttpCallBack);
    }

    private HttpCallBack mHttpCallBack = new HttpCallBack(){

        @Override
        public void onSuccess(BaseResponse result) {
            mView.dismissLoading();
            if (result == null){
                return;
            }
            // Both models report through one callback, so the source id is the only way to tell
            // the two results apart; a response matching neither id is ignored.
            if(result.requestSource.equals(mUpdateModel.getId())){
                CheckUpdateBean checkUpdateBean = (CheckUpdateBean)result.data;
                if (checkUpdateBean !=null){
                    // Any exception from reading the package info or comparing versions is printed
                    // and swallowed, so no dialog appears. A null server version also lands here,
                    // because split is called on it.
                    try{
                        PackageManager packageManager = mView.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(mView.getPackageName(), 0);
                        String versionName = packageInfo.versionName;//获取本地版本名称
                        String onLineVersion = checkUpdateBean.version;//获取线上版本名称
                        //说明线上版本较高，需要更新
                        if(compareVersion(onLineVersion,versionName)>0){
                            mView.showVersoinUpdateDialog(checkUpdateBean);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }else if(result.requestSource.equals(updateSessionModel.getId())){
                String session = (String)result.data;
                if (session!=null){
                    try {
                        mView.updateSession(session);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }


        }

        @Override
        public void onErr(BaseResponse err) {
            mView.dismissLoading();
            ToastTools.showShortCenter(err.detail);
        }

        @Override
        public void onCancle() {
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String from) {
            mView.dismissLoading();
            mView.onLogout(from);
        }

        @Override
        public void onCache(BaseResponse base) {
            mView.dismissLoading();
        }
    };

    public void checkUpdate(){
        mUpdateModel.doHttp(null);
    }

    public void updateSession(){
        updateSessionModel.doHttp(null);
    }

    /**
     * Compares dot-separated version names segment by segment. A longer segment counts as larger,
     * and equal-length segments compare lexically. If all shared segments match, the name with
     * more segments is larger. Example: 1.10.0 against 1.9.3 gives 2 - 1 = 1 at the second
     * segment, so the result is positive; 1.2 against 1.2.1 gives 2 - 3 = -1.
     */
    private int compareVersion(String version1, String version2) {
        String[] ver1 = version1.split("\\.");
        String[] ver2 = version2.split("\\.");
        int minVersion = Math.min(ver1.length, ver2.length);
        int result = 0;
        for (int i = 0; i < minVersion; i++) {
            // Checking length first makes digit-only segments without leading zeros order by
            // numeric value. Lexical order alone would rank "9" above "10".
            result = ver1[i].length() - ver2[i].length();
            if (result != 0) {
                break;
            }
            result = ver1[i].compareTo(ver2[i]);
            if (result != 0) {
                break;
            }
        }
        return result != 0 ? result : ver1.length - ver2.length;
    }
}
