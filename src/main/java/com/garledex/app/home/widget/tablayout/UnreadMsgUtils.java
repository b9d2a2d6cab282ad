/*
 * Sizes and fills a MsgView badge: a bare dot for zero or negative counts, a round badge for one
 * digit, a padded wrap-content pill for two digits, and "99+" above that. Both helpers return
 * silently on a null view. Both cast its layout params to RelativeLayout.LayoutParams, so the
 * badge has to sit in a RelativeLayout.
 */
package com.garledex.app.home.widget.tablayout;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UnreadMsgUtils {
    /**
     * 显示消息红点布局
     * @param msgView MsgView
     * @param num     显示的数字。num>0 : 显示数字；num<=0 : 显示红点，无数字
     */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点
            msgView.setStrokeWidth(0);
            msgView.setText("");
            // Sizes convert dp through the display density: at density 3 the dot is 21 px and the
            // number badge is 54 px.
            lp.width = (int) (7 * dm.density);//圆点直径为7dp
            lp.height = (int) (7 * dm.density);
            msgView.setLayoutParams(lp);
        } else {//数字
            lp.height = (int) (18 * dm.density);//数字背景的直径为18dp
            if (num > 0 && num < 10) {//1位非0正整数
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//2位正整数

                // Two digits need more room than the 18dp circle, so the width follows the text
                // and 6dp side padding keeps it a pill.
                lp.width = (ViewGroup.LayoutParams.WRAP_CONTENT);
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//超过99显示99+
                lp.width = (ViewGroup.LayoutParams.WRAP_CONTENT);
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * 设置控件的宽高（调整）
     */
    public static void setSize(MsgView tipView, int sizeDp) {
        if (tipView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        // sizeDp is written to width and height as is, with no density conversion, so it acts as a
        // pixel size.
        lp.width = (sizeDp);
        lp.height = (sizeDp);
        tipView.setLayoutParams(lp);
    }
}
