/*
 * Gson-mapped record of one meeting room: name, position, capacity, QR code, owning enterprise and
 * park ids, and several int flags. Every field is filled only from the JSON key given in its
 * SerializedName annotation, so renaming a Java field is harmless but changing an annotation
 * string breaks parsing. The getters and setters do no conversion or checks, and a key absent from
 * the response leaves an int at 0 and a String at null.
 */
package c.l.c.b.k.context.model;

import com.google.gson.annotations.SerializedName;

public class MeetingRoomDetail {


    /**
     * Capacity is kept as a String, not a number, so any numeric comparison needs parsing by the
     * caller.
     */
    @SerializedName("capacity")
    private String capacity;
    /**
     * delFlag and enable are raw ints passed through unchanged; no code in this class gives their
     * values meaning.
     */
    @SerializedName("delFlag")
    private int delFlag;
    @SerializedName("enable")
    private int enable;
    @SerializedName("enterpriseId")
    private int enterpriseId;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("id")
    private int id;
    @SerializedName("meetingRoomName")
    private String meetingRoomName;
    @SerializedName("position")
    private String position;
    @SerializedName("qrCode")
    private String qrCode;

    /**
     * ovh, prebook and parkId are read the same way as the fields above and default to 0 when the
     * JSON omits them.
     */
    @SerializedName("ovh")
    private int ovh;

    @SerializedName("prebook")
    private int prebook;

    @SerializedName("parkId")
    private int parkId;

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public int getOvh() {
        return ovh;
    }

    public void setOvh(int ovh) {
        this.ovh = ovh;
    }

    public int getPrebook() {
        return prebook;
    }

    public void setPrebook(int prebook) {
        this.prebook = prebook;
    }

    public String getCapacity() {
        return capacity;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getEnable() {
        return enable;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getId() {
        return id;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public String getPosition() {
        return position;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
