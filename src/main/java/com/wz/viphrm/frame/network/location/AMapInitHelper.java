/*
 * Keeps a shared AMap location client running in high-accuracy mode and caches the latest fix for
 * later polling. getInstance lazily creates the instance. init replaces the client and registers a
 * listener that passes each update through setLoaction into static fields, which the synchronized
 * getters read. No location is available before init runs. Until a successful fix arrives,
 * getLoaction returns an empty string and getLoactionBean returns null.
 */
package com.wz.viphrm.frame.network.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapInitHelper
{
    private static AMapInitHelper mInit;

    /**
     * Last successful fix as "longitude,latitude"; it keeps its previous value when an update
     * carries a non-zero error code.
     */
    private static String mLocation = "";
    /**
     * Most recent update as delivered, including failed ones; null before the first callback.
     */
    private static AMapLocation mAMapLocation;

    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;

    private AMapInitHelper()
    {

    }

    public static AMapInitHelper getInstance()
    {
        if (mInit == null)
        {
            mInit = new AMapInitHelper();
        }
        return mInit;
    }

    /**
     * Each call stops and destroys the previous client before creating a new one and replacing the
     * stored one.
     */
    public void init(Context context)
    {
        try
        {
            stopLocation();
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationOption(getAMapOption());

            mLocationListener = new AMapLocationListener()
            {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation)
                {
                    setLoaction(aMapLocation);
                }
            };

            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.startLocation();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void stopLocation()
    {
        if (mLocationClient != null)
        {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private AMapLocationClientOption getAMapOption()
    {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        // Updates are requested every 15000 ms with a 40000 ms network timeout; addresses are not
        // requested and location caching is off.
        option.setInterval(15 * 1000);
        option.setNeedAddress(false);
        option.setMockEnable(false);
        option.setHttpTimeOut(40000);
        option.setLocationCacheEnable(false);
        return option;
    }

    /**
     * Runs under the same instance lock as the getters, so each getter reads a field as of a
     * complete update.
     */
    private synchronized void setLoaction(AMapLocation aMapLocation)
    {
        mAMapLocation = aMapLocation;
        // Only error code 0 updates the coordinate string, so a failed fix leaves the last good
        // string readable while getLoactionBean exposes the failure. Example: longitude 120.5 and
        // latitude 30.25 give "120.5,30.25".
        if (mAMapLocation != null && mAMapLocation.getErrorCode() == 0)
        {
            mLocation = null;
            mLocation = mAMapLocation.getLongitude() + "," + mAMapLocation.getLatitude();
        }
    }

    public synchronized String getLoaction()
    {
        return mLocation;
    }

    public synchronized AMapLocation getLoactionBean()
    {
        return mAMapLocation;
    }
}
