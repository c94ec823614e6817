/*
 * Abstract activity that hosts a JS-bridge web view and routes calls between the page and native
 * code. initView configures the view and installs its clients, then calls onWebViewInited, where a
 * subclass loads a page and registers bridge method names. loadUrl tags the user agent and appends
 * urlParams as a query string. The first URL it loads becomes firstLoadUrl, which later drives
 * refresh, back navigation, orientation and progress-bar behaviour. Payment links are intercepted
 * before normal navigation and report through the activity result. Location is started on demand
 * after a permission grant and stopped in onDestroy.
 */
package com.megvii.home.view;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.ui.dialog2.LoadingDialog;
import app.callback.SuccessCallback;
import app.util.permission.BaseClickListener;
import app.util.log.Logger2;
import app.location.weather.LocationHelper;
import app.permission.PermissionHelper;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.home.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseWebActivity extends BaseCameraActivity {
    public BridgeWebView webView;
    private ProgressBar progressBar;
    /**
     * Set only by the first loadUrl call, including any appended params. Refresh reloads it, and
     * back navigation treats it as the root page.
     */
    public String firstLoadUrl;
    /**
     * Becomes true the first time progress reaches 100 and is never reset. It stops the delayed
     * dialog and, on hot-fan pages, hides later progress.
     */
    private boolean isLoaded;

    private LoadingDialog loadingDialog;
    /** 需要给web界面传的参数 */
    public String urlParams;
    /**
     * Stays null until the location permission is granted in startLocation.
     */
    private LocationHelper gaoDeLoation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshLayout;
    }

    @Override
    public void initView() {
        // The 500 ms delay means a page that finishes loading quickly never shows the dialog. It
        // is also skipped when isFinished() reports true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoaded && !isFinished()) {
                    loadingDialog = LoadingDialog.show(mContext, "加载中...");
                }
            }
        }, 500);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // Settings and clients must be in place before onWebViewInited, because the subclass loads
        // its page there.
        setWebViewConfig(webView, this);
        setListener(webView);
        onWebViewInited();
    }


    /**
     * 网页成功加载执行
     */
    public void onWebviewLoaded() {

    }

    @Override
    public void onRefresh() {
        if (firstLoadUrl != null) {
            // The reload passes true, so urlParams is appended again to firstLoadUrl.
            // refreshFinished runs right away, without waiting for the page.
            loadUrl(firstLoadUrl, true);
        }
        refreshFinished();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 加载url
     *
     * @param url 站点
     * @param parseParams 是否需要根据 urlParams 补齐链接的动态参数
     */
    public void loadUrl(String url, boolean parseParams) {
        Logger2.log("loadUrl:" + url, 2);
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // The user agent persists on the settings, so each marker is checked before appending to
        // avoid adding it twice.
        if (!userAgent.contains(" inner-app")) {
            userAgent = userAgent + " inner-app";
        }
        if((url.contains("school-site.example")||url.contains("nursery-site.example")) && !userAgent.contains(" jyapp")){
            userAgent = userAgent + " jyapp";
        }
        settings.setUserAgentString(userAgent);
        // This replaces the whole user agent with "hotfan", dropping the markers, and the setting
        // stays for later loads in this view.
        if (url.contains("hot-fan")) {
            settings.setUserAgentString("hotfan");
        }
        if (parseParams && !TextUtils.isEmpty(urlParams)) {
            String params = parseUrlParams(urlParams);
            if (!TextUtils.isEmpty(params)) {
                if (url.contains("?")) {
                    url = url + "&" + params;
                } else {
                    url = url + "?" + params;
                }
            }
        }
        webView.loadUrl(url);

        // Only the first load records the root URL. A hot-fan root also turns off pull-to-refresh
        // and load-more.
        if (firstLoadUrl == null) {
            firstLoadUrl = url;
            checkScreenOrientation();

            if (isHotFanUrl()) {
                setRefresh(false);
                setLoadMore(false);
            }
        }
    }

    private void checkScreenOrientation() {
        if (isVideoPage()) {
            // Only video list pages follow the sensor; other pages keep the orientation they
            // already have.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public boolean isVideoPage() {
        return firstLoadUrl != null && firstLoadUrl.contains("video/list");
    }

    /**
     * 解析参数，把 JSON 对象转换成 key=value&key=value 的形式
     */
    private String parseUrlParams(String urlParams) {
        // Returns "" for an empty object, and null when the text is not valid JSON, so loadUrl
        // appends nothing. optString turns non-string values into text, for example {"id":5} gives
        // "id=5".
        try {
            JSONObject jsonObject = new JSONObject(urlParams);
            Iterator<String> keys = jsonObject.keys();
            StringBuffer buffer = new StringBuffer();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                if (buffer.length() == 0) {
                    buffer.append(key).append("=").append(value);
                } else {
                    buffer
                        .append("&")
                        .append(key)
                        .append("=")
                        .append(value);
                }
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * webView初始化完成
     */
    public abstract void onWebViewInited();


    /**
     * Js调用原生并传参
     */

    public abstract void onJSCallNative(String methodName, String data, CallBackFunction function);

    public void registerJSMethod(List<String> methodNames) {
        for (String methodName : methodNames) {
            registerJSMethod(methodName);
        }
    }

    /**
     * The bridge name and the handler share methodName, so onJSCallNative learns which method the
     * page called.
     */
    public void registerJSMethod(String methodName) {
        webView.registerHandler(methodName, new JsCallHandler(methodName));
    }


    /**
     * Native调用js, 适用于js去响应原生一些操作
     */
    public void nativeCallJsMethod(String methodName, String data) {
        // JSONObject.quote makes the data an escaped JS string literal. For example, "show" with
        // data ab runs show("ab"). Null data becomes the text "null". The script's return value is
        // ignored.
        String script = methodName + "(" + JSONObject.quote(String.valueOf(data)) + ")";
        webView.evaluateJavascript(script, null);
        Logger2.log("Native call JS method " + methodName + "  data:" + data, 2);
    }

    @Override
    public void onBackPressed() {
        String url = this.webView.getUrl();
        // On a hot-fan site, the root page or a URL ending in "register" closes the activity
        // instead of going back in web history.
        if (isHotFanUrl() && (url.equals(firstLoadUrl) || this.webView.getUrl().endsWith("register"))) {
            super.onBackPressed();
            return;
        }
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack() && !url.equals(firstLoadUrl)) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void setListener(BridgeWebView webView) {

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Logger2.log("shouldOverrideUrlLoading url =" + s, 2);
                // Payment checks run first. Returning true stops the web view from loading the URL
                // itself.
                if (checkAliPay(s, webView)) {
                    return true;
                }

                if (checkWechatPay(s, webView)) {
                    return true;
                }

                // Web URLs are loaded explicitly. Any other scheme falls through to the bridge
                // client.
                if (s.startsWith("http") || s.startsWith("https")) {
                    webView.loadUrl(s);
                    return false;
                }
                return super.shouldOverrideUrlLoading(webView, s);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.log("onProgressChanged newProgress =" + newProgress, 2);
                int show = 1;
                // This runs for every page that finishes, not just the first, so onWebviewLoaded
                // can fire many times.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (loadingDialog != null && !isFinished()) {
                        loadingDialog.dismiss();
                    }
                    isLoaded = true;
                    onWebviewLoaded();
                } else {
                    // On a hot-fan site, the bar stays hidden after the first full load.
                    show = isHotFanUrl() && isLoaded ? 0 : 1;
                    if (show != 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && title.startsWith("http")) {

                }
            }
        });
    }

    private boolean isHotFanUrl() {
        return firstLoadUrl != null && firstLoadUrl.contains("hot-fan");
    }

    private boolean checkWechatPay(String url, WebView webView) {
        if (url.startsWith("weixin://")) {//微信
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                showToast("该手机没有安装微信");
                return true;
            }


        } else if (url.contains("wx.tenpay.com")) { //微信H5
            notifyPaySuccess("wechatPay");
            HashMap<String, String> extraHeaders = new HashMap<>(1);
            extraHeaders.put("Referer", "https://pay-portal.example");
            webView.loadUrl(url, extraHeaders);
            return true;
        }
        return false;

    }

    //判断支付宝
    private boolean checkAliPay(final String url, final WebView view) {
        // PayTask decides whether this URL is a payment page it handles. The callback may arrive
        // off the main thread, so the return URL is loaded through runOnUiThread.
        PayTask task = new PayTask(mContext);
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel paseResult) {
                notifyPaySuccess("alipay");
                final String returnUrl = paseResult.returnUrl;
                if (!TextUtils.isEmpty(returnUrl)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(returnUrl);
                        }
                    });
                }
            }
        });
        return isIntercepted;
    }

    /**
     * Marks the result RESULT_OK with extra "payResult" set to "alipay" or "wechatPay"; the caller
     * receives it when this activity finishes.
     */
    private void notifyPaySuccess(String payType) {
        Intent intent = new Intent();
        intent.putExtra("payResult", payType);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gaoDeLoation != null) {
            gaoDeLoation.locationClient.stopLocation();
        }
        if (webView != null) {
            webView.destroy();
        }
    }


    public void setWebViewConfig(WebView web, Context context) {
        if (web == null) {
            return;
        }


        WebSettings settings = web.getSettings();
        // JavaScript must be on for the bridge. Compatibility mode lets a secure page load some
        // insecure content.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); //开启DOM storage

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void startLocation(final SuccessCallback<AMapLocation> callback) {
        //开启定位
        if (gaoDeLoation != null) {
            Logger2.log("定位已开启，无需再次开启定位", 2);
            return;
        }

        String[] permissions = new String[] {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION};
        PermissionHelper.requestPermissions(mContext, permissions, "", new BaseClickListener() {
            @Override
            public void onAgreen() {
                // Several calls before a grant can each ask for permission; this check keeps only
                // one helper. If permission is never granted, nothing is located.
                if (gaoDeLoation == null) {
                    gaoDeLoation = new LocationHelper(BaseWebActivity.this);
                    gaoDeLoation.setupClient(3000);
                }
                gaoDeLoation.locate(callback);
            }
        });

    }

    /**
     * Bridge handler bound to one method name. It forwards the page's data and reply function to
     * onJSCallNative.
     */
    public class JsCallHandler implements BridgeHandler {
        public String methodName;

        public JsCallHandler(String methodName) {
            this.methodName = methodName;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            Logger2.log("JS Call Native " + methodName + " data: " + data, 2);
            onJSCallNative(methodName, data, function);
        }
    }
}
