/*
 * Gson-mapped record of a visitor booking, with booking company, place, time window, money, plate
 * number, status code and status name, and operator remarks. Unlike the other parking models, id
 * and obligateTime are boxed Integers, so a missing or JSON-null key leaves them null. Display
 * text for the status comes from the payload's bookStatusName rather than from app resources.
 */
package home.parking.model;

import com.google.gson.annotations.SerializedName;

public class VisitBookInfo {
    @SerializedName("bookCompany")
    private String bookCompany;
    /**
     * bookStartTime and bookEndTime are raw strings with no ordering check, so nothing here
     * guarantees that start precedes end.
     */
    @SerializedName("bookEndTime")
    private String bookEndTime;
    /**
     * bookMoney is text, so callers must parse it before arithmetic; an absent key gives null.
     */
    @SerializedName("bookMoney")
    private String bookMoney;
    @SerializedName("bookNum")
    private String bookNum;
    @SerializedName("bookPlace")
    private String bookPlace;
    @SerializedName("bookStartTime")
    private String bookStartTime;
    /**
     * bookStatus is a String code paired with the server-supplied bookStatusName; nothing here
     * maps one to the other, so both must come from the same response to agree.
     */
    @SerializedName("bookStatus")
    private String bookStatus;
    @SerializedName("bookStatusName")
    private String bookStatusName;
    @SerializedName("createTime")
    private String createTime;
    /**
     * Boxed, so getId() can return null; assigning it to an int or comparing it with an int
     * unboxes it and throws NullPointerException when null.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * obligateTime is boxed like id and carries the same null risk on unboxing; its unit is not
     * fixed by this class.
     */
    @SerializedName("obligateTime")
    private Integer obligateTime;
    @SerializedName("plateNumber")
    private String plateNumber;
    @SerializedName("remark")
    private String remark;
    @SerializedName("stationOperator")
    private String stationOperator;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("visitCompany")
    private String visitCompany;

    public String getBookCompany() {
        return bookCompany;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public String getBookMoney() {
        return bookMoney;
    }

    public String getBookNum() {
        return bookNum;
    }

    public String getBookPlace() {
        return bookPlace;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getBookStatusName() {
        return bookStatusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getObligateTime() {
        return obligateTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getStationOperator() {
        return stationOperator;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVisitCompany() {
        return visitCompany;
    }

    public void setBookCompany(String bookCompany) {
        this.bookCompany = bookCompany;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public void setBookMoney(String bookMoney) {
        this.bookMoney = bookMoney;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }

    public void setBookPlace(String bookPlace) {
        this.bookPlace = bookPlace;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookStatusName(String bookStatusName) {
        this.bookStatusName = bookStatusName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setObligateTime(Integer obligateTime) {
        this.obligateTime = obligateTime;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStationOperator(String stationOperator) {
        this.stationOperator = stationOperator;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVisitCompany(String visitCompany) {
        this.visitCompany = visitCompany;
    }
}
