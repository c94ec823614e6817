package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the park's showrooms (shared resources) and their
 * bookings. Each showroom opens the same time slots every day and takes bookings at most
 * appointAdvance days ahead; a booking takes a run of a day's free slots with the booker's name and
 * phone (refused for a slot already taken or over, or without a name), is listed as the user's,
 * and can be cancelled until cancelHours before its first slot starts.
 */
public class Showroom {

    private final Backend backend;
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 1;

    Showroom(Backend backend) {
        this.backend = backend;
        backend.on("POST", "v1/resource/share/page", this::page);
        backend.on("GET", "v1/resource/share/detail", r -> room(r.query.get("id")));
        backend.on("POST", "v1/resource/order/query/time", this::slots);
        backend.on("POST", "v1/resource/order/save", this::book);
        backend.on("POST", "v1/resource/order/app/page", this::myOrders);
        backend.on("POST", "v1/resource/order/cancel", this::cancel);
    }

    // ------------------------------------------------------------------ test's own calls

    /**
     * Adds a showroom open each day in the given slots ("09:00-10:00"), bookable appointAdvance
     * days ahead and cancellable until cancelHours before; returns its id.
     */
    public synchronized String addShowroom(String name, String address, String contact, String phone,
                                           int appointAdvance, int cancelHours, String... slots) {
        Map<String, Object> room = new LinkedHashMap<>();
        String id = String.valueOf(nextId++);
        room.put("id", id);
        room.put("resourceName", name);
        room.put("resourceType", "showroom");
        room.put("status", "1");
        room.put("provinceName", "浙江省");
        room.put("cityName", "杭州市");
        room.put("districtName", "西湖区");
        room.put("detailAddress", address);
        room.put("remark", "<p>" + name + "</p>");
        room.put("contact", contact);
        room.put("contactPhone", phone);
        room.put("appointAdvance", appointAdvance);
        room.put("appointCancelTime", cancelHours);
        room.put("firstImageUrl", backend.url("oss-img") + "showroom" + id + ".png");
        List<Map<String, Object>> images = new ArrayList<>();
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("imageUrl", room.get("firstImageUrl"));
        images.add(image);
        room.put("imageList", images);
        List<Map<String, Object>> open = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            Map<String, Object> slot = new LinkedHashMap<>();
            slot.put("resourceId", id);
            slot.put("startTime", slots[i].split("-")[0]);
            slot.put("endTime", slots[i].split("-")[1]);
            slot.put("sortNo", i);
            open.add(slot);
        }
        room.put("openTimeList", open);
        rooms.add(room);
        return id;
    }

    /** Each order as "showroom date slots booker status". */
    public synchronized List<String> orders() {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            StringBuilder slots = new StringBuilder();
            for (Object s : (List<?>) o.get("orderAppointTimeList")) {
                slots.append(slots.length() == 0 ? "" : ",").append(((Map<?, ?>) s).get("startTime")).append("-").append(((Map<?, ?>) s).get("endTime"));
            }
            list.add(o.get("resourceName") + " " + o.get("appointDate") + " " + slots + " " + o.get("orderUserName") + " " + o.get("orderStatus"));
        }
        return list;
    }

    // ------------------------------------------------------------------ calls

    private Map<String, Object> room(String id) throws Backend.Failure {
        for (Map<String, Object> room : rooms) {
            if (room.get("id").equals(id)) {
                return room;
            }
        }
        throw new Backend.Failure("50001", "资源不存在");
    }

    private synchronized Object page(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        JsonObject body = r.json();
        JsonObject q = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        String name = Parking.text(q, "resourceName");
        String status = Parking.text(q, "status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : rooms) {
            if ((name == null || ((String) room.get("resourceName")).contains(name))
                    && (status == null || status.isEmpty() || status.equals(room.get("status")))) {
                list.add(room);
            }
        }
        return Parking.page(list, body);
    }

    /** The day to book: from today to appointAdvance days ahead. */
    private static LocalDate day(Map<String, Object> room, String date) throws Backend.Failure {
        LocalDate day = LocalDate.parse(date);
        int advance = (Integer) room.get("appointAdvance");
        if (day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(advance))) {
            throw new Backend.Failure("50002", "最多提前" + advance + "天预约");
        }
        return day;
    }

    private boolean taken(Map<String, Object> room, String date, Object startTime) {
        for (Map<String, Object> o : orders) {
            if (o.get("resourceId").equals(room.get("id")) && o.get("appointDate").equals(date)
                    && "already_appointment".equals(o.get("orderStatus"))) {
                for (Object s : (List<?>) o.get("orderAppointTimeList")) {
                    if (((Map<?, ?>) s).get("startTime").equals(startTime)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A day's open slots, each marked when it is taken (appointedFlag 1). */
    private synchronized Object slots(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        Map<String, Object> room = room(r.string("id"));
        String date = day(room, r.string("appointDate")).toString();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object open : (List<?>) room.get("openTimeList")) {
            Map<String, Object> slot = new LinkedHashMap<>((Map<String, Object>) open);
            slot.put("appointedFlag", taken(room, date, slot.get("startTime")) ? 1 : 0);
            list.add(slot);
        }
        Map<String, Object> appoint = new LinkedHashMap<>();
        appoint.put("id", room.get("id"));
        appoint.put("resourceName", room.get("resourceName"));
        appoint.put("remark", room.get("remark"));
        appoint.put("appointAdvance", room.get("appointAdvance"));
        appoint.put("shareOpenTimeRespList", list);
        return appoint;
    }

    private synchronized Object book(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        JsonObject body = r.json();
        Map<String, Object> room = room(r.string("resourceId"));
        LocalDate day = day(room, r.string("appointDate"));
        String name = r.string("orderUserName");
        if (name == null || name.trim().isEmpty() || r.string("orderUserPhone") == null) {
            throw new Backend.Failure("50003", "请填写预约人和联系电话");
        }
        List<Map<String, Object>> chosen = new ArrayList<>();
        if (body.has("appointTimeList")) {
            for (JsonElement e : body.getAsJsonArray("appointTimeList")) {
                String start = Parking.text(e.getAsJsonObject(), "startTime").trim();
                Map<String, Object> open = null;
                for (Object s : (List<?>) room.get("openTimeList")) {
                    if (((Map<?, ?>) s).get("startTime").equals(start)) {
                        open = (Map<String, Object>) s;
                    }
                }
                if (open == null || taken(room, day.toString(), start)
                        || !LocalDateTime.of(day, LocalTime.parse((String) open.get("endTime"))).isAfter(LocalDateTime.now())) {
                    throw new Backend.Failure("50004", "所选时段不可预约");
                }
                chosen.add(open);
            }
        }
        if (chosen.isEmpty()) {
            throw new Backend.Failure("50005", "请选择预约时间段");
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", String.valueOf(nextId++));
        o.put("userId", user.userId);
        o.put("resourceId", room.get("id"));
        o.put("resourceName", room.get("resourceName"));
        o.put("resourceAddress", room.get("detailAddress"));
        o.put("detailAddress", room.get("detailAddress"));
        o.put("orderUserId", user.userId);
        o.put("orderUserName", name);
        o.put("orderUserPhone", r.string("orderUserPhone"));
        o.put("orderTimeDuration", r.string("orderTimeDuration"));
        o.put("remark", r.string("remark"));
        o.put("appointDate", day.toString());
        o.put("orderStatus", "already_appointment");
        o.put("commentator", room.get("contact"));
        o.put("commentatorMobile", room.get("contactPhone"));
        o.put("appointCancelTime", room.get("appointCancelTime"));
        o.put("appointCancelFlag", 1);
        o.put("createTime", LocalDateTime.now().format(Parking.TIME));
        o.put("orderAppointTimeList", chosen);
        orders.add(0, o);
        return o;
    }

    /** Whether an order can still be cancelled: booked, and cancelHours or more before its first slot. */
    private static boolean cancellable(Map<String, Object> o) {
        Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("orderAppointTimeList")).get(0);
        LocalDateTime start = LocalDateTime.of(LocalDate.parse((String) o.get("appointDate")), LocalTime.parse((String) first.get("startTime")));
        return "already_appointment".equals(o.get("orderStatus"))
                && !LocalDateTime.now().plusHours((Integer) o.get("appointCancelTime")).isAfter(start);
    }

    private synchronized Object myOrders(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("userId").equals(userId)) {
                o.put("nowAppointCancelFlag", cancellable(o) ? 1 : 0);
                list.add(o);
            }
        }
        return Parking.page(list, r.json());
    }

    private synchronized Object cancel(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        for (Map<String, Object> o : orders) {
            if (o.get("id").equals(r.string("id")) && o.get("userId").equals(userId)) {
                if (!cancellable(o)) {
                    throw new Backend.Failure("50006", "该预约已不能取消");
                }
                o.put("orderStatus", "cancelled");
                return null;
            }
        }
        throw new Backend.Failure("50007", "预约不存在");
    }
}
