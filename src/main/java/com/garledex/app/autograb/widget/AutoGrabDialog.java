/*
 * Shows the two pop-ups of the auto-grab screen: a full-screen PopupWindow holding the opt-in
 * terms view, and a two-button confirm dialog for turning the feature off. Listeners must be set
 * before the matching show method runs, because showOpenAutoGrabDialog hands its listener to the
 * new view at that moment, and the confirm dialog reads onTurnOffListener when the right button is
 * pressed. Each show call builds a fresh view or dialog and replaces the stored one.
 */
package com.garledex.app.autograb.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.DeviceInfoUtil;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import java.util.List;

public class AutoGrabDialog {
    private Context context ;
    private View headerView;

    /**
     * Copied into each OpenAutoGrabView as it is built; changing it later does not reach a view
     * already shown.
     */
    private OpenAutoGrabView.OnOpenAutoGrabClickListener onOpenGrabListener;

    private TwoBtnDialog mTwoBtnDialog;
    private OnTurnOffListener onTurnOffListener;

    private PopupWindow popupWindow;

    public AutoGrabDialog(Context mContext,View headerView){
        this.context = mContext;
        this.headerView = headerView;
    }

    public void showOpenAutoGrabDialog(List<String> tips){
        OpenAutoGrabView openAutoGrabView = OpenAutoGrabView_.build(context);
        openAutoGrabView.init(tips);
        openAutoGrabView.setOnOpenAutoGrabClickListener(onOpenGrabListener);
        show(openAutoGrabView);
    }

    public void setDismiss(){
        // Closes the PopupWindow made by the latest showOpenAutoGrabDialog call, so that method
        // must have run first.
        popupWindow.dismiss();
    }


    public void showNormalDialog(String msg){
        // Type 1 makes the right button call onTurnOffListener.
        int type=1;
        initDialog(msg, "", "取消", "确认", type);

        mTwoBtnDialog.show();
    }

    private void initDialog(String title, String content, String leftText, String rightText, final int type){
        // An earlier dialog is dismissed and dropped, so only one confirm dialog exists at a time.
        if(null != mTwoBtnDialog){
            if(mTwoBtnDialog.isShowing()){
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(context);
        // The dialog is set not to close on back, button click or outside touch by itself, so each
        // button handler dismisses it explicitly.
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(title, content, leftText, "#333333", rightText, "#2c9cfb", new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // When ButtonUtils reports a fast repeat click, the press is ignored and the
                // dialog stays open.
                if(ButtonUtils.isFastDoubleClick()){
                    return;
                }
                mTwoBtnDialog.dismiss();
                // type is final so the anonymous listener can read it; only type 1 leads to an
                // action.
                if(type == 0){
                }else if(type == 1){
                    if(null != onTurnOffListener){
                        onTurnOffListener.onClickRight();
                    }
                }
            }
        });

    }


    public OnTurnOffListener getOnTurnOffListener() {
        return onTurnOffListener;
    }

    public void setOnTurnOffListener(OnTurnOffListener onTurnOffListener) {
        this.onTurnOffListener = onTurnOffListener;
    }

    public interface OnTurnOffListener{
        void onClickRight();
    }

    private void show(View contentView){
        // Sized to the full screen width and height and centred on headerView, so the content
        // covers the screen.
        popupWindow = new PopupWindow(contentView, DeviceInfoUtil.getScreenWidth(), DeviceInfoUtil.getScreenHight());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(headerView, Gravity.CENTER, 0, 0);
    }

    public void setOnOpenGrabListener(OpenAutoGrabView.OnOpenAutoGrabClickListener onOpenGrabListener) {
        this.onOpenGrabListener = onOpenGrabListener;
    }
}
