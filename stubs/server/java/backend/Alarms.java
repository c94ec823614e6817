package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): alarm work orders, whose pages the park's H5 server
 * shows; the app answers one with feedback (text, a status, uploaded pictures and videos, and the
 * order's new status) or hands it to a colleague. Only the order's handler may do either; the
 * pictures and videos named must have been uploaded (Content).
 */
public class Alarms {

    public static class Order {
        public String id;
        String name;
        public String handlerId;
        public String status = "20";
        public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    }

    private final Backend backend;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    Alarms(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/alarm/alarm_work_order/feedback", this::feedback);
        backend.on("POST", "v1/alarm/alarm_work_order/transfer_order", this::transfer);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds an alarm's work order, handled by a user. */
    public synchronized Order addOrder(String name, String handlerId) {
        Order o = new Order();
        o.id = "a" + (orders.size() + 1);
        o.name = name;
        o.handlerId = handlerId;
        orders.put(o.id, o);
        return o;
    }

    // ------------------------------------------------------------------ calls

    private Order handled(Backend.Request r, String id) throws Backend.Failure {
        Order o = orders.get(id);
        if (o == null) {
            throw new Backend.Failure("50001", "工单不存在");
        }
        if (!backend.accounts.requireUser(r).userId.equals(o.handlerId)) {
            throw new Backend.Failure("50002", "不是您的工单");
        }
        return o;
    }

    private synchronized Object feedback(Backend.Request r) throws Backend.Failure {
        JsonObject body = r.json();
        Order o = handled(r, r.string("id"));
        List<String> uploads = backend.content.uploads();
        List<String> pictures = new ArrayList<>();
        for (JsonElement e : DeviceChecks.array(body.get("pictureUrls"))) {
            // a picture is named by its uploaded file's name
            String name = e.getAsString();
            if (uploads.stream().noneMatch(u -> u.endsWith("/" + name))) {
                throw new Backend.Failure("50003", "图片不存在");
            }
            pictures.add(name);
        }
        List<String> videos = new ArrayList<>();
        for (JsonElement e : DeviceChecks.array(body.get("videoFrameList"))) {
            String url = e.getAsJsonObject().get("videoUrl").getAsString();
            if (!uploads.contains(url)) {
                throw new Backend.Failure("50003", "视频不存在");
            }
            videos.add(url);
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("feedback", r.string("feedback"));
        f.put("feedType", r.string("feedType"));
        f.put("pictures", pictures);
        f.put("videos", videos);
        o.feedbacks.add(f);
        o.status = r.string("orderStatus");
        return null;
    }

    private synchronized Object transfer(Backend.Request r) throws Backend.Failure {
        Order o = handled(r, r.string("id"));
        String to = r.string("uid");
        if (to == null || backend.accounts.userById(to) == null) {
            throw new Backend.Failure("50004", "处理人不存在");
        }
        o.handlerId = to;
        return null;
    }
}
