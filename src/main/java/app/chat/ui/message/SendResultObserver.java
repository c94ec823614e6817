/*
 * Passes a send result received as an Observer call to the chat list adapter for one fixed row
 * position.
 */
package app.chat.ui.message;

import java.util.Observable;
import java.util.Observer;

/**
 * 消息发送结果的观察者，将文件名和发送ID连同条目位置回调给聊天列表适配器。
 */
public class SendResultObserver implements Observer {

    public final int position;

    public final ChattingAdapterBase owner;

    public SendResultObserver(ChattingAdapterBase owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void update(Observable observab
            , Object data) {
        // data must be an Object[] whose first two items are Strings, file name then send ID, as
        // PicSendStatusCallback.processOk supplies; the Observable is ignored.
        Object[] obs = (Object[]) data;
        String fileName = (String) obs[0];
        String sendId = (String) obs[1];

        // Passes true every time, so this observer only ever reports success.
        owner.onSendResult(this.position, true, fileName, sendId);
    }
}
