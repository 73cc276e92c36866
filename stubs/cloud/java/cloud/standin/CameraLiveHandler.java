// The cloud stand-in's camera endpoints (live view, P2P session data, password, PTZ presets (a new one's
// picture uploaded, kept and served) and cruises, a camera's attrs read straight from it, the camera list
// and its order, device attrs and data points, the image keys of a home's cameras, a door lock camera's P2P
// session data and its wake-up). Each camera it knows has a P2P camera stand-in
// (com.p2p.pppp_api.PPCS_CameraDevice) under its P2P id, each lock a lock camera stand-in
// (PPCS_LockCameraDevice), which wakes when the lock's wake-up attr is written; the answers come
// from the state kept here and change as the app writes.
package cloud.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.p2p.pppp_api.PPCS_CameraDevice;
import com.p2p.pppp_api.PPCS_LockCameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class CameraLiveHandler implements CloudStandIn.Handler {

    /** Wrong password (the app counts it as a password error). */
    public static final int CODE_WRONG_PASSWORD = 1703;

    /** One camera as the cloud keeps it. */
    public static final class Camera {
        public final String did;
        public final String model;
        public final String name;
        public final String positionId;
        public final PPCS_CameraDevice device;
        public String password;
        public final Map<String, String> attrs = new LinkedHashMap<>();
        public final List<JsonObject> presets = new ArrayList<>();
        public final List<JsonObject> cruises = new ArrayList<>();
        public final List<JsonObject> operations = new ArrayList<>();
        int nextPresetId = 1;

        /** What the camera uploads: the bytes encrypted with its image key (attr image_secret_key, hex) in AES/ECB. */
        public byte[] encryptImage(byte[] image) throws Exception {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(hex(attrs.get("image_secret_key")), "AES"));
            return cipher.doFinal(image);
        }

        private static byte[] hex(String s) {
            byte[] out = new byte[s.length() / 2];
            for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            return out;
        }

        Camera(String did, String model, String name, String positionId) {
            this.did = did;
            this.model = model;
            this.name = name;
            this.positionId = positionId;
            this.device = PPCS_CameraDevice.install("P2P-" + did);
        }
    }

    /** A door lock with a camera, as the cloud keeps it. */
    public static final class Lock {
        public final String did;
        public final PPCS_LockCameraDevice device;
        public String password;
        public final Map<String, String> attrs = new LinkedHashMap<>();

        Lock(String did) {
            this.did = did;
            this.device = PPCS_LockCameraDevice.install("LOCK-" + did);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Lock> locks = new LinkedHashMap<>();
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final List<JsonObject> sortOrders = new ArrayList<>();

    public synchronized Camera addCamera(String did, String model, String name, String positionId) {
        Camera c = new Camera(did, model, name, positionId);
        cameras.put(did, c);
        return c;
    }

    public synchronized Lock addLock(String did) {
        Lock l = new Lock(did);
        locks.put(did, l);
        return l;
    }

    public synchronized Camera camera(String did) {
        return cameras.get(did);
    }

    /** The camera list orders the app sent, latest last. */
    public synchronized List<JsonObject> sortOrders() {
        return new ArrayList<>(sortOrders);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        String p = r.path;
        String lumi = CloudStandIn.LUMI;
        if (!"GET".equals(r.method) && p.startsWith("/standin/upload/presets/")) {
            cloud.putFile(p.substring("/standin/upload".length()), r.bytes);
            return new MockResponse().setResponseCode(200);
        }
        if (!p.startsWith(lumi)) return null;
        String path = p.substring(lumi.length());
        boolean post = "POST".equals(r.method);
        JsonObject body = post && r.body.startsWith("{") ? JsonParser.parseString(r.body).getAsJsonObject() : new JsonObject();
        switch (path) {
            case "devex/device/pwd/state/query": {
                Lock l = locks.get(str(body, "did"));
                if (l != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("pwdState", l.password == null ? 0 : 1);
                    return cloud.ok(o, r);
                }
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("pwdState", c.password == null ? 0 : 1);
                return cloud.ok(o, r);
            }
            case "devex/camera/p2p/info": {
                Camera c = cameras.get(r.url.queryParameter("did"));
                if (c == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("p2pId", c.device.p2pId);
                o.addProperty("initStringApp", "standin:" + cloud.port());
                o.addProperty("devP2pPublicKey", c.device.publicKeyBase64());
                return cloud.ok(o, r);
            }
            case "devex/camera/p2p/sign": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                if (c.password != null && !c.password.equals(str(body, "devPwd"))) {
                    return cloud.envelope(200, CODE_WRONG_PASSWORD, "wrong password", null, r);
                }
                long time = System.currentTimeMillis() / 1000;
                JsonObject o = new JsonObject();
                o.addProperty("sign", c.device.sign(str(body, "p2pAppPublicKey"), time));
                o.addProperty("time", String.valueOf(time));
                o.addProperty("p2pDevPublicKey", c.device.publicKeyBase64());
                return cloud.ok(o, r);
            }
            case "devex/camera/pwd/validate": {
                Camera c = cameras.get(r.url.queryParameter("deviceId"));
                if (c == null) return null;
                if (c.password != null && !c.password.equals(r.url.queryParameter("pwd"))) {
                    return cloud.envelope(200, CODE_WRONG_PASSWORD, "wrong password", null, r);
                }
                return cloud.ok(new JsonPrimitive(true), r);
            }
            case "devex/camera/pwd": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                int type = body.get("type").getAsInt();
                if (type != 1 && c.password != null && !c.password.equals(str(body, "oldPwd"))) {
                    return cloud.envelope(200, CODE_WRONG_PASSWORD, "wrong password", null, r);
                }
                c.password = type == 0 ? null : str(body, "newPwd");
                return cloud.ok(null, r);
            }
            case "app/qlink/endpoint/labels": {
                String positionId = str(body, "positionId");
                JsonArray list = new JsonArray();
                for (Camera c : cameras.values()) {
                    if (positionId.isEmpty() || positionId.equals(c.positionId)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("deviceId", c.did);
                        o.addProperty("deviceName", c.name);
                        o.addProperty("model", c.model);
                        o.addProperty("positionId", c.positionId);
                        o.addProperty("state", c.device.online ? 1 : 0);
                        list.add(o);
                    }
                }
                return cloud.ok(list, r);
            }
            case "app/qlink/endpoint/labels/all/sort": {
                sortOrders.add(body);
                List<String> order = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("sortList")) order.add(str(e.getAsJsonObject(), "subjectId"));
                Map<String, Camera> sorted = new LinkedHashMap<>();
                for (String did : order) if (cameras.containsKey(did)) sorted.put(did, cameras.get(did));
                sorted.putAll(cameras);
                cameras.clear();
                cameras.putAll(sorted);
                return cloud.ok(null, r);
            }
            case "devex/camera/operate": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                c.operations.add(body);
                return cloud.ok(null, r);
            }
            case "devex/camera/ptz/position/list": {
                Camera c = cameras.get(r.url.queryParameter("did"));
                if (c == null) return null;
                return cloud.ok(gson.toJsonTree(c.presets), r);
            }
            case "devex/camera/ptz/position/set": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                JsonObject preset = body.deepCopy();
                if (!preset.has("id")) preset.addProperty("id", c.nextPresetId++);
                c.presets.removeIf(x -> x.get("id").getAsInt() == preset.get("id").getAsInt());
                c.presets.add(preset);
                return cloud.ok(new JsonPrimitive(preset.get("id").getAsString()), r);
            }
            case "app/additional/file/upload/pre": {
                // A preset's picture goes up to this stand-in and is then served at fileUrl.
                if (!"camera_position".equals(r.url.queryParameter("type"))) return null;
                String name = r.url.queryParameter("file");
                JsonObject result = new JsonObject();
                result.addProperty("uploadUrl", cloud.baseUrl() + "/standin/upload/presets/" + name);
                result.addProperty("fileUrl", cloud.baseUrl() + "/presets/" + name);
                return cloud.ok(result, r);
            }
            case "res/direct/query": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                JsonObject values = new JsonObject();
                for (JsonElement a : body.getAsJsonArray("attrs")) values.addProperty(a.getAsString(), c.attrs.get(a.getAsString()));
                return cloud.ok(values, r);
            }
            case "devex/camera/ptz/position/del": {
                Camera c = cameras.get(str(body, "did"));
                if (c == null) return null;
                List<Integer> ids = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("ids")) ids.add(e.getAsInt());
                c.presets.removeIf(x -> ids.contains(x.get("id").getAsInt()));
                return cloud.ok(null, r);
            }
            case "devex/camera/ptz/cruise/list": {
                Camera c = cameras.get(r.url.queryParameter("did"));
                if (c == null) return null;
                return cloud.ok(gson.toJsonTree(c.cruises), r);
            }
            case "dev/camera/query/batch": {
                String positionId = str(body, "positionId");
                JsonObject out = new JsonObject();
                for (Camera c : cameras.values()) {
                    if (!positionId.equals(c.positionId)) continue;
                    JsonObject values = new JsonObject();
                    for (JsonElement a : body.getAsJsonArray("attrs")) {
                        String value = c.attrs.get(a.getAsString());
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("attr", a.getAsString());
                        o.addProperty("value", value);
                        values.add(a.getAsString(), o);
                    }
                    out.add(c.did, values);
                }
                return cloud.ok(out, r);
            }
            case "res/query": {
                JsonArray out = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("data")) {
                    JsonObject q = e.getAsJsonObject();
                    Camera c = cameras.get(str(q, "subjectId"));
                    if (c == null) continue;
                    for (JsonElement a : q.getAsJsonArray("options")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("subjectId", c.did);
                        o.addProperty("attr", a.getAsString());
                        o.addProperty("value", c.attrs.get(a.getAsString()));
                        out.add(o);
                    }
                }
                return cloud.ok(out, r);
            }
            case "app/view/data/query/new": {
                // The camera's data points, kept with its attrs (by data key); a key it doesn't hold is left out.
                Camera c = cameras.get(str(body, "subjectId"));
                if (c == null) return null;
                JsonArray data = new JsonArray();
                for (JsonElement info : body.getAsJsonArray("dataInfoBeans")) {
                    for (JsonElement key : info.getAsJsonObject().getAsJsonArray("dataKeys")) {
                        if (!c.attrs.containsKey(key.getAsString())) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("dataKey", key.getAsString());
                        o.addProperty("value", c.attrs.get(key.getAsString()));
                        data.add(o);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("subjectId", c.did);
                result.add("data", data);
                return cloud.ok(result, r);
            }
            case "devex/lock/p2p/info": {
                Lock l = locks.get(r.url.queryParameter("did"));
                if (l == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("p2pId", l.device.p2pId);
                o.addProperty("initStringApp", "standin:" + cloud.port());
                o.addProperty("devP2pPublicKey", l.device.publicKeyBase64());
                return cloud.ok(o, r);
            }
            case "devex/lock/p2p/sign": {
                Lock l = locks.get(str(body, "did"));
                if (l == null) return null;
                if (l.password != null && !l.password.equals(str(body, "devPwd"))) {
                    return cloud.envelope(200, CODE_WRONG_PASSWORD, "wrong password", null, r);
                }
                long time = System.currentTimeMillis() / 1000;
                JsonObject o = new JsonObject();
                o.addProperty("sign", l.device.sign(java.util.Base64.getMimeDecoder().decode(str(body, "p2pAppPublicKey")), time));
                o.addProperty("time", String.valueOf(time));
                o.addProperty("p2pDevPublicKey", l.device.publicKeyBase64());
                // The sign answer is a JSON text in a string.
                return cloud.ok(new com.google.gson.JsonPrimitive(o.toString()), r);
            }
            case "res/write": {
                Lock l = locks.get(str(body, "subjectId"));
                if (l != null) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                        l.attrs.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                    }
                    // Its hub wakes the lock's camera for the time written (ctrl_camera, camera_alive_time).
                    if (l.attrs.containsKey("ctrl_camera") || l.attrs.containsKey("camera_alive_time")) l.device.awake = true;
                    return cloud.ok(null, r);
                }
                Camera c = cameras.get(str(body, "subjectId"));
                if (c == null) return null;
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                    c.attrs.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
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
