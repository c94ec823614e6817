package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the park's notices (publications, paged and found by
 * title, newest first) and the message centre's messages of a tag, e.g. the visitor notices (tag
 * 10) that the message tab shows the latest of. A message sent to a user counts as unread under
 * its tag (Home's unread counts, which v1/msg/fetch reports and v1/msg/done clears); a notice
 * published counts so for each user of the park, under the notices' tag (7).
 */
public class Notices {

    private final Backend backend;
    private final List<Map<String, Object>> notices = new ArrayList<>();               // newest first
    private final List<Map<String, Object>> messages = new ArrayList<>();              // newest first
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Notices(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/notice/publication/page", this::page);
        backend.on("POST", "v1/msg/detail", this::detail);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Publishes a notice, unread for each user of the park; jumpType "1" opens jumpUrl. */
    public synchronized void publish(String title, String content, String jumpType, String jumpUrl) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(notices.size() + 1));
        n.put("title", title);
        n.put("content", content);
        n.put("jumpType", jumpType);
        n.put("jumpUrl", jumpUrl);
        n.put("status", "1");
        n.put("createTime", time.format(new Date()));
        notices.add(0, n);
        for (Accounts.Account a : backend.accounts.users()) {
            backend.home.addUnread(a.userId, 7, 1);
        }
    }

    /** Sends a user a message under a tag, e.g. (userId, 10, "访客张三已到达", "/visitor/records"). */
    public synchronized void send(String userId, int tag, String content, String jumpUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(messages.size() + 1));
        m.put("msgId", "tag" + tag);
        m.put("recId", userId);
        m.put("tagId", String.valueOf(tag));
        m.put("content", content);
        m.put("isRead", "0");
        m.put("time", time.format(new Date()));
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put("jump-type", "2");
        ext.put("jump-url", jumpUrl);
        m.put("ext", ext);
        messages.add(0, m);
        backend.home.addUnread(userId, tag, 1);
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object page(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        String title = r.string("title");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if (title == null || ((String) n.get("title")).contains(title)) {
                found.add(n);
            }
        }
        return page(found, r.json());
    }

    /** One page ({current, size, pages, total, records}) of a list, by the body's pageNo and pageSize. */
    static Map<String, Object> page(List<?> found, JsonObject body) {
        int size = Math.max(1, body.get("pageSize").getAsInt());
        int current = Math.max(1, body.get("pageNo").getAsInt());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", current);
        page.put("size", size);
        page.put("pages", (found.size() + size - 1) / size);
        page.put("total", found.size());
        page.put("records", found.subList(Math.min(found.size(), (current - 1) * size), Math.min(found.size(), current * size)));
        return page;
    }

    /** The user's messages of the message's tag, newest first. */
    private synchronized Object detail(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (m.get("recId").equals(a.userId) && m.get("msgId").equals(r.string("msgId"))) {
                list.add(m);
            }
        }
        return list;
    }
}
