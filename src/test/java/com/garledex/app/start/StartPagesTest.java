/*
 * Drives the app's launch sequence under Robolectric against the test server. It covers restoring
 * a cached login and registering the device, the splash consent dialog and its cached agreement
 * version, the start page's countdown and skip, and the four-page intro. Helpers pop started
 * activities from the application's shadow queue, and they read the server's lists while holding
 * the state object's monitor. The tests also check the cache keys the app writes, such as
 * userInfo, splash_data_gxj, keyImgGXJ and show_company, because those keys decide what the next
 * launch does.
 */
package com.garledex.app.start;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garledex.app.AppTestBase;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.response.SplashResponse;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterTools;
import com.garledex.app.widget.PrivacyAndAgreementDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.AppTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: application, splash with the privacy dialog, start page, intro. */
public class StartPagesTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static DBCache cache() {
        return DBCache.getInstance(app());
    }

    /**
     * Pops one intent from the shadow queue, so each call consumes the page it returns. Null means
     * nothing was started, which the tests use to assert that no navigation happened.
     */
    private static String nextPage() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Counts the entries under the key in the server's state, locking the state object as the
     * other readers here do.
     */
    private static int count(String key) {
        synchronized (server.state()) {
            return server.state().list(key).size();
        }
    }

    /**
     * Scans the list in order and stops at the first entry whose numeric userId matches. Each
     * entry must be a JSON object that carries userId, or the lookup throws.
     */
    private static boolean hasEntryFor(String key, long userId) {
        synchronized (server.state()) {
            for (JsonElement item : server.state().list(key)) {
                if (item.getAsJsonObject().get("userId").getAsLong() == userId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void applicationStartRestoresTheCachedUserAndRegisters() {
        JsonObject user = loginAs("13800000101");
        // a new process: only the cache is left
        String cached = cache().getCache("userInfo");
        ((WZApplication) app()).reSetUserInfo(new UserInfo());
        // The string was read before reSetUserInfo and is written back after it. This way
        // initApplication finds the earlier login in the cache while the in-memory user is empty.
        cache().addCache("userInfo", cached);

        ((WZApplication) app()).initApplication(null);

        // initApplication must have rebuilt the logged-in user from the cached string alone.
        assertTrue(WZApplication.getInstance().isLogin());
        assertEquals(user.get("id").getAsString(), WZApplication.getInstance().getLoginUserId());
        // Device registration and the OSS key fetch finish after initApplication returns, so the
        // test polls until both the device entry and the cached osskey exist.
        waitFor(() -> hasEntryFor("devices", user.get("id").getAsLong())
                && !android.text.TextUtils.isEmpty(cache().getCache("osskey")));
        // By the time the osskey is cached, the server has recorded an STS key request for this
        // user.
        assertTrue(hasEntryFor("stsKeys", user.get("id").getAsLong()));
        // Only this user's device entries are checked, and each must carry the JPush registration
        // ID of this app.
        synchronized (server.state()) {
            for (JsonElement device : server.state().list("devices")) {
                if (device.getAsJsonObject().get("userId").getAsLong() == user.get("id").getAsLong()) {
                    assertEquals(JPushInterface.getRegistrationID(app()), device.getAsJsonObject().get("registerId").getAsString());
                }
            }
        }
    }

    @Test
    public void splashAsksForConsentAndAgreeGoesOn() throws InterruptedException {
        // setup() runs create, start and resume, so the consent dialog is already showing when the
        // next line reads it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyAndAgreementDialog dialog = (PrivacyAndAgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the server's version is stored for the next launch
        waitFor(() -> !android.text.TextUtils.isEmpty(cache().getCache("splash_data_gxj")));
        // Version 2 is the agreement version the server's splash response carries. The cached copy
        // is the one the next launch compares against.
        assertEquals(2, new Gson().fromJson(cache().getCache("splash_data_gxj"), SplashResponse.class).version);

        // Refusing shows a toast, keeps the dialog open and starts no page.
        dialog.findViewById(R.id.cancel).performClick();
        // The toast uses the app's own view, so its text is read from tv_msg rather than from
        // ShadowToast's plain text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals("不同意条款无法使用服务", toast.getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(nextPage());

        // The dialog text holds two clickable spans in order: the user agreement first, then the
        // privacy policy. Each span opens WebViewActivity with its own URL.
        TextView content = dialog.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        // The intent is popped here directly, because its url extra is needed and not only its
        // class.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garledex.app.bridge.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://cdn.app.example/registerdetail", web.getStringExtra("url"));
        Thread.sleep(700); // past ButtonUtils' double-click window
        links[1].onClick(content);
        web = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://cdn.app.example/privacyagreement", web.getStringExtra("url"));

        // Taking the count before agreeing lets the last wait demand exactly one new consent
        // record.
        int consents = count("agreementConsents");
        // Agreeing opens StartActivity, finishes the splash and saves the response with isClick
        // set and versionLocation equal to the version, here 2.
        dialog.findViewById(R.id.agree).performClick();
        assertEquals(StartActivity.class.getName(), nextPage());
        assertTrue(splash.get().isFinishing());
        SplashResponse saved = new Gson().fromJson(cache().getCache("splash_data_gxj"), SplashResponse.class);
        assertTrue(saved.isClick);
        assertEquals(2, saved.versionLocation);
        // The consent record reaches the server after the page has already moved on, so its
        // arrival is polled.
        waitFor(() -> count("agreementConsents") == consents + 1);
    }

    @Test
    public void splashSkipsTheDialogOnlyForTheAgreedVersion() {
        // A cached response marked as agreed, where the agreed location 2 equals the known version
        // 2. Under this condition the splash should skip the dialog.
        SplashResponse agreed = new SplashResponse();
        agreed.version = 2;
        agreed.versionLocation = 2;
        agreed.isClick = true;
        cache().addCache("splash_data_gxj", new Gson().toJson(agreed));
        // With nothing to agree to, the splash goes straight to StartActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(StartActivity.class.getName(), nextPage());

        // a newer agreement version known from the server asks again
        agreed.version = 3;
        // Now the version is 3 while versionLocation is still 2. The dialog shows again and no
        // page is started.
        cache().addCache("splash_data_gxj", new Gson().toJson(agreed));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(nextPage());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAndAgreementDialog);
    }

    @Test
    public void startPageCountsDownThenOpensTheIntroOnFirstRun() {
        // A one-second countdown with an empty image, so the page moves on after a single tick.
        cache().addCache("keyImgGXJ", "{\"seconds\":1,\"img\":\"\"}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView second = start.findViewById(R.id.text_second);
        // The label appears once the countdown starts. Its text is the seconds left, then the skip
        // word.
        waitFor(() -> second.getVisibility() == View.VISIBLE);
        assertEquals("1 跳过", second.getText().toString());
        // A one-element array lets the lambda keep the intent it popped, since nextPage consumes
        // it.
        String[] next = new String[1];
        waitFor(() -> (next[0] = nextPage()) != null);
        // show_company is not set, so this counts as a first run and the intro opens instead of
        // the login page.
        assertEquals(IntroduceActivity.class.getName(), next[0]);
        // the image for the next launch came from the server
        waitFor(() -> cache().getCache("keyImgGXJ").contains("start_1080x1920"));
    }

    @Test
    public void skipGoesToLoginOrToMainWithThePendingRoute() {
        // show_company equal to this app's version name marks the intro as already seen, so
        // skipping leads past it.
        cache().addCache("show_company", AppTools.getAppVersionName(app()));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The countdown label doubles as the skip button.
        start.findViewById(R.id.text_second).performClick();
        // No user is logged in, so skipping opens the login page.
        assertEquals("com.garledex.app.user.v.LoginActivity", nextPage());

        loginAs("13800000102");
        // The route parsed from the link drops its scheme, leaving main/messagelist as the path.
        // It rides in the start intent and is forwarded to MainActivity.
        RouterBean bean = RouterTools.toPageBean("order://main/messagelist");
        Intent intent = new Intent(app(), StartActivity.class).putExtra("router_bean", bean);
        start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        start.findViewById(R.id.text_second).performClick();
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garledex.app.fragment.MainActivity", main.getComponent().getClassName());
        // MainActivity receives the same pending route, so it can open that page after launch.
        assertEquals("main/messagelist", ((RouterBean) main.getParcelableExtra("router_bean")).path);
        assertTrue(start.isFinishing());
    }

    @Test
    public void introShowsFourPagesAndTheLastOneGoesOn() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        // Merely opening the intro records the current version name, which later launches compare
        // against to skip it.
        assertEquals(AppTools.getAppVersionName(app()), cache().getCache("show_company"));
        ViewPager pager = intro.findViewById(R.id.viewpager);
        View go = intro.findViewById(R.id.btn_go);
        LinearLayout points = intro.findViewById(R.id.layout_point);
        // Four pages; the go button stays hidden until the last one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());

        // Index 3 is the last of the four pages: the go button shows and the page dots hide.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, points.getVisibility());
        go.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debouncer re-enable clicks
        // The intro always leads to the login page, since no user is logged in here.
        assertEquals("com.garledex.app.user.v.LoginActivity", nextPage());
        assertTrue(intro.isFinishing());
        assertFalse(WZApplication.getInstance().isLogin());
    }
}
