/*
 * Request body for paged article queries: page number, size and query text.
 */
package app.message.net.body;

/**
 * 主题：分页查询体
 */
public class PagedQueryBody {
    public int pageNo;
    public int pageSize;
    public QueryData data;

    public static class QueryData {
        public String query;
    }
}
