/*
 * Keeps one process-wide stack of Activities behind a single shared instance. Screens register
 * with addActivity and leave with removeActivity, and finishAllActivities finishes everything
 * still on the stack, newest first.
 */
package com.jd.android.open.devlivery.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    // 退出栈中所有Activity
    public void finishAllActivities() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // A null entry ends the loop, so any Activities beneath it stay on the stack
            // unfinished.
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    // push activity
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.push(activity);
    }
}
