package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's (com.github.lzyzsd:JsBridge, not served) handler type: native code
 * registered under a name on a {@link BridgeWebView}. It gets the data the page sent and a
 * function that hands its answer back to the page's callback.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
