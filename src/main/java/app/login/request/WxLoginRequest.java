/*
 * WeChat login body; both constructors fix type to app, and only the second fills mobile and
 * msgCode, which the first leaves null.
 */
package app.login.request;

/**
 * 微信登录请求
 */
public class WxLoginRequest {

    public String code;
    public String type;
    public String mobile;
    public String msgCode;

    public WxLoginRequest(String code) {
        this.code = code;
        type = "app";
    }

    public WxLoginRequest(String code, String mobile, String msgCode, int i) {
        this.code = code;
        this.mobile = mobile;
        this.msgCode = msgCode;
        type = "app";
    }
}
