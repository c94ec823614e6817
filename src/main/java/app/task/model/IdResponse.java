/*
 * Paged wrapper whose constructor wraps the given id in a new IdData, so data is set as soon as
 * the object is built; note that id comes before the page arguments.
 */
package app.task.model;

import app.data.paging.PageRequest;

public class IdResponse extends PageRequest {
    public IdResponse(String id, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.data = new IdData(id);
    }

    public IdData data;

    public static class IdData {
        public IdData(String id) {
            this.id = id;
        }

        public String id;
    }
}
