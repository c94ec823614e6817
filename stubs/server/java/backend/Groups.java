package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the chat server stand-in (Chat): the group chats. Its calls come through the common
 * controller as 1016/25/7 (a user's groups) and 1016/24/x (members, create, invite, remove, quit,
 * rename, my nickname in the group, notice, dismiss, transfer the owner); an edit answers "1" when
 * done, "2" when the user is not the group's owner any more, "0" when it can't be done (a transfer:
 * "3" when the new owner is not a member). A group's fields that are not set are empty. A group
 * message (IM typeu 44 to the server) goes to every other member; members are told what concerns
 * them over IM: 45 you were invited (the group and the inviter's nickname), 46 the group was
 * renamed, and as a system message (MsgBody4Group of type 90): 47 the owner handed the group
 * over, 48 you were removed, 49 the group was dismissed, 50 the members changed (others were
 * invited, a member quit).
 */
public class Groups {

    /** One group and its members (uid -> nickname in the group, null when none is set). */
    private static class Group {
        String id;
        String name;
        String owner;
        String notice;
        String noticeTime;
        String noticeUid;
        String noticeNick;
        final Map<String, String> members = new LinkedHashMap<>();
    }

    private final Backend backend;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1;

    Groups(Backend backend) {
        this.backend = backend;
    }

    // ------------------------------------------------------------------ test's own calls

    /** A group that a user made on another phone, with these members; its id. */
    public synchronized String add(String name, String ownerUid, String... memberUids) {
        Group g = new Group();
        g.id = String.valueOf(nextId++);
        g.name = name;
        g.owner = ownerUid;
        g.members.put(ownerUid, null);
        for (String uid : memberUids) {
            g.members.put(uid, null);
        }
        groups.put(g.id, g);
        return g.id;
    }

    /** The IM uids of a group's members, none for a group that is gone. */
    public synchronized List<String> members(String gid) {
        return groups.containsKey(gid) ? new ArrayList<>(groups.get(gid).members.keySet()) : new ArrayList<>();
    }

    // ------------------------------------------------------------------ the controller's and IM server's side

    /** A controller call of the groups ("1016/..."), its newData; the returnValue, or null for no such call. */
    synchronized Object call(String call, String data) {
        if (call.equals("1016/25/7")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(data)) {
                    list.add(entity(g, data));
                }
            }
            return list;
        }
        if (call.equals("1016/24/7")) {
            List<Map<String, Object>> list = new ArrayList<>();
            Group g = groups.get(data);
            for (String uid : g == null ? new ArrayList<String>() : g.members.keySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("g_id", g.id);
                m.put("user_uid", uid);
                m.put("nickname", nickname(uid));
                m.put("nickname_ingroup", g.members.get(uid));
                list.add(m);
            }
            return list;
        }
        JsonObject q = JsonParser.parseString(data).getAsJsonObject();
        if (call.equals("1016/24/8")) {
            return create(q);
        }
        Group g = groups.get(text(q, q.has("gid") ? "gid" : "g_id"));
        if (g == null) {
            return "0";
        }
        switch (call) {
            case "1016/24/23":      // invite: members [[g_id, user_uid, nickname]]; the other members are told
                List<String> invited = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (JsonElement m : q.getAsJsonArray("members")) {
                    String uid = m.getAsJsonArray().get(1).getAsString();
                    if (!g.members.containsKey(uid) && backend.accounts.imUser(uid) != null) {
                        g.members.put(uid, null);
                        invited(g, uid, text(q, "inviter_nickname"));
                        invited.add(uid);
                        names.add(nickname(uid));
                    }
                }
                for (String uid : g.members.keySet()) {
                    if (!names.isEmpty() && !invited.contains(uid) && !uid.equals(text(q, "inviter_uid"))) {
                        notice(uid, 50, g, "\"" + text(q, "inviter_nickname") + "\"邀请\"" + String.join("、", names) + "\"加入了群聊");
                    }
                }
                return "1";
            case "1016/24/24":      // the owner removes members
                if (!text(q, "del_opr_uid").equals(g.owner)) {
                    return "2";
                }
                for (JsonElement m : q.getAsJsonArray("members")) {
                    String uid = m.getAsJsonArray().get(1).getAsString();
                    if (!uid.equals(g.owner) && g.members.containsKey(uid)) {
                        g.members.remove(uid);
                        notice(uid, 48, g, "你已被\"" + text(q, "del_opr_nickname") + "\"移出群聊");
                    }
                }
                return "1";
            case "1016/24/27":      // a member (not the owner) quits; the others are told
                String quitter = text(q, "quit_uid");
                if (quitter.equals(g.owner) || !g.members.containsKey(quitter)) {
                    return "0";
                }
                g.members.remove(quitter);
                for (String uid : g.members.keySet()) {
                    notice(uid, 50, g, "\"" + text(q, "quit_nickname") + "\"退出了群聊");
                }
                return "1";
            case "1016/24/28":      // rename; the other members are told
                g.name = text(q, "g_name");
                for (String uid : g.members.keySet()) {
                    if (!uid.equals(text(q, "modify_by_uid"))) {
                        JsonObject n = new JsonObject();
                        n.addProperty("gid", g.id);
                        n.addProperty("nnewGroupName", g.name);
                        n.addProperty("notificationContent", "\"" + text(q, "modify_by_nickname") + "\"修改群名为\"" + g.name + "\"");
                        backend.im.deliver(uid, ImServer.packet(2, n.toString(), "0", uid, null, 46));
                    }
                }
                return "1";
            case "1016/24/9":       // my nickname in the group
                if (!g.members.containsKey(text(q, "user_uid"))) {
                    return "0";
                }
                g.members.put(text(q, "user_uid"), text(q, "nickname_ingroup"));
                return "1";
            case "1016/24/22":      // the owner's notice
                if (!text(q, "g_notice_updateuid").equals(g.owner)) {
                    return "2";
                }
                g.notice = text(q, "g_notice");
                g.noticeUid = g.owner;
                g.noticeNick = nameIn(g, g.owner);
                g.noticeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                return "1";
            case "1016/24/26":      // the owner dismisses the group; the other members are told
                if (!text(q, "owner_uid").equals(g.owner)) {
                    return "2";
                }
                groups.remove(g.id);
                for (String uid : g.members.keySet()) {
                    if (!uid.equals(g.owner)) {
                        notice(uid, 49, g, "群\"" + g.name + "\"已被群主解散");
                    }
                }
                return "1";
            case "1016/24/25":      // the owner hands the group to another member ("3": not a member); the other members are told
                if (!text(q, "old_owner_uid").equals(g.owner)) {
                    return "2";
                }
                if (!g.members.containsKey(text(q, "new_owner_uid"))) {
                    return "3";
                }
                String former = nameIn(g, g.owner);
                g.owner = text(q, "new_owner_uid");
                for (String uid : g.members.keySet()) {
                    if (!uid.equals(text(q, "old_owner_uid"))) {
                        notice(uid, 47, g, "\"" + former + "\"已将群主转让给\"" + text(q, "new_owner_nickname") + "\"");
                    }
                }
                return "1";
            default:
                return null;
        }
    }

    /** A group message (MsgBody4Group, IM typeu 44) from a member: handed to every other member. */
    synchronized void send(String from, JsonObject packet) {
        JsonObject body = JsonParser.parseString(packet.get("dataContent").getAsString()).getAsJsonObject();
        Group g = groups.get(text(body, "t"));
        if (g == null || !g.members.containsKey(from)) {
            return;
        }
        for (String uid : g.members.keySet()) {
            if (!uid.equals(from)) {
                backend.im.deliver(uid, ImServer.packet(2, body.toString(), from, uid, null, 44));
            }
        }
    }

    /** 1016/24/8: a new group of the owner and the members (GroupMemberEntity), named after the first three of them. */
    private Map<String, Object> create(JsonObject q) {
        Group g = new Group();
        g.id = String.valueOf(nextId++);
        g.owner = text(q, "owner_uid");
        g.members.put(g.owner, null);
        List<String> names = new ArrayList<>();
        for (JsonElement m : q.getAsJsonArray("members")) {
            String uid = text(m.getAsJsonObject(), "user_uid");
            if (backend.accounts.imUser(uid) != null) {
                g.members.put(uid, null);
                names.add(nickname(uid));
            }
        }
        g.name = String.join("、", names.subList(0, Math.min(3, names.size())));
        groups.put(g.id, g);
        for (String uid : g.members.keySet()) {
            if (!uid.equals(g.owner)) {
                invited(g, uid, text(q, "owner_nickname"));
            }
        }
        return entity(g, g.owner);
    }

    /** Tells a user that the inviter put him into the group (typeu 45). */
    private void invited(Group g, String uid, String inviterNickname) {
        Map<String, Object> e = entity(g, uid);
        e.put("initveBeNickName", inviterNickname);
        backend.im.deliver(uid, ImServer.packet(2, backend.gson.toJson(e), "0", uid, null, 45));
    }

    /** A system message of the group (MsgBody4Group of type 90) to one user, as typeu 47 to 50. */
    private void notice(String uid, int typeu, Group g, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("f", "0");
        body.addProperty("t", g.id);
        body.addProperty("ty", 90);
        body.addProperty("m", text);
        backend.im.deliver(uid, ImServer.packet(2, body.toString(), "0", uid, null, typeu));
    }

    /** A group as GroupEntity, as one member sees it. */
    private Map<String, Object> entity(Group g, String uid) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("g_id", g.id);
        e.put("g_name", g.name);
        e.put("g_owner_user_uid", g.owner);
        e.put("g_owner_name", nickname(g.owner));
        e.put("g_notice", blank(g.notice));
        e.put("g_notice_updatetime", blank(g.noticeTime));
        e.put("g_notice_updateuid", blank(g.noticeUid));
        e.put("g_notice_updatenick", blank(g.noticeNick));
        e.put("g_member_count", String.valueOf(g.members.size()));
        e.put("nickname_ingroup", blank(g.members.get(uid)));
        return e;
    }

    /** A field that is not set, as the server gives it: empty. */
    private static String blank(String value) {
        return value == null ? "" : value;
    }

    /** A member's name in the group: his nickname there, else his own. */
    private String nameIn(Group g, String uid) {
        return g.members.get(uid) != null ? g.members.get(uid) : nickname(uid);
    }

    private String nickname(String uid) {
        Accounts.Account a = backend.accounts.imUser(uid);
        return a == null ? uid : a.nickname;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
