/*
 * Maps a PageAnimConstant to a pair of slide animation resources and applies them to the wrapped
 * BaseActivity through overridePendingTransition. A caller builds a helper around the activity,
 * either with the constructor or with getInstance. It then calls activitySideAnim right after
 * starting a new activity or finishing the current one, because the override only affects the
 * transition that was just requested. Nothing is kept between calls: each call reads only its
 * argument and the held activity.
 */
package com.wz.viphrm.frame.base.view.anim;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.BaseActivity;

/**
 * Activity动画辅助类
 */
public class ActivityAnimHelps {
    /**
     * Activity whose pending transition is overridden; it is set once in the constructor and never
     * replaced.
     */
    private BaseActivity mActivity;
    public ActivityAnimHelps(BaseActivity activity){
        this.mActivity = activity;
    }

    /**
     * Builds a new helper on every call instead of sharing one, so helpers for different
     * activities never affect each other.
     */
    public static ActivityAnimHelps getInstance(BaseActivity activity){
        return new ActivityAnimHelps(activity);
    }

    /**
     * 页面切换滑动动画
     */
    public void activitySideAnim(PageAnimConstant animConstant) {
        // The first resource is the enter animation for the incoming page and the second is the
        // exit animation for the outgoing page. A 0 on either side means that side has no
        // animation; for example LEFT_IN animates only the page coming in. A null argument throws
        // NullPointerException at this switch.
        switch (animConstant) {
            case NO_ANIMATION:
                // Passes the same resource for both enter and exit, unlike the one-sided cases
                // below, which pass 0.
                this.mActivity.overridePendingTransition(R.anim.page_slide_no_animation,R.anim.page_slide_no_animation);
                break;
            case LEFT_IN_LEFT_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_left_in, R.anim.page_slide_left_out);
                break;
            case LEFT_IN_RIGHT_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_left_in, R.anim.page_slide_right_out);
                break;
            case RIGHT_IN_LEFT_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, R.anim.page_slide_left_out);
                break;
            case RIGHT_IN_RIGHT_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, R.anim.page_slide_right_out);
                break;
            case LEFT_IN:
                this.mActivity.overridePendingTransition(R.anim.page_slide_left_in, 0);
                break;
            case LEFT_OUT:
                this.mActivity.overridePendingTransition(0, R.anim.page_slide_left_out);
                break;
            case RIGHT_IN:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, 0);
                break;
            case RIGHT_OUT:
                this.mActivity.overridePendingTransition(0, R.anim.page_slide_right_out);
                break;
            case BOTTOM_IN_BOTTOM_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_bottom_in, R.anim.page_slide_bottom_out);
                break;
            case BOTTOM_IN_TOP_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_bottom_in, R.anim.page_slide_top_out);
                break;
            case TOP_IN_BOTTOM_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_top_in, R.anim.page_slide_bottom_out);
                break;
            case TOP_IN_TOP_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_top_in, R.anim.page_slide_top_out);
                break;
            case BOTTOM_IN:
                this.mActivity.overridePendingTransition(R.anim.page_slide_bottom_in, 0);
                break;
            case BOTTOM_OUT:
                this.mActivity.overridePendingTransition(0, R.anim.page_slide_bottom_out);
                break;
            case TOP_IN:
                this.mActivity.overridePendingTransition(R.anim.page_slide_top_in, 0);
                break;
            case TOP_OUT:
                this.mActivity.overridePendingTransition(0, R.anim.page_slide_top_out);
                break;
            case CENTER_IN_CENTER_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_center_in,R.anim.page_slide_center_out);
                break;
            case RIGHT_IN_CENTER_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, R.anim.page_slide_center_out);
                break;
            case LEFT_HALF_IN_RIGHT_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_half_left_in, R.anim.page_slide_right_out);
                break;
            case RIGHT_IN_LEFT_HALF_OUT:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, R.anim.page_slide_half_left_out);
                break;
            // Every constant now declared in PageAnimConstant has its own case above, so this
            // right-in, left-out pair is reached only by a constant added without a matching case.
            default:
                this.mActivity.overridePendingTransition(R.anim.page_slide_right_in, R.anim.page_slide_left_out);
                break;
        }
    }
}
