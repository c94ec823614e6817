/*
 * Paged wrapper carrying a FragmentStatusData with book and fragment status strings. The caller
 * builds the data and passes it to the constructor, and the getters and setters reach it
 * afterwards.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import app.data.paging.PageRequest;

public class FragmentStatusResponse extends PageRequest {
    public FragmentStatusResponse(int pageIndex, int pageSize, FragmentStatusData data) {
        super(pageIndex, pageSize);
        this.data = data;
    }

    @SerializedName("data")
    private FragmentStatusData data;
    public FragmentStatusData getData() {
        return data;
    }
    public void setData(FragmentStatusData data) {
        this.data = data;
    }

    public static class FragmentStatusData {
        @SerializedName("bookStatus")
        private String bookStatus;
        /**
         * The Java field is fragmentType, but Gson reads and writes it under the JSON key
         * fragmentStatus, and its accessors are named getFragmentStatus and setFragmentStatus;
         * renaming the field leaves the wire format unchanged.
         */
        @SerializedName("fragmentStatus")
        private String fragmentType;

        public FragmentStatusData(String bookStatus, String fragmentType) {
            this.bookStatus = bookStatus;
            this.fragmentType = fragmentType;
        }

        public String getBookStatus() {
            return bookStatus;
        }
        public String getFragmentStatus() {
            return fragmentType;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }
        public void setFragmentStatus(String fragmentType) {
            this.fragmentType = fragmentType;
        }
    }
}
