/*
 * Body for updateUser, carrying the user id and profile fields to change.
 */
package personal.enterprise.api.request;

public class UserUpdateRequest {
    public String id;
    public String gender;
    public String email;
    public String faceUrl;
    public String nickname;
    public String userPortrait;
}
