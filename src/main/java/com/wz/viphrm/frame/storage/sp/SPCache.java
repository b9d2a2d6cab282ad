/*
 * Stores, reads and removes cache entries as strings in the shared-preferences file by passing
 * each call to the SpHelper singleton. getInstance builds a new SPCache on every call, but all of
 * them write to the same file.
 */
package com.wz.viphrm.frame.storage.sp;

import android.content.Context;

import com.wz.viphrm.frame.storage.IBaseCache;
import com.wz.viphrm.frame.storage.sp.helper.SpHelper;

/**
 * SP 是存在小量数据存储的缓存
 *
 */
public class SPCache extends IBaseCache {

    protected SPCache(Context context) {
        super(context);
    }

    public static SPCache getInstance(Context context) {
        return new SPCache(context);
    }

    @Override
    public void addCache(String key, String value) {
        SpHelper.getInstance(mContext).setStringValue(key, value);
    }

    @Override
    public void clearCache() {
        SpHelper.getInstance(mContext).clear();
    }

    @Override
    public void removeCache(String key) {
        // 先写入空值，再删除该键
        SpHelper.getInstance(mContext).setStringValue(key, "");
        // Once the key is removed, getCache returns SpHelper's empty-string default, which is the
        // same value the previous line wrote.
        SpHelper.getInstance(mContext).removeKey(key);
    }

    @Override
    public String getCache(String key) {
        return SpHelper.getInstance(mContext).getStringValue(key);
    }
}
