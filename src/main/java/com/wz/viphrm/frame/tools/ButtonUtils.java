/*
 * Throttles repeated clicks using one static timestamp and one button id, which every caller
 * shares. Each overload routes to isFastDoubleClick(int, long). That method either reports the
 * click as too fast and leaves the state untouched, or accepts it and records its time and id.
 */
package com.wz.viphrm.frame.tools;

/**
 * 防止点击过快
 *
 */
public class ButtonUtils {

    /**
     * Equals the initial lastButtonId, so all overloads without an id share one throttle slot.
     */
    private static final int NO_BUTTON_ID = -1;

    private static long lastClickTime;
    private static long DIFF = 600;
    private static int lastButtonId = -1;

    /**
     * Here time is the window in milliseconds, not a timestamp.
     */
    public static boolean isFastDoubleClick(long time) {
        return isFastDoubleClick(NO_BUTTON_ID, time);
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_BUTTON_ID, DIFF);
    }
    /**
     * 1000以内点击无效
     * @return  true 点击无效
     */
    public static boolean isFastLongDoubleClick() {
    	return isFastDoubleClick(NO_BUTTON_ID, 1000);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 判断是否快速点击
     * @param buttonId  按钮id
     * @param diff      间隔时间
     * @return true 点击无效
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero lastClickTime means no click was accepted yet, so the first click passes, as does
        // a click with a different id. With diff 600 and a click accepted at 1000, a tap at 1400
        // is rejected and one at 1700 is accepted.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        // Rejected clicks never reach this line, so the window always counts from the last
        // accepted click.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

}
