/*
 * Body for changePassword: user id plus old and new password.
 */
package personal.enterprise.api.request;

public class PasswordChangeRequest {
    public String id;
    public String oldPassword;
    public String newPassword;
}
