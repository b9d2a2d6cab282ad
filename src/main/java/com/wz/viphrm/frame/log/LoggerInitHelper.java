/*
 * Registers one Android log adapter with the Logger library through a lazily created shared
 * instance, and that adapter rejects every message, so Logger calls print nothing.
 */
package com.wz.viphrm.frame.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Description :日志打印初始化
 */

public class LoggerInitHelper {

    private static LoggerInitHelper mInit;

    private LoggerInitHelper() {
    }

    public static LoggerInitHelper getInstance() {
        if (mInit == null) {
            mInit = new LoggerInitHelper();
        }
        return mInit;
    }

    /**
     * 注册日志适配器，当前不输出任何日志
     */
    public void init(){
        Logger.addLogAdapter(new AndroidLogAdapter(){
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag discards all output.
                return false;
            }
        });
    }

}
