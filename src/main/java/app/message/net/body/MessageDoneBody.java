/*
 * Request body for markMessageDone, identifying the consumed message and receiver.
 */
package app.message.net.body;

/**
 * 主题：消息完成体
 */
public class MessageDoneBody {
    /**
     * 要拉取的ID
     */
    public String recId;
    public String id;
    /**
     * 消息Id
     */
    public String msgId;

}
