package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the JD Pay SDK's pay page: there is no billing service behind it, so the order
 * stays unpaid and the page at once hands back a cancelled result and closes.
 */
public class JDPayStandInActivity extends Activity {

    static final int RESULT_CODE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\",\"errorCode\":\"\",\"extraMsg\":\""
                + getIntent().getStringExtra("orderId") + "\"}");
        setResult(RESULT_CODE, data);
        finish();
    }
}
