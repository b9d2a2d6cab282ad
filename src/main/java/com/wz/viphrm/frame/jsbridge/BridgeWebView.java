/*
 * Keeps two maps, page-callable handlers by name and pending native callbacks by generated id,
 * plus a queue for calls made before the bridge is ready. Every outgoing message passes through
 * dispatchMessage, which formats it into a JavaScript call and runs it on the main thread.
 * Incoming URLs arrive from BridgeWebViewClient at handlerMessage. Page start and finish toggle
 * readiness, and finishing injects the asset script and then drains the queue.
 */
package com.wz.viphrm.frame.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:带JsBridge的X5 WebView <br>
 * 页面 -> 原生：页面端桥脚本把消息 {handlerName,data,callbackId} 编码后以 {@link #BRIDGE_MESSAGE} 开头的URL发出，
 * 由{@link BridgeWebViewClient}拦截后交给{@link #registerHandler}注册的方法，结果以 {responseId,responseData} 回传页面<br>
 * 原生 -> 页面：{@link #callHandler}把消息以JavaScript交给页面端桥脚本，页面的应答同样经URL回来<br>
 * 页面加载完成前的原生调用先排队，注入桥脚本后再发送<br>
 */
public class BridgeWebView extends WebView {

    public static final String BRIDGE_SCHEME = "wzbridge://";
    public static final String BRIDGE_MESSAGE = BRIDGE_SCHEME + "message/";
    //页面端桥脚本（assets）
    public static final String BRIDGE_JS = "WebViewJavascriptBridge.js";
    public static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    public ProgressBar mProgressBar;

    /**
     * Handlers keyed by name; registering the same name again replaces the earlier handler.
     */
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page reply, keyed by callbackId; each one is removed when its
     * reply arrives.
     */
    private Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    //页面桥脚本注入前的原生调用
    private List<JSONObject> startupMessages = new ArrayList<>();
    private boolean isBridgeReady;
    /**
     * Counter used in callback ids. It is incremented before use, so the first id carries 1.
     */
    private long uniqueId = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnScrollChangeListener mOnScrollChangeListener;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 进度条：宽度铺满、高2dp，加在WebView顶部
     */
    public void setProgressBar() {
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // 2dp converted to pixels and truncated: density 3 gives 6 and density 1.5 gives 3.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        mProgressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.web_progerss_bar_states));
        addView(mProgressBar);
    }

    /**
     * 注册页面可调用的方法
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            // A null handler is ignored, which leaves any earlier registration for that name in
            // place.
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面注册的方法
     *
     * @param handlerName 页面方法名
     * @param data        数据，可为null
     * @param function    页面的应答
     */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        JSONObject message = new JSONObject();
        try {
            // A null handlerName makes put throw, and the catch below then drops the call without
            // notice.
            message.put("handlerName", handlerName);
            // org.json removes the key when the value is null, so for null data the page receives
            // no data field at all.
            message.put("data", data);
            if (function != null) {
                // For example, the third callback gets JAVA_CB_3_ followed by the current
                // milliseconds; the counter alone keeps ids distinct within this view.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, function);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        if (isBridgeReady) {
            dispatchMessage(message);
        } else {
            // Held until onBridgePageFinished sends it, in call order.
            startupMessages.add(message);
        }
    }

    /**
     * 处理页面经URL发来的消息：应答原生调用，或调用注册的方法
     */
    void handlerMessage(String url) {
        final JSONObject message;
        try {
            message = new JSONObject(Uri.decode(url.substring(BRIDGE_MESSAGE.length())));
        } catch (Exception e) {
            return;
        }
        String responseId = getText(message, "responseId");
        // A reply to an earlier callHandler, so it never reaches a registered handler.
        if (responseId != null) {
            // remove makes each callback fire at most once; an unknown or repeated responseId is
            // ignored.
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(getText(message, "responseData"));
            }
            return;
        }
        BridgeHandler handler = messageHandlers.get(getText(message, "handlerName"));
        // An unregistered or missing handlerName is dropped, and the page gets no reply.
        if (handler == null) {
            return;
        }
        final String callbackId = getText(message, "callbackId");
        handler.handler(getText(message, "data"), new CallBackFunction() {
            private boolean isAnswered;

            @Override
            public void onCallBack(String data) {
                if (callbackId == null || isAnswered) {//页面不需要应答，或已应答过（每次调用只应答一次）
                    return;
                }
                isAnswered = true;
                JSONObject response = new JSONObject();
                try {
                    // The page's callbackId goes back as responseId so that the page can match the
                    // reply to its call.
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                dispatchMessage(response);
            }
        });
    }

    void onBridgePageStarted() {
        // Calls made while a new page loads are queued rather than sent to a page that has no
        // bridge script yet.
        isBridgeReady = false;
    }

    /**
     * 页面加载完成：注入桥脚本，发送排队中的调用
     */
    void onBridgePageFinished() {
        String script = loadBridgeScript();
        if (script != null) {
            // The script is evaluated first so that the queued messages below reach a page that
            // already has the bridge object.
            evaluateJavascript(script, null);
        }
        isBridgeReady = true;
        List<JSONObject> messages = startupMessages;
        // The queue is swapped for a fresh list before sending, so each queued message is sent
        // once even if another page finishes loading later.
        startupMessages = new ArrayList<>();
        for (JSONObject message : messages) {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // The JSON text is a valid JavaScript object literal, giving for example
        // WebViewJavascriptBridge._handleMessageFromNative({"responseId":"7","responseData":"ok"});
        final String javascript = String.format(JS_HANDLE_MESSAGE_FROM_NATIVE, message.toString());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(javascript, null);
        } else {//网络等回调在子线程，切回主线程
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(javascript, null);
                }
            });
        }
    }

    private String loadBridgeScript() {
        try {
            // Reads the asset in 1024-byte chunks and decodes it as UTF-8; an IOException yields
            // null, and then no script is injected.
            InputStream in = getContext().getAssets().open(BRIDGE_JS);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static String getText(JSONObject message, String name) {
        // isNull covers both a missing key and a JSON null; any other value comes back as text, so
        // {"responseId":5} gives "5".
        return message.isNull(name) ? null : message.optString(name);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // Content height is in CSS pixels, and multiplying by the scale gives view pixels that can
        // be compared with the scroll offset.
        float contentHeight = getContentHeight() * getScale();
        // Top is tested first, so a page too short to scroll reports top rather than end.
        if (t == 0) {//滑到顶部
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (contentHeight - (getHeight() + t) < 1) {//滑到底部
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 页面滑动位置：底部、顶部、中间
     */
    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
