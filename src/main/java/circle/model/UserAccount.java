/*
 * Holds a user account as Gson parses it through the @SerializedName names, with a getter and a
 * setter for each field. Most flags are ints, but isCancel is a string, so isCancel() goes through
 * StringUtils.isOne while isFriend() compares friendFlag with 1. getPortrait returns userPortrait
 * rather than faceUrl, and getSex turns the int gender into a display label.
 */
package circle.model;

import app.util.StringUtils;
import com.google.gson.annotations.SerializedName;

public class UserAccount {

    // accountId 账户ID
    // accountName 账户名称
    // countryCode 手机号码的国家代码
    // faceUrl 头像
    // gender 性别:0-女1-男
    // identityCard 身份证号码
    // mobile 手机号码
    // nickname 昵称
    // userName 用户名称
    // uuid 唯一标识
    // createTime 创建时间
    // updateTime 更新时间
    // delFlag 删除标识
    // id 用户ID
    // email 邮箱
    // weChat 微信
    // userPortrait 用户头像,URL
    // friendFlag 好友标识
    // isCancel 是否取消:1-取消,0未取消
    // imUserId Im的用户ID

    @SerializedName("accountId")
    private int accountId;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Separate from userPortrait; getPortrait does not read this field.
     */
    @SerializedName("faceUrl")
    private String faceUrl;

    /**
     * Int code read by getSex.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("identityCard")
    private String identityCard;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("userName")
    private String userName;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("updateTime")
    private String updateTime;

    @SerializedName("delFlag")
    private int delFlag;

    @SerializedName("id")
    private int id;

    @SerializedName("email")
    private String email;

    @SerializedName("weChat")
    private String weChat;

    @SerializedName("userPortrait")
    private String userPortrait;

    /**
     * Read by isFriend. When the key is absent from the JSON, the field keeps the int default 0
     * and isFriend gives false.
     */
    @SerializedName("friendFlag")
    private int friendFlag;

    /**
     * Kept as a string, unlike the int flags around it, so isCancel() must parse it through
     * StringUtils.isOne.
     */
    @SerializedName("isCancel")
    private String isCancel;

    @SerializedName("imUserId")
    private String imUserId;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public int getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(int friendFlag) {
        this.friendFlag = friendFlag;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public boolean isFriend() {
        // Only exactly 1 counts as a friend; 0, 2 or any other value gives false.
        return friendFlag == 1;
    }

    public boolean isCancel() {
        return StringUtils.isOne(isCancel);
    }

    public String getPortrait() {
        // Gives the same portrait getter name that Post and Activity2 offer, and returns
        // userPortrait.
        return getUserPortrait();
    }

    /**
     * 根据gender返回对应的性别
     */
    public String getSex() {
        // Starts from the unknown label, so any gender other than 0 or 1 keeps it; for example,
        // gender 2 returns "未知".
        String sex = "未知";
        switch (gender) {
            case 0:
                sex = "女";
                break;
            case 1:
                sex = "男";
                break;
            default:
                break;
        }
        return sex;
    }
}
