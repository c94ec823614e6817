/*
 * Request body carrying a scanned sign-in code to confirmSignIn.
 */
package app.message.net.body;

/**
 * 主题：活动签到完成体
 */
public class SignInConfirmBody {
    public SignInConfirmBody(String code) {
        this.code = code;
    }

    public String code;
}
