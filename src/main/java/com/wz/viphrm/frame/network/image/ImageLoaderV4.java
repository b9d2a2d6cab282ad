/*
 * Implements the image client interface on top of Glide 4. Each display method picks a
 * RequestManager from a Context, Activity or Fragment, which ties the load to that owner's
 * lifecycle, then builds RequestOptions and loads a URL or a drawable resource id into an
 * ImageView, mostly through the private load. Listener variants wrap callbacks in
 * RequestListeners. The cache, pause/resume and clear methods forward straight to Glide. Apart
 * from the lazily created instance, the class holds no state, so calls do not affect one another.
 */
package com.wz.viphrm.frame.network.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.wz.viphrm.frame.network.image.listener.IGetBitmapListener;
import com.wz.viphrm.frame.network.image.listener.IGetDrawableListener;
import com.wz.viphrm.frame.network.image.listener.IImageLoaderListener;
import com.wz.viphrm.frame.network.image.listener.ImageSize;
import com.wz.viphrm.frame.network.image.okhttp.OnGlideImageViewListener;
import com.wz.viphrm.frame.network.image.okhttp.OnProgressListener;
import com.wz.viphrm.frame.network.image.tranform.BlurBitmapTranformation;

import java.io.File;

/**
 * Glide 4 图片加载。进度回调没有下载进度拦截器，只在加载完成（100）或失败时回调一次
 */
public class ImageLoaderV4 implements IImageLoaderClient {

    /**
     * Created by the first getInstance call and reused afterward; the object has no other fields.
     */
    private static ImageLoaderV4 mInstance;

    private ImageLoaderV4() {
    }

    public static ImageLoaderV4 getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderV4();
        }
        return mInstance;
    }

    /**
     * Glide.get builds Glide's singleton immediately, so its setup cost is paid in this call
     * rather than on the first image load.
     */
    @Override
    public void init(@NonNull Context context) {
        // Glide 首次使用时自行初始化
        Glide.get(context);
    }

    /**
     * 统一的加载入口
     */
    private void load(RequestManager manager, Object model, ImageView imageView, RequestOptions options) {
        // Options are applied before into, which starts the load and cancels any earlier load into
        // the same view.
        manager.load(model).apply(options).into(imageView);
    }

    private RequestOptions placeholder(int placeholderImageResId) {
        // One resource id serves as both the placeholder and the error image, so a failed load
        // leaves the placeholder showing.
        return new RequestOptions().placeholder(placeholderImageResId).error(placeholderImageResId);
    }

    /**
     * Adapts Glide's callbacks to IImageLoaderListener; a null listener is allowed and turns both
     * callbacks into no-ops.
     */
    private RequestListener<Drawable> listenerOf(final IImageLoaderListener listener, final ImageView imageView) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    // model is what was passed to load (here the URL), so String.valueOf gives the
                    // URL back; a null model gives "null".
                    listener.onLoadingFailed(String.valueOf(model), imageView, e);
                }
                // Returning false lets Glide go on to put the error drawable or the image into the
                // target; true would leave the view untouched.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadingComplete(String.valueOf(model), imageView);
                }
                return false;
            }
        };
    }

    /**
     * url is captured rather than read from model, so both listeners receive exactly the string
     * the caller passed. Either listener may be null.
     */
    private RequestListener<Drawable> progressListenerOf(final String url, final OnProgressListener onProgressListener,
                                                         final OnGlideImageViewListener onGlideImageViewListener) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(url, 0, 0, true, e);
                }
                if (onGlideImageViewListener != null) {
                    onGlideImageViewListener.onProgress(0, true, e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (onProgressListener != null) {
                    // Success reports 1 of 1 to the URL listener and 100 to the view listener.
                    // Failure reports 0 and 0 with the exception. No intermediate values are ever
                    // sent.
                    onProgressListener.onProgress(url, 1, 1, true, null);
                }
                if (onGlideImageViewListener != null) {
                    onGlideImageViewListener.onProgress(100, true, null);
                }
                return false;
            }
        };
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imgView) {
        // Empty options mean no placeholder, so the view is blank until the image arrives.
        load(Glide.with(context), url, imgView, new RequestOptions());
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        // The placeholder options show the given resource while loading and after a failure.
        load(Glide.with(context), url, imageView, placeholder(placeholderImageResId));
    }

    @Override
    public void displayImage(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView) {
        // Takes a drawable resource id instead of a URL but goes through the same load path.
        load(Glide.with(context), resId, imageView, new RequestOptions());
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, boolean centerCrop) {
        RequestOptions options = placeholder(placeholderImageResId);
        // When centerCrop is false, only the placeholder options apply; when it is true, center
        // cropping is added on top of them.
        load(Glide.with(context), url, imageView, centerCrop ? options.centerCrop() : options);
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, boolean centerCrop) {
        // Unlike the previous overload, neither branch sets a placeholder or an error image.
        load(Glide.with(context), url, imageView, centerCrop ? RequestOptions.centerCropTransform() : new RequestOptions());
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, IImageLoaderListener listener) {
        // Adds only a listener: there is no placeholder, and the listener hears of either success
        // or failure for this URL.
        Glide.with(context).load(url).listener(listenerOf(listener, imageView)).into(imageView);
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, IImageLoaderListener listener) {
        // Same as the previous overload, with the placeholder options applied before the listener.
        Glide.with(context).load(url).apply(placeholder(placeholderImageResId)).listener(listenerOf(listener, imageView)).into(imageView);
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation) {
        // The transformation runs on the decoded image; the placeholder and error images are shown
        // untransformed.
        load(Glide.with(context), url, imageView, placeholder(placeholderImageResId).transform(bitmapTransformation));
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {
        // The Fragment overloads mirror the Context ones; Glide.with(fragment) pauses, resumes and
        // clears these loads along with the fragment's lifecycle.
        load(Glide.with(fragment), url, imageView, new RequestOptions());
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        load(Glide.with(fragment), url, imageView, placeholder(placeholderImageResId));
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, boolean centerCrop) {
        RequestOptions options = placeholder(placeholderImageResId);
        load(Glide.with(fragment), url, imageView, centerCrop ? options.centerCrop() : options);
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, IImageLoaderListener listener) {
        // Listener variant for a fragment, with no placeholder.
        Glide.with(fragment).load(url).listener(listenerOf(listener, imageView)).into(imageView);
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, IImageLoaderListener listener) {
        Glide.with(fragment).load(url).apply(placeholder(placeholderImageResId)).listener(listenerOf(listener, imageView)).into(imageView);
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation) {
        load(Glide.with(fragment), url, imageView, placeholder(placeholderImageResId).transform(bitmapTransformation));
    }

    @Override
    public void displayCircleImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        // circleCrop crops the loaded image to a circle; the placeholder itself is not cropped.
        load(Glide.with(context), url, imageView, placeholder(placeholderImageResId).circleCrop());
    }

    @Override
    public void displayRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int corner_radio) {
        // RoundedCorners takes its radius in pixels. bitmapTransform builds options that hold only
        // this transformation, with no placeholder.
        load(Glide.with(context), url, imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    @Override
    public void displayRoundImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int radius, int corner_radio) {
        load(Glide.with(fragment), url, imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    /**
     * When isNetToDisk is true, both source and transformed results are cached on disk; when
     * false, disk caching is skipped. For example, (true, false) bypasses both caches, so every
     * call fetches again.
     */
    private RequestOptions skipMemoryCache(boolean skipMemoryCache, boolean isNetToDisk) {
        return new RequestOptions().skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(isNetToDisk ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
    }

    @Override
    public void disPlayImageSkipMemoryCache(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk) {
        // Glide.with(activity) throws if the activity is already destroyed, so call this only
        // while the page is alive.
        load(Glide.with(activity), url, imageView, skipMemoryCache(skipMemoryCache, isNetToDisk));
    }

    @Override
    public void disPlayImageSkipMemoryCache(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk) {
        // When the Context is not an Activity, Glide follows the application lifecycle, and no
        // page pauses or clears the load.
        load(Glide.with(context), url, imageView, skipMemoryCache(skipMemoryCache, isNetToDisk));
    }

    @Override
    public void disPlayImageSkipMemoryCache(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk) {
        load(Glide.with(fragment), url, imageView, skipMemoryCache(skipMemoryCache, isNetToDisk));
    }

    @Override
    public void displayImageByDiskCacheStrategy(@NonNull Context context, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView) {
        // The caller's strategy is used as given; for example, DiskCacheStrategy.NONE never writes
        // to disk.
        load(Glide.with(context), url, imageView, RequestOptions.diskCacheStrategyOf(diskCacheStrategy));
    }

    @Override
    public void displayImageByDiskCacheStrategy(@NonNull Activity activity, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView) {
        load(Glide.with(activity), url, imageView, RequestOptions.diskCacheStrategyOf(diskCacheStrategy));
    }

    @Override
    public void displayImageByDiskCacheStrategy(@NonNull Fragment fragment, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView) {
        load(Glide.with(fragment), url, imageView, RequestOptions.diskCacheStrategyOf(diskCacheStrategy));
    }

    /**
     * The raw TransitionOptions lets one helper accept any transition, which is why the unchecked
     * warning is suppressed; a transition meant for Drawable loads fits these requests.
     */
    @SuppressWarnings("unchecked")
    private void loadByTransition(RequestManager manager, String url, TransitionOptions transition, ImageView imageView) {
        manager.load(url).transition(transition).into(imageView);
    }

    @Override
    public void displayImageByTransition(@NonNull Context context, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView) {
        loadByTransition(Glide.with(context), url, transition, imageView);
    }

    @Override
    public void displayImageByTransition(@NonNull Activity activity, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView) {
        loadByTransition(Glide.with(activity), url, transition, imageView);
    }

    @Override
    public void displayImageByTransition(@NonNull Fragment fragment, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView) {
        loadByTransition(Glide.with(fragment), url, transition, imageView);
    }

    @Override
    public void displayCircleImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        load(Glide.with(fragment), url, imageView, placeholder(placeholderImageResId).circleCrop());
    }

    @Override
    public void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        load(Glide.with(context), resId, imageView, placeholder(placeholderImageResId));
    }

    @Override
    public void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView) {
        load(Glide.with(context), resId, imageView, new RequestOptions());
    }

    @Override
    public void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation) {
        load(Glide.with(context), resId, imageView, placeholder(placeholderImageResId).transform(bitmapTransformation));
    }

    @Override
    public void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull BitmapTransformation bitmapTransformation) {
        // bitmapTransform builds options that hold only this transformation, with no placeholder
        // or error image.
        load(Glide.with(context), resId, imageView, RequestOptions.bitmapTransform(bitmapTransformation));
    }

    /**
     * Generic form of placeholder plus transformation; the raw Transformation type is what needs
     * the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private RequestOptions transform(Transformation transformation, int placeholderImageResId) {
        return placeholder(placeholderImageResId).transform(transformation);
    }

    @Override
    public void displayImageInResourceTransform(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId) {
        load(Glide.with(context), resId, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImageThumbnail(@NonNull Activity activity, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView) {
        loadThumbnail(Glide.with(activity), originUrl, thumbnailUrl, placeholderImageResId, imageView);
    }

    @Override
    public void displayImageThumbnail(@NonNull Activity activity, @NonNull String originUrl, float sizeMultiplier, @NonNull ImageView imageView) {
        // sizeMultiplier must be between 0 and 1. Glide first shows this same URL at that fraction
        // of the target size, so 0.1 of 1000 pixels gives 100, and then shows the full image.
        Glide.with(activity).load(originUrl).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayImageThumbnail(@NonNull Fragment fragment, @NonNull String originUrl, float sizeMultiplier, @NonNull ImageView imageView) {
        Glide.with(fragment).load(originUrl).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayImageThumbnail(@NonNull Fragment fragment, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView) {
        loadThumbnail(Glide.with(fragment), originUrl, thumbnailUrl, placeholderImageResId, imageView);
    }

    private void loadThumbnail(RequestManager manager, String originUrl, String thumbnailUrl, int placeholderImageResId, ImageView imageView) {
        // The thumbnail is a separate load of thumbnailUrl with no placeholder of its own. It
        // shows until originUrl finishes and is discarded if it arrives later.
        manager.load(originUrl).apply(placeholder(placeholderImageResId)).thumbnail(manager.load(thumbnailUrl)).into(imageView);
    }

    @Override
    public void displayBlurImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int sampling) {
        // Blur is the only transformation here, and no placeholder is set.
        load(Glide.with(context), url, imageView, RequestOptions.bitmapTransform(new BlurBitmapTranformation(radius)));
    }

    @Override
    public void displayBlurImage(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, int radius) {
        load(Glide.with(context), resId, imageView, RequestOptions.bitmapTransform(new BlurBitmapTranformation(radius)));
    }

    @Override
    public void displayImageInResourceTransform(@NonNull Activity activity, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId) {
        load(Glide.with(activity), resId, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation) {
        load(Glide.with(fragment), resId, imageView, placeholder(placeholderImageResId).transform(bitmapTransformation));
    }

    @Override
    public void displayImageInResourceTransform(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId) {
        load(Glide.with(fragment), resId, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull BitmapTransformation bitmapTransformation) {
        load(Glide.with(fragment), resId, imageView, RequestOptions.bitmapTransform(bitmapTransformation));
    }

    @Override
    public void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId) {
        load(Glide.with(fragment), resId, imageView, placeholder(placeholderImageResId));
    }

    @Override
    public void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView) {
        load(Glide.with(fragment), resId, imageView, new RequestOptions());
    }

    @Override
    public void displayImageThumbnail(@NonNull Context context, @NonNull String url, float sizeMultiplier, @NonNull ImageView imageView) {
        // Context variant; the same 0-to-1 rule applies to sizeMultiplier.
        Glide.with(context).load(url).thumbnail(sizeMultiplier).into(imageView);
    }

    @Override
    public void displayImageThumbnail(@NonNull Context context, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView) {
        loadThumbnail(Glide.with(context), originUrl, thumbnailUrl, placeholderImageResId, imageView);
    }

    @Override
    public void displayImageByNet(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation) {
        // A URL load with a placeholder and any Transformation, built through transform.
        load(Glide.with(fragment), url, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImageByNet(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation) {
        load(Glide.with(context), url, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImageByNet(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation) {
        load(Glide.with(activity), url, imageView, transform(transformation, placeholderImageResId));
    }

    @Override
    public void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, ImageSize imageSize) {
        // override decodes at exactly this width and height regardless of the view's size;
        // imageSize must not be null, because its getters are called directly.
        load(Glide.with(context), url, imageView, placeholder(placeholderImageResId).override(imageSize.getWidth(), imageSize.getHeight()));
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, ImageSize imageSize) {
        load(Glide.with(fragment), url, imageView, placeholder(placeholderImageResId).override(imageSize.getWidth(), imageSize.getHeight()));
    }

    private void loadErrorReload(RequestManager manager, String url, String backUrl, ImageView imageView) {
        // If url fails, the backUrl request runs into the same view. backUrl gets no options of
        // its own.
        manager.load(url).error(manager.load(backUrl)).into(imageView);
    }

    @Override
    public void disPlayImageErrorReload(@NonNull Context context, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView) {
        loadErrorReload(Glide.with(context), url, backUrl, imageView);
    }

    @Override
    public void disPlayImageErrorReload(@NonNull Fragment fragment, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView) {
        loadErrorReload(Glide.with(fragment), url, backUrl, imageView);
    }

    @Override
    public void disPlayImageErrorReload(@NonNull Activity activity, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView) {
        loadErrorReload(Glide.with(activity), url, backUrl, imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Never touches the network: if url is in neither cache, the load fails and the view shows
        // no image.
        load(Glide.with(context), url, imageView, new RequestOptions().onlyRetrieveFromCache(true));
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {
        load(Glide.with(fragment), url, imageView, new RequestOptions().onlyRetrieveFromCache(true));
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView) {
        load(Glide.with(activity), url, imageView, new RequestOptions().onlyRetrieveFromCache(true));
    }

    private void loadProgress(RequestManager manager, String url, ImageView imageView, int timeout, int size,
                              OnProgressListener onProgressListener, OnGlideImageViewListener onGlideImageViewListener) {
        // timeout is in milliseconds and applies to the network fetch.
        RequestOptions options = RequestOptions.timeoutOf(timeout);
        // A size above 0 decodes to a size×size square, so 200 gives 200×200; a size of 0 or less
        // leaves Glide's view-based sizing in place.
        if (size > 0) {
            options = options.override(size);
        }
        // The progress listener is attached last and reports the url string passed to this method.
        manager.load(url).apply(options).listener(progressListenerOf(url, onProgressListener, onGlideImageViewListener)).into(imageView);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(@NonNull Context activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener) {
        loadProgress(Glide.with(activity), url, imageView, timeout, size, listener, null);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener) {
        loadProgress(Glide.with(activity), url, imageView, timeout, size, listener, null);
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener) {
        loadProgress(Glide.with(fragment), url, imageView, timeout, size, listener, null);
    }

    @Override
    public void disPlayImageProgress(@NonNull Context activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener) {
        // Only the view listener is passed; the URL-listener slot gets null, which
        // progressListenerOf tolerates.
        loadProgress(Glide.with(activity), url, imageView, timeout, size, null, listener);
    }

    @Override
    public void disPlayImageProgress(@NonNull Fragment activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener) {
        loadProgress(Glide.with(activity), url, imageView, timeout, size, null, listener);
    }

    @Override
    public void disPlayImageProgress(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener) {
        loadProgress(Glide.with(activity), url, imageView, timeout, size, null, listener);
    }

    @Override
    public void getBitmapFromCache(@NonNull Context context, String url, final IGetBitmapListener iGetBitmapListener) {
        // SimpleTarget's default size is Glide's original size, so the full bitmap is decoded. The
        // listener hears only of success, and nothing is called on failure.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (iGetBitmapListener != null) {
                    iGetBitmapListener.onBitmap(resource);
                }
            }
        });
    }

    /**
     * 同步读取，须在子线程调用；缓存中没有或出错时返回 null
     */
    @Override
    public Bitmap getBitmapFromCache(Context context, String url) {
        try {
            // submit().get() blocks the calling thread until Glide finishes. Because of
            // onlyRetrieveFromCache, a URL that is not in the cache fails, and the catch turns
            // that failure into null.
            return Glide.with(context).asBitmap().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public File getCacheDir(Context context) {
        // Returns Glide's default disk cache directory for images, located under the app's cache
        // directory.
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void displayBlurImage(Context context, String url, int radius, final IGetDrawableListener iGetDrawableListener) {
        // Uses the same blur as displayBlurImage but hands the Drawable to the listener instead of
        // a view; a null listener simply discards it.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurBitmapTranformation(radius)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (iGetDrawableListener != null) {
                            iGetDrawableListener.onDrawable(resource);
                        }
                    }
                });
    }

    @Override
    public void glideResumeRequests(@NonNull Context context) {
        // Resumes loads that were paused through the same owner's RequestManager.
        Glide.with(context).resumeRequests();
    }

    @Override
    public void glideResumeRequests(@NonNull Activity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void glideResumeRequests(@NonNull Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void glidePauseRequests(@NonNull Context context) {
        // Holds in-flight and new loads for this owner until glideResumeRequests is called; images
        // already shown stay on screen.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void glidePauseRequests(@NonNull Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void glidePauseRequests(@NonNull Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void clear(@NonNull Context context, @NonNull ImageView imageView) {
        // Cancels any load into the view and releases its resource, so a reused view does not
        // later receive a stale image.
        Glide.with(context).clear(imageView);
    }

    @Override
    public void clear(@NonNull Fragment fragment, @NonNull ImageView imageView) {
        Glide.with(fragment).clear(imageView);
    }

    @Override
    public void clear(@NonNull Activity activity, @NonNull ImageView imageView) {
        Glide.with(activity).clear(imageView);
    }

    /**
     * 须在主线程调用
     */
    @Override
    public void clearMemoryCache(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 磁盘缓存在子线程中清除
     */
    @Override
    public void clearDiskCache(@NonNull final Context context) {
        // Glide throws if clearDiskCache runs on the main thread, so it runs on a new thread, and
        // this method returns before the clearing ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    @Override
    public void destroy(@NonNull Context context) {
        // Clears only the memory cache, so the main-thread rule of clearMemoryCache applies here
        // too.
        clearMemoryCache(context);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Stops Glide from decoding into hardware bitmaps, which cannot have their pixels read or
        // be drawn on a software Canvas.
        load(Glide.with(context), url, imageView, new RequestOptions().disallowHardwareConfig());
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {
        load(Glide.with(fragment), url, imageView, new RequestOptions().disallowHardwareConfig());
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView) {
        load(Glide.with(activity), url, imageView, new RequestOptions().disallowHardwareConfig());
    }

    @Override
    public void displayBlurImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int radius, @DrawableRes int placeholderImageResId) {
        // Placeholder plus blur; the blur applies only to the loaded image, not to the
        // placeholder.
        load(Glide.with(fragment), url, imageView, placeholder(placeholderImageResId).transform(new BlurBitmapTranformation(radius)));
    }
}
