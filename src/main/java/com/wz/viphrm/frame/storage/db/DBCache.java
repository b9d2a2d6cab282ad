/*
 * Adds nothing to SPCache but a factory; each getInstance call builds a new object rather than
 * reusing one.
 */
package com.wz.viphrm.frame.storage.db;

import android.content.Context;

import com.wz.viphrm.frame.storage.sp.SPCache;

/**
 * 应用的缓存（登录信息、设备号、oss 等）：与 SPCache 同一份存储，按 key 存取字符串
 */
public class DBCache extends SPCache {

    private DBCache(Context context) {
        super(context);
    }

    public static DBCache getInstance(Context context) {
        return new DBCache(context);
    }
}
