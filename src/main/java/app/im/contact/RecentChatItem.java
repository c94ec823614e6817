/*
 * Contact row for a recent conversation, holding an icon resource, a name, the message text and a
 * new-message flag. All fields are set by the constructor.
 */
package app.im.contact;

public class RecentChatItem extends ContactItem {
    public int icon;
    public String name;
    public String message;
    public boolean hasNewMsg;

    public RecentChatItem(int icon, String name, String message, boolean hasNewMsg) {
        this.icon = icon;
        this.name = name;
        this.message = message;
        this.hasNewMsg = hasNewMsg;
    }
}
