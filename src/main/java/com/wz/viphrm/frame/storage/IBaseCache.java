/*
 * Abstract string key-value cache; subclasses supply the storage and may use the Context kept from
 * the constructor.
 */
package com.wz.viphrm.frame.storage;

import android.content.Context;

/**
 * 缓存基类：按 key 存取字符串
 */
public abstract class IBaseCache {

    protected Context mContext;

    public IBaseCache(Context context) {
        mContext = context;
    }

    public abstract void addCache(String key, String value);

    public abstract void clearCache();

    public abstract void removeCache(String key);

    /**
     * 没有该 key 时返回 ""
     */
    public abstract String getCache(String key);
}
