/*
 * Paged wrapper whose constructor fills a new TypeStatusData with the list type and status ints;
 * for example, (1, 20, 0, 2) sends type 0 and status 2.
 */
package app.task.model;

import app.data.paging.PageRequest;

public class TypeStatusResponse extends PageRequest {

    public TypeStatusResponse(int pageIndex, int pageSize, int type, int status) {
        super(pageIndex, pageSize);
        data = new TypeStatusData();
        data.type = type;
        data.status = status;
    }

    public TypeStatusData data;

    public static class TypeStatusData {

        //列表分类
        public int type;

        // 状态
        public int status;
    }
}
