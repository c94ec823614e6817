/*
 * Body for changeMobile: user id, new mobile, SMS code and password.
 */
package personal.enterprise.api.request;

public class MobileChangeRequest {
    public String id;
    public String mobile;
    public String code;
    public String password;
}
