/*
 * Notification entry whose getters substitute fixed wording for visitor-booking messages.
 */
package app.model.home;

import android.text.TextUtils;

public class NoticeMessage {

    public static final String Type_VISIT_REGISTER_MSG = "VISIT_REGISTER_MSG";// 访客预约

    public String id;
    public String type;
    public String title;
    public String content;
    public String url;

    /**
     * For the visitor-booking type, the server's content is ignored and a fixed prompt is
     * returned. Any other type returns the content unchanged.
     */
    public String getContent() {
        if (type != null && type.equals(Type_VISIT_REGISTER_MSG)) {
            return "预约通知：你有新的访客预约通知，请及时处理。";
        }
        return content;
    }

    /**
     * A non-empty server title wins. Otherwise the visitor-booking type gets a fixed title and
     * every other type gets an empty string, never null.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (type != null && type.equals(Type_VISIT_REGISTER_MSG)) {
            return "访客预约";
        }
        return "";
    }
}
