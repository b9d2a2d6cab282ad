/*
 * Base activity that asks for Android runtime permissions and routes the answers back to
 * subclasses. requestAllPermission requests whichever entries of PermissionList.APPNeedPermission
 * are not yet granted and always ends in the onAllPerimisionReqBack hook. requestPermission asks
 * for one permission and reports a grant through the SinglePermissionCallBack held in mCallBack.
 * When a single permission is denied and the system will no longer show its prompt, a
 * PermissionDialog can send the user to the app's settings page, and coming back from there runs
 * requestAllPermission again. Three distinct request codes keep these flows apart in the result
 * callbacks.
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

import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.widget.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要运行时权限支持的Activity，继承于此Activity
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * 应用配置权限信息回传权限监听
     * */
    private static final int mSettingPermissionCode = 9999;
    /**
     * 单个权限请求回传权限监听
     * */
    private static final int mSinglePermissionCode = 9998;
    /**
     * 所有权限请求回传权限监听
     * */
    private static final int mAllPermissionCode = 9997;

    /**
     * 权限请求 回调
     * */
    private SinglePermissionCallBack mCallBack = null;

    /**
     * Holds the dialog built most recently; both show methods tear the previous one down before
     * replacing it.
     */
    private PermissionDialog mPermissionDialog = null;

    /**
     * APP的全部权限请求
     * */
    public void requestAllPermission(){
        // Below Android 6.0 permissions are granted at install, so there is nothing to request,
        // and the hook is not called either.
        if(!getSdkVersionSix()){
            return;
        }

        List<String> _no_permission = new ArrayList<>();
        // Collects only the missing permissions; for example, if CAMERA is already granted, the
        // request carries just the location and storage entries.
        for(int i = 0;i<PermissionList.APPNeedPermission.permissions.length;i++){
            if(ContextCompat.checkSelfPermission(this,PermissionList.APPNeedPermission.permissions[i])
                    != PackageManager.PERMISSION_GRANTED){
                _no_permission.add(PermissionList.APPNeedPermission.permissions[i]);
            }
        }
        // When nothing is missing, the hook runs at once without any system prompt.
        if(_no_permission.isEmpty()){
            onAllPerimisionReqBack();
        }else{
            ActivityCompat.requestPermissions(this,_no_permission.toArray(new String[_no_permission.size()]),mAllPermissionCode);
        }
    }

    /**
     * 请求所有权限 回传
     * */
    public void onAllPerimisionReqBack(){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request arrives with empty arrays; it is dropped without calling any
        // callback or hook.
        if(grantResults==null||grantResults.length==0){
            return;
        }

        switch (requestCode){
            case mSinglePermissionCode:
                // Only the first result is read, because the single request always sends exactly
                // one permission.
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if(mCallBack!=null){
                        mCallBack.onSuccess();
                    }
                }else{
                    // True means the user denied but can still be asked, so the request is
                    // repeated. False after a denial means "don't ask again", so only the settings
                    // dialog can help. The retry keeps the current callback, so a later grant
                    // still reaches it.
                    boolean _shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]);
                    if(_shouldShowRequestPermissionRationale){
                        requestPermission(permissions[0],mCallBack);
                    }else{
                        showPermissionDialog();
                    }
                }
                break;
            case mAllPermissionCode:
                // Runs the hook whatever the user chose, so subclasses must check each permission
                // again (for example with checkPermission) to learn the outcome.
                onAllPerimisionReqBack();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are ignored. requestAllPermission reads the state afresh and calls
        // the hook directly if everything is now granted, whichever flow led to the settings page.
        switch (requestCode){
            case mSettingPermissionCode:
                requestAllPermission();
                break;
        }
    }

    /**
     * 判断当前系统权限等级 >=M(6.0)
     */
    public boolean getSdkVersionSix() {
        // requestAllPermission, requestPermission, checkPermission and goPermissionSettingPage all
        // return early when this is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查权限
     * @param permission 权限名称
     * @return 检查结果 0 have permission 1 no permission 2 never ask
     */
    public int checkPermission(String permission){
        // Outcomes: a granted permission gives 0; a denial the system would still prompt for gives
        // 1; any other denial gives 2. A permission never requested yet also gives 2, because the
        // rationale check is false before the first request.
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
     * 请求权限，用于用户已经拒绝过一次的权限申请，二次申请前，自定义引导弹窗，监听用户允许后，再调用该方法申请权限
     * @param permission 权限名称
     * */
    public void requestPermission(String permission){
        // Without a callback a grant is silent, but a denial still takes the re-ask or
        // settings-dialog path. This call also sets mCallBack to null, dropping any callback left
        // from an earlier request.
        requestPermission(permission,null);
    }

    /**
     * 请求权限，用于用户已经拒绝过一次的权限申请，二次申请前，自定义引导弹窗，监听用户允许后，再调用该方法申请权限
     * @param permission 权限名称
     * @param mCallBack 权限回调
     * */
    public void requestPermission(String permission,SinglePermissionCallBack mCallBack){
        // Below 6.0 the callback succeeds at once, without a prompt.
        if(!getSdkVersionSix()){
            if(mCallBack!=null){
                mCallBack.onSuccess();
            }
            return;
        }


        // The parameter shadows the field, so this assignment replaces any earlier pending
        // callback; only the latest request's callback hears of a grant.
        this.mCallBack = mCallBack;
        // No granted check is made first, so even an already granted permission goes through the
        // system request and back through onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,new String[]{permission},mSinglePermissionCode);
    }


    /**
     * 前往权限设置页面
     * */
    public void goPermissionSettingPage(){

        if(!getSdkVersionSix()){
            return;
        }

        // Opens this app's details page in system settings, addressed by a package URI. Starting
        // it for a result makes onActivityResult receive mSettingPermissionCode when the user
        // comes back.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent,mSettingPermissionCode);

    }


    /**
     * 显示权限配置弹窗
     * */
    private void showPermissionDialog(){
        // An earlier dialog is dismissed if it is visible and released before a new one is built,
        // so repeated denials do not stack dialogs.
        if(mPermissionDialog!=null){
            if(mPermissionDialog.isShowing()){
                mPermissionDialog.dismiss();
            }
            mPermissionDialog.recovery();
            mPermissionDialog = null;
        }
        // The anonymous subclass supplies the settings button action; this variant keeps the
        // dialog's own message.
        mPermissionDialog = new PermissionDialog(this) {
            @Override
            public void toSettingPage() {
                goPermissionSettingPage();
            }
        };
        mPermissionDialog.show();
    }

    /**
     * 请求权限弹窗
     * 自定义文本
     * */
    public void showPermissionDialog(String msg){

        // Same teardown and settings action as the private variant, but the caller's text is set
        // as the message.
        if(mPermissionDialog!=null){
            if(mPermissionDialog.isShowing()){
                mPermissionDialog.dismiss();
            }
            mPermissionDialog.recovery();
            mPermissionDialog = null;
        }
        mPermissionDialog = new PermissionDialog(this) {
            @Override
            public void toSettingPage() {
                goPermissionSettingPage();
            }
        };
        mPermissionDialog.setMsg(msg);
        mPermissionDialog.show();
    }



}
