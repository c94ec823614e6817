/*
 * Holds a numeric code, a title and a URL in public, mutable fields.
 */
package app.core.model;

public class ItemInfo {
    public String title;
    public int code;
    public String url;

    public ItemInfo(int code, String title, String url) {
        this.code = code;
        this.title = title;
        this.url = url;
    }
}
