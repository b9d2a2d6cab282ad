package com.jd.mrd.network_common.xutils.http.client;

/**
 * Stand-in for the repackaged xUtils 2 request class: only the method names the network layer
 * chooses between.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
