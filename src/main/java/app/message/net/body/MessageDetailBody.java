/*
 * Request body for getMessageDetail, naming a message and its receiver.
 */
package app.message.net.body;

public class MessageDetailBody {
    /**
     * 消息id
     */
    public String msgId;
    /**
     * 接受消息人id
     */
    public String recId;


}
