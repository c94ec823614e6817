package com.github.lzyzsd.jsbridge;

import android.util.Log;

/**
 * Stand-in for JsBridge's (com.github.lzyzsd:JsBridge, not served) default handler: it takes the
 * page's messages that name no handler ({@code send(data)} on the page) while no other default
 * handler is set. No native code listens to them: the message is logged and the page's callback
 * gets an empty answer, so it does not wait for ever.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        Log.d(BridgeWebView.TAG, "message without handler: " + data);
        if (function != null) {
            function.onCallBack("");
        }
    }
}
