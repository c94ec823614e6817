/*
 * Gson-mapped summary that pairs a booking count and a day string with a list of nested time
 * slots, each of which carries its own day, start and finish strings. Each field is read from the
 * JSON key named in its SerializedName annotation. A key absent from the JSON leaves bookNum at 0
 * and the strings and list at null, so callers must null-check monthVoList before iterating it.
 */
package c.l.c.b.k.context.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingSummary {

    @SerializedName("bookNum")
    private int bookNum;
    @SerializedName("day")
    private String day;
    @SerializedName("monthVoList")
    private List<DailyTimeSlot> monthVoList;//月度时间段集合

    public int getBookNum() {
        return bookNum;
    }

    public String getDay() {
        return day;
    }

    public List<DailyTimeSlot> getMonthVoList() {
        return monthVoList;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonthVoList(List<DailyTimeSlot> monthVoList) {
        this.monthVoList = monthVoList;
    }

    /**
     * Static nested class, so Gson can build it without an outer BookingSummary instance; all
     * three values stay raw strings with no parsing or validation.
     */
    public static class DailyTimeSlot {

        @SerializedName("day")
        private String day;
        @SerializedName("finishTime")
        private String finishTime;
        @SerializedName("startTime")
        private String startTime;

        public String getDay() {
            return day;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
