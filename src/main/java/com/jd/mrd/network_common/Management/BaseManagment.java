/*
 * Routes network calls (JSON, form, bitmap, image view, upload and download) to a transport chosen
 * by the bean's type. Only type 101 maps to XutilsManagement; any other type goes straight to the
 * failure callback. Most entry points wrap the caller's callback in BaseRequestCallBack. That
 * wrapper adds the bean to the shared requestSet when the transport reports start, and removes it
 * on success, failure, error or cancel. The set blocks resubmitting a bean that is already in
 * flight, and it decides when the shared loading dialog may be dismissed; that dialog is shown on
 * entry for Activity contexts.
 */
package com.jd.mrd.network_common.Management;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONException;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpManagment;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.NetworkCommonHttpProxy;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 网络总管理层
 */

public class BaseManagment {
    private static String TAG = "BaseManagment";

	/**
	 * Holds beans between their start callback and their completion; membership depends on the
	 * beans' own equals and hashCode.
	 */
	private static Set<HttpRequestBean> requestSet = Collections.synchronizedSet(new HashSet<HttpRequestBean>());
	
	public static HashMap<String, String> responseHeader = new HashMap<String, String>();
	/**
	 * Handed to every XutilsManagement constructed in this class; set through
	 * setNetworkCommonHttpProxy.
	 */
	private static NetworkCommonHttpProxy mNetWorkProxy;

	/**
	 * Sends the request as JSON: it forces Content-Type to application/json in the bean's header
	 * map, then calls the transport's httpPerformRequestJson.
	 */
	public static <T> void perHttpJsonRequest(HttpRequestBean<T> requestBean, Context context) {
		// A bean already in requestSet is ignored, so a second submit before completion does
		// nothing and triggers no callback.
		if (requestSet.contains(requestBean)) {
			return;
		}
		// The loading dialog appears only for Activity contexts; other contexts proceed without
		// one.
		if (requestBean.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		IHttpManagment httpManagment = null;
		IHttpCallBack callBack = requestBean.getCallBack();
		// The wrapper keeps the caller's original callback and replaces the bean's callback field,
		// so the transport reports to the wrapper first.
		BaseRequestCallBack<T> callBack2 = new BaseRequestCallBack<T>(context, callBack,requestBean);
		requestBean.callBack = callBack2;
		int type = requestBean.getType();
		requestBean.getHeaderMap().put("Content-Type", "application/json");
		// Only 101 selects a transport; any other value leaves httpManagment null, and the failure
		// branch below runs.
		switch (type) {
		case 101:
			// 使用xutils进行网络请求
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
		if (httpManagment != null) {
			httpManagment.httpPerformRequestJson(requestBean);
		} else {
			requestBean.getCallBack().onFailureCallBack("type 这个参数错误", requestBean.getUrl());
		}
		
	}
	
	/**
	 * Follows the same flow as perHttpJsonRequest, but removes any Content-Type entry from the
	 * header map and calls httpPerformRequest instead.
	 */
	public static <T> void perHttpRequest(HttpRequestBean<T> requestBean, Context context) {
		// A duplicate submit here also writes the bean's tag to the info log.
		if (requestSet.contains(requestBean)) {
            Log.i(TAG, requestBean.getTag()+"======");
			return;
		}
		if (requestBean.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		IHttpManagment httpManagment = null;
		IHttpCallBack callBack = requestBean.getCallBack();
		BaseRequestCallBack<T> callBack2 = new BaseRequestCallBack<T>(context, callBack,requestBean);
		requestBean.callBack = callBack2;
		int type = requestBean.getType();
		requestBean.getHeaderMap().remove("Content-Type");
		switch (type) {
		case 101:
			// 使用xutils进行网络请求
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
        // Logging happens before the type check, so headers and body are logged even when the type
        // is rejected.
        if (requestBean.isShowLog()) {
            if (requestBean.getHeaderMap() != null) {
                Log.e(TAG, "Head====" + requestBean.getHeaderMap());
            }
            if (requestBean.getBodyMap() != null) {
                Log.e(TAG, "Body====" + requestBean.getBodyMap());
            }
        }
		if (httpManagment != null) {
			httpManagment.httpPerformRequest(requestBean);
		} else {
			requestBean.getCallBack().onFailureCallBack("type 这个参数错误", requestBean.getUrl());
		}
		
	}
	
	/**
	 * 取消全部请求
	 * 
	 */
	public static void cancelAllRequest() {
		if (requestSet == null) {
			return;
		}
		// Cancels through XutilsManagement's static cancelAll, regardless of which beans
		// requestSet currently holds.
		XutilsManagement.cancelAll();
	}
	
	/**
	 * 取消单个请求
	 * 
	 * @param callBack
	 */
	public static <T> void cancelRequest(HttpRequestBean<T> callBack) {
		// Acts only on a tracked bean whose showDialog flag is set; any other bean returns without
		// cancelling.
		if (!requestSet.contains(callBack)) {
			return;
		}
		if (!callBack.isShowDialog()) {
			return;
		}
		int type = callBack.getType();
		IHttpManagment httpManagment = null;
		switch (type) {
		case 101:
			// 使用xutils进行网络请求
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;

		}
		if (httpManagment != null) {
			httpManagment.httpCancelRequest(callBack);
		} else {
			callBack.getCallBack().onFailureCallBack("type 这个参数错误", callBack.getUrl());
		}
		
	}
	
	/**
	 * Loads into the bean's ImageView through httpPerformRequestImageView, keeping the caller's
	 * callback as supplied rather than wrapping it in BaseRequestCallBack.
	 */
	public static  <T> void loadImage(ImageRequestBean imageRequestBean,Context context){
		if (requestSet.contains(imageRequestBean)) {
			return;
		}
		if (imageRequestBean.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		int type = imageRequestBean.getType();
		IHttpManagment httpManagment = null;
		switch (type) {
		case 101:
			// 使用xutils进行网络请求
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
		if (httpManagment != null) {
			httpManagment.httpPerformRequestImageView(imageRequestBean);
		} else {
			imageRequestBean.getCallBack().onFailureCallBack("type 这个参数错误", imageRequestBean.getUrl());
		}
	}
	/**
	 * Fetches a Bitmap via httpPerformRequestBitmap; for type 101, a new ImageView built from the
	 * context is attached to the bean before dispatch.
	 */
	public static  <T> void perBitmapRequest(ImageRequestBean requestBean, Context context) {
		if (requestSet.contains(requestBean)) {
			return;
		}
		if (requestBean.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		IHttpManagment httpManagment = null;
		IHttpCallBack callBack = requestBean.getCallBack();
		BaseRequestCallBack<T> callBack2 = new BaseRequestCallBack<T>(context, callBack, requestBean);
		requestBean.callBack = callBack2;
		int type = requestBean.getType();
		switch (type) {
		case 101:
			// 使用xutils进行网络请求
			requestBean.setImageView(new ImageView(context));
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
		if (httpManagment != null) {
			httpManagment.httpPerformRequestBitmap(requestBean);
		} else {
			requestBean.getCallBack().onFailureCallBack("type 这个参数错误", requestBean.getUrl());
		}
	}
	
	/**
	 * Sits between the transport and the caller's callback. It tracks the bean in requestSet,
	 * hides the loading dialog once no remaining in-flight bean asks for one, and on success
	 * converts the raw response to the bean's target type before forwarding it.
	 */
	static class BaseRequestCallBack<T> implements IHttpUploadAndDownloadCallBack {
		
		private Context context;
		private IHttpCallBack callBack;
		private HttpRequestBean<T> requestBean;
		public BaseRequestCallBack(Context context,IHttpCallBack callBack,HttpRequestBean<T> requestBean) {
			this.context = context;
			this.callBack = callBack;
			this.requestBean = requestBean;
		}
		@Override
		public void onCancelCallBack(String message) {
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			boolean isShowdialog = false;
			// The dialog stays up while any other in-flight bean still wants it; it is dismissed
			// only when none does and the context is an Activity.
			for (HttpRequestBean requestBean2 : requestSet) {
				if (requestBean2.isShowDialog()) {
					isShowdialog = true;
					break;
				}
			}
			if (!isShowdialog && context instanceof Activity) {
				NetworkConstant.getDialog().dismissDialog((Activity) context);
			}
			if (callBack != null) {
				callBack.onCancelCallBack(message);
			}
			
		}
		@Override
		public void onError(NetworkError error, String errorMessage,String url) {
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			// Performs the same set and dialog cleanup as the cancel path before forwarding the
			// error.
			boolean isShowdialog = false;
			for (HttpRequestBean requestBean2 : requestSet) {
				if (requestBean2.isShowDialog()) {
					isShowdialog = true;
					break;
				}
			}
			if (!isShowdialog && context instanceof Activity) {
				NetworkConstant.getDialog().dismissDialog((Activity) context);
			}
			if (callBack != null) {
				callBack.onError(error,errorMessage,url);
			}
		}
		@Override
		public void onFailureCallBack(String message, String url) {
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			boolean isShowdialog = false;
			for (HttpRequestBean requestBean2 : requestSet) {
				if (requestBean2.isShowDialog()) {
					isShowdialog = true;
					break;
				}
			}
			if (!isShowdialog && context instanceof Activity) {
				NetworkConstant.getDialog().dismissDialog((Activity) context);
			}
			if (callBack != null) {
				callBack.onFailureCallBack(message, url);
			}
			
		}
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// Progress is forwarded only when the caller's callback also implements the
			// upload/download interface; plain callbacks receive none.
			if (callBack != null && callBack instanceof IHttpUploadAndDownloadCallBack) {
				((IHttpUploadAndDownloadCallBack) callBack).onLoading(total, current, isUploading);
			}
		}
		@Override
		public void onStartCallBack(String message) {
			// This is where beans enter requestSet, so the duplicate guard applies from the
			// transport's start report, not from the moment an entry point is called.
			requestSet.add(requestBean);
			if (callBack != null) {
				callBack.onStartCallBack(message);
			}
		}
		/**
		 * The result is forwarded only when both the callback and the result are non-null;
		 * otherwise the dialog is still handled, but the caller is never notified.
		 */
		@Override
		public <T> void onSuccessCallBack(T result, String url) {
            requestBean.isShowLog();
			if (requestSet.contains(requestBean)) {
				requestSet.remove(requestBean);
			}
			boolean isShowdialog = false;
			for (HttpRequestBean requestBean2 : requestSet) {
				if (requestBean2.isShowDialog()) {
					isShowdialog = true;
					break;
				}
			}
			if (!isShowdialog && context instanceof Activity) {
				NetworkConstant.getDialog().dismissDialog((Activity) context);
			}
			if (callBack != null && result != null) {
				// File downloads skip all parsing and forward the raw result unchanged.
				boolean isFileDown = requestBean.getResponseClazz() != null && requestBean.getResponseClazz().equals(File.class);
				if (isFileDown) {
					callBack.onSuccessCallBack(result, url);
				}else {
					T result2 = null;
					try {
						// Without a custom parser, the text is rewritten and then parsed with the
						// bean's TypeReference; with one, the custom parser gets the raw text.
						if (requestBean.getParseObject() == null) {
							String tempStr = result.toString();
							/*
							 * 答案里带有写成字符串的 JSON（引号后紧跟 {\" 或 [\"）时，
							 * 去掉转义用的反斜杠（后面不是小写字母时），
							 * 再去掉包在 JSON 对象和数组两侧的多余引号；
							 * 否则原样解析，字符串里的 \" 和 \\ 保留
							 */
							boolean nestedJson = tempStr.contains("\"{\\\"") || tempStr.contains("\"[\\\"");
							// Example: {"data":"{\"id\":1}"} contains "{\ so the backslashes
							// before quotes are removed, giving {"data":"{"id":1}"}; the brace
							// rules below then produce {"data":{"id":1}}.
							String rStr = nestedJson ? tempStr.replaceAll("\\\\(?=[^a-z])", "") : tempStr;

							if (rStr.contains("\"{")) {
								// These four rewrites run whether or not nestedJson was true. This
								// one collapses a run of quotes before { when the next character
								// is a quote, [ or {, turning :"{"id" into :{"id".
								rStr = rStr.replaceAll("\\\"+\\{(?=\\\"|\\[|\\{)", "{");
							}
							if (rStr.contains("}\"")) {
                                System.out.println("rStr1====" + "(?<=\\\"|\\]|\\}|[0-9])\\}\\\"+");
								// Drops the quotes after a } that follows a quote, ], } or digit,
								// so 1}" becomes 1}.
								rStr = rStr.replaceAll("(?<=\\\"|\\]|\\}|[0-9])\\}\\\"+", "}");
                                System.out.println("m2====" + rStr);
							}
							// Applies the same two rules to arrays, except that the closing rule
							// has no digit case, so 1]" is left as it is.
							if (rStr.contains("\"[")) {
								rStr = rStr.replaceAll("\\\"+\\[(?=\\\"|\\[|\\{)", "[");
							}
							if (rStr.contains("]\"")) {
								rStr = rStr.replaceAll("(?<=\\\"|\\]|\\})\\]\\\"+", "]");
							}
							// String and JSONObject results are parsed and a Bitmap passes through
							// unchanged; any other type is parsed only when no response class is
							// set, and otherwise stays null.
							if (result instanceof String || result instanceof JSONObject) {
								result2 = (T) MyJSONUtil.parseObject(rStr, requestBean.getTypeReference());
							}else if (result instanceof Bitmap) {
								result2 = result;
							}else{
								if (requestBean.getResponseClazz() == null) {
									result2 = (T) MyJSONUtil.parseObject(rStr, requestBean.getTypeReference());
								}
							}
							
							
						}else{
							// The custom parser receives result.toString() without the rewrites
							// above.
							result2 = (T) requestBean.getParseObject().parseObject(result.toString());
						}
					} catch (JSONException e) {
						// 解析失败时按空结果处理
					}
					result = result2;
					// A null or unparsable result reaches the caller as a failure.
					if (result != null) {
						try {
							// A JSONException thrown inside the caller's success handler is
							// printed; it is not turned into a failure callback.
							callBack.onSuccessCallBack(result, url);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else {
						// The reported URL is the bean's URL with its tag appended directly, with
						// no separator.
						callBack.onFailureCallBack("网络异常，请重新连接网络", requestBean.getUrl()+requestBean.getTag());
					}
				}
			}
		}

	}

    /**
     * Only this write is synchronized; every XutilsManagement created afterwards receives the new
     * proxy.
     */
    public static synchronized void setNetworkCommonHttpProxy(NetworkCommonHttpProxy proxy) {
        BaseManagment.mNetWorkProxy = proxy;
    }

    /**
	 * 上传文件
	 * 
	 * @param uploadFile
	 * @param context
	 */
	public static <T> void uploadFile(final UploadAndDownloadFile uploadFile, Context context) {
		if (requestSet.contains(uploadFile)) {
			return;
		}
		if (uploadFile.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		IHttpManagment httpManagment = null;
		IHttpUploadAndDownloadCallBack callBack = uploadFile.getUploadAndDownloadCallBack();
		// The file bean enters BaseRequestCallBack as an HttpRequestBean, so it shares requestSet
		// and the duplicate guard with ordinary requests.
		uploadFile.setCallBack(new BaseRequestCallBack<T>(context, callBack, uploadFile));
		switch (uploadFile.getType()) {
		case 101:
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
		// The chosen manager, possibly null, is stored on the bean so cancelUpLoadOrDownLoadFile
		// can later reach this same instance.
		uploadFile.setManagmentFile(httpManagment);
		if (httpManagment != null) {
			httpManagment.httpUploadFile(uploadFile);
		} else {
			uploadFile.getCallBack().onFailureCallBack("type 这个参数错误", uploadFile.getUrl());
		}

	}
	/**
	 * 下载文件
	 * 
	 * @param downLoadFile
	 * @param context
	 */
	public static <T> void downloadFile(UploadAndDownloadFile downLoadFile, Context context) {
		if (requestSet.contains(downLoadFile)) {
			return;
		}
		if (downLoadFile.isShowDialog() && context instanceof Activity) {
			NetworkConstant.getDialog().showDialog((Activity) context);
		}
		IHttpManagment httpManagment = null;
		IHttpUploadAndDownloadCallBack callBack = downLoadFile.getUploadAndDownloadCallBack();
		downLoadFile.setCallBack(new BaseRequestCallBack<T>(context, callBack, downLoadFile));
		switch (downLoadFile.getType()) {
		case 101:
			httpManagment = new XutilsManagement<T>(mNetWorkProxy);
			break;
		}
		// Stored for the same reason as in uploadFile: a later cancel must reach this manager.
		downLoadFile.setManagmentFile(httpManagment);
		if (httpManagment != null) {
			httpManagment.httpDownloadFile(downLoadFile);
		} else {
			downLoadFile.getCallBack().onFailureCallBack("type 这个参数错误", downLoadFile.getUrl());
		}
		
	}
	
	/**
	 * 取消上传或下载文件
	 * @param uploadFile
	 */
	public static void cancelUpLoadOrDownLoadFile(UploadAndDownloadFile uploadFile){
		if (!requestSet.contains(uploadFile)) {
			return;
		}
		// Cancels through the manager stored at upload or download time; only beans still in
		// requestSet reach this cast.
		XutilsManagement<?> managmentFile = (XutilsManagement<?>) uploadFile.getManagmentFile();
		managmentFile.cancelFile();
	}
	
	/**
	 * Returns true when any in-flight bean asked for the loading dialog, the same test the
	 * callbacks run before dismissing it.
	 */
	public static boolean isCancel() {
		if (requestSet == null) {
			return false;
		}
		for (HttpRequestBean request : requestSet) {
			if (request.isShowDialog()) {
				return true;
			}
		}
		return false;
	}

}
