/*
 * Exercises the web page activities under Robolectric: what the WebView loads, what the title bar
 * shows, and which Microseer calls native makes to the page on back taps, resume, title taps and
 * page events. Back is a round trip. Native asks the page with setupNavigationBack and then either
 * hands the press to the page or finishes. If no reply comes, it finishes by itself after a short
 * wait. The connectivity shadow and the WebViewClient error callback drive the placeholder, while
 * the WebChromeClient handles titles, alerts and file choosers. The last three tests start the
 * real-name, bridge and plain web activities through route intents.
 */
package com.garledex.app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garledex.app.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screens: opening, title bar, back through the page, placeholder, lifecycle calls,
 * alert and file input.
 */
public class WebPageScreensTest extends BridgeTestBase {

    @Test
    public void webPageOpensUrlWithTitleAndHandsPushDataToThePage() {
        // The pairs given to open are placed on the intent: title fills the centre text, and
        // push_data is passed on to the page.
        open("title", "钱袋", "push_data", "{\"from\":\"home\"}");

        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.actionbar).getVisibility());
        assertEquals("钱袋", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        // After Microseer.ready the page gets the previous page's data.
        assertEquals("Microseer.onReceivePrePageData", nativeCall());
        assertEquals("{\"from\":\"home\"}", toPage().optString("data"));
    }

    @Test
    public void backArrowAsksThePageFirst() {
        open("title", "详情");

        // Each back tap first sends Microseer.setupNavigationBack and waits for the page's reply.
        activity.findViewById(R.id.rl_left).performClick();
        assertEquals("Microseer.setupNavigationBack", nativeCall());
        reply("{\"action\":1}");//the page handles it
        // With action 1, native forwards the press as Microseer.onBackButtonPressed and keeps the
        // activity open; action 0 below lets it finish.
        assertEquals("Microseer.onBackButtonPressed", nativeCall());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.rl_left).performClick();
        reply("{\"action\":0}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowClosesAPageWithoutBridgeAfterTheWait() {
        open("title", "详情");
        // A first tap is answered with action 1, which leaves the activity open.
        activity.findViewById(R.id.rl_left).performClick();
        reply("{\"action\":1}");

        activity.findViewById(R.id.rl_left).performClick();//no reply this time
        // Advancing the main looper by 250 ms passes the wait for a reply, after which the
        // activity finishes by itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlinePageShowsPlaceholderAndRetries() throws InterruptedException {
        // With no active network the page is not loaded at all and the placeholder is shown; the
        // original network info is kept so it can be restored for the retry.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        View placeview = activity.findViewById(R.id.placeview);
        assertEquals(View.VISIBLE, placeview.getVisibility());
        assertEquals(null, shadowOf(page).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        Thread.sleep(600);//a tap, not a double tap after an earlier one
        // Retrying with the network back hides the placeholder and loads the same PAGE URL.
        placeview.findViewById(com.wz.viphrm.frame.R.id.btn_place).performClick();

        assertEquals(View.GONE, placeview.getVisibility());
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void onlyAMainFrameErrorShowsThePlaceholder() {
        open();
        View placeview = activity.findViewById(R.id.placeview);

        // Of the two requests, the failed sub-resource (an image under PAGE) leaves the
        // placeholder hidden, and the main-frame failure shows it.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(false), null);
        assertEquals(View.GONE, placeview.getVisibility());

        shadowOf(page).getWebViewClient().onReceivedError(page, request(true), null);
        assertEquals(View.VISIBLE, placeview.getVisibility());
    }

    /**
     * Builds a minimal WebResourceRequest in which only isForMainFrame and the URL vary: PAGE
     * itself, or an image below it. The other methods return fixed values.
     */
    private static android.webkit.WebResourceRequest request(final boolean mainFrame) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(PAGE + (mainFrame ? "" : "/img.png"));
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    @Test
    public void resumeTellsThePageOnce() {
        open();
        // The running number of native's last call is read before pausing, so an increase of
        // exactly one shows resume made one call.
        int before = callNumber();

        controller.pause().resume();

        assertEquals("Microseer.onViewWillAppear", nativeCall());
        assertEquals(before + 1, callNumber());
    }

    /** The running number in the id of native's last call ("JAVA_CB_<n>_<time>"). */
    private int callNumber() {
        // For an id such as JAVA_CB_12_<time>, splitting on underscores gives JAVA, CB, 12 and the
        // time, so element 2 parses to 12.
        return Integer.parseInt(toPage().optString("callbackId").split("_")[2]);
    }

    @Test
    public void rightTitleTapGoesToThePage() {
        open("title", "列表");
        call("set_navigationbar_right_title", "{\"title\":\"筛选\",\"color\":\"#ff0000\"}");
        TextView right = (TextView) activity.findViewById(R.id.tv_right);
        assertEquals("筛选", right.getText().toString());
        // #ff0000 is parsed with full alpha, giving the text colour 0xffff0000.
        assertEquals(0xffff0000, right.getCurrentTextColor());

        // The tap lands on the right-hand area, and that area's click is what notifies the page.
        activity.findViewById(R.id.rl_right).performClick();

        assertEquals("Microseer.onNavigationRightButtonPressed", nativeCall());
    }

    @Test
    public void moneyBagPageGetsACloseButton() {
        open("push_data", "{\"isCanGoBack\":true}");

        // The title arrives through the chrome client's onReceivedTitle; for this push_data it
        // sets the centre title and shows the grey close button, which finishes the activity when
        // tapped.
        activity.webViewFragment.webView.getWebChromeClient().onReceivedTitle(activity.webViewFragment.webView, "我的钱袋");

        View close = activity.findViewById(R.id.iv_close_left_gray);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("我的钱袋", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageAlertShowsADialog() {
        open();
        final boolean[] confirmed = new boolean[1];
        // The handler confirms the JsResult before the test goes on, and the alert's message is
        // shown as the dialog's title.
        activity.webViewFragment.webView.getWebChromeClient().onJsAlert(activity.webViewFragment.webView, PAGE, "保存成功", new JsResult() {
            public void cancel() {
            }

            public void confirm() {
                confirmed[0] = true;
            }
        });

        assertTrue(confirmed[0]);
        assertEquals("保存成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void fileInputGetsTheChosenFile() {
        open();
        final Uri[][] chosen = new Uri[1][];
        BridgeWebView webView = activity.webViewFragment.webView;
        // The file chooser starts an ACTION_CHOOSER intent for a result; the returned data URI
        // reaches the page's callback as a one-element array.
        webView.getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] uris) {
                chosen[0] = uris;
            }
        }, null);

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));

        assertEquals(file, chosen[0][0]);
    }

    @Test
    public void realNamePageCanBeSkippedAndTellsHomeWhenClosed() throws InterruptedException {
        // Both flags are static, so they are set before the activity starts rather than left to
        // whatever an earlier test stored.
        RealNameWebViewActivity.isFromMain = true;
        RealNameWebViewActivity.isSkip = false;
        Intent intent = route("main/realname_webpage", "url", PAGE, "close", "false");
        ActivityController<RealNameWebViewActivity> real = Robolectric.buildActivity(RealNameWebViewActivity.class, intent).setup();
        RealNameWebViewActivity activity = real.get();
        android.webkit.WebView page = (android.webkit.WebView) activity.webViewFragment.webView.getView();
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());//close "false" keeps the user on the page

        Thread.sleep(600);//a tap, not a double tap after an earlier one
        activity.findViewById(com.wz.viphrm.frame.R.id.head_text_right).performClick();//跳过
        assertTrue(RealNameWebViewActivity.isSkip);
        assertTrue(activity.isFinishing());
        // destroy runs the rest of the lifecycle before the posted event keys are checked.
        real.destroy();
        assertTrue(eventKeys().contains("show_realname_dialog"));//home checks the real-name state again
    }

    @Test
    public void bridgePageOpensAndItsBackKeyAsksThePageOnce() {
        // The bridge activity takes the page URL under isSingle, where the other routes use url.
        Intent intent = route("main/web_bridge", "isSingle", PAGE, "title", "桥");
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) activity.webView.getView();
        pageLoaded(page);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals("桥", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        assertNotNull(activity.mProgressBar);

        // The back key asks the page through evaluated JavaScript; with no reply within the 250 ms
        // advanced below, the activity finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("Microseer.setupNavigationBack"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));//the page does not answer

        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainWebPageOpensWithoutBridge() {
        // The plain activity loads the URL into its WebView and shows the title in the frame's
        // head_text_center rather than in tv_center.
        Intent intent = route("main/web_nomal", "url", PAGE, "title", "协议");
        NomalWebActivity activity = Robolectric.buildActivity(NomalWebActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView);

        assertEquals(PAGE, shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        assertEquals("协议", ((TextView) activity.findViewById(com.wz.viphrm.frame.R.id.head_text_center)).getText().toString());
    }
}
