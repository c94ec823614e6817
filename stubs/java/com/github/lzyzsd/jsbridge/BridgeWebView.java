package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JsBridge's (com.github.lzyzsd:JsBridge, not served) web view: a WebView with a
 * message bridge between the page and native handlers.
 *
 * <p>Page to native: the page's {@code WebViewJavascriptBridge.callHandler(name, data, callback)}
 * queues {@code {handlerName, data, callbackId}} and navigates to {@code yy://__QUEUE_MESSAGE__/};
 * {@link BridgeWebViewClient} hands that URL to {@link #handleUrl}, which asks the page for its
 * queue ({@code javascript:WebViewJavascriptBridge._fetchQueue();}); the page answers by
 * navigating to {@code yy://return/_fetchQueue/<URL-encoded JSON array>}, and each message goes to
 * the handler registered under its name (no name: the default handler) through
 * {@link #handleMessage}, which native code may also call with one message or an array. The
 * handler's answer goes back as {@code {responseId: callbackId, responseData}} through
 * {@code loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(...)")}.
 *
 * <p>Native to page: {@link #callHandler} and {@link #send} send {@code {handlerName, data,
 * callbackId}} the same way; the page's answer comes back as a message with a responseId and
 * goes to the callback kept under that id. Messages sent before the first page has loaded wait
 * until it has. The page's side of the bridge is the script {@link #BRIDGE_SCRIPT}, put into each
 * page when it has loaded.
 */
public class BridgeWebView extends WebView {
    static final String TAG = "JsBridge";
    static final String SCHEME = "yy://";
    static final String QUEUE_HAS_MESSAGE = "yy://__QUEUE_MESSAGE__/";
    static final String FETCH_QUEUE = "yy://return/_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** The page's side: window.WebViewJavascriptBridge, announced by the WebViewJavascriptBridgeReady event. */
    static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var outbox=[],handlers={},callbacks={},nextId=1;"
            + "function navigate(url){var f=document.createElement('iframe');f.style.display='none';f.src=url;"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "function post(message){outbox.push(message);navigate('" + QUEUE_HAS_MESSAGE + "');}"
            + "function callHandler(name,data,callback){var message={data:data};if(name){message.handlerName=name;}"
            + "if(callback){var id='cb_'+(nextId++)+'_'+new Date().getTime();callbacks[id]=callback;message.callbackId=id;}"
            + "post(message);}"
            + "var bridge={defaultHandler:null,"
            + "init:function(handler){bridge.defaultHandler=handler;},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:callHandler,"
            + "send:function(data,callback){callHandler(null,data,callback);},"
            + "_fetchQueue:function(){var text=JSON.stringify(outbox);outbox=[];"
            + "navigate('" + FETCH_QUEUE + "'+encodeURIComponent(text));},"
            + "_handleMessageFromNative:function(json){var message=JSON.parse(json);"
            + "if(message.responseId){var callback=callbacks[message.responseId];delete callbacks[message.responseId];"
            + "if(callback){callback(message.responseData);}return;}"
            + "var respond=function(){};"
            + "if(message.callbackId){var callbackId=message.callbackId;"
            + "respond=function(data){post({responseId:callbackId,responseData:data});};}"
            + "var handler=message.handlerName?handlers[message.handlerName]:bridge.defaultHandler;"
            + "if(handler){handler(message.data,respond);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var event=document.createEvent('Events');event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge=bridge;document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Callbacks of native calls waiting for the page's answer, by callbackId. */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Native messages sent before the first page has loaded; null afterwards. */
    private List<Message> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The handler for the page's calls of this name; a later one replaces an earlier one. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** The handler for the page's messages that name no handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler of this name; its answer goes to the callback (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Message message = new Message();
        message.handlerName = handlerName;
        message.data = data;
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.uptimeMillis();
            responseCallbacks.put(callbackId, callBack);
            message.callbackId = callbackId;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatch(message);
        }
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    /**
     * Takes a bridge URL ({@code yy://...}) the page navigated to; false for any other URL, which
     * the web view then loads as usual.
     */
    public boolean handleUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        if (url.startsWith(FETCH_QUEUE)) {
            handleMessage(Uri.decode(url.substring(FETCH_QUEUE.length())));
        } else if (url.startsWith(QUEUE_HAS_MESSAGE)) {
            runJs(JS_FETCH_QUEUE);
        } else {
            Log.w(TAG, "unknown bridge url: " + url);
        }
        return true;
    }

    /**
     * Takes the page's messages: one message (a JSON object) or a queue of them (a JSON array).
     * A call goes to its handler, an answer to the native callback that waits for it.
     */
    public void handleMessage(final String json) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(json);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<Message> messages;
        try {
            messages = Message.parse(json);
        } catch (JSONException e) {
            Log.w(TAG, "unreadable bridge message: " + json, e);
            return;
        }
        for (Message message : messages) {
            deliver(message);
        }
    }

    private void deliver(Message message) {
        if (message.responseId != null) {
            CallBackFunction callback = responseCallbacks.remove(message.responseId);
            if (callback != null) {
                callback.onCallBack(message.responseData);
            }
            return;
        }
        BridgeHandler handler = message.handlerName == null ? defaultHandler : handlers.get(message.handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + message.handlerName);
            return;
        }
        handler.handler(message.data, answerTo(message.callbackId));
    }

    /** The function a handler answers through: the answer goes to the page under the call's id. */
    private CallBackFunction answerTo(final String callbackId) {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return; // the page asked for no answer
                }
                Message answer = new Message();
                answer.responseId = callbackId;
                answer.responseData = data;
                dispatch(answer);
            }
        };
    }

    /** A page has loaded: put the bridge script in it and send what waited for it. */
    void onPageLoaded() {
        runJs("javascript:" + BRIDGE_SCRIPT);
        if (startupMessages != null) {
            List<Message> waiting = startupMessages;
            startupMessages = null;
            for (Message message : waiting) {
                dispatch(message);
            }
        }
    }

    private void dispatch(Message message) {
        runJs(String.format(JS_HANDLE_MESSAGE, JSONObject.quote(message.toJson())));
    }

    /**
     * Runs a javascript: URL on the main thread. The web view percent-decodes such a URL before it
     * runs it, so a '%' of the text is sent as "%25".
     */
    private void runJs(String javascriptUrl) {
        final String url = javascriptUrl.replace("%", "%25");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(url);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(url);
                }
            });
        }
    }
}
