package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TalkingData (com.tendcloud.tenddata.TCAgent): nothing is sent. Page visits are
 * timed from onPageStart to onPageEnd and, when LOG_ON, written to the log.
 */
public class TCAgent {

    public static boolean LOG_ON = true;

    private static final String TAG = "TCAgent";
    private static final Map<String, Long> sPageStart = new HashMap<>();

    public static void init(Context context) {
        if (LOG_ON) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        sPageStart.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = sPageStart.remove(pageName);
        if (LOG_ON && start != null) {
            Log.d(TAG, pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
