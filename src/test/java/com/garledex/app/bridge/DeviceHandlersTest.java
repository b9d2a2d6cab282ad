/*
 * Tests bridge handlers that answer from app and device state: login token, network type, Wi-Fi,
 * system data, dialer and location. Each test sets the device state it needs with Robolectric
 * shadows, or logs in, then opens the page, calls one handler and reads the answer. Only the
 * network test changes device state after open(), which shows that network_type and wifi_info read
 * it on each call. The location test is the only one that loops, because it must keep feeding
 * fixes until the location library answers.
 */
package com.garledex.app.bridge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handlers that answer with what the app and the device know: login state, network, Wi-Fi,
 * system data, location, and the phone dialer.
 */
public class DeviceHandlersTest extends BridgeTestBase {

    @Test
    public void openIdAndLoginStateCarryTheLoginToken() throws Exception {
        loginAs("13900000101");
        open();
        String token = com.garledex.app.app.WZApplication.getInstance().getLoginToken();
        assertFalse(token.isEmpty());

        call("get_openId", null);
        JSONObject openId = answerJson();
        assertEquals("success", openId.getString("isSuccess"));
        // The login token is answered as openId, and show_login_view below reports it the same
        // way.
        assertEquals(token, openId.getString("openId"));

        call("show_login_view", null);
        assertEquals(token, answerJson().getString("openId"));
        assertEquals("isLogin", answerJson().getString("isLogin"));
    }

    @Test
    public void networkTypeAndWifi() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo.newInstance takes (detailedState, type, subType, isAvailable, state).
        // A Wi-Fi network has subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("office");
        shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        open();

        call("network_type", null);
        // network_type answers a bare string, not JSON.
        assertEquals("wifi", answer());
        call("wifi_info", null);
        assertEquals("00:11:22:33:44:55", answerJson().getString("BSSID"));
        assertTrue(answerJson().getString("SSID").contains("office"));

        // A mobile network with the LTE subtype must be answered as "4g".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        call("network_type", null);
        assertEquals("4g", answer());
        call("wifi_info", null);
        // WifiManager still holds the office connection, yet SSID is empty, so the answer follows
        // the active network type.
        assertEquals("", answerJson().getString("SSID"));
    }

    @Test
    public void systemInfo() throws Exception {
        open();
        call("system_info", null);

        JSONObject info = answerJson();
        assertEquals("android", info.getString("platform"));
        assertEquals(android.os.Build.MODEL, info.getString("name"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), info.getString("system"));
        // width comes back as a string; parsing it checks that it is a positive number.
        assertTrue(Integer.parseInt(info.getString("width")) > 0);
        assertFalse(info.getString("uuid").isEmpty());
    }

    @Test
    public void callTelephoneOpensTheDialer() {
        open();
        call("call_telephone", "{\"phoneNumber\":\"4000000000\"}");

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void locationComesFromTheDevice() throws Exception {
        // Both permissions are granted before open, so the handler's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);//a satellite fix of the device
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        here.setAltitude(12);
        here.setAccuracy(5);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("satellites", 8);
        here.setExtras(extras);
        open();

        call("get_location", "{\"reGeocode\":false}");
        // Fixes are fed only once a listener has registered on the GPS provider; fixes sent before
        // that would reach no one.
        waitFor(() -> !shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());//AMap listens to GPS
        // Each pass advances the looper by 500 ms, gives the fix a new timestamp, delivers it,
        // then sleeps 100 ms so background threads can answer. It stops as soon as the page's call
        // is answered.
        waitFor(() -> {//the device reports its fix every half second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return answered();
        });

        JSONObject location = answerJson();//AMap answers in its own (GCJ-02) coordinates, close to the fix
        // A 0.01-degree tolerance allows for the shift between the fix and the library's own
        // coordinates.
        assertEquals(30.25, location.getDouble("latitude"), 0.01);
        assertEquals(120.17, location.getDouble("longitude"), 0.01);
    }
}
