/*
 * Base screen that wraps a subclass's layout in a shared shell with a HeadView title bar. onCreate
 * inflates activity_base, puts the getContentViewResId layout inside its layout_root frame, binds
 * ButterKnife, then runs the initViews hooks and setActions. The activity registers with
 * BaseApplication on create and removes itself on destroy. Head clicks and the hardware back key
 * lead by default to doBack, which hides the keyboard, finishes and requests a slide animation.
 * Loading calls reuse one lazily created LoadingDialog.
 */
package com.wz.viphrm.frame.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.base.view.anim.ActivityAnimHelps;
import com.wz.viphrm.frame.base.view.anim.PageAnimConstant;
import com.wz.viphrm.frame.base.view.root.RootActivity;
import com.wz.viphrm.frame.base.view.screen.AndroidWorkaround;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.LoadingDialog;
import com.wz.viphrm.frame.widget.head.HeadView;

public abstract class BaseActivity extends RootActivity implements IBaseView {

    public BaseActivity mActivity;
    //view
    private HeadView mHeadView;
    private LinearLayout mBaseLayout;
    private FrameLayout mRootLayout;
    public LoadingDialog mLoadingDialog;
    //butterknife
    private Unbinder mUnbinder;

    @Override
    public void initPageContext() {
        // Assigned before the inherited setup runs, so mActivity is already set while that setup
        // executes.
        mActivity = this;
        super.initPageContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state reaches the subclass before any view has been looked up, so its override
        // cannot use the head or content views yet.
        if (savedInstanceState != null) {
            getActivityCacheData(savedInstanceState);
        }
        BaseApplication.mApplication.addActivity(this);
        super.setContentView(R.layout.activity_base);
        //init View
        mBaseLayout = (LinearLayout) findViewById(R.id.base_layout_father);
        mHeadView = (HeadView) findViewById(R.id.headview);
        initHeadview();
        mRootLayout = (FrameLayout) findViewById(R.id.layout_root);
        // The subclass layout is inflated with attachToRoot true, so it becomes the only child of
        // layout_root.
        mRootLayout.removeAllViews();
        LayoutInflater.from(mContext).inflate(getContentViewResId(), mRootLayout, true);
        //init ButterKnife
        mUnbinder = ButterKnife.bind(this);
        //Do Java Code
        initViews();
        // The no-argument initViews runs first, then this overload with the possibly null saved
        // state, then setActions; binding happens before all three so bound fields are set.
        initViews(savedInstanceState);
        setActions();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Subclass data is written before the framework saves its own view state.
        saveActivityCacheData(outState);
        super.onSaveInstanceState(outState);
    }

    //设置虚拟导航键占用状态
    public void setUpNavigationBar() {
        // Only devices reported to have a navigation bar get the content view adjusted.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    //是否有虚拟导航栏
    public boolean hasNavigationBar() {
        return AndroidWorkaround.checkDeviceHasNavigationBar(this);
    }

    //设置父容器的背景色
    public void setBaseLayoutBg(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mBaseLayout.setBackgroundColor(Color.parseColor(color));
    }

    //设置父容器的背景色
    public void setBaseLayoutBg(int colorRes) {
        mBaseLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    @Override
    public void showLoading() {
        // The dialog is created once per activity and reused; the title is reset on every call and
        // show is skipped while it is already showing, so repeated calls do not stack dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.setTitle("加载中");
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.setTitle(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // When the dialog is null, a new one is created that is not showing, so nothing is
        // dismissed.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    //头部底色为白色，设置返回图标和点击事件
    private void initHeadview() {
        mHeadView.getHeadLayout().setBackgroundResource(R.color.white);
        mHeadView.getLeftImage().setImageResource(R.drawable.left_back);
        // Clicks that ButtonUtils reports as a fast repeat are dropped; the right image and the
        // right text both lead to onHeadRightClick.
        mHeadView.setHeadClickListener(new HeadView.HeadClickListener() {
            @Override
            public void onLeftImgClick() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    onHeadLeftClick();
                }
            }

            @Override
            public void onRightImgClick() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    onHeadRightClick();
                }
            }

            @Override
            public void onRightTextClick() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    onHeadRightClick();
                }
            }
        });
    }

    public void goneHead() {
        mHeadView.setVisibility(View.GONE);
    }

    public void showHead() {
        mHeadView.setVisibility(View.VISIBLE);
    }

    public void setHead(String title) {
        mHeadView.getCenterText().setText(title);
    }

    public void setHead(String title, int rightImgRes) {
        mHeadView.getCenterText().setText(title);
        mHeadView.getRightImage().setVisibility(View.VISIBLE);
        mHeadView.getRightImage().setImageResource(rightImgRes);
    }

    /**
     * Unlike the single-argument form, the background comes from the caller's resource instead of
     * blue.
     */
    public void setBlueHead(String title, int bgRes) {
        mHeadView.getCenterText().setText(title);
        mHeadView.getLeftImage().setImageResource(R.drawable.back_white);
        mHeadView.getCenterText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHeadView.setVisibility(View.VISIBLE);
        mHeadView.getHeadLayout().setBackgroundResource(bgRes);
    }

    public void setBlueHead(String title) {
        mHeadView.getCenterText().setText(title);
        mHeadView.getLeftImage().setImageResource(R.drawable.back_white);
        mHeadView.getCenterText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHeadView.setVisibility(View.VISIBLE);
        mHeadView.getHeadLayout().setBackgroundResource(R.color.blue);
    }

    public void setHead(String title, String rightText) {
        mHeadView.getCenterText().setText(title);
        mHeadView.getRightText().setVisibility(View.VISIBLE);
        mHeadView.getRightText().setText(rightText);
        // Grey right text; setBlackText differs only in using the darker #333333.
        mHeadView.getRightText().setTextColor(Color.parseColor("#999999"));
    }

    public void setBlackText(String title, String rightText) {
        mHeadView.getCenterText().setText(title);
        mHeadView.getRightText().setVisibility(View.VISIBLE);
        mHeadView.getRightText().setText(rightText);
        mHeadView.getRightText().setTextColor(Color.parseColor("#333333"));
    }

    public void setBlackHead(String title) {
        // This variant leaves head visibility and the right text's content as they are, changing
        // only colors, the back icon and the title.
        mHeadView.getHeadLayout().setBackgroundResource(R.color.pickerview_topbar_title);
        mHeadView.getLeftImage().setImageResource(R.drawable.back_white);
        mHeadView.getRightText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHeadView.getCenterText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHeadView.getCenterText().setText(title);
    }

    public HeadView getHeadView() {
        return mHeadView;
    }

    //-----Head接口-----
    public void onHeadLeftClick() {
        // By default the left head icon behaves like the back key.
        doBack();
    }

    public void onHeadRightClick() {
    }

    //-----系统事件-----
    @Override
    public void onLogout(String msg) {

    }

    @Override
    public void onEventTransfer(TransferEvent event) {
    }

    public void sendTransferEvent(TransferEvent event) {
        // Dispatched through the EventTransfer singleton with this activity as the sender.
        EventTransfer.getInstance().sendEvent(this, event);
    }

    //-----动画-----
    public void activityAnim(PageAnimConstant animEvent) {
        ActivityAnimHelps.getInstance(this).activitySideAnim(animEvent);
    }

    public void hintKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input manager is active and a focused view has
            // a window token; any exception is ignored.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The keyboard is hidden before finish, and the slide animation is requested right after
     * finish.
     */
    public void doBack() {
        hintKeyBoard();
        finish();
        activityAnim(PageAnimConstant.LEFT_HALF_IN_RIGHT_OUT);
    }

    /*
    finish之后不执行动画
      */
    public void doBackNoAnimation() {
        hintKeyBoard();
        finish();
    }

    //系统返回处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default back handling never runs and each back press goes
        // through doBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();//右滑动画退出
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while bindings and views are still in place; unbinding,
        // view removal and deregistration then come before the framework's destroy.
        recovery();
        mUnbinder.unbind();
        mRootLayout.removeAllViews();
        BaseApplication.mApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 被系统干掉的时候，获取并暂存数据
     *
     * @param savedInstanceState Activity被系统干掉之前暂存的数据
     */
    public void getActivityCacheData(Bundle savedInstanceState) {
    }

    /**
     * Called right after the no-argument initViews, receiving null when there is no saved state.
     */
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * 被系统干掉的时候，保存数据
     *
     * @param savedInstanceState Activity被系统干掉之前暂存数据
     */
    public void saveActivityCacheData(Bundle savedInstanceState) {
    }
}
