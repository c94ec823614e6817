/*
 * Public, String-only record of a car user, read and written directly with no accessors.
 */
package home.parking.model;

public class CarUserInfo {

    public String carNum;
    public String carNumColor;
    public String carRelationId;
    public String createTime;
    public String id;
    public String parkId;
    public String phone;
    public String spaceApplyId;
    public String userId;
    public String userName;
}
