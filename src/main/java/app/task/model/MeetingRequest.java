/*
 * Request to book a meeting: start and finish times, a meeting room id, a title and a list of
 * MeetingPerson attendees, each with an email, an int user id and a name. Gson writes every field
 * under the key in its annotation and nests the person list as an array of objects. The
 * constructor and setters store values as given, without checks.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingRequest {


    /**
     * Parameter order is start, finish, room, title, persons, which differs from the field
     * declaration order; arguments are matched by position, so swapping startTime and finishTime
     * compiles without error.
     */
    public MeetingRequest(String startTime, String finishTime, String meetingRoomId, String title, List<MeetingPerson> persons) {
        this.finishTime = finishTime;
        this.meetingRoomId = meetingRoomId;
        this.startTime = startTime;
        this.title = title;
        // The list reference is stored directly, so later changes the caller makes to that list
        // show up in the request.
        this.persons = persons;
    }

    @SerializedName("finishTime")
    private String finishTime;
    @SerializedName("meetingRoomId")
    private String meetingRoomId;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("title")
    private String title;
    @SerializedName("persons")
    private List<MeetingPerson> persons;

    public String getFinishTime() {
        return finishTime;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public List<MeetingPerson> getPersons() {
        return persons;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public void setPersons(List<MeetingPerson> persons) {
        this.persons = persons;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class MeetingPerson {
        public MeetingPerson(String email, int userId, String userName) {
            this.email = email;
            this.userId = userId;
            this.userName = userName;
        }

        @SerializedName("email")
        private String email;
        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;

        public String getEmail() {
            return email;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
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
