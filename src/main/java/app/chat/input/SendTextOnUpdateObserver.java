/*
 * Sends a stored text to a chat target once notified, whatever the Observable and argument are.
 * The chat type, target, name and context come from the owner's own owner field. Types ZERO, ONE
 * and TWO use the friend, temporary and group senders, and any other type sends nothing. Text that
 * isEmptyString rejects is never sent. The text is fixed when the observer is built.
 */
package app.chat.input;

import android.app.Activity;

import app.chat.group.send.GroupMessageSender;
import app.chat.send.FriendMessageSender;
import app.chat.temp.send.TempChatSender;
import app.im.StatusCodes;
import app.text.TextHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * 发送文字消息观察者
 */
public class SendTextOnUpdateObserver implements Observer {
    public final VoiceRequestContext owner;
    public final String text;

    public SendTextOnUpdateObserver(VoiceRequestContext owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void update(Observable o, Object arg) {
        /* 判断文字是否为空不发送 */
        if (!app.util3.StringUtils.isEmptyString(text, true)) {
            /* 发送对象是好友 */
            if (owner.owner.chatType.equals(StatusCodes.ZERO)) {
                FriendMessageSender.sendTextMessage(owner.owner.context, owner.owner.targetId, text, null);
            } else if (owner.owner.chatType.equals(StatusCodes.ONE)) {  //临时聊天
                TempChatSender.sendText((Activity) owner.owner.context, owner.owner.targetId, owner.owner.targetName, text, null);
            } else if (owner.owner.chatType.equals(StatusCodes.TWO)) {  //群聊
                GroupMessageSender.sendText((Activity) owner.owner.context, owner.owner.targetId, text, null);
            }
        }
    }
}
