/*
 * Pairs an image resource id with its emoji code. isDeleteKey is true only for the entry whose
 * code equals the fixed delete-key string.
 */
package app.chat.message;

public class EmojiItem {
    public int img;
    public String emoji;// 表情

    public EmojiItem(int img, String emoji) {
        this.img = img;
        this.emoji = emoji;
    }

    public boolean isDeleteKey(){
        return "em_delete_delete_expression".equals(emoji);
    }
}
