package com.jd.mrd.network_common.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the repackaged xUtils 2 request parameters: headers, query string, form fields,
 * files (sent as multipart) or one ready body entity.
 */
public class RequestParams {

    private final List<BasicHeader> headers = new ArrayList<BasicHeader>();
    final Map<String, String> queryParams = new LinkedHashMap<String, String>();
    final Map<String, String> bodyParams = new LinkedHashMap<String, String>();
    final List<Object[]> fileParams = new ArrayList<Object[]>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /**
     * Files in the order added, each under its own part name file0, file1, ...
     */
    public void addOrderBodyParameter(File file) {
        fileParams.add(new Object[]{"file" + fileParams.size(), file});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<BasicHeader> getHeaders() {
        return headers;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }
}
