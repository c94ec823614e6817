/*
 * Chat message that only names a user, storing the IM id as the sender and the nickname as the
 * sender name.
 */
package app.chat.message;

public class UserMessage extends ChatMessage {
    public UserMessage(String imUserId, String nickName) {
        fromUser = imUserId;
        fromUserName = nickName;
    }
}
