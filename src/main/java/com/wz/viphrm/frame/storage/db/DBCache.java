package com.wz.viphrm.frame.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wz.viphrm.frame.storage.IBaseCache;

/**
 * 数据库缓存：应用的登录信息、设备号、oss 等按 key 存成字符串，存在 cache 表中
 */
public class DBCache extends IBaseCache {

    private static final String DB_NAME = "wz_cache.db";
    private static final String TABLE = "cache";

    private DBCache(Context context) {
        super(context);
    }

    /**
     * 每次返回新的包装，读写同一个数据库文件（各线程依次读写）
     */
    public static DBCache getInstance(Context context) {
        return new DBCache(context);
    }

    private SQLiteDatabase open() {
        return new CacheOpenHelper(mContext).getWritableDatabase();
    }

    @Override
    public void addCache(String key, String value) {
        synchronized (DBCache.class) {
            ContentValues values = new ContentValues();
            values.put("cache_key", key);
            values.put("cache_value", value);
            SQLiteDatabase db = open();
            try {
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } finally {
                db.close();
            }
        }
    }

    @Override
    public void clearCache() {
        synchronized (DBCache.class) {
            SQLiteDatabase db = open();
            try {
                db.delete(TABLE, null, null);
            } finally {
                db.close();
            }
        }
    }

    @Override
    public void removeCache(String key) {
        synchronized (DBCache.class) {
            SQLiteDatabase db = open();
            try {
                db.delete(TABLE, "cache_key = ?", new String[]{key});
            } finally {
                db.close();
            }
        }
    }

    /**
     * 没有该 key 时返回 ""
     */
    @Override
    public String getCache(String key) {
        synchronized (DBCache.class) {
            SQLiteDatabase db = open();
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE, new String[]{"cache_value"}, "cache_key = ?", new String[]{key}, null, null, null);
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        }
    }

    private static class CacheOpenHelper extends SQLiteOpenHelper {

        CacheOpenHelper(Context context) {
            super(context.getApplicationContext(), DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, cache_value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
