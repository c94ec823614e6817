/*
 * Paged wrapper whose public data starts as a plain new Object, which Gson writes as an empty JSON
 * object.
 */
package app.task.model;

import app.data.paging.PageRequest;

public class EmptyResponse extends PageRequest {

    public EmptyResponse(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }

    public Object data = new Object();
}
