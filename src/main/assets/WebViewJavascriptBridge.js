// 页面端JsBridge：页面加载完成后由BridgeWebView注入。
// 页面调用原生：WebViewJavascriptBridge.callHandler(name, data, function (responseData) {})
// 原生调用页面：WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {})
// 注入后在document上派发WebViewJavascriptBridgeReady事件。
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var MESSAGE_URL = 'wzbridge://message/';
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;

    function toText(data) {
        if (data === undefined || data === null) {
            return null;
        }
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    // 每条消息用一个隐藏iframe发出，由原生的shouldOverrideUrlLoading拦截
    function send(message) {
        var iframe = document.createElement('iframe');
        iframe.style.display = 'none';
        iframe.src = MESSAGE_URL + encodeURIComponent(JSON.stringify(message));
        document.documentElement.appendChild(iframe);
        setTimeout(function () {
            document.documentElement.removeChild(iframe);
        }, 0);
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: toText(data)};
        if (typeof data === 'function') {
            responseCallback = data;
            message.data = null;
        }
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        send(message);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function _handleMessageFromNative(message) {
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var handler = messageHandlers[message.handlerName];
        if (!handler) {
            return;
        }
        handler(message.data, function (responseData) {
            if (message.callbackId) {
                send({responseId: message.callbackId, responseData: toText(responseData)});
            }
        });
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: registerHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
