/*
 * Password reset body: country code, account, verification code and new password, all set together
 * by the constructor.
 */
package app.login.request;

public class ResetPasswordRequest {

    public String countryCode;
    public String account;
    public String code;
    public String password;

    public ResetPasswordRequest(String countryCode, String account, String code, String password) {
        this.countryCode = countryCode;
        this.account = account;
        this.code = code;
        this.password = password;
    }
}
