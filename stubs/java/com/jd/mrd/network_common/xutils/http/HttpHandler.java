package com.jd.mrd.network_common.xutils.http;

import java.net.HttpURLConnection;

/**
 * Stand-in for the repackaged xUtils 2 request handle: cancels a request in flight.
 */
public class HttpHandler<T> {

    volatile boolean cancelled;

    volatile HttpURLConnection connection;

    public void cancel() {
        cancelled = true;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }
}
