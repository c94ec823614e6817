package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): patrol (guard round) tasks, under v1/patrol/task/app/.
 * A task walks a route of checkpoints, each with a QR code, its requirements and whether it asks
 * for a live photo. Its guard starts it (status 1), signs each point and submits the signed points;
 * once all are signed it waits for its approver (6), who passes it (7) or not (8). A submitted
 * record that names another user hands the task to that user.
 */
public class Patrols {

    static class Checkpoint {
        int id;
        String name;
        String qrCode;
        int photoType;
        final List<Map<String, Object>> checks = new ArrayList<>();
    }

    /** A checkpoint of a task and how it was signed. */
    public static class Point {
        int id;
        int sort;
        Checkpoint checkpoint;
        public int execStatus;              // 0 not signed, 1 normal, 2 abnormal
        public String coordinate;
        public String description;
        public String photos;
        public String execPhoto;
        String execTime;
        String fixed;
    }

    public static class Task {
        public String id;
        String name;
        String line;
        int sorted;
        public String userId;
        String approverId;
        public int status;
        String begin;
        String end;
        String execBegin;
        public String approveMsg;
        Map<String, Object> transfer;
        public final List<Point> points = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<Integer, Checkpoint> checkpoints = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;

    Patrols(Backend backend) {
        this.backend = backend;
        String p = "v1/patrol/task/app/";
        backend.on("POST", p + "page", this::page);
        backend.on("POST", p + "qrCode/page", this::byQrCode);
        backend.on("GET", p + "detail/{taskId}", r -> detail(task(r.vars.get("taskId"))));
        backend.on("POST", p + "cache", this::cache);
        backend.on("POST", p + "start/{taskId}", this::start);
        backend.on("POST", p + "submit", this::submit);
        backend.on("POST", p + "approval", this::approval);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds a checkpoint with its QR code; photoType 1 asks for a live photo; each check is "name/description". */
    public synchronized int addCheckpoint(String name, String qrCode, int photoType, String... checks) {
        Checkpoint c = new Checkpoint();
        c.id = nextId++;
        c.name = name;
        c.qrCode = qrCode;
        c.photoType = photoType;
        for (String check : checks) {
            String[] f = check.split("/", 2);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemName", f[0]);
            m.put("itemDescription", f.length > 1 ? f[1] : null);
            c.checks.add(m);
        }
        checkpoints.put(c.id, c);
        return c.id;
    }

    /** Adds a task over a route of checkpoints (walked in order when sorted), for a guard, approved by another user. */
    public synchronized Task addTask(String name, String userId, String approverId, boolean sorted, int... route) {
        Task t = new Task();
        t.id = "p" + nextId++;
        t.name = name;
        t.line = name + "路线";
        t.sorted = sorted ? 1 : 0;
        t.userId = userId;
        t.approverId = approverId;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        t.begin = f.format(new Date(System.currentTimeMillis() - 3600_000L));
        t.end = f.format(new Date(System.currentTimeMillis() + 86400_000L));
        for (int n = 0; n < route.length; n++) {
            Point p = new Point();
            p.id = nextId++;
            p.sort = n + 1;
            p.checkpoint = checkpoints.get(route[n]);
            t.points.add(p);
        }
        tasks.put(t.id, t);
        return t;
    }

    // ------------------------------------------------------------------ calls

    private synchronized Task task(String id) throws Backend.Failure {
        Task t = tasks.get(id);
        if (t == null) {
            throw new Backend.Failure("40001", "巡更任务不存在");
        }
        return t;
    }

    /** The caller's tasks to do (taskType 0) or done (1); roleType 1 lists those the caller approves. */
    private synchronized Object page(Backend.Request r) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        JsonObject body = r.json();
        JsonObject data = body.getAsJsonObject("data");
        boolean approver = data.get("roleType").getAsInt() == 1;
        boolean done = data.get("taskType").getAsInt() == 1;
        List<Object> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            boolean toDo = approver ? t.status == 6 : List.of(0, 1, 9).contains(t.status);
            boolean seen = approver ? me.equals(t.approverId) && (toDo || List.of(7, 8).contains(t.status)) : me.equals(t.userId);
            if (seen && toDo != done) {
                list.add(taskJson(t));
            }
        }
        return DeviceChecks.page(list, body.get("pageNo").getAsInt(), body.get("pageSize").getAsInt());
    }

    /** The caller's tasks to do with an unsigned point of the scanned code. */
    private synchronized Object byQrCode(Backend.Request r) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        JsonObject body = r.json();
        String code = body.getAsJsonObject("data").get("qrCode").getAsString();
        List<Object> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (me.equals(t.userId) && List.of(0, 1, 9).contains(t.status)
                    && t.points.stream().anyMatch(p -> p.execStatus == 0 && p.checkpoint.qrCode.equals(code))) {
                list.add(taskJson(t));
            }
        }
        return DeviceChecks.page(list, body.get("pageNo").getAsInt(), body.get("pageSize").getAsInt());
    }

    private Map<String, Object> taskJson(Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("taskName", t.name);
        m.put("taskCode", "XG" + t.id);
        m.put("status", t.status);
        m.put("beginTime", t.begin);
        m.put("endTime", t.end);
        m.put("execBeginTime", t.execBegin);
        m.put("transfered", t.transfer == null ? "0" : "1");
        return m;
    }

    private synchronized Map<String, Object> detail(Task t) {
        Map<String, Object> m = taskJson(t);
        m.put("transfered", t.transfer == null ? 0 : 1);
        m.put("lineName", t.line);
        m.put("lineSorted", t.sorted);
        m.put("planExecTypeName", "扫码签到");
        m.put("approveMsg", t.approveMsg);
        m.put("taskTransfer", t.transfer);
        List<Object> points = new ArrayList<>();
        for (Point p : t.points) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", p.id);
            d.put("taskId", t.id);
            d.put("pointId", p.checkpoint.id);
            d.put("pointName", p.checkpoint.name);
            d.put("pointSort", p.sort);
            d.put("qrCode", p.checkpoint.qrCode);
            d.put("photoType", p.checkpoint.photoType);
            d.put("checkItemList", p.checkpoint.checks);
            d.put("execStatus", p.execStatus);
            d.put("coordinate", p.coordinate);
            d.put("execStatusDesc", p.description);
            d.put("execTime", p.execTime);
            d.put("photos", p.photos);
            d.put("execPhoto", p.execPhoto);
            d.put("fixed", p.fixed);
            points.add(d);
        }
        m.put("pointList", points);
        return m;
    }

    /** Tasks to keep on the device, each with its detail. */
    private synchronized Object cache(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement id : DeviceChecks.array(r)) {
            Task t = task(id.getAsString());
            Map<String, Object> m = taskJson(t);
            m.put("taskDetail", detail(t));
            list.add(m);
        }
        return list;
    }

    private synchronized Object start(Backend.Request r) throws Backend.Failure {
        Task t = mine(r, r.vars.get("taskId"));
        if (t.status != 0 && !(t.status == 9 && t.execBegin == null)) {
            throw new Backend.Failure("40002", "任务已开始");
        }
        t.status = 1;
        t.execBegin = DeviceChecks.now();
        return null;
    }

    /** Signed points of the caller's tasks; a record with a transfer hands its task over. */
    private synchronized Object submit(Backend.Request r) throws Backend.Failure {
        for (JsonElement e : DeviceChecks.array(r)) {
            JsonObject record = e.getAsJsonObject();
            Task t = mine(r, record.get("id").getAsString());
            for (JsonElement pe : DeviceChecks.array(record.get("points"))) {
                JsonObject point = pe.getAsJsonObject();
                for (Point p : t.points) {
                    if (String.valueOf(p.id).equals(point.get("id").getAsString())) {
                        p.execStatus = Integer.parseInt(point.get("execStatus").getAsString());
                        p.coordinate = DeviceChecks.string(point, "coordinate");
                        p.description = DeviceChecks.string(point, "description");
                        p.photos = DeviceChecks.string(point, "photos");
                        p.execPhoto = DeviceChecks.string(point, "execPhoto");
                        p.execTime = DeviceChecks.string(point, "execTime");
                        p.fixed = DeviceChecks.string(point, "fixed");
                    }
                }
            }
            if (record.has("transfer") && record.get("transfer").isJsonObject()) {
                JsonObject transfer = record.getAsJsonObject("transfer");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", "转单给" + DeviceChecks.string(transfer, "toUserName"));
                m.put("createTime", DeviceChecks.now());
                m.put("remark", DeviceChecks.string(transfer, "remark"));
                t.transfer = m;
                t.userId = transfer.get("toUserId").getAsString();
            } else if (t.points.stream().allMatch(p -> p.execStatus > 0)) {
                t.status = 6;
            }
        }
        return null;
    }

    private synchronized Object approval(Backend.Request r) throws Backend.Failure {
        String me = backend.accounts.requireUser(r).userId;
        Task t = task(r.string("taskId"));
        if (!me.equals(t.approverId) || t.status != 6) {
            throw new Backend.Failure("40003", "无权审核该任务");
        }
        t.status = r.json().get("approval").getAsInt() == 1 ? 7 : 8;
        t.approveMsg = r.string("msg");
        return null;
    }

    private Task mine(Backend.Request r, String id) throws Backend.Failure {
        Task t = task(id);
        if (!backend.accounts.requireUser(r).userId.equals(t.userId)) {
            throw new Backend.Failure("40004", "不是您的任务");
        }
        return t;
    }

}
