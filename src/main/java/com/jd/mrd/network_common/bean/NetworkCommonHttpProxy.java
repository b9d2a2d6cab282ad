/*
 * Holds an HTTP proxy's host and port, which this class exposes through getters only.
 */
package com.jd.mrd.network_common.bean;

/**
 * http 代理的地址和端口
 */
public class NetworkCommonHttpProxy {

    private String host;

    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
