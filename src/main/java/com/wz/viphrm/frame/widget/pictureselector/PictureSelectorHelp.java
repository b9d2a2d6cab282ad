package com.wz.viphrm.frame.widget.pictureselector;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.base.view.BaseActivity;

import java.util.List;

/**
 * Static launchers for the PictureSelector image picker. Each opens the picker from the given
 * activity and returns at once. The chosen media arrive later in that activity's onActivityResult.
 */
public class PictureSelectorHelp {


	/**
	 * 初始化单张图片选择器
	 */
	public static void initSinglePictureSelectorNoCropCompress(BaseActivity activity,
															   boolean previewImage,
															   boolean isCamera,
															   List<LocalMedia> selectedImages) {
		// Every launcher here uses the same request code, PictureConfig.CHOOSE_REQUEST, so the
		// result handler cannot tell them apart by code. This one shows images only and requires
		// exactly one selection, with no crop and no compression. selectedImages is handed over as
		// the preselected media. Camera shots are saved as .png under "/hasorder".
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(1)// 最大图片选择数量
			.minSelectNum(1)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.SINGLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(false)// 是否裁剪
			.compress(false)// 是否压缩
			.isGif(false)// 是否显示gif图片
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.compressSavePath("/hasorder/compress")
			.forResult(PictureConfig.CHOOSE_REQUEST);

	}

	/**
	 * 初始化单张图片选择器
	 */
	public static void initSinglePictureSelectorNoCrop(BaseActivity activity,
													   boolean previewImage,
													   boolean isCamera,
													   List<LocalMedia> selectedImages,
													   boolean compress,
													   int cropCompressQuality,
													   int minimumCompressSize) {
		// Same as the previous launcher except that compression follows the arguments.
		// cropCompressQuality and minimumCompressSize are passed to the library unchecked.
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(1)// 最大图片选择数量
			.minSelectNum(1)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.SINGLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(false)// 是否裁剪
			.compress(compress)// 是否压缩
			.isGif(false)// 是否显示gif图片
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.compressSavePath("/hasorder/compress")
			.cropCompressQuality(cropCompressQuality)
			.minimumCompressSize(minimumCompressSize)
			.forResult(PictureConfig.CHOOSE_REQUEST);

	}

	/**
	 * 初始化单张图片选择器
	 */
	public static void initSinglePictureSelector(BaseActivity activity,
												 boolean previewImage,
												 boolean isCamera,
												 boolean enableCrop,
												 int aspectRatioX,
												 int aspectRatioY,
												 boolean freeStyleCropEnabled,
												 boolean circleDimmedLayer,
												 List<LocalMedia> selectedImages,
												 boolean compress,
												 int cropCompressQuality,
												 int minimumCompressSize) {
		// Adds cropping. The aspect ratio, free-style and circle settings are handed on exactly as
		// given, alongside enableCrop, with no check on the ratio values.
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(1)// 最大图片选择数量
			.minSelectNum(1)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.SINGLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(enableCrop)// 是否裁剪
			.compress(compress)// 是否压缩
			.withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例
			.isGif(false)// 是否显示gif图片
			.freeStyleCropEnabled(freeStyleCropEnabled)// 裁剪框是否可拖拽
			.circleDimmedLayer(circleDimmedLayer)// 是否圆形裁剪
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.compressSavePath("/hasorder/compress")
			.cropCompressQuality(cropCompressQuality)
			.minimumCompressSize(minimumCompressSize)
			.forResult(PictureConfig.CHOOSE_REQUEST);

	}

	/**
	 * 初始化多张图片选择器
	 */
	public static void initMorePictureSelectorNoCropCompress(BaseActivity activity,
															 int maxSelectNum,
															 int minSelectNum,
															 boolean previewImage,
															 boolean isCamera,
															 List<LocalMedia> selectedImages) {
		// Multiple selection. minSelectNum and maxSelectNum go to the library unchecked, so
		// callers must keep min no greater than max. Unlike the single-image launchers, this one
		// sets no compressSavePath.
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(maxSelectNum)// 最大图片选择数量
			.minSelectNum(minSelectNum)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(false)// 是否裁剪
			.compress(false)// 是否压缩
			.isGif(false)// 是否显示gif图片
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.forResult(PictureConfig.CHOOSE_REQUEST);


	}

	/**
	 * 初始化多张图片选择器
	 */
	public static void initMorePictureSelectorNoCrop(BaseActivity activity,
													 int maxSelectNum,
													 int minSelectNum,
													 boolean previewImage,
													 boolean isCamera,
													 List<LocalMedia> selectedImages,
													 boolean compress,
													 int cropCompressQuality,
													 int minimumCompressSize) {
		// Multiple selection with caller-controlled compression. No compressSavePath is set, so
		// compressed files go wherever the library puts them by default.
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(maxSelectNum)// 最大图片选择数量
			.minSelectNum(minSelectNum)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(false)// 是否裁剪
			.compress(compress)// 是否压缩
			.isGif(false)// 是否显示gif图片
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.cropCompressQuality(cropCompressQuality)
			.minimumCompressSize(minimumCompressSize)
			.forResult(PictureConfig.CHOOSE_REQUEST);


	}

	/**
	 * 初始化多张图片选择器
	 */
	public static void initMorePictureSelector(BaseActivity activity,
											   int maxSelectNum,
											   int minSelectNum,
											   boolean previewImage,
											   boolean isCamera,
											   boolean enableCrop,
											   int aspectRatioX,
											   int aspectRatioY,
											   boolean freeStyleCropEnabled,
											   boolean circleDimmedLayer,
											   List<LocalMedia> selectedImages,
											   boolean compress,
											   int cropCompressQuality,
											   int minimumCompressSize) {
		// The full multi-image variant, combining the caller's crop settings with the caller's
		// compression settings. As with the other multi-image launchers, no compressSavePath is
		// set.
		PictureSelector.create(activity)
			.openGallery(PictureMimeType.ofImage())
			.theme(R.style.picture_white_style)
			.maxSelectNum(maxSelectNum)// 最大图片选择数量
			.minSelectNum(minSelectNum)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
			.previewImage(previewImage)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(isCamera)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.isZoomAnim(true)// 图片列表点击 缩放效果 默认true
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(enableCrop)// 是否裁剪
			.compress(compress)// 是否压缩
			.withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例
			.isGif(false)// 是否显示gif图片
			.freeStyleCropEnabled(freeStyleCropEnabled)// 裁剪框是否可拖拽
			.circleDimmedLayer(circleDimmedLayer)//是否圆形裁剪
			.selectionMedia(selectedImages)// 是否传入已选图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.cropCompressQuality(cropCompressQuality)
			.minimumCompressSize(minimumCompressSize)
			.forResult(PictureConfig.CHOOSE_REQUEST);


	}

	/**
	 * 相机拍照设置参数
	 */
	public static void initCameraParam(BaseActivity baseActivity) {
		// Opens the camera directly rather than the gallery, with preview and .png output under
		// "/hasorder". Compression runs at quality 75 with a minimum size of 200.
		PictureSelector.create(baseActivity)
			.openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
			.previewImage(true)// 是否预览图片
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.compress(true)// 是否压缩
			.cropCompressQuality(75)
			.minimumCompressSize(200)
			.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * 相机拍照
	 */
	public static void initCameraSelector(BaseActivity baseActivity) {
		// Only compression is set, so format, save path and quality stay at the library defaults.
		PictureSelector.create(baseActivity)
			.openCamera(PictureMimeType.ofImage())
			.compress(true)// 是否压缩
			.forResult(PictureConfig.CHOOSE_REQUEST);

	}

	/**
	 * 初始化用户上传头像选择器
	 */
	public static void initUserPhotoSelector(BaseActivity baseActivity) {
		// No theme and no preselected media are set, so the library's default theme is used and
		// every launch starts with nothing chosen. Compression is on at the library's default
		// quality.
		PictureSelector.create(baseActivity)
			.openGallery(PictureMimeType.ofImage())
			.maxSelectNum(1)// 最大图片选择数量
			.minSelectNum(1)// 最小选择数量
			.imageSpanCount(4)// 每行显示个数
			.selectionMode(PictureConfig.SINGLE)// 单选 or 多选
			.previewImage(true)// 是否可预览图片
			.previewVideo(false)// 是否可预览视频
			.enablePreviewAudio(false) // 是否可播放音频
			.isCamera(false)// 是否显示拍照按钮
			.imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
			.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.setOutputCameraPath("/hasorder")// 自定义拍照保存路径
			.enableCrop(false)// 是否裁剪
			.compress(true)// 是否压缩
			.isGif(false)// 是否显示gif图片
			.previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
			.forResult(PictureConfig.CHOOSE_REQUEST);
	}

}
