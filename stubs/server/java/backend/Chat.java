package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see Backend): the chat's HTTP server (RainbowChatServer). Its
 * common controller takes a POST of DataFromClient {processorId, jobDispatchId, actionId, newData}
 * at the service's root and answers DataFromServer {success, returnValue}, returnValue being JSON
 * text; the calls are named "processorId/jobDispatchId/actionId". Beside it, the upload servlets
 * (multipart: user_uid, file_name and the file; chunked: name, chunks, chunk, totalLength,
 * totalFileMd5, user_uid and the chunk as mFile) keep chat files, which the download servlets serve
 * back. It keeps who is friends with whom (made by friend requests, or by a test's own call),
 * the friend requests waiting for an answer, the groups (Groups) and the chat messages the IM
 * server (ImServer) could not hand to an offline user, which that user fetches after signing in.
 * The IM packets sent to the server itself are done here: an add-friend request (typeu 5) is kept
 * for the user asked, who gets it at once (typeu 6) when online, else fetches it (1008/4/7); its
 * acceptance (8) makes both friends, each told of the other (10); its refusal (9) tells the one
 * who asked (7); a temp-chat message (42) goes to the user it names, a group message (44) to the
 * group's members.
 */
public class Chat {

    private final Backend backend;
    private final Map<String, Set<String>> friends = new HashMap<>();               // uid -> friends' uids
    private final List<Map<String, Object>> offline = new ArrayList<>();            // OfflineMsgDTO fields
    // uid -> the friend requests waiting for the user's answer (the requesters' RosterElementEntity,
    // with the request's words as ex1 and its time as ex10)
    private final Map<String, List<Map<String, Object>>> requests = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();                      // "kind/name" -> bytes
    private final Map<String, TreeMap<Integer, byte[]>> chunks = new HashMap<>();   // "kind/md5" -> chunks

    /** The gifts one can send: ident, name, price, the app's picture of it, what it says (1012/21/24). */
    private static final String[][] GIFTS = {{"1", "鲜花", "10", "gifts_1_default", "送你一朵花"},
            {"2", "蛋糕", "50", "gifts_1_default", "生日快乐"}};

    /** The upload servlets and the kind of file each keeps. */
    private static final String[][] UPLOADERS = {{"MsgImageUploader", "image"}, {"MsgVoiceUploader", "voice"},
            {"LocationPreviewUploader", "location"}, {"ShortVideoThumbUploader", "thumb"}};

    /** The group chats. */
    public final Groups groups;

    Chat(Backend backend) {
        this.backend = backend;
        groups = new Groups(backend);
        backend.on("POST", "", this::controller);
        for (String[] uploader : UPLOADERS) {
            backend.on("POST", uploader[0], r -> upload(r, uploader[1]));
        }
        backend.on("POST", "BigFileUploader", r -> uploadChunk(r, "file"));
        backend.on("POST", "ShortVideoUploader", r -> uploadChunk(r, "video"));
        backend.on("GET", "BinaryDownloader", r -> download(r.query.get("action").replace("_d", "") + "/" + r.query.get("file_name"), 0));
        backend.on("GET", "ShortVideoThumbDownloader", r -> download("thumb/" + r.query.get("file_name"), 0));
        backend.on("GET", "ShortVideoDownloader", r -> download("video/" + r.query.get("file_md5"), 0));
        backend.on("GET", "BigFileDownloader", r -> download("file/" + r.query.get("file_md5"),
                Integer.parseInt(r.query.getOrDefault("skip_length", "0"))));
    }

    // ------------------------------------------------------------------ test's own calls

    /** Makes two users friends of each other (their IM uids). */
    public synchronized void befriend(String uid, String otherUid) {
        friends.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(otherUid);
        friends.computeIfAbsent(otherUid, k -> new LinkedHashSet<>()).add(uid);
    }

    /** A user's friends (IM uids). */
    public synchronized Set<String> friendsOf(String uid) {
        return new LinkedHashSet<>(friends.getOrDefault(uid, new LinkedHashSet<>()));
    }

    /** A chat file the server keeps ("image", "voice", "location", "thumb": by name; "file", "video": by MD5), or null. */
    public synchronized byte[] file(String kind, String name) {
        return files.get(kind + "/" + name);
    }

    /** Keeps a file as its upload servlet would (what another user's phone uploads). */
    public synchronized void putFile(String kind, String name, byte[] bytes) {
        files.put(kind + "/" + name, bytes);
    }

    // ------------------------------------------------------------------ the IM server's side

    /** Keeps a chat message (typeu 3 body) to a user who is offline, for 1008/4/8. */
    synchronized void keepOffline(String from, String to, JsonObject body) {
        Map<String, Object> m = new LinkedHashMap<>();
        Accounts.Account sender = backend.accounts.imUser(from);
        m.put("user_uid", from);
        m.put("nickName", sender == null ? from : sender.nickname);
        m.put("friend_user_uid", to);
        m.put("msg_content", body.get("m").getAsString());
        m.put("msg_type", body.get("ty").getAsInt());
        m.put("chat_type", "0");
        m.put("history_time2", String.valueOf(System.currentTimeMillis()));
        offline.add(m);
    }

    /** A packet a user sent to the server itself ("0"): friend requests, their answers, temp-chat and group messages. */
    void fromClient(String from, JsonObject p) {
        JsonObject body = object(p.get("dataContent").getAsString());
        switch (p.get("typeu").getAsInt()) {
            case 5:
                request(from, body.get("friendUserUid").getAsString(), body.has("desc") ? body.get("desc").getAsString() : "");
                break;
            case 8:
            case 9:
                process(body.get("localUserUid").getAsString(), body.get("srcUserUid").getAsString(), p.get("typeu").getAsInt() == 8);
                break;
            case 42:
                backend.im.deliver(body.get("t").getAsString(), ImServer.packet(2, body.toString(), from, body.get("t").getAsString(), null, 42));
                break;
            case 44:
                groups.send(from, p);
                break;
            default:
                break;
        }
    }

    /** An add-friend request (typeu 5), kept for the user asked and handed to him at once when he is online (typeu 6). */
    private void request(String from, String to, String desc) {
        Map<String, Object> requester;
        synchronized (this) {
            if (backend.accounts.imUser(to) == null || to.equals(from) || friendsOf(from).contains(to)) {
                return;
            }
            requester = user(from);
            requester.put("ex1", desc);
            requester.put("ex10", String.valueOf(System.currentTimeMillis()));
            List<Map<String, Object>> waiting = requests.computeIfAbsent(to, k -> new ArrayList<>());
            waiting.removeIf(r -> from.equals(r.get("user_uid")));
            waiting.add(requester);
        }
        if (backend.im.isOnline(to)) {
            backend.im.deliver(to, ImServer.packet(2, backend.gson.toJson(requester), "0", to, null, 6));
        }
    }

    /** A user answers the request of another (typeu 8 accept: both told of the new friend, 10; 9 refuse: the asker told, 7). */
    private void process(String uid, String asker, boolean accept) {
        synchronized (this) {
            if (!requests.getOrDefault(uid, new ArrayList<>()).removeIf(r -> asker.equals(r.get("user_uid")))) {
                return;
            }
            if (accept) {
                befriend(uid, asker);
            }
        }
        backend.im.deliver(asker, ImServer.packet(2, backend.gson.toJson(user(uid)), "0", asker, null, accept ? 10 : 7));
        if (accept) {
            backend.im.deliver(uid, ImServer.packet(2, backend.gson.toJson(user(asker)), "0", uid, null, 10));
        }
    }

    /** A user's online state as the server knows it (1 online, 0 offline). */
    private int liveStatus(String uid) {
        return backend.im.isOnline(uid) ? 1 : 0;
    }

    // ------------------------------------------------------------------ the common controller

    private Object controller(Backend.Request r) {
        JsonObject dfc = r.json();
        String call = dfc.get("processorId").getAsInt() + "/" + dfc.get("jobDispatchId").getAsInt() + "/"
                + dfc.get("actionId").getAsInt();
        String data = dfc.has("newData") && !dfc.get("newData").isJsonNull() ? dfc.get("newData").getAsString() : null;
        Object value;
        synchronized (this) {
            switch (call) {
                case "1008/2/7":
                    value = roster(data);
                    break;
                case "1008/3/8":
                    value = findUser(object(data));
                    break;
                case "1008/4/7":
                    value = requests.getOrDefault(data, new ArrayList<>());
                    break;
                case "1008/5/7":
                    value = unfriend(object(data));
                    break;
                case "1008/4/8":
                    value = offlineMessages(object(data));
                    break;
                case "1013/1/7":
                    value = uploadInfo(object(data));
                    break;
                case "1012/21/24":
                    value = GIFTS;
                    break;
                default:
                    value = call.startsWith("1016/") ? groups.call(call, data) : null;
                    if (value == null) {
                        return answer(false, "no such call: " + call);
                    }
            }
        }
        // a text answer (a group edit's "1", "2", ...) is the returnValue itself
        return answer(true, value instanceof String ? (String) value : backend.gson.toJson(value));
    }

    private static JsonObject object(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private Backend.Raw answer(boolean success, String returnValue) {
        Map<String, Object> dfs = new LinkedHashMap<>();
        dfs.put("success", success);
        dfs.put("returnValue", returnValue);
        return new Backend.Raw(backend.gson.toJson(dfs).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** 1008/2/7: the user's friends, as RosterElementEntity. */
    private List<Map<String, Object>> roster(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String friend : friends.getOrDefault(uid, new LinkedHashSet<>())) {
            list.add(user(friend));
        }
        return list;
    }

    /** A user as RosterElementEntity (liveStatus as the IM server knows it). */
    private Map<String, Object> user(String uid) {
        Accounts.Account a = backend.accounts.imUser(uid);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_uid", uid);
        e.put("nickname", a == null ? uid : a.nickname);
        e.put("liveStatus", liveStatus(uid));
        return e;
    }

    /** 1008/5/7: two users are friends no more (local_uid deletes friend_uid); "1", or "0" when they weren't. */
    private String unfriend(JsonObject q) {
        String uid = q.get("local_uid").getAsString();
        String friend = q.get("friend_uid").getAsString();
        boolean were = friends.getOrDefault(uid, new LinkedHashSet<>()).remove(friend);
        friends.getOrDefault(friend, new LinkedHashSet<>()).remove(uid);
        return were ? "1" : "0";
    }

    /** 1008/3/8: a user found by uid (friend_uid), or null. */
    private Map<String, Object> findUser(JsonObject q) {
        String uid = q.has("friend_uid") && !q.get("friend_uid").isJsonNull() ? q.get("friend_uid").getAsString() : "";
        return backend.accounts.imUser(uid) == null ? null : user(uid);
    }

    /** 1008/4/8: the user's offline messages (only those of from_user_uid, if given), handed out once. */
    private List<Map<String, Object>> offlineMessages(JsonObject q) {
        String to = q.get("user_uid").getAsString();
        String from = q.has("from_user_uid") && !q.get("from_user_uid").isJsonNull() ? q.get("from_user_uid").getAsString() : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : offline) {
            if (to.equals(m.get("friend_user_uid")) && (from == null || from.equals(m.get("user_uid")))) {
                list.add(m);
            }
        }
        offline.removeAll(list);
        return list;
    }

    /** 1013/1/7: how much of a file (by MD5) is uploaded: retCode 1 all, 2 chunkCount chunks, 0 none. */
    private Map<String, String> uploadInfo(JsonObject q) {
        String kind = "1".equals(q.get("file_type").getAsString()) ? "video" : "file";
        String md5 = q.get("file_md5").getAsString();
        Map<String, String> info = new LinkedHashMap<>();
        TreeMap<Integer, byte[]> got = chunks.get(kind + "/" + md5);
        int count = 0;
        while (got != null && got.containsKey(count + 1)) {
            count++;
        }
        info.put("retCode", files.containsKey(kind + "/" + md5) ? "1" : count > 0 ? "2" : "0");
        info.put("chunkCount", String.valueOf(count));
        return info;
    }


    // ------------------------------------------------------------------ servlets

    /** A servlet's refusal: an HTTP error status. */
    private static Backend.Raw refuse(int status, String why) {
        return new Backend.Raw(why.getBytes(StandardCharsets.UTF_8), "text/plain", status);
    }

    /** Whether the sender (user_uid) is a user of the chat. */
    private boolean known(Map<String, Backend.Part> parts) {
        return parts.containsKey("user_uid") && backend.accounts.imUser(parts.get("user_uid").text()) != null;
    }

    private synchronized Object upload(Backend.Request r, String kind) {
        Map<String, Backend.Part> parts = r.parts();
        Backend.Part file = parts.get("file");
        if (!known(parts) || file == null) {
            return refuse(400, "unknown user or no file");
        }
        String name = parts.containsKey("file_name") ? parts.get("file_name").text() : file.fileName;
        files.put(kind + "/" + name, file.bytes);
        return new Backend.Raw(name.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    /** One chunk of a file; the last one joins them, and the whole must have the MD5 announced. */
    private synchronized Object uploadChunk(Backend.Request r, String kind) {
        Map<String, Backend.Part> parts = r.parts();
        if (!known(parts)) {
            return refuse(403, "unknown user");
        }
        String md5 = parts.get("totalFileMd5").text();
        int count = Integer.parseInt(parts.get("chunks").text());
        TreeMap<Integer, byte[]> got = chunks.computeIfAbsent(kind + "/" + md5, k -> new TreeMap<>());
        got.put(Integer.parseInt(parts.get("chunk").text()), parts.get("mFile").bytes);
        if (got.size() == count) {
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            got.values().forEach(whole::writeBytes);
            chunks.remove(kind + "/" + md5);
            if (!Accounts.md5(whole.toByteArray()).equalsIgnoreCase(md5)) {
                return refuse(400, "MD5 mismatch");
            }
            files.put(kind + "/" + md5, whole.toByteArray());
        }
        return new Backend.Raw(String.valueOf(got.size()).getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private synchronized Object download(String key, int skip) {
        byte[] bytes = files.get(key);
        if (bytes == null) {
            return refuse(404, "no such file");
        }
        return new Backend.Raw(Arrays.copyOfRange(bytes, Math.min(skip, bytes.length), bytes.length), "application/octet-stream");
    }
}
