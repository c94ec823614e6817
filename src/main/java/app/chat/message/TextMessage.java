/*
 * Plain-text chat message. getData passes the stored string through EmojiSpanner.replaceEmoji to
 * get a Spannable for display. One constructor sets only the sender, the other also sets the
 * receiver.
 */
package app.chat.message;

import android.content.Context;
import android.text.Spannable;

import app.voice.recorder.EmojiSpanner;

public class TextMessage extends ChatMessage {
    public String data;

    public TextMessage(String fromUser, String msg) {
        this.fromUser = fromUser;
        this.data = msg;
    }

    public Spannable getData(Context context) {
        return EmojiSpanner.replaceEmoji(context, data);
    }

    public TextMessage(String fromUser, String toUser, String data) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.data = data;
    }
}
