/*
 * Paged wrapper around a QueryData that holds an int isCheck, a query content string and a status
 * string. The caller builds the QueryData and passes it in, and updateQueryContent later edits the
 * content inside that same object.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import app.data.paging.PageRequest;

public class QueryResponse extends PageRequest {
    public QueryResponse(int pageIndex, int pageSize,QueryData data) {
        super(pageIndex, pageSize);
        this.data = data;
    }

    @SerializedName("data")
    private QueryData data;

    public QueryData getData() {
        return data;
    }

    public void setData(QueryData data) {
        this.data = data;
    }

    /**
     * Writes through to data, so it throws NullPointerException if data was passed or set as null;
     * for example, updateQueryContent("abc") on a wrapper built with non-null data changes only
     * queryContent and leaves isCheck and status as they were.
     */
    public void updateQueryContent(String content){
        this.data.setQueryContent(content);
    }
    public static class QueryData {
        public QueryData(int isCheck, String queryContent, String status) {
            this.isCheck = isCheck;
            this.queryContent = queryContent;
            this.status = status;
        }

        @SerializedName("isCheck")
        private int isCheck;
        @SerializedName("queryContent")
        private String queryContent;
        @SerializedName("status")
        private String status;

        public int getIsCheck() {
            return isCheck;
        }

        public String getQueryContent() {
            return queryContent;
        }

        public String getStatus() {
            return status;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public void setQueryContent(String queryContent) {
            this.queryContent = queryContent;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
