/*
 * Part of the app server stand-in (see AppServer): devices and their sharing, the reports the app
 * posts for them, carbon credits, SIM cards, mirrors, scenes and cup reminders.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class DeviceApi {
    static final String MIRROR = "256";
    static final String AIR = "257";
    static final String CUP = "258";
    static final String BATTERY = "271";

    private final AppServer s;
    private final Map<String, Integer> credits = new HashMap<>();        // deviceId -> available
    private final Map<String, JsonArray> creditRecords = new HashMap<>(); // deviceId -> records
    private final Map<String, Integer> converted = new HashMap<>();       // deviceId -> exchanged

    DeviceApi(AppServer server) {
        s = server;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject ok(Object data) {
        return AppServer.ok(data, s.gson());
    }

    private static AppServer.ApiError fail(String msg) {
        return new AppServer.ApiError(200, 1, msg);
    }

    private JsonObject byId(String deviceId) throws AppServer.ApiError {
        JsonObject d = s.devices.get(deviceId);
        if (d == null) {
            throw fail("设备不存在");
        }
        return d;
    }

    private JsonObject byIa(String iaAddr) {
        for (JsonObject d : s.devices.values()) {
            if (iaAddr != null && iaAddr.equalsIgnoreCase(str(d, "iaAddr"))) {
                return d;
            }
        }
        return null;
    }

    private static boolean sharedWith(JsonObject device, String username) {
        for (JsonElement e : device.getAsJsonArray("sharedWith")) {
            if (e.getAsString().equals(username)) {
                return true;
            }
        }
        return false;
    }

    /** The device as one user sees it: its own or shared with them. */
    private static JsonObject view(JsonObject device, JsonObject user) {
        JsonObject out = device.deepCopy();
        out.remove("sharedWith");
        out.addProperty("shareFlag", !str(device, "ownerUserId").equals(str(user, "userId")));
        return out;
    }

    private JsonObject newDevice(JsonObject user, String typeId, String iaAddr, String bleMac, String model, String name) {
        JsonObject d = new JsonObject();
        String id = s.nextId();
        d.addProperty("id", id);
        d.addProperty("deviceId", id);
        d.addProperty("iaAddr", iaAddr);
        d.addProperty("hexVal", iaAddr);
        d.addProperty("decVal", typeId);
        d.addProperty("deviceTypeId", typeId);
        d.addProperty("deviceModelId", typeId);
        d.addProperty("deviceModelName", model);
        d.addProperty("bleMac", bleMac);
        d.addProperty("bleName", model);
        d.addProperty("name", name);
        d.addProperty("ownerUserId", str(user, "userId"));
        d.addProperty("ownerUsername", str(user, "username"));
        d.addProperty("wifiOnlineFlag", false);
        d.addProperty("bleOnlineFlag", false);
        d.addProperty("mobileOnlineFlag", false);
        d.add("sharedWith", new JsonArray());
        if (AIR.equals(typeId)) {
            // A purifier's status as the server last learned it: off when it was bound.
            JsonObject status = new JsonObject();
            status.addProperty("deviceId", id);
            status.addProperty("iaAddr", iaAddr);
            status.addProperty("onFlag", false);
            d.add("airCleanerStatusDTO", status);
        }
        s.devices.put(id, d);
        return d;
    }

    void routes() {
        s.add("GET", "vehicle/device-share-user/app/list", false, r -> {
            JsonObject list = new JsonObject();
            JsonArray air = new JsonArray();
            JsonArray cup = new JsonArray();
            JsonArray cupNew = new JsonArray();
            JsonArray battery = new JsonArray();
            JsonArray mirror = new JsonArray();
            String me = str(r.user, "userId");
            for (JsonObject d : s.devices.values()) {
                if (!me.equals(str(d, "ownerUserId")) && !sharedWith(d, str(r.user, "username"))) {
                    continue;
                }
                JsonObject v = view(d, r.user);
                switch (String.valueOf(str(d, "deviceTypeId"))) {
                    case AIR:
                        air.add(v);
                        break;
                    case CUP:
                        cup.add(v);
                        JsonObject item = new JsonObject();
                        item.add("waterCupDeviceAppDTO", v);
                        item.add("shareFlag", v.get("shareFlag"));
                        cupNew.add(item);
                        break;
                    case MIRROR:
                        mirror.add(v);
                        break;
                    default:
                        JsonObject status = s.report("runtime", str(d, "iaAddr"));
                        if (status != null) {
                            v.add("energyStorageStatusDTO", status);
                        }
                        battery.add(v);
                }
            }
            list.add("airDeviceBountDTOList", air);
            list.add("waterCupDeviceBountDTOList", cup);
            list.add("waterCupDeviceBountDTOListNew", cupNew);
            list.add("energyStorageBountDTOList", battery);
            list.add("rearviewMirrorGroupDTOList", mirror);
            list.addProperty("userId", Integer.parseInt(me));
            list.addProperty("username", str(r.user, "username"));
            return ok(list);
        });
        s.add("POST", "vehicle/device/queryDeviceByBleMac/([^/]+)", false, r -> {
            for (JsonObject d : s.devices.values()) {
                if (r.group(1).equalsIgnoreCase(str(d, "bleMac"))) {
                    return ok(true);
                }
            }
            return ok(false);
        });
        s.add("POST", "vehicle/device/app/bound", false, r -> {
            JsonObject b = r.json();
            for (JsonObject d : s.devices.values()) {
                if (str(b, "bleMac") != null && str(b, "bleMac").equalsIgnoreCase(str(d, "bleMac"))) {
                    throw fail("该设备蓝牙MAC地址已被占用");
                }
            }
            String model = str(b, "deviceModelName");
            newDevice(r.user, str(b, "decVal"), str(b, "iaAddr"), str(b, "bleMac"), model, model);
            return ok(true);
        });
        s.add("POST", "vehicle/rearview-mirror/app/bound", false, r -> {
            String imei = str(r.json(), "imei");
            if (byIa(imei) != null) {
                throw fail("设备已被绑定");
            }
            JsonObject d = newDevice(r.user, str(r.json(), "decVal"), imei, null, "MIRROR", "MIRROR " + imei);
            d.addProperty("imei", imei);
            return ok(true);
        });
        s.add("POST", "vehicle/device/app/unbound", false, r -> {
            JsonObject b = r.json();
            JsonObject d = byId(str(b, "deviceId"));
            if (str(d, "ownerUserId").equals(str(r.user, "userId"))) {
                s.devices.remove(str(d, "deviceId"));
            } else {
                d.getAsJsonArray("sharedWith").remove(new com.google.gson.JsonPrimitive(str(r.user, "username")));
            }
            return ok(true);
        });
        s.add("PUT", "vehicle/device/app/editDeviceInfo", false, r -> {
            JsonObject b = r.json();
            byId(str(b, "deviceId")).addProperty("name", str(b, "name"));
            return ok(true);
        });
        s.add("POST", "vehicle/device-share-user/app/toShare", false, r -> {
            JsonObject b = r.json();
            String username = str(b, "username");
            if (!s.users.containsKey(username)) {
                throw fail("用户不存在");
            }
            JsonObject d = byId(str(b, "deviceId"));
            if (!sharedWith(d, username)) {
                d.getAsJsonArray("sharedWith").add(username);
            }
            return ok(true);
        });
        // reports
        s.add("POST", "vehicle/energy-storage-status/app", false, r -> report("runtime", r.json()));
        s.add("POST", "vehicle/energy-storage-status/no-login/app/errorInfoReport", true, r -> report("errorInfo", r.json()));
        s.add("POST", "vehicle/energy-storage-status/no-login/app/deviceInfoReport", true, r -> report("deviceInfo", r.json()));
        s.add("POST", "vehicle/energy-storage-status/no-login/app/solarCharge", true, r -> report("solar", r.json()));
        s.add("GET", "vehicle/energy-storage-status/app/getSolar", false, r -> {
            JsonObject b = new JsonObject();
            b.addProperty("iaAddr", r.arg("iaAddr"));
            b.addProperty("solarCharge", Long.parseLong(r.arg("solarCharge")));
            return report("solar", b);
        });
        s.add("POST", "vehicle/cup-drink-volume-logs/app", false, r -> report("drink", r.json()));
        // carbon credits: one credit for each report the battery made
        s.add("GET", "vehicle/energy-storage-status/app/getMyCarbonCredit/([^/]+)", false, r -> {
            JsonObject d = byId(r.group(1));
            JsonObject c = new JsonObject();
            c.addProperty("id", r.group(1));
            c.addProperty("availableCarbonCredit", credits(r.group(1)));
            c.addProperty("convertedCarbonCredit", converted.getOrDefault(r.group(1), 0));
            JsonObject solar = s.report("solar", str(d, "iaAddr"));
            c.addProperty("solarCharge", solar == null ? 0 : solar.get("solarCharge").getAsInt());
            return ok(c);
        });
        s.add("GET", "vehicle/energy-storage-status/app/getCarbonCreditDetail/([^/]+)/([^/]+)", false, r -> {
            JsonArray all = records(r.group(2));
            JsonArray of = new JsonArray();
            for (JsonElement e : all) {
                if ("0".equals(r.group(1)) || r.group(1).equals(str(e.getAsJsonObject(), "operationType"))) {
                    of.add(e);
                }
            }
            int current = Integer.parseInt(r.arg("current"));
            int size = Integer.parseInt(r.arg("size"));
            JsonArray page = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(of.size(), current * size); i++) {
                page.add(of.get(i));
            }
            JsonObject dto = new JsonObject();
            dto.add("records", page);
            dto.addProperty("current", String.valueOf(current));
            dto.addProperty("size", String.valueOf(size));
            dto.addProperty("total", String.valueOf(of.size()));
            dto.addProperty("pages", String.valueOf((of.size() + size - 1) / size));
            return ok(dto);
        });
        s.add("POST", "vehicle/energy-storage-status/app/exchangeShoppingMallCredit/([^/]+)", false, r -> {
            int available = credits(r.group(1));
            if (available <= 0) {
                throw fail("积分不足");
            }
            synchronized (credits) {
                credits.put(r.group(1), 0);
                converted.merge(r.group(1), available, Integer::sum);
                records(r.group(1)).add(record(r.group(1), 2, "兑换", -available));
            }
            return ok(true);
        });
        // SIM cards, mirrors
        s.add("GET", "vehicle/iotNetworkCard/status/([^/]+)", false, r -> ok(simCard(r.group(1))));
        s.add("GET", "vehicle/iotNetworkCard/activated/([^/]+)", false, r -> ok(simCard(r.group(1)) == 3));
        s.add("GET", "vehicle/iotNetworkCard/getUserIotCardByIccId/([^/]+)", false, r -> ok(s.simCard(r.group(1))));
        s.add("GET", "vehicle/rearview-mirror-state/([^/]+)", false, r -> ok(s.mirrorState(r.group(1))));
        // dictionaries and cup modes
        s.add("GET", "admin/dict/types", false, r -> {
            JsonObject types = new JsonObject();
            types.add("air_quality", dict("air_quality", "洁净", "轻度污染", "中度污染", "重度污染"));
            types.add("power_level", dict("power_level", "自动", "静音", "弱", "中", "强"));
            return ok(types);
        });
        s.add("GET", "vehicle/water-cup-mode-setting/no-login/app/([^/]+)", true, r -> {
            JsonObject modes = new JsonObject();
            JsonArray fixed = new JsonArray();
            String[] names = {"Tea", "Milk", "Coffee"};
            int[] temps = {85, 45, 65};
            for (int i = 0; i < names.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", String.valueOf(i + 1));
                m.addProperty("name", names[i]);
                m.addProperty("setTemperature", temps[i]);
                fixed.add(m);
            }
            modes.add("fixedModeDTOList", fixed);
            modes.add("customModeSettingDTOList", new JsonArray());
            return ok(modes);
        });
        s.add("PUT", "vehicle/water-cup-status/app/setSendImage/([^/]+)", false, r -> {
            JsonObject d = byIa(r.group(1));
            if (d != null) {
                d.addProperty("fileData", r.arg("fileData"));
            }
            return ok(true);
        });
        s.add("GET", "water-cup-alarm-setting/no-login/([^/]+)", true,
                r -> ok(s.cupAlarms.getOrDefault(r.group(1), new JsonArray())));
        s.add("PUT", "water-cup-alarm-setting/app/update/([^/]+)", false, r -> {
            JsonArray list = JsonParser.parseString(r.body).getAsJsonArray();
            s.cupAlarms.put(r.group(1), list);
            return ok(list);
        });
        // scenes
        s.add("GET", "scene/sceneDevice/sceneDeviceList", false, r -> {
            JsonArray air = new JsonArray();
            JsonArray cup = new JsonArray();
            for (JsonObject d : s.devices.values()) {
                if (!str(d, "ownerUserId").equals(str(r.user, "userId"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"bleMac", "name", "iaAddr", "decVal", "deviceId", "deviceModelId", "deviceTypeId"}) {
                    item.add(key, d.get(key));
                }
                if (AIR.equals(str(d, "deviceTypeId"))) {
                    air.add(item);
                } else if (CUP.equals(str(d, "deviceTypeId"))) {
                    cup.add(item);
                }
            }
            JsonObject list = new JsonObject();
            list.add("airCleanerStatusDTOS", air);
            list.add("waterCupStatusDTOS", cup);
            return ok(list);
        });
        s.add("POST", "scene/scene/app", false, r -> {
            JsonObject scene = r.json();
            scene.addProperty("id", s.nextId());
            scene.addProperty("userId", str(r.user, "userId"));
            s.scenes.put(str(scene, "id"), scene);
            return ok(true);
        });
        s.add("POST", "scene/scene/app/put", false, r -> {
            JsonObject sent = r.json();
            JsonObject stored = s.scenes.get(str(sent, "id"));
            if (stored == null) {
                throw fail("场景不存在");
            }
            // An edit sends what it changes; what it leaves out (the days, unless picked again) is kept.
            JsonObject scene = stored.deepCopy();
            sent.entrySet().forEach(e -> scene.add(e.getKey(), e.getValue()));
            scene.addProperty("userId", str(r.user, "userId"));
            s.scenes.put(str(scene, "id"), scene);
            return ok(true);
        });
        s.add("GET", "scene/scene/app/([^/]+)", false, r -> {
            JsonObject scene = s.scenes.get(r.group(1));
            if (scene == null) {
                throw fail("场景不存在");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"name", "startingMode", "startTime", "endTime", "doAt", "week"}) {
                detail.add(key, scene.has(key) ? scene.get(key) : JsonNull.INSTANCE);
            }
            detail.addProperty("changedFlag", false);
            detail.add("deviceTriggerItemBOS", named(scene.get("sceneDeviceTriggerItemBOList")));
            detail.add("sceneTriggerProcessingBOS", named(scene.get("sceneTriggerProcessingList")));
            return ok(detail);
        });
    }

    /** A scene's device rows, each with the name of the device it names, as the server knows it. */
    private JsonElement named(JsonElement rows) {
        if (rows == null || !rows.isJsonArray()) {
            return rows;
        }
        JsonArray out = rows.deepCopy().getAsJsonArray();
        for (JsonElement e : out) {
            JsonObject d = byIa(str(e.getAsJsonObject(), "iaAddr"));
            if (d != null) {
                e.getAsJsonObject().add("name", d.get("name"));
            }
        }
        return out;
    }

    private JsonObject report(String kind, JsonObject body) {
        String ia = str(body, "iaAddr");
        s.reports.put(kind + ":" + ia, body);
        JsonObject d = byIa(ia);
        if (d != null && "runtime".equals(kind)) {
            synchronized (credits) {
                String id = str(d, "deviceId");
                credits.put(id, credits(id) + 1);
                records(id).add(record(id, 1, "光伏发电", 1));
            }
        }
        return ok(true);
    }

    private int credits(String deviceId) {
        return credits.getOrDefault(deviceId, 0);
    }

    private JsonArray records(String deviceId) {
        return creditRecords.computeIfAbsent(deviceId, k -> new JsonArray());
    }

    private JsonObject record(String deviceId, int type, String name, int value) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", s.nextId());
        rec.addProperty("deviceId", deviceId);
        rec.addProperty("operationType", type);
        rec.addProperty("operationTypeName", name);
        rec.addProperty("creditChangeValue", value);
        rec.addProperty("creditChangeName", (value > 0 ? "+" : "") + value);
        rec.addProperty("createdAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return rec;
    }

    private int simCard(String iccid) {
        return s.simCard(iccid).get("status").getAsInt();
    }

    private static JsonArray dict(String type, String... labels) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("value", String.valueOf(i + 1));
            item.addProperty("label", labels[i]);
            item.addProperty("type", type);
            item.addProperty("sort", i);
            out.add(item);
        }
        return out;
    }
}
