package com.garledex.app.home;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.garledex.app.R;
import com.garledex.app.fragment.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeShot extends HomeTestBase {
    @Test
    public void shot() throws Exception {
        readyUser("13800005901");
        MainActivity main = startHome();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) { waitFor(() -> true); Thread.sleep(50); }
        write(main, "home");
        main.findViewById(R.id.radio_mine).performClick();
        end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) { waitFor(() -> true); Thread.sleep(50); }
        write(main, "mine");
        main.findViewById(R.id.radio_mission).performClick();
        end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) { waitFor(() -> true); Thread.sleep(50); }
        write(main, "mission");
    }

    private void write(MainActivity activity, String name) throws Exception {
        int width = 720, height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.save();
            canvas.translate((width - d.getMeasuredWidth()) / 2f, (height - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
            System.out.println("dialog " + dialog.getClass().getName());
        }
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/home-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
