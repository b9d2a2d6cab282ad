/*
 * Wraps one shared Gson instance, made in the static initializer, for turning objects into JSON
 * and JSON back into a bean, a list, a map or a list of maps. GsonHtml is the exception: it builds
 * a fresh Gson on each call.
 */
package com.garledex.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {
    }

    /**
     * 转成string
     *
     * @param object
     * @return
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 转成string 不转义html
     *
     * @param object
     * @return
     */
    public static String GsonHtml(Object object) {
        String gsonHtml = new GsonBuilder().disableHtmlEscaping().create().toJson(object);
        return gsonHtml;
    }

    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * 转成list
     * 解决泛型问题
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            // getParameterized builds List<cls> at run time. The erased List.class alone would
            // leave the elements as Gson's default maps rather than cls objects.
            list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        }
        return list;
    }

    /**
     * 转成list中有map的
     *
     * @param gsonString
     * @return
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            // The anonymous TypeToken subclass captures the generic list-of-maps type for Gson.
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 转成map的
     *
     * @param gsonString
     * @return
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }
}
