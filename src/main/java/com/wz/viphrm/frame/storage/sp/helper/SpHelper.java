/*
 * Wraps one private SharedPreferences file with typed get and set calls for int, long, float,
 * String and boolean values, plus key removal and a full clear. A single instance is created on
 * the first getInstance call and keeps that first Context. Each method locks the instance and
 * reopens the file by FILE_NAME. Each write hands its editor to SharedPreferencesCompat, which
 * saves with Editor.apply when reflection finds that method and with commit otherwise.
 */
package com.wz.viphrm.frame.storage.sp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharePreference 辅助类
 *
 */
public class SpHelper {

    /**
     * Name of the preferences file that every read and write opens in MODE_PRIVATE, so only this
     * app can open it.
     */
    public static final String FILE_NAME = "hasorder_sp";

    /**
     * Created lazily by getInstance and returned unchanged afterwards, so a Context passed after
     * the first call is not used.
     */
    private static SpHelper mSpHelper;

    private Context mContext;

    private SpHelper(Context context) {
        mContext = context;
    }

    public static SpHelper getInstance(Context context) {
        if (mSpHelper == null) {
            mSpHelper = new SpHelper(context);
        }
        return mSpHelper;
    }


    /**
     * 存储整型值
     *
     * @param key   键
     * @param value 键值
     */
    public void setIntValue(String key, int value) {
        // Locking on the singleton serializes this write with every other call on the helper, but
        // apply may still finish writing to disk after the lock is released.
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putInt(key, value);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 获取整型值（默认值为 0）
     *
     * @param key 键
     * @return 键值
     */
    public int getIntValue(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // Missing keys read as 0, so a stored 0 and an absent key look the same; the overload
            // with a default can tell them apart.
            return p.getInt(key, 0);
        }
    }

    /**
     * 获取整型值（使用指定默认值）
     *
     * @param key 键
     * @param d   默认值
     * @return 键值
     */
    public int getIntValue(String key, int d) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            return p.getInt(key, d);
        }
    }

    /**
     * 存储长整型值
     *
     * @param key   键
     * @param value 键值
     */
    public void setLongValue(String key, long value) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putLong(key, value);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 获取长整型值（默认值 -1）
     *
     * @param key 键
     * @return 键值
     */
    public long getLongValue(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // Missing keys read as -1.
            return p.getLong(key, -1);
        }
    }

    /**
     * 存储浮点型值
     *
     * @param key   键
     * @param value 键值
     */
    public void setFloatValue(String key, float value) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putFloat(key, value);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 获取浮点型值（默认值 -1）
     *
     * @param key 键
     * @return 键值
     */
    public float getFloatValue(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // Missing keys read as -1.
            return p.getFloat(key, -1);
        }
    }

    /**
     * 存储字符串值
     *
     * @param key   键
     * @param value 键值
     */
    public void setStringValue(String key, String value) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putString(key, value);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 获取字符串值（默认值为空字符串）
     *
     * @param key 键
     * @return 键值
     */
    public String getStringValue(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // Missing keys read as the empty string, so a stored empty string and an absent key
            // look the same.
            return p.getString(key, "");
        }
    }

    /**
     * 存储布尔值
     *
     * @param key   键
     * @param value 键值
     */
    public void setBooleanValue(String key, boolean value) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            e.putBoolean(key, value);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 获取布尔型值
     *
     * @param key 键
     * @return 键值
     */
    public Boolean getBooleanValue(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // Missing keys read as false, and the primitive result is boxed into a Boolean.
            return p.getBoolean(key, false);
        }
    }

    /**
     * 删除指定键
     *
     * @param key 键
     */
    public void removeKey(String key) {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            // Removing a key that is not stored leaves the file as it was.
            e.remove(key);
            SharedPreferencesCompat.apply(e);
        }
    }

    /**
     * 清除所有内容
     */
    public void clear() {
        synchronized (this) {
            SharedPreferences p = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            // Empties the whole file, including keys written through SPCache as well as through
            // direct callers of this helper.
            e.clear();
            SharedPreferencesCompat.apply(e);
        }
    }
    /**
     * Chooses how an editor's pending changes are saved: apply is looked up once by reflection
     * when the class loads and reused for every call.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                // getMethod throws NoSuchMethodException when Editor has no public apply, and
                // sApplyMethod then stays null.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply queues the disk write and returns without waiting for it; an exception
                // from the reflective call is swallowed and control falls through to commit.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException unused) {
            }
            // Reached only when apply was not found or its invocation threw; commit writes
            // synchronously.
            editor.commit();
        }
    }
}
