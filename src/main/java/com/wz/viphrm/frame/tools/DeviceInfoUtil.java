/*
 * Screen metrics come from the system Resources, which describe the default display rather than
 * any Context's configuration.
 */
package com.wz.viphrm.frame.tools;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息工具，尺寸取自系统 Resources，无需 Context
 */
public class DeviceInfoUtil {

    public static int dip2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28
        // px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 设备唯一标识；取不到设备信息时用随机 UUID
     */
    public static String getUUID(Context context) {
        String uuid = AppTools.getMyUUID(context);
        // The random fallback differs on every call, so a caller needing a stable id must store
        // it.
        return TextUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid;
    }
}
