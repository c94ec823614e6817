/*
 * Paged wrapper around a LabelTypeData that carries a label id and a type string. The caller
 * builds the data and passes it in, and Gson writes it under the data key.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import app.data.paging.PageRequest;

public class LabelTypeResponse extends PageRequest {
    public LabelTypeResponse(int pageIndex, int pageSize, LabelTypeData data) {
        super(pageIndex, pageSize);
        this.data = data;
    }

    @SerializedName("data")
    private LabelTypeData data;
    public LabelTypeData getData() {
        return data;
    }
    public void setData(LabelTypeData data) {
        this.data = data;
    }

    /**
     * Both fields are strings serialized under keys matching their names; with no no-argument
     * constructor, Gson leaves any field absent from the JSON as null.
     */
    public static class LabelTypeData {
        @SerializedName("labelId")
        private String labelId;
        @SerializedName("type")
        private String type;

        public LabelTypeData(String labelId, String type) {
            this.labelId = labelId;
            this.type = type;
        }

        public String getLabelId() {
            return labelId;
        }
        public String getType() {
            return type;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }
        public void setType(String type) {
            this.type = type;
        }
    }
}
