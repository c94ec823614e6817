/*
 * Group chat summary holding id, name, member ids and member avatars. getGroupTitle gives "群聊("
 * plus the member count, so three ids give 群聊(3), and it needs menbersIds to be non-null.
 */
package app.im.contact;

import app.text.TextHelper;

import java.util.List;

public class GroupInfo {
    public String groupId;
    public String groupName;
    public List<String> menbersIds;
    public List<String> menberHeads;

    public String getGroupTitle() {
        return TextHelper.newBuilder("群聊(").append(menbersIds.size()).append(")").toString();
    }
}
