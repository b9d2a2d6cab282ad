/*
 * Thin wrapper over fastjson: it parses text into a generic type and serializes any object to JSON
 * text.
 */
package com.jd.mrd.network_common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON 工具
 */
public class MyJSONUtil {

    /**
     * 没有指定类型时返回原始文本
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, TypeReference<T> type) {
        if (type == null) {
            // Unchecked cast: a caller that expects a T other than String gets a
            // ClassCastException at its own assignment.
            return (T) text;
        }
        return JSON.parseObject(text, type);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
