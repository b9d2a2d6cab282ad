/*
 * Shows a single image, given by a URL in the fragment arguments, in a PhotoView with a progress
 * bar. newInstance stores the URL under "url", onCreate reads it back, initViews finds the views
 * and shows the progress bar, and onActivityCreated starts the load through ImageLoaderV4. The bar
 * stays visible until the loader reports either completion or failure.
 */
package com.garledex.app.mission.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garledex.app.R;
import com.garledex.app.home.view.HomeView;
import com.luck.picture.lib.photoview.PhotoView;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.network.image.listener.IImageLoaderListener;

/**
 * Job: 实现一个Fragment，由图片地址来初始化这个Fragment，并显示这个图片。
 */

public class ImageDetailFragment extends HomeView {

    private String mImageUrl;
    private PhotoView mImageView;
    private ProgressBar progressBar;

    /**
     * The URL goes into the arguments Bundle rather than a field, so onCreate can read it back
     * under the same "url" key.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    public ImageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mImageUrl stays null, and that null is passed on to displayImage.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires initViews to have already assigned mImageView and progressBar, because both the
        // load target and the listener callbacks dereference them.
        ImageLoaderV4.getInstance().displayImage(
                mContext, mImageUrl, mImageView, new IImageLoaderListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, ImageView view, Exception failReason) {
                        // Failure and success both only hide the progress bar; a failed load shows
                        // no error.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView view) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    @Override
    public void recovery() {

    }

    @Override
    public void initViews() {
        mImageView = (PhotoView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        // Shown here and hidden by either loader callback.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setActions() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_image_detail;
    }

}
