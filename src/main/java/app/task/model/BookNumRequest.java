/*
 * Wraps a single bookNum string; the SerializedName annotation keeps its Gson JSON key as bookNum
 * even if the field is renamed.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class BookNumRequest {
    public BookNumRequest(String bookNum) {
        this.bookNum = bookNum;
    }

    @SerializedName("bookNum")
    private String bookNum;

    public String getBookNum() {
        return bookNum;
    }

    public void setBookNum(String bookNum) {
        this.bookNum = bookNum;
    }
}
