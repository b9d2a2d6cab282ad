package com.garledex.app.mine.widget;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garledex.app.mine.bean.SheetBean;

/**
 * 上传图片选择框的弹出
 */
public class SheetViewManager {

    /**
     * Static, so only one listener is held at a time: each createFragment call replaces it, and
     * getTitle and dismiss reach whichever caller registered last.
     */
    public static SheetViewListener sheetListener;

    public static void createFragment(FragmentActivity activity, SheetBean sheetBean, SheetViewListener listener) {
        sheetListener = listener;
        ShootingDialogFragment shootingDialogFragment = (ShootingDialogFragment) ShootingDialogFragment.newInstance(sheetBean);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(shootingDialogFragment, "shootingDialogFragment");
        // Allowing state loss lets the sheet be added even after the activity saved its state, at
        // the cost of the fragment not being restored.
        transaction.commitAllowingStateLoss();
    }

    public static void getTitle(String title, int pos) {
        // Call only after createFragment has set a listener and before dismiss clears it.
        sheetListener.listener(title, pos);
    }

    public static void dismiss() {
        // A second cancel before the sheet is gone finds the listener already cleared.
        if (sheetListener != null) sheetListener.dismiss();
        sheetListener = null;
    }

    /**
     * 监听
     * 用于获取底部选择弹框点击选中的选项
     */
    public interface SheetViewListener {
        /**
         * 获取选中的title和pos
         *
         * @param title
         * @param pos
         */
        void listener(String title, int pos);

        void dismiss();
    }
}
