package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the home page's data: banners, the app catalogue
 * and each user's favourite apps (and their visits), hot recommendations, the published app
 * version with its download, and the message centre's unread counts.
 */
public class Home {

    private final Backend backend;
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> groups = new ArrayList<>();
    private final Map<String, Map<String, Object>> apps = new LinkedHashMap<>();      // permissionId -> app
    private final Map<String, Set<String>> favourites = new HashMap<>();              // userId -> permissionIds
    private final List<String> visits = new ArrayList<>();                            // "userId:permissionId"
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();          // userId -> tag -> count
    private Map<String, Object> version;
    private byte[] apk = new byte[0];

    Home(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/banner/app/list", r -> banners);
        backend.on("GET", "app/get_routers", this::groups);
        backend.on("GET", "v1/auth/user/favourite/personal", this::personal);
        backend.on("POST", "v1/auth/user/favourite/add", r -> favourite(r, true));
        backend.on("POST", "v1/auth/user/favourite/remove", r -> favourite(r, false));
        backend.on("POST", "v1/auth/user/favourite/visit", this::visit);
        backend.on("POST", "v1/app/HFBusiness/getBusinessMes", this::products);
        backend.on("GET", "v1/open/api/get/app/android/property", r -> version);
        backend.on("GET", "app/{file}", r -> new Backend.Raw(apk, "application/vnd.android.package-archive"));
        backend.on("POST", "v1/msg/fetch", this::fetchMessages);
        backend.on("POST", "v1/msg/done", this::markDone);
    }

    // ------------------------------------------------------------------ test's own calls

    public synchronized void addBanner(String name, int jumpType, String jumpContent) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", String.valueOf(banners.size() + 1));
        b.put("name", name);
        b.put("imageUrl", backend.url("oss-img") + "banner" + (banners.size() + 1) + ".png");
        b.put("jumpType", jumpType);
        b.put("jumpContent", jumpContent);
        b.put("bannerType", "1");
        b.put("status", "1");
        banners.add(b);
    }

    /** Adds a group of the catalogue; apps are {code, name, url} triples. */
    public synchronized void addGroup(String name, String... apps) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("name", name);
        g.put("permissionId", "g" + (groups.size() + 1));
        List<Map<String, Object>> children = new ArrayList<>();
        for (int i = 0; i + 2 < apps.length; i += 3) {
            Map<String, Object> a = new LinkedHashMap<>();
            String id = "p" + apps[i];
            a.put("permissionId", id);
            a.put("code", apps[i]);
            a.put("name", apps[i + 1]);
            a.put("url", apps[i + 2]);
            a.put("parentId", g.get("permissionId"));
            a.put("parentName", name);
            a.put("needEnterpriseAuth", "0");
            this.apps.put(id, a);
            children.add(a);
        }
        g.put("children", children);
        groups.add(g);
    }

    /** The app of this code is for users of an authenticated company only. */
    public synchronized void needsCompanyAuth(String code) {
        apps.get("p" + code).put("needEnterpriseAuth", "1");
    }

    public synchronized void addFavourite(String userId, String code) {
        favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add("p" + code);
    }

    public synchronized List<String> visits() {
        return new ArrayList<>(visits);
    }

    public synchronized void addProduct(String title, String price, String turnUrl) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("title", title);
        p.put("price", price);
        p.put("nowPrice", price);
        p.put("turnUrl", turnUrl);
        p.put("imgUrl", backend.url("oss-img") + "product" + (products.size() + 1) + ".png");
        products.add(p);
    }

    /** Publishes an app version; its file is served at the returned apkUrl. */
    public synchronized void publishVersion(int versionCode, String versionName, String content, byte[] file) {
        version = new LinkedHashMap<>();
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("apkUrl", backend.url("oss-img") + "app/ralrelia_" + versionName + ".apk");
        version.put("updateDate", "2026-12-01");
        version.put("versionUpdateContent", content);
        version.put("isForce", 0);
        apk = file;
    }

    /** Adds unread messages of a tag (MessageList.TAG_*) for a user. */
    public synchronized void addUnread(String userId, int tag, int count) {
        unread.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(String.valueOf(tag), count, Integer::sum);
    }

    public synchronized int unreadOf(String userId, int tag) {
        return unread.getOrDefault(userId, new HashMap<>()).getOrDefault(String.valueOf(tag), 0);
    }

    // ------------------------------------------------------------------ calls

    /** The catalogue, headed by the user's favourites as the group "常用应用". */
    private synchronized Object groups(Backend.Request r) throws Backend.Failure {
        Map<String, Object> favourite = new LinkedHashMap<>();
        favourite.put("name", "常用应用");
        favourite.put("children", personal(r));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(favourite);
        list.addAll(groups);
        return list;
    }

    private synchronized Object personal(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : favourites.getOrDefault(a.userId, new LinkedHashSet<>())) {
            if (apps.containsKey(id)) {
                list.add(apps.get(id));
            }
        }
        return list;
    }

    private synchronized Object favourite(Backend.Request r, boolean add) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        String id = r.string("permissionId");
        if (id == null || !apps.containsKey(id)) {
            throw new Backend.Failure("20001", "应用不存在");
        }
        Set<String> set = favourites.computeIfAbsent(a.userId, k -> new LinkedHashSet<>());
        if (add) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return null;
    }

    private synchronized Object visit(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        visits.add(a.userId + ":" + r.string("permissionId"));
        return null;
    }

    private synchronized Object products(Backend.Request r) {
        int pageNo = Math.max(1, r.json().has("pageNo") ? r.json().get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, r.json().has("pageSize") ? r.json().get("pageSize").getAsInt() : 10);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(products.size(), pageNo * pageSize); i++) {
            page.add(products.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNo);
        data.put("size", pageSize);
        data.put("pages", (products.size() + pageSize - 1) / pageSize);
        data.put("records", page);
        return data;
    }

    private synchronized Object fetchMessages(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : unread.getOrDefault(a.userId, new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tagId", e.getKey());
            m.put("cnt", String.valueOf(e.getValue()));
            m.put("recId", a.userId);
            m.put("msgId", "tag" + e.getKey());
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgSetList", list);
        return data;
    }

    private synchronized Object markDone(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = backend.accounts.requireUser(r);
        String msgId = r.string("msgId");
        String id = r.string("id");
        Map<String, Integer> counts = unread.getOrDefault(a.userId, new LinkedHashMap<>());
        String tag = msgId != null && msgId.startsWith("tag") ? msgId.substring(3) : id;
        if (tag != null) {
            counts.remove(tag);
        }
        return null;
    }
}
