package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the park's car park. Each user's bound cars (at most
 * five, one of them the main car), the cars now parked with what they owe (a started hour costs
 * HOURLY_RATE) and the pay records the app saves after a payment, the users' bookings of a space
 * (refused when the car already has one at that time or every space is taken), and the long-rent
 * applications with their cars, reviewed by the park (pending 0, rejected 1, passed 2, cancelled 3).
 */
public class Parking {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int MAX_CARS = 5;
    static final int HOURLY_RATE = 5;
    static final String PARK_ID = "1";

    private final Backend backend;
    private final List<Map<String, Object>> cars = new ArrayList<>();
    private final Map<String, Map<String, Object>> parked = new LinkedHashMap<>();     // carNum -> stay
    private final List<Map<String, Object>> payRecords = new ArrayList<>();
    private final List<String> spaces = new ArrayList<>();
    private final List<Map<String, Object>> books = new ArrayList<>();
    private final List<Map<String, Object>> applies = new ArrayList<>();
    private int nextId = 1;

    Parking(Backend backend) {
        this.backend = backend;
        for (int i = 1; i <= 2; i++) {
            spaces.add("A" + String.format("%03d", i));
        }
        String p = "v1/provider/parking/";
        backend.on("GET", p + "parkingCarRelation/list", this::listCars);
        backend.on("POST", p + "parkingCarRelation/save", this::bindCar);
        backend.on("PUT", p + "parkingCarRelation/update_master_car", this::setMainCar);
        backend.on("DELETE", p + "parkingCarRelation/remove", this::unbindCar);
        backend.on("GET", p + "parkingPayRecord/get", this::fee);
        backend.on("POST", p + "parkingPayRecord/save", this::savePayRecord);
        backend.on("POST", "v1/app/parking/parkingBook/save", this::book);
        backend.on("POST", "v1/app/parking/parkingBook/page", this::pageBooks);
        backend.on("POST", "v1/app/parking/parkingBook/cancel", this::cancelBook);
        backend.on("POST", p + "parkingSpaceApply/save", this::apply);
        backend.on("POST", p + "parkingSpaceApply/page", this::pageApplies);
        backend.on("POST", p + "parkingSpaceApply/update", this::review);
        backend.on("GET", p + "parkingSpaceApply/car_relation/{applyId}", this::applyCars);
    }

    // ------------------------------------------------------------------ test's own calls

    /** A car drives into the car park at the given time. */
    public synchronized void entered(String carNum, LocalDateTime at) {
        Map<String, Object> stay = new LinkedHashMap<>();
        stay.put("carNum", carNum);
        stay.put("inDt", at.format(TIME));
        stay.put("tradeId", "T" + nextId++);
        stay.put("paidAmount", "0.00");
        parked.put(carNum, stay);
    }

    /** The pay records the app saved, as "carNum:tradeId". */
    public synchronized List<String> payRecords() {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> r : payRecords) {
            list.add(r.get("carNum") + ":" + r.get("tradeId"));
        }
        return list;
    }

    /** The plates of a user's bound cars, the main car marked with a leading '*'. */
    public synchronized List<String> carsOf(String userId) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            if (c.get("userId").equals(userId)) {
                list.add((Integer.valueOf(1).equals(c.get("isMaster")) ? "*" : "") + c.get("carNum"));
            }
        }
        return list;
    }

    /** Binds a car to a user, as the binding screen does. */
    public synchronized void bind(String userId, String carNum, String name, String phone) {
        JsonObject car = new JsonObject();
        car.addProperty("carNum", carNum);
        car.addProperty("carNumColor", "blue");
        car.addProperty("userName", name);
        car.addProperty("phone", phone);
        try {
            addCar(userId, car);
        } catch (Backend.Failure e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** Each application as "code:status". */
    public synchronized List<String> applications() {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> a : applies) {
            list.add(a.get("code") + ":" + a.get("status"));
        }
        return list;
    }

    /** The application with this code, as the app reads it. */
    public synchronized Map<String, Object> application(String code) {
        for (Map<String, Object> a : applies) {
            if (a.get("code").equals(code)) {
                return a;
            }
        }
        return null;
    }

    /** A user applies for a long-term space for cars bound to them, as the form does. */
    public synchronized String apply(String userId, String title, String name, String company, int months, String... carNums) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            for (String carNum : carNums) {
                if (c.get("userId").equals(userId) && c.get("carNum").equals(carNum)) {
                    ids.add(String.valueOf(c.get("id")));
                }
            }
        }
        Map<String, Object> a = newApply(userId, title, name, name, company, "1380000" + (1000 + nextId), "a@park.example", 1, months, ids);
        a.put("driveLicenseList", new ArrayList<>());
        a.put("travelLicenseList", new ArrayList<>());
        return (String) a.get("code");
    }

    // ------------------------------------------------------------------ bound cars

    private List<Map<String, Object>> carsOfUser(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            if (c.get("userId").equals(userId)) {
                list.add(c);
            }
        }
        return list;
    }

    private synchronized Object listCars(Backend.Request r) throws Backend.Failure {
        List<Map<String, Object>> list = carsOfUser(backend.accounts.requireUser(r).userId);
        // the main car first
        list.sort((a, b) -> (Integer) b.get("isMaster") - (Integer) a.get("isMaster"));
        return list;
    }

    private synchronized Object bindCar(Backend.Request r) throws Backend.Failure {
        return addCar(backend.accounts.requireUser(r).userId, r.json());
    }

    private Map<String, Object> addCar(String userId, JsonObject body) throws Backend.Failure {
        List<Map<String, Object>> mine = carsOfUser(userId);
        String carNum = text(body, "carNum");
        if (mine.size() >= MAX_CARS) {
            throw new Backend.Failure("30014", "最多绑定" + MAX_CARS + "辆车");
        }
        for (Map<String, Object> c : mine) {
            if (c.get("carNum").equals(carNum)) {
                throw new Backend.Failure("30015", "该车辆已绑定");
            }
        }
        boolean master = mine.isEmpty() || body.has("isMaster") && body.get("isMaster").getAsInt() == 1;
        if (master) {
            mine.forEach(c -> c.put("isMaster", 0));
        }
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("id", nextId++);
        car.put("userId", userId);
        car.put("parkId", Integer.valueOf(PARK_ID));
        car.put("carNum", carNum);
        car.put("carNumColor", text(body, "carNumColor"));
        car.put("isMaster", master ? 1 : 0);
        car.put("phone", text(body, "phone"));
        car.put("userName", text(body, "userName"));
        car.put("createTime", LocalDateTime.now().format(TIME));
        cars.add(car);
        return car;
    }

    private Map<String, Object> carOf(String userId, int id) throws Backend.Failure {
        for (Map<String, Object> c : carsOfUser(userId)) {
            if (c.get("id").equals(id)) {
                return c;
            }
        }
        throw new Backend.Failure("30001", "车辆不存在");
    }

    private synchronized Object setMainCar(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        Map<String, Object> car = carOf(userId, r.json().get("id").getAsInt());
        carsOfUser(userId).forEach(c -> c.put("isMaster", 0));
        car.put("isMaster", 1);
        return null;
    }

    private synchronized Object unbindCar(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        Map<String, Object> car = carOf(userId, Integer.parseInt(r.query.get("id")));
        cars.remove(car);
        List<Map<String, Object>> left = carsOfUser(userId);
        if (car.get("isMaster").equals(1) && !left.isEmpty()) {
            left.get(0).put("isMaster", 1);
        }
        return null;
    }

    // ------------------------------------------------------------------ fees

    /** What a parked car owes now: every started hour since it came in costs HOURLY_RATE. */
    private synchronized Object fee(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        Map<String, Object> stay = parked.get(r.query.get("carNum"));
        if (stay == null) {
            throw new Backend.Failure("30002", "未查询到该车辆的停车记录");
        }
        long minutes = java.time.Duration.between(LocalDateTime.parse((String) stay.get("inDt"), TIME), LocalDateTime.now()).toMinutes();
        long total = (minutes + 59) / 60 * HOURLY_RATE;
        double paid = Double.parseDouble((String) stay.get("paidAmount"));
        Map<String, Object> info = new LinkedHashMap<>(stay);
        info.put("pmParkId", PARK_ID);
        info.put("parkTime", String.valueOf(minutes));
        info.put("totalAmount", String.format("%.2f", (double) total));
        info.put("unPayAmount", String.format("%.2f", total - paid));
        info.put("payUrl", backend.url("h5") + "parking/pay?tradeId=" + stay.get("tradeId") + "&amount=" + info.get("unPayAmount"));
        info.put("returnCode", "0");
        return info;
    }

    private synchronized Object savePayRecord(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        Map<String, Object> stay = parked.get(r.string("carNum"));
        if (stay == null || !stay.get("tradeId").equals(r.string("tradeId"))) {
            throw new Backend.Failure("30003", "交易不存在");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("carNum", r.string("carNum"));
        record.put("pmParkId", r.string("pmParkId"));
        record.put("tradeId", r.string("tradeId"));
        payRecords.add(record);
        return null;
    }

    // ------------------------------------------------------------------ space bookings

    private static boolean overlaps(Map<String, Object> book, LocalDateTime start, LocalDateTime end) {
        return "0".equals(book.get("bookStatus"))
                && LocalDateTime.parse((String) book.get("bookStartTime"), TIME).isBefore(end)
                && start.isBefore(LocalDateTime.parse((String) book.get("bookEndTime"), TIME));
    }

    private synchronized Object book(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        String plate = r.string("plateNumber");
        LocalDateTime start = LocalDateTime.parse(r.string("bookStartTime"), TIME);
        LocalDateTime end = LocalDateTime.parse(r.string("bookEndTime"), TIME);
        if (plate == null || plate.isEmpty() || !end.isAfter(start)) {
            throw new Backend.Failure("30004", "预约信息不完整");
        }
        List<String> free = new ArrayList<>(spaces);
        for (Map<String, Object> b : books) {
            if (overlaps(b, start, end)) {
                if (b.get("plateNumber").equals(plate)) {
                    throw new Backend.Failure("30005", "该车辆在此时段已有预约");
                }
                free.remove(b.get("bookPlace"));
            }
        }
        if (free.isEmpty()) {
            throw new Backend.Failure("30006", "该时段车位已约满");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", nextId++);
        b.put("userId", user.userId);
        b.put("bookNum", "P" + (1000 + (Integer) b.get("id")));
        b.put("bookPlace", free.get(0));
        b.put("plateNumber", plate);
        b.put("bookStartTime", start.format(TIME));
        b.put("bookEndTime", end.format(TIME));
        b.put("bookStatus", "0");
        b.put("createTime", LocalDateTime.now().format(TIME));
        books.add(0, b);
        return null;
    }

    private synchronized Object pageBooks(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        JsonObject body = r.json();
        String status = body.has("data") ? text(body.getAsJsonObject("data"), "bookStatus") : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : books) {
            if (b.get("userId").equals(userId) && (status == null || status.isEmpty() || status.equals(b.get("bookStatus")))) {
                list.add(b);
            }
        }
        return page(list, body);
    }

    private synchronized Object cancelBook(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        for (Map<String, Object> b : books) {
            if (b.get("userId").equals(userId) && b.get("bookNum").equals(r.string("bookNum"))) {
                if (!"0".equals(b.get("bookStatus"))) {
                    throw new Backend.Failure("30007", "该预约已取消");
                }
                b.put("bookStatus", "1");
                return b.get("bookNum");
            }
        }
        throw new Backend.Failure("30008", "预约不存在");
    }

    // ------------------------------------------------------------------ long-rent applications

    private Map<String, Object> newApply(String userId, String title, String name, String useName, String company,
                                         String phone, String email, int rentalForm, int months, List<String> carIds) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextId++);
        a.put("code", "CZ" + (10000 + (Integer) a.get("id")));
        a.put("applyUserId", Integer.valueOf(userId));
        a.put("title", title);
        a.put("applyUserName", name);
        a.put("useUserName", useName);
        a.put("company", company);
        a.put("phone", phone);
        a.put("email", email);
        a.put("rentalForm", rentalForm);
        a.put("applyMonth", months);
        a.put("status", 0);
        a.put("pmParkId", PARK_ID);
        a.put("createTime", LocalDateTime.now().format(TIME));
        a.put("carRelationIds", carIds);
        applies.add(0, a);
        return a;
    }

    private synchronized Object apply(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        JsonObject f = r.json();
        int months = f.has("applyMonth") ? f.get("applyMonth").getAsInt() : 0;
        if (months < 1 || months > 12) {
            throw new Backend.Failure("30009", "租用时长为1至12个月");
        }
        List<String> carIds = strings(f, "carRelationIds");
        if (carIds.isEmpty()) {
            throw new Backend.Failure("30010", "请选择申请车辆");
        }
        for (String id : carIds) {
            carOf(userId, Integer.parseInt(id));
        }
        Map<String, Object> a = newApply(userId, text(f, "title"), text(f, "applyUserName"), text(f, "useUserName"),
                text(f, "company"), text(f, "phone"), text(f, "email"), Integer.parseInt(text(f, "rentalForm")), months, carIds);
        a.put("driveLicenseList", strings(f, "driveLicenseList"));
        a.put("travelLicenseList", strings(f, "travelLicenseList"));
        return a;
    }

    /** The park's reviewers (isCheck 1) see every application, an applicant their own; by status and search text. */
    private synchronized Object pageApplies(Backend.Request r) throws Backend.Failure {
        Accounts.Account user = backend.accounts.requireUser(r);
        JsonObject body = r.json();
        JsonObject q = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        boolean reviewer = q.has("isCheck") && q.get("isCheck").getAsInt() == 1;
        String status = text(q, "status");
        String search = text(q, "queryContent");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : applies) {
            boolean found = search == null || search.isEmpty();
            for (String field : new String[] {"code", "title", "applyUserName", "company", "phone"}) {
                found = found || String.valueOf(a.get(field)).contains(search);
            }
            if ((reviewer || a.get("applyUserId").toString().equals(user.userId)) && found
                    && (status == null || status.isEmpty() || status.equals(a.get("status").toString()))) {
                list.add(a);
            }
        }
        return page(list, body);
    }

    /** Pass (2) or reject (1) by the park, or cancel (3): only a pending application changes. */
    private synchronized Object review(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        int status = Integer.parseInt(r.string("status"));
        for (Map<String, Object> a : applies) {
            if (a.get("id").toString().equals(r.string("id"))) {
                if (!a.get("status").equals(0)) {
                    throw new Backend.Failure("30011", "该申请已处理");
                }
                if (status < 1 || status > 3) {
                    throw new Backend.Failure("30012", "审核状态不正确");
                }
                a.put("status", status);
                if (status == 2) {
                    a.put("startDt", LocalDate.now().toString());
                    a.put("endDt", LocalDate.now().plusMonths((Integer) a.get("applyMonth")).toString());
                }
                return a;
            }
        }
        throw new Backend.Failure("30013", "申请不存在");
    }

    private synchronized Object applyCars(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        for (Map<String, Object> a : applies) {
            if (a.get("id").toString().equals(r.vars.get("applyId"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object carId : (List<?>) a.get("carRelationIds")) {
                    for (Map<String, Object> c : cars) {
                        if (c.get("id").toString().equals(carId)) {
                            Map<String, Object> u = new LinkedHashMap<>(c);
                            u.put("carRelationId", carId);
                            u.put("spaceApplyId", a.get("id"));
                            list.add(u);
                        }
                    }
                }
                return list;
            }
        }
        throw new Backend.Failure("30013", "申请不存在");
    }

    // ------------------------------------------------------------------ helpers

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) {
            o.getAsJsonArray(field).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    /** One page ({current, size, pages, records}) of a list, by the body's pageNo and pageSize. */
    static Map<String, Object> page(List<?> all, JsonObject body) {
        int pageNo = Math.max(1, body.has("pageNo") ? body.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", pageNo);
        data.put("size", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("records", new ArrayList<>(all.subList(Math.min(all.size(), (pageNo - 1) * pageSize), Math.min(all.size(), pageNo * pageSize))));
        return data;
    }
}
