/*
 * Turns a response's raw text into whatever object the caller wants back.
 */
package com.jd.mrd.network_common.Interface;

/**
 * 自定义的返回结果解析器，收到原始文本
 */
public interface IParseObject {

    Object parseObject(String text);
}
