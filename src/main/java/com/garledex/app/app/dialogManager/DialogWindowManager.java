/*
 * Queues dialogs with a priority and shows them one at a time, smallest priority number first.
 * Callers add entries, then call show(), which sorts the queue and displays the head entry when no
 * dialog is on screen. Each shown dialog gets a dismiss listener that clears the current dialog
 * and shows the next entry, so the queue drains in order as dialogs close.
 */
package com.garledex.app.app.dialogManager;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogWindowManager {
    public static final int UPDATE_PRIORITY = 1; //更新弹窗优先级
    public static final int AD_PRIORITY = 2; //广告弹窗优先级
    public static final int ALERT_PRIORITY = 3; //个人消息(alert)弹窗优先级
    public static final int LOGIN_PRIORITY = 4; //登录异常弹窗优先级
    public static final int OTHER_PRIORITY = 5; //其他弹窗优先级

    /**
     * Pending entries; show() sorts the list so that index 0 holds the smallest priority value.
     */
    private List<PopupWindowInfo> popupQueue = new ArrayList<>();
    /**
     * The dialog this manager is currently showing, or null when there is none.
     */
    private Dialog popupView = null;

    // 单例
    private static DialogWindowManager dialogWindowManager;

    private DialogWindowManager() {

    }

    public static DialogWindowManager getInstance(){
        if (dialogWindowManager == null) {
            synchronized (DialogWindowManager.class) {
                if (dialogWindowManager == null) {
                    dialogWindowManager = new DialogWindowManager();
                }
            }
        }
        return dialogWindowManager;
    }

    // 内部使用 显示队列中优先级最高的一个弹窗
    private void showHighestPriorityPopupWindow() {
        if (popupQueue.isEmpty()) {
            return;
        }

        // Relies on the order left by the last show(); entries added after it and taken here
        // through the dismiss callback are in insertion order, unsorted.
        PopupWindowInfo info = popupQueue.get(0);
        if (info.popupWindow == null) {
            return;
        }

        popupView = info.popupWindow;
        popupQueue.remove(info);
        // Chains the queue: dismissing this dialog shows the next entry.
        popupView.setOnDismissListener(new DialogDismissCallback());
        popupView.show();
    }

    public void addPopupWindowInfo(PopupWindowInfo info) {

        popupQueue.add(info);

    }

    // 该方法对外提供 具体实现根据队列中弹窗个数决定 执行一次 相同队列中弹窗按优先级从高到底显示完毕就会清空
    public void show() {
        if (popupQueue.isEmpty()) {
            return;
        }

        Collections.sort(popupQueue, new Comparator<PopupWindowInfo>() {
            @Override
            public int compare(PopupWindowInfo o1, PopupWindowInfo o2) {
                // Subtraction gives ascending order, e.g. priorities 3 and 1 give 2, which places
                // the 1 first.
                return o1.priority - o2.priority;
            }
        });
        // One dialog at a time. A dialog whose page closed without dismissing it has lost its
        // window and no longer holds the queue.
        if (popupView == null || popupView.getWindow().getDecorView().getParent() == null) {
            showHighestPriorityPopupWindow();
        }

    }

    private class DialogDismissCallback implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            popupView = null;
            showHighestPriorityPopupWindow();
        }
    }

    public static class PopupWindowInfo {
        public int priority; // 窗口显示优先级 值越小优先级越高
        public Dialog popupWindow; // 可显示的窗口
    }

    public List<PopupWindowInfo> getPopupQueue() {
        return popupQueue;
    }
}
