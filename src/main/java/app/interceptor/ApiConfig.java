/*
 * Holds the server endpoints as mutable static strings that setConfig overwrites at runtime. Each
 * getter returns its field when it is non-empty and a built-in default otherwise. resolveH5Url
 * builds page URLs on the H5 base, and isTestEnvironment inspects the effective main API URL.
 */
package app.interceptor;

import android.text.TextUtils;

public class ApiConfig {

    /**
     * An empty field means not configured; the getters treat the empty string and null alike.
     */
    public static String
            mainApiUrl = "",middleApiUrl = "",
            msgApiUrl = "",deviceApiUrl = "",
            chatServerUrl = "",ipAddress = "",
            ossImageUrl = "",h5Url="";

    public static String getDeviceApiUrl() {
        String url = "https://api.example/abstrat-device-api/";
        String modifyUrl = ApiConfig.deviceApiUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    public static String getChatServerUrl() {
        String url = "https://api.example/RainbowChatServer/";
        String modifyUrl = ApiConfig.chatServerUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    public static String getOssImageUrl() {
        String url = "https://api.example/oss-img/";
        String modifyUrl = ApiConfig.ossImageUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    /**
     * Unlike the other getters, this returns a host and port with no scheme.
     */
    public static String getIpAddress() {
        String url = "203.0.113.10:8082";
        String modifyUrl = ApiConfig.ipAddress;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    public static String getMainApiUrl() {
        String url = "https://api.example/main-api/";
        String modifyUrl = ApiConfig.mainApiUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    public static String getMsgApiUrl() {
        String url = "https://api.example/msg-api/";
        String modifyUrl = ApiConfig.msgApiUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    public static String getMiddleApiUrl() {
        String url = "https://api.example/middle-api/";
        String modifyUrl = ApiConfig.middleApiUrl;
        if			(!TextUtils.isEmpty(modifyUrl))			url = modifyUrl;
        return url;
    }

    /**
     * 配置域名
     * @param middle 中台
     * @param mainApi 主接口
     * @param msgApi 消息
     * @param devApi 设备
     * @param chatServer WebSocket
     * @param ipAddress ip
     */
    public static void setConfig(String middle, String mainApi, String msgApi, String devApi,
                                 String chatServer, String ipAddress, String ossImageurl, String h5Url) {
        // Values are stored as given, with no validation; an empty or null argument makes the
        // matching getter return its built-in default again.
        ApiConfig.middleApiUrl = middle;
        ApiConfig.mainApiUrl = mainApi;
        ApiConfig.msgApiUrl = msgApi;
        ApiConfig.deviceApiUrl = devApi;
        ApiConfig.chatServerUrl = chatServer;
        ApiConfig.ipAddress = ipAddress;
        ApiConfig.ossImageUrl = ossImageurl;
        ApiConfig.h5Url = h5Url;
    }

    public static String getH5Url(){
        String url="https://api.example/h5/";
        String modifyH5Url=ApiConfig.h5Url;
        if(!TextUtils.isEmpty(modifyH5Url)) url=h5Url;
        return url;
    }

    /**
     * URLs starting with http are returned unchanged; otherwise the path is appended to the H5
     * base with one leading slash dropped, so "/page/a" and "page/a" both become base + "page/a".
     * A null url throws NullPointerException.
     */
    public static String resolveH5Url(String url){
        if(url.startsWith("http")) {
            return url;
        }else if(url.startsWith("/")){
            StringBuilder sb=new StringBuilder();
            sb.append(getH5Url()).append(url.substring(1));
            return sb.toString();
        }else{
            StringBuilder sb=new StringBuilder();
            sb.append(getH5Url()).append(url);
            return sb.toString();
        }
    }

    /**
     * Substring check on the effective main API URL, so "test" anywhere in it, including the host
     * name, counts as a test environment.
     */
    public static boolean isTestEnvironment() {
        return getMainApiUrl().contains("test");
    }
}
