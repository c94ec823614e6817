/*
 * Chat message carrying one page of ArticleItem results together with total pages, current page,
 * page size and the search key that produced it. Note that the constructor takes current before
 * size.
 */
package app.chat.message;

import java.util.List;

public class PagedMessage extends ChatMessage {
    public List<ArticleItem> datas;
    public int pages;

    public int size;
    public int current;
    public String searchKey;

    public PagedMessage(int pages, int current, int size, String searchKey, List<ArticleItem> datas) {
        this.datas = datas;
        this.pages = pages;
        this.current = current;
        this.size = size;
        this.searchKey = searchKey;
    }
}
