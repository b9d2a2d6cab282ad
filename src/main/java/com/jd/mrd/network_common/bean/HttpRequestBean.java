/*
 * Carries everything one request needs: url, tag, method, type, body, headers, response parsing
 * choices and the callback. Callers fill it through setters before the network layer reads it.
 * setBodyObjectTojson also records in flag that the body is a JSON object, and checkSet tests such
 * bits. Options without setters keep their declared defaults, such as json true and both charsets
 * UTF-8.
 */
package com.jd.mrd.network_common.bean;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpInterceptor;
import com.jd.mrd.network_common.Interface.IParseObject;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次网络请求的全部参数。回调收到的标识是 url 加 tag，所以 tag 默认为空串
 */
public class HttpRequestBean<T> {

    /**
     * flag 的第 1 位：请求体是 bodyObjectTojson 转成的 JSON
     */
    public static final int FLAG_BODY_OBJECT = 1;

    /**
     * Public, and also reachable through getCallBack and setCallBack, so it can be read or
     * replaced directly.
     */
    public IHttpCallBack callBack;

    /**
     * A bit set of request options. Only FLAG_BODY_OBJECT is defined here, and nothing in this
     * class clears it.
     */
    public int flag;

    private String url;

    private String tag = "";

    private int type;

    private NetworkConstant.HttpMethod method;

    private Map<String, String> bodyMap;

    /**
     * Created up front and never reassigned, so callers add headers to the map that getHeaderMap
     * returns.
     */
    private Map<String, String> headerMap = new HashMap<String, String>();

    private HashMap<String, String> responseHeader;

    private Object bodyObjectTojson;

    private boolean showDialog;

    private boolean showLog;

    private boolean json = true;

    private String xmlStr;

    private String charset = "UTF-8";

    private String requestProcessCharset = "UTF-8";

    private Class<?> responseClazz;

    /**
     * Counterpart to responseClazz: the Class constructor sets that field, while setTypeReference
     * sets this one.
     */
    private TypeReference<T> typeReference;

    private IParseObject parseObject;

    private IHttpInterceptor httpInterceptor;

    /**
     * Leaves responseClazz null, as JDSendHttp does before it sets a TypeReference.
     */
    public HttpRequestBean() {
    }

    public HttpRequestBean(Class<T> responseClazz) {
        this.responseClazz = responseClazz;
    }

    /**
     * True only when every bit of bit is set in flag: checkSet(3, 1) is true, while checkSet(2, 1)
     * and checkSet(1, 3) are false.
     */
    public static boolean checkSet(int flag, int bit) {
        return (flag & bit) == bit;
    }

    public IHttpCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NetworkConstant.HttpMethod getMethod() {
        return method;
    }

    public void setMethod(NetworkConstant.HttpMethod method) {
        this.method = method;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public void setBodyMap(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
    }

    public Map<String, String> getHeaderMap() {
        // Returns the live map, not a copy, and JDSendHttp fills it with putAll.
        return headerMap;
    }

    public void setResponseHeader(HashMap<String, String> responseHeader) {
        this.responseHeader = responseHeader;
    }

    public Object getBodyObjectTojson() {
        return bodyObjectTojson;
    }

    /**
     * 设置后请求体按此对象的 JSON 发送
     */
    public void setBodyObjectTojson(Object bodyObjectTojson) {
        this.bodyObjectTojson = bodyObjectTojson;
        // Sets the bit even for a null object, and no method here unsets it.
        flag |= FLAG_BODY_OBJECT;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isJson() {
        return json;
    }

    public String getXmlStr() {
        return xmlStr;
    }

    public String getCharset() {
        return charset;
    }

    public String getRequestProcessCharset() {
        return requestProcessCharset;
    }

    public Class<?> getResponseClazz() {
        return responseClazz;
    }

    public TypeReference<T> getTypeReference() {
        return typeReference;
    }

    public void setTypeReference(TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    public IParseObject getParseObject() {
        return parseObject;
    }

    public IHttpInterceptor getHttpInterceptor() {
        return httpInterceptor;
    }
}
