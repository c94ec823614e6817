/*
 * Body for requesting an SMS code, carrying only the account.
 */
package app.login.request;

/***
 * 获取短信验证码
 */
public class MsgCodeRequest {

    public String account;

    public MsgCodeRequest(String account) {
        this.account = account;
    }
}
