/*
 * Holds Android permission and permission-group name strings, the set of permissions the app
 * requests up front, and the integer states that checkPermission returns. Both permission
 * activities read APPNeedPermission.permissions when requesting everything and return
 * PermissionState values from checkPermission.
 */
package com.wz.viphrm.frame.base.view.permission;

/**
 * 收藏 权限记录
 */
public class PermissionList {

    /**
     * Strings equal to the platform's manifest permission names. They are not final, and
     * APPNeedPermission copies three of them when it is initialized, so a later reassignment would
     * not change that array.
     */
    public static String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static String CAMERA = "android.permission.CAMERA";
    public static String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * Permission-group names, which are separate from the individual permissions above.
     */
    public static String CALENDAR = "android.permission-group.CALENDAR";
    public static String LOCATION = "android.permission-group.LOCATION";
    public static String CAMERA_GROUP = "android.permission-group.CAMERA";
    public static String SENSORS = "android.permission-group.SENSORS";
    public static String STORAGE = "android.permission-group.STORAGE";
    public static String MICROPHONE = "android.permission-group.MICROPHONE";

    /**
     * APP所需权限
     * */
    public static class APPNeedPermission{
        /**
         * The list that requestAllPermission scans; adding an entry makes it part of every
         * all-permission request.
         */
        public static final String[] permissions = new String[]{
                ACCESS_FINE_LOCATION,
                CAMERA,
                WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * 权限状态基准
     * */
    public static class PermissionState{
        /**
         * 0 means granted; 1 means denied but can be asked again; 2 means denied with the prompt
         * no longer shown, or never asked.
         */
        public static final int TYPE_HASPermission = 0;
        public static final int TYPE_NOPermission = 1;
        public static final int TYPE_REFUSEPermission = 2;
    }

}
