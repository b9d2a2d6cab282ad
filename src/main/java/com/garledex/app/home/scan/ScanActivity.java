package com.garledex.app.home.scan;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.wz.viphrm.router.IRouter;

/**
 * 二维码扫码页：由IntentIntegrator.setCaptureActivity启动，扫码结果按zxing的约定
 * （SCAN_RESULT等）返回给发起页的onActivityResult
 */
@IRouter("main/scan")
public class ScanActivity extends CaptureActivity {
}
