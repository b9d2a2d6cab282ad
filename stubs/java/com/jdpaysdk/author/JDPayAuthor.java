package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the JD Pay SDK entry: opens the stand-in pay page for result. That page pays
 * nothing and always answers cancelled, through the caller's onActivityResult (result code 1024,
 * String extra "jdpay_Result" holding the result JSON).
 */
public class JDPayAuthor {

    public JDPayAuthor() {
    }

    public void author(Activity activity, String orderId, String merchant, String appId, String signData) {
        Intent intent = new Intent(activity, JDPayStandInActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("merchant", merchant);
        intent.putExtra("appId", appId);
        intent.putExtra("signData", signData);
        activity.startActivityForResult(intent, JDPayStandInActivity.RESULT_CODE);
    }
}
