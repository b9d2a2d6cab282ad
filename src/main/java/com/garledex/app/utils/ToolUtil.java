/*
 * Flattens an object's top-level JSON fields into a map from field name to string value.
 */
package com.garledex.app.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 传入的请求头对象转换工具
 */
public class ToolUtil {

    /**
     * 把对象（json 对象或实体）的每个字段转成 名称-字符串值，null 得到空 map
     */
    public static Map<String, String> getValue(Object obj) {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // The object becomes JSON text through GsonUtil.GsonString and is then parsed back, so
        // entities and JSON objects both come out as a JsonObject. Arrays and plain values give an
        // empty map.
        JsonElement element = new JsonParser().parse(GsonUtil.GsonString(obj));
        if (!element.isJsonObject()) {
            return map;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // Primitives give their plain text and anything else gives its JSON:
            // {"a":1,"b":"x","c":{"d":2}} maps a to "1", b to "x" and c to {"d":2}.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
