/*
 * A start and a finish time as strings, serialized by Gson under the keys in the annotations.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class TimeRange {
    /**
     * Takes start before finish and stores them without checking their format or order.
     */
    public TimeRange(String startTime, String finishTime) {
        this.finishTime = finishTime;
        this.startTime = startTime;
    }

    @SerializedName("finishTime")
    private String finishTime;
    @SerializedName("startTime")
    private String startTime;

    public String getFinishTime() {
        return finishTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
