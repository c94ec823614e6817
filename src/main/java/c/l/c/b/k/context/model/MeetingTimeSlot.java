/*
 * Holds one bookable time slot: an index, a "start-end" time string and an int state, with six int
 * constants from 0 to 5 declared beside them.
 */
package c.l.c.b.k.context.model;

public class MeetingTimeSlot {
    public static final int MEETING_TIME_TYPE_0 = 0;
    public static final int MEETING_TIME_TYPE_1 = 1;
    public static final int MEETING_TIME_TYPE_2 = 2;
    public static final int MEETING_TIME_TYPE_3 = 3;
    public static final int MEETING_TIME_TYPE_4 = 4;
    public static final int MEETING_TIME_TYPE_5 = 5;

    private int index;
    private String time;//如 10:00-10:30
    private int state;

    public MeetingTimeSlot(int index, String time, int state) {
        this.index = index;
        this.time = time;
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public String getEndTimeSub() {
        // Returns everything after the first "-", so "10:00-10:30" gives "10:30"; if there is no
        // "-", indexOf gives -1 and the whole string is returned.
        return time.substring(time.indexOf("-") + 1);
    }

    public String getStartTimeSub() {
        // Returns the text before the first "-", so "10:00-10:30" gives "10:00"; a time with no
        // "-" makes substring(0, -1) throw StringIndexOutOfBoundsException.
        return time.substring(0, time.indexOf("-"));
    }
}
