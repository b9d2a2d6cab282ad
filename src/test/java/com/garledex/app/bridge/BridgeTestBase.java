package com.garledex.app.bridge;

import android.content.Intent;
import android.net.Uri;

import com.garledex.app.AppTestBase;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.IObserver;
import com.wz.viphrm.frame.transfer.TransferEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened the way the app opens it ("main/web_webpage"), and the page's side of the
 * bridge: its messages go in as bridge-scheme URLs through the web view client, and what native
 * sends back is read from the JavaScript the web view was asked to run.
 */
public abstract class BridgeTestBase extends AppTestBase {
    protected static final String PAGE = "http://127.0.0.1:1/h5/page";

    protected ActivityController<WebViewActivity> controller;
    protected WebViewActivity activity;
    /** The system web view the X5 web view draws with (Robolectric's ShadowWebView records it). */
    protected android.webkit.WebView page;
    protected final List<TransferEvent> events = new ArrayList<>();
    private int callbackId;

    private final IObserver observer = new IObserver() {
        private String id;

        @Override
        public void onEventTransfer(TransferEvent event) {
            events.add(event);
        }

        @Override
        public void setUniqueId(String uniqueId) {
            id = uniqueId;
        }

        @Override
        public String getUniqueId() {
            return id;
        }

        @Override
        public void onAdd() {
        }

        @Override
        public void onRemove() {
        }
    };

    /** Opens WebViewActivity on PAGE through the app's router, with the given extra pairs, and lets the page finish loading. */
    protected WebViewActivity open(String... extras) {
        String[] all = new String[extras.length + 2];
        all[0] = "url";
        all[1] = PAGE;
        System.arraycopy(extras, 0, all, 2, extras.length);
        controller = Robolectric.buildActivity(WebViewActivity.class, route("main/web_webpage", all)).setup();
        activity = controller.get();
        page = (android.webkit.WebView) activity.webViewFragment.webView.getView();
        pageLoaded(page);
        return activity;
    }

    /** The intent the app's router makes for a page path with these extra pairs. */
    protected static Intent route(String path, String... extras) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < extras.length; i += 2) {
            params.put(extras[i], extras[i + 1]);
        }
        PageUtils.go2Page(RuntimeEnvironment.getApplication(), path, params);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system web view reports that the page has loaded. */
    protected static void pageLoaded(android.webkit.WebView page) {
        shadowOf(page).getWebViewClient().onPageStarted(page, PAGE, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
    }

    @Before
    public void addObserver() {
        EventTransfer.getInstance().register(observer);
    }

    @After
    public void removeObserver() {
        EventTransfer.getInstance().remove(observer);
    }

    /** The keys of the events sent through the app's event transfer so far. */
    protected List<String> eventKeys() {
        List<String> keys = new ArrayList<>();
        for (TransferEvent event : events) {
            keys.add(event.eventKey);
        }
        return keys;
    }

    /** The page calls a native handler; true when the bridge took the URL. */
    protected boolean call(String handlerName, String data) {
        try {
            JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data).put("callbackId", "cb_" + (++callbackId));
            return fromPage(message);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private boolean fromPage(JSONObject message) {
        String url = BridgeWebView.BRIDGE_MESSAGE + Uri.encode(message.toString());
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    /** The last message native sent to the page. */
    protected JSONObject toPage() {
        String js = shadowOf(page).getLastEvaluatedJavascript();
        String start = "WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js != null && js.startsWith(start) && js.endsWith(");"));
        try {
            return new JSONObject(js.substring(start.length(), js.length() - 2));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** True when the last message to the page answers the page's last call. */
    protected boolean answered() {
        String js = shadowOf(page).getLastEvaluatedJavascript();
        return js != null && js.contains("\"responseId\":\"cb_" + callbackId + "\"");
    }

    /** The answer to the page's last call. */
    protected String answer() {
        assertTrue("no answer to cb_" + callbackId + ": " + shadowOf(page).getLastEvaluatedJavascript(), answered());
        JSONObject message = toPage();
        return message.isNull("responseData") ? null : message.optString("responseData");
    }

    /** The answer, as JSON. */
    protected JSONObject answerJson() {
        try {
            return new JSONObject(answer());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The name of the page handler native called last. */
    protected String nativeCall() {
        return toPage().optString("handlerName");
    }

    /** The page answers native's last call. */
    protected void reply(String data) {
        try {
            JSONObject call = toPage();
            assertEquals(true, call.has("callbackId"));
            fromPage(new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", data));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
