/*
 * Creates an implementation of a given HTTP client interface through WebServiceManager. It passes
 * the fixed API base URL and the login token the application holds when the call is made.
 */
package com.garledex.app.http;

import com.garledex.app.app.WZApplication;
import com.wz.viphrm.frame.network.webservice.WebServiceManager;

public class ServerHelper {
    public static <T> T createService(final Class<T> service) {
        return WebServiceManager
                .getInstance("https://api.taskhub.example/", WZApplication.getInstance().getLoginToken())
                .createService(service);
    }
}
