package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the park's online advice, the customer service's
 * articles (paged, found by a word of their title, summary or text; each by its id) and its
 * agents, users of the chat: the online consulting call names the first agent who is signed in to
 * the IM server, none when all are offline.
 */
public class Advice {

    private final Backend backend;
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Accounts.Account> agents = new ArrayList<>();
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Advice(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/onlineadvice/zhpage", this::page);
        backend.on("POST", "v1/onlineadvice/detail", this::detail);
        backend.on("GET", "v1/auth/user/get/online/consulting", this::agent);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Publishes an article. */
    public synchronized void publish(String title, String summary, String content) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", articles.size() + 1);
        a.put("title", title);
        a.put("summary", summary);
        a.put("content", content);
        a.put("status", 1);
        a.put("createTime", time.format(new Date()));
        articles.add(a);
    }

    /** Makes a user one of the customer service's agents. */
    public synchronized void addAgent(Accounts.Account user) {
        agents.add(user);
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object page(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        String query = r.json().getAsJsonObject("data").get("query").getAsString();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if ((a.get("title") + " " + a.get("summary") + " " + a.get("content")).contains(query)) {
                Map<String, Object> item = new LinkedHashMap<>(a);
                item.remove("content");
                found.add(item);
            }
        }
        return Notices.page(found, r.json());
    }

    private synchronized Object detail(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        for (Map<String, Object> a : articles) {
            if (String.valueOf(a.get("id")).equals(r.string("id"))) {
                return a;
            }
        }
        throw new Backend.Failure("404", "文章不存在");
    }

    private synchronized Object agent(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        for (Accounts.Account a : agents) {
            if (backend.im.isOnline(a.imUserId)) {
                Map<String, Object> customer = new LinkedHashMap<>();
                customer.put("imUserId", a.imUserId);
                customer.put("nickname", a.nickname);
                return customer;
            }
        }
        return null;
    }
}
