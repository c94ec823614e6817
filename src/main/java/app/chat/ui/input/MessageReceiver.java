/*
 * Callback that hands a batch of received chat messages to a listener.
 */
package app.chat.ui.input;

import java.util.List;

import app.chat.message.ChatMessage;

/**
 * 功能：通知接收消息的回调接口
 */
public interface MessageReceiver {
    void onReceivedMessage(List<ChatMessage> listMessage);
}
