/*
 * Loaded bitmaps are kept only in an unbounded map keyed by URI. xUtils instead keeps a
 * size-limited memory cache backed by a disk cache, so here nothing outlives the process and
 * memory is never trimmed.
 */
package com.jd.mrd.network_common.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;
import com.jd.mrd.network_common.xutils.bitmap.callback.BitmapLoadCallBack;
import com.jd.mrd.network_common.xutils.bitmap.callback.BitmapLoadFrom;
import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the repackaged xUtils 2 bitmap loader: fetches the image on a background thread,
 * decodes it no larger than the max size, keeps it in memory by URI and shows it through the
 * callback on the main thread.
 */
public class BitmapUtils {

    private final Context context;
    private final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<String, Bitmap>();
    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapSize maxSize;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    public void configDefaultBitmapMaxSize(BitmapSize size) {
        maxSize = size;
    }

    /**
     * A null callBack is not replaced here; xUtils falls back to DefaultBitmapLoadCallBack.
     */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.loadingDrawable = drawable(loadingImage);
        config.loadFailedDrawable = drawable(loadFailedImage);
        config.bitmapConfig = bitmapConfig;
        config.bitmapMaxSize = maxSize;
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        callBack.onLoadStarted(container, uri, config);
        HttpUtils.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, config);
                HttpUtils.main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            callBack.onLoadFailed(container, uri, config.loadFailedDrawable);
                        } else {
                            memoryCache.put(uri, bitmap);
                            callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
                        }
                    }
                });
            }
        });
    }

    private Drawable drawable(int resId) {
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    private Bitmap load(String uri, BitmapDisplayConfig config) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            InputStream in = connection.getInputStream();
            byte[] data;
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            if (config.bitmapMaxSize != null && config.bitmapMaxSize.getWidth() > 0 && config.bitmapMaxSize.getHeight() > 0) {
                while (options.outWidth / (options.inSampleSize * 2) >= config.bitmapMaxSize.getWidth()
                        || options.outHeight / (options.inSampleSize * 2) >= config.bitmapMaxSize.getHeight()) {
                    options.inSampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = config.bitmapConfig;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }
}
