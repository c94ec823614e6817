/*
 * User record whose only constructor sets the classification type; every other field stays null
 * until assigned.
 */
package app.task.model;

public class UserInfo {

    public String uuid;
    public String parkId;
    public String userId;
    public String userName;
    public String userEnterpriseName;
    public String mobile;
    //类型
    public String userClassify;

    public UserInfo(String type) {
        this.userClassify = type;
    }
}
