// Stand-in for the cloud endpoints of the RM pages (device packages, device resources, custom scenes,
// sub-devices), which can't be had: a CloudStandIn handler that answers them from the state it keeps, so a
// value written is the value read back.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Endpoints (under app/v1.0/lumi/, the RM SDK's own calls also under app/v1.0/acme/):
 * <ul>
 * <li>GET app/view/query/new?deviceId: the device's page package {version, downLoadUrl, md5}, from
 *     {@link #putPackage}; code 404 when there is none.</li>
 * <li>POST app/view/data/query/new {subjectId, dataInfoBeans: [{processMethod, readKeys}]}: {data: [{dataKey,
 *     value, timeStamp}]} for the keys the device has; POST app/view/write/new {subjectId, dataInfoBeans:
 *     [{processMethod, data: {key: value}}]} and POST app/view/write {subjectId, viewId, data: {key: value}}
 *     write them; values from {@link #putProp} or earlier writes.</li>
 * <li>POST app/customaction/set {customActionId?, actionId, userDeviceId, customName, icon, value, ...}: saves a
 *     custom scene (a new one gets an id, the answer); GET app/customaction/query?subjectId: the device's scenes;
 *     GET app/customaction/delete?customActionId.</li>
 * <li>GET dev/children/query?did: a hub's sub-devices, from {@link #putChild}.</li>
 * <li>GET or POST res/history/log (did): {data: [entries]} of the device's history, from {@link #putLog};
 *     POST res/history/delete and app/group/history/delete {subjectIds}: clear it.</li>
 * <li>POST res/query/by/resourceId {data: [{subjectId, options}]}: [{subjectId, resourceId, value, timeStamp}]
 *     for the keys the device has (the same values as the page's).</li>
 * <li>GET app/dev/query/online?did: the hub's network (hwMac, lanIp, ssid, bssid, ...), from {@link #putNetwork}.</li>
 * <li>GET app/dev/voice/list?did: the languages the hub speaks [{lang, langName}], from {@link #putLanguage}.</li>
 * <li>GET app/position/scene/query?positionId&amp;startIndex&amp;size: {count, scenes: [{sceneId, name, iconId}]} of
 *     the home's scenes, from {@link #putScene}.</li>
 * <li>Scene panels: POST app/scene/panel/config {did, configs: [{configId, subjectId, name, iconId, configValue}]}
 *     sets the panel's buttons (configValue 1 bound to the scene subjectId, 2 empty) and answers with them; GET
 *     app/scene/panel/info?did reads them back, each with the state the panel took it in (2); GET
 *     app/view/data/query?subjectId of a panel ({@link #putPanel}) reports them as its page's data, the valueList of
 *     the panel's data key, one {params} a button.</li>
 * <li>POST res/subscribe, app/view/subscribe, app/view/unsubscribe: accepted.</li>
 * </ul>
 */
public final class RmHandler implements CloudStandIn.Handler {

    private static final String ACME = "/app/v1.0/acme/";

    private final Map<String, JsonObject> props = new LinkedHashMap<>();
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonObject> customActions = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> children = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    private final Map<String, JsonObject> networks = new LinkedHashMap<>();
    private final Map<String, JsonArray> languages = new LinkedHashMap<>();
    private final Map<String, JsonArray> scenes = new LinkedHashMap<>();
    private final Map<String, Map<Integer, JsonObject>> panels = new LinkedHashMap<>();
    private final Map<String, String> panelKeys = new LinkedHashMap<>();
    private int nextActionId = 1;

    // ---- state ----

    public synchronized void putProp(String did, String key, String value) {
        deviceProps(did).addProperty(key, value);
    }

    public synchronized String prop(String did, String key) {
        JsonObject p = props.get(did);
        return p == null || !p.has(key) || p.get(key).isJsonNull() ? null : p.get(key).getAsString();
    }

    /** Serves the zip on the cloud stand-in and offers it as the device's package of that version. */
    public synchronized void putPackage(CloudStandIn cloud, String did, String version, byte[] zip) {
        JsonObject p = new JsonObject();
        p.addProperty("version", version);
        p.addProperty("downLoadUrl", cloud.putFile("/files/rm/" + did + "/" + version + "/package.zip", zip));
        p.addProperty("md5", md5(zip));
        packages.put(did, p);
    }

    public synchronized List<JsonObject> customActions(String did) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : customActions.values()) {
            if (a.has("userDeviceId") && did.equals(a.get("userDeviceId").getAsString())) {
                out.add(a.deepCopy());
            }
        }
        return out;
    }

    public synchronized void putChild(String parentDid, JsonObject device) {
        children.computeIfAbsent(parentDid, k -> new ArrayList<>()).add(device.deepCopy());
    }

    /** One entry of the device's history log, e.g. {time, attr, value}. */
    public synchronized void putLog(String did, JsonObject log) {
        logs.computeIfAbsent(did, k -> new ArrayList<>()).add(log.deepCopy());
    }

    public synchronized int logCount(String did) {
        return logs.getOrDefault(did, new ArrayList<>()).size();
    }

    public synchronized void putNetwork(String did, JsonObject network) {
        networks.put(did, network.deepCopy());
    }

    public synchronized void putLanguage(String did, String lang, String langName) {
        JsonObject l = new JsonObject();
        l.addProperty("lang", lang);
        l.addProperty("langName", langName);
        languages.computeIfAbsent(did, k -> new JsonArray()).add(l);
    }

    public synchronized void putScene(String positionId, String sceneId, String name, String iconId) {
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneId", sceneId);
        scene.addProperty("name", name);
        scene.addProperty("iconId", iconId);
        scenes.computeIfAbsent(positionId, k -> new JsonArray()).add(scene);
    }

    /** The scene panel's buttons by number, as last written. */
    public synchronized Map<Integer, JsonObject> panel(String did) {
        return new LinkedHashMap<>(panels.getOrDefault(did, new LinkedHashMap<>()));
    }

    /** A scene panel whose page reads its buttons under the data key. */
    public synchronized void putPanel(String did, String dataKey) {
        panelKeys.put(did, dataKey);
    }

    // ---- dispatch ----

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        String path = r.path;
        if (path.startsWith(ACME)) {
            path = CloudStandIn.LUMI + path.substring(ACME.length());
        }
        if (!path.startsWith(CloudStandIn.LUMI)) {
            return null;
        }
        String op = ("GET".equals(r.method) ? "" : r.method + " ") + path.substring(CloudStandIn.LUMI.length());
        switch (op) {
            case "app/view/query/new": {
                JsonObject p = packages.get(r.url.queryParameter("deviceId"));
                return p == null ? cloud.envelope(200, 404, "no package", null, r) : cloud.ok(p.deepCopy(), r);
            }
            case "POST app/view/data/query/new":
                return cloud.ok(query(body(r)), r);
            case "POST app/view/write/new": {
                JsonObject b = body(r);
                JsonObject p = deviceProps(b.get("subjectId").getAsString());
                for (JsonElement info : b.getAsJsonArray("dataInfoBeans")) {
                    for (Map.Entry<String, JsonElement> e : info.getAsJsonObject().getAsJsonObject("data").entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                }
                return cloud.ok(null, r);
            }
            case "POST app/view/write": {
                JsonObject b = body(r);
                JsonObject p = deviceProps(b.get("subjectId").getAsString());
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("data").entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
                return cloud.ok(null, r);
            }
            case "POST app/customaction/set": {
                JsonObject b = body(r);
                String id = b.has("customActionId") ? b.get("customActionId").getAsString() : "ca-" + nextActionId++;
                b.addProperty("customActionId", id);
                customActions.put(id, b);
                return cloud.ok(new com.google.gson.JsonPrimitive(id), r);
            }
            case "app/customaction/query": {
                JsonArray out = new JsonArray();
                customActions(r.url.queryParameter("subjectId")).forEach(out::add);
                return cloud.ok(out, r);
            }
            case "app/customaction/delete": {
                JsonObject removed = customActions.remove(r.url.queryParameter("customActionId"));
                return removed == null ? cloud.envelope(200, 404, "no custom action", null, r) : cloud.ok(null, r);
            }
            case "dev/children/query": {
                JsonArray out = new JsonArray();
                children.getOrDefault(r.url.queryParameter("did"), new ArrayList<>()).forEach(c -> out.add(c.deepCopy()));
                return cloud.ok(out, r);
            }
            case "res/history/log":
            case "POST res/history/log": {
                String did = r.url.queryParameter("did");
                if (did == null && "POST".equals(r.method)) {
                    did = body(r).get("did").getAsString();
                }
                JsonArray out = new JsonArray();
                logs.getOrDefault(did, new ArrayList<>()).forEach(l -> out.add(l.deepCopy()));
                JsonObject result = new JsonObject();
                result.add("data", out);
                return cloud.ok(result, r);
            }
            case "POST res/history/delete":
            case "POST app/group/history/delete":
                for (JsonElement id : body(r).getAsJsonArray("subjectIds")) {
                    logs.remove(id.getAsString());
                }
                return cloud.ok(null, r);
            case "POST res/query/by/resourceId":
                return cloud.ok(resources(body(r)), r);
            case "app/dev/query/online": {
                JsonObject network = networks.get(r.url.queryParameter("did"));
                return cloud.ok(network == null ? new JsonObject() : network.deepCopy(), r);
            }
            case "app/dev/voice/list": {
                JsonArray l = languages.get(r.url.queryParameter("did"));
                return cloud.ok(l == null ? new JsonArray() : l.deepCopy(), r);
            }
            case "app/position/scene/query": {
                JsonArray all = scenes.getOrDefault(r.url.queryParameter("positionId"), new JsonArray());
                int start = Integer.parseInt(r.url.queryParameter("startIndex"));
                int size = Integer.parseInt(r.url.queryParameter("size"));
                JsonArray page = new JsonArray();
                for (int i = start; i < all.size() && i < start + size; i++) {
                    page.add(all.get(i).deepCopy());
                }
                JsonObject result = new JsonObject();
                result.addProperty("count", all.size());
                result.add("scenes", page);
                return cloud.ok(result, r);
            }
            case "POST app/scene/panel/config": {
                JsonObject b = body(r);
                Map<Integer, JsonObject> buttons = panels.computeIfAbsent(b.get("did").getAsString(), k -> new LinkedHashMap<>());
                for (JsonElement c : b.getAsJsonArray("configs")) {
                    // The panel takes the button at once: state 2 (0 and 1 while it is being set, 3 failed).
                    c.getAsJsonObject().addProperty("state", 2);
                    buttons.put(c.getAsJsonObject().get("configId").getAsInt(), c.getAsJsonObject());
                }
                return cloud.ok(b.get("configs"), r);
            }
            case "app/view/data/query": {
                String did = r.url.queryParameter("subjectId");
                if (!panelKeys.containsKey(did)) {
                    return null;
                }
                JsonArray buttons = new JsonArray();
                for (JsonObject c : panels.getOrDefault(did, new LinkedHashMap<>()).values()) {
                    JsonObject button = new JsonObject();
                    button.addProperty("params", c.toString());
                    buttons.add(button);
                }
                JsonObject item = new JsonObject();
                item.addProperty("dataKey", panelKeys.get(did));
                item.add("valueList", buttons);
                item.addProperty("timeStamp", System.currentTimeMillis());
                JsonObject result = new JsonObject();
                result.addProperty("state", "1");
                result.add("data", new JsonArray());
                result.getAsJsonArray("data").add(item);
                return cloud.ok(result, r);
            }
            case "app/scene/panel/info": {
                JsonArray out = new JsonArray();
                panels.getOrDefault(r.url.queryParameter("did"), new LinkedHashMap<>()).values().forEach(c -> out.add(c.deepCopy()));
                return cloud.ok(out, r);
            }
            case "POST res/subscribe":
            case "POST app/view/subscribe":
            case "POST app/view/unsubscribe":
                return cloud.ok(null, r);
            default:
                return null;
        }
    }

    private JsonObject query(JsonObject b) {
        JsonObject p = deviceProps(b.get("subjectId").getAsString());
        JsonArray data = new JsonArray();
        for (JsonElement info : b.getAsJsonArray("dataInfoBeans")) {
            for (JsonElement key : info.getAsJsonObject().getAsJsonArray("readKeys")) {
                if (p.has(key.getAsString())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("dataKey", key.getAsString());
                    item.add("value", p.get(key.getAsString()));
                    item.addProperty("timeStamp", System.currentTimeMillis());
                    data.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private JsonArray resources(JsonObject b) {
        JsonArray rows = new JsonArray();
        for (JsonElement q : b.getAsJsonArray("data")) {
            String did = q.getAsJsonObject().get("subjectId").getAsString();
            JsonObject p = deviceProps(did);
            for (JsonElement key : q.getAsJsonObject().getAsJsonArray("options")) {
                if (p.has(key.getAsString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("subjectId", did);
                    row.addProperty("resourceId", key.getAsString());
                    row.add("value", p.get(key.getAsString()));
                    row.addProperty("timeStamp", System.currentTimeMillis());
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private JsonObject deviceProps(String did) {
        return props.computeIfAbsent(did, k -> new JsonObject());
    }

    private static JsonObject body(CloudStandIn.Received r) {
        return JsonParser.parseString(r.body).getAsJsonObject();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
