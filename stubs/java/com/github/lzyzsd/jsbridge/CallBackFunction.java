package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's (com.github.lzyzsd:JsBridge, not served) callback type: receives one
 * answer, either a handler's answer for the page or the page's answer to a native call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
