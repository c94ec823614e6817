/*
 * Hosts a web page in a shared web view screen and answers the page's bridge calls with native
 * actions. Callers open it through go(), which may first demand company authentication, then
 * passes title, url, an optional tag and an optional app entry as extras and starts the screen for
 * a result with request code 100. When the base web view is ready, onWebViewInited reads those
 * values, may swap a scanned scooter link for the scooter page, sets cookies, loads the page,
 * wires the title-bar right button and registers the bridge method names. onJSCallNative then
 * sends each named call to a hand* method, which replies to the page through nativeCallJsMethod or
 * sets a result for the calling screen. Results from child screens come back through
 * onActivityResult, which either reloads the page or calls a named JS function.
 */
package com.megvii.home.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.model.home.CardConfig;
import app.model.home.MediaParams;
import app.prefs.PrefsHelper;
import app.upload.UploadHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.chat.message.AudioMessage;
import app.chat.ui.input.VoicePlayer;
import app.api.AppUtils;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;
import app.ui.dialog2.MessageDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import wechat.bridge.WechatApiHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;
import com.megvii.home.view.menu.model.MoreModel;
import com.megvii.home.view.report.view.ReportSubmitActivity;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/home/CommonWebActivity")
public class CommonWebActivity extends BaseWebActivity implements View.OnClickListener {

    /**
     * Created in onWebViewInited; onActivityResult uses it to delay the page reload.
     */
    private Handler handler;
    /**
     * Copied into the sendData result, so the caller can tell which page sent the data back.
     */
    private String tag;
    private String title;
    /**
     * Set together with rightJumpUrl and btn_type by showTitleBarRightBtn; onClick reads all
     * three.
     */
    private String rightJumpTitle;
    private String rightJumpUrl;
    private String btn_type;
    /**
     * The current page address. checkScooterPage may replace it, and onActivityResult may append a
     * param to it. onClick, initEvent and setTitle() match substrings against it, so it must be
     * non-null once the web view is initialised.
     */
    private String pageUrl;
    /**
     * Holds the raw scanned link until the page has loaded; onWebviewLoaded sends it once and then
     * clears it.
     */
    private String scooterCode;
    /**
     * When non-null, this takes priority over every other right-button behaviour in onClick.
     */
    public CardConfig.EventInfo rightEvent;
    /**
     * Picks images or videos and records voice for getUpload. It is created in onWebViewInited
     * before the bridge names are registered.
     */
    private UploadHelper commonWebViewHandler;
    private MoreModel mMoreModel;

    /**
     * 判断是否是滑板车二维码
     */
    private void checkScooterPage() {
        // An http(s) address on the scooter host counts as a scanned scooter code. The original
        // link is kept to hand to the page later, and the page itself is replaced by the fixed
        // scooter entry's URL and name.
        if (pageUrl != null && pageUrl.startsWith("http") && pageUrl.contains("miniprogram.loomo.com")) {
            scooterCode = pageUrl;
            appEntity = new AppEntity(150, R.mipmap.icon_server_hbc, "滑 板 车", "scooter/map", 1, 3);
            pageUrl = appEntity.getAppUrl();
            title = appEntity.name;
            setTitle(title);
        }
    }

    /**
     * 应用收藏
     */
    private void favoriteVisitor() {
        // With no app entry there is nothing to record as a favourite. Only success is logged;
        // failures are not handled here.
        if (appEntity == null) return;
        mMoreModel.submitWithUserId(appEntity.permissionId, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Logger2.log("favoriteVisitor success", 2);
            }
        });
    }

    /**
     * Serialising and parsing the user again gives a separate object, so setting company and
     * clearing permissions does not change the shared user. The result is URL-encoded UTF-8 JSON,
     * or an empty string on any exception.
     */
    private String getUserJSON() {
        try {
            User user = CommonUtils.fromJson(CommonUtils.toJson(AppData.getInstance().getUser()), User.class);
            user.company = user.getDefaultCompany();
            user.permissions = null;// 移除多余的Permission对象
            String userJson = CommonUtils.toJson(user);
            Logger2.log("userInfo length:" + userJson.length(), 2);
            // Encoded because the same string is used as a cookie value and is sent to the page
            // through getUserInfo.
            return URLEncoder.encode(userJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Overload without a tag; nothing is stored under the tag extra.
     */
    public static void go(Context context, String title, String url, AppEntity entity) {
        go(context, title, url, null, entity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        // Child pages set these extras through backPage or reloadLastPage. The request code is not
        // checked, so any returning screen that sets them takes this path.
        if (data.getBooleanExtra("refresh", false) || data.hasExtra("callback")) {
            String param = data.getStringExtra("param");
            String callback = data.getStringExtra("callback");

            if (!TextUtils.isEmpty(param)) {
                // Example: with param "id=3", the page address gets a "param" query entry holding
                // that value before the reload.
                pageUrl = CommonUtils.appendParam(pageUrl, "param", param);// 拼接参数到url
            }

            if (TextUtils.isEmpty(callback)) {
                // With no callback the page reloads itself after 100 ms, using pageUrl so any
                // appended param is included.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadUrl(pageUrl, false);
                    }
                }, 100);
            } else {
                // The callback extra names a JS function, which is called with param; in this
                // branch the page is not reloaded.
                nativeCallJsMethod(callback, param);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The text and icon forms of the right button share this handler. Checks run in this
        // order: the saved event, then scan mode, then an explicit jump target, then a fixed
        // mapping from a form page to its list page.
        if (v.getId() == R.id.tv_right || v.getId() == R.id.iv_right) {
            if (rightEvent != null) {
                handRightEvent();
                return;
            }

            if (!TextUtils.isEmpty(btn_type) && btn_type.equals("scan")) {
                handScanQrCode(false);
            } else if (!TextUtils.isEmpty(rightJumpTitle) && !TextUtils.isEmpty(rightJumpUrl)) {
                go(mContext, rightJumpTitle, ApiConfig.resolveH5Url(rightJumpUrl), appEntity);
            } else {
                // Example: a page whose address contains "bus/time" opens the ride history list.
                // If no pattern matches, the click does nothing.
                if (pageUrl.contains("pass/apply")) {
                    go(mContext, "放行列表", ApiConfig.resolveH5Url("pass/list"), appEntity);
                } else if (pageUrl.contains("repair/form")) {
                    go(mContext, "报修列表", ApiConfig.resolveH5Url("repair/list"), appEntity);
                } else if (pageUrl.contains("bus/time")) {
                    go(mContext, "乘车记录", ApiConfig.resolveH5Url("bus/history"), appEntity);
                } else if (pageUrl.contains("visitor/form")) {
                    go(mContext, "邀约记录", ApiConfig.resolveH5Url("visitor/list"), appEntity);
                } else if (pageUrl.contains("pass/borrowApply")) {
                    go(mContext, "物品借用列表", ApiConfig.resolveH5Url("pass/borrowList"), appEntity);
                } else if (pageUrl.contains("advice/form")) {
                    go(mContext, "投诉列表", ApiConfig.resolveH5Url("advice/list"), appEntity);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only video pages react. The page is told "1" for landscape and "0" otherwise, and the
        // title bar is hidden in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            if (isVideoPage()) {
                nativeCallJsMethod("isHorizonScreen", "1");
                hideTitleBar();
            }
        } else {// 非横屏
            if (isVideoPage()) {
                nativeCallJsMethod("isHorizonScreen", "0");
                showTitleBar();
            }
        }
    }

    @Override
    public void onJSCallNative(String method, String param, CallBackFunction function) {
        // Each branch matches a name registered in initJSCallNative; unknown names fall through
        // and are ignored.
        if (method == null) return;
        if (method.equals("getScooterQrCode")) {
            handScanQrCode(true);
        } else if (method.equals("scanQrCode")) {
            handScanQrCode(false);
        } else if (method.equals("getUserCurLocation")) {
            handGetUserCurLocation();
        } else if (method.equals("goBusLocation")) {
            handGoBusLocation(param);
        } else if (method.equals("getUpload")) {
            handGetUpload(param);
        } else if (method.equals("getUserInfo")) {
            handGetUserInfo();
        } else if (method.equals("openPath")) {
            handOpenPath(param);
        } else if (method.equals("setServer")) {
            handSetServer(param);
        } else if (method.equals("setClipboard")) {
            // Quotes are stripped because the text arrives as a quoted JSON string.
            handSetClipboard(param.replace("\"", ""));
        } else if (method.equals("openCall")) {
            // Dialling happens only after CALL_PHONE is granted, and param is used as the number
            // unchanged.
            PermissionHelper.requestPermission(this, Manifest.permission.CALL_PHONE, new BaseClickListener() {
                @Override
                public void onAgreen() {
                    CommonUtils.dialPhone(param, mContext);
                }
            });
        } else if (method.equals("onTokenInvalid")) {

        } else if (method.equals("previewMedia")) {
            handPreviewMidea(param);
        } else if (method.equals("pullDownRefresh")) {
            handPullDownRefresh(param);
        } else if (method.equals("showTitleBarRightBtn")) {
            handShowTitleBarRightBtn(param);
        } else if (method.equals("showTitleBarRightBtnNew")) {
            handShowTitleBarRightBtnNew(param);
        } else if (method.equals("setTitle")) {
            handSetTitle(param);
        } else if (method.equals("reloadLastPage")) {
            handReloadLastPage(param);
        } else if (method.equals("openNativePath")) {
            handOpenNativePath(param);
        } else if (method.equals("setURLParams")) {
            handSetURLParams(param);
        } else if (method.equals("returnHtmlLog")) {
            handReturnHtmlLog(param);
        } else if (method.equals("backPage")) {
            handBackPage(param);
        } else if (method.equals("sendData")) {
            handSendData(param);
        } else if (method.equals("openMiniApp")) {
            handOpenMiniApp(param);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice started by previewMedia once the screen leaves the foreground.
        VoicePlayer.getInstance(this).stopPlayer();
    }

    @Override
    public void onWebViewInited() {
        // Order matters here. The upload helper, handler and app entry must exist before bridge
        // calls arrive, and the scooter check must run before loadUrl and initEvent so both see
        // the replaced address.
        initKeyboardListener();
        commonWebViewHandler = new UploadHelper(this, webView);

        Intent intent = getIntent();
        if (intent.hasExtra("appEntity")) {
            appEntity = (AppEntity) intent.getSerializableExtra("appEntity");
        }
        mMoreModel = new MoreModel(this);
        handler = new Handler();

        tag = getString("tag");
        pageUrl = getString("url");
        title = getString("title");
        // The intent title is applied unless the page is a repair form.
        if (setTitle()) setTitle(title);

        checkScooterPage();

        // Cookies are set before the first load so the page receives user info and token with its
        // first request.
        setCookies(); // 设置Cookie,传递用户信息
        loadUrl(pageUrl, false);

        initEvent();
        Logger2.log("initEvent over", 2);
        initJSCallNative();
        Logger2.log("initJSCallNative over", 2);

        // 收藏应用
        favoriteVisitor();
    }

    @Override
    public void onWebviewLoaded() {
        super.onWebviewLoaded();
        // The scanned link is delivered only after the page has loaded, so the page script can
        // receive it. Clearing it stops later loads from sending it again.
        if (!TextUtils.isEmpty(scooterCode)) {
            handScooterData(scooterCode);
            scooterCode = null;
        }
    }

    /// -------------------------------------JS call Native--------------------------------------- ///

    private void handBackPage(String param) {
        // With a param, this builds the result that the caller's onActivityResult reads; without
        // one, the page just closes with no result. Example: {"refresh":true,"param":"a=1"} makes
        // a CommonWebActivity caller add the param to its address and reload after 100 ms.
        if (!TextUtils.isEmpty(param)) {
            boolean refresh = CommonUtils.getBoolean(param, "refresh");
            String param1 = CommonUtils.getJsonString(param, "param");
            String callback = CommonUtils.getJsonString(param, "callback");

            Intent intent = new Intent();
            intent.putExtra("refresh", refresh);
            intent.putExtra("param", param1);
            if (!TextUtils.isEmpty(callback)) {
                intent.putExtra("callback", callback);
            }
            setResult(RESULT_OK, intent);// 标记刷新
        }
        finish();
    }

    /**
     * The result is set but the page stays open, so it reaches the caller only when this page
     * closes later. refresh alone is enough for onActivityResult here to reload.
     */
    private void handReloadLastPage(String param) {
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        intent.putExtra("refreshData", param);
        setResult(RESULT_OK, intent);// 标记刷新
    }

    private void handOpenMiniApp(String param) {
        if (param == null) return;
        // The JSON fields originalId, path and env are passed to the WeChat mini-program launcher.
        // env defaults to 0 when it is missing or param is not valid JSON.
        String original = CommonUtils.getJsonString(param, "originalId");
        String url = CommonUtils.getJsonString(param, "path");
        int env = 0;
        try {
            JSONObject jsonObj = new JSONObject(param);
            env = jsonObj.optInt("env", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WechatApiHelper.launchMiniProgram(mContext, url, original, env);
    }

    private void handOpenNativePath(String param) {
        if (param == null) return;
        String path = CommonUtils.getJsonString(param, "path");// warn_form
        String id = CommonUtils.getJsonString(param, "id");
        String name = CommonUtils.getJsonString(param, "alarmName");
        if (TextUtils.isEmpty(path)) return;
        // warn_form opens report submission with id and alarmName; transfer_user opens task
        // transfer with id. Any other path is ignored.
        if (path.equals("warn_form")) {
            ReportSubmitActivity.go(this, id, name);
        } else if (path.equals("transfer_user")) {
            TaskMoveActivity.go(this, 2, id);
        }
    }

    private void handSetURLParams(String param) {
        if (param != null) {
            // A null param is ignored, so any earlier value stays in place.
            super.urlParams = param;
        }
    }

    private void handReturnHtmlLog(String param) {
        Logger2.log("returnHtmlLog:" + param, 2);
    }

    private void handOpenPath(String param) {
        String url = CommonUtils.getJsonString(param, "url");
        boolean closeCurPage = CommonUtils.getBoolean(param, "closeCurPage");
        String title = CommonUtils.getJsonString(param, "title");

        // The title falls back to the current page title. A relative url is resolved against the
        // web server base, while one starting with "http" is used as is.
        go(this, TextUtils.isEmpty(title) ? this.title : title, url.startsWith("http") ? url : ApiConfig.resolveH5Url(url), appEntity);

        // The new page is started first, and then this page closes if asked.
        if (closeCurPage) {
            finish();
        }

    }

    private void handSendData(String param) {
        if (param == null) return;
        // Sets a result without closing. The result carries taskLinkId plus this page's tag, so
        // the caller can match the data to its source.
        String taskLinkId = CommonUtils.getJsonString(param, "taskLinkId");
        Intent intent = new Intent();
        intent.putExtra("taskLinkId", taskLinkId);
        intent.putExtra("tag", tag);
        setResult(RESULT_OK, intent);
    }

    private void handGetUpload(String param) {
        String type = CommonUtils.getJsonString(param, "type");// image，video，voice
        boolean getBase64 = CommonUtils.getBoolean(param, "getBase64");

        // type is "image", "video" or "voice"; any other value does nothing. getBase64 is passed
        // through to the picker.
        if (type.equals("image")) {
            commonWebViewHandler.pickMedia(webView, true, getBase64);// type= image
        } else if (type.equals("video")) {
            commonWebViewHandler.pickMedia(webView, false, getBase64);// type=video
        } else if (type.equals("voice")) {
            commonWebViewHandler.recordVoice();
        }
    }

    private void handGetUserInfo() {
        // Sends the same encoded user JSON that setCookies puts in the userInfo cookie.
        nativeCallJsMethod("returnUserInfo", getUserJSON());
    }

    private void handPullDownRefresh(String param) {
        // The on/off flag is read from the "param" key of the JSON.
        boolean enable = CommonUtils.getBoolean(param, "param");
        setRefresh(enable);
    }

    private void handSetTitle(String param) {
        if (!TextUtils.isEmpty(param)) {
            setTitle(param.replace("\"", ""));
        }
    }

    private void handShowTitleBarRightBtn(String param) {
        String btn_txt = CommonUtils.getJsonString(param, "btn_txt");
        rightJumpTitle = CommonUtils.getJsonString(param, "jump_title");
        rightJumpUrl = CommonUtils.getJsonString(param, "jump_url");
        // The stored jump title and URL are only used when btn_type is not "scan", because onClick
        // checks scan first.
        btn_type = CommonUtils.getJsonString(param, "btn_type");

        /**
         * btn_type=scan 则用扫码图标
         */
        if (!TextUtils.isEmpty(btn_type) && btn_type.equals("scan")) {
            setRightImage(R.mipmap.icon_scan);
            setRightText("");
        } else {
            // An empty or missing btn_txt sets empty text.
            if (!TextUtils.isEmpty(btn_txt)) {
                setRightText(btn_txt);
            } else {
                setRightText("");
            }
        }
    }

    private void handShowTitleBarRightBtnNew(String data) {
        if (TextUtils.isEmpty(data)) {
            showToast("data参数为空");
            return;
        }
        // The JSON carries a show part, describing the look of the button, and an event part,
        // describing what a click does.
        CardConfig cardConfig = (CardConfig) CommonUtils.fromJson(data, CardConfig.class);
        if (cardConfig == null) {
            showToast("参数异常");
            return;
        }
        CardConfig.ShowInfo show = cardConfig.show;
        CardConfig.EventInfo event = cardConfig.event;

        // 根据类型设置 显示右侧文字还是图标
        if (show.type.equals("text")) {
            setRightText(show.data);
        } else {
            ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
            iv_right.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(getContext(), ApiConfig.resolveH5Url(show.data), iv_right, 0, false);// 图片链接
            setRightText("");
        }

        // Replaces any earlier event; if the JSON has no event, this clears the field and onClick
        // falls back to the older behaviour.
        this.rightEvent = event;// 保存事件

    }

    private void handRightEvent() {
        CardConfig.EventInfo rightEvent = this.rightEvent;
        if (rightEvent != null) {
            // "jump" opens data.jumpUrl with data.title. "event" reads data.eventCallback:
            // scanQrCode starts a scan, and returnCallBack calls that JS function with an empty
            // param. Other values do nothing.
            if (rightEvent.type.equals("jump")) {
                String title = this.rightEvent.data.get("title");
                String url = ApiConfig.resolveH5Url(this.rightEvent.data.get("jumpUrl"));
                go(mContext, title, url, appEntity);
            } else if (this.rightEvent.type.equals("event")) {
                String eventCallback = this.rightEvent.data.get("eventCallback");
                if (TextUtils.isEmpty(eventCallback)) {
                    showToast("eventCallback为空");
                    return;
                }
                if (eventCallback.equals("scanQrCode")) {
                    handScanQrCode(false);
                } else if (eventCallback.equals("returnCallBack")) {
                    nativeCallJsMethod(eventCallback, "");
                }
            }
        }
    }

    private void handSetClipboard(String param) {
        // The toast appears only when copying reports success.
        if (CommonUtils.copyToClipboard(param, mContext)) {
            showToast(getString(R.string.home_copy_success));
        }
    }

    private void handSetServer(String param) {
        // 只有本应用web服务器上的页面可以切换服务器
        if (!String.valueOf(webView.getUrl()).startsWith(ApiConfig.getH5Url())) return;
        String serverUrl = CommonUtils.getJsonString(param, "serverUrl");

        // The other server addresses are read from saved preferences, falling back to the current
        // config. This way setConfig keeps them and changes only the web server.
        String middleApi = PrefsHelper.getInstance(this).prefs.getString("http_server_middle", ApiConfig.getMiddleApiUrl());
        String jyApi = PrefsHelper.getInstance(this).prefs.getString("http_server_jinyu", ApiConfig.getMainApiUrl());
        String apiMessageBox = PrefsHelper.getInstance(this).prefs.getString("http_server_message_box", ApiConfig.getMsgApiUrl());
        String deviceApi = PrefsHelper.getInstance(this).prefs.getString("http_server_abstract_device", ApiConfig.getDeviceApiUrl());
        String imApi = PrefsHelper.getInstance(this).prefs.getString("http_server_im", ApiConfig.getChatServerUrl());
        String imTcpApi = PrefsHelper.getInstance(this).prefs.getString("http_server_im_tcp", ApiConfig.getIpAddress());
        String imageApi = PrefsHelper.getInstance(this).prefs.getString("http_server_image", ApiConfig.getOssImageUrl());

        // 执行保存web地址
        SharedPreferences.Editor editor = PrefsHelper.getInstance(this).prefs.edit();
        editor.putString("http_server_web", serverUrl);
        // commit writes synchronously, so the new address is saved before the page closes.
        editor.commit();

        ApiConfig.setConfig(middleApi, jyApi, apiMessageBox, deviceApi, imApi, imTcpApi, imageApi, serverUrl);
        // Cached service clients are dropped so later requests are built with the new config.
        HttpClientFactory.clearServiceCache();

        CommonUtils.showToast(this, "服务器url修改成功");

        finish();
    }

    /**
     * 扫码滑板时特殊处理，不需要手动调用
     */
    private void handScooterData(String param) {
        // Sends the scooter code to the page's returnScooterInfo function.
        nativeCallJsMethod("returnScooterInfo", param);
    }

    /**
     * 高德地图获取位置
     */
    private void handGetUserCurLocation() {
        // Replies with {"position":[longitude, latitude],"accuracy":n}; longitude comes first in
        // the array.
        startLocation(new SuccessCallback() {
            @Override
            public void onSuccess(Object aMapLocation) {
                AMapLocation location = (AMapLocation) aMapLocation;
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                CommonUtils.appendDouble(jsonArray, location.getLongitude());
                CommonUtils.appendDouble(jsonArray, location.getLatitude());

                try {
                    jsonObject.put("position", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                double accuracy = location.getAccuracy();

                try {
                    jsonObject.put("accuracy", accuracy);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                nativeCallJsMethod("returnUserCurLocation", jsonObject.toString());
            }
        });
    }

    private void handGoBusLocation(String param) {
        // param is added as a path segment. Example: "12" gives the bus map address followed by
        // "/12".
        go(mContext, "班车定位", ApiConfig.resolveH5Url("bus/map") + "/" + param, appEntity);
    }

    private void handPreviewMidea(String param) {
        String type = CommonUtils.getJsonString(param, "type");

        // "image" reads the URL list through getParams, and "videos" reads it through handle().
        // Both open the same preview screen, and an empty list shows a toast instead.
        if (type.equals("image")) {
            MediaParams mediaParams = CommonUtils.parseJson(param, MediaParams.class);
            ArrayList<String> urls = mediaParams.getParams();
            if (urls == null || urls.isEmpty()) {
                CommonUtils.showToast(mContext, "图片为空");
                return;
            }
            ImagePreviewActivity.go(mContext, urls);
        } else if (type.equals("video")) {
            String url = CommonUtils.getJsonString(param, "params");// 文件URL
            // A "video" whose URL ends in "mp3" is played as voice rather than previewed.
            if (url.endsWith("mp3")) {
                playVoice(url);
            } else {
                playVideo(url);
            }
        } else if (type.equals("voice")) {
            String url = CommonUtils.getJsonString(param, "params");// 录音访问URL
            playVoice(url);
        } else if (type.equals("videos")) {
            MediaParams mediaParams = CommonUtils.parseJson(param, MediaParams.class);
            ArrayList<String> urls = mediaParams.handle();
            if (urls.isEmpty()) {
                CommonUtils.showToast(mContext, "视频为空");
                return;
            }
            ImagePreviewActivity.go(mContext, urls);
        }
    }

    private void initJSCallNative() {
        // Every name listed here has a matching branch in onJSCallNative.
        final ArrayList<String> methods = new ArrayList<>();
        methods.add("getScooterQrCode");// 获取二维码
        methods.add("getUserCurLocation");// 获取定位
        methods.add("goBusLocation");// 跳转班车定位
        methods.add("getUpload");// 获取上传文件,图片、视频等
        methods.add("getUserInfo");// 获取用户信息
        methods.add("openPath");// 打开页面
        methods.add("setServer");// 设置服务器
        methods.add("setClipboard");// 设置剪贴板
        methods.add("openCall");// 拨打电话
        methods.add("onTokenInvalid");// token失效
        methods.add("previewMedia");// 预览多媒体
        methods.add("pullDownRefresh");// 设置下拉刷新
        methods.add("showTitleBarRightBtn");// 右侧按钮
        methods.add("showTitleBarRightBtnNew");// 右侧按钮，新接口
        methods.add("setTitle");// 动态改标题
        methods.add("reloadLastPage");// 重新加载上一个页面
        methods.add("openNativePath");// 打开原生页面
        methods.add("setURLParams");// h5带回来url参数
        methods.add("returnHtmlLog");// h5日志log
        methods.add("backPage");// 返回上一页，可以带参数
        methods.add("sendData");// 回传数据给上一页
        methods.add("scanQrCode");// 扫码
        methods.add("openMiniApp");// 打开微信小程序
        registerJSMethod(methods);
    }

    private void playVoice(String url) {
        // The URL is turned into a playable path and handed to the shared VoicePlayer, which
        // onPause stops.
        String path = CommonUtils.resolveVoicePath(url);

        AudioMessage audioMessage = new AudioMessage(path);
        VoicePlayer.getInstance(mContext).playVoice(null, audioMessage);
    }

    private void playVideo(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        // Opens the preview screen with the single URL.
        ImagePreviewActivity.go(getContext(), url);
    }

    private void handScanQrCode(final boolean scooter) {
        // The scooter flag only decides which page function receives the scanned text:
        // returnScooterInfo or returnScanQrCode.
        AppUtils.requestCamera(mContext, null, new SuccessCallback() {

            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                if (scooter) {
                    handScooterData(result);
                } else {
                    handScanQrCodeData(result);
                }
            }
        });
    }

    /**
     * jsbridge 回传扫码数据
     */
    private void handScanQrCodeData(String param) {
        // Sends the scanned text to the page's returnScanQrCode function.
        nativeCallJsMethod("returnScanQrCode", param);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);// 图标版

        // The bus and visitor pages get a record label on the button. The scooter map page and one
        // fixed map page fetch the location as soon as they open. The other matched pages keep the
        // button as it is.
        if (pageUrl.contains("pass/apply") || pageUrl.contains("repair/form")) {
        } else if (pageUrl.contains("bus/time")) {
            tv_right.setText(R.string.home_bus_record);
        } else if (pageUrl.contains("visitor/form")) {
            tv_right.setText(R.string.home_visitor_record);
        } else if (pageUrl.contains("pass/borrowApply")) {
        } else if (pageUrl.contains("advice/form")) {
        } else if (pageUrl.contains("scooter/map")) {
            handGetUserCurLocation();// 初始化获取定位
        } else if (pageUrl.contains("https://test204.fengmap.com/jy/#/?p=true")) {
            handGetUserCurLocation();// 初始化获取定位
        }

        // 设置点击事件
        tv_right.setOnClickListener(this);
        // Both the text and the icon form route clicks to onClick.
        iv_right.setOnClickListener(this);
    }

    /**
     * 设置Cookie，传递用户信息和token
     */
    private void setCookies() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Sends userInfo and token as cookies for the web server base address. Exceptions are
            // swallowed, so the page still loads without cookies.
            map.put("userInfo", getUserJSON());
            map.put("token", AppData.getInstance().getUser().token);

            // Only the cookie names are logged.
            Logger2.log("cookie userInfo:" + map.keySet(), 2);

            CommonUtils.syncCookies(this, ApiConfig.getH5Url(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean setTitle() {// 根据url 控制标题更新
        // Returns false only for repair form pages.
        return !pageUrl.contains("repair/form");
    }

    public static void go(Context context, String title, String url, String tag, AppEntity appEntity) {
        // If the entry needs company authentication and a logged-in user lacks it, a dialog is
        // shown instead of opening the page. Its button opens the authentication screen. A null
        // user skips the check.
        if (appEntity != null && appEntity.needCompanyAuth()) {
            User user = AppData.getInstance().getUser();
            if (user != null && !user.hasCompanyAuth()) {
                // 弹窗让填写企业认证
                MessageDialog.show(context, "请完成企业认证再操作", "前往", new SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ARouter.getInstance().build("/user/CompanyAuthenticationActivity").navigation((Activity) context, 100);
                    }
                });
                return;
            }
        }

        // context must be an Activity, since it is cast in order to start for a result with code
        // 100.
        Intent intent = new Intent(context, CommonWebActivity.class);
        if (appEntity != null) {
            intent.putExtra("appEntity", appEntity);
        }
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        ((Activity) context).startActivityForResult(intent, 100);
    }

    /**
     * Set from the intent or by checkScooterPage, and may be null. Child pages opened through go()
     * receive it, so they apply the same authentication check.
     */
    private AppEntity appEntity;
}
