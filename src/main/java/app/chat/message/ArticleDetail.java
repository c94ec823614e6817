/*
 * Holds one article's full record, including its body text in content, plus module, author, status
 * and sort fields. Fields are public and set directly, and the class has no logic of its own.
 */
package app.chat.message;

public class ArticleDetail {
    public int id;
    public String contentNo;
    public String title;
    public String summary;
    public String bannerPicUrl;
    public String thumbPicUrl;
    public int sortNo;
    public String createTime;
    public String updateTime;
    public String content;
    public int deleteStatus;// 删除状态
    public int status;// 状态
    public String moduleId;// 业务模块id
    public String moduleName;// 业务模块名称
    public int createUserId;// 创建人id
    public String createUserName;// 创建人名称
    public String createUserIconUrl;// 创建人头像地址
    public String shortTitle;// 短标题
}
