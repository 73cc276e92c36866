// The cloud stand-in's endpoints of the ecosystem area (device groups, device kits, hub replacement, Matter
// devices behind a hub, device card specs, language packs and traits), answered from the state this handler keeps, which tests
// put here.
package cloud.standin;

import static cloud.standin.CloudStandIn.LUMI;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.robolectric.RuntimeEnvironment;

public final class EcosystemHandler implements CloudStandIn.Handler {

    /** Group kinds the cloud offers: category -> {name, groupCategory}. */
    private final Map<String, JsonObject> groupKinds = new LinkedHashMap<>();
    /** Endpoints that can join groups, each with its positionId and groupCategory. */
    private final List<JsonObject> endpoints = new ArrayList<>();
    /** Groups made: group did -> {did, name, groupCategory, positionId, subjectKeys}. */
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** Hubs: did -> device JSON (also put into the cloud's devices); replacements: new hub -> {oldDid, code}. */
    private final Map<String, JsonObject> hubs = new LinkedHashMap<>();
    private final Map<String, JsonObject> replacements = new LinkedHashMap<>();
    private final List<String> subDevices = new ArrayList<>();
    /** Trait values: device id -> path -> value. */
    private final Map<String, Map<String, String>> traits = new LinkedHashMap<>();
    /** Matter devices bridged by a hub: did -> {vid, pid}; resources: did -> resource id -> value. */
    private final Map<String, int[]> matterDevices = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> resources = new LinkedHashMap<>();
    /** The commissioning windows opened: did -> the parameters written (verifier, salt, iterations, ...). */
    private final Map<String, JsonObject> windows = new LinkedHashMap<>();
    /** Device kits: hub did -> {devices: the kit's devices as sold, status: 1 once set up, isGlobalFirst}. */
    private final Map<String, JsonObject> kits = new LinkedHashMap<>();
    /** Matter certificates of each home: positionId -> [intermediate {cert, privateKey, fabricId, ipk}, root {cert}]. */
    private final Map<String, JsonArray> matterCerts = new LinkedHashMap<>();
    private long nextNodeId = 0x100;
    /** Matter controllers (the trait query's devices): positionId -> [{did, controller, commissioner}]. */
    private final Map<String, JsonArray> matterControllers = new LinkedHashMap<>();
    /** Thread networks: positionId -> [{networkName, operationalDataset, extPanId, matterLeader, deviceInfo}]. */
    private final Map<String, JsonArray> threadNetworks = new LinkedHashMap<>();
    /** The DCL's device models: "vid/pid" -> {vid, pid, deviceTypeId, productName}. */
    private final Map<String, JsonObject> dclModels = new LinkedHashMap<>();
    /** Matter devices signed up through a controller: "positionId/nid" -> {did, gatewayId, nid, code}. */
    private final Map<String, JsonObject> matterBinds = new LinkedHashMap<>();
    /** The DCL's approved attestation roots (PAA), PEM. */
    private final List<String> paas = new ArrayList<>();
    private String specConfig;
    private JsonObject languagePack;
    private final JsonArray categories = new JsonArray();

    public synchronized EcosystemHandler putGroupKind(String groupCategory, String name) {
        JsonObject kind = new JsonObject();
        kind.addProperty("groupCategory", groupCategory);
        kind.addProperty("name", name);
        groupKinds.put(groupCategory, kind);
        return this;
    }

    /** An endpoint (deviceId, subjectKey, endpointId, endpointName, ...) that a group of the category can take. */
    public synchronized EcosystemHandler putEndpoint(String positionId, String groupCategory, JsonObject endpoint) {
        JsonObject e = endpoint.deepCopy();
        e.addProperty("positionId", positionId);
        e.addProperty("groupCategory", groupCategory);
        if (!e.has("status")) e.addProperty("status", 1);
        endpoints.add(e);
        return this;
    }

    public synchronized JsonObject group(String did) {
        return groups.get(did);
    }

    public synchronized List<JsonObject> groups() {
        return new ArrayList<>(groups.values());
    }

    /** A hub the cloud knows (state 1 = online); its sub-devices name it as parentDeviceId. */
    public synchronized EcosystemHandler putHub(CloudStandIn cloud, JsonObject hub) {
        hubs.put(hub.get("did").getAsString(), hub);
        cloud.putDevice(hub);
        return this;
    }

    /** A sub-device of a hub (its parentDeviceId), also put into the cloud's devices. */
    public synchronized EcosystemHandler putSubDevice(CloudStandIn cloud, JsonObject device) {
        subDevices.add(device.get("did").getAsString());
        cloud.putDevice(device);
        return this;
    }

    public synchronized EcosystemHandler putTrait(String deviceId, String path, String value) {
        traits.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(path, value);
        return this;
    }

    public synchronized String trait(String deviceId, String path) {
        Map<String, String> t = traits.get(deviceId);
        return t == null ? null : t.get(path);
    }

    /** A Matter device behind a hub, with its vendor and product ids. */
    public synchronized EcosystemHandler putMatterDevice(String did, int vid, int pid) {
        matterDevices.put(did, new int[]{vid, pid});
        return this;
    }

    /**
     * A resource of a Matter device behind a hub, as its reads answer it; its fabrics "1.173.33059.1" are
     * [{"0": vendor id, "1": fabric index, "2": manufacturer, "3": node id}].
     */
    public synchronized EcosystemHandler putResource(String did, String resourceId, String value) {
        resources.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(resourceId, value);
        return this;
    }

    public synchronized String resource(String did, String resourceId) {
        Map<String, String> values = resources.get(did);
        return values == null ? null : values.get(resourceId);
    }

    /** The commissioning window last opened on the device (its "1.173.35001.0" parameters). */
    public synchronized JsonObject window(String did) {
        return windows.get(did);
    }

    /** A device kit around a hub: its devices (did, model, deviceName, parentDeviceId), bound once in the cloud's devices. */
    public synchronized EcosystemHandler putKit(String hubDid, boolean globalFirst, JsonObject... devices) {
        JsonObject kit = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject d : devices) list.add(d);
        kit.add("devices", list);
        kit.addProperty("status", 0);
        kit.addProperty("isGlobalFirst", globalFirst ? 1 : 0);
        kits.put(hubDid, kit);
        return this;
    }

    public synchronized int kitStatus(String hubDid) {
        return kits.get(hubDid).get("status").getAsInt();
    }

    public synchronized EcosystemHandler putSpecConfig(String json) {
        specConfig = json;
        return this;
    }

    /** The language pack {group: {key: text}}, served zipped at a path of the cloud with its MD5. */
    public synchronized EcosystemHandler putLanguagePack(JsonObject pack) {
        languagePack = pack;
        return this;
    }

    /** An attestation root (PAA, PEM) the DCL approves: devices whose PAI it signed pass attestation. */
    public synchronized EcosystemHandler putPaa(String pem) {
        paas.add(pem);
        return this;
    }

    /** The home's Matter certificates: [intermediate, root], empty until the app has them made. */
    public synchronized JsonArray matterCerts(String positionId) {
        return matterCerts.getOrDefault(positionId, new JsonArray());
    }

    /** A Matter controller of the home; a commissioner adds devices itself. */
    public synchronized EcosystemHandler putMatterController(String positionId, String did, boolean commissioner) {
        JsonObject c = new JsonObject();
        c.addProperty("did", did);
        c.addProperty("controller", true);
        c.addProperty("commissioner", commissioner);
        matterControllers.computeIfAbsent(positionId, k -> new JsonArray()).add(c);
        return this;
    }

    public synchronized EcosystemHandler putThreadNetwork(String positionId, JsonObject network) {
        threadNetworks.computeIfAbsent(positionId, k -> new JsonArray()).add(network);
        return this;
    }

    public synchronized EcosystemHandler putDclModel(int vid, int pid, int deviceTypeId, String productName) {
        JsonObject m = new JsonObject();
        m.addProperty("vid", vid);
        m.addProperty("pid", pid);
        m.addProperty("deviceTypeId", deviceTypeId);
        m.addProperty("productName", productName);
        dclModels.put(vid + "/" + pid, m);
        return this;
    }

    public synchronized EcosystemHandler putCategory(JsonObject category) {
        categories.add(category);
        return this;
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        HttpUrl u = r.url;
        boolean get = "GET".equals(r.method);
        if (get && r.path.startsWith(LUMI + "app/dcl/pki/certificates/")) {
            // The approved roots whose subject (Base64 of its DER) and key id (colon hex) are the path's.
            List<String> seg = u.pathSegments();
            JsonArray certs = new JsonArray();
            for (String pem : paas) {
                String[] id = MatterCertificates.subjectAndKeyId(pem);
                if (id[0].equals(seg.get(seg.size() - 2)) && id[1].equals(seg.get(seg.size() - 1))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("pemCert", pem);
                    certs.add(c);
                }
            }
            JsonObject approved = new JsonObject();
            approved.add("certs", certs);
            JsonObject pki = new JsonObject();
            pki.add("approvedCertificates", approved);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(pki.toString());
        }
        if (get && r.path.startsWith(LUMI + "app/dcl/model/models/")) {
            // The DCL's model of the vendor and product in the path, answered as the DCL's own JSON.
            List<String> seg = u.pathSegments();
            JsonObject dcl = new JsonObject();
            JsonObject model = dclModels.get(seg.get(seg.size() - 2) + "/" + seg.get(seg.size() - 1));
            if (model != null) dcl.add("model", model);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(dcl.toString());
        }
        switch (get ? r.path : r.method + " " + r.path) {
            // Matter controllers, Thread networks, and devices that a controller signs up
            case LUMI + "dev/trait/info":
                return cloud.ok(matterControllers.getOrDefault(u.queryParameter("positionId"), new JsonArray()), r);
            case LUMI + "dev/thread/network":
                return cloud.ok(threadNetworks.getOrDefault(u.queryParameter("positionId"), new JsonArray()), r);
            case LUMI + "matter/limit/query": {
                JsonObject result = new JsonObject();
                result.addProperty("access", dclModels.containsKey(u.queryParameter("vid") + "/" + u.queryParameter("pid")));
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "matter/dev/signup": {
                // The controller named by requestId finds the node on the home's fabric and binds it in the home.
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                String home = string(b, "positionId"), nid = string(b, "nid"), leader = string(b, "requestId");
                JsonObject device = new JsonObject();
                device.addProperty("did", "matter." + nid);
                device.addProperty("positionId", home);
                device.addProperty("parentDeviceId", leader);
                cloud.putDevice(device);
                JsonObject bind = new JsonObject();
                bind.addProperty("did", "matter." + nid);
                bind.addProperty("gatewayId", leader);
                bind.addProperty("nid", nid);
                bind.addProperty("code", 0);
                matterBinds.put(home + "/" + nid, bind);
                return cloud.ok(new JsonPrimitive(""), r);
            }
            case LUMI + "matter/bind/result":
                return cloud.ok(matterBinds.getOrDefault(u.queryParameter("positionId") + "/" + u.queryParameter("nid"), new JsonObject()), r);
            // device groups
            case LUMI + "app/qlink/group/support/list": {
                JsonObject result = new JsonObject();
                result.addProperty("deviceId", u.queryParameter("deviceId"));
                JsonArray list = new JsonArray();
                groupKinds.values().forEach(list::add);
                result.add("groupList", list);
                return cloud.ok(result, r);
            }
            case LUMI + "app/group/exist/list": {
                String deviceId = u.queryParameter("deviceId");
                JsonArray list = new JsonArray();
                for (JsonObject g : groups.values()) {
                    for (JsonElement key : g.getAsJsonArray("subjectKeys")) {
                        JsonObject e = endpoint(key.getAsString());
                        if (e != null && deviceId != null && deviceId.equals(e.get("deviceId").getAsString())) {
                            list.add(groupEntity(g));
                            break;
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("deviceId", deviceId);
                result.add("groupList", list);
                return cloud.ok(result, r);
            }
            case LUMI + "app/layout/subject/group/select": {
                String positionId = u.queryParameter("positionId");
                String category = u.queryParameter("groupCategory");
                JsonArray list = new JsonArray();
                for (JsonObject e : endpoints) {
                    if ((positionId == null || positionId.equals(e.get("positionId").getAsString()))
                            && (category == null || category.equals(e.get("groupCategory").getAsString()))) {
                        list.add(e);
                    }
                }
                return cloud.ok(list, r);
            }
            case "POST " + LUMI + "app/qlink/group/set": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                String did = string(b, "groupId");
                JsonObject g = did == null ? null : groups.get(did);
                if (g == null) {
                    did = "app.group." + (groups.size() + 1);
                    g = new JsonObject();
                    g.addProperty("did", did);
                    g.addProperty("positionId", string(b, "positionId"));
                    groups.put(did, g);
                }
                if (string(b, "groupName") != null) g.addProperty("name", string(b, "groupName"));
                if (string(b, "groupCategory") != null) g.addProperty("groupCategory", string(b, "groupCategory"));
                JsonArray keys = new JsonArray();
                for (JsonElement c : b.getAsJsonArray("groupConfigList")) {
                    JsonObject member = c.getAsJsonObject();
                    for (JsonObject e : endpoints) {
                        if (member.get("deviceId").getAsString().equals(e.get("deviceId").getAsString())
                                && string(member, "endpointId") != null && string(member, "endpointId").equals(string(e, "endpointId"))) {
                            keys.add(e.get("subjectKey").getAsString());
                        }
                    }
                }
                g.add("subjectKeys", keys);
                JsonObject result = new JsonObject();
                result.addProperty("did", did);
                result.addProperty("name", string(g, "name"));
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/view/data/query/new": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject g = groups.get(string(b, "subjectId"));
                if (g == null) return cloud.envelope(200, 404, "no group " + b.get("subjectId"), null, r);
                JsonArray members = new JsonArray();
                for (JsonElement key : g.getAsJsonArray("subjectKeys")) {
                    JsonObject e = endpoint(key.getAsString());
                    if (e == null) continue;
                    JsonObject m = new JsonObject();
                    for (String f : new String[]{"endpointName", "endpointIconId", "subjectKey", "deviceId", "deviceName", "endpointPositionName"}) {
                        if (e.has(f)) m.add(f, e.get(f));
                    }
                    m.add("qlinkStatus", e.get("status"));
                    members.add(m);
                }
                JsonObject data = new JsonObject();
                data.addProperty("dataKey", "qlink_group_child_device");
                data.addProperty("groupCategory", string(g, "groupCategory"));
                data.add("qlinkValueList", members);
                JsonArray dataList = new JsonArray();
                dataList.add(data);
                JsonObject result = new JsonObject();
                result.addProperty("name", string(g, "name"));
                result.add("data", dataList);
                return cloud.ok(result, r);
            }
            // device kits
            case LUMI + "dev/hasSuite": {
                String did = u.queryParameter("did");
                JsonObject kit = kits.get(did);
                JsonObject result = new JsonObject();
                result.addProperty("hasSuite", kit == null ? 0 : 1);
                result.addProperty("status", kit == null ? 0 : kit.get("status").getAsInt());
                result.addProperty("isGlobalFirst", kit == null ? 0 : kit.get("isGlobalFirst").getAsInt());
                result.addProperty("needJumpToSuiteProcedure", kit != null && kit.get("status").getAsInt() == 0);
                result.addProperty("isSubDevice", string(cloud.device(did), "parentDeviceId") != null);
                return cloud.ok(result, r);
            }
            case LUMI + "dev/suite/info": {
                JsonObject kit = kits.get(u.queryParameter("did"));
                if (kit == null) return cloud.envelope(200, 404, "no kit " + u.queryParameter("did"), null, r);
                JsonArray list = new JsonArray();
                for (JsonElement d : kit.getAsJsonArray("devices")) list.add(kitEntity(cloud, d.getAsJsonObject(), true));
                return cloud.ok(list, r);
            }
            case LUMI + "dev/suite/details": {
                String hub = u.queryParameter("did");
                JsonObject kit = kits.get(hub);
                if (kit == null) return cloud.envelope(200, 404, "no kit " + hub, null, r);
                JsonArray in = new JsonArray();
                List<String> kitDids = new ArrayList<>();
                for (JsonElement d : kit.getAsJsonArray("devices")) {
                    in.add(kitEntity(cloud, d.getAsJsonObject(), true));
                    kitDids.add(string(d.getAsJsonObject(), "did"));
                }
                // The hub's other sub-devices are out of the kit.
                JsonArray out = new JsonArray();
                for (String did : subDevices(cloud, hub)) {
                    if (!kitDids.contains(did)) out.add(kitEntity(cloud, cloud.device(did), false));
                }
                JsonObject result = new JsonObject();
                result.add("devicesInSuite", in);
                result.add("devicesOutOfSuite", out);
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "dev/update/suite/state": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject kit = kits.get(string(b, "did"));
                if (kit == null) return cloud.envelope(200, 404, "no kit " + string(b, "did"), null, r);
                kit.add("status", b.get("status"));
                return cloud.ok(new JsonPrimitive("success"), r);
            }
            // hub replacement
            case LUMI + "dev/replace/gateway/selectbynew": {
                JsonObject hub = hubs.get(u.queryParameter("did"));
                JsonArray list = new JsonArray();
                for (JsonObject h : hubs.values()) {
                    if (hub != null && h != hub && string(h, "model").equals(string(hub, "model"))) list.add(h);
                }
                return cloud.ok(list, r);
            }
            case "POST " + LUMI + "dev/gateway/replace": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                String newDid = string(b, "newDeviceId");
                String oldDid = string(b, "oldDeviceId");
                if (!hubs.containsKey(newDid) || !hubs.containsKey(oldDid)) {
                    return cloud.envelope(200, 404, "no hub " + newDid + " or " + oldDid, null, r);
                }
                // The old hub's sub-devices move to the new one.
                for (String did : subDevices(cloud, oldDid)) {
                    cloud.device(did).addProperty("parentDeviceId", newDid);
                }
                JsonObject state = new JsonObject();
                state.addProperty("code", "0");
                state.addProperty("oldDid", oldDid);
                state.addProperty("oldDevName", string(hubs.get(oldDid), "deviceName"));
                state.addProperty("newDevName", string(hubs.get(newDid), "deviceName"));
                replacements.put(newDid, state);
                return cloud.ok(null, r);
            }
            case LUMI + "dev/replace/gateway/async/result": {
                JsonObject state = replacements.get(u.queryParameter("deviceId"));
                if (state == null) {
                    state = new JsonObject();
                    state.addProperty("code", "-1");
                }
                return cloud.ok(state, r);
            }
            case LUMI + "dev/replace/gateway/reset/result": {
                boolean replaced = false;
                for (JsonObject s : replacements.values()) {
                    replaced |= u.queryParameter("deviceId").equals(string(s, "oldDid"));
                }
                return cloud.ok(new JsonPrimitive(replaced ? "0" : "1"), r);
            }
            // Matter certificates and node ids of a home
            case LUMI + "user/cert/matter/home/list":
                return cloud.ok(matterCerts(u.queryParameter("positionId")), r);
            case "POST " + LUMI + "user/cert/matter/home/gen-cac": {
                String home = string(JsonParser.parseString(r.body).getAsJsonObject(), "positionId");
                return cloud.ok(matterCerts.computeIfAbsent(home, h -> MatterCertificates.forHome(matterCerts.size() + 1)), r);
            }
            case LUMI + "user/cert/matter/home/gen-nodeid": {
                String sizeParam = u.queryParameter("size");
                int size = sizeParam == null ? 1 : Integer.parseInt(sizeParam);
                JsonArray ids = new JsonArray();
                for (int i = 0; i < size; i++) ids.add(Long.toHexString(nextNodeId++).toUpperCase(java.util.Locale.ROOT));
                JsonObject result = new JsonObject();
                result.add("nodeIds", ids);
                return cloud.ok(result, r);
            }
            // Matter devices behind a hub
            case LUMI + "matter/dev/detail": {
                String did = u.queryParameter("did");
                int[] ids = matterDevices.get(did);
                if (ids == null) return cloud.envelope(200, 404, "no Matter device " + did, null, r);
                JsonArray traits = new JsonArray();
                traits.add(trait(32899, ids[0]));
                traits.add(trait(33048, ids[1]));
                JsonObject func = new JsonObject();
                func.addProperty("id", 128);
                func.add("traits", traits);
                JsonArray funcs = new JsonArray();
                funcs.add(func);
                JsonObject ep = new JsonObject();
                ep.addProperty("id", 0);
                ep.add("funcs", funcs);
                JsonArray eps = new JsonArray();
                eps.add(ep);
                JsonObject device = new JsonObject();
                device.addProperty("did", did);
                device.add("eps", eps);
                JsonArray devices = new JsonArray();
                devices.add(device);
                JsonObject result = new JsonObject();
                result.add("devices", devices);
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "matter/write": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                String did = string(b, "did");
                if (!matterDevices.containsKey(did)) return cloud.envelope(200, 404, "no Matter device " + did, null, r);
                JsonObject data = b.getAsJsonObject("data");
                if (data.has("1.173.35001.0")) {
                    // Opening a commissioning window: the device keeps its parameters and reports it open.
                    windows.put(did, JsonParser.parseString(data.get("1.173.35001.0").getAsString()).getAsJsonObject());
                    resources.computeIfAbsent(did, k -> new LinkedHashMap<>()).put("1.173.33060.1", "1");
                }
                if (data.has("1.173.35004.0")) {
                    // Leaving a fabric ({"0": fabric index, "1": vendor id}): the device drops it and reports
                    // the fabrics it keeps, as the cloud pushes a subscribed resource.
                    JsonObject leave = JsonParser.parseString(data.get("1.173.35004.0").getAsString()).getAsJsonObject();
                    Map<String, String> values = resources.computeIfAbsent(did, k -> new LinkedHashMap<>());
                    JsonArray kept = new JsonArray();
                    for (JsonElement f : JsonParser.parseString(values.getOrDefault("1.173.33059.1", "[]")).getAsJsonArray()) {
                        JsonObject fabric = f.getAsJsonObject();
                        boolean left = String.valueOf(string(fabric, "1")).equals(string(leave, "0"))
                                && String.valueOf(string(fabric, "0")).equals(string(leave, "1"));
                        if (!left) kept.add(fabric);
                    }
                    values.put("1.173.33059.1", kept.toString());
                    push(did, "1.173.33059.1", kept.toString());
                }
                return cloud.ok(null, r);
            }
            case "POST " + LUMI + "res/query/by/resourceId": {
                JsonArray result = new JsonArray();
                for (JsonElement q : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("data")) {
                    Map<String, String> values = resources.get(string(q.getAsJsonObject(), "subjectId"));
                    for (JsonElement option : q.getAsJsonObject().getAsJsonArray("options")) {
                        String value = values == null ? null : values.get(option.getAsString());
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("resourceId", option.getAsString());
                        o.addProperty("value", value);
                        result.add(o);
                    }
                }
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "res/subscribe":
                return cloud.ok(null, r);
            // device card specs, language packs, traits
            case LUMI + "app/melnovik/spec/config":
                if (specConfig == null) return cloud.envelope(200, 404, "no spec config", null, r);
                return cloud.ok(new JsonPrimitive(specConfig), r);
            case LUMI + "app/melnovik/spec/label/icon":
                return cloud.ok(new JsonObject(), r);
            case LUMI + "app/qlink/device/category/types":
                return cloud.ok(categories, r);
            case LUMI + "app/qlink/language/config": {
                if (languagePack == null) return cloud.envelope(200, 404, "no language pack", null, r);
                byte[] zip = zip("language.json", languagePack.toString());
                JsonObject result = new JsonObject();
                result.addProperty("url", cloud.putFile("/files/qlink/language.zip", zip));
                result.addProperty("md5", md5(zip));
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/qlink/trait/read": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                JsonArray result = new JsonArray();
                for (JsonElement d : b.getAsJsonArray("devices")) {
                    String did = string(d.getAsJsonObject(), "deviceId");
                    JsonArray read = new JsonArray();
                    for (JsonElement t : d.getAsJsonObject().getAsJsonArray("traits")) {
                        String path = string(t.getAsJsonObject(), "path");
                        String value = trait(did, path);
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("path", path);
                        o.addProperty("value", value);
                        read.add(o);
                    }
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceId", did);
                    device.add("traits", read);
                    result.add(device);
                }
                return cloud.ok(result, r);
            }
            case "POST " + LUMI + "app/qlink/trait/write":
            case "POST " + LUMI + "app/qlink/batch/trait/write": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                JsonArray devices = b.has("devices") ? b.getAsJsonArray("devices") : new JsonArray();
                if (!b.has("devices")) devices.add(b);
                for (JsonElement d : devices) {
                    String did = string(d.getAsJsonObject(), "deviceId");
                    for (JsonElement t : d.getAsJsonObject().getAsJsonArray("traits")) {
                        putTrait(did, string(t.getAsJsonObject(), "path"), string(t.getAsJsonObject(), "value"));
                    }
                }
                return cloud.ok(null, r);
            }
            default:
                return null;
        }
    }

    private static JsonObject trait(int id, int value) {
        JsonObject arg = new JsonObject();
        arg.addProperty("id", 1);
        arg.addProperty("value", value);
        JsonArray args = new JsonArray();
        args.add(arg);
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.add("args", args);
        return t;
    }

    /** A kit device as the app lists it: the cloud's record once bound (isBind), else the kit's own. */
    private static JsonObject kitEntity(CloudStandIn cloud, JsonObject kitDevice, boolean inKit) {
        JsonObject bound = cloud.device(string(kitDevice, "did"));
        JsonObject e = (bound != null ? bound : kitDevice).deepCopy();
        JsonObject parent = cloud.device(string(e, "parentDeviceId"));
        for (String f : new String[]{"deviceName", "did", "firmwareVersion", "iconId", "mac", "model", "parentDeviceId",
                "positionId", "positionName", "timeZone", "xcode"}) {
            if (string(e, f) == null) e.addProperty(f, "");
        }
        e.addProperty("parentDeviceName", parent == null ? "" : string(parent, "deviceName"));
        e.addProperty("parentModel", parent == null ? "" : string(parent, "model"));
        if (!e.has("state")) e.addProperty("state", bound != null ? 1 : 0);
        e.addProperty("isInPackage", inKit ? 1 : 0);
        e.addProperty("isBind", bound != null);
        return e;
    }

    private JsonObject endpoint(String subjectKey) {
        for (JsonObject e : endpoints) {
            if (subjectKey.equals(string(e, "subjectKey"))) return e;
        }
        return null;
    }

    private static JsonObject groupEntity(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", string(g, "did"));
        o.addProperty("name", string(g, "name"));
        o.addProperty("groupCategory", string(g, "groupCategory"));
        return o;
    }

    /** The dids of the sub-devices whose parent is the hub. */
    public synchronized List<String> subDevices(CloudStandIn cloud, String hubDid) {
        List<String> out = new ArrayList<>();
        for (String did : subDevices) {
            JsonObject d = cloud.device(did);
            if (d != null && hubDid.equals(string(d, "parentDeviceId"))) out.add(did);
        }
        return out;
    }

    /** The cloud's push of a subscribed resource ({type: res_subscribe}) through the push channel's broadcast. */
    private static void push(String did, String resourceId, String value) {
        JsonObject result = new JsonObject();
        result.addProperty("subjectId", did);
        result.addProperty("attr", resourceId);
        result.addProperty("value", value);
        result.addProperty("timeStamp", System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.addProperty("type", "res_subscribe");
        message.addProperty("result", result.toString());
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(MessageReceiver.ACTION_MESSAGE).putExtra(MessageReceiver.EXTRA_CONTENT, message.toString())));
    }

    private static String string(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static byte[] zip(String name, String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
