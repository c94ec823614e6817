/*
 * Body for LoginApi.loginWithCode, with the same three fields as CheckMsgCodeRequest.
 */
package app.login.request;

public class LoginWithCodeRequest {

    public String countryCode;
    public String account;
    public String code;

    public LoginWithCodeRequest(String countryCode, String account, String code) {
        this.countryCode = countryCode;
        this.account = account;
        this.code = code;
    }
}
