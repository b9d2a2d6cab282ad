/*
 * Launches whatever activity the manifest marks as the launcher, running under Robolectric against
 * a local StubServer. It lets the first server replies settle, then paints the window and any
 * dialog still showing into one bitmap written to target/start.png. The server URL property is set
 * before the activity is built, so anything the app reads at startup already points at the
 * loopback server. Drawing goes through draw, which measures and lays out a view before painting
 * it. A showing dialog is painted over a dimmed copy of the window. The server is stopped in
 * finally, even when launching or rendering throws.
 */
package com.garledex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.garledex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does, against the stand-in server on loopback, and writes what the
 * screen shows to target/start.png. Not part of the default test run (the name does not end in
 * Test); run it with: mvn -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The property is set after start so it carries the server's real base URL, and before the
        // activity is built.
        System.setProperty("server.url", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Resolved through the package manager as a home screen would do it. If the manifest
            // declares no launcher this returns null, and the next line throws a
            // NullPointerException.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // let the first answers of the server arrive
            long end = System.currentTimeMillis() + 1500;
            // Runs for about 1.5 seconds of wall time, about 30 passes. Each pass runs every task
            // queued on the main looper, then sleeps 50 ms so network threads can post their
            // replies.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            View decor = activity.getWindow().getDecorView();
            // These come from the @Config qualifiers. At xhdpi's 2x density, 360dp by 640dp gives
            // a bitmap of 720 by 1280 pixels.
            int width = app.getResources().getDisplayMetrics().widthPixels;
            int height = app.getResources().getDisplayMetrics().heightPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Both specs are EXACTLY, so the decor fills the whole bitmap whatever its content
            // wants.
            draw(decor, canvas, width, View.MeasureSpec.EXACTLY, height, View.MeasureSpec.EXACTLY);
            // Robolectric keeps the last dialog created even after it is dismissed, which is why
            // isShowing is checked as well.
            Dialog dialog = ShadowDialog.getLatestDialog();
            String shown = activity.getClass().getName();
            if (dialog != null && dialog.isShowing()) {
                // An alpha of 0x99 (153 of 255, about 60% black) darkens the window under the
                // dialog.
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                View dialogView = dialog.getWindow().getDecorView();
                // The width is forced to the screen width. The height is AT_MOST the screen
                // height, so the dialog keeps its own height.
                dialogView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
                canvas.save();
                // Centres the dialog vertically. For example, a 400 px dialog on a 1280 px screen
                // is shifted down by 440 px. The restore below undoes this shift.
                canvas.translate(0, (height - dialogView.getMeasuredHeight()) / 2f);
                dialogView.draw(canvas);
                canvas.restore();
                shown += " with " + dialog.getClass().getName();
            }
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showing: " + shown);
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Measures with the given size and mode, lays out at the origin at the measured size, then
     * draws. A view that has not been measured and laid out would draw at zero size.
     */
    private static void draw(View view, Canvas canvas, int width, int widthMode, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, widthMode), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
    }
}
