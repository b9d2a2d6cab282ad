/*
 * Runs a scan loop on the main looper: ZXing decodes each requested preview frame on one
 * background thread, a miss asks for another frame, and a hit goes to onScanResult with no bitmap
 * and a fixed scale of 1.0, after which no frame is requested until R.id.restart_preview arrives.
 */
package com.jd.mrd.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jd.mrd.scan.camera.CameraManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the JD scan library's capture handler: asks the camera for a frame, decodes it on a
 * background thread with ZXing, asks again until a code is found, then hands the code to
 * CaptureActivity.onScanResult and waits. R.id.restart_preview starts looking again.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int FRAME = 1;
    private static final int DECODED = 2;
    private static final int NOT_FOUND = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this, FRAME);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview || message.what == NOT_FOUND) {
            cameraManager.requestPreviewFrame(this, FRAME);
        } else if (message.what == FRAME) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == DECODED) {
            activity.onScanResult((Result) message.obj, null, 1.0f);
        }
    }

    private void decode(final byte[] data, final int width, final int height) {
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                            width, height, false);
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    reader.reset();
                }
                if (result != null) {
                    obtainMessage(DECODED, result).sendToTarget();
                } else {
                    sendEmptyMessage(NOT_FOUND);
                }
            }
        });
    }

    void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decoder.shutdownNow();
        removeCallbacksAndMessages(null);
    }
}
