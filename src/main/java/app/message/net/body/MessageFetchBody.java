package app.message.net.body;

/**
 * 主题：消息拉取体
 */
public class MessageFetchBody {
    /**
     * 要拉取的ID
     */
    public String recId;
}
