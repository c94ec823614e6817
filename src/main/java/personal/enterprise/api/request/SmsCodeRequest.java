/*
 * Body for sendSmsCode, holding only the mobile number to text.
 */
package personal.enterprise.api.request;

public class SmsCodeRequest {
    public String mobile;

    public SmsCodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
