package app.chat.send;

import android.app.Activity;

import com.renvovan.rainbowchat.logic.chat_root.meta.MessageExt;

import java.util.Observable;
import java.util.Observer;

/**
 * Success callback for a gift send: when notified, it caches under friendUid the outgoing entity
 * that createChatMsgEntity_OUTGO_GIFT$FOR$SEND builds from giftId and the fingerprint, then
 * notifies the optional callback.
 */
public final class GiftSendObserver implements Observer {
    public final Activity activity;
    public final String friendUid;
    public final String giftId;
    public final String fingerPrint;
    public final Observer callback;

    public GiftSendObserver(Activity activity, String friendUid,
                            String giftId, String fingerPrint, Observer callback) {
        this.activity = activity;
        this.friendUid = friendUid;
        this.giftId = giftId;
        this.fingerPrint = fingerPrint;
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Caching comes before the callback, so the callback already finds the message in
        // friendUid's cache.
        MessageDispatcher.storeOutgoingMessage(activity, friendUid,
                MessageExt.createChatMsgEntity_OUTGO_GIFT$FOR$SEND(giftId, fingerPrint));

        if (callback != null) {
            callback.update(null, null);
        }
    }
}
