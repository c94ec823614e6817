/*
 * User record returned by the user lookup and organisation-staff endpoints. Every field is a
 * public String, so values such as gender and delFlag stay as unparsed text.
 */
package app.model.device;

public class UserInfo {
    public String id;
    public String uuid;
    public String userName;
    public String nickname;
    public String faceUrl;
    public String accountName;
    public String mobile;
    public String gender;
    public String userPortrait;
    public String email;
    public String createTime;
    public String updateTime;
    public String delFlag;
    public String accountId;
    public String weChat;
    public String identityCard;
    public String countryCode;
}
