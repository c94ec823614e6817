package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): building control, the park's areas (a tree) and
 * the devices in them: lights (subsystem "01"), switched on and off through the device operation
 * service, and air conditioners (subsystem "08": on/off, mode, fan speed, 18-30 ℃), set through
 * the device API's batch control (its own base URL, abstrat-device-api).
 */
public class Buildings {

    static class Area {
        int id;
        int parentId;
        String name;
    }

    public static class Device {
        String code;
        String name;
        String system;
        int areaId;
        public boolean on;
        public String mode = "2";
        public String fan = "1";
        public String temperature = "26";
    }

    private final Backend backend;
    private final Map<Integer, Area> areas = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();         // by code (= the device API's token)

    Buildings(Backend backend) {
        this.backend = backend;
        backend.on("GET", "v1/auth/area/park/app/list", this::areas);
        backend.on("POST", "v1/provider/deviceOperation/app/list", r -> devices(r, "01"));
        backend.on("POST", "v1/provider/deviceOperation/app/abs/list", r -> devices(r, "08"));
        backend.on("POST", "v1/provider/deviceOperation/device_control", this::switchLights);
        backend.on("POST", "v1/template/device/batch_control/{act}", this::control);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds an area under another (0: the park's top level); its id. */
    public synchronized int addArea(int parentId, String name) {
        Area a = new Area();
        a.id = areas.size() + 1;
        a.parentId = parentId;
        a.name = name;
        areas.put(a.id, a);
        return a.id;
    }

    /** Adds a light ("01") or an air conditioner ("08") to an area. */
    public synchronized Device addDevice(int areaId, String system, String code, String name) {
        Device d = new Device();
        d.code = code;
        d.name = name;
        d.system = system;
        d.areaId = areaId;
        devices.put(code, d);
        return d;
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object areas(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        String parent = r.query.get("areaId");
        int parentId = parent == null || parent.isEmpty() ? 0 : Integer.parseInt(parent);
        List<Object> list = new ArrayList<>();
        for (Area a : areas.values()) {
            if (a.parentId == parentId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("parentId", a.parentId);
                m.put("name", a.name);
                m.put("sort", list.size());
                // the app reads lastChild as "has areas under it"
                m.put("lastChild", areas.values().stream().anyMatch(c -> c.parentId == a.id));
                list.add(m);
            }
        }
        return list;
    }

    /** The devices of a subsystem in the listed areas and the areas under them. */
    private synchronized Object devices(Backend.Request r, String system) throws Backend.Failure {
        backend.accounts.requireUser(r);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : DeviceChecks.array(r.json().get("areaIdList"))) {
            ids.add(e.getAsInt());
        }
        List<Object> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.system.equals(system) && within(d.areaId, ids)) {
                out.add(json(d));
            }
        }
        return out;
    }

    private boolean within(int areaId, List<Integer> ids) {
        for (Area a = areas.get(areaId); a != null; a = areas.get(a.parentId)) {
            if (ids.contains(a.id)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> json(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("deviceCode", d.code);
        m.put("deviceToken", d.code);
        m.put("deviceName", d.name);
        m.put("deviceAddr", areas.get(d.areaId).name);
        if (d.system.equals("01")) {
            m.put("sw", d.on ? 1 : 0);
        } else {
            m.put("st", d.on);
            m.put("ms", d.mode);
            m.put("fs", d.fan);
            m.put("wd", d.temperature);
        }
        return m;
    }

    private synchronized Object switchLights(Backend.Request r) throws Backend.Failure {
        backend.accounts.requireUser(r);
        Device last = null;
        for (JsonElement e : DeviceChecks.array(r)) {
            JsonObject v = e.getAsJsonObject();
            last = device(v.get("deviceCode").getAsString(), "01");
            if (!"sw".equals(v.get("attrName").getAsString())) {
                throw new Backend.Failure("60002", "不支持的属性");
            }
            last.on = v.get("attrVal").getAsInt() == 1;
        }
        return last == null ? null : json(last);
    }

    /** The device API's batch control: each air conditioner's switch, mode, temperature and fan speed. */
    private synchronized Object control(Backend.Request r) throws Backend.Failure {
        if (!"control".equals(r.vars.get("act"))) {
            throw new Backend.Failure("60003", "不支持的操作");
        }
        for (JsonElement e : DeviceChecks.array(r)) {
            JsonObject body = e.getAsJsonObject();
            Device d = device(body.get("deviceToken").getAsString(), "08");
            JsonObject p = body.getAsJsonObject("properties");
            int temperature = Integer.parseInt(p.get("Temperature").getAsString());
            if (temperature < 18 || temperature > 30) {
                throw new Backend.Failure("60004", "温度超出范围");
            }
            d.on = p.get("Switch").getAsInt() == 1;
            d.mode = p.get("Module").getAsString();
            d.fan = p.get("windspeed").getAsString();
            d.temperature = String.valueOf(temperature);
        }
        return null;
    }

    private Device device(String code, String system) throws Backend.Failure {
        Device d = devices.get(code);
        if (d == null || !d.system.equals(system)) {
            throw new Backend.Failure("60001", "设备不存在");
        }
        return d;
    }
}
