/*
 * Body for checking an SMS code: country code, account and code, each set by the constructor.
 */
package app.login.request;

/***
 * 验证短信验证码
 */
public class CheckMsgCodeRequest {

    public String countryCode;
    public String account;
    public String code;

    public CheckMsgCodeRequest(String countryCode, String account, String code) {
        this.countryCode = countryCode;
        this.account = account;
        this.code = code;
    }
}
