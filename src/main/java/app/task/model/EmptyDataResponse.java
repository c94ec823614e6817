/*
 * Paged wrapper whose data is an EmptyData, a class with no fields, so Gson writes it as an empty
 * JSON object under the data key unless it is null, which Gson's default settings leave out.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import app.data.paging.PageRequest;

public class EmptyDataResponse extends PageRequest {
    public EmptyDataResponse(int pageIndex, int pageSize, EmptyData data) {
        super(pageIndex, pageSize);
        this.data = data;
    }

    @SerializedName("data")
    private EmptyData data;

    public EmptyData getData() {
        return data;
    }

    public void setData(EmptyData data) {
        this.data = data;
    }

    public static class EmptyData {
    }
}
