/*
 * Gson-mapped id and room-name pair, a smaller view than MeetingRoomDetail that shares the "id"
 * and "meetingRoomName" keys; missing keys leave 0 or null.
 */
package c.l.c.b.k.context.model;

import com.google.gson.annotations.SerializedName;

public class MeetingRoomBrief {


    @SerializedName("id")
    private int id;
    @SerializedName("meetingRoomName")
    private String meetingRoomName;

    public int getId() {
        return id;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }
}
