package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see Backend): the park's meeting rooms and their bookings. A room
 * is booked for a time by a user with attendees (refused when it overlaps another booking of the
 * room), listed as the booker's and the attendees' meetings (cancelled -1, waiting 0, under way 1,
 * ended 2), cancelled by its booker before it starts, summed up per day of a month for the room's
 * calendar, and signed in to by its booker or an attendee from a quarter of an hour before it
 * starts until it ends.
 */
public class Meeting {

    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Backend backend;
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    private final List<Booking> bookings = new ArrayList<>();
    private int nextId = 1;

    /** One booking of a room. */
    private static class Booking {
        int id;
        int roomId;
        String userId;
        String title;
        LocalDateTime start;
        LocalDateTime finish;
        boolean cancelled;
        List<Map<String, Object>> persons = new ArrayList<>();
        Set<String> signed = new LinkedHashSet<>();

        boolean overlaps(LocalDateTime from, LocalDateTime to) {
            return !cancelled && start.isBefore(to) && from.isBefore(finish);
        }

        boolean concerns(String user) {
            return userId.equals(user) || persons.stream().anyMatch(p -> String.valueOf(p.get("userId")).equals(user));
        }
    }

    Meeting(Backend backend) {
        this.backend = backend;
        String p = "v1/meeting/";
        backend.on("GET", p + "room/list", r -> rooms);
        backend.on("GET", p + "room/get/{id}", r -> room(Integer.parseInt(r.vars.get("id"))));
        backend.on("POST", p + "prebook/get_meeting_room", this::freeRooms);
        backend.on("POST", p + "prebook/get_meeting_user", this::findUsers);
        backend.on("POST", p + "prebook/save", this::book);
        backend.on("POST", p + "prebook/my_meeting", this::myMeetings);
        backend.on("POST", p + "prebook/cancel", this::cancel);
        backend.on("GET", p + "prebook/month/meeting/{month}/{roomId}", this::month);
        backend.on("POST", p + "prebook/sign", this::sign);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds a meeting room; returns its id. */
    public synchronized int addRoom(String name, String position, int capacity) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", nextId++);
        room.put("meetingRoomName", name);
        room.put("position", position);
        room.put("capacity", capacity);
        room.put("enable", 1);
        rooms.add(room);
        return (Integer) room.get("id");
    }

    /** A user books a room with attendees (users' ids), as the booking screen does; returns the booking's id. */
    public synchronized int book(String userId, int roomId, String title, LocalDateTime start, LocalDateTime finish, String... attendees) {
        Booking b = newBooking(userId, roomId, title, start, finish);
        for (Accounts.Account a : backend.accounts.users()) {
            if (Arrays.asList(attendees).contains(a.userId)) {
                b.persons.add(person(a.userId, a.nickname));
            }
        }
        bookings.add(b);
        return b.id;
    }

    /** Each booking as "room title start~finish status" (status as the app's list shows it), signed-in users after '+'. */
    public synchronized List<String> bookings() {
        List<String> list = new ArrayList<>();
        for (Booking b : bookings) {
            list.add(roomName(b.roomId) + " " + b.title + " " + b.start.format(MINUTES) + "~"
                    + b.finish.format(MINUTES).substring(11) + " " + status(b) + (b.signed.isEmpty() ? "" : " +" + String.join(",", b.signed)));
        }
        return list;
    }

    // ------------------------------------------------------------------ calls

    private Map<String, Object> room(int id) throws Backend.Failure {
        for (Map<String, Object> room : rooms) {
            if (room.get("id").equals(id)) {
                return room;
            }
        }
        throw new Backend.Failure("40008", "会议室不存在");
    }

    private String roomName(int id) {
        return String.valueOf(rooms.stream().filter(room -> room.get("id").equals(id)).findFirst().orElseThrow().get("meetingRoomName"));
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, Parking.TIME);
    }

    private Booking newBooking(String userId, int roomId, String title, LocalDateTime start, LocalDateTime finish) {
        Booking b = new Booking();
        b.id = nextId++;
        b.roomId = roomId;
        b.userId = userId;
        b.title = title;
        b.start = start;
        b.finish = finish;
        return b;
    }

    private synchronized Object freeRooms(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        LocalDateTime start = time(r.string("startTime"));
        LocalDateTime finish = time(r.string("finishTime"));
        List<Map<String, Object>> free = new ArrayList<>();
        for (Map<String, Object> room : rooms) {
            if (bookings.stream().noneMatch(b -> b.roomId == (Integer) room.get("id") && b.overlaps(start, finish))) {
                free.add(room);
            }
        }
        return free;
    }

    private synchronized Object findUsers(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        String name = r.string("userName");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : backend.accounts.users()) {
            if (name != null && !name.isEmpty() && a.nickname.contains(name)) {
                list.add(person(a.userId, a.nickname));
            }
        }
        return list;
    }

    private Map<String, Object> person(String userId, String name) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", Integer.valueOf(userId));
        u.put("userName", name);
        u.put("email", null);
        u.put("content", name);
        return u;
    }

    private synchronized Object book(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        JsonObject body = r.json();
        LocalDateTime start = time(r.string("startTime"));
        LocalDateTime finish = time(r.string("finishTime"));
        int roomId = Integer.parseInt(r.string("meetingRoomId"));
        room(roomId);
        if (!finish.isAfter(start)) {
            throw new Backend.Failure("40001", "结束时间需晚于开始时间");
        }
        if (bookings.stream().anyMatch(b -> b.roomId == roomId && b.overlaps(start, finish))) {
            throw new Backend.Failure("40002", "该会议室在此时段已被预约");
        }
        Booking b = newBooking(userId, roomId, r.string("title"), start, finish);
        if (body.has("persons")) {
            for (JsonElement e : body.getAsJsonArray("persons")) {
                JsonObject p = e.getAsJsonObject();
                b.persons.add(person(p.get("userId").getAsString(), Parking.text(p, "userName")));
            }
        }
        bookings.add(b);
        return null;
    }

    private static int status(Booking b) {
        LocalDateTime now = LocalDateTime.now();
        return b.cancelled ? -1 : now.isBefore(b.start) ? 0 : now.isBefore(b.finish) ? 1 : 2;
    }

    private Map<String, Object> json(Booking b, String userId) throws Backend.Failure {
        Map<String, Object> room = room(b.roomId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("title", b.title);
        m.put("meetingRoomName", room.get("meetingRoomName"));
        m.put("position", room.get("position"));
        m.put("startTime", b.start.format(MINUTES));
        m.put("finishTime", b.finish.format(MINUTES));
        m.put("status", status(b));
        m.put("sign", b.signed.contains(userId) ? 1 : 0);
        m.put("persons", b.persons);
        return m;
    }

    private synchronized Object myMeetings(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (bookings.get(i).concerns(userId)) {
                list.add(json(bookings.get(i), userId));
            }
        }
        return Parking.page(list, r.json());
    }

    private Booking booking(Backend.Request r) throws Backend.Failure {
        for (Booking b : bookings) {
            if (String.valueOf(b.id).equals(r.string("id"))) {
                return b;
            }
        }
        throw new Backend.Failure("40003", "会议不存在");
    }

    private synchronized Object cancel(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        Booking b = booking(r);
        if (!b.userId.equals(userId)) {
            throw new Backend.Failure("40004", "只有预约人可以取消会议");
        }
        if (status(b) != 0) {
            throw new Backend.Failure("40005", "会议已取消或已开始");
        }
        b.cancelled = true;
        return null;
    }

    /** The room's bookings of a month ("yyyy-MM"), day by day. */
    private synchronized Object month(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        int roomId = Integer.parseInt(r.vars.get("roomId"));
        Map<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (Booking b : bookings) {
            String day = b.start.toLocalDate().toString();
            if (b.roomId == roomId && !b.cancelled && day.startsWith(r.vars.get("month"))) {
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("day", day);
                slot.put("startTime", b.start.format(Parking.TIME));
                slot.put("finishTime", b.finish.format(Parking.TIME));
                days.computeIfAbsent(day, k -> new ArrayList<>()).add(slot);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((day, slots) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", day);
            d.put("bookNum", slots.size());
            d.put("monthVoList", slots);
            list.add(d);
        });
        return list;
    }

    private synchronized Object sign(Backend.Request r) throws Backend.Failure {
        String userId = backend.accounts.requireUser(r).userId;
        Booking b = booking(r);
        LocalDateTime now = LocalDateTime.now();
        if (!b.concerns(userId)) {
            throw new Backend.Failure("40006", "您不是该会议的参会人");
        }
        if (b.cancelled || now.isBefore(b.start.minusMinutes(15)) || !now.isBefore(b.finish)) {
            throw new Backend.Failure("40007", "不在签到时间内");
        }
        b.signed.add(userId);
        return json(b, userId);
    }
}
