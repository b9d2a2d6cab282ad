/*
 * Lists the page transition styles that ActivityAnimHelps.activitySideAnim switches on, each
 * carrying a Chinese label naming the direction. The order of the constants has no meaning in the
 * shown code, and the mapping to animation resources lives entirely in that switch.
 */
package com.wz.viphrm.frame.base.view.anim;

/**
 * 页面移动 常量数据源
 */


public enum  PageAnimConstant {

    /**
     * 左进左出
     */
    LEFT_IN_LEFT_OUT("左进左出"),
    /**
     * 左进右出
     */
    LEFT_IN_RIGHT_OUT("左进右出"),
    /**
     * 左半进右出
     */
    LEFT_HALF_IN_RIGHT_OUT("左半进右出"),
    /**
     * 右进左出
     */
    RIGHT_IN_LEFT_OUT("右进左出"),

    /**
     * 右进左半出
     */
    RIGHT_IN_LEFT_HALF_OUT("右进左半出"),
    /**
     * 右进右出
     */
    RIGHT_IN_RIGHT_OUT("右进右出"),

    /**
     * 中进中出
     */
    CENTER_IN_CENTER_OUT("中进中出"),
    /**
     * 右进中出
     */
    RIGHT_IN_CENTER_OUT("右进中出"),
    /**
     * 左进
     */
    LEFT_IN("左进"),
    /**
     * 左出
     */
    LEFT_OUT("左出"),
    /**
     * 右进
     */
    RIGHT_IN("右进"),
    /**
     * 右出
     */
    RIGHT_OUT("右出"),


    /**
     * 下进下出
     */
    BOTTOM_IN_BOTTOM_OUT("下进下出"),
    /**
     * 下进上出
     */
    BOTTOM_IN_TOP_OUT("下进上出"),
    /**
     * 上进下出
     */
    TOP_IN_BOTTOM_OUT("上进下出"),

    /**
     * 上进上出
     */
    TOP_IN_TOP_OUT("上进上出"),
    /**
     * 下进
     */
    BOTTOM_IN("下进"),
    /**
     * 下出
     */
    BOTTOM_OUT("下出"),
    /**
     * 上进
     */
    TOP_IN("上进"),
    /**
     * 上出
     */
    TOP_OUT("上出"),

    /**
     * 无动画
     */
    NO_ANIMATION("无动画");



    /**
     * Label passed to the constructor; its getter and setter are private, so only code inside this
     * enum can read or change it.
     */
    private String animMsg;

    private String getAnimMsg() {
        return animMsg;
    }

    private void setAnimMsg(String animMsg) {
        this.animMsg = animMsg;
    }

    /**
     * Stores the label from each constant's declaration; for example, TOP_IN gets "上进".
     */
    PageAnimConstant(String code) {
        this.animMsg = code;
    }

}
