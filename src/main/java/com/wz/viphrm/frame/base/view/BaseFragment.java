/*
 * Base fragment that inflates fragment_base, with a status bar view and a HeadView, then places
 * the getContentViewResId layout in its root frame, binds ButterKnife, marks itself created, and
 * runs initViews and setActions. It reuses the host activity's LoadingDialog when one exists and
 * creates its own otherwise. Head clicks call overridable hooks, and onDetach undoes the binding
 * and removes the content views.
 */
package com.wz.viphrm.frame.base.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.screen.ScreenFragment;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.LoadingDialog;
import com.wz.viphrm.frame.widget.head.HeadView;

public abstract class BaseFragment extends ScreenFragment {
    //butterknife
    private Unbinder mUnbinder;
    //dialog
    public LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_base, container, false);
        mStatusView = mView.findViewById(R.id.view_status_bar);
        mHeadView = (HeadView) mView.findViewById(R.id.fragment_headview);
        initHeadview();
        // Takes whatever dialog the activity holds at this moment; if that is still null, the
        // first showLoading creates a separate dialog for this fragment.
        mLoadingDialog = mActivity.mLoadingDialog;
        mRootLayout = (FrameLayout) mView.findViewById(R.id.fragment_layout_root);
        setContentView(getContentViewResId());
        return mView;
    }

    private void setContentView(int layoutResId) {
        mRootLayout.removeAllViews();
        LayoutInflater.from(mContext).inflate(layoutResId, mRootLayout, true);
        //init ButterKnife
        mUnbinder = ButterKnife.bind(this, mView);
        // isCreate is set before initViews and setActions, so it already reads true while they
        // run.
        isCreate = true;
        //Do Java Code
        initViews();
        setActions();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // The title is reset on each call and show is skipped while the dialog is showing, so
            // the shared dialog is not shown twice.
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
        // A null dialog is replaced by a new, hidden one, so nothing is dismissed.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void initHeadview() {
        // The left icon starts hidden and reappears only when setWhiteHead or setBgHead gets a
        // positive image resource.
        mHeadView.getLeftImage().setVisibility(View.GONE);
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
                // Unlike the image clicks, right-text clicks skip the fast-double-click filter.
                onHeadRightClick();
            }
        });
    }

    //-----Head----
    public void setWhiteHead(int leftImgRes, String title, int rightImgRes, boolean needRightCount) {
        mHeadView.getHeadLayout().setBackgroundResource(R.color.white);
        // Resource ids of zero or less leave the icon's visibility and image unchanged; for
        // example, setWhiteHead(0, t, 0, false) changes only the background, the title and the
        // count badge.
        if (leftImgRes > 0) {
            mHeadView.getLeftImage().setVisibility(View.VISIBLE);
            mHeadView.getLeftImage().setImageResource(leftImgRes);
        }
        mHeadView.getCenterText().setText(title);
        if (rightImgRes > 0) {
            mHeadView.getRightImage().setVisibility(View.VISIBLE);
            mHeadView.getRightImage().setImageResource(rightImgRes);
        }
        mHeadView.getRightCountView().setVisibility(needRightCount ? View.VISIBLE : View.GONE);
    }

    //-----Head----
    public void setBgHead(int bgId, int leftImgRes, String title, String rightText, int rightTextColor) {
        // rightTextColor is a color resource id resolved through ContextCompat, not a color value,
        // and the right text is always made visible.
        mHeadView.getHeadLayout().setBackgroundResource(bgId);
        if (leftImgRes > 0) {
            mHeadView.getLeftImage().setVisibility(View.VISIBLE);
            mHeadView.getLeftImage().setImageResource(leftImgRes);
        }
        mHeadView.getCenterText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHeadView.getCenterText().setText(title);
        mHeadView.getRightText().setVisibility(View.VISIBLE);
        mHeadView.getRightText().setText(rightText);
        mHeadView.getRightText().setTextColor(ContextCompat.getColor(mContext, rightTextColor));
    }

    public void onHeadLeftClick() {
    }

    public void onHeadRightClick() {
    }

    public void goneHead() {
        mHeadView.setVisibility(View.GONE);
    }

    //-----View------------------------------
    public <T> T findViewById(int id) {
        // Searches only this fragment's inflated tree and casts unchecked to whatever type the
        // caller assigns, so a wrong type fails with ClassCastException at the assignment.
        return (T) mView.findViewById(id);
    }

    //-----事件------------------------------
    //事件处理
    @Override
    public void onEventTransfer(TransferEvent event) {
    }

    @Override
    public void onLogout(String msg) {
    }

    public void sendTransferEvent(TransferEvent event) {
        EventTransfer.getInstance().sendEvent(this, event);
    }

    //------生命周期------------------------------
    @Override
    public void onDetach() {
        recovery();
        // mUnbinder stays null if onCreateView never ran, so the null check skips unbinding in
        // that case.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mRootLayout != null) {
            mRootLayout.removeAllViews();
        }
        super.onDetach();
    }
}
