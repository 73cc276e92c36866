// The device pages' endpoints of the cloud stand-in (test scope): device props (read, write,
// subscribe, view data), countdowns, ringtones, icons, replace, diagnosis and settings, answered from
// the state this handler keeps, so that a prop written is the prop read back.
package cloud.standin;

import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.robolectric.RuntimeEnvironment;

/**
 * Endpoints (under app/v1.0/lumi/):
 * <ul>
 * <li>POST res/query {data: [{subjectId, options: [attr]}]}: [{subjectId, attr, value, timeStamp}] of the props
 *     held; POST res/write {subjectId, data: {attr: value}} and res/write/batch {subjects: [...]} set them.</li>
 * <li>GET app/view/data/query?subjectId&amp;viewId[&amp;dataKeys, a JSON list]: {state, data: [{dataKey, value, timeStamp}]};
 *     POST app/view/write {subjectId, data}: sets the data keys as props.</li>
 * <li>POST res/subscribe, app/view/subscribe, app/view/unsubscribe, res/unsubscribe: the subscriptions held.</li>
 * <li>Countdowns: POST devex/countdown/task {method (1 start, 0 cancel), countdown ms, subjectId, extraKey,
 *     actions}, POST devex/countdown/task/pause {method (2 pause, 3 resume), subjectId, extraKey}, GET
 *     devex/countdown/task/query?subjectId&amp;extraKey: [{extraKey, countdown, remainingTime, state (0 none,
 *     1 running, 2 paused, 4 done), actions}]; a task that runs out writes its actions as props.</li>
 * <li>GET app/view/category/icon/query?category: the icon ids put for it; POST app/view/custom/config
 *     {subjectId, dataKey, value, name, icon}: a device's own name or icon for a data key.</li>
 * <li>GET dev/replace/select?did: the new devices (put with {@link #putNewDevice}) of the offline device's
 *     model; POST dev/replace {oldDeviceId, newDeviceId, rename, remove}: the new device takes the old one's
 *     name and room.</li>
 * <li>POST res/query/by/resourceId: as res/query, keyed by resourceId; GET app/dev/query/online?did: the
 *     network put for the hub; GET app/dev/query/offline/infer?did: the cause inferred from the devices the
 *     cloud holds (the hub down, or the device alone).</li>
 * <li>Ringtones: GET app/additional/file/upload/pre?file: an upload URL on this stand-in (PUT stores the
 *     bytes, then served at url); POST app/file/create, update, del and GET app/file/info: the user's library;
 *     GET app/file/support/device/info: the devices put with {@link #putRingtoneDevice}; POST devex/file/add
 *     {did, fileIds} and GET devex/file/info?did: the ringtones synced to a device; GET devex/file/all/info?did:
 *     those it can still take; GET app/file/create/limit: the library's size limit.</li>
 * </ul>
 * A device is online (view data state 1) unless {@link #setOnline} says otherwise; what it reports
 * ({@link #report}) reaches the app as a push.
 */
public final class DeviceHandler implements CloudStandIn.Handler {

    private static final String LUMI = CloudStandIn.LUMI;

    private final Map<String, Map<String, String>> props = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> times = new LinkedHashMap<>();
    private final Map<String, Boolean> online = new LinkedHashMap<>();
    private final List<String> subscriptions = new ArrayList<>();
    private final Map<String, Countdown> countdowns = new LinkedHashMap<>();
    private final Map<String, List<String>> categoryIcons = new LinkedHashMap<>();
    private final Map<String, JsonObject> customConfigs = new LinkedHashMap<>();
    private final Map<String, JsonObject> newDevices = new LinkedHashMap<>();
    private final Map<String, String> replacedBy = new LinkedHashMap<>();
    private final Map<String, JsonObject> networks = new LinkedHashMap<>();
    private final Map<String, JsonObject> ringtones = new LinkedHashMap<>();
    private final Map<String, List<String>> deviceRingtones = new LinkedHashMap<>();
    private final Map<String, JsonObject> ringtoneDevices = new LinkedHashMap<>();
    private int nextFileId = 1;
    private int ringtoneLimit = 10;

    private static final class Countdown {
        String did;
        String extraKey;
        int total;
        long endsAt;
        int remaining;
        int state;
        JsonObject actions = new JsonObject();
    }

    // ---- state ----

    public synchronized DeviceHandler putProp(String did, String attr, String value) {
        props.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(attr, value);
        times.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(attr, System.currentTimeMillis());
        return this;
    }

    public synchronized String prop(String did, String attr) {
        tick();
        Map<String, String> p = props.get(did);
        return p == null ? null : p.get(attr);
    }

    public synchronized void setOnline(String did, boolean isOnline) {
        online.put(did, isOnline);
    }

    /** The icon ids offered for a service category. */
    public synchronized DeviceHandler putIcons(String category, List<String> iconIds) {
        categoryIcons.put(category, new ArrayList<>(iconIds));
        return this;
    }

    /** What app/view/custom/config saved for a device's data key ({value, name, icon}), or null. */
    public synchronized JsonObject customConfig(String did, String dataKey) {
        return customConfigs.get(did + "/" + dataKey);
    }

    /** A device just added to the home, which may take the place of an offline one of its model. */
    public synchronized DeviceHandler putNewDevice(JsonObject device) {
        newDevices.put(device.get("did").getAsString(), device.deepCopy());
        return this;
    }

    /** The did that took the place of this one (dev/replace), or null. */
    public synchronized String replacedBy(String oldDid) {
        return replacedBy.get(oldDid);
    }

    /** A hub's network as app/dev/query/online reports it (ssid, lanIp, hwMac, rssi, ...). */
    public synchronized DeviceHandler putNetwork(String did, JsonObject network) {
        networks.put(did, network.deepCopy());
        return this;
    }

    /** A device that plays custom ringtones (did, deviceName, model, positionId, positionName). */
    public synchronized DeviceHandler putRingtoneDevice(JsonObject device) {
        ringtoneDevices.put(device.get("did").getAsString(), device.deepCopy());
        deviceRingtones.computeIfAbsent(device.get("did").getAsString(), k -> new ArrayList<>());
        return this;
    }

    /** How many ringtones the user's library may hold (app/file/create/limit). */
    public synchronized DeviceHandler setRingtoneLimit(int limit) {
        ringtoneLimit = limit;
        return this;
    }

    /** The user's ringtone library: {fileId, fileName, fileUrl, fileSize, fileTime, encryKey}. */
    public synchronized List<JsonObject> ringtones() {
        List<JsonObject> out = new ArrayList<>();
        ringtones.values().forEach(t -> out.add(t.deepCopy()));
        return out;
    }

    /** The file ids synced to a device. */
    public synchronized List<String> deviceRingtones(String did) {
        return new ArrayList<>(deviceRingtones.getOrDefault(did, new ArrayList<>()));
    }

    /**
     * The device reports a prop: held, and pushed to the app as the cloud pushes a subscribed resource
     * ({type: res_subscribe, result: {subjectId, attr, value, timeStamp}}) through the push channel's broadcast.
     */
    public void report(String did, String attr, String value) {
        putProp(did, attr, value);
        JsonObject result = new JsonObject();
        result.addProperty("subjectId", did);
        result.addProperty("attr", attr);
        result.addProperty("value", value);
        result.addProperty("timeStamp", System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.addProperty("type", "res_subscribe");
        message.addProperty("result", result.toString());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_CONTENT, message.toString()));
    }

    public synchronized List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    // ---- dispatch ----

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        tick();
        HttpUrl u = r.url;
        switch (r.method + " " + r.path) {
            case "POST " + LUMI + "res/query": {
                JsonArray result = new JsonArray();
                for (JsonElement e : body(r).getAsJsonArray("data")) {
                    JsonObject q = e.getAsJsonObject();
                    String did = q.get("subjectId").getAsString();
                    for (JsonElement attr : q.getAsJsonArray("options")) {
                        String value = propOf(did, attr.getAsString());
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("subjectId", did);
                        o.addProperty("attr", attr.getAsString());
                        o.addProperty("value", value);
                        o.addProperty("timeStamp", times.get(did).get(attr.getAsString()));
                        result.add(o);
                    }
                }
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "res/query/by/resourceId": {
                JsonArray result = new JsonArray();
                for (JsonElement e : body(r).getAsJsonArray("data")) {
                    JsonObject q = e.getAsJsonObject();
                    String did = q.get("subjectId").getAsString();
                    for (JsonElement id : q.getAsJsonArray("options")) {
                        String value = propOf(did, id.getAsString());
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("subjectId", did);
                        o.addProperty("resourceId", id.getAsString());
                        o.addProperty("value", value);
                        o.addProperty("timeStamp", times.get(did).get(id.getAsString()));
                        result.add(o);
                    }
                }
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "res/write": {
                JsonObject b = body(r);
                write(b.get("subjectId").getAsString(), b.getAsJsonObject("data"));
                return cloud.ok(b.get("data"), r);
            }
            case "POST " + LUMI + "res/write/batch": {
                JsonObject b = body(r);
                for (JsonElement e : b.getAsJsonArray("subjects")) {
                    write(e.getAsJsonObject().get("subjectId").getAsString(), e.getAsJsonObject().getAsJsonObject("data"));
                }
                return cloud.ok(b.get("subjects"), r);
            }
            case "GET " + LUMI + "app/view/data/query": {
                String did = u.queryParameter("subjectId");
                // The keys asked for, a JSON list (all when none).
                String keys = u.queryParameter("dataKeys");
                JsonArray asked = keys == null || keys.isEmpty() ? null : JsonParser.parseString(keys).getAsJsonArray();
                JsonArray data = new JsonArray();
                Map<String, String> p = props.getOrDefault(did, new LinkedHashMap<>());
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (asked != null && !asked.contains(new JsonPrimitive(e.getKey()))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("dataKey", e.getKey());
                    o.addProperty("value", e.getValue());
                    o.addProperty("timeStamp", times.get(did).get(e.getKey()));
                    data.add(o);
                }
                JsonObject result = new JsonObject();
                result.addProperty("state", online.getOrDefault(did, true) ? "1" : "0");
                result.add("data", data);
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/view/write": {
                JsonObject b = body(r);
                write(b.get("subjectId").getAsString(), b.getAsJsonObject("data"));
                return cloud.ok(b.get("data"), r);
            }
            case "POST " + LUMI + "res/subscribe":
            case "POST " + LUMI + "res/unsubscribe":
            case "POST " + LUMI + "app/view/subscribe":
            case "POST " + LUMI + "app/view/unsubscribe": {
                subscriptions.add(r.path.substring(LUMI.length()) + " " + r.body);
                return cloud.ok(JsonParser.parseString(r.body), r);
            }
            case "POST " + LUMI + "devex/countdown/task": {
                JsonObject b = body(r);
                Countdown c = countdown(b.get("subjectId").getAsString(), b.get("extraKey").getAsString());
                if (b.get("method").getAsInt() == 1) {
                    c.total = b.get("countdown").getAsInt();
                    c.remaining = c.total;
                    c.endsAt = System.currentTimeMillis() + c.total;
                    c.state = 1;
                    if (b.has("actions") && b.get("actions").isJsonObject()) c.actions = b.getAsJsonObject("actions");
                } else {
                    c.state = 0;
                    c.remaining = 0;
                }
                return cloud.ok(taskJson(c), r);
            }
            case "POST " + LUMI + "devex/countdown/task/pause": {
                JsonObject b = body(r);
                Countdown c = countdown(b.get("subjectId").getAsString(), b.get("extraKey").getAsString());
                if (b.get("method").getAsInt() == 2 && c.state == 1) {
                    c.remaining = (int) Math.max(0, c.endsAt - System.currentTimeMillis());
                    c.state = 2;
                } else if (b.get("method").getAsInt() == 3 && c.state == 2) {
                    c.endsAt = System.currentTimeMillis() + c.remaining;
                    c.state = 1;
                }
                return cloud.ok(taskJson(c), r);
            }
            case "GET " + LUMI + "devex/countdown/task/query": {
                String did = u.queryParameter("subjectId");
                String extraKey = u.queryParameter("extraKey");
                JsonArray result = new JsonArray();
                for (Countdown c : countdowns.values()) {
                    if (!c.did.equals(did)) continue;
                    if (extraKey != null && !extraKey.isEmpty() && !("," + extraKey + ",").contains("," + c.extraKey + ",")) continue;
                    result.add(taskJson(c));
                }
                return cloud.ok(result, r);
            }
            case "GET " + LUMI + "app/view/category/icon/query": {
                JsonArray result = new JsonArray();
                categoryIcons.getOrDefault(u.queryParameter("category"), new ArrayList<>()).forEach(result::add);
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/view/custom/config": {
                JsonObject b = body(r);
                String key = b.get("subjectId").getAsString() + "/" + b.get("dataKey").getAsString();
                JsonObject saved = customConfigs.computeIfAbsent(key, k -> new JsonObject());
                for (String field : new String[]{"value", "name", "icon"}) {
                    if (b.has(field)) saved.add(field, b.get(field));
                }
                return cloud.ok(saved.deepCopy(), r);
            }
            case "GET " + LUMI + "dev/replace/select": {
                JsonObject old = cloud.device(u.queryParameter("did"));
                JsonArray result = new JsonArray();
                for (JsonObject d : newDevices.values()) {
                    if (old != null && d.get("model").getAsString().equals(old.get("model").getAsString())) result.add(d.deepCopy());
                }
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "dev/replace": {
                JsonObject b = body(r);
                String oldDid = b.get("oldDeviceId").getAsString();
                JsonObject old = cloud.device(oldDid);
                JsonObject taking = newDevices.remove(b.get("newDeviceId").getAsString());
                if (old == null || taking == null) return cloud.envelope(200, 404, "no device to replace", null, r);
                // The new device takes the old one's place: its name (rename 1) and its room.
                if ("1".equals(b.get("rename").getAsString())) taking.add("deviceName", old.get("deviceName"));
                if (old.has("positionId")) taking.add("positionId", old.get("positionId"));
                cloud.putDevice(taking);
                replacedBy.put(oldDid, taking.get("did").getAsString());
                return cloud.ok(null, r);
            }
            case "GET " + LUMI + "app/dev/query/online": {
                JsonObject network = networks.get(u.queryParameter("did"));
                return cloud.ok(network == null ? new JsonObject() : network.deepCopy(), r);
            }
            case "GET " + LUMI + "app/dev/query/offline/infer":
                return cloud.ok(offlineInfer(cloud, u.queryParameter("did")), r);
            case "GET " + LUMI + "app/additional/file/upload/pre": {
                // The file goes up by PUT to this stand-in and is then served at url.
                String name = u.queryParameter("file");
                JsonObject result = new JsonObject();
                result.addProperty("dir", "ringtones");
                result.addProperty("path", "ringtones/" + name);
                result.addProperty("contentType", "application/octet-stream");
                result.addProperty("uploadUrl", cloud.baseUrl() + "/standin/upload/ringtones/" + name);
                result.addProperty("url", cloud.baseUrl() + "/ringtones/" + name);
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/file/create": {
                JsonObject b = body(r);
                JsonObject file = new JsonObject();
                file.addProperty("fileId", String.valueOf(nextFileId++));
                for (String field : new String[]{"fileName", "fileUrl", "fileSize", "fileTime", "encryKey"}) {
                    if (b.has(field)) file.add(field, b.get(field));
                }
                ringtones.put(file.get("fileId").getAsString(), file);
                return cloud.ok(file.get("fileId"), r);
            }
            case "GET " + LUMI + "app/file/info": {
                JsonArray result = new JsonArray();
                ringtones.values().forEach(t -> result.add(t.deepCopy()));
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/file/update": {
                JsonObject b = body(r);
                JsonObject file = ringtones.get(b.get("fileId").getAsString());
                if (file == null) return cloud.envelope(200, 404, "no ringtone " + b.get("fileId"), null, r);
                file.add("fileName", b.get("fileName"));
                return cloud.ok(null, r);
            }
            case "POST " + LUMI + "app/file/del": {
                for (JsonElement id : body(r).getAsJsonArray("fileIds")) {
                    ringtones.remove(id.getAsString());
                }
                return cloud.ok(null, r);
            }
            case "GET " + LUMI + "app/file/support/device/info": {
                JsonArray result = new JsonArray();
                ringtoneDevices.values().forEach(d -> result.add(d.deepCopy()));
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "devex/file/add": {
                JsonObject b = body(r);
                String did = b.get("did").getAsString();
                if (!ringtoneDevices.containsKey(did)) return cloud.envelope(200, 404, "no ringtone device " + did, null, r);
                List<String> files = deviceRingtones.get(did);
                for (JsonElement id : b.getAsJsonArray("fileIds")) {
                    if (ringtones.containsKey(id.getAsString()) && !files.contains(id.getAsString())) files.add(id.getAsString());
                }
                return cloud.ok(null, r);
            }
            case "GET " + LUMI + "devex/file/info": {
                JsonArray result = new JsonArray();
                for (String id : deviceRingtones.getOrDefault(u.queryParameter("did"), new ArrayList<>())) {
                    JsonObject t = ringtones.get(id);
                    if (t == null) continue;
                    JsonObject o = t.deepCopy();
                    o.addProperty("sendState", 2);
                    o.addProperty("dataState", 0);
                    result.add(o);
                }
                return cloud.ok(result, r);
            }
            case "GET " + LUMI + "app/file/create/limit": {
                JsonObject result = new JsonObject();
                result.addProperty("maxNumber", ringtoneLimit);
                return cloud.ok(result, r);
            }
            case "GET " + LUMI + "devex/file/all/info": {
                // The library's ringtones the device doesn't hold yet.
                JsonArray result = new JsonArray();
                List<String> held = deviceRingtones.getOrDefault(u.queryParameter("did"), new ArrayList<>());
                ringtones.forEach((id, t) -> {
                    if (!held.contains(id)) result.add(t.deepCopy());
                });
                return cloud.ok(result, r);
            }
            case "GET " + LUMI + "devex/file/check/uploading":
                // A sync completes at once here, so nothing is ever still on its way to the device.
                return cloud.ok(new JsonArray(), r);
            default:
                if ("PUT".equals(r.method) && r.path.startsWith("/standin/upload/")) {
                    cloud.putFile(r.path.substring("/standin/upload".length()), r.body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return new MockResponse().setResponseCode(200).setBody("");
                }
                return null;
        }
    }

    /**
     * Why a device is offline, from what the cloud knows: its hub (parentDeviceId) offline too, or the
     * device alone out of reach (battery, signal).
     */
    private JsonObject offlineInfer(CloudStandIn cloud, String did) {
        JsonObject result = new JsonObject();
        JsonObject d = cloud.device(did);
        if (d == null) return result;
        JsonObject offline = new JsonObject();
        offline.add("position", d.get("positionName"));
        result.add("offlineDevice", offline);
        JsonObject hub = d.has("parentDeviceId") ? cloud.device(d.get("parentDeviceId").getAsString()) : null;
        if (hub != null && hub.has("state") && hub.get("state").getAsInt() == 0) {
            JsonObject gateway = new JsonObject();
            gateway.add("deviceId", hub.get("did"));
            gateway.add("deviceModel", hub.get("model"));
            gateway.add("deviceName", hub.get("deviceName"));
            gateway.add("position", hub.get("positionName"));
            result.add("gateway", gateway);
            result.addProperty("infer", "zigbee_gateway_down");
            result.addProperty("details", "<p>The hub #GATEWAY# of this device in #ROOM# is offline, so the devices joined to it are offline too.</p>");
        } else {
            result.addProperty("infer", "device_offline");
            result.addProperty("details", "<p>The device has not reported for a while: check its battery and move it closer to its hub.</p>");
        }
        return result;
    }

    /** Runs the countdowns: a running one that has reached its end writes its actions and is done. */
    private void tick() {
        long now = System.currentTimeMillis();
        for (Countdown c : countdowns.values()) {
            if (c.state == 1) {
                c.remaining = (int) Math.max(0, c.endsAt - now);
                if (c.remaining == 0) {
                    c.state = 4;
                    write(c.did, c.actions);
                }
            }
        }
    }

    private Countdown countdown(String did, String extraKey) {
        return countdowns.computeIfAbsent(did + "/" + extraKey, k -> {
            Countdown c = new Countdown();
            c.did = did;
            c.extraKey = extraKey;
            return c;
        });
    }

    private static JsonObject taskJson(Countdown c) {
        JsonObject o = new JsonObject();
        o.addProperty("subjectId", c.did);
        o.addProperty("extraKey", c.extraKey);
        o.addProperty("countdown", c.total);
        o.addProperty("remainingTime", c.remaining);
        o.addProperty("state", c.state);
        o.add("actions", c.actions.deepCopy());
        return o;
    }

    private void write(String did, JsonObject data) {
        if (data == null) return;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonElement v = e.getValue();
            putProp(did, e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private String propOf(String did, String attr) {
        Map<String, String> p = props.get(did);
        return p == null ? null : p.get(attr);
    }

    private static JsonObject body(CloudStandIn.Received r) {
        return JsonParser.parseString(r.body).getAsJsonObject();
    }
}
