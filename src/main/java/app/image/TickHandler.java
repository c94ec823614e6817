/*
 * Each message makes it post itself another after 1000 ms, so one message starts an endless tick.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 每隔1秒再次给自己发送一条消息的Handler。
 */
public final class TickHandler extends Handler {

    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        this.sendMessageDelayed(this.obtainMessage() , 1000);
    }

}
