package com.jd.mrd.network_common.xutils.http;

import org.apache.http.Header;

/**
 * Stand-in for the repackaged xUtils 2 answer: the result and the response headers.
 */
public class ResponseInfo<T> {

    public T result;

    private final Header[] headers;

    public ResponseInfo(T result, Header[] headers) {
        this.result = result;
        this.headers = headers;
    }

    public Header[] getAllHeaders() {
        return headers;
    }
}
