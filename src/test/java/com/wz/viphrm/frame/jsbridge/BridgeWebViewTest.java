/*
 * Drives a BridgeWebView from both ends under Robolectric. The shadow of its system WebView plays
 * the page: it feeds load events and bridge URLs into the client the bridge installed, and it
 * reads back the last script the bridge evaluated. Each test gets a fresh bridge from setUp.
 */
package com.wz.viphrm.frame.jsbridge;

import android.net.Uri;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge protocol: page messages arrive as URLs of the bridge scheme through the web view
 * client, native messages leave as JavaScript for the page's bridge script.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {
    private BridgeWebView webView;
    private android.webkit.WebView page;
    private ShadowWebView shadowPage;

    @Before
    public void setUp() {
        webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        page = (android.webkit.WebView) webView.getView();
        shadowPage = shadowOf(page);
    }

    /** The system web view reports that the page has loaded. */
    private void pageLoaded() {
        // After this runs, the tests show that the bridge script has been injected and that any
        // call queued earlier has been sent.
        shadowPage.getWebViewClient().onPageStarted(page, "http://127.0.0.1/page", null);
        shadowPage.getWebViewClient().onPageFinished(page, "http://127.0.0.1/page");
    }

    private boolean fromPage(JSONObject message) {
        // URI-encoding keeps quotes, spaces and % intact inside the URL; true means the bridge
        // claimed the URL.
        return shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, BridgeWebView.BRIDGE_MESSAGE + Uri.encode(message.toString()));
    }

    private JSONObject toPage() throws Exception {
        String js = shadowPage.getLastEvaluatedJavascript();
        String start = "WebViewJavascriptBridge._handleMessageFromNative(";
        // Only the last script is read, so call this straight after the message of interest.
        assertTrue(js, js.startsWith(start) && js.endsWith(");"));
        return new JSONObject(js.substring(start.length(), js.length() - 2));
    }

    @Test
    public void pageCallReachesHandlerAndAnswerGoesBackToPage() throws Exception {
        webView.registerHandler("echo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("got " + data);
            }
        });
        pageLoaded();
        // The page's side of the bridge is injected from the asset once the page has loaded.
        assertTrue(shadowPage.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = {"));

        // The % and the escaped quotes come back unchanged only if the URL is decoded exactly
        // once.
        assertTrue(fromPage(new JSONObject().put("handlerName", "echo").put("data", "{\"a\":\"50% \\\"x\\\"\"}").put("callbackId", "cb_7")));

        JSONObject answer = toPage();
        assertEquals("cb_7", answer.getString("responseId"));
        assertEquals("got {\"a\":\"50% \\\"x\\\"\"}", answer.getString("responseData"));
        // Other URLs are not the bridge's.
        assertEquals(false, shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/next"));
    }

    @Test
    public void nativeCallWaitsForThePageAndItsReplyReachesTheCallback() throws Exception {
        final String[] reply = new String[1];
        webView.callHandler("Microseer.onViewWillAppear", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                reply[0] = data;
            }
        });
        // Before the page loads, the call is held, not evaluated.
        assertNull(shadowPage.getLastEvaluatedJavascript());

        pageLoaded();

        // After loading, the last script is that held call, sent after the bridge script.
        JSONObject call = toPage();
        assertEquals("Microseer.onViewWillAppear", call.getString("handlerName"));
        // Echoing the callbackId the bridge chose is how the reply finds its callback, which has
        // run by the time fromPage returns.
        fromPage(new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "{\"action\":1}"));
        assertEquals("{\"action\":1}", reply[0]);
    }
}
