/*
 * Starts high-accuracy location requests that report straight to a caller-supplied listener,
 * without caching any result. The lazily created instance uses a single static client.
 * startLocation releases any earlier client, then builds and starts a new one with address lookup
 * and a 2000 ms interval, and stopLocation releases and clears it. A null listener makes
 * startLocation return without touching the current client. A failure during setup reaches the
 * listener as a synthetic error location.
 */
package com.wz.viphrm.frame.network.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class FastLocationHelper
{
    private static FastLocationHelper mInit;

    private static AMapLocationClient mLocationClient;

    private FastLocationHelper()
    {

    }

    public static FastLocationHelper getInstance()
    {
        if (mInit == null)
        {
            mInit = new FastLocationHelper();
        }
        return mInit;
    }

    public void startLocation(Context context, AMapLocationListener aMapLocationListener)
    {
        if (aMapLocationListener == null)
        {
            return;
        }
        try
        {
            // Stops and releases any earlier client before replacing the static one.
            stopLocation();
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationOption(getAMapOption());
            mLocationClient.setLocationListener(aMapLocationListener);
            mLocationClient.startLocation();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Turns a setup exception into an ordinary callback with ERROR_CODE_FAILURE_INIT,
            // delivered synchronously on the calling thread, so callers handle it like any other
            // failed fix. A null message becomes the text "null".
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            failure.setErrorInfo(String.valueOf(e.getMessage()));
            aMapLocationListener.onLocationChanged(failure);
        }
    }

    public void stopLocation()
    {
        if (mLocationClient != null)
        {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Clearing the field makes any stopLocation call after the first do nothing until a
            // new client is started.
            mLocationClient = null;
        }
    }

    private AMapLocationClientOption getAMapOption()
    {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        // Requests an update every 2000 ms with addresses included, against the 15000 ms without
        // addresses used by AMapInitHelper.
        option.setInterval(2 * 1000);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        option.setHttpTimeOut(40000);
        option.setLocationCacheEnable(false);
        return option;
    }
}
