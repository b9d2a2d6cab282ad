/*
 * Resizes the activity's layout_root view to the visible window height whenever the soft keyboard
 * covers part of the screen. assistActivity builds an instance that stays alive through its global
 * layout listener; the activity must already contain a view with R.id.layout_root when this is
 * called. On each layout pass the visible frame height is compared with the first height seen, and
 * the root view's height is set to one of the two.
 */
package com.wz.viphrm.frame.base.view.screen;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.BaseActivity;

public class AndroidBug5497Workaround {

    public static void assistActivity(BaseActivity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private BaseActivity mActivity;
    private int mAllFatherHeight = 0;

    private AndroidBug5497Workaround(BaseActivity activity) {
        mActivity = activity;
        mChildOfContent = mActivity.findViewById(R.id.layout_root);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    /**
     * 可见区域高度变化时，按软键盘是否弹出调整根布局高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The first measured height is kept as the keyboard-free reference, so the keyboard is
        // assumed hidden on the first layout pass.
        if (mAllFatherHeight == 0) {
            mAllFatherHeight = usableHeightNow;
        }
        // Acting only on a change avoids an endless loop, since requestLayout triggers another
        // global layout callback.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mAllFatherHeight;
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the visible height counts as a keyboard. Example: visible
            // 1200 and full height 1800 give a gap of 600, which is over 300, so the view shrinks
            // to 1200.
            if (heightDifference > (usableHeightNow / 4)) {
                frameLayoutParams.height = usableHeightNow;
            } else {
                frameLayoutParams.height = mAllFatherHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks when a keyboard covers the bottom of
        // the window.
        return (r.bottom - r.top);
    }

}
