/*
 * Shows a web page for real-name verification inside a WebViewFragment. getContentViewResId picks
 * the header style and copies the intent extras into fields. initViews packs those fields into the
 * fragment's arguments, so it relies on that copying having already happened, and setActions then
 * adds the fragment. The static isFromMain flag decides whether a titled header with a skip button
 * appears, and onHeadRightClick records a skip in the static isSkip. When the "close" extra is
 * "false", the back key is swallowed, and destroying the activity broadcasts a
 * "show_realname_dialog" event.
 */
package com.garledex.app.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.wz.viphrm.frame.base.view.screen.AndroidBug5497Workaround;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

/**
 * 实名认证的webview
 */
@IRouter("main/realname_webpage")
public class RealNameWebViewActivity extends AppBaseActivity {

    /**
     * Created in initViews and added in setActions; onActivityResult checks it for null before
     * forwarding.
     */
    public WebViewFragment webViewFragment;
    private String url;

    private String path;// 返回的路径
    /**
     * Static, so it is shared by all instances; getContentViewResId resets it after one read, so
     * the header appears only on the first launch after it is set.
     */
    public static boolean isFromMain = false;//是否是主页跳转过来的
    /**
     * Set to true only in onHeadRightClick; nothing in this class resets it.
     */
    public static boolean isSkip = false;// 是否点击了跳过按钮，true是跳过按钮，false为系统返回键
    String typeCode;//页面类型：web_native、web_data、web_data_NO_TITLE，其余按普通URL加载
    String title;//“title”有可能没有值，如果为空则不显示titlebar
    public static final String CLOSE_TYPE="false";
    String close;//为"false"时隐藏左侧返回按钮并屏蔽返回键

    String data;//推送进来的数据

    @Override
    public void recovery() {
    }

    @Override
    public int getContentViewResId() {
        if(isFromMain){
            setHead("实名认证","跳过");
            isFromMain=false;
        }else {
            goneHead();
        }
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        Intent intent = getIntent();
        // With no intent every field stays null, and the fragment receives null arguments.
        if (intent != null) {

            url = intent.getStringExtra("url");
            path = intent.getStringExtra("path");
            typeCode = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            close = intent.getStringExtra("close");
            data = intent.getStringExtra("push_data");
              }

        //兼容虚拟键盘，与大部分手机的webview不仿底部的现象
        AndroidBug5497Workaround.assistActivity(this);
        return R.layout.activity_web;

    }

    @Override
    public void initViews() {
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("path", path);
        bundle.putString("type", typeCode);
        bundle.putString("title", title);
        bundle.putString("close",close);
        bundle.putString("push_data",data);
        webViewFragment.setArguments(bundle);
    }

    @Override
    public void setActions() {
        // commitAllowingStateLoss lets the add go ahead even if the activity state has already
        // been saved.
        mFragmentManager.beginTransaction().add(R.id.frame_web, webViewFragment).commitAllowingStateLoss();
    }

    @Override
    public void onHeadRightClick() {
        super.onHeadRightClick();
        // Set before finish so the flag is already true when the activity closes.
        isSkip=true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissLoading();
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: close "false" returns true and skips doBack, so back does nothing;
                // null, empty or any other value reaches doBack.
                if(!TextUtils.isEmpty(close)){
                    switch (close){
                        case CLOSE_TYPE:
                            return true;
                    }
                }
                doBack();
                return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is sent only for close "false", after the base teardown.
        if(!TextUtils.isEmpty(close)&&  close.equals(CLOSE_TYPE)) {
            TransferEvent event = new TransferEvent();
            event.eventKey = "show_realname_dialog";
            sendTransferEvent(event);
        }
    }
}
