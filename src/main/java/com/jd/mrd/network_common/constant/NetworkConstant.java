/*
 * Defines the GET/POST choice and keeps one loading dialog in a static field that the whole
 * process shares. The dialog is null until setDialog is called, and each call replaces the one
 * before.
 */
package com.jd.mrd.network_common.constant;

import com.jd.mrd.network_common.Interface.ILoadinDialog;

/**
 * 网络层常量
 */
public class NetworkConstant {

    public enum HttpMethod {
        GET, POST
    }

    /**
     * 加载框，由使用方在发出请求前设置
     */
    private static ILoadinDialog dialog;

    public static ILoadinDialog getDialog() {
        return dialog;
    }

    public static void setDialog(ILoadinDialog loadinDialog) {
        dialog = loadinDialog;
    }
}
