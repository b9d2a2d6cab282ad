/*
 * Tests bridge handlers that change native views around the page. It sends handler calls as the
 * page would, through BridgeTestBase.call, then reads the views of WebViewActivity.
 * Pull-to-refresh needs two inputs: scrolled reports a scroll position through the web view's
 * onScrollChanged, and pull feeds raw touch events to the SmartRefreshLayout. Each enablement
 * assertion follows a scroll report. What native then sends back to the page is read with
 * nativeCall.
 */
package com.garledex.app.bridge;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handlers that change the native bars around the page: title, bar visibility, status tips and
 * the pull-to-refresh switches.
 */
public class BarHandlersTest extends BridgeTestBase {

    @Test
    public void titleAndBarVisibility() {
        open();
        View bar = activity.findViewById(R.id.actionbar);
        assertEquals(View.GONE, bar.getVisibility());//no title extra

        // call returns true only when the web view client took the bridge URL; that is checked
        // once here.
        assertTrue(call("set_navigationbar_title", "{\"title\":\"账单\"}"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("账单", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());

        // Both hide values are sent, so the test covers hiding and showing again.
        call("set_navigationbar_hide", "{\"hide\":true}");
        assertEquals(View.GONE, bar.getVisibility());
        call("set_navigationbar_hide", "{\"hide\":false}");
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void statusTips() {
        open();
        TextView tips = (TextView) activity.findViewById(R.id.text_tips_top);

        call("call_showStatusView", "{\"isShow\":1,\"backColor\":\"#333333\",\"textColor\":\"#ffffff\",\"title\":\"网络已断开\"}");
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("网络已断开", tips.getText().toString());
        // The "#ffffff" string must reach the view as opaque white, 0xffffffff. The background
        // colour is not checked.
        assertEquals(0xffffffff, tips.getCurrentTextColor());

        call("call_showStatusView", "{\"isShow\":0}");
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void pullToRefreshAndLoadMoreAreSwitchedByThePage() throws Exception {
        open();
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout);
        scrolled(0);
        assertFalse(refresh.isEnableRefresh());//the page has not asked for it

        call("enable_pulldown_refresh", null);
        scrolled(0);
        assertTrue(refresh.isEnableRefresh());
        // A 600 px downward drag has to be enough to start refreshing. The layout then tells the
        // page through its pull-down handler.
        pull(refresh, 600);
        assertEquals("Microseer.onPullDownRefresh", nativeCall());
        call("end_pulldown_refreshing", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));//the header closes
        // After end_pulldown_refreshing, refresh is off again, so the page has to enable it before
        // every refresh.
        assertFalse(refresh.isEnableRefresh());

        call("enable_pullup_refresh", null);
        scrolled(300);//the end of the page
        assertTrue(refresh.isEnableLoadMore());
        pull(refresh, -600);
        assertEquals("Microseer.onPullUpRefresh", nativeCall());
        call("end_pullup_refreshing", null);
        // No-more-data turns load-more off even at the end of the page, until
        // end_pullup_resetNoMoreData turns it back on.
        call("end_pullup_endRefreshingWithNoMoreData", null);
        scrolled(300);
        assertFalse(refresh.isEnableLoadMore());
        call("end_pullup_resetNoMoreData", null);
        scrolled(300);
        assertTrue(refresh.isEnableLoadMore());
    }

    /** A finger drags the refresh layout by dy and lets go. */
    private static void pull(SmartRefreshLayout refresh, float dy) {
        float start = 1000;
        // MotionEvent.obtain takes (downTime, eventTime, action, x, y, metaState). All four events
        // share downTime 0, so they form one gesture running from 0 ms to 30 ms.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, start, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, start + dy, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 0, start + dy, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, start + dy, 0));
    }

    /** The web view reports that the page scrolled to t. */
    private void scrolled(int t) throws Exception {
        // onScrollChanged is protected on View, so it is called by reflection with setAccessible.
        // Calling it on the web view runs whatever override the app's web view class has.
        java.lang.reflect.Method onScrollChanged = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        onScrollChanged.setAccessible(true);
        // The arguments are (l, t, oldl, oldt); the old top is always 10 here.
        onScrollChanged.invoke(activity.webViewFragment.webView, 0, t, 0, 10);
    }
}
