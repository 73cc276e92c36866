// The cloud stand-in's side of the camera settings pages (a handler added to the stand-in): the
// camera's resources read, written and subscribed (res/query, res/write, res/subscribe,
// res/unsubscribe) and its data points read (app/view/data/query/new) for the cameras a test adds,
// and the camera's answers to what is written: the NAS
// servers it finds on its network, the check of a server's user and password, the shared folders of
// the server it is bound to, unbinding, the SD card's status and formatting, and the RTSP URLs it
// reports while RTSP is on; the camera's security guard (app/link/event/subject/security/query
// and enable): whether it is on and the events it reacts to; its settings view (app/view/config/query,
// then app/view/data/query: every value it holds); and the PTZ position a fence is saved at
// (devex/camera/ptz/position/exist/set). Other dids are left to the other handlers.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class CameraSettingsHandler implements CloudStandIn.Handler {

    /** A NAS server on the camera's network: its account and shared folders. */
    public static final class NasServer {
        final String user;
        final String password;
        final List<String> folders;

        NasServer(String user, String password, List<String> folders) {
            this.user = user;
            this.password = password;
            this.folders = folders;
        }
    }

    private static final String LUMI = CloudStandIn.LUMI;

    private final Map<String, Map<String, String>> props = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> times = new LinkedHashMap<>();
    private final Map<String, NasServer> nasServers = new LinkedHashMap<>();
    private final List<String> subscriptions = new ArrayList<>();
    private final Map<String, JsonObject> rtspStreams = new LinkedHashMap<>();
    private final Map<String, Integer> guardLinkState = new LinkedHashMap<>();
    private final Map<String, JsonArray> guardEvents = new LinkedHashMap<>();
    private final Map<String, String> positionSet = new LinkedHashMap<>();
    private long clock = 1_700_000_000_000L;

    /** A camera the cloud knows, with no NAS bound. */
    public synchronized CameraSettingsHandler addCamera(String did) {
        props.putIfAbsent(did, new LinkedHashMap<>());
        times.putIfAbsent(did, new LinkedHashMap<>());
        putProp(did, "nas_server_delete", "0");
        return this;
    }

    public synchronized CameraSettingsHandler putProp(String did, String attr, String value) {
        props.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(attr, value);
        times.computeIfAbsent(did, k -> new LinkedHashMap<>()).put(attr, clock++);
        return this;
    }

    public synchronized String prop(String did, String attr) {
        Map<String, String> p = props.get(did);
        return p == null ? null : p.get(attr);
    }

    /** A NAS server that the cameras can see on their network. */
    public synchronized CameraSettingsHandler putNasServer(String host, String user, String password, List<String> folders) {
        nasServers.put(host, new NasServer(user, password, new ArrayList<>(folders)));
        return this;
    }

    /** The SD card as the camera reports it (sdstatus 0 in, 1 none, 2 formatting, 3 error; sizes in the page's unit). */
    public synchronized CameraSettingsHandler putSdCard(String did, int sdstatus, int totalsize, int freesize, int othersize) {
        JsonObject o = new JsonObject();
        o.addProperty("freesize", freesize);
        o.addProperty("othersize", othersize);
        o.addProperty("sdstatus", sdstatus);
        o.addProperty("totalsize", totalsize);
        return putProp(did, "sdcard_status", o.toString());
    }

    /** The camera's RTSP streams (name to URL with its login), reported while RTSP is on. */
    public synchronized CameraSettingsHandler putRtspStreams(String did, Map<String, String> urls) {
        JsonObject o = new JsonObject();
        urls.forEach(o::addProperty);
        rtspStreams.put(did, o);
        return this;
    }

    /** An event the camera's security guard reacts to, with the colour its tag shows. */
    public synchronized CameraSettingsHandler addGuardEvent(String did, String eventId, String eventName, String color) {
        JsonObject o = new JsonObject();
        o.addProperty("eventId", eventId);
        o.addProperty("eventName", eventName);
        o.addProperty("eventMessage", "");
        o.addProperty("color", color);
        guardEvents.computeIfAbsent(did, k -> new JsonArray()).add(o);
        return this;
    }

    /** The security guard's state as last written (1 on, 0 off). */
    public synchronized int guardLinkState(String did) {
        return guardLinkState.getOrDefault(did, 0);
    }

    /** The PTZ position last saved as the camera's (with its fence), or null. */
    public synchronized String positionSet(String did) {
        return positionSet.get(did);
    }

    public synchronized List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        if (r.path.startsWith(LUMI + "app/link/event/subject/security/")) return guard(cloud, r);
        if (r.method.equals("GET") && r.path.startsWith(LUMI + "app/view/")) return view(cloud, r);
        if (!r.method.equals("POST") || !r.path.startsWith(LUMI)) return null;
        switch (r.path.substring(LUMI.length())) {
            case "res/query": {
                JsonArray data = body(r).getAsJsonArray("data");
                if (data == null || !ours(data)) return null;
                JsonArray result = new JsonArray();
                for (JsonElement e : data) {
                    JsonObject q = e.getAsJsonObject();
                    String did = q.get("subjectId").getAsString();
                    for (JsonElement attr : q.getAsJsonArray("options")) {
                        String value = prop(did, attr.getAsString());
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
            case "res/write": {
                JsonObject b = body(r);
                String did = b.has("subjectId") ? b.get("subjectId").getAsString() : null;
                if (did == null || !props.containsKey(did)) return null;
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("data").entrySet()) {
                    JsonElement v = e.getValue();
                    write(did, e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                return cloud.ok(new JsonPrimitive(""), r);
            }
            case "app/view/data/query/new": {
                // The camera's data points, read as its resources are (by data key).
                JsonObject b = body(r);
                String did = b.has("subjectId") ? b.get("subjectId").getAsString() : null;
                if (did == null || !props.containsKey(did)) return null;
                JsonArray data = new JsonArray();
                for (JsonElement info : b.getAsJsonArray("dataInfoBeans")) {
                    for (JsonElement key : info.getAsJsonObject().getAsJsonArray("dataKeys")) {
                        String value = prop(did, key.getAsString());
                        if (value == null) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("dataKey", key.getAsString());
                        o.addProperty("value", value);
                        o.addProperty("timeStamp", times.get(did).get(key.getAsString()));
                        data.add(o);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("subjectId", did);
                result.add("data", data);
                return cloud.ok(result, r);
            }
            case "devex/camera/ptz/position/exist/set": {
                JsonObject b = body(r);
                String did = b.has("did") ? b.get("did").getAsString() : null;
                if (did == null || !props.containsKey(did)) return null;
                JsonElement position = b.get("position");
                positionSet.put(did, position == null || position.isJsonNull() ? null
                        : position.isJsonPrimitive() ? position.getAsString() : position.toString());
                return cloud.ok(new JsonPrimitive(""), r);
            }
            case "res/subscribe":
            case "res/unsubscribe": {
                JsonArray data = body(r).getAsJsonArray("data");
                if (data == null || !ours(data)) return null;
                subscriptions.add(r.path.substring(LUMI.length()) + " " + r.body);
                return cloud.ok(new JsonPrimitive(""), r);
            }
            default:
                return null;
        }
    }

    /** The camera's settings view: its config, then the values it holds under their data keys. */
    private MockResponse view(CloudStandIn cloud, CloudStandIn.Received r) {
        String did = r.url.queryParameter("subjectId");
        if (did == null || !props.containsKey(did)) return null;
        JsonObject result = new JsonObject();
        if (r.path.endsWith("app/view/config/query")) {
            result.addProperty("viewId", r.url.queryParameter("viewId"));
            result.addProperty("version", "1");
            return cloud.ok(result, r);
        }
        if (!r.path.endsWith("app/view/data/query")) return null;
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> e : props.get(did).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("dataKey", e.getKey());
            o.addProperty("value", e.getValue());
            o.addProperty("timeStamp", times.get(did).get(e.getKey()));
            data.add(o);
        }
        result.add("data", data);
        return cloud.ok(result, r);
    }

    private MockResponse guard(CloudStandIn cloud, CloudStandIn.Received r) {
        boolean enable = r.path.endsWith("/enable");
        String did = enable ? body(r).get("observerSubjectId").getAsString() : r.url.queryParameter("observerSubjectId");
        if (did == null || !props.containsKey(did)) return null;
        if (enable) {
            guardLinkState.put(did, body(r).get("linkState").getAsInt());
            return cloud.ok(new JsonPrimitive(""), r);
        }
        JsonObject result = new JsonObject();
        result.addProperty("linkState", guardLinkState(did));
        result.add("data", guardEvents.getOrDefault(did, new JsonArray()));
        return cloud.ok(result, r);
    }

    /** What the camera does with a value written to it; what it reports is read back by the page. */
    private void write(String did, String attr, String value) {
        putProp(did, attr, value);
        switch (attr) {
            case "nas_server_list": {
                // The page asks for a search; the camera reports the servers it finds.
                JsonArray hosts = new JsonArray();
                nasServers.keySet().forEach(hosts::add);
                putProp(did, attr, hosts.toString());
                break;
            }
            case "nas_server_set": {
                JsonObject login = JsonParser.parseString(value).getAsJsonObject();
                NasServer server = nasServers.get(login.get("host").getAsString());
                boolean pass = server != null && server.user.equals(login.get("user").getAsString())
                        && server.password.equals(login.get("password").getAsString());
                putProp(did, "nas_verification_result", pass ? "1" : "0");
                if (pass) {
                    JsonObject host = new JsonObject();
                    host.add("host", login.get("host"));
                    putProp(did, attr, host.toString());
                } else {
                    props.get(did).remove(attr);
                }
                break;
            }
            case "shared_folder_list": {
                // The folders of the server the camera logged in to.
                JsonArray folders = new JsonArray();
                NasServer server = boundServer(did);
                if (server != null) server.folders.forEach(folders::add);
                putProp(did, attr, folders.toString());
                break;
            }
            case "shared_folder_set":
                // A folder on the verified server completes the binding.
                if (boundServer(did) != null) {
                    putProp(did, "nas_server_delete", "1");
                    putProp(did, "nas_status", "0");
                }
                break;
            case "nas_server_delete":
                if (!"1".equals(value)) {
                    props.get(did).remove("nas_server_set");
                    props.get(did).remove("shared_folder_set");
                    putProp(did, attr, "0");
                }
                break;
            case "rtsp_enable": {
                // On, the camera serves its streams and reports their URLs; off, none.
                JsonObject urls = rtspStreams.get(did);
                putProp(did, "rtsp_url", "1".equals(value) && urls != null ? urls.toString() : "{}");
                break;
            }
            case "format_sd":
                if ("1".equals(value) && prop(did, "sdcard_status") != null) {
                    // Formatting leaves the card empty but for what the system keeps.
                    JsonObject sd = JsonParser.parseString(prop(did, "sdcard_status")).getAsJsonObject();
                    sd.addProperty("freesize", sd.get("totalsize").getAsInt() - sd.get("othersize").getAsInt());
                    putProp(did, "sdcard_status", sd.toString());
                    putProp(did, attr, "0");
                }
                break;
            default:
                break;
        }
    }

    private NasServer boundServer(String did) {
        String set = prop(did, "nas_server_set");
        return set == null ? null : nasServers.get(JsonParser.parseString(set).getAsJsonObject().get("host").getAsString());
    }

    private boolean ours(JsonArray data) {
        for (JsonElement e : data) {
            JsonElement did = e.getAsJsonObject().get("subjectId");
            if (did == null || !props.containsKey(did.getAsString())) return false;
        }
        return data.size() > 0;
    }

    private static JsonObject body(CloudStandIn.Received r) {
        return JsonParser.parseString(r.body).getAsJsonObject();
    }
}
