/*
 * Request body carrying a single id, used by getOnlineAdviceDetail.
 */
package app.message.net.body;

/**
 * 主题：消息ID体
 */
public class MessageIdBody {

    public MessageIdBody(String id) {
        this.id = id;
    }

    /**
     * 要拉取的ID
     */
    public String id;

}
