/*
 * Static shortcuts that read colours and strings, plain or formatted with arguments, from the
 * application instance's resources, so callers need no Context.
 */
package com.garledex.app.utils;

import com.garledex.app.app.WZApplication;

public class ResUtil {

    /**
     * 加载color
     */
    public static int getColor(int id) {
        return WZApplication.getInstance().getResources().getColor(id);
    }

    /**
     * 加载字符串
     */
    public static String getString(int id) {
        return WZApplication.getInstance().getResources().getString(id);
    }

    public static String getString(int id, Object... objects) {
        return WZApplication.getInstance().getResources().getString(id,objects);
    }
}
