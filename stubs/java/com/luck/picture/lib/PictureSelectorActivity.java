package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): an invisible
 * page that opens the system's camera (ACTION_IMAGE_CAPTURE into a file shared through
 * FileProvider) or picker (ACTION_GET_CONTENT, image/*), copies picked images into the app's
 * cache, optionally re-encodes big ones as JPEG, and returns the files as LocalMedia.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_FORMAT = "format";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_MIN_SIZE = "min_size";
    /**
     * FileProvider authority suffix; the manifest declares "<package>.picture.fileprovider".
     */
    static final String AUTHORITY_SUFFIX = ".picture.fileprovider";
    private static final int REQUEST_SYSTEM = 1;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = newFile(getIntent().getStringExtra(EXTRA_FORMAT));
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Only images are offered, whatever mimeType openGallery received, where the library's
            // own picker can also list video or audio.
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        }
        startActivityForResult(intent, REQUEST_SYSTEM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM || resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        try {
            if (cameraFile != null) {
                media.add(toMedia(cameraFile));
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        media.add(toMedia(copy(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    media.add(toMedia(copy(data.getData())));
                }
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, media));
        finish();
    }

    private File newFile(String suffix) {
        // Camera shots, copies and compressed files all go to the cache's picture folder; the
        // output and compress-save paths set on PictureSelectionModel are not used here, though
        // the library writes to them.
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + (suffix == null ? ".jpg" : suffix));
    }

    /**
     * A file:// choice is used in place; content is copied into the cache.
     */
    private File copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = newFile(".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private LocalMedia toMedia(File file) throws IOException {
        LocalMedia media = new LocalMedia(file.getAbsolutePath());
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_COMPRESS, false)
                && file.length() > intent.getIntExtra(EXTRA_MIN_SIZE, 100) * 1024L) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                File compressed = newFile(".jpg");
                OutputStream out = new FileOutputStream(compressed);
                try {
                    // The cropCompressQuality value sets the JPEG quality of this re-encode, done
                    // at full pixel size; in the library that value applies to cropped output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, intent.getIntExtra(EXTRA_QUALITY, 90), out);
                } finally {
                    out.close();
                }
                media.setCompressPath(compressed.getAbsolutePath());
            }
        }
        return media;
    }
}
