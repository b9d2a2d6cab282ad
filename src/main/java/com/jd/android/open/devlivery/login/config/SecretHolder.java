/*
 * Key from JDSecurityUtils.getKey, loaded once, that TokenRequests appends when signing.
 */
package com.jd.android.open.devlivery.login.config;

import com.jd.android.open.devlivery.utils.JDSecurityUtils;

public class SecretHolder
{
    public final static String secretKey = JDSecurityUtils.getKey();
}
