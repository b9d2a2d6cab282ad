package com.wz.viphrm.frame.network.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.wz.viphrm.frame.network.image.listener.IGetBitmapListener;
import com.wz.viphrm.frame.network.image.listener.IGetDrawableListener;
import com.wz.viphrm.frame.network.image.listener.IImageLoaderListener;
import com.wz.viphrm.frame.network.image.listener.ImageSize;
import com.wz.viphrm.frame.network.image.okhttp.OnGlideImageViewListener;
import com.wz.viphrm.frame.network.image.okhttp.OnProgressListener;

import java.io.File;

/**
 * <p>功能描述：对应Client接口<br>
 */
public interface IImageLoaderClient {
    /**
     * Image loading contract. Most display, clear, pause and resume operations are declared once
     * for each owner type: Context, Activity and support Fragment.
     */
    void init(@NonNull Context context);

    /**
     * @description: 显示网络图片
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imgView);

    /**
     * @param placeholderImageResId:站位图Id
     * @description: 显示网络图片设置站位图
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @description: 显示资源图片
     */
    void displayImage(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView);

    /**
     * @param centerCrop:          是否需要对图片进行centerCrop(),二选一
     * @param placeholderImageResId：占位图id
     * @description: 显示网络图片 是否需要对图片进行centerCrop()
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, boolean centerCrop);

    /**
     * @param centerCrop:是否需要对图片进行centerCrop(),二选一
     * @description: 显示网络图片 是否需要对图片进行centerCrop()
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, boolean centerCrop);

    /**
     * @param listener:加载监听
     * @description: 显示网络图片 监听加载结果
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, IImageLoaderListener listener);

    /**
     * @param placeholderImageResId:占位图id
     * @param listener:加载监听
     * @description: 显示网络图片 设置占位图并监听加载结果
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, IImageLoaderListener listener);

    /**
     * @param placeholderImageResId:占位图id
     * @param bitmapTransformation:图片变换
     * @description: 显示网络图片 设置占位图并进行变换
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * @description: 显示网络图片
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView);

    /**
     * @param placeholderImageResId:占位图id
     * @description: 显示网络图片设置站位图
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @param placeholderImageResId:占位图id
     * @param centerCrop:是否需要对图片进行centerCrop()
     * @description: 显示网络图片 是否需要对图片进行centerCrop()
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, boolean centerCrop);

    /**
     * @param listener:加载监听
     * @description: 显示网络图片 监听加载结果
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, IImageLoaderListener listener);

    /**
     * @param placeholderImageResId:占位图id
     * @param listener:加载监听
     * @description: 显示网络图片 设置占位图并监听加载结果
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, IImageLoaderListener listener);

    /**
     * @param placeholderImageResId:占位图id
     * @param bitmapTransformation:图片变换
     * @description: 显示网络图片 设置占位图并进行变换
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * @param placeholderImageResId：占位图id
     * @description: 显示圆形图片
     */
    void displayCircleImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @param radius:       圆角半径
     * @param corner_radio: 自定义显示圆角图片（不同的4个圆角可以分别设置圆角半径），
     * @description: 显示自定义方形圆角图片
     */
    void displayRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int corner_radio);

    /**
     * @param radius:       圆角半径
     * @param corner_radio: 自定义显示圆角图片（不同的4个圆角可以分别设置圆角半径），
     * @description: 显示自定义方形圆角图片
     */
    void displayRoundImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int radius, int corner_radio);

    /**
     * @description: 显示裁剪后的图片 禁止复用内存中的图片
     */
    void disPlayImageSkipMemoryCache(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk);

    /**
     * @param skipMemoryCache:是否禁用Memory缓存（内存中的图片）
     * @param isNetToDisk：      是否禁用Disk磁盘缓存，禁用后不会将图片保存到本地，如果需要显示图片在调用一次接口，则数据从网络获取
     * @description: 设置完全跳过缓存 显示图片 忽略缓存读取数据
     */
    void disPlayImageSkipMemoryCache(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk);

    /**
     * @description: 设置完全跳过缓存 显示图片 忽略缓存读取数据
     */
    void disPlayImageSkipMemoryCache(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, boolean skipMemoryCache, boolean isNetToDisk);

    /**
     * @param diskCacheStrategy:缓存策略表
     * @description: 显示图片 按照给予的缓存策略 缓存图片
     */
    void displayImageByDiskCacheStrategy(@NonNull Context context, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView);

    /**
     * @param diskCacheStrategy:缓存策略表
     * @description: 显示图片 按照给予的缓存策略 缓存图片
     */
    void displayImageByDiskCacheStrategy(@NonNull Activity activity, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView);

    /**
     * @param diskCacheStrategy:缓存策略表
     * @description: 显示图片 按照给予的缓存策略 缓存图片
     */
    void displayImageByDiskCacheStrategy(@NonNull Fragment fragment, @NonNull String url, @NonNull DiskCacheStrategy diskCacheStrategy, @NonNull ImageView imageView);


    /**
     * @param transition：渐变过度显示
     * @description: 显示动画图片
     */
    void displayImageByTransition(@NonNull Context context, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView);

    /**
     * @param transition：渐变过度显示
     * @description: 显示动画图片
     */
    void displayImageByTransition(@NonNull Activity activity, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView);

    /**
     * @param transition：渐变过度显示
     * @description: 显示动画图片
     */
    void displayImageByTransition(@NonNull Fragment fragment, @NonNull String url, @NonNull TransitionOptions transition, @NonNull ImageView imageView);

    /**
     * @param placeholderImageResId：占位图id
     * @description: 显示圆形图片
     */
    void displayCircleImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView);

    /**
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageInResource(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     *
     * @param context               上下文
     * @param resId                 资源id
     * @param imageView             显示的控件
     * @param transformation        渲染内容
     * @param placeholderImageResId 占位图解析id
     */

    void displayImageInResourceTransform(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId);


    /**
     * @description: 显示缩略图
     */
    void displayImageThumbnail(@NonNull Activity activity, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView);

    /**
     * @param sizeMultiplier:缩略大小
     * @description: 显示缩略图
     */
    void displayImageThumbnail(@NonNull Activity activity, @NonNull String originUrl, float sizeMultiplier, @NonNull ImageView imageView);

    /**
     * @param sizeMultiplier:缩略大小
     * @description: 快速显示图片的缩略图
     */
    void displayImageThumbnail(@NonNull Fragment fragment, @NonNull String originUrl, float sizeMultiplier, @NonNull ImageView imageView);

    /**
     * @param placeholderImageResId:占位图id
     * @description: 快速显示图片的缩略图 设置站位图
     */
    void displayImageThumbnail(@NonNull Fragment fragment, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView);


    /**
     * @description: 显示网络模糊图片
     */
    void displayBlurImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int sampling);
    /**
     * @description: 显示网络模糊图片
     */
    void displayBlurImage(@NonNull Context context, @DrawableRes int resId, @NonNull ImageView imageView, int radius);


    /**
     * 显示资源图片 按照需求对图片进行切换
     *
     * @param activity              activity
     * @param resId                 资源id
     * @param imageView             需要显示图片的控件
     * @param transformation        变换操作
     * @param placeholderImageResId 占位图id
     */
    void displayImageInResourceTransform(@NonNull Activity activity, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId);

    /**
     * @param bitmapTransformation:
     * @param placeholderImageResId
     * @param imageView
     * @description: 显示自定义图片 自定义需要自行添加添加
     */
    void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * @param transformation:
     * @param placeholderImageResId
     * @param imageView:
     * @description: 显示自定义图片 自定义需要自行添加添加
     */

    void displayImageInResourceTransform(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull Transformation transformation, @DrawableRes int placeholderImageResId);

    /**
     * @description: 显示自定义图片 自定义需要自行添加添加
     */
    void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @NonNull BitmapTransformation bitmapTransformation);

    /**
     * @description: 显示资源图片
     */
    void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId);

    /**
     * @description: 显示资源图片
     */
    void displayImageInResource(@NonNull Fragment fragment, @DrawableRes int resId, @NonNull ImageView imageView);

    /**
     * 快速显示图片的缩略图
     *
     * @param context         上下文
     * @param url             图片地址
     * @param sizeMultiplier: 缩略显示图片大小
     * @param imageView       控件
     */
    void displayImageThumbnail(@NonNull Context context, @NonNull String url, float sizeMultiplier, @NonNull ImageView imageView);

    /**
     * 快速显示图片的缩略图
     *
     * @param context          上下文
     * @param originUrl        图片地址
     * @param thumbnailUrl:    缩略图图片地址
     * @param placeholderImageResId: 占位图
     * @param imageView        控件
     */
    void displayImageThumbnail(@NonNull Context context, @NonNull String originUrl, @NonNull String thumbnailUrl, @DrawableRes int placeholderImageResId, @NonNull ImageView imageView);

    /**
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageByNet(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation);

    /**
     * @param placeholderImageResId:占位图片加载id
     * @param transformation:渲染状态
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageByNet(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation);

    /**
     * @param placeholderImageResId:占位图片加载id
     * @param transformation:渲染状态
     * @description: 显示网络图片 安卓5.x以上有效，照片背景透明 -->可以设置图片的灰度和渐变级别，效果有点像渐变效果
     */
    void displayImageByNet(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, @NonNull Transformation transformation);

    /**
     * 显示网络图片（并指定尺寸), 指定加载图片的宽高
     *
     * @param context
     * @param url
     * @param imageView
     * @param placeholderImageResId  站位图
     * @param imageSize：包括宽度
     */
    void displayImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, ImageSize imageSize);

    /**
     * 显示网络图片（并指定尺寸), 指定加载图片的宽高
     *
     * @param fragment
     * @param url
     * @param imageView
     * @param placeholderImageResId  站位图
     * @param imageSize：包括宽度
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, @DrawableRes int placeholderImageResId, ImageSize imageSize);

    /**
     * 错误类型则重新加载
     *
     * @param context
     * @param url
     * @param backUrl
     * @param imageView
     */
    void disPlayImageErrorReload(@NonNull Context context, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView);

    /**
     * 错误类型则重新加载
     *
     * @param fragment
     * @param url
     * @param backUrl
     * @param imageView
     */
    void disPlayImageErrorReload(@NonNull Fragment fragment, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView);

    /**
     * 错误类型则重新加载
     *
     * @param activity
     * @param url
     * @param backUrl
     * @param imageView
     */
    void disPlayImageErrorReload(@NonNull Activity activity, @NonNull String url, @NonNull String backUrl, @NonNull ImageView imageView);

    /**
     * 判断是否已经有缓存。如果没有，就什么都不做，加入缓存后在Glide Target中获取图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    void disPlayImageOnlyRetrieveFromCache(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 判断是否已经有缓存。如果没有，就什么都不做，加入缓存后在Glide Target中获取图片
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    void disPlayImageOnlyRetrieveFromCache(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 判断是否已经有缓存。如果没有，就什么都不做，加入缓存后在Glide Target中获取图片
     *
     * @param activity
     * @param url
     * @param imageView
     */
    void disPlayImageOnlyRetrieveFromCache(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView);

    /**
     * @param activity  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  透传加载进度监听接口
     */
    void disPlayImageProgressByOnProgressListener(@NonNull Context activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener);

    /**
     * @param activity  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  透传加载进度监听接口
     */
    void disPlayImageProgressByOnProgressListener(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener);

    /**
     * @param fragment  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  透传加载进度监听接口
     */
    void disPlayImageProgressByOnProgressListener(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, OnProgressListener listener);

    /**
     * @param activity  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  加载进度监听接口
     */
    void disPlayImageProgress(@NonNull Context activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener);

    /**
     * @param activity  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  加载进度监听接口
     */
    void disPlayImageProgress(@NonNull Fragment activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener);

    /**
     * @param activity  上下文管理器
     * @param url       图片地址
     * @param imageView 显示的控件
     * @param timeout   过期时间
     * @param listener  加载进度监听接口
     */
    void disPlayImageProgress(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView, int timeout, int size, @NonNull OnGlideImageViewListener listener);

    /**
     * 从本地或网络获取到的原始大图对象
     *
     * @param context
     * @param url
     * @param iGetBitmapListener
     */
    void getBitmapFromCache(@NonNull Context context, String url, IGetBitmapListener iGetBitmapListener);

    /**
     * 从本地或网络获取到的原始大图对象
     * @param context
     * @param url
     */
    public Bitmap getBitmapFromCache(Context context, String url);

    /**
     * 获取图片缓存目录
     *
     * @param context
     */
    File getCacheDir(Context context);


    /**
     * 对指定图片进行模糊处理，通过监听返回结果
     *
     * @param context
     * @param url
     * @param radius
     * @param iGetDrawableListener
     */
    void displayBlurImage(Context context, String url, int radius, IGetDrawableListener iGetDrawableListener);

    /**
     * 重新开始自动加载
     *
     * @param context
     */
    void glideResumeRequests(@NonNull Context context);

    /**
     * @description: 恢复所有请求
     */
    void glideResumeRequests(@NonNull Activity activity);

    /**
     * @description: 恢复所有请求
     */
    void glideResumeRequests(@NonNull Fragment fragment);

    /**
     * @description: 暂停所有请求
     */
    void glidePauseRequests(@NonNull Context context);

    /**
     * @description: 暂停所有请求
     */
    void glidePauseRequests(@NonNull Activity activity);

    /**
     * @description: 暂停所有请求
     */
    void glidePauseRequests(@NonNull Fragment fragment);
    /**
     * @description: 清除ImageView的原有显示
     */
    void clear(@NonNull Context context, @NonNull ImageView imageView);

    /**
     * @description: 清除ImageView的原有显示
     */
    void clear(@NonNull Fragment fragment, @NonNull ImageView imageView);

    /**
     * @description: 清除ImageView的原有显示
     */
    void clear(@NonNull Activity activity, @NonNull ImageView imageView);

    /**
     * @description: 清楚内存缓存
     */
    void clearMemoryCache(@NonNull Context context);

    /**
     * @description: 清楚硬盘缓存
     */
    void clearDiskCache(@NonNull Context context);

    /**
     * @description: 摧毁 清除内存缓存的事件
     */
    void destroy(@NonNull Context context);


    /**
     * @description: 显示图片 不使用硬件位图配置
     */
    void disPlayImagedisallowHardwareConfig(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * @description: 显示图片 不使用硬件位图配置
     */
    void disPlayImagedisallowHardwareConfig(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView);

    /**
     * @description: 显示图片 不使用硬件位图配置
     */
    void disPlayImagedisallowHardwareConfig(@NonNull Activity activity, @NonNull String url, @NonNull ImageView imageView);

    /**
     * @description: 显示网络模糊图片
     */
    void displayBlurImage(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView, int radius, int placeholderImageResId);

}
