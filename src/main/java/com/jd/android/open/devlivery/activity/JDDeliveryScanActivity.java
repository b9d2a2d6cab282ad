/*
 * Scans a batch QR code with the camera, or lets the user type the batch code by hand. Either way
 * the code goes to requestBatchOrder. A successful lookup opens JDDeliveryConfirmPackageActivity
 * for request code 100. When that screen returns RESULT_OK, this screen also returns RESULT_OK and
 * finishes. On failure a toast appears; for camera scans only, the preview restarts after two
 * seconds. Two buttons toggle between scan mode (viewfinder shown) and input mode (text field and
 * confirm button shown).
 */
package com.jd.android.open.devlivery.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.bean.JDBatchOrderDTO;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.ui.JDEditDelText;
import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.android.open.devlivery.utils.ActivityStack;
import com.jd.android.open.devlivery.utils.DensityUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.CaptureActivityHandler;
import com.jd.mrd.scan.R;
import com.jd.mrd.scan.result.QrCodeParser;
import com.jd.mrd.scan.camera.CameraManager;

/**
 * 二维码扫描界面
 */
public class JDDeliveryScanActivity extends CaptureActivity {
	/** 闪光灯是否打开 */
	private boolean lightOn = false;
	/** 返回按钮 */
	private ImageView backIv;
	/** 打开闪光灯按钮 */
	private ImageView openLightIv;
	/** 手动输入输入框 */
	private JDEditDelText inputEt;
	/** 扫描界面按钮 */
	private Button scanBtn;
	/** 输入界面按钮 */
	private Button inputBtn;
	/** 确认提交按钮 */
	private Button confirmBtn;
	/** 相机管理对象 */
	private CameraManager cameraManager;

	/**
	 * 获取批次订单详细信息
	 * 
	 * @param batchCode 批次号
	 * @param refresh 是否重新刷新
	 */
	private void requestBatchOrder(final String batchCode, final boolean refresh) {
		// An empty code sends no request and only shows the input hint.
		if (!TextUtils.isEmpty(batchCode)) {
			// 获取配送员的批次包裹
			DeliveryRequests.getBatchOrderByBatchCode(batchCode, this, new IHttpCallBack() {
				@Override
				public void onStartCallBack(String url) {

				}

				@Override
				@SuppressWarnings("unchecked")
				public <T> void onSuccessCallBack(T response, String url) {
					JDResponseBean<JDBatchOrderDTO> responseBean = (JDResponseBean<JDBatchOrderDTO>) response;

					JDBatchOrderDTO batchOrder = responseBean.getData();
					Intent intent = new Intent(JDDeliveryScanActivity.this, JDDeliveryConfirmPackageActivity.class);
					intent.putExtra("JDBatchOrderDTO", batchOrder);
					// Request code 100 is the one onActivityResult checks.
					startActivityForResult(intent, 100);
				}

				@Override
				public void onFailureCallBack(String responseString, String url) {
					ToastUtils.showToastText(JDDeliveryScanActivity.this, responseString, Toast.LENGTH_LONG);

					// Only camera scans pass refresh as true. Manual entries never restart the
					// preview, and the 2000 ms delay gives the toast time to be read first.
					if (refresh && getHandler() != null) {
						// 刷新扫描
						((CaptureActivityHandler) getHandler()).sendEmptyMessageDelayed(R.id.restart_preview, 2000);
					}
					// Selecting all the text lets the user type over the rejected code at once.
					inputEt.selectAll();
				}

				@Override
				public void onError(NetworkError error, String responseString, String url) {
					ToastUtils.showToastText(JDDeliveryScanActivity.this, responseString, Toast.LENGTH_LONG);
					inputEt.selectAll();

					if (refresh && getHandler() != null) {
						// 刷新扫描
						((CaptureActivityHandler) getHandler()).sendEmptyMessageDelayed(R.id.restart_preview, 2000);
					}

				}

				@Override
				public void onCancelCallBack(String url) {
				}
			});
		} else {
			// The hint string uses the app's R, because the imported R belongs to the scan
			// library.
			ToastUtils.showToastText(this, getString(com.jd.android.open.devlivery.R.string.jddelivery_scan_input_hint), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {
		// These view ids are fully qualified with the app's R, because the imported R is the scan
		// library's, used for restart_preview.
		backIv = (ImageView) findViewById(com.jd.android.open.devlivery.R.id.activity_scan_back_iv);
		openLightIv = (ImageView) findViewById(com.jd.android.open.devlivery.R.id.activity_scan_openLight_iv);
		inputEt = (JDEditDelText) findViewById(com.jd.android.open.devlivery.R.id.input_packageNum);
		scanBtn = (Button) findViewById(com.jd.android.open.devlivery.R.id.goto_scan);
		inputBtn = (Button) findViewById(com.jd.android.open.devlivery.R.id.goto_input);
		confirmBtn = (Button) findViewById(com.jd.android.open.devlivery.R.id.goto_confirm);

		// The screen starts in scan mode: only the input-mode button is visible.
		inputEt.setVisibility(View.GONE);
		inputBtn.setVisibility(View.VISIBLE);
		scanBtn.setVisibility(View.GONE);
		confirmBtn.setVisibility(View.GONE);
	}

	public void initScanner() {

	}

	/**
	 * 初始化监听
	 */
	public void setClickListeners() {
		if (backIv != null) {
			backIv.setOnClickListener(new View.OnClickListener() {
				/**
				 * 返回点击事件
				 */
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		if (openLightIv != null) {
			openLightIv.setOnClickListener(new View.OnClickListener() {
				/**
				 * 打开闪光灯
				 */
				@Override
				public void onClick(View v) {
					// Each tap flips the stored state and passes it to the torch, so the two stay
					// in step.
					lightOn = !lightOn;
					getCameraManager().setTorch(lightOn);
				}
			});
		}

		scanBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning to scan mode hides the text field and confirm button and shows the
				// viewfinder again.
				inputEt.setVisibility(View.GONE);
				confirmBtn.setVisibility(View.GONE);
				inputBtn.setVisibility(View.VISIBLE);
				scanBtn.setVisibility(View.GONE);
				getViewfinderView().setVisibility(View.VISIBLE);
			}
		});

		// 输入界面按钮点击事件
		inputBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input mode focuses the text field and hides the viewfinder overlay.
				inputEt.setVisibility(View.VISIBLE);
				inputEt.requestFocus();
				getViewfinderView().setVisibility(View.GONE);
				scanBtn.setVisibility(View.VISIBLE);
				inputBtn.setVisibility(View.GONE);
				confirmBtn.setVisibility(View.VISIBLE);
			}
		});

		// 手动确认提交
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestBatchOrder(inputEt.getText().toString(), false);
			}
		});

		inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Pressing the keyboard's Done action submits the same way as the confirm button.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					requestBatchOrder(inputEt.getText().toString(), false);
				}

				// Returning false leaves the event unconsumed, so the editor still runs its
				// default handling.
				return false;
			}
		});
	}

	/**
	 * 扫描成功后震动并查询批次信息
	 */
	@Override
	public void onScanResult(Result rawResult, Bitmap barcode, float scaleFactor) {
		// The phone vibrates for 180 ms to signal a decoded code.
		Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(180);

		// The decoded display text is used as the batch code as it is.
		String batchCode = QrCodeParser.parse(this, rawResult).getDisplayContents().toString();
		// Passing true lets a failed lookup restart the preview so scanning can continue.
		requestBatchOrder(batchCode, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 界面跳转回来后关闭此界面
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// The OK result is passed up to whatever started this screen.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before super.onCreate and setContentView set the
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(com.jd.android.open.devlivery.R.layout.jddelivery_activity_scan);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
		initScanner();
		setClickListeners();
		// The activity is registered in ActivityStack here and removed again in onDestroy.
		ActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

	/**
	 * 配置扫描属性
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// These settings are applied again on every resume. The scan frame is 200 dp, converted to
		// pixels for the current screen.
		cameraManager = getCameraManager();
		if (cameraManager != null) {
			// 绿线是否滚动
			cameraManager.scrollLine = true;
			// 灰度值
			cameraManager.grayValue = 0.4f;
			// 比例
			cameraManager.frameScale = 1.0f;
			// 设置识别框的宽度和高度
			cameraManager.frameSize = DensityUtils.dip2px(this, 200);
		}
		// 扫描框提示文字置为空白
		getViewfinderView().setScanRectTextValue(" ");
	}
}
