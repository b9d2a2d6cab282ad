/*
 * Base fragment that mirrors RootActivity: it registers with EventTransfer, caches its host
 * activity, context and child fragment manager, records user visibility, and reports page views to
 * TCAgent. Registration happens in onCreate and again in onViewCreated, while onDestroyView clears
 * isCreate and removes the observer. Page events are sent with the host activity's application
 * context and are skipped when the fragment has no activity. Automatic reporting applies only to
 * classes that BaseApplication maps to a name.
 */
package com.wz.viphrm.frame.base.view.root;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.IObserver;

//二级基类
public abstract class RootFragment extends Fragment implements IObserver {
    /**
     * 当前Fragment创建完毕的状态
     */
    public boolean isCreate = false;
    /**
     * 当前Fragment可见状态
     */
    public boolean isVisible = false;
    /**
     * 当前Fragment父级的context
     */
    public BaseActivity mActivity;
    /**
     * 当前Fragment的context
     */
    public Context mContext;
    /**
     * 当前Fragment的子FragmentManager
     */
    public FragmentManager mFragmentManager;
    /**
     * 观察者唯一标识
     */
    private String mUniqueId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remove() is in onDestroyView(), so onViewCreated() registers again for a rebuilt view.
        EventTransfer.getInstance().register(this);
        initPageContext();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTransfer.getInstance().register(this);
    }

    /**
     * 记录Fragment当前处于front还是back状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible changes here only through setUserVisibleHint, so a fragment shown without
        // anything calling this hint keeps its initial false.
        this.isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initPageContext(){
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException during onCreate.
        this.mActivity = (BaseActivity) getActivity();
        this.mContext = getContext();
        // The child manager is used, so fragments added through mFragmentManager are nested in
        // this fragment rather than the activity.
        mFragmentManager = getChildFragmentManager();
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
    public void onResume() {
        super.onResume();
        //映射表中有页面名称时才统计
        if (!StringUtils.isEmpty(BaseApplication.mApplication.getNameForClassName(getClass().getName()))) {
            // This local variable shadows the mContext field, so the field is left unchanged by
            // this lookup.
            Context mContext = getActivity();
            if (mContext != null) {
                mContext = mContext.getApplicationContext();
            }
            // Reporting is skipped when getActivity() returned null, as when the fragment is no
            // longer attached.
            if (mContext != null) {
                TCAgent.onPageStart(mContext, BaseApplication.mApplication.getNameForClassName(getClass().getName()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //映射表中有页面名称时才统计
        if (!StringUtils.isEmpty(BaseApplication.mApplication.getNameForClassName(getClass().getName()))) {
            Context mContext = getActivity();
            if (mContext != null) {
                mContext = mContext.getApplicationContext();
            }
            if (mContext != null) {
                TCAgent.onPageEnd(mContext, BaseApplication.mApplication.getNameForClassName(getClass().getName()));
            }
        }
    }

    /**
     * 手动添加TalkingData统计页面
     * @param pageName
     */
    public void onTCAgentPageStart(String pageName) {
        Context mContext = getActivity();
        if (mContext != null) {
            mContext = mContext.getApplicationContext();
        }
        if (mContext != null) {
            TCAgent.onPageStart(mContext, pageName);
        }
    }

    public void onTCAgentPageEnd(String pageName) {
        Context mContext = getActivity();
        if (mContext != null) {
            mContext = mContext.getApplicationContext();
        }
        if (mContext != null) {
            TCAgent.onPageEnd(mContext, pageName);
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is reset and the observer removed before super, so events stop reaching this
        // fragment while it has no view.
        isCreate = false;
        EventTransfer.getInstance().remove(this);
        super.onDestroyView();
    }
}
