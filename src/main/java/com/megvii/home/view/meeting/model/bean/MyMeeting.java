/*
 * Holds one meeting booking as Gson reads it from JSON, where each @SerializedName key matches its
 * field name. Besides plain getters and setters, it builds display text from the stored fields:
 * start and end times with the weekday, a short time range for list rows, a comma-joined attendee
 * line and a sign-in label. Times stay as strings and are only reformatted through CommonUtils
 * when read, so the derived time methods depend on startTime and finishTime arriving as yyyy-MM-dd
 * HH:mm. Setters store values unchecked.
 */
package com.megvii.home.view.meeting.model.bean;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyMeeting implements Serializable {

    /**
     * Returned as is by getFinishTime, and parsed with the yyyy-MM-dd HH:mm pattern by
     * getDetailEndTime and getItemShowTime.
     */
    @SerializedName("finishTime")
    private String finishTime;
    /**
     * Reformats startTime from yyyy-MM-dd HH:mm to the same text followed by the day-of-week field
     * E; what happens on text that doesn't match the pattern is up to
     * CommonUtils.convertDateFormat.
     */
    public String getDetailStartTime(){
        return CommonUtils.convertDateFormat(startTime,"yyyy-MM-dd HH:mm","yyyy-MM-dd HH:mm E");
    }

    /**
     * Same conversion as getDetailStartTime, applied to finishTime instead.
     */
    public String getDetailEndTime(){
        return CommonUtils.convertDateFormat(finishTime,"yyyy-MM-dd HH:mm","yyyy-MM-dd HH:mm E");
    }
    @SerializedName("id")
    private int id;
    @SerializedName("meetingRoomName")
    private String meetingRoomName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("persons")
    private List<PersonsDTO> persons;
    @SerializedName("position")
    private String position;
    /**
     * Sign-in flag; getShowSign treats only 1 as signed in, so any other value, including the
     * default 0, reads as not signed in.
     */
    @SerializedName("sign")
    private int sign;
    @SerializedName("signTime")
    private String signTime;
    @SerializedName("signValue")
    private String signValue;
    @SerializedName("startTime")
    private String startTime;
    /**
     * Numeric status, with its text form kept separately in statusValue; both are stored as
     * received and nothing here checks that they agree.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusValue")
    private String statusValue;
    @SerializedName("title")
    private String title;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("userName")
    private String userName;

    /**
     * Builds a one-line range: startTime exactly as received, then " ~ ", then only the HH:mm part
     * of finishTime, so a finish at 10:30 shows as 10:30. The finish date is dropped, so a meeting
     * ending on a later day shows only its end clock time.
     */
    public String getItemShowTime(){
        return startTime+" ~ "+CommonUtils.convertDateFormat(finishTime,"yyyy-MM-dd HH:mm","HH:mm");
    }


    public String getFinishTime() {
        return finishTime;
    }

    public int getId() {
        return id;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public String getMobile() {
        return mobile;
    }

    public List<PersonsDTO> getPersons() {
        return persons;
    }

    /**
     * Joins each attendee's content with ", " and no trailing separator: contents A, B, C give "A,
     * B, C", a single entry gives just that entry, and a null or empty list gives an empty string.
     * A null content appears as the text null, because string appending converts it that way.
     */
    public String getPersonsName(){
        StringBuffer sb=new StringBuffer();
        if (persons!=null){
            for (int i=0;i<persons.size();i++){
                String content=persons.get(i).getContent();
                if (i==persons.size()-1){
                    sb.append(content);
                }else {
                    sb.append(content+", ");
                }

            }
        }

        return sb.toString();
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the signed-in label only when sign is 1; every other value gets the not-signed-in
     * label.
     */
    public String getShowSign(){
        if (getSign()==1){
            return "已签到";
        }else {
            return "未签到";
        }
    }

    public int getSign() {
        return sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignValue() {
        return signValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPersons(List<PersonsDTO> persons) {
        this.persons = persons;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One attendee in persons. Only content is used, by getPersonsName; email, userId and userName
     * are just stored. It implements Serializable so Java serialization can also write the persons
     * elements of an enclosing MyMeeting.
     */
    public static class PersonsDTO implements Serializable {

        @SerializedName("content")
        private String content;
        @SerializedName("email")
        private String email;
        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;

        public String getContent() {
            return content;
        }

        public String getEmail() {
            return email;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
