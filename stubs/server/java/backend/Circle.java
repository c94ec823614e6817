/*
 * Serves the circle's HTTP routes from memory. The constructor binds each path to a handler on the
 * Backend. The public synchronized methods let a test seed labels, posts, sign-ups and comments,
 * and publish, signUp and comment go through the same save code the routes use. Posts, labels,
 * comments and reports live only in this object's collections, and post and comment ids come from
 * counters that start at 1 and only grow. A post's status is worked out from the clock and its
 * cancelled flag on each read. Handlers answer with ordered maps and reject bad input by throwing
 * Backend.Failure with a code and message.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

/**
 * Part of the backend stand-in (see Backend): the circle. Topics, votes and activities are posts
 * of one id space (type 0, 1, 2), each with a label of its type, likes, favourites, reports and
 * comments (a reply hangs under its top comment, pid). A vote keeps who chose which option, an
 * activity its sign-ups and sign-ins. Times are "yyyy-MM-dd HH:mm"; what is past is read against
 * the clock: a vote past its end is over (status 3), an activity is closed for sign-up (2) after
 * its deadline and over (3) after its end; one its owner cancelled is 1 (votes the same).
 */
public class Circle {

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A label of a post type; owner null for the park's own (hot) labels. */
    static class Label {
        String id;
        String type;
        String name;
        String owner;
    }

    /** One post: a topic, a vote or an activity. */
    static class Post {
        int id;
        int type;
        Accounts.Account owner;
        String created;
        String labelId;
        String labelName;
        String title;
        String detail;
        JsonArray pics = new JsonArray();
        JsonArray frames = new JsonArray();
        JsonArray videos = new JsonArray();
        String urlName;
        String urlPath;
        boolean cancelled;
        int views;
        Set<String> likes = new LinkedHashSet<>();
        Set<String> favourites = new LinkedHashSet<>();
        // vote
        String endTime;
        boolean multiple;
        boolean anonymous;
        List<Option> options = new ArrayList<>();
        // activity
        String cover;
        String startTime;
        String signUpEndTime;
        String location;
        String latitude;
        String longitude;
        boolean limited;
        int lowerLimit;
        int upperLimit;
        boolean signInNeeded;
        Map<String, SignUp> signUps = new LinkedHashMap<>();      // userId -> sign-up
    }

    static class Option {
        int id;
        String name;
        String url;
        Set<Accounts.Account> voters = new LinkedHashSet<>();
    }

    static class SignUp {
        Accounts.Account user;
        String name;
        String phone;
        String company;
        String sex;
        String time;
        boolean signedIn;
    }

    static class Comment {
        int id;
        int postId;
        int pid;
        Accounts.Account user;
        String content;
        String time;
        String linkUserId;
        String linkUserName;
        String linkUserIconUrl;
        Set<String> likes = new LinkedHashSet<>();
    }

    private final Backend backend;
    private final List<Label> labels = new ArrayList<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private int nextId = 1;
    private int nextCommentId = 1;

    Circle(Backend backend) {
        this.backend = backend;
        backend.on("GET", "app/get_circle_routers", r -> buttons());
        backend.on("POST", "v1/api/common/all/page", r -> page(r, (p, a) -> !p.cancelled));
        backend.on("POST", "v1/api/common/publish/page", r -> page(r, (p, a) -> p.owner == a));
        backend.on("POST", "v1/api/favorite/page", r -> page(r, (p, a) -> p.favourites.contains(a.userId)));
        backend.on("POST", "v1/api/activity/sign_up/page", r -> page(r, (p, a) -> p.signUps.containsKey(a.userId)));
        backend.on("GET", "v1/api/label/list/{type}", this::labelGroup);
        backend.on("POST", "v1/api/label/query", this::queryLabels);
        backend.on("POST", "v1/api/label/add", this::addLabel);
        backend.on("POST", "v1/api/label/delete/{id}", this::deleteLabel);
        backend.on("POST", "v1/api/topic/save", r -> saveTopic(user(r), r.json()));
        backend.on("GET", "v1/api/topic/detail/{id}", r -> topicJson(viewed(r, 0), user(r)));
        backend.on("POST", "v1/api/topic/delete/{id}", this::deleteTopic);
        backend.on("POST", "v1/api/vote/save", r -> saveVote(user(r), r.json()));
        backend.on("GET", "v1/api/vote/detail/{id}", r -> voteJson(viewed(r, 1), user(r)));
        backend.on("POST", "v1/api/vote/result", this::castVote);
        backend.on("POST", "v1/api/vote/cancel/{id}", r -> cancel(r, 1));
        backend.on("POST", "v1/api/activity/save", r -> saveActivity(user(r), r.json()));
        backend.on("GET", "v1/api/activity/detail/{id}", r -> activityJson(viewed(r, 2), user(r)));
        backend.on("POST", "v1/api/activity/cancel/{id}", r -> cancel(r, 2));
        backend.on("POST", "v1/api/activity/sign_up/save", r -> signUp(user(r), r.json()));
        backend.on("POST", "v1/api/activity/sign_up/cancel/{id}", this::cancelSignUp);
        backend.on("GET", "v1/api/activity/sign_up/all/{id}", r -> signUps(r, false));
        backend.on("POST", "v1/api/activity/sign_in/qrcode/{id}", r -> signUps(r, true));
        backend.on("POST", "v1/api/activity/sign_in/confirm", this::signIn);
        backend.on("POST", "v1/api/common/comment", r -> commentPage(r, -1, (int) number(r.json().getAsJsonObject("data"), "id")));
        backend.on("POST", "v1/api/common/comment/add", r -> addComment(user(r), r.json()));
        backend.on("POST", "v1/api/common/comment/{id}", r -> commentPage(r, post(r.vars.get("id"), -1).id, 0));
        backend.on("POST", "v1/api/common/comment/delete/{postId}/{id}", this::deleteComment);
        backend.on("POST", "v1/api/common/like", this::like);
        backend.on("POST", "v1/api/favorite/save", this::favourite);
        backend.on("POST", "v1/api/common/report", this::report);
        backend.on("GET", "v1/auth/user/get/by/user/id", this::profile);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds one of the park's labels of a post type (0 topic, 1 vote, 2 activity); returns its id. */
    public synchronized String addLabel(String type, String name) {
        return label(type, name, null).id;
    }

    /**
     * A user publishes a post of a kind ("topic", "vote" or "activity"), with the body the app's
     * editor sends; returns its id.
     */
    public synchronized int publish(String mobile, String kind, String json) throws Backend.Failure {
        Accounts.Account a = backend.accounts.user(mobile);
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        return kind.equals("topic") ? saveTopic(a, body) : kind.equals("vote") ? saveVote(a, body) : saveActivity(a, body);
    }

    /** A user signs up for an activity with the name and phone of the account. */
    public synchronized void signUp(String mobile, int activityId) throws Backend.Failure {
        Accounts.Account a = backend.accounts.user(mobile);
        JsonObject body = new JsonObject();
        body.addProperty("id", String.valueOf(activityId));
        body.addProperty("name", a.nickname);
        body.addProperty("phone", a.mobile);
        signUp(a, body);
    }

    /** A user comments on a post; returns the comment's id. */
    public synchronized String comment(String mobile, int postId, String text) throws Backend.Failure {
        JsonObject body = new JsonObject();
        body.addProperty("id", String.valueOf(postId));
        body.addProperty("commentContent", text);
        return (String) addComment(backend.accounts.user(mobile), body).get("commentId");
    }

    /** The reports made so far, as "objectType:id:reason". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    // ------------------------------------------------------------------ feed

    /** The circle tab's create menu: a button for each kind of post. */
    private List<Map<String, Object>> buttons() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : new String[]{"话题", "投票", "活动"}) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("buttonName", name);
            list.add(b);
        }
        return list;
    }

    /**
     * A page of posts, newest first, that pass the list's test and the body's type and label
     * (-1: any label a user made, the label bar's "自定义").
     */
    private synchronized Object page(Backend.Request r, BiPredicate<Post, Accounts.Account> test) throws Backend.Failure {
        Accounts.Account a = user(r);
        JsonObject body = r.json();
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        String type = string(data, "type");
        String labelId = string(data, "labelId");
        List<Object> list = new ArrayList<>();
        List<Post> all = new ArrayList<>(posts.values());
        Collections.reverse(all);
        for (Post p : all) {
            if (test.test(p, a) && (empty(type) || type.equals(String.valueOf(p.type)))
                    && (empty(labelId) || labelId.equals(p.labelId) || labelId.equals("-1") && custom(p.labelId))) {
                list.add(feedJson(p, a));
            }
        }
        return paged(list, body);
    }

    private static Map<String, Object> paged(List<?> all, JsonObject body) {
        int pageNo = Math.max(1, body.has("pageNo") ? body.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNo);
        data.put("size", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("total", all.size());
        data.put("records", new ArrayList<>(all.subList(Math.min(all.size(), (pageNo - 1) * pageSize),
                Math.min(all.size(), pageNo * pageSize))));
        return data;
    }

    private Map<String, Object> feedJson(Post p, Accounts.Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("type", String.valueOf(p.type));
        m.put("title", p.title);
        m.put("detail", p.detail);
        m.put("time", p.created);
        m.put("companyName", company(p.owner));
        m.put("isEnable", "1");
        m.put("isReport", "0");
        m.put("image", p.pics);
        m.put("frame", p.frames);
        m.put("video", p.videos);
        Map<String, Object> interact = new LinkedHashMap<>();
        interact.put("commentNum", commentCount(p.id));
        interact.put("favoriteNum", p.favourites.size());
        interact.put("likeNum", p.likes.size());
        interact.put("views", p.views);
        m.put("interact", interact);
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("id", number(p.labelId));
        label.put("name", p.labelName);
        m.put("label", label);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("title", p.urlName);
        link.put("url", p.urlPath);
        m.put("link", link);
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("id", number(p.owner.userId));
        owner.put("name", p.owner.nickname);
        owner.put("url", p.owner.portrait);
        m.put("owner", owner);
        m.put("relation", relation(p, viewer));
        if (p.type == 1) {
            Map<String, Object> vote = new LinkedHashMap<>();
            vote.put("endTime", p.endTime);
            vote.put("nums", voters(p).size());
            vote.put("status", status(p));
            m.put("vote", vote);
        } else if (p.type == 2) {
            Map<String, Object> act = new LinkedHashMap<>();
            act.put("cover", p.cover);
            act.put("startTime", p.startTime);
            act.put("endTime", p.endTime);
            act.put("signUpEndTime", p.signUpEndTime);
            act.put("location", p.location);
            act.put("latitude", p.latitude);
            act.put("longitude", p.longitude);
            act.put("signUpNum", p.signUps.size());
            act.put("isSignUpOver", flag(full(p) || status(p) != 0));
            act.put("status", status(p));
            m.put("activity", act);
        }
        return m;
    }

    // ------------------------------------------------------------------ labels

    private Label label(String type, String name, String owner) {
        Label l = new Label();
        l.id = String.valueOf(labels.size() + 1);
        l.type = type;
        l.name = name;
        l.owner = owner;
        labels.add(l);
        return l;
    }

    private static Map<String, Object> labelJson(Label l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("name", l.name);
        m.put("seq", 0);
        return m;
    }

    /** The park's labels of the type (hotList) and the user's own (customList). */
    private synchronized Object labelGroup(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        List<Object> hot = new ArrayList<>();
        List<Object> custom = new ArrayList<>();
        for (Label l : labels) {
            if (l.type.equals(r.vars.get("type"))) {
                if (l.owner == null) {
                    hot.add(labelJson(l));
                } else if (l.owner.equals(a.userId)) {
                    custom.add(labelJson(l));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hotList", hot);
        m.put("customList", custom);
        return m;
    }

    private synchronized Object queryLabels(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        String word = r.string("word");
        List<Object> list = new ArrayList<>();
        for (Label l : labels) {
            if (l.type.equals(r.string("type")) && (l.owner == null || l.owner.equals(a.userId))
                    && word != null && l.name.contains(word)) {
                list.add(labelJson(l));
            }
        }
        return list;
    }

    private synchronized Object addLabel(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        String name = r.string("name");
        String type = r.string("type");
        if (empty(name) || empty(type)) {
            throw new Backend.Failure("30001", "请输入标签");
        }
        for (Label l : labels) {
            if (l.type.equals(type) && l.name.equals(name) && (l.owner == null || l.owner.equals(a.userId))) {
                throw new Backend.Failure("30002", "标签已存在");
            }
        }
        label(type, name, a.userId);
        return null;
    }

    private synchronized Object deleteLabel(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        for (Label l : labels) {
            if (l.id.equals(r.vars.get("id")) && a.userId.equals(l.owner)) {
                labels.remove(l);
                return null;
            }
        }
        throw new Backend.Failure("30003", "标签不存在");
    }

    private boolean custom(String labelId) {
        for (Label l : labels) {
            if (l.id.equals(labelId)) {
                return l.owner != null;
            }
        }
        return false;
    }

    /** The label a post names: one of its type that the park or the user made. */
    private Label labelOf(Accounts.Account a, JsonObject body, int type) throws Backend.Failure {
        String id = string(body, "labelId");
        for (Label l : labels) {
            if (l.id.equals(id) && l.type.equals(String.valueOf(type)) && (l.owner == null || l.owner.equals(a.userId))) {
                return l;
            }
        }
        throw new Backend.Failure("30004", "请选择标签");
    }

    // ------------------------------------------------------------------ posts

    /** A new post of the type, or the one the body's id names, which must be the user's own. */
    private Post edited(Accounts.Account a, JsonObject body, int type) throws Backend.Failure {
        String id = string(body, "id");
        if (empty(id)) {
            Post p = new Post();
            p.type = type;
            p.owner = a;
            p.created = LocalDateTime.now().format(SECONDS);
            return p;
        }
        Post p = post(id, type);
        if (p.owner != a) {
            throw new Backend.Failure("30005", "无权操作");
        }
        return p;
    }

    private void store(Post p, Label label) {
        p.labelId = label.id;
        p.labelName = label.name;
        if (p.id == 0) {
            p.id = nextId++;
            posts.put(p.id, p);
        }
    }

    private synchronized int saveTopic(Accounts.Account a, JsonObject body) throws Backend.Failure {
        String text = string(body, "detail");
        if (empty(text)) {
            throw new Backend.Failure("30006", "请填写话题内容");
        }
        Label label = labelOf(a, body, 0);
        Post p = edited(a, body, 0);
        p.detail = text;
        p.urlName = string(body, "urlName");
        p.urlPath = string(body, "urlPath");
        p.pics = media(body, "picList");
        p.frames = media(body, "frameList");
        p.videos = media(body, "videoList");
        store(p, label);
        return p.id;
    }

    private synchronized int saveVote(Accounts.Account a, JsonObject body) throws Backend.Failure {
        String name = string(body, "name");
        String end = string(body, "endTime");
        JsonArray options = body.has("optionList") && body.get("optionList").isJsonArray() ? body.getAsJsonArray("optionList") : new JsonArray();
        if (empty(name)) {
            throw new Backend.Failure("30007", "请输入投票标题");
        }
        if (!future(end)) {
            throw new Backend.Failure("30008", "截止时间必须大于当前时间");
        }
        if (options.size() < 2) {
            throw new Backend.Failure("30009", "至少添加两个选项");
        }
        Label label = labelOf(a, body, 1);
        Post p = edited(a, body, 1);
        if (!voters(p).isEmpty()) {
            throw new Backend.Failure("30010", "投票已开始，不能修改");
        }
        p.title = name;
        p.detail = string(body, "detail");
        p.endTime = end;
        p.multiple = "1".equals(string(body, "isMultiple"));
        p.anonymous = "1".equals(string(body, "isAnonymous"));
        p.options.clear();
        for (JsonElement e : options) {
            Option o = new Option();
            o.id = p.options.size() + 1;
            o.name = string(e.getAsJsonObject(), "name");
            o.url = string(e.getAsJsonObject(), "url");
            p.options.add(o);
        }
        store(p, label);
        return p.id;
    }

    private synchronized int saveActivity(Accounts.Account a, JsonObject body) throws Backend.Failure {
        String name = string(body, "name");
        String start = string(body, "startTime");
        String end = string(body, "endTime");
        String deadline = string(body, "signUpEndTime");
        if (empty(name) || empty(string(body, "cover")) || empty(string(body, "locationName"))) {
            throw new Backend.Failure("30011", "请填写活动信息");
        }
        if (!future(start) || !future(deadline) || !before(start, end) || before(start, deadline)) {
            throw new Backend.Failure("30012", "活动时间不正确");
        }
        boolean limited = "1".equals(string(body, "isLimit"));
        int lower = (int) number(string(body, "lowerLimit"));
        int upper = (int) number(string(body, "upperLimit"));
        if (limited && (lower <= 0 || upper <= lower)) {
            throw new Backend.Failure("30013", "报名人数不正确");
        }
        Label label = labelOf(a, body, 2);
        Post p = edited(a, body, 2);
        p.title = name;
        p.detail = string(body, "detail");
        p.cover = string(body, "cover");
        p.startTime = start;
        p.endTime = end;
        p.signUpEndTime = deadline;
        p.location = string(body, "locationName");
        p.latitude = string(body, "locationLatitude");
        p.longitude = string(body, "locationLongitude");
        p.limited = limited;
        p.lowerLimit = lower;
        p.upperLimit = upper;
        p.signInNeeded = "1".equals(string(body, "isSignIn"));
        p.pics = media(body, "picList");
        p.frames = media(body, "frameList");
        p.videos = media(body, "videoList");
        store(p, label);
        return p.id;
    }

    /** The post a detail call names, counted as viewed once more. */
    private synchronized Post viewed(Backend.Request r, int type) throws Backend.Failure {
        user(r);
        Post p = post(r.vars.get("id"), type);
        p.views++;
        return p;
    }

    private synchronized Object deleteTopic(Backend.Request r) throws Backend.Failure {
        Post p = own(r, 0);
        posts.remove(p.id);
        comments.removeIf(c -> c.postId == p.id);
        return null;
    }

    private synchronized Object cancel(Backend.Request r, int type) throws Backend.Failure {
        Post p = own(r, type);
        if (status(p) == 3) {
            throw new Backend.Failure("30014", type == 1 ? "投票已结束" : "活动已结束");
        }
        p.cancelled = true;
        return null;
    }

    private Post own(Backend.Request r, int type) throws Backend.Failure {
        Post p = post(r.vars.get("id"), type);
        if (p.owner != user(r)) {
            throw new Backend.Failure("30005", "无权操作");
        }
        return p;
    }

    /** 1 cancelled; a vote 3 past its end, 2 once voted in, else 0; an activity 3 past its end, 2 past its deadline, else 0. */
    private static int status(Post p) {
        if (p.cancelled) {
            return 1;
        }
        if (!future(p.endTime)) {
            return 3;
        }
        if (p.type == 1) {
            return voters(p).isEmpty() ? 0 : 2;
        }
        return p.type == 2 && !future(p.signUpEndTime) ? 2 : 0;
    }

    private Map<String, Object> relation(Post p, Accounts.Account viewer) {
        boolean commented = false;
        for (Comment c : comments) {
            commented |= c.postId == p.id && c.user == viewer;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isComment", flag(commented));
        m.put("isFavorite", flag(p.favourites.contains(viewer.userId)));
        m.put("isLike", flag(p.likes.contains(viewer.userId)));
        return m;
    }

    /** The fields a topic, vote and activity detail share, under the given names. */
    private Map<String, Object> detailJson(Post p, Accounts.Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("createTime", p.created);
        m.put("labelId", number(p.labelId));
        m.put("labelName", p.labelName);
        m.put("isEnable", "1");
        m.put("isReport", "0");
        m.put("views", p.views);
        m.put("userId", number(p.owner.userId));
        m.put("userName", p.owner.nickname);
        m.put("userIconUrl", p.owner.portrait);
        m.put("enterpriseName", company(p.owner));
        m.put("relation", relation(p, viewer));
        m.put("picList", p.pics);
        m.put("frameList", p.frames);
        m.put("videoList", p.videos);
        m.put("status", status(p));
        return m;
    }

    private Map<String, Object> topicJson(Post p, Accounts.Account viewer) {
        Map<String, Object> m = detailJson(p, viewer);
        m.put("postContent", p.detail);
        m.put("postUrlName", p.urlName);
        m.put("postUrlPath", p.urlPath);
        m.put("commentNum", commentCount(p.id));
        m.put("likeNum", p.likes.size());
        return m;
    }

    private Map<String, Object> voteJson(Post p, Accounts.Account viewer) {
        Map<String, Object> m = detailJson(p, viewer);
        m.put("title", p.title);
        m.put("voteDesc", p.detail);
        m.put("endTime", p.endTime);
        m.put("isMultiple", flag(p.multiple));
        m.put("isAnonymous", flag(p.anonymous));
        m.put("nums", voters(p).size());
        int total = 0;
        List<Object> options = new ArrayList<>();
        for (Option o : p.options) {
            Map<String, Object> om = new LinkedHashMap<>();
            om.put("id", o.id);
            om.put("name", o.name);
            om.put("url", o.url);
            om.put("nums", o.voters.size());
            om.put("isVote", flag(o.voters.contains(viewer)));
            List<Object> users = new ArrayList<>();
            for (Accounts.Account u : p.anonymous ? new LinkedHashSet<Accounts.Account>() : o.voters) {
                Map<String, Object> um = new LinkedHashMap<>();
                um.put("userId", number(u.userId));
                um.put("userName", u.nickname);
                um.put("iconUrl", u.portrait);
                users.add(um);
            }
            om.put("userList", users);
            options.add(om);
            total += o.voters.size();
        }
        m.put("total", total);
        m.put("resultList", options);
        return m;
    }

    private Map<String, Object> activityJson(Post p, Accounts.Account viewer) {
        Map<String, Object> m = detailJson(p, viewer);
        m.put("title", p.title);
        m.put("activityName", p.title);
        m.put("activityDetail", p.detail);
        m.put("coverUrlPath", p.cover);
        m.put("startTime", p.startTime);
        m.put("endTime", p.endTime);
        m.put("signUpEndTime", p.signUpEndTime);
        m.put("locationName", p.location);
        m.put("locationLatitude", p.latitude);
        m.put("locationLongitude", p.longitude);
        m.put("isLimit", flag(p.limited));
        m.put("lowerLimit", p.lowerLimit);
        m.put("upperLimit", p.upperLimit);
        m.put("isSignIn", flag(p.signInNeeded));
        m.put("signUpNum", p.signUps.size());
        m.put("signInNum", signedIn(p));
        m.put("isSignUpOver", flag(full(p) || status(p) != 0));
        SignUp mine = p.signUps.get(viewer.userId);
        m.put("isSignUpDone", flag(mine != null && mine.signedIn));
        Map<String, Object> info = null;
        if (mine != null) {
            info = new LinkedHashMap<>();
            info.put("name", mine.name);
            info.put("phone", mine.phone);
            info.put("companyName", mine.company);
            info.put("sex", mine.sex);
            info.put("createTime", mine.time);
        }
        m.put("signUpInfo", info);
        return m;
    }

    // ------------------------------------------------------------------ votes

    private static Set<Accounts.Account> voters(Post p) {
        Set<Accounts.Account> set = new LinkedHashSet<>();
        for (Option o : p.options) {
            set.addAll(o.voters);
        }
        return set;
    }

    /** One vote of a user: one option, or several in a multiple-choice vote; a user votes once. */
    private synchronized Object castVote(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        Post p = post(r.string("voteId"), 1);
        int status = status(p);
        if (status == 1 || status == 3) {
            throw new Backend.Failure("30015", status == 1 ? "投票已取消" : "投票已结束");
        }
        if (voters(p).contains(a)) {
            throw new Backend.Failure("30016", "您已投过票");
        }
        JsonArray chosen = r.json().has("optionId") ? r.json().getAsJsonArray("optionId") : new JsonArray();
        if (chosen.size() == 0 || (!p.multiple && chosen.size() > 1)) {
            throw new Backend.Failure("30017", "请选择选项");
        }
        List<Option> options = new ArrayList<>();
        for (JsonElement e : chosen) {
            Option found = null;
            for (Option o : p.options) {
                found = o.id == e.getAsInt() ? o : found;
            }
            if (found == null) {
                throw new Backend.Failure("30017", "请选择选项");
            }
            options.add(found);
        }
        for (Option o : options) {
            o.voters.add(a);
        }
        return null;
    }

    // ------------------------------------------------------------------ activities

    private static boolean full(Post p) {
        return p.limited && p.signUps.size() >= p.upperLimit;
    }

    private static int signedIn(Post p) {
        int n = 0;
        for (SignUp s : p.signUps.values()) {
            n += s.signedIn ? 1 : 0;
        }
        return n;
    }

    /** A sign-up while the activity is open and not full; one a user. */
    private synchronized Object signUp(Accounts.Account a, JsonObject body) throws Backend.Failure {
        Post p = post(string(body, "id"), 2);
        int status = status(p);
        if (status != 0) {
            throw new Backend.Failure("30018", status == 1 ? "活动已取消" : status == 2 ? "活动报名已截止" : "活动已结束");
        }
        if (p.signUps.containsKey(a.userId)) {
            throw new Backend.Failure("30019", "您已报名");
        }
        if (full(p)) {
            throw new Backend.Failure("30020", "报名人数已满");
        }
        if (empty(string(body, "name")) || empty(string(body, "phone"))) {
            throw new Backend.Failure("30021", "请填写报名信息");
        }
        SignUp s = new SignUp();
        s.user = a;
        s.name = string(body, "name");
        s.phone = string(body, "phone");
        s.company = string(body, "companyName");
        s.sex = string(body, "sex");
        s.time = LocalDateTime.now().format(SECONDS);
        p.signUps.put(a.userId, s);
        return null;
    }

    private synchronized Object cancelSignUp(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        Post p = post(r.vars.get("id"), 2);
        SignUp s = p.signUps.get(a.userId);
        if (s == null) {
            throw new Backend.Failure("30022", "您未报名该活动");
        }
        if (s.signedIn) {
            throw new Backend.Failure("30023", "已签到，不能取消报名");
        }
        p.signUps.remove(a.userId);
        return null;
    }

    /** The owner's list of who signed up (and signed in), with the counts. */
    private synchronized Object signUps(Backend.Request r, boolean signInSheet) throws Backend.Failure {
        Post p = own(r, 2);
        if (signInSheet && !p.signInNeeded) {
            throw new Backend.Failure("30024", "该活动无需签到");
        }
        List<Object> users = new ArrayList<>();
        for (SignUp s : p.signUps.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", s.user.userId);
            m.put("userName", s.user.nickname);
            m.put("iconUrl", s.user.portrait);
            m.put("activityUserName", s.name);
            m.put("activityPhone", s.phone);
            m.put("activityCompanyName", s.company);
            m.put("activitySex", s.sex);
            m.put("createTime", s.time);
            m.put("isSigned", flag(s.signedIn));
            users.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userList", users);
        m.put("signUpNum", p.signUps.size());
        m.put("signInNum", signedIn(p));
        return m;
    }

    /** A participant's sign-in with the code of the activity's QR code (its id). */
    private synchronized Object signIn(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        Post p = post(r.string("code"), 2);
        if (!p.signInNeeded) {
            throw new Backend.Failure("30024", "该活动无需签到");
        }
        if (status(p) == 1 || status(p) == 3) {
            throw new Backend.Failure("30018", status(p) == 1 ? "活动已取消" : "活动已结束");
        }
        SignUp s = p.signUps.get(a.userId);
        if (s == null) {
            throw new Backend.Failure("30022", "您未报名该活动");
        }
        if (s.signedIn) {
            throw new Backend.Failure("30025", "您已签到");
        }
        s.signedIn = true;
        return null;
    }

    // ------------------------------------------------------------------ comments

    private int commentCount(int postId) {
        int n = 0;
        for (Comment c : comments) {
            n += c.postId == postId ? 1 : 0;
        }
        return n;
    }

    private List<Comment> commentsOf(int postId, int pid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if ((postId < 0 || c.postId == postId) && c.pid == pid) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private Map<String, Object> commentJson(Comment c, Accounts.Account viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", String.valueOf(c.id));
        m.put("postId", String.valueOf(c.postId));
        m.put("pid", c.pid == 0 ? "" : String.valueOf(c.pid));
        m.put("content", c.content);
        m.put("createTime", c.time);
        m.put("userId", c.user.userId);
        m.put("userName", c.user.nickname);
        m.put("userIconUrl", c.user.portrait);
        m.put("linkUserId", c.linkUserId);
        m.put("linkUserName", c.linkUserName);
        m.put("linkUserIconUrl", c.linkUserIconUrl);
        m.put("likeNum", c.likes.size());
        m.put("isLike", flag(c.likes.contains(viewer.userId)));
        if (c.pid == 0) {
            List<Comment> replies = commentsOf(c.postId, c.id);
            List<Object> sub = new ArrayList<>();
            for (Comment reply : replies.subList(0, Math.min(3, replies.size()))) {
                sub.add(commentJson(reply, viewer));
            }
            m.put("subList", sub);
            m.put("subNums", replies.size());
        }
        return m;
    }

    /** A page of a post's top comments (postId), or of a comment's replies (pid), newest first. */
    private synchronized Object commentPage(Backend.Request r, int postId, int pid) throws Backend.Failure {
        Accounts.Account a = user(r);
        List<Object> list = new ArrayList<>();
        for (Comment c : commentsOf(postId, pid)) {
            list.add(commentJson(c, a));
        }
        return paged(list, r.json());
    }

    private synchronized Map<String, Object> addComment(Accounts.Account a, JsonObject body) throws Backend.Failure {
        Post p = post(string(body, "id"), -1);
        String text = string(body, "commentContent");
        if (empty(text)) {
            throw new Backend.Failure("30026", "请输入评论内容");
        }
        Comment c = new Comment();
        c.postId = p.id;
        String pid = string(body, "pid");
        if (!empty(pid)) {
            Comment parent = comment(pid);
            if (parent.postId != p.id || parent.pid != 0) {
                throw new Backend.Failure("30027", "评论不存在");
            }
            c.pid = parent.id;
        }
        c.id = nextCommentId++;
        c.user = a;
        c.content = text;
        c.time = LocalDateTime.now().format(SECONDS);
        c.linkUserId = string(body, "linkUserId");
        c.linkUserName = string(body, "linkUserName");
        c.linkUserIconUrl = string(body, "linkUserIconUrl");
        comments.add(c);
        return commentJson(c, a);
    }

    private synchronized Object deleteComment(Backend.Request r) throws Backend.Failure {
        Comment c = comment(r.vars.get("id"));
        if (c.user != user(r) || !String.valueOf(c.postId).equals(r.vars.get("postId"))) {
            throw new Backend.Failure("30005", "无权操作");
        }
        comments.removeIf(other -> other == c || other.pid == c.id);
        return null;
    }

    private Comment comment(String id) throws Backend.Failure {
        for (Comment c : comments) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new Backend.Failure("30027", "评论不存在");
    }

    // ------------------------------------------------------------------ like, favourite, report

    /** Likes (isLike 1) or unlikes (0) a post (type 0) or a comment (type 1). */
    private synchronized Object like(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        String id = r.string("id");
        Set<String> likes = "1".equals(r.string("type")) ? comment(id).likes : post(id, -1).likes;
        if ("1".equals(r.string("isLike"))) {
            likes.add(a.userId);
        } else {
            likes.remove(a.userId);
        }
        return null;
    }

    private synchronized Object favourite(Backend.Request r) throws Backend.Failure {
        Accounts.Account a = user(r);
        Post p = post(r.string("id"), -1);
        if ("1".equals(r.string("isFavorite"))) {
            p.favourites.add(a.userId);
        } else {
            p.favourites.remove(a.userId);
        }
        return null;
    }

    /** A report of a post (objectType 0) or comment (1) with one of the five reasons (type 0-4). */
    private synchronized Object report(Backend.Request r) throws Backend.Failure {
        user(r);
        String objectType = r.string("objectType");
        String id = r.string("id");
        if ("1".equals(objectType)) {
            comment(id);
        } else {
            post(id, -1);
        }
        long reason = number(r.string("type"));
        if (reason < 0 || reason > 4) {
            throw new Backend.Failure("30028", "请选择举报原因");
        }
        reports.add(objectType + ":" + id + ":" + reason);
        return null;
    }

    /** A post's author, as the circle shows a user; friendFlag 1 when a chat friend of the asker's. */
    private synchronized Object profile(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = user(r);
        Accounts.Account u = backend.accounts.userById(r.query.get("userId"));
        if (u == null) {
            throw new Backend.Failure("30029", "用户不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", number(u.userId));
        m.put("uuid", u.userId);
        m.put("nickname", u.nickname);
        m.put("userName", u.nickname);
        m.put("mobile", u.mobile);
        m.put("imUserId", u.imUserId);
        m.put("userPortrait", u.portrait);
        m.put("gender", (int) number(u.gender));
        m.put("friendFlag", backend.chat.friendsOf(me.imUserId).contains(u.imUserId) ? 1 : 0);
        m.put("isCancel", "0");
        return m;
    }

    // ------------------------------------------------------------------ helpers

    private Accounts.Account user(Backend.Request r) throws Backend.Failure {
        return backend.accounts.requireUser(r);
    }

    /** The post of an id, of the type (-1: any). */
    private Post post(String id, int type) throws Backend.Failure {
        Post p = posts.get((int) number(id));
        if (p == null || (type >= 0 && p.type != type)) {
            throw new Backend.Failure("30030", "内容不存在或已删除");
        }
        return p;
    }

    private static String company(Accounts.Account a) {
        return a.enterprises.isEmpty() ? null : a.enterprises.get(0).get("name");
    }

    private static JsonArray media(JsonObject body, String field) {
        JsonArray list = new JsonArray();
        if (body.has(field) && body.get(field).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(field)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("seq", list.size() + 1);
                list.add(item);
            }
        }
        return list;
    }

    private static boolean future(String time) {
        try {
            return LocalDateTime.parse(time, MINUTES).isAfter(LocalDateTime.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean before(String first, String second) {
        try {
            return LocalDateTime.parse(first, MINUTES).isBefore(LocalDateTime.parse(second, MINUTES));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String string(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static long number(JsonObject o, String field) {
        return number(string(o, field));
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
