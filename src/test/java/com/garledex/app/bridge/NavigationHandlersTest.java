/*
 * Checks the bridge handlers that start other screens by reading the intents the activity started
 * and feeding back results the way a user or another screen would. Web pages opened through
 * navigation_to or navigation_webView are started for a result. A child page's result is passed to
 * the page through a native call and is also set as this activity's own result. navigation_back
 * and back_PrePage finish the activity, and scan_code answers from the scanner's result.
 * openLocalPage answers only when a pay_center event is sent through EventTransfer, and one test
 * repeats the scan through the main screen's money tab.
 */
package com.garledex.app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garledex.app.R;
import com.garledex.app.bridge.bean.LocalPageBackBean;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.money.fragment.MoneyBagFragment;
import com.garledex.app.pay.WithDrawActivity;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handlers that leave the page: other web pages (with their result), back, native pages, the
 * scanner, attachments, and local pages that answer later through an event.
 */
public class NavigationHandlersTest extends BridgeTestBase {

    @Test
    public void navigationToAWebPageAndItsResultComesBack() throws Exception {
        open();
        call("navigation_to", "{\"path\":\"http://127.0.0.1:1/h5/detail\",\"title\":\"详情\",\"parameters\":{\"id\":\"7\"}}");

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The web page is started with request code 1000; navigation_webView below expects the
        // same code.
        assertEquals(1000, next.requestCode);
        assertEquals(WebViewActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/h5/detail", next.intent.getStringExtra("url"));
        // An ordinary web page gets close set to "close"; the moneybag path in the next test gets
        // an empty close instead.
        assertEquals("close", next.intent.getStringExtra("close"));
        assertEquals("详情", next.intent.getStringExtra("title"));
        // The parameters object is passed on as its JSON text under push_data.
        assertEquals("{\"id\":\"7\"}", next.intent.getStringExtra("push_data"));

        // The child's pop extra is a JSON string. It reaches the page as the data of
        // Microseer.onPrevNavigationBack and is also copied onto this activity's result intent.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("pop", "{\"ok\":true}"));

        assertEquals("Microseer.onPrevNavigationBack", nativeCall());
        assertEquals("{\"ok\":true}", toPage().getString("data"));
        assertEquals("{\"ok\":true}", shadowOf(activity).getResultIntent().getStringExtra("pop"));
    }

    @Test
    public void navigationToTheMoneyBagKeepsItsBackAndWebViewOpensAnyUrl() {
        open();
        // The moneybag path gets an empty close extra, while its parameters still go through
        // push_data.
        call("navigation_to", "{\"path\":\"http://127.0.0.1:1/h5/moneybag\",\"parameters\":{\"isCanGoBack\":true}}");
        Intent bag = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("", bag.getStringExtra("close"));
        assertEquals("{\"isCanGoBack\":true}", bag.getStringExtra("push_data"));

        call("navigation_webView", "{\"path\":\"http://127.0.0.1:1/h5/help\"}");
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, web.requestCode);
        assertEquals("http://127.0.0.1:1/h5/help", web.intent.getStringExtra("url"));
        assertEquals("close", web.intent.getStringExtra("close"));
    }

    @Test
    public void navigationBackHandsParametersToThePreviousPage() {
        open();
        // index false with parameters finishes this activity with RESULT_OK and puts the
        // parameters in the pop extra, the same key a child page's result is read from above.
        call("navigation_back", "{\"index\":false,\"parameters\":{\"cardId\":\"3\"}}");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"cardId\":\"3\"}", shadowOf(activity).getResultIntent().getStringExtra("pop"));
    }

    @Test
    public void backToPreviousPageAndBackToIndex() {
        open();
        call("back_PrePage", null);
        assertTrue(activity.isFinishing());

        // The first handler finished the activity, so a fresh one is opened before the second
        // handler is called.
        open();
        call("navigation_back", "{\"index\":true}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawAndAttachments() {
        open();
        call("openwithdraw", null);
        assertEquals(WithDrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // viewAttachments hands the file URL to an ACTION_VIEW intent rather than to one of this
        // app's web pages.
        call("viewAttachments", "{\"path\":\"http://127.0.0.1:1/files/contract.pdf\"}");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:1/files/contract.pdf", view.getDataString());
    }

    @Test
    public void scanCodeAnswersWithTheScannedText() throws Exception {
        open();
        call("scan_code", null);

        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The scanner is started for a result with request code 49374; the SCAN_RESULT and
        // SCAN_RESULT_FORMAT extras of its result come back as result and scanType.
        assertEquals(49374, scan.requestCode);
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://example.org/t/42").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));

        JSONObject result = answerJson();
        assertEquals("https://example.org/t/42", result.getString("result"));
        assertEquals("QR_CODE", result.getString("scanType"));
    }

    /** The money tab's page runs in MainActivity, which hands the result on to the tab. */
    @Test
    public void moneyTabScanAnswersThroughTheMainScreen() throws Exception {
        loginAs("13800001301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the money radio button brings in the tab's fragment later, so the test polls the
        // fragment manager until a MoneyBagFragment that has a view is attached.
        main.findViewById(R.id.radio_money).performClick();
        // A one-element array lets the lambda hand out the fragment it found, because captured
        // locals must be effectively final.
        Fragment[] money = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MoneyBagFragment && fragment.getView() != null) {
                    money[0] = fragment;
                }
            }
            return money[0] != null;
        });
        // page is reassigned to the tab's underlying WebView, so the calls below go to that page
        // and not to one opened by open().
        page = (android.webkit.WebView) ((BridgeWebView) money[0].getView().findViewById(R.id.webView)).getView();
        pageLoaded(page);
        call("scan_code", null);

        // Here the scanner start is recorded on MainActivity, and its result is delivered there
        // rather than to the test's activity.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "T42").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        assertEquals("T42", answerJson().getString("result"));
    }

    @Test
    public void localPageAnswersWhenItsEventArrives() throws Exception {
        open();
        call("openLocalPage", "{\"androidUrl\":\"http://127.0.0.1:1/h5/pay\"}");
        // Only the start of WebViewActivity is checked here; the answer arrives later, from the
        // event.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LocalPageBackBean back = new LocalPageBackBean();
        back.code = "9000";
        back.msg = "支付成功";
        // The handler answers from an event with key pay_center and a LocalPageBackBean value;
        // that bean's code and msg fields become the answer's code and msg.
        TransferEvent<LocalPageBackBean> paid = new TransferEvent<>();
        paid.eventKey = "pay_center";
        paid.eventValue = back;
        EventTransfer.getInstance().sendEvent(paid);

        assertEquals("9000", answerJson().getString("code"));
        assertEquals("支付成功", answerJson().getString("msg"));
    }
}
