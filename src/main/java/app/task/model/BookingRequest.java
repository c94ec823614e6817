/*
 * Booking request for one plate number over a start and end time, all held as strings and
 * serialized by Gson under the keys given in the annotations.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class BookingRequest {
    /**
     * Arguments go in plate, start, end order; no check is made that end follows start or that any
     * value is non-null.
     */
    public BookingRequest(String plateNumber, String bookStartTime, String bookEndTime) {
        this.plateNumber = plateNumber;
        this.bookStartTime = bookStartTime;
        this.bookEndTime = bookEndTime;
    }

    @SerializedName("plateNumber")
    private String plateNumber;
    @SerializedName("bookStartTime")
    private String bookStartTime;
    @SerializedName("bookEndTime")
    private String bookEndTime;

    public String getBookEndTime() {
        return bookEndTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
