/*
 * Runnable that logs an incoming push message through TextHelper and then calls getUnReadMsg on
 * the main activity held by its handler.
 */
package app.di;

import com.megvii.qingqiu.MainActivityNew;
import app.text.TextHelper;

public class NewPushMessageTask implements Runnable {
    public final MainActivityNew.NewPushMessageHandler host;
    public final String message;

    public NewPushMessageTask(MainActivityNew.NewPushMessageHandler host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        TextHelper.logWithCode(TextHelper.newBuilder("newPushMessage :"), this.message, 2);
        host.mainActivity.getUnReadMsg();
    }
}
