/*
 * Paged request carrying a resource filter that starts with an empty name and status "1".
 */
package app.showroom.reserve.model;

import app.data.paging.PageRequest;

public class ReserveRecord extends PageRequest {

    public ResourceInfo data;

    public ReserveRecord(int page, int pageSize) {
        super(page, pageSize);
        // The filter is set in the constructor, so data is not null right after construction.
        data = new ResourceInfo();
        data.resourceName = "";
        data.status = "1";
    }

    public static class ResourceInfo {
        public String resourceName;
        public String status;
    }
}
