/*
 * Holds a display window's start and end times plus a start index; getShowTime joins them as
 * "08:00-23:00", the same dash form MeetingTimeSlot splits.
 */
package c.l.c.b.k.context.model;

/*
显示的范围
 */
public class ShowTimeRange {
    private String startTime;//如:08:00 这种格式
    private String endTime;//如:23:00 这种格式
    private int startIndex;

    public ShowTimeRange(String startTime, String endTime, int startIndex) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startIndex = startIndex;
    }

    public String getShowTime() {
        return startTime + "-" + endTime;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
