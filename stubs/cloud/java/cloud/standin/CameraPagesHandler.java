// The cloud stand-in's endpoints of the camera pages (preset positions sorted, cruise
// routes written, deleted and run; a doorbell's quick replies; the devices a camera is linked with; a camera's cloud box (U+ Box or HomeCloud): its service, space
// and videos, newest first, each played by a one-time download URL asked with the box's token and
// sent encrypted under the video's key; a camera's connected events: the devices and events it may connect,
// the colours, an event's options (faces...), the events connected, added, changed, renamed and
// removed; an event connected twice is refused with code 1011). It keeps its answers in the cameras of the CameraLiveHandler
// it wraps, and hands every other path on to that handler, so a test adds this one handler.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class CameraPagesHandler implements CloudStandIn.Handler {

    public final CameraLiveHandler cameras;
    private final List<CameraLiveHandler.Camera> known = new ArrayList<>();
    private int nextCruiseId = 1;

    /** A camera's cloud box as the cloud keeps it: the storage service ("UBOX", "HCBOX"), its space in bytes, its videos. */
    public static final class Box {
        public final String service;
        public final long total;
        public final long available;
        public final List<JsonObject> videos = new ArrayList<>();
        /** The box's token (what the cloud hands with each video), the videos' plain bytes by file id, the download nonces handed out. */
        public final String token = "ubox-" + java.util.UUID.randomUUID();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        final java.util.Set<String> nonces = new java.util.HashSet<>();

        Box(String service, long total, long available) {
            this.service = service;
            this.total = total;
            this.available = available;
        }
    }

    private final Map<String, Box> boxes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> quickReplies = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> linkable = new LinkedHashMap<>();

    /** A camera's connected events as the cloud keeps them: the devices (subjects) and their events it may connect, its colours, the events connected. */
    public static final class Links {
        public final List<JsonObject> subjects = new ArrayList<>();
        public final Map<String, List<JsonObject>> events = new LinkedHashMap<>();
        public final List<String> colors = new ArrayList<>();
        public final List<JsonObject> connected = new ArrayList<>();
    }

    private final Map<String, Links> links = new LinkedHashMap<>();
    /** The options of an event that takes one (which face...), by event definition id: {key, name, value}. */
    private final Map<String, JsonArray> paramOptions = new LinkedHashMap<>();
    private int nextLinkId = 1;

    public CameraPagesHandler(CameraLiveHandler cameras) {
        this.cameras = cameras;
    }

    public synchronized CameraLiveHandler.Camera addCamera(String did, String model, String name, String positionId) {
        CameraLiveHandler.Camera c = cameras.addCamera(did, model, name, positionId);
        known.add(c);
        return c;
    }

    /** Adds a preset position (a listed one, type 1) to the camera, as the cloud keeps it. */
    public synchronized JsonObject addPreset(CameraLiveHandler.Camera c, int id, String name, int sort) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("did", c.did);
        p.addProperty("name", name);
        p.addProperty("position", "{\"x\":0.1,\"y\":0.2}");
        p.addProperty("imgUrl", "");
        p.addProperty("sort", sort);
        p.addProperty("type", 1);
        c.presets.add(p);
        c.nextPresetId = Math.max(c.nextPresetId, id + 1);
        return p;
    }

    /** Adds a cruise route (type 1, the user's own) over the camera's presets, in the given order. */
    public synchronized JsonObject addCruise(CameraLiveHandler.Camera c, String name, int... presetIds) {
        JsonObject cruise = new JsonObject();
        cruise.addProperty("did", c.did);
        cruise.addProperty("id", nextCruiseId++);
        cruise.addProperty("name", name);
        cruise.addProperty("type", 1);
        cruise.add("positionList", nodes(c, presetIds));
        c.cruises.add(cruise);
        return cruise;
    }

    /** A voice the user recorded for the doorbell to play to a visitor; the doorbell plays it by its sendId. */
    public synchronized JsonObject addQuickReply(CameraLiveHandler.Camera c, String name, long sendId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("fileId", c.did + "-" + sendId);
        reply.addProperty("fileName", name);
        reply.addProperty("fileUrl", "");
        reply.addProperty("sendId", sendId);
        quickReplies.computeIfAbsent(c.did, k -> new ArrayList<>()).add(reply);
        return reply;
    }

    /** A device of the home the camera may be linked with (its card, one endpoint), linked or not. */
    public synchronized JsonObject addLinkableDevice(CameraLiveHandler.Camera c, String deviceId, String name, String room, boolean linked) {
        JsonObject subject = new JsonObject();
        subject.addProperty("deviceId", deviceId);
        subject.addProperty("deviceName", name);
        subject.addProperty("endpointId", 1);
        subject.addProperty("endpointName", name);
        subject.addProperty("positionName", room);
        subject.addProperty("isRelated", linked ? 1 : 0);
        JsonObject card = new JsonObject();
        card.addProperty("deviceId", deviceId);
        card.addProperty("model", "lumi.device");
        JsonArray subjects = new JsonArray();
        subjects.add(subject);
        card.add("subjects", subjects);
        linkable.computeIfAbsent(c.did, k -> new ArrayList<>()).add(card);
        return subject;
    }

    public synchronized Box addBox(String did, String service, long total, long available) {
        Box box = new Box(service, total, available);
        boxes.put(did, box);
        return box;
    }

    /** A video the camera stored in its box (videoType as the box names them: 5 sound, 6 motion...). */
    public synchronized JsonObject addBoxVideo(String did, String fileId, long triggerTime, int videoType) {
        Box box = boxes.get(did);
        JsonObject v = new JsonObject();
        v.addProperty("did", did);
        v.addProperty("videoFileId", fileId);
        v.addProperty("snapshotFileId", fileId + "-snapshot");
        v.addProperty("storageService", box.service);
        v.addProperty("triggerTime", triggerTime);
        v.addProperty("videoType", videoType);
        v.addProperty("videoLen", 10);
        // Played through the box: a one-time download URL asked with the token, the file sent AES-encrypted under its key.
        v.addProperty("authorization", box.token);
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) hex.append(String.format("%02x", b));
        v.addProperty("key", hex.toString());
        v.addProperty("videoSearchDownloadUrl", "/standin/ubox/" + did + "/nonce");
        box.files.put(fileId, ("video of " + fileId).getBytes());
        box.videos.add(v);
        return v;
    }

    /** The box's file download: the nonce URL (asked with the box's token), then the file for one nonce, encrypted as the box sends it. */
    private MockResponse boxDownload(CloudStandIn cloud, CloudStandIn.Received r) {
        String[] parts = r.path.substring("/standin/ubox/".length()).split("/", 2);
        Box box = boxes.get(parts[0]);
        if (box == null || !box.token.equals(r.header("Authorization"))) return new MockResponse().setResponseCode(401);
        if (parts[1].equals("nonce")) {
            JsonObject o = new JsonObject();
            String nonce = java.util.UUID.randomUUID().toString();
            box.nonces.add(nonce);
            o.addProperty("nonce", nonce);
            o.addProperty("downloadServerUrl", cloud.baseUrl() + "/standin/ubox/" + parts[0] + "/");
            return new MockResponse().setBody(o.toString());
        }
        String fileId = r.url.queryParameter("fileId");
        if (!parts[1].equals("scn/open/download") || !box.nonces.remove(r.url.queryParameter("nonce")) || !box.files.containsKey(fileId)) {
            return new MockResponse().setResponseCode(404);
        }
        String key = box.videos.stream().filter(v -> str(v, "videoFileId").equals(fileId)).findFirst().get().get("key").getAsString();
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] k = new byte[16];
            for (int i = 0; i < 16; i++) k[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "AES"), new javax.crypto.spec.IvParameterSpec(BOX_IV));
            return new MockResponse().setBody(new okio.Buffer().write(c.doFinal(box.files.get(fileId))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IV the box encrypts its files with (the app decrypts with the same). */
    private static final byte[] BOX_IV = {43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60};

    public synchronized Links links(String did) {
        return links.computeIfAbsent(did, d -> new Links());
    }

    /** A device whose events camera [did] may connect, with one event of it (params: the event's param ids, whose options {@link #addParamOption} gives). */
    public synchronized JsonObject addLinkEvent(String did, String subjectId, String subjectName, String subjectModel,
                                                String definitionId, String eventName, int linkEventType, String... paramIds) {
        Links l = links(did);
        if (!l.events.containsKey(subjectId)) {
            JsonObject subject = new JsonObject();
            subject.addProperty("subjectId", subjectId);
            subject.addProperty("subjectName", subjectName);
            subject.addProperty("subjectModel", subjectModel);
            subject.addProperty("subjectType", 0);
            l.subjects.add(subject);
            l.events.put(subjectId, new ArrayList<>());
        }
        JsonObject e = new JsonObject();
        e.addProperty("eventDefinitionId", definitionId);
        e.addProperty("eventName", eventName);
        e.addProperty("linkEventType", linkEventType);
        e.addProperty("tempSubjectModel", subjectModel);
        JsonArray params = new JsonArray();
        for (String id : paramIds) {
            JsonObject param = new JsonObject();
            param.addProperty("paramId", id);
            params.add(param);
        }
        e.add("params", params);
        l.events.get(subjectId).add(e);
        return e;
    }

    public synchronized void addParamOption(String definitionId, String key, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("name", name);
        o.addProperty("value", value);
        paramOptions.computeIfAbsent(definitionId, d -> new JsonArray()).add(o);
    }

    private static boolean same(JsonObject a, JsonObject b) {
        return str(a, "subjectId").equals(str(b, "subjectId")) && str(a, "eventDefinitionId").equals(str(b, "eventDefinitionId"))
                && String.valueOf(a.get("params")).equals(String.valueOf(b.get("params")));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonArray nodes(CameraLiveHandler.Camera c, int... presetIds) {
        JsonArray list = new JsonArray();
        for (int id : presetIds) {
            JsonObject node = new JsonObject();
            node.addProperty("duration", 10);
            node.addProperty("id", id);
            for (JsonObject p : c.presets) {
                if (p.get("id").getAsInt() == id) {
                    node.addProperty("name", p.get("name").getAsString());
                    node.addProperty("position", p.get("position").getAsString());
                }
            }
            list.add(node);
        }
        return list;
    }

    @Override
    public MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        MockResponse own = own(cloud, r);
        return own != null ? own : cameras.answer(cloud, r);
    }

    private synchronized MockResponse own(CloudStandIn cloud, CloudStandIn.Received r) {
        if (r.path.startsWith("/standin/ubox/")) return boxDownload(cloud, r);
        if (!r.path.startsWith(CloudStandIn.LUMI)) return null;
        String path = r.path.substring(CloudStandIn.LUMI.length());
        JsonObject body = "POST".equals(r.method) && r.body.startsWith("{")
                ? JsonParser.parseString(r.body).getAsJsonObject() : new JsonObject();
        if (path.startsWith("app/qlink/relate/endpoint/")) {
            // The cards of the devices the camera (subjectId) may be linked with; ".../true" only the linked ones.
            JsonArray cards = new JsonArray();
            for (JsonObject card : linkable.getOrDefault(r.url.queryParameter("subjectId"), new ArrayList<>())) {
                boolean linked = card.getAsJsonArray("subjects").get(0).getAsJsonObject().get("isRelated").getAsInt() == 1;
                if (linked || !path.endsWith("/true")) cards.add(card);
            }
            return cloud.ok(cards, r);
        }
        switch (path) {
            case "devex/camera/ptz/position/sort": {
                CameraLiveHandler.Camera c = cameras.camera(str(body, "did"));
                if (c == null) return null;
                for (JsonElement e : body.getAsJsonArray("sortList")) {
                    JsonObject s = e.getAsJsonObject();
                    for (JsonObject p : c.presets) {
                        if (p.get("id").getAsInt() == s.get("id").getAsInt()) p.addProperty("sort", s.get("sort").getAsInt());
                    }
                }
                c.presets.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
                return cloud.ok(null, r);
            }
            case "devex/camera/ptz/cruise/set": {
                CameraLiveHandler.Camera c = cameras.camera(str(body, "did"));
                if (c == null) return null;
                List<Integer> presetIds = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("positionList")) {
                    presetIds.add(Integer.parseInt(str(e.getAsJsonObject(), "posId")));
                }
                int[] ids = presetIds.stream().mapToInt(Integer::intValue).toArray();
                if (body.has("id")) {
                    int id = Integer.parseInt(str(body, "id"));
                    for (JsonObject cruise : c.cruises) {
                        if (cruise.get("id").getAsInt() == id) {
                            cruise.addProperty("name", str(body, "name"));
                            cruise.add("positionList", nodes(c, ids));
                        }
                    }
                } else {
                    addCruise(c, str(body, "name"), ids);
                }
                return cloud.ok(null, r);
            }
            case "devex/camera/ptz/cruise/del": {
                int id = body.get("id").getAsInt();
                boolean found = false;
                for (CameraLiveHandler.Camera c : known) found |= c.cruises.removeIf(x -> x.get("id").getAsInt() == id);
                return found ? cloud.ok(null, r) : cloud.envelope(200, 404, "no such cruise", null, r);
            }
            case "devex/camera/ptz/cruise/run": {
                CameraLiveHandler.Camera c = cameras.camera(r.url.queryParameter("did"));
                if (c == null) return null;
                c.attrs.put("ptz_cruise", "{\"id\":" + r.url.queryParameter("pathId") + "}");
                c.attrs.put("ptz_cruise_enable", "1");
                return cloud.ok(null, r);
            }
            case "devex/file/info": {
                CameraLiveHandler.Camera c = cameras.camera(r.url.queryParameter("did"));
                if (c == null) return null;
                JsonArray list = new JsonArray();
                for (JsonObject reply : quickReplies.getOrDefault(c.did, new ArrayList<>())) list.add(reply);
                return cloud.ok(list, r);
            }
            case "app/device/relate/set": {
                for (JsonObject card : linkable.getOrDefault(str(body, "subjectId"), new ArrayList<>())) {
                    JsonObject subject = card.getAsJsonArray("subjects").get(0).getAsJsonObject();
                    if (str(subject, "deviceId").equals(str(body, "relateSubjectId"))) {
                        subject.addProperty("isRelated", body.get("related").getAsInt());
                        return cloud.ok(null, r);
                    }
                }
                return null;
            }
            case "devex/camera/lgu/cloud/storage/query": {
                Box box = boxes.get(r.url.queryParameter("deviceId"));
                if (box == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("service", box.service);
                return cloud.ok(o, r);
            }
            case "devex/camera/lgu/cctv/storage/usage": {
                Box box = boxes.get(r.url.queryParameter("deviceId"));
                if (box == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("total", box.total);
                o.addProperty("available", box.available);
                return cloud.ok(o, r);
            }
            case "devex/camera/lgu/video/query": {
                Box box = boxes.get(r.url.queryParameter("did"));
                if (box == null) return null;
                int type = Integer.parseInt(r.url.queryParameter("videoType"));
                String from = r.url.queryParameter("startTime");
                String to = r.url.queryParameter("endTime");
                // Videos older than endTime: the app asks for the next page with the last one's time.
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : box.videos) {
                    long t = v.get("triggerTime").getAsLong();
                    if ((type == 0 || v.get("videoType").getAsInt() == type)
                            && (from == null || t >= Long.parseLong(from)) && (to == null || t < Long.parseLong(to))) {
                        found.add(v);
                    }
                }
                found.sort(Comparator.comparingLong(v -> v.get("triggerTime").getAsLong()));
                if (!"ASC".equals(r.url.queryParameter("order"))) java.util.Collections.reverse(found);
                int start = Integer.parseInt(r.url.queryParameter("startIndex"));
                int size = Integer.parseInt(r.url.queryParameter("size"));
                JsonArray page = new JsonArray();
                for (int i = start; i < Math.min(found.size(), start + size); i++) {
                    // The nonce URL is the box server's own full address (the app sends it unchanged).
                    JsonObject v = found.get(i).deepCopy();
                    v.addProperty("videoSearchDownloadUrl", cloud.baseUrl() + str(v, "videoSearchDownloadUrl"));
                    page.add(v);
                }
                JsonObject o = new JsonObject();
                o.add("videoList", page);
                o.addProperty("total", found.size());
                return cloud.ok(o, r);
            }
            case "app/link/event/allow/subject/query": {
                List<JsonObject> all = links(r.url.queryParameter("observerSubjectId")).subjects;
                int start = Integer.parseInt(r.url.queryParameter("startIndex"));
                int size = Integer.parseInt(r.url.queryParameter("size"));
                return cloud.ok(array(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + size))), r);
            }
            case "app/link/event/allow/definition/query": {
                Links l = links(r.url.queryParameter("observerSubjectId"));
                JsonArray list = new JsonArray();
                for (JsonObject e : l.events.getOrDefault(r.url.queryParameter("linkSubjectId"), new ArrayList<>())) {
                    JsonObject row = e.deepCopy();
                    // An event with no option is connected once; one with options once an option.
                    boolean taken = e.getAsJsonArray("params").size() == 0 && l.connected.stream().anyMatch(c ->
                            str(c, "subjectId").equals(r.url.queryParameter("linkSubjectId"))
                                    && str(c, "eventDefinitionId").equals(str(e, "eventDefinitionId")));
                    row.addProperty("selectedState", taken ? 1 : 0);
                    list.add(row);
                }
                return cloud.ok(list, r);
            }
            case "app/link/event/color/option": {
                Links l = links(r.url.queryParameter("observerSubjectId"));
                JsonArray list = new JsonArray();
                boolean proposed = false;
                for (String color : l.colors) {
                    JsonObject o = new JsonObject();
                    boolean used = l.connected.stream().anyMatch(c -> color.equals(str(c, "color")));
                    o.addProperty("color", color);
                    o.addProperty("selected", used ? 1 : 0);
                    // The first colour no connected event uses is proposed for a new one.
                    o.addProperty("isSelected", !used && !proposed);
                    proposed |= !used;
                    list.add(o);
                }
                return cloud.ok(list, r);
            }
            case "ifttt/param/data":
                return cloud.ok(paramOptions.getOrDefault(r.url.queryParameter("definitionId"), new JsonArray()), r);
            case "app/link/event/subject/query":
                return cloud.ok(array(links(r.url.queryParameter("observerSubjectId")).connected), r);
            case "app/link/event/subject/add": {
                Links l = links(str(body, "observerSubjectId"));
                for (JsonElement e : body.getAsJsonArray("linkEvents")) {
                    if (l.connected.stream().anyMatch(c -> same(c, e.getAsJsonObject()))) {
                        return cloud.envelope(200, 1011, "event existed", null, r);
                    }
                }
                for (JsonElement e : body.getAsJsonArray("linkEvents")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("eventId", String.valueOf(nextLinkId++));
                    c.addProperty("linkState", 1);
                    l.subjects.stream().filter(s -> str(s, "subjectId").equals(str(c, "subjectId")))
                            .forEach(s -> c.addProperty("subjectName", str(s, "subjectName")));
                    // Named as the device's event it connects.
                    l.events.getOrDefault(str(c, "subjectId"), new ArrayList<>()).stream()
                            .filter(d -> str(d, "eventDefinitionId").equals(str(c, "eventDefinitionId")))
                            .forEach(d -> c.addProperty("eventName", str(d, "eventName")));
                    l.connected.add(c);
                }
                return cloud.ok(null, r);
            }
            case "app/link/event/subject/update":
            case "app/link/event/subject/rename": {
                for (Links l : links.values()) {
                    for (JsonObject c : l.connected) {
                        if (!str(c, "eventId").equals(str(body, "eventId"))) continue;
                        for (Map.Entry<String, JsonElement> f : body.entrySet()) {
                            if (!f.getKey().equals("observerSubjectId") && !f.getValue().isJsonNull()) c.add(f.getKey(), f.getValue());
                        }
                        return cloud.ok(null, r);
                    }
                }
                return cloud.envelope(200, 404, "no such event", null, r);
            }
            case "app/link/event/subject/delete": {
                Links l = links(str(body, "observerSubjectId"));
                // No ids: all of the camera's connected events.
                if (!body.has("linkEventIds")) {
                    l.connected.clear();
                } else {
                    List<String> ids = new ArrayList<>();
                    body.getAsJsonArray("linkEventIds").forEach(e -> ids.add(e.getAsString()));
                    l.connected.removeIf(c -> ids.contains(str(c, "eventId")));
                }
                return cloud.ok(null, r);
            }
            default:
                return null;
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
