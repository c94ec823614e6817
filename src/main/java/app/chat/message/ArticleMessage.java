/*
 * Chat message that wraps an ArticleDetail. hasImage is true only when the detail exists and has a
 * non-empty thumbnail URL.
 */
package app.chat.message;

import android.text.TextUtils;

public class ArticleMessage extends ChatMessage {
    public ArticleDetail data;

    public ArticleMessage(ArticleDetail data) {
        this.data = data;
    }

    public boolean hasImage() {
        return (data != null && !TextUtils.isEmpty(data.thumbPicUrl));
    }
}
