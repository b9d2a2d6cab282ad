/*
 * Base activity for runtime permissions in which every flow reports through a callback.
 * requestPermission asks for one permission and stores its name, a Chinese display name and a
 * SinglePermissionCallBack in fields that onRequestPermissionsResult and onActivityResult later
 * reuse. A grant calls onSuccess, and a denial the system can still prompt for repeats the
 * request. Any other denial shows a PermissionDialog whose button opens the app's settings page,
 * and coming back from that page repeats the stored single request. requestAllPermission asks for
 * the missing entries of PermissionList.APPNeedPermission and calls allHasChoiced once the user
 * has answered or when nothing was missing.
 */
package com.wz.viphrm.frame.base.view.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.wz.viphrm.frame.base.view.permission.callback.AllPermissionsCallBack;
import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.widget.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要运行时权限支持的Activity，继承于此Activity
 */
public class PermissionRequestActivity extends AppCompatActivity {

    /**
     * 应用配置权限信息回传权限监听
     * */
    private static final int mSettingPermissionCode = 9998;
    /**
     * 单个权限请求回传权限监听
     * */
    private static final int mSinglePermissionCode = 9999;
    /**
     * 所有权限请求回传权限监听
     * */
    private static final int mAllPermissionCode = 9997;

    /**
     * 权限事件请求回调,动态权限名称
     */
    private String mSinglePermissionName = null;
    /**
     * 权限事件请求回调,回调接口
     */
    private SinglePermissionCallBack mSingleCallBack = null;
    /**
     * 权限事件请求回调,动态权限中文名
     */
    private String mSinglePermissionZWName = null;
    /**
     * 所有权限事件请求回调,回调接口
     */
    private AllPermissionsCallBack mAllPermissionsCallBack = null;
    /**
     * 权限配置弹窗
     */
    private PermissionDialog mPermissionDialog = null;

    /**
     * 请求单个权限
     * @param mPermissionName 权限名称
     * @param mPermissionZWName 权限中文（用于提示权限拒绝弹窗）
     * @param mCallBacks 权限回调
     * */
    public void requestPermission(String mPermissionName, String mPermissionZWName, SinglePermissionCallBack mCallBacks){

        // Below 6.0 the callback succeeds at once and nothing is stored in the fields.
        if(!getSdkVersionSix()){
            if(mCallBacks!=null){
                mCallBacks.onSuccess();
            }
            return;
        }

        //当前模块是否有权限
        if (mPermissionName != null && ContextCompat.checkSelfPermission(this, mPermissionName )
                == PackageManager.PERMISSION_GRANTED) {
            // An already granted permission succeeds immediately without a system prompt; a null
            // name skips this check.
            if(mCallBacks!=null){
                mCallBacks.onSuccess();
            }
            return;
        }

        // The three fields are overwritten on every call that reaches here, so only the latest
        // single request is followed through denial, re-ask and settings return.
        this.mSinglePermissionName = mPermissionName;
        this.mSingleCallBack = mCallBacks;
        this.mSinglePermissionZWName =  mPermissionZWName;
        ActivityCompat.requestPermissions(this, new String[]{mPermissionName},mSinglePermissionCode);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty arrays and is dropped; the stored fields stay as
        // they are.
        if(grantResults==null||grantResults.length==0){
            return;
        }

        switch (requestCode){
            case mSinglePermissionCode:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(mSingleCallBack!=null){
                        mSingleCallBack.onSuccess();
                    }
                }else{
                    // Uses the stored name instead of permissions[0]; both refer to the one
                    // permission just requested.
                    boolean _shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,mSinglePermissionName);
                    if(_shouldShowRequestPermissionRationale){
                        // Passes the same three stored values back in, so the system prompt
                        // appears again immediately.
                        requestPermission(mSinglePermissionName,mSinglePermissionZWName,mSingleCallBack);
                    }else{
                        // Example: with the display name 相机, the message begins 本应用需要相机权限，.
                        showPermissionDialog("本应用需要"+mSinglePermissionZWName+"权限，"+
                                "您已拒绝再次弹出配置该权限，请您前去权限配置页面配置！");
                    }
                }
                break;
            case mAllPermissionCode:
                // Called for any mix of grants and denials. The callback receives no results, so
                // checkPermission is needed to learn each outcome.
                if(mAllPermissionsCallBack!=null){
                    mAllPermissionsCallBack.allHasChoiced();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case mSettingPermissionCode:
                // Repeats the stored single request: if the user enabled the permission in
                // settings, onSuccess fires immediately; otherwise the system prompt is requested
                // again.
                requestPermission(mSinglePermissionName,mSinglePermissionZWName,mSingleCallBack);
                break;
        }
    }

    /**
     * APP的全部权限请求
     * @param mCallBacks 权限回调
     * */
    public void requestAllPermission(AllPermissionsCallBack mCallBacks){
        if(!getSdkVersionSix()){
            if(mCallBacks!=null){
                mCallBacks.allHasChoiced();
            }
            return;
        }
        // Stored before the scan so that onRequestPermissionsResult can reach it after the prompt;
        // a later call replaces it.
        this.mAllPermissionsCallBack = mCallBacks;


        // Only ungranted entries are requested; for example, with location already granted, only
        // CAMERA and WRITE_EXTERNAL_STORAGE are sent.
        List<String> _no_permission = new ArrayList<>();
        for(int i = 0;i<PermissionList.APPNeedPermission.permissions.length;i++){
            if(ContextCompat.checkSelfPermission(this,PermissionList.APPNeedPermission.permissions[i])
                    != PackageManager.PERMISSION_GRANTED){
                _no_permission.add(PermissionList.APPNeedPermission.permissions[i]);
            }
        }
        if(_no_permission.isEmpty()){
            if(mAllPermissionsCallBack!=null){
                mAllPermissionsCallBack.allHasChoiced();
            }
        }else{
            ActivityCompat.requestPermissions(this,_no_permission.toArray(new String[_no_permission.size()]),mAllPermissionCode);
        }
    }

    /**
     * 检查权限
     * @param permission 权限名称
     * @return 检查结果 0 have permission 1 no permission 2 never ask
     */
    public int checkPermission(String permission){
        // Returns the PermissionList.PermissionState values: 0 when granted or below 6.0, 1 when
        // denied but the system can still prompt, and 2 otherwise, including a permission never
        // requested.
        int _state = PermissionList.PermissionState.TYPE_HASPermission;

        //当前Sdk<M，默认位有权限即可
        if(!getSdkVersionSix()){
            return _state;
        }

        int _result = ContextCompat.checkSelfPermission(this,permission);
        if(_result== PackageManager.PERMISSION_GRANTED){
            return _state;
        }

        _state = PermissionList.PermissionState.TYPE_NOPermission;
        boolean _shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,permission);
        if(_shouldShowRequestPermissionRationale){
            return _state;
        }

        _state = PermissionList.PermissionState.TYPE_REFUSEPermission;
        return _state;
    }




    /**
     * 显示权限配置弹窗
     * 自定义文本
     * */
    public void showPermissionDialog(String msg){

        // Any earlier dialog is dismissed if showing and released before a new one is built.
        if(mPermissionDialog!=null){
            if(mPermissionDialog.isShowing()){
                mPermissionDialog.dismiss();
            }
            mPermissionDialog.recovery();
            mPermissionDialog = null;
        }
        // The button opens settings and then closes this dialog. mPermissionDialog is read at
        // click time, when it refers to the dialog built here.
        mPermissionDialog = new PermissionDialog(this) {
            @Override
            public void toSettingPage() {
                goPermissionSettingPage();
                mPermissionDialog.dismiss();
            }
        };
        mPermissionDialog.setMsg(msg);
        mPermissionDialog.show();
    }

    /**
     * 前往权限设置页面
     * */
    public void goPermissionSettingPage(){

        if(!getSdkVersionSix()){
            return;
        }

        // The package URI points the settings screen at this app, and the request code routes the
        // return to onActivityResult.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent,mSettingPermissionCode);

    }

    /**
     * 判断当前系统权限等级 >=M(6.0)
     */
    public boolean getSdkVersionSix() {
        // requestPermission, requestAllPermission, checkPermission and goPermissionSettingPage all
        // return early when this is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }


}
