/*
 * Password login body; the constructor sets country code, account and password, all public and
 * mutable.
 */
package app.login.request;

/**
 * 登录请求类。密码登录
 */
public class LoginRequest {

    public String countryCode;
    public String account;
    public String password;

    public LoginRequest(String countryCode, String account, String password) {
        this.countryCode = countryCode;
        this.account = account;
        this.password = password;
    }
}
