/*
 * Carries the same fields as ArticleDetail except the content body. It serves as the entry type of
 * PagedMessage.datas and is a plain public-field holder with no logic.
 */
package app.chat.message;

public class ArticleItem {
    public int id;
    public String contentNo;
    public String title;
    public String summary;
    public String bannerPicUrl;
    public String thumbPicUrl;
    public int sortNo;
    public String createTime;
    public String updateTime;
    public int deleteStatus;
    public int status;
    public String moduleId;
    public String moduleName;
    public int createUserId;
    public String createUserName;
    public String createUserIconUrl;
    public String shortTitle;
}
