/*
 * Home banner item from the banner list endpoint. The constructor fills only the int icon and the
 * name, leaving server fields null and jumpType at zero.
 */
package app.model.home;

public class HomeBanner {
    public String id;
    public String imageUrl;
    public String name;
    public String bannerType;
    public int jumpType;
    public String jumpContent;
    public String createTime;
    public String createId;
    public String updateTime;
    public String updateId;
    public String remarks;
    public String status;
    public String sortNo;
    public int icon;

    public HomeBanner(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
