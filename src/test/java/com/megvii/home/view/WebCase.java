package com.megvii.home.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** The park user of HomeTabCase, of an authenticated company, and the park's pages (WebPageTest, WebBridgeTest, WebPayTest, ParkMapTabTest). */
public abstract class WebCase extends HomeTabCase {

    @Before
    public void companyUser() {
        // the device's shared storage is there (the app keeps photos and recordings on it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.accounts.addCompany(PHONE, "c1", "园区一号公司");
    }

    /** Signs in and taps the home tile of a page; the page's screen. */
    CommonWebActivity openTile(String name) {
        return (CommonWebActivity) host.start(opened(tile(signIn(), name)));
    }

    /** The page calls a handler of the bridge, as its script's callHandler(handler, data) reaches it. */
    void call(BridgeWebView page, String handler, String data) throws JSONException {
        page.handleMessage(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1").toString());
        host.idle();
    }

    /** The page navigates to a link: the web view asks the screen's client whether it takes it. */
    static boolean navigate(CommonWebActivity web, String url) {
        return shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, url);
    }

    /** The text the app handed to a function of the page in its last script (evaluated or loaded). */
    static String answer(BridgeWebView page, String function) {
        String script = shadowOf(page).getLastEvaluatedJavascript();
        if (script == null || !script.startsWith(function + "(")) {
            script = shadowOf(page).getLastLoadedUrl().replaceFirst("^javascript:", "");
        }
        if (!script.startsWith(function + "(")) {
            return null;
        }
        try {
            return (String) new JSONTokener(script.substring(function.length() + 1, script.length() - 1)).nextValue();
        } catch (JSONException e) {
            throw new AssertionError(script, e);
        }
    }
}
