/*
 * Hosts an H5 page in the base fragment's WebView and serves as the native end of its JS bridge.
 * onWebViewInited reads title, url and tag from the arguments and may swap an external scooter
 * link for a built-in page. It then syncs the user and token cookies, loads the page, sets up the
 * title-bar right button from the URL, and registers the bridge method names. Calls from the page
 * reach onJSCallNative, which dispatches by name to hand* helpers. These reply through
 * nativeCallJsMethod, open other screens or set the host activity's result. Fields such as
 * pageUrl, appEntity, rightEvent and the right-jump pair are written by bridge calls and read
 * later by onClick and onActivityResult.
 */
package com.megvii.home.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;
import app.chat.message.AudioMessage;
import app.chat.ui.input.VoicePlayer;
import app.api.AppUtils;
import app.model.home.CardConfig;
import app.model.home.MediaParams;
import app.upload.UploadHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.megvii.common.base.activity.BaseCameraActivity;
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

/**
 * Exposed to ARouter under this path; however it is built, onWebViewInited expects the url and
 * title arguments and reads the optional tag.
 */
@Route(path = "/home/CommonWebFragment")
public class CommonWebFragment extends BaseWebFragment implements View.OnClickListener {

    /**
     * Keeps the original external scooter link captured by checkScooterPage until the first page
     * load finishes, when onWebviewLoaded hands it to JS and clears it so reloads do not resend
     * it.
     */
    private String scooterCode;
    /**
     * Built in onWebViewInited from the host activity cast to BaseCameraActivity, so a host of any
     * other type fails there with a ClassCastException.
     */
    private UploadHelper commonWebViewHandler;
    /**
     * Created in onWebViewInited on that thread's looper and used only to delay the reload in
     * onActivityResult.
     */
    private Handler handler;

    /**
     * Packs only title and url into the arguments, so fragments made here read a null tag and send
     * that null back in sendData results.
     */
    public static CommonWebFragment create(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        CommonWebFragment commonWebActivity = new CommonWebFragment();
        commonWebActivity.setArguments(bundle);
        return commonWebActivity;
    }

    /**
     * Used only by favoriteVisitor.
     */
    private MoreModel mMoreModel;
    private String title;
    /**
     * Matched by substring in initEvent, onClick and setTitle(), replaced by checkScooterPage, and
     * rewritten by onActivityResult when a child page returns a new param.
     */
    private String pageUrl;
    /**
     * Non-null only after the scooter swap; it is passed to every CommonWebActivity this page
     * opens and decides whether favoriteVisitor reports anything.
     */
    private AppEntity appEntity;

    /**
     * An http(s) URL to the scooter mini-program host is kept in scooterCode and replaced by a
     * built-in entry with permission id 150 and app path scooter/map. Its name becomes the title,
     * overriding the title from the arguments because this runs after that one is set.
     */
    private void checkScooterPage() {
        if (pageUrl != null && pageUrl.startsWith("http") && pageUrl.contains("miniprogram.loomo.com")) {
            scooterCode = pageUrl;
            appEntity = new AppEntity(150, R.mipmap.icon_server_hbc, "滑 板 车", "scooter/map", 1, 3);
            pageUrl = appEntity.getAppUrl();
            title = appEntity.name;
            setTitle(title);
        }
    }

    /**
     * Reports the scooter entry's permissionId through submitWithUserId. Success is only logged,
     * and nothing here handles failure.
     */
    private void favoriteVisitor() {
        if (appEntity != null) {
            mMoreModel.submitWithUserId(appEntity.permissionId, new SuccessCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    Logger2.log("favoriteVisitor success", 2);
                }
            });
        }

    }

    /**
     * Order matters here. The upload helper, model and handler exist before any bridge call can
     * arrive. pageUrl is read before setTitle() calls contains on it. checkScooterPage runs before
     * setCookies, loadUrl and initEvent, so the swapped URL is the one loaded and matched. Cookies
     * are synced before loadUrl so the first request carries them.
     */
    @Override
    public void onWebViewInited() {
        findViewById(R.id.ll_back).setVisibility(View.GONE);
        setRefresh(false);
        commonWebViewHandler = new UploadHelper((BaseCameraActivity) mContext, webView);
        Bundle args = getArguments();
        mMoreModel = new MoreModel(mContext);
        handler = new Handler();
        tag = args.getString("tag");
        pageUrl = args.getString("url");
        title = args.getString("title");
        // Repair form pages skip the argument title.
        if (setTitle()) {
            setTitle(title);
        }
        checkScooterPage();
        setCookies();
        loadUrl(pageUrl, false);
        initEvent();
        Logger2.log("initEvent over", 2);
        initJSCallNative();
        Logger2.log("initJSCallNative over", 2);
        favoriteVisitor();
    }

    /**
     * The scooter link goes to the page through returnScooterInfo, the same JS function a scooter
     * QR scan answers through, and only after loading finishes so the page's handler exists.
     */
    @Override
    public void onWebviewLoaded() {
        super.onWebviewLoaded();
        if (!TextUtils.isEmpty(scooterCode)) {
            handScooterData(scooterCode);
            scooterCode = null;
        }
    }

    /**
     * Set by showTitleBarRightBtn; the value "scan" makes a right-button click open the scanner.
     */
    private String btn_type;

    /**
     * The first matching URL substring wins, so branch order matters. Only the bus and visitor
     * branches set button text. The scooter map and indoor map pages start location updates at
     * once. Both right views get the listener regardless, and onClick decides what a click does.
     */
    private void initEvent() {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);

        if (pageUrl.contains("pass/apply")) {

        } else if (pageUrl.contains("repair/form")) {

        } else if (pageUrl.contains("bus/time")) {
            tv_right.setText(R.string.home_bus_record);
        } else if (pageUrl.contains("visitor/form")) {
            tv_right.setText(R.string.home_visitor_record);
        } else if (pageUrl.contains("pass/borrowApply")) {

        } else if (pageUrl.contains("advice/form")) {

        } else if (pageUrl.contains("scooter/map")) {
            startLocation("initEvent  WEB_SCOOTER");
        } else if (pageUrl.contains("https://test204.fengmap.com/jy/#/?p=true")) {
            startLocation("initEvent  WEB_APP_MAP_NAVIGATION");
        }

        tv_right.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Right-button clicks go, in priority order, to a rightEvent from showTitleBarRightBtnNew,
     * then the scan type, then an explicit jump from showTitleBarRightBtn, then a fixed list page
     * per form URL. For example, a visitor/form page with no bridge config opens
     * resolveH5Url("visitor/list"). If nothing matches, the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right || view.getId() == R.id.iv_right) {
            if (rightEvent != null) {
                handRightEvent();
            } else if (!TextUtils.isEmpty(btn_type) && btn_type.equals("scan")) {
                handScanQrCode(false);
            } else if (!TextUtils.isEmpty(rightJumpTitle) && !TextUtils.isEmpty(rightJumpUrl)) {
                CommonWebActivity.go(mContext, rightJumpTitle, ApiConfig.resolveH5Url(rightJumpUrl), appEntity);
            } else if (pageUrl.contains("pass/apply")) {
                CommonWebActivity.go(mContext, "放行列表", ApiConfig.resolveH5Url("pass/list"), appEntity);
            } else if (pageUrl.contains("repair/form")) {
                CommonWebActivity.go(mContext, "报修列表", ApiConfig.resolveH5Url("repair/list"), appEntity);
            } else if (pageUrl.contains("bus/time")) {
                CommonWebActivity.go(mContext, "乘车记录", ApiConfig.resolveH5Url("bus/history"), appEntity);
            } else if (pageUrl.contains("visitor/form")) {
                CommonWebActivity.go(mContext, "邀约记录", ApiConfig.resolveH5Url("visitor/list"), appEntity);
            } else if (pageUrl.contains("pass/borrowApply")) {
                CommonWebActivity.go(mContext, "物品借用列表", ApiConfig.resolveH5Url("pass/borrowList"), appEntity);
            } else if (pageUrl.contains("advice/form")) {
                CommonWebActivity.go(mContext, "投诉列表", ApiConfig.resolveH5Url("advice/list"), appEntity);
            }
        }
    }

    /**
     * Set as a pair by showTitleBarRightBtn; onClick jumps only when both are non-empty.
     */
    private String rightJumpTitle;
    private String rightJumpUrl;
    /**
     * Taken from the arguments and echoed back in the sendData result.
     */
    private String tag;

    /**
     * Boolean overload distinct from setTitle(String); false only for repair form pages.
     */
    private boolean setTitle() {
        if (pageUrl.contains("repair/form")) {
            return false;
        }
        return true;
    }

    /**
     * userInfo is the URL-encoded user JSON and token is the current session token. Both are
     * synced for the H5 base URL only. Any failure, such as a NullPointerException when there is
     * no current user, is printed and the page loads without cookies.
     */
    private void setCookies() {
        try {
            HashMap<String, String> cookieMaps = new HashMap<>();
            String userJson = getUserJSON();
            String token = AppData.getInstance().getUser().token;
            cookieMaps.put("userInfo", userJson);
            cookieMaps.put("token", token);
            // only the cookie names are logged, the values carry the session token
            Logger2.log("cookie userInfo:" + cookieMaps.keySet(), 2);
            CommonUtils.syncCookies(mContext, ApiConfig.getH5Url(), cookieMaps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each name here has a branch in onJSCallNative; a name added there but not here never arrives
     * from the page.
     */
    private void initJSCallNative() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("getScooterQrCode");
        arrayList.add("getUserCurLocation");
        arrayList.add("goBusLocation");
        arrayList.add("getUpload");
        arrayList.add("getUserInfo");
        arrayList.add("openPath");
        arrayList.add("setServer");
        arrayList.add("setClipboard");
        arrayList.add("openCall");
        arrayList.add("onTokenInvalid");
        arrayList.add("previewMedia");
        arrayList.add("pullDownRefresh");
        arrayList.add("showTitleBarRightBtn");
        arrayList.add("showTitleBarRightBtnNew");
        arrayList.add("setTitle");
        arrayList.add("reloadLastPage");
        arrayList.add("openNativePath");
        arrayList.add("setURLParams");
        arrayList.add("returnHtmlLog");
        arrayList.add("backPage");
        arrayList.add("sendData");
        arrayList.add("scanQrCode");
        arrayList.add("appShare");
        registerJSMethod(arrayList);
    }

    /**
     * Names match exactly, and param is the raw string from the page, usually JSON read through
     * the CommonUtils getters. The bridge's CallBackFunction is never invoked; replies go out
     * through nativeCallJsMethod under return* names.
     */
    @Override
    public void onJSCallNative(String method, String param, CallBackFunction function) {
        if (method == null) {
            return;
        }
        if (method.equals("getScooterQrCode")) {
            handScanQrCode(true);
        } else if (method.equals("scanQrCode")) {
            handScanQrCode(false);
        } else if (method.equals("getUserCurLocation")) {
            startLocation("onJSCallNative  getUserCurLocation");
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
            // The text arrives JSON-quoted, so the quotes are stripped: "\"abc\"" is copied as
            // abc.
            handSetClipboard(param.replace("\"", ""));
        } else if (method.equals("openCall")) {
            // Dials only after CALL_PHONE is granted, using param exactly as received.
            PermissionHelper.requestPermission(mContext, Manifest.permission.CALL_PHONE, new BaseClickListener() {
                @Override
                public void onAgreen() {
                    CommonUtils.callPhone(param, mContext);
                }
            });
        } else if (method.equals("onTokenInvalid")) {
            // registered but ignored here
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
        } else if (method.equals("appShare")) {
            handAppShare(param);
        }
    }

    /**
     * Only shows the given text as a toast.
     */
    private void handAppShare(String msg) {
        if (msg != null) {
            showToast(msg);
        }
    }

    /**
     * Sets the host's result with taskLinkId and tag but does not finish it, so a later setResult
     * call, for example from backPage, replaces it.
     */
    private void handSendData(String data) {
        if (data != null) {
            String taskLinkID = CommonUtils.getString(data, "taskLinkId");
            Intent intent = new Intent();
            intent.putExtra("taskLinkId", taskLinkID);
            intent.putExtra("tag", tag);
            mContext.setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * The host always finishes, even with empty data. With data, it sets refresh, param and
     * callback, the keys onActivityResult reads. For example, {"refresh":true,"param":"7"} makes a
     * CommonWebFragment that started this page set param=7 in its URL and reload.
     */
    private void handBackPage(String data) {
        if (!TextUtils.isEmpty(data)) {
            boolean refresh = CommonUtils.getBoolean(data, "refresh");
            String param = CommonUtils.getString(data, "param");
            String callback = CommonUtils.getString(data, "callback");
            Intent intent = new Intent();
            intent.putExtra("refresh", refresh);
            intent.putExtra("param", param);
            if (!TextUtils.isEmpty(callback)) {
                intent.putExtra("callback", callback);
            }
            mContext.setResult(Activity.RESULT_OK, intent);
        }
        mContext.finish();
    }

    private void handReturnHtmlLog(String param) {
        Logger2.log("returnHtmlLog:" + param, 2);
    }

    /**
     * Stored raw in the base class's urlParams; null is ignored.
     */
    private void handSetURLParams(String param) {
        if (param != null) {
            urlParams = param;
        }
    }

    /**
     * warn_form opens the report form with id and alarmName, and transfer_user opens
     * TaskMoveActivity with 2 and id. An empty path or any other path is ignored.
     */
    private void handOpenNativePath(String data) {
        if (data != null) {
            String path = CommonUtils.getString(data, "path");
            String id = CommonUtils.getString(data, "id");
            String alarmName = CommonUtils.getString(data, "alarmName");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (path.equals("warn_form")) {
                ReportSubmitActivity.go(mContext, id, alarmName);
            } else if (path.equals("transfer_user")) {
                TaskMoveActivity.go(mContext, 2, id);
            }
        }
    }

    /**
     * Sets refresh true with the data under refreshData. onActivityResult reads only param and
     * callback, so a CommonWebFragment that started this page reloads its URL unchanged.
     */
    private void handReloadLastPage(String param) {
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        intent.putExtra("refreshData", param);
        mContext.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Replaced on each showTitleBarRightBtnNew call and checked first in onClick.
     */
    public CardConfig.EventInfo rightEvent;

    /**
     * jump opens the resolved jumpUrl with its title. event supports scanQrCode, and
     * returnCallBack, which calls the JS function of that name with an empty argument. Other event
     * names do nothing, and an empty callback shows a toast.
     */
    private void handRightEvent() {
        if (rightEvent != null) {
            if (rightEvent.type.equals("jump")) {
                String title = rightEvent.data.get("title");
                String jumpUrl = ApiConfig.resolveH5Url(rightEvent.data.get("jumpUrl"));
                CommonWebActivity.go(mContext, title, jumpUrl, appEntity);
            } else if (rightEvent.type.equals("event")) {
                String eventCallback = rightEvent.data.get("eventCallback");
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

    /**
     * Payload is a CardConfig JSON. show.type "text" puts data on the text view. Any other type
     * treats data as an H5-relative image path, loads it into iv_right and clears the text. The
     * event is stored afterwards for onClick.
     */
    private void handShowTitleBarRightBtnNew(String data) {
        if (TextUtils.isEmpty(data)) {
            showToast("data参数为空");
            return;
        }
        CardConfig cardConfig = (CardConfig) CommonUtils.fromJsonOrNull(data, CardConfig.class);
        if (cardConfig == null) {
            showToast("参数异常");
            return;
        }
        CardConfig.ShowInfo showinfo = cardConfig.show;
        CardConfig.EventInfo eventInfo = cardConfig.event;
        if (showinfo.type.equals("text")) {
            setRightText(showinfo.data);
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.iv_right);
            imageView.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(getContext(), ApiConfig.resolveH5Url(showinfo.data), imageView, 0, false);
            setRightText("");
        }
        rightEvent = eventInfo;
    }

    /**
     * All four fields are overwritten on each call, so a later call without jump fields turns the
     * jump off. The scan type shows the scan icon instead of text.
     */
    private void handShowTitleBarRightBtn(String data) {
        String btn_txt = CommonUtils.getString(data, "btn_txt");
        rightJumpTitle = CommonUtils.getString(data, "jump_title");
        rightJumpUrl = CommonUtils.getString(data, "jump_url");
        btn_type = CommonUtils.getString(data, "btn_type");
        if (!TextUtils.isEmpty(btn_type) && btn_type.equals("scan")) {
            setRightImage(R.mipmap.icon_scan);
            setRightText("");
        } else {
            if (!TextUtils.isEmpty(btn_txt)) {
                setRightText(btn_txt);
            } else {
                setRightText("");
            }
        }
    }

    /**
     * Reads the boolean key "param"; {"param":true} re-enables the pull-to-refresh that
     * onWebViewInited turned off.
     */
    private void handPullDownRefresh(String param) {
        setRefresh(CommonUtils.getBoolean(param, "param"));
    }

    /**
     * image and video both use pickMedia, the flag being true for image, and getBase64 is passed
     * through. voice starts recording, and other types are ignored. The helper holds the WebView
     * to deliver the result.
     */
    private void handGetUpload(String data) {
        String type = CommonUtils.getString(data, "type");
        boolean getBase64 = CommonUtils.getBoolean(data, "getBase64");
        if (type.equals("image")) {
            commonWebViewHandler.pickMedia(webView, true, getBase64);
        } else if (type.equals("video")) {
            commonWebViewHandler.pickMedia(webView, false, getBase64);
        } else if (type.equals("voice")) {
            commonWebViewHandler.recordVoice();
        }
    }

    /**
     * Sends the same URL-encoded user JSON that the userInfo cookie carries, or "" if building it
     * failed.
     */
    private void handGetUserInfo() {
        nativeCallJsMethod("returnUserInfo", getUserJSON());
    }

    /**
     * Camera permission and scanning go through AppUtils, whose callback hands back the scanned
     * text as a String. The scooter flag chooses returnScooterInfo over returnScanQrCode.
     */
    private void handScanQrCode(final boolean scooter) {
        AppUtils.requestCamera(mContext, null, new SuccessCallback() {

            @Override
            public void onSuccess(Object o) {
                String qrCode = (String) o;
                if (scooter) {
                    handScooterData(qrCode);
                } else {
                    handScanQrCodeData(qrCode);
                }
            }
        });
    }

    private void handScanQrCodeData(String qrCode) {
        nativeCallJsMethod("returnScanQrCode", qrCode);
    }

    private void handScooterData(String qrCode) {
        nativeCallJsMethod("returnScooterInfo", qrCode);
    }

    /**
     * Toasts only when the copy reports success.
     */
    private void handSetClipboard(String param) {
        if (CommonUtils.copyToClipboard(param, mContext)) {
            showToast(getString(R.string.home_copy_success));
        }
    }

    /**
     * Strips double quotes as setClipboard does; an empty title is ignored.
     */
    private void handSetTitle(String param) {
        if (!TextUtils.isEmpty(param)) {
            setTitle(param.replace("\"", ""));
        }
    }

    private void handSetServer(String data) {
        // 只有本应用web服务器上的页面可以切换服务器
        if (!String.valueOf(webView.getUrl()).startsWith(ApiConfig.getH5Url())) return;
        // Every other server URL is read back from prefs, falling back to ApiConfig's current
        // value, so setConfig changes only the web server. The new value is stored with commit,
        // and cached services are cleared so later clients use the new config. The page then
        // closes.
        String serverUrl = CommonUtils.getString(data, "serverUrl");
        String middleUrl = PrefsHelper.getInstance(mContext).prefs.getString("http_server_middle", ApiConfig.getMiddleApiUrl());
        String jinyuUrl = PrefsHelper.getInstance(mContext).prefs.getString("http_server_jinyu", ApiConfig.getMainApiUrl());
        String msgUrl = PrefsHelper.getInstance(mContext).prefs.getString("http_server_message_box", ApiConfig.getMsgApiUrl());
        String deviceUrl = PrefsHelper.getInstance(mContext).prefs.getString("http_server_abstract_device", ApiConfig.getDeviceApiUrl());
        String im_url = PrefsHelper.getInstance(mContext).prefs.getString("http_server_im", ApiConfig.getChatServerUrl());
        String im_tcp_url = PrefsHelper.getInstance(mContext).prefs.getString("http_server_im_tcp", ApiConfig.getIpAddress());
        String images_url = PrefsHelper.getInstance(mContext).prefs.getString("http_server_image", ApiConfig.getOssImageUrl());
        SharedPreferences.Editor editor = PrefsHelper.getInstance(mContext).prefs.edit();
        editor.putString("http_server_web", serverUrl);
        editor.commit();
        ApiConfig.setConfig(middleUrl, jinyuUrl, msgUrl, deviceUrl, im_url, im_tcp_url, images_url, serverUrl);
        HttpClientFactory.clearServiceCache();
        CommonUtils.showToast(mContext, "服务器url修改成功");
        finish();
    }

    /**
     * A URL not starting with http is resolved against the H5 base, and a missing title falls back
     * to this page's title. For example, {"url":"repair/list","closeCurPage":true} opens
     * resolveH5Url("repair/list") and then closes this page.
     */
    private void handOpenPath(String data) {
        String url = CommonUtils.getString(data, "url");
        boolean closeCurPage = CommonUtils.getBoolean(data, "closeCurPage");
        String pageTitle = CommonUtils.getString(data, "title");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = title;
        }
        if (!url.startsWith("http")) {
            url = ApiConfig.resolveH5Url(url);
        }
        CommonWebActivity.go(mContext, pageTitle, url, appEntity);
        if (closeCurPage) {
            finish();
        }
    }

    /**
     * The param becomes a path segment: "42" opens resolveH5Url("bus/map") + "/42".
     */
    private void handGoBusLocation(String url) {
        CommonWebActivity.go(mContext, "班车定位", ApiConfig.resolveH5Url("bus/map") + "/" + url, appEntity);
    }

    /**
     * The JSON round trip gives a copy, so setting company to the default one and clearing
     * permissions leaves AppData's user unchanged. The result is URL-encoded as UTF-8, and any
     * failure yields "".
     */
    private String getUserJSON() {
        try {
            User user = CommonUtils.fromJson(CommonUtils.toJson(AppData.getInstance().getUser()), User.class);
            user.company = user.getDefaultCompany();
            user.permissions = null;
            String info = CommonUtils.toJson(user);
            Logger2.log("userInfo length:" + info.length(), 2);
            String userJson = URLEncoder.encode(info, "utf-8");
            return userJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each type reads params differently. image uses the list from getParams. video and voice take
     * one string, and a video ending in mp3 is played as audio. videos uses the list from
     * handle(). Empty lists toast, and unknown types are ignored.
     */
    private void handPreviewMidea(String data) {
        String type = CommonUtils.getString(data, "type");
        if (type.equals("image")) {
            MediaParams mediaParams = CommonUtils.fromJson(data, MediaParams.class);
            ArrayList<String> params = mediaParams.getParams();
            if (params == null || params.isEmpty()) {
                CommonUtils.showToast(mContext, "图片为空");
            } else {
                ImagePreviewActivity.go(mContext, params);
            }
        } else if (type.equals("video")) {
            String strParms = CommonUtils.getString(data, "params");
            if (strParms.endsWith("mp3")) {
                playVoice(strParms);
            } else {
                playVideo(strParms);
            }
        } else if (type.equals("voice")) {
            String strParms = CommonUtils.getString(data, "params");
            playVoice(strParms);
        } else if (type.equals("videos")) {
            MediaParams mediaParams = CommonUtils.fromJson(data, MediaParams.class);
            ArrayList<String> params = mediaParams.handle();
            if (params.isEmpty()) {
                CommonUtils.showToast(mContext, "视频为空");
            } else {
                ImagePreviewActivity.go(mContext, params);
            }
        }
    }

    /**
     * Opens the preview with the single URL.
     */
    private void playVideo(String url) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(url);
        ImagePreviewActivity.go(getContext(), url);
    }

    /**
     * The path is resolved through resolveMediaPath and played by the shared VoicePlayer, which
     * onPause stops.
     */
    private void playVoice(String voicePath) {
        voicePath = CommonUtils.resolveMediaPath(voicePath);
        AudioMessage audioMessage = new AudioMessage(voicePath);
        VoicePlayer.getInstance(mContext).playVoice(null, audioMessage);
    }


    /**
     * Acts only when a child page set refresh or a callback. A non-empty param replaces the param
     * query value in pageUrl. Without a callback, the page reloads after 100 ms through handler.
     * With one, that JS function is called with param instead, and the updated pageUrl waits for a
     * later reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (data.getBooleanExtra("refresh", false) || data.hasExtra("callback")) {
            String param = data.getStringExtra("param");
            String callback = data.getStringExtra("callback");
            if (!TextUtils.isEmpty(param)) {
                pageUrl = CommonUtils.replaceParam(pageUrl, "param", param);
            }
            if (TextUtils.isEmpty(callback)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl(pageUrl, false);
                    }
                }, 100);
            } else {
                nativeCallJsMethod(callback, param);
            }
        }
    }

    /**
     * Only on video pages. Landscape sends "1" to isHorizonScreen and hides the title bar, and any
     * other orientation sends "0" and shows it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isVideoPage()) {
                nativeCallJsMethod("isHorizonScreen", "1");
                hideTitleBar();
            }
        } else {
            if (isVideoPage()) {
                nativeCallJsMethod("isHorizonScreen", "0");
                showTitleBar();
            }
        }
    }


    /**
     * Stops voice playback and location updates so neither runs while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        VoicePlayer.getInstance(mContext).stopPlayer();
        stopLocation();
    }

    /**
     * Restarts location on every resume, so the page gets returnUserCurLocation pushes even if it
     * never asked.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocation("onResume");
    }


    /**
     * Passes 1000 to the base startLocation. Each fix is sent as JSON with longitude before
     * latitude: lng 116.3, lat 39.9, accuracy 30 gives {"position":[116.3,39.9],"accuracy":30.0}.
     */
    private void startLocation(String source) {
        Logger2.log("startLocation  " + source, 2);
        startLocation(1000, new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                AMapLocation location = (AMapLocation) result;
                JSONObject jso = new JSONObject();
                JSONArray jsa = new JSONArray();
                CommonUtils.putDoubleToArray(jsa, location.getLongitude());
                CommonUtils.putDoubleToArray(jsa, location.getLatitude());
                try {
                    jso.put("position", jsa);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                double accuracy = location.getAccuracy();
                try {
                    jso.put("accuracy", accuracy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nativeCallJsMethod("returnUserCurLocation", jso.toString());
            }
        });
    }

}
