package com.jd.android.open.devlivery;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garledex.app.AppTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.adapter.JDTabPagerAdapter;
import com.jd.android.open.devlivery.login.bean.JDLoginBean;
import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.ui.ToastUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The delivery module pointed at the stand-in server (jd.server.url), with helpers that act as the
 * browser on the sign-in page and that open the module the way the home tab does.
 */
public abstract class JdTestBase extends AppTestBase {
    /** The delivery partner id the home tab hands over (the app's user 1) and its JD account. */
    protected static final String PARTNER_ID = "1";
    protected static final String USERNAME = "courier01";
    protected static final String PASSWORD = "jd123456";

    @BeforeClass
    public static void pointModule() {
        System.setProperty("jd.server.url", server.baseUrl() + "jd/");
    }

    @Before
    public void freshToast() {
        ToastUtils.toast = null;
    }

    /** Fills in and sends the sign-in page at this URL; answers the redirect's Location. */
    protected static String submitSignInPage(String pageUrl, String username, String password) throws IOException {
        String page = read(new URL(pageUrl).openConnection().getInputStream());
        StringBuilder form = new StringBuilder("action=login&username=" + username + "&password=" + password);
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) {
            form.append('&').append(hidden.group(1)).append('=')
                    .append(URLEncoder.encode(hidden.group(2).replace("&amp;", "&"), "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(pageUrl), "login").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        post.getResponseCode();
        return post.getHeaderField("Location");
    }

    /** The courier account signed in through the sign-in service, its tokens kept by the module. */
    protected static void signedIn() throws IOException {
        String base = System.getProperty("jd.server.url") + "jauth/";
        String location = submitSignInPage(base + "entrance?response_type=code&appid=YOUR_APP_ID"
                + "&redirect_uri=https%3A%2F%2Fwww.redirect.example%2F&state=s1", USERNAME, PASSWORD);
        String code = location.replaceAll(".*code=([0-9a-f]+).*", "$1");
        String json = read(new URL(base + "access_token?grant_type=authorization_code&code=" + code
                + "&redirect_uri=https%3A%2F%2Fwww.redirect.example%2F").openConnection().getInputStream());
        LoginStore.saveLoginBean(RuntimeEnvironment.getApplication(), JSONObject.parseObject(json, JDLoginBean.class));
    }

    /** Opens the module from a host screen as the home tab does; answers the list screen. */
    protected static JDMainActivity openModule() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JDDeliveryManager.openJDDelivery(host, PARTNER_ID);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        JDMainActivity main = Robolectric.buildActivity(JDMainActivity.class, intent).setup().get();
        waitFor(() -> list(main, 0).getAdapter() != null && list(main, 0).getAdapter().getCount() > 0);
        return main;
    }

    /** The list of one tab of the list screen. */
    protected static ListView list(JDMainActivity main, int tab) {
        JDTabPagerAdapter adapter = (JDTabPagerAdapter) ((android.support.v4.view.ViewPager)
                main.findViewById(R.id.jddelivery_viewPager)).getAdapter();
        return (ListView) adapter.getFragment(tab).getView().findViewById(R.id.jddelivery_fragment_common_lv);
    }

    /** The server's waybill with this code. */
    protected static JsonObject order(String waybillCode) {
        synchronized (server.state()) {
            for (JsonElement item : server.state().list("jdOrders")) {
                if (item.getAsJsonObject().get("waybillCode").getAsString().equals(waybillCode)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
