package com.wz.viphrm.frame.base.model.data;

/**
 * 响应返回统一数据格式
 */

public class BaseResponse<T> {
    //响应码
    public int result = 0;
    //成功返回的数据，失败返回的解释信息
    public String detail = "";
    //请求数据
    public T data;
    //请求来源
    public String requestSource;
}
