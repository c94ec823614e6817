/*
 * Holds a one-based or zero-based page number (the code does not say which) and a page size in
 * public fields, both set once by the constructor and never checked.
 */
package app.data.paging;

/**
 * 分页请求
 */
public class PageRequest {
    public int pageNo;
    public int pageSize;

    public PageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


}
