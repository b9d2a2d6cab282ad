/*
 * Shows scanned text that is not a link. getContentViewResId sets a dark status bar text, a white
 * bar and the header. initViews puts the SCAN_STRING extra into the text view.
 */
package com.garledex.app.home.scan;

import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.constant.AppConstant;
import com.wz.viphrm.router.IRouter;

/**
 * 二维码扫码结果页：显示扫到的非链接文字（scan_string）
 */
@IRouter("main/scan_result")
public class ShowScanResultActivity extends AppBaseActivity {
    private TextView mResultText;

    @Override
    public int getContentViewResId() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("扫描结果");
        return R.layout.activity_scan_result;
    }

    @Override
    public void initViews() {
        mResultText = findViewById(R.id.tv_scan_result);
        // A missing extra passes null, which TextView shows as empty text.
        mResultText.setText(getIntent().getStringExtra(AppConstant.IntentKey.SCAN_STRING));
    }

    @Override
    public void setActions() {

    }

    @Override
    public void recovery() {

    }
}
