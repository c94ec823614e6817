package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): device-check tasks, inspection (module 0, calls under
 * v1/web/inspection/) and maintenance (module 1, v1/web/maintenance/), with the calls both share
 * under v1/istmtn/task/. A task is its executor's: it lists devices, each with the check items of
 * its standard. Started, it is in progress (status 1); submitted with the items' results, it waits
 * for its reviewer (5); reviewed, it is passed (6) or not (7). Its executor can hand it to another
 * user, and create one by hand from a standard's devices. Also the users a task can be handed to:
 * the property staff (user class "11") and the caller's colleagues (same company).
 */
public class DeviceChecks {

    static final String[] MODULES = {"inspection", "maintenance"};
    static final String STAFF = "11";

    /** A standard: its check items, each {checkType (0 choice, 1 number, 2 text), name, numberValueType, standardValue}. */
    static class Standard {
        String id;
        int module;
        String name;
        final List<String[]> checks = new ArrayList<>();
    }

    static class Device {
        String id;
        String name;
        String location;
        String qrcode;
        Standard standard;
    }

    /** One device of a task and its check records. */
    static class Item {
        String id;
        Device device;
        boolean done;
        String desc;
        String time;
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<String> pics = new ArrayList<>();

        void fill(String desc, List<String> pics) {
            this.done = true;
            this.time = now();
            this.desc = desc;
            this.pics.clear();
            this.pics.addAll(pics);
        }

        void record(String recordId, boolean ok, String realValue) {
            for (Map<String, Object> r : records) {
                if (r.get("id").equals(recordId)) {
                    r.put("isPass", ok ? "2" : "1");
                    r.put("realValue", realValue);
                }
            }
        }
    }

    public static class Task {
        public String id;
        int module;
        String name;
        public String status = "0";
        public String userId;
        String reviewerId;
        String createTime;
        String realStart;
        String realEnd;
        public String reviewComment;
        final List<Item> items = new ArrayList<>();
        final List<Map<String, Object>> logs = new ArrayList<>();      // newest first

        /** The results the item of a device was submitted with: its description, each record's value and its photo count. */
        public List<String> results(String deviceId) {
            List<String> out = new ArrayList<>();
            Item i = item(deviceId);
            out.add(i.desc);
            for (Map<String, Object> r : i.records) {
                out.add(r.get("checkType").equals("0") ? "isPass " + r.get("isPass") : String.valueOf(r.get("realValue")));
            }
            out.add(i.pics.size() + " pics");
            return out;
        }

        /** The item of a device as its executor submitted it: each record's value ("true"/"false" for a choice) and photos. */
        public void checked(String deviceId, String desc, List<String> pics, String... values) {
            Item i = item(deviceId);
            for (int n = 0; n < values.length; n++) {
                boolean choice = i.records.get(n).get("checkType").equals("0");
                i.record((String) i.records.get(n).get("id"), !choice || Boolean.parseBoolean(values[n]), choice ? null : values[n]);
            }
            i.fill(desc, pics);
        }

        Item item(String deviceId) {
            return items.stream().filter(i -> i.device.id.equals(deviceId)).findFirst().orElseThrow();
        }
    }

    private final Backend backend;
    private final Map<String, Standard> standards = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Set<String> staff = new HashSet<>();                  // userIds of class "11"
    private int nextId = 1;

    DeviceChecks(Backend backend) {
        this.backend = backend;
        for (int m = 0; m < MODULES.length; m++) {
            final int module = m;
            String p = "v1/web/" + MODULES[m] + "/";
            backend.on("POST", p + "task/list", r -> list(r, module));
            backend.on("GET", p + "task/detail/{taskId}", r -> detail(task(r.vars.get("taskId"), module)));
            backend.on("POST", p + "task/start/{taskId}", r -> start(r, task(r.vars.get("taskId"), module)));
            backend.on("POST", p + "task/change", r -> change(r, task(r.string("taskId"), module)));
            backend.on("POST", p + "standard/list", r -> standards(r, module));
            backend.on("GET", p + "device/list/{standardId}", this::devices);
            backend.on("POST", p + "task/save", r -> save(r, module));
            backend.on("POST", p + "task/item/pics/{taskItemId}", this::pics);
        }
        backend.on("POST", "v1/istmtn/task/qrcode", this::qrcode);
        backend.on("POST", "v1/istmtn/task/cache/detail", r -> detail(task(r.string("taskId"), module(r))));
        backend.on("POST", "v1/istmtn/task/submit", this::submit);
        backend.on("POST", "v1/istmtn/task/review", this::review);
        backend.on("POST", "v1/auth/user/get_user", this::usersOfClass);
        backend.on("GET", "v1/auth/org/user/get_org_user_by_cur_user", this::colleagues);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds a standard of a module; each check is "checkType/name[/numberValueType/standardValue]". Returns its id. */
    public synchronized String addStandard(int module, String name, String... checks) {
        Standard s = new Standard();
        s.id = "s" + nextId++;
        s.module = module;
        s.name = name;
        for (String c : checks) {
            String[] f = (c + "//").split("/", -1);
            s.checks.add(new String[] {f[0], f[1], f[2], f[3]});
        }
        standards.put(s.id, s);
        return s.id;
    }

    /** Adds a device checked by a standard, with the QR code on it. Returns its id. */
    public synchronized String addDevice(String standardId, String name, String location, String qrcode) {
        Device d = new Device();
        d.id = "d" + nextId++;
        d.name = name;
        d.location = location;
        d.qrcode = qrcode;
        d.standard = standards.get(standardId);
        devices.put(d.id, d);
        return d.id;
    }

    /** Adds a task of a module, to do by one user and reviewed by another, over the given devices. */
    public synchronized Task addTask(int module, String name, String userId, String reviewerId, String... deviceIds) {
        return newTask(module, name, userId, reviewerId, List.of(deviceIds));
    }

    public synchronized Task task(String id) {
        return tasks.get(id);
    }

    /** The user is one of the property staff (user class "11"), to whom tasks are handed. */
    public synchronized void addStaff(String userId) {
        staff.add(userId);
    }

    // ------------------------------------------------------------------ calls

    private Task newTask(int module, String name, String userId, String reviewerId, List<String> deviceIds) {
        Task t = new Task();
        t.id = "t" + nextId++;
        t.module = module;
        t.name = name;
        t.userId = userId;
        t.reviewerId = reviewerId;
        t.createTime = now();
        for (String deviceId : deviceIds) {
            Item item = new Item();
            item.id = "i" + nextId++;
            item.device = devices.get(deviceId);
            item.time = t.createTime;
            for (String[] c : item.device.standard.checks) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", "r" + nextId++);
                r.put("taskItemId", item.id);
                r.put("checkType", c[0]);
                r.put("taskItemName", c[1]);
                r.put("numberValueType", c[2]);
                r.put("standardValue", c[3]);
                r.put("isPass", "0");
                r.put("isRepair", "0");
                r.put("realValue", null);
                item.records.add(r);
            }
            t.items.add(item);
        }
        tasks.put(t.id, t);
        return t;
    }

    private synchronized Task task(String id, int module) throws Backend.Failure {
        Task t = tasks.get(id);
        if (t == null || t.module != module) {
            throw new Backend.Failure("30001", "任务不存在");
        }
        return t;
    }

    private static int module(Backend.Request r) {
        return Integer.parseInt(r.string("moduleType"));
    }

    /** The caller's tasks to do (status 0) or done (1); userType 1 lists those the caller reviews. */
    private synchronized Object list(Backend.Request r, int module) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        JsonObject body = r.json();
        JsonObject data = body.getAsJsonObject("data");
        boolean reviewer = data.get("type").getAsInt() == 1;
        boolean done = data.get("status").getAsInt() == 1;
        List<Object> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            boolean toDo = reviewer ? t.status.equals("5") : List.of("0", "1", "3", "8").contains(t.status);
            boolean seen = reviewer ? me.equals(t.reviewerId) && (toDo || List.of("6", "7").contains(t.status)) : me.equals(t.userId);
            if (t.module == module && seen && toDo != done) {
                list.add(taskJson(t));
            }
        }
        return page(list, body.get("pageNo").getAsInt(), body.get("pageSize").getAsInt());
    }

    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        List<Object> records = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            records.add(all.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNo);
        data.put("size", pageSize);
        data.put("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        data.put("records", records);
        return data;
    }

    private Map<String, Object> taskJson(Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("taskCode", (t.module == 0 ? "XJ" : "BY") + t.id);
        m.put("taskName", t.name);
        m.put("taskStatus", t.status);
        m.put("isChange", t.logs.isEmpty() ? "0" : "1");
        m.put("planName", t.name);
        m.put("userId", t.userId);
        m.put("userName", nameOf(t.userId));
        m.put("reviewUserId", t.reviewerId);
        m.put("reviewUserName", nameOf(t.reviewerId));
        m.put("reviewComment", t.reviewComment);
        m.put("createTime", t.createTime);
        m.put("taskStartTime", t.createTime);
        m.put("taskRealStartTime", t.realStart);
        m.put("taskRealEndTime", t.realEnd);
        return m;
    }

    private synchronized Object detail(Task t) {
        List<Object> items = new ArrayList<>();
        for (Item i : t.items) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", i.id);
            d.put("taskId", t.id);
            d.put("taskName", t.name);
            d.put("deviceId", i.device.id);
            d.put("deviceName", i.device.name);
            d.put("deviceTypeName", i.device.standard.name);
            d.put("standardId", i.device.standard.id);
            d.put("standardName", i.device.standard.name);
            d.put("logicLocationName", i.device.location);
            d.put("isDone", i.done ? "1" : "0");
            d.put("itemDesc", i.desc);
            d.put("createTime", i.time);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item", d);
            item.put("records", i.records);
            items.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task", taskJson(t));
        m.put("taskItems", items);
        m.put("taskChangeLogs", t.logs);
        return m;
    }

    private synchronized Object start(Backend.Request r, Task t) throws Backend.Failure {
        mine(r, t);
        if (!t.status.equals("0")) {
            throw new Backend.Failure("30002", "任务已开始");
        }
        t.status = "1";
        t.realStart = now();
        return null;
    }

    private synchronized Object change(Backend.Request r, Task t) throws Backend.Failure {
        mine(r, t);
        String to = r.string("toUserId");
        if (nameOf(to) == null) {
            throw new Backend.Failure("30003", "处理人不存在");
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", "l" + nextId++);
        log.put("taskId", t.id);
        log.put("fromUserId", t.userId);
        log.put("fromUserName", nameOf(t.userId));
        log.put("toUserId", to);
        log.put("toUserName", nameOf(to));
        log.put("remark", r.string("changeComment"));
        log.put("createTime", now());
        log.put("updateTime", log.get("createTime"));
        t.logs.add(0, log);
        t.userId = to;
        return null;
    }

    private synchronized Object standards(Backend.Request r, int module) {
        List<Object> list = new ArrayList<>();
        for (Standard s : standards.values()) {
            if (s.module == module) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("standardName", s.name);
                list.add(m);
            }
        }
        JsonObject body = r.json();
        return page(list, body.get("pageNo").getAsInt(), body.get("pageSize").getAsInt());
    }

    private synchronized Object devices(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.standard.id.equals(r.vars.get("standardId"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("deviceId", d.id);
                m.put("deviceName", d.name);
                list.add(m);
            }
        }
        return list;
    }

    /** A task made by hand: the caller's, over the chosen devices of a standard. */
    private synchronized Object save(Backend.Request r, int module) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        Standard s = standards.get(r.string("standardId"));
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array(r.json().get("deviceList"))) {
            Device d = devices.get(e.getAsString());
            if (s == null || s.module != module || d == null || d.standard != s) {
                throw new Backend.Failure("30004", "设备不属于该标准");
            }
            ids.add(d.id);
        }
        if (ids.isEmpty()) {
            throw new Backend.Failure("30004", "请选择设备");
        }
        Task t = newTask(module, s.name, me, null, ids);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        return m;
    }

    private synchronized Object pics(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            for (Item i : t.items) {
                if (i.id.equals(r.vars.get("taskItemId"))) {
                    for (int n = 0; n < i.pics.size(); n++) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", i.id + "-" + n);
                        m.put("taskItemId", i.id);
                        m.put("fileSeq", String.valueOf(n + 1));
                        m.put("urlPath", i.pics.get(n));
                        list.add(m);
                    }
                }
            }
        }
        return list;
    }

    /** The device of a task whose QR code was scanned. */
    private synchronized Object qrcode(Backend.Request r) throws Backend.Failure {
        Task t = task(r.string("taskId"), module(r));
        for (Item i : t.items) {
            if (i.device.qrcode.equals(r.string("qrcode"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i.device.id);
                return m;
            }
        }
        throw new Backend.Failure("30005", "该设备不在此任务中");
    }

    /** The items' results: each item done with its description, photos and records' values; the task waits for review. */
    private synchronized Object submit(Backend.Request r) throws Backend.Failure {
        JsonObject body = r.json();
        Task t = tasks.get(r.string("id"));
        if (t == null) {
            throw new Backend.Failure("30001", "任务不存在");
        }
        mine(r, t);
        if (!List.of("1", "8").contains(t.status)) {
            throw new Backend.Failure("30006", "任务未开始");
        }
        for (JsonElement e : array(body.get(MODULES[t.module]))) {
            JsonObject form = e.getAsJsonObject();
            for (Item i : t.items) {
                if (i.id.equals(form.get("taskItemId").getAsString())) {
                    List<String> pics = new ArrayList<>();
                    for (JsonElement p : array(form.get("pics"))) {
                        pics.add(p.getAsJsonObject().get("url").getAsString());
                    }
                    i.fill(string(form, "itemDesc"), pics);
                    for (JsonElement v : array(form.get("records"))) {
                        JsonObject value = v.getAsJsonObject();
                        i.record(value.get("taskItemRecordId").getAsString(), value.get("ok").getAsBoolean(), string(value, "realValue"));
                    }
                }
            }
        }
        t.status = "5";
        t.realEnd = now();
        return null;
    }

    static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** A JSON array, or an empty one for a missing or null field. */
    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A call's body that is a JSON array. */
    static JsonArray array(Backend.Request r) {
        return array(JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)));
    }

    private synchronized Object review(Backend.Request r) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        Task t = task(r.string("id"), module(r));
        if (!me.equals(t.reviewerId) || !t.status.equals("5")) {
            throw new Backend.Failure("30007", "无权审核该任务");
        }
        t.status = r.json().get("result").getAsInt() == 1 ? "6" : "7";
        t.reviewComment = r.string("remark");
        return null;
    }

    private void mine(Backend.Request r, Task t) throws Backend.Failure {
        if (!backend.accounts.requireUser(r).userId.equals(t.userId)) {
            throw new Backend.Failure("30008", "不是您的任务");
        }
    }

    private synchronized Object usersOfClass(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Accounts.Account a : backend.accounts.users()) {
            if (STAFF.equals(r.string("userClassify")) && staff.contains(a.userId)) {
                list.add(userJson(a));
            }
        }
        return list;
    }

    private Object colleagues(Backend.Request r) throws Backend.Failure {
        Accounts.Account me = backend.accounts.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Accounts.Account a : backend.accounts.users()) {
            if (a != me && a.enterprises.stream().anyMatch(me.enterprises::contains)) {
                list.add(userJson(a));
            }
        }
        return list;
    }

    private static Map<String, Object> userJson(Accounts.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.userId);
        m.put("uuid", a.userId);
        m.put("userName", a.nickname);
        m.put("nickname", a.nickname);
        m.put("mobile", a.mobile);
        return m;
    }

    private String nameOf(String userId) {
        Accounts.Account a = userId == null ? null : backend.accounts.userById(userId);
        return a == null ? null : a.nickname;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
