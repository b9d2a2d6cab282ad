package com.garledex.app.bridge;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.wz.viphrm.frame.network.location.FastLocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchAmapTest {
    static Object get(Class<?> c, Object o, String n) throws Exception { java.lang.reflect.Field f = c.getDeclaredField(n); f.setAccessible(true); return f.get(o); }
    static void dump(Object o, int depth, java.util.IdentityHashMap<Object,Boolean> seen) throws Exception {
        if (o == null || depth > 3 || seen.containsKey(o)) return;
        seen.put(o, true);
        Class<?> c = o.getClass();
        if (!c.getName().startsWith("com.loc") && !c.getName().startsWith("com.amap")) return;
        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object v = f.get(o);
            String t = f.getType().getName();
            if (t.contains("AMapLocation") || f.getType().isPrimitive()) System.out.println("DUMP " + "  ".repeat(depth) + c.getName() + "." + f.getName() + " = " + v);
            if (v != null && (v.getClass().getName().startsWith("com.loc") || v.getClass().getName().startsWith("com.amap"))) { System.out.println("DUMP " + "  ".repeat(depth) + c.getName() + "." + f.getName() + " -> " + v.getClass().getName()); dump(v, depth + 1, seen); }
        }
    }

    @Test
    public void probe() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final AMapLocation[] got = new AMapLocation[1];
        FastLocationHelper.getInstance().startLocation(RuntimeEnvironment.getApplication(), new AMapLocationListener() {
            public void onLocationChanged(AMapLocation l) { got[0] = l; System.out.println("AMAP GOT " + l); }
        });
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (i % 10 == 0) {
                System.out.println("LISTENERS " + shadowOf(lm).getLocationUpdateListeners() + " req gps " + shadowOf(lm).getLegacyLocationRequests(LocationManager.GPS_PROVIDER) + " got " + got[0]);
                System.out.println("SERVICES " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() + " bound " + shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
            }
        }
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25); here.setLongitude(120.17); here.setAccuracy(5); here.setTime(System.currentTimeMillis());
        android.os.Bundle extras = new android.os.Bundle(); extras.putInt("satellites", 8); here.setExtras(extras);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        for (int i = 0; i < 60; i++) {
            shadowOf(lm).simulateLocation(here);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (got[0] != null) break;
        }
        Object client = get(FastLocationHelper.class, null, "mLocationClient");
        dump(client, 0, new java.util.IdentityHashMap<Object,Boolean>());
        System.out.println("FINAL got " + got[0] + (got[0] != null ? " code " + got[0].getErrorCode() + " " + got[0].getErrorInfo() + " " + got[0].getLatitude(): ""));
    }
}
