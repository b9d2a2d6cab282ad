/*
 * Shares one Gson instance through a lazily created singleton and converts JSON text to objects by
 * class or by full generic Type.
 */
package com.wz.viphrm.frame.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public class GsonTools {

    private static GsonTools mGsonTools;
    private Gson mGson = new Gson();

    private GsonTools() {
    }

    public static GsonTools getInstance() {
        if (mGsonTools == null) {
            mGsonTools = new GsonTools();
        }
        return mGsonTools;
    }

    /**
     * json 转对象，json 格式不对时抛 JsonSyntaxException
     */
    public <T> T getJavaBean(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    /**
     * json 转泛型对象（如 BaseResponse<Bean>），json 格式不对时抛 JsonSyntaxException
     */
    public <T> T getJavaBean(String json, Type type) {
        // A Type such as one from a TypeToken keeps generic arguments that a Class would erase.
        return mGson.fromJson(json, type);
    }
}
