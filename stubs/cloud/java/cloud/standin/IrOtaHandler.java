// Stand-in for the cloud's IR remote and firmware upgrade endpoints (app/v1.0/lumi/meldador/..., dev/ircode/learn/...,
// ota/...), which can't be had: the IR code library, the virtual remotes added on a hub, key learning, device
// attributes and the firmware upgrade queue, answered from the state a test puts here.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * State and endpoints (all under app/v1.0/lumi/):
 * <ul>
 * <li>The code library: {@link #putCategory} (meldador/categories), {@link #putBrand}
 *     (meldador/categories/brands?categoryId), {@link #putRemote} (a remote of a category and brand, or of a city's
 *     set-top box operator, with its keys and their IR codes). POST meldador/match/data walks a brand's (type 1 and 3)
 *     or an operator's (type 2) remotes: one node a remote, testing its first key; a device that reacts ends the
 *     match, one that doesn't goes on to the next remote.</li>
 * <li>Set-top box operators: {@link #putArea} (POST meldador/area/query {areaType, areaId}) and {@link #putOperator}
 *     (meldador/sps/query?cityId|cityName).</li>
 * <li>Remotes on a hub: POST meldador/controller/add (from a library remote) and meldador/custom/controller/add
 *     (learned keys) make a virtual device that the cloud's device queries list; meldador/controller/keys, info,
 *     del, update; meldador/key/add, key/del, key/update/batch; meldador/ac/state and remote/functions
 *     ({@link #putAcFunctions}).</li>
 * <li>POST meldador/controller/key/click sends a key: the IR code goes out of the hub ({@link #sent}); an AC key
 *     (acKey, e.g. "P1" or "T26") changes the AC state held for the remote and answers it.</li>
 * <li>Learning: dev/ircode/learn/start?deviceId starts a session on a hub; meldador/irlearn/read answers the code
 *     the hub heard ({@link #hear}) once there is one; dev/ircode/learn/cancel ends the session.</li>
 * <li>Attributes: POST res/query {data: [{subjectId, options}]} and res/write {subjectId, data}, from
 *     {@link #putAttr}; position/device/assign/query?dids lists a device's position.</li>
 * <li>Firmware: {@link #putFirmware} (ota/query/firmware?did), {@link #queueUpgrade} (another device upgrading on
 *     the hub: ota/upgrade/process/info), {@link #putUpgradeSteps} (what each progress query reports once the
 *     upgrade started: ota/query/upgrade/firmware/progress, the last step repeating); POST ota/upgrade/firmware
 *     starts, ota/upgrade/cancel ends an upgrade.</li>
 * </ul>
 */
public final class IrOtaHandler implements CloudStandIn.Handler {

    private static final String L = CloudStandIn.LUMI;

    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, List<JsonObject>> brands = new LinkedHashMap<>();
    /** "brand:categoryId:brandId" or "sp:cityId:spId" to the remotes: {controllerId, keys: {keyId: {name, ircode}}}. */
    private final Map<String, List<JsonObject>> library = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> areas = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> operators = new LinkedHashMap<>();
    private final Map<String, JsonObject> controllers = new LinkedHashMap<>();
    private final Map<String, JsonArray> acFunctions = new LinkedHashMap<>();
    private final List<String[]> sent = new ArrayList<>();
    private final Map<String, JsonObject> heard = new LinkedHashMap<>();
    private final Map<String, String> learning = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> attrs = new LinkedHashMap<>();
    private final Map<String, JsonArray> firmware = new LinkedHashMap<>();
    private final List<String> queue = new ArrayList<>();
    private final Map<String, List<JsonObject>> steps = new LinkedHashMap<>();
    private final Map<String, Integer> stepAt = new LinkedHashMap<>();
    private int nextId = 1;

    // ---- state ----

    public synchronized void putCategory(int categoryId, String name, String subjectModel) {
        JsonObject c = new JsonObject();
        c.addProperty("categoryId", categoryId);
        c.addProperty("name", name);
        c.addProperty("enName", name);
        c.addProperty("subjectModel", subjectModel);
        categories.add(c);
    }

    public synchronized void putBrand(int categoryId, int brandId, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("brandId", brandId);
        b.addProperty("name", name);
        b.addProperty("pinyin", name);
        brands.computeIfAbsent(String.valueOf(categoryId), k -> new ArrayList<>()).add(b);
    }

    /** A library remote of a brand; keys alternate key id, name and IR code: "1", "Power", "a1b2". */
    public synchronized void putRemote(int categoryId, int brandId, int controllerId, String... keys) {
        library.computeIfAbsent("brand:" + categoryId + ":" + brandId, k -> new ArrayList<>()).add(remote(controllerId, keys));
    }

    /** A library remote of a set-top box operator in a city. */
    public synchronized void putOperatorRemote(String cityId, int spId, int controllerId, String... keys) {
        library.computeIfAbsent("sp:" + cityId + ":" + spId, k -> new ArrayList<>()).add(remote(controllerId, keys));
    }

    /** A region under parentId ("" for the top level). */
    public synchronized void putArea(String parentId, String id, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", name);
        areas.computeIfAbsent(parentId, k -> new ArrayList<>()).add(a);
    }

    public synchronized void putOperator(String cityId, int spId, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(spId));
        o.addProperty("name", name);
        operators.computeIfAbsent(cityId, k -> new ArrayList<>()).add(o);
    }

    /** A remote already on a hub (as controller/add makes one), with its keys: key id, name, IR code, ... */
    public synchronized void putController(CloudStandIn cloud, String did, String hubDid, String model, String name, String... keys) {
        JsonObject c = newController(did, hubDid, model, name, "home-1");
        JsonArray list = c.getAsJsonArray("keys");
        for (int i = 0; i + 2 < keys.length; i += 3) list.add(key(keys[i], keys[i + 1], keys[i + 2], keys[i + 2].length() / 2));
        register(cloud, c);
    }

    public synchronized void putAcState(String did, String acState) {
        controllers.get(did).addProperty("acState", acState);
    }

    /** What an AC remote (a remote's did or a library remote's id) supports: {mode, speeds, temps, ...} per mode. */
    public synchronized void putAcFunctions(String did, String modelsJson) {
        acFunctions.put(did, JsonParser.parseString(modelsJson).getAsJsonArray());
    }

    /** The hub heard a remote's IR code; a learning session on it reads it. */
    public synchronized void hear(String hubDid, String ircode, int len) {
        JsonObject h = new JsonObject();
        h.addProperty("ircode", ircode);
        h.addProperty("len", len);
        heard.put(hubDid, h);
    }

    public synchronized void putAttr(String did, String attr, String value) {
        attrs.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(attr, value);
    }

    public synchronized String attr(String did, String attr) {
        Map<String, String> a = attrs.get(did);
        return a == null ? null : a.get(attr);
    }

    /** One firmware entry of a device: its type ("main", "zigbee", "ai", "studio"), version and the upgrade's. */
    public synchronized void putFirmware(String did, String type, String version, String upgradeVersion, String updateLog, int takesSeconds) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("firmwareVersion", upgradeVersion);
        upgrade.addProperty("updateLog", updateLog);
        upgrade.addProperty("upgradeTakesTime", takesSeconds);
        JsonObject f = new JsonObject();
        f.addProperty("did", did);
        f.addProperty("firmwareType", type);
        f.addProperty("firmwareVersion", version);
        f.add("upgradeFirmware", upgrade);
        firmware.computeIfAbsent(did, k -> new JsonArray()).add(f);
    }

    /** Another device of the hub is upgrading: the queue the app asks before starting. */
    public synchronized void queueUpgrade(String did) {
        queue.add(did);
    }

    /** What the progress queries report after the upgrade started, e.g. "upgrade:40", "upgrade:100", "succ:100", "waiting:0". */
    public synchronized void putUpgradeSteps(String did, String... resultAndProgress) {
        List<JsonObject> list = new ArrayList<>();
        for (String s : resultAndProgress) {
            String[] p = s.split(":");
            JsonObject step = new JsonObject();
            step.addProperty("result", p[0]);
            step.addProperty("progress", Integer.parseInt(p[1]));
            list.add(step);
        }
        steps.put(did, list);
    }

    // ---- what happened ----

    /** The IR codes sent out, oldest first: {hub did, code}. */
    public synchronized List<String[]> sent() {
        return new ArrayList<>(sent);
    }

    public synchronized JsonObject controller(String did) {
        return controllers.get(did);
    }

    public synchronized List<JsonObject> controllers() {
        return new ArrayList<>(controllers.values());
    }

    public synchronized boolean upgrading(String did) {
        return stepAt.containsKey(did);
    }

    // ---- endpoints ----

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        // Each answer closes its connection: the OTA page's Retrofit client otherwise sends a POST (the cancel)
        // on a pooled connection after its streamed GETs and waits there for an answer that never comes.
        MockResponse m = answer0(cloud, r);
        return m == null ? null : m.setHeader("Connection", "close");
    }

    private MockResponse answer0(CloudStandIn cloud, CloudStandIn.Received r) {
        HttpUrl u = r.url;
        if (!r.path.startsWith(L)) return null;
        String p = r.path.substring(L.length());
        JsonObject b = "POST".equals(r.method) && r.body.trim().startsWith("{") ? JsonParser.parseString(r.body).getAsJsonObject() : null;
        switch (p) {
            case "meldador/categories":
                return cloud.ok(array(categories), r);
            case "meldador/categories/brands":
                return cloud.ok(array(brands.get(u.queryParameter("categoryId"))), r);
            case "meldador/match/data":
                return cloud.ok(matchNodes(b), r);
            case "meldador/area/query":
                return cloud.ok(array(areas.get("0".equals(str(b, "areaType")) ? "" : str(b, "areaId"))), r);
            case "meldador/sps/query": {
                String city = u.queryParameter("cityId") != null ? u.queryParameter("cityId") : cityIdOf(u.queryParameter("cityName"));
                return cloud.ok(array(operators.get(city)), r);
            }
            case "meldador/controller/add":
                return addFromLibrary(cloud, b, r);
            case "meldador/custom/controller/add":
                return addCustom(cloud, b, r);
            case "meldador/controller/keys": {
                JsonObject c = controllers.get(u.queryParameter("did"));
                if (c == null) return cloud.envelope(200, 404, "no remote " + u.queryParameter("did"), null, r);
                JsonObject result = new JsonObject();
                result.add("keys", c.get("keys").deepCopy());
                return cloud.ok(result, r);
            }
            case "meldador/controller/info": {
                JsonObject c = controllers.get(u.queryParameter("did"));
                if (c == null) return cloud.envelope(200, 404, "no remote " + u.queryParameter("did"), null, r);
                JsonObject result = new JsonObject();
                result.add("brandName", c.get("brandName"));
                result.addProperty("deviceType", c.get("categoryId").getAsInt());
                return cloud.ok(result, r);
            }
            case "meldador/controller/del":
                controllers.remove(u.queryParameter("did"));
                return cloud.ok(null, r);
            case "meldador/controller/update": {
                JsonObject c = controllers.get(str(b, "did"));
                if (c == null) return cloud.envelope(200, 404, "no remote " + str(b, "did"), null, r);
                c.addProperty("name", str(b, "name"));
                JsonObject d = cloud.device(str(b, "did"));
                if (d != null) d.addProperty("deviceName", str(b, "name"));
                return cloud.ok(null, r);
            }
            case "meldador/key/add": {
                JsonObject c = controllers.get(str(b, "did"));
                if (c == null) return cloud.envelope(200, 404, "no remote " + str(b, "did"), null, r);
                for (JsonElement e : b.getAsJsonArray("irCodeInfos")) {
                    JsonObject k = e.getAsJsonObject();
                    removeKey(c, str(k, "keyId"));
                    c.getAsJsonArray("keys").add(key(str(k, "keyId"), str(k, "keyName"), str(k, "ircode"), k.get("len").getAsInt()));
                }
                return cloud.ok(null, r);
            }
            case "meldador/key/del": {
                JsonObject c = controllers.get(str(b, "did"));
                if (c == null) return cloud.envelope(200, 404, "no remote " + str(b, "did"), null, r);
                for (JsonElement e : b.getAsJsonArray("keyIds")) removeKey(c, e.getAsString());
                return cloud.ok(null, r);
            }
            case "meldador/key/update/batch":
                for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                    JsonObject k = e.getAsJsonObject();
                    JsonObject c = controllers.get(str(k, "did"));
                    JsonObject key = c == null ? null : findKey(c, str(k, "keyId"));
                    if (key != null) key.addProperty("keyName", str(k, "keyName"));
                }
                return cloud.ok(null, r);
            case "meldador/ac/state": {
                JsonObject c = controllers.get(u.queryParameter("did"));
                JsonObject result = new JsonObject();
                result.add("acState", c == null ? JsonNull.INSTANCE : c.get("acState"));
                return cloud.ok(result, r);
            }
            case "meldador/remote/functions": {
                // Asked by a remote on a hub (did) or by a library remote (remoteId).
                JsonObject result = new JsonObject();
                JsonArray models = acFunctions.get(u.queryParameter("did") != null ? u.queryParameter("did") : u.queryParameter("remoteId"));
                result.add("models", models == null ? new JsonArray() : models.deepCopy());
                return cloud.ok(result, r);
            }
            case "meldador/controller/key/click":
                return click(cloud, b, r);
            case "dev/ircode/learn/start": {
                String learnId = "learn-" + nextId++;
                learning.put(learnId, u.queryParameter("deviceId"));
                heard.remove(u.queryParameter("deviceId"));
                return cloud.ok(new com.google.gson.JsonPrimitive(learnId), r);
            }
            case "meldador/irlearn/read": {
                String hub = learning.get(u.queryParameter("keyId"));
                JsonObject h = hub == null ? null : heard.get(hub);
                return cloud.ok(h == null ? new JsonObject() : h.deepCopy(), r);
            }
            case "dev/ircode/learn/cancel":
                learning.remove(u.queryParameter("keyId"));
                return cloud.ok(null, r);
            case "res/query": {
                JsonArray result = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("data")) {
                    String did = str(e.getAsJsonObject(), "subjectId");
                    for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                        String value = attr(did, o.getAsString());
                        if (value == null) continue;
                        JsonObject a = new JsonObject();
                        a.addProperty("subjectId", did);
                        a.addProperty("attr", o.getAsString());
                        a.addProperty("value", value);
                        a.addProperty("timeStamp", System.currentTimeMillis());
                        result.add(a);
                    }
                }
                return cloud.ok(result, r);
            }
            case "res/write":
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("data").entrySet()) {
                    putAttr(str(b, "subjectId"), e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                return cloud.ok(null, r);
            case "position/device/assign/query": {
                JsonArray result = new JsonArray();
                for (String did : u.queryParameter("dids").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    JsonObject d = cloud.device(did);
                    if (d == null || !d.has("positionId")) continue;
                    JsonObject pos = new JsonObject();
                    pos.addProperty("did", did);
                    pos.add("positionId", d.get("positionId"));
                    result.add(pos);
                }
                return cloud.ok(result, r);
            }
            case "ota/query/firmware": {
                JsonArray list = firmware.get(u.queryParameter("did"));
                return cloud.ok(list == null ? new JsonArray() : list.deepCopy(), r);
            }
            case "ota/upgrade/process/info":
                return cloud.ok(array2(queue), r);
            case "ota/upgrade/firmware": {
                // Joining the queue sends only didMap (the device and its parts).
                List<String> dids = new ArrayList<>();
                if (b.has("dids")) b.getAsJsonArray("dids").forEach(e -> dids.add(e.getAsString()));
                else dids.addAll(b.getAsJsonObject("didMap").keySet());
                for (String did : dids) {
                    if (!firmware.containsKey(did)) continue;
                    stepAt.put(did, 0);
                    if (!queue.contains(did)) queue.add(did);
                }
                return cloud.ok(new JsonArray(), r);
            }
            case "ota/upgrade/cancel":
                for (JsonElement e : b.getAsJsonArray("dids")) {
                    stepAt.remove(e.getAsString());
                    queue.remove(e.getAsString());
                }
                return cloud.ok(null, r);
            case "ota/query/upgrade/firmware/progress":
                return cloud.ok(progress(u.queryParameter("did")), r);
            default:
                return null;
        }
    }

    // ---- the code library ----

    private JsonObject matchNodes(JsonObject b) {
        String type = str(b, "type");
        List<JsonObject> remotes = "2".equals(type)
                ? library.get("sp:" + (b.has("cityId") ? str(b, "cityId") : cityIdOf(str(b, "cityName"))) + ":" + str(b, "spId"))
                : library.get("brand:" + str(b, "categoryId") + ":" + str(b, "brandId"));
        JsonArray nodes = new JsonArray();
        int n = remotes == null ? 0 : remotes.size();
        for (int i = 0; i < n; i++) {
            JsonObject remote = remotes.get(i);
            Map.Entry<String, JsonElement> first = remote.getAsJsonObject("keys").entrySet().iterator().next();
            JsonObject key = new JsonObject();
            key.addProperty("id", Integer.parseInt(first.getKey()));
            key.addProperty("name", str(first.getValue().getAsJsonObject(), "name"));
            key.addProperty("display_name", str(first.getValue().getAsJsonObject(), "name"));
            JsonObject node = new JsonObject();
            node.addProperty("id", i + 1);
            node.addProperty("total", n);
            node.addProperty("count", i + 1);
            node.addProperty("cursor", i + 1);
            node.addProperty("controller_id", String.valueOf(remote.get("controllerId").getAsInt()));
            node.add("key", key);
            if (i + 1 < n) node.addProperty("mismatched", i + 2);
            nodes.add(node);
        }
        JsonObject result = new JsonObject();
        result.add("nodes", nodes);
        return result;
    }

    private MockResponse click(CloudStandIn cloud, JsonObject b, CloudStandIn.Received r) {
        String did = str(b, "did");
        JsonObject c = controllers.get(did);
        if (b.has("acKey")) {
            if (c == null) return cloud.envelope(200, 404, "no remote " + did, null, r);
            String state = applyAcKey(c.has("acState") ? str(c, "acState") : "", str(b, "acKey"));
            c.addProperty("acState", state);
            sent.add(new String[]{str(c, "parentId"), state});
            JsonObject result = new JsonObject();
            result.addProperty("acState", state);
            return cloud.ok(result, r);
        }
        String keyId = str(b, "keyId");
        if (b.has("remoteId")) {
            JsonObject remote = libraryRemote(str(b, "remoteId"));
            JsonElement k = remote == null ? null : remote.getAsJsonObject("keys").get(keyId);
            if (k == null) return cloud.envelope(200, 404, "no key " + keyId + " on remote " + str(b, "remoteId"), null, r);
            sent.add(new String[]{did, str(k.getAsJsonObject(), "ircode")});
            return cloud.ok(null, r);
        }
        JsonObject key = c == null ? null : findKey(c, keyId);
        if (key == null) return cloud.envelope(200, 404, "no key " + keyId + " on " + did, null, r);
        sent.add(new String[]{str(c, "parentId"), str(key, "codeId")});
        return cloud.ok(null, r);
    }

    /** The AC state is "_"-joined letter-number codes (P power, M mode, T temperature, S speed, ...); a key replaces the codes it names. */
    static String applyAcKey(String state, String acKey) {
        Map<Character, String> codes = new LinkedHashMap<>();
        for (String s : (state + "_" + acKey).split("_")) {
            if (!s.isEmpty()) codes.put(s.charAt(0), s);
        }
        return String.join("_", codes.values());
    }

    private MockResponse addFromLibrary(CloudStandIn cloud, JsonObject b, CloudStandIn.Received r) {
        JsonObject remote = libraryRemote(str(b, "remoteId"));
        if (remote == null) return cloud.envelope(200, 404, "no remote " + str(b, "remoteId"), null, r);
        String category = str(b, "categoryId");
        String model = "virtual.ir.default";
        for (JsonObject cat : categories) {
            if (category.equals(str(cat, "categoryId"))) model = str(cat, "subjectModel");
        }
        JsonObject c = newController("ir." + nextId++, str(b, "parentId"), model, str(b, "name"), str(b, "positionId"));
        c.addProperty("categoryId", b.get("categoryId").getAsInt());
        c.addProperty("remoteId", str(b, "remoteId"));
        for (JsonObject brand : brands.getOrDefault(category, new ArrayList<>())) {
            if (str(brand, "brandId").equals(str(b, "brandId"))) c.add("brandName", brand.get("name"));
        }
        for (Map.Entry<String, JsonElement> k : remote.getAsJsonObject("keys").entrySet()) {
            String ircode = str(k.getValue().getAsJsonObject(), "ircode");
            c.getAsJsonArray("keys").add(key(k.getKey(), str(k.getValue().getAsJsonObject(), "name"), ircode, ircode.length() / 2));
        }
        return cloud.ok(register(cloud, c), r);
    }

    private MockResponse addCustom(CloudStandIn cloud, JsonObject b, CloudStandIn.Received r) {
        JsonObject c = newController("ir." + nextId++, str(b, "parentId"), "virtual.ir.default", str(b, "name"), str(b, "positionId"));
        if (b.has("categoryId")) c.addProperty("categoryId", b.get("categoryId").getAsInt());
        for (JsonElement e : b.getAsJsonArray("irCodeInfos")) {
            JsonObject k = e.getAsJsonObject();
            c.getAsJsonArray("keys").add(key(str(k, "keyId"), str(k, "keyName"), str(k, "ircode"), k.get("len").getAsInt()));
        }
        return cloud.ok(register(cloud, c), r);
    }

    private JsonObject newController(String did, String hubDid, String model, String name, String positionId) {
        JsonObject c = new JsonObject();
        c.addProperty("did", did);
        c.addProperty("parentId", hubDid);
        c.addProperty("model", model);
        c.addProperty("name", name);
        c.addProperty("positionId", positionId);
        c.addProperty("categoryId", 0);
        c.add("keys", new JsonArray());
        return c;
    }

    /** Keeps the remote and lists it among the cloud's devices; answers {did, model}. */
    private JsonObject register(CloudStandIn cloud, JsonObject c) {
        controllers.put(str(c, "did"), c);
        JsonObject d = new JsonObject();
        d.add("did", c.get("did"));
        d.add("model", c.get("model"));
        d.add("deviceName", c.get("name"));
        d.add("parentDeviceId", c.get("parentId"));
        d.add("positionId", c.get("positionId"));
        cloud.putDevice(d);
        JsonObject result = new JsonObject();
        result.add("did", c.get("did"));
        result.add("model", c.get("model"));
        return result;
    }

    private JsonObject libraryRemote(String controllerId) {
        for (List<JsonObject> remotes : library.values()) {
            for (JsonObject remote : remotes) {
                if (String.valueOf(remote.get("controllerId").getAsInt()).equals(controllerId)) return remote;
            }
        }
        return null;
    }

    private String cityIdOf(String cityName) {
        for (List<JsonObject> list : areas.values()) {
            for (JsonObject a : list) {
                if (str(a, "name").equals(cityName)) return str(a, "id");
            }
        }
        return cityName;
    }

    private static JsonObject remote(int controllerId, String... keys) {
        JsonObject byId = new JsonObject();
        for (int i = 0; i + 2 < keys.length; i += 3) {
            JsonObject k = new JsonObject();
            k.addProperty("name", keys[i + 1]);
            k.addProperty("ircode", keys[i + 2]);
            byId.add(keys[i], k);
        }
        JsonObject remote = new JsonObject();
        remote.addProperty("controllerId", controllerId);
        remote.add("keys", byId);
        return remote;
    }

    private static JsonObject key(String keyId, String keyName, String ircode, int len) {
        JsonObject k = new JsonObject();
        k.addProperty("keyId", keyId);
        k.addProperty("keyName", keyName);
        k.addProperty("codeId", ircode);
        k.addProperty("len", len);
        return k;
    }

    private static JsonObject findKey(JsonObject c, String keyId) {
        for (JsonElement e : c.getAsJsonArray("keys")) {
            if (str(e.getAsJsonObject(), "keyId").equals(keyId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void removeKey(JsonObject c, String keyId) {
        JsonObject k = findKey(c, keyId);
        if (k != null) c.getAsJsonArray("keys").remove(k);
    }

    // ---- firmware ----

    private JsonObject progress(String did) {
        JsonObject p = new JsonObject();
        Integer at = stepAt.get(did);
        List<JsonObject> list = steps.get(did);
        if (at == null || list == null || list.isEmpty()) {
            p.addProperty("result", "unknow");
            p.addProperty("progress", 0);
            return p;
        }
        JsonObject step = list.get(Math.min(at, list.size() - 1));
        stepAt.put(did, at + 1);
        if (at >= list.size() - 1 && !"upgrade".equals(str(step, "result")) && !"waiting".equals(str(step, "result"))) {
            stepAt.remove(did);
            queue.remove(did);
        }
        JsonObject part = new JsonObject();
        part.addProperty("firmwareType", "main");
        part.addProperty("progress", String.valueOf(step.get("progress").getAsInt()));
        part.add("result", step.get("result"));
        JsonArray didMap = new JsonArray();
        didMap.add(part);
        p.add("result", step.get("result"));
        p.add("progress", step.get("progress"));
        p.add("didMap", didMap);
        p.addProperty("timeStamp", System.currentTimeMillis());
        return p;
    }

    // ---- helpers ----

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        if (list != null) list.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static JsonArray array2(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
