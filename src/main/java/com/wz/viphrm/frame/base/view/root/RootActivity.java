/*
 * Base activity that ties each screen to the EventTransfer observer registry for its lifetime and
 * reports page views to TCAgent. onCreate registers the activity before caching its context and
 * fragment manager, and onDestroy removes it before the framework teardown runs. The observer id
 * is only stored here and stays null until setUniqueId is called. Page start and end are reported
 * automatically only for classes that BaseApplication maps to a name; other screens can call the
 * manual methods with their own page name.
 */
package com.wz.viphrm.frame.base.view.root;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.tendcloud.tenddata.TCAgent;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.base.view.screen.ScreenActivity;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.IObserver;

//一级基类
public abstract class RootActivity extends ScreenActivity implements IObserver{
    /**
     * 当前界面的context
     */
    public Context mContext;
    /**
     * 当前界面FragmentManager
     */
    public FragmentManager mFragmentManager;
    /**
     * 观察者唯一标识
     */
    private String mUniqueId = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTransfer.getInstance().register(this);
        initPageContext();
    }

    public void initPageContext(){
        this.mContext = this;
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // Removing before super.onDestroy keeps the registry from holding on to this activity once
        // it is destroyed.
        EventTransfer.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onAdd() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public String getUniqueId() {
        return mUniqueId;
    }

    @Override
    public void setUniqueId(String id) {
        this.mUniqueId = id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //映射表中有页面名称时才统计
        if (!StringUtils.isEmpty(BaseApplication.mApplication.getNameForClassName(getClass().getName()))) {
            // The name is looked up by the runtime class name, so each subclass needs its own
            // mapping entry to be reported.
            TCAgent.onPageStart(this, BaseApplication.mApplication.getNameForClassName(getClass().getName()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //映射表中有页面名称时才统计
        if (!StringUtils.isEmpty(BaseApplication.mApplication.getNameForClassName(getClass().getName()))) {
            TCAgent.onPageEnd(this, BaseApplication.mApplication.getNameForClassName(getClass().getName()));
        }
    }

    /**
     * 手动添加TalkingData统计页面
     * @param pageName
     */
    public void onTCAgentPageStart(String pageName) {
        TCAgent.onPageStart(this, pageName);
    }
    /**
     * Pair with onTCAgentPageStart using the same page name so the start and end events match.
     */
    public void onTCAgentPageEnd(String pageName) {
        TCAgent.onPageEnd(this, pageName);
    }

}
