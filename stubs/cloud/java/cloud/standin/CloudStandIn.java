// Stand-in for the maker's cloud REST API (app/v1.0/lumi/..., base URL set at run time by H5 initNative),
// which can't be had: a local HTTP server on 127.0.0.1 that records every request and answers the
// endpoints the start reaches from state it keeps, in the app's envelope {code, message, requestId, result}.
package cloud.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Endpoints (paths match with or without a leading or doubled "/"):
 * <ul>
 * <li>GET app/v1.0/lumi/app/view/config/support/info/query: the device router and RM-extra tech-type
 *     config, {appView, modelInfo: {model: {modelId, accessTechnologyType}}}, from {@link #putModel}.</li>
 * <li>GET app/v1.0/lumi/app/rn/latest/list?baseVersion=: the RN bundle list, from {@link #putBundle}.</li>
 * <li>GET app/v1.0/lumi/app/view/config/query?subjectId&amp;viewId: the RM-extra JSON config of a view,
 *     from {@link #putViewConfig}.</li>
 * <li>GET app/v1.0/lumi/app/position/device/query?positionId&amp;startIndex&amp;size: {devices, totalCount},
 *     GET app/v1.0/lumi/app/dev/query/detail?dids=["d1",...]: the devices, and
 *     POST app/v1.0/lumi/dev/info/upload {did, name}: renames one; devices from {@link #putDevice}.</li>
 * <li>Any other path of a file given to {@link #putFile} (e.g. an RN bundle zip) serves its bytes.</li>
 * </ul>
 * The state can also be put over HTTP: POST standin/models {model: type}, standin/devices (object or
 * array), standin/bundles (object or array), standin/viewconfig?viewId= (the config); GET standin/requests
 * lists what was received. An area's endpoints live in a {@link Handler} of its own (a file beside this
 * one) that a test adds with {@link #addHandler}; it is asked before the paths above. Unknown paths answer
 * HTTP 404 with code 404.
 */
public final class CloudStandIn {

    /** One request as the stand-in received it. */
    public static final class Received {
        public final String method;
        /** Path without query, "//" collapsed, e.g. "/app/v1.0/lumi/app/rn/latest/list". */
        public final String path;
        public final HttpUrl url;
        public final Headers headers;
        public final String body;
        /** The body's bytes as sent (an uploaded picture or file). */
        public final byte[] bytes;

        Received(String method, String path, HttpUrl url, Headers headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.url = url;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name);
        }

        @Override
        public String toString() {
            return method + " " + url;
        }
    }

    /** An area's endpoints: answers a request from the state it keeps, or null when the path is not its own. */
    public interface Handler {
        MockResponse answer(CloudStandIn cloud, Received r);
    }

    public static final String LUMI = "/app/v1.0/lumi/";

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Integer> models = new LinkedHashMap<>();
    private final Map<String, List<String>> appView = new LinkedHashMap<>();
    private final List<JsonObject> bundles = new ArrayList<>();
    private final Map<String, String> viewConfigs = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public CloudStandIn() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return CloudStandIn.this.dispatch(request);
            }
        });
    }

    /** Binds to 127.0.0.1; port 0 takes a free one. */
    public CloudStandIn start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public int port() {
        return server.getPort();
    }

    /** "http://127.0.0.1:PORT" with no trailing "/": initNative's httpConfig.baseUrl (it appends "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public synchronized CloudStandIn addHandler(Handler handler) {
        handlers.add(handler);
        return this;
    }

    // ---- state ----

    /** accessTechnologyType as the router reads it: 1 RM2, 2 RN, 4 native, 8 H5, 16 RM2 detail only, 32 RM3. */
    public synchronized void putModel(String model, int accessTechnologyType) {
        models.put(model, accessTechnologyType);
    }

    public synchronized void putAppView(String key, List<String> models) {
        appView.put(key, new ArrayList<>(models));
    }

    /** One entry of the RN bundle list (bundleId, models, plugin {pluginVersion, upgradeType, url}); same bundleId replaces. */
    public synchronized void putBundle(JsonObject bundle) {
        String id = bundle.has("bundleId") ? bundle.get("bundleId").getAsString() : null;
        bundles.removeIf(b -> id != null && b.has("bundleId") && id.equals(b.get("bundleId").getAsString()));
        bundles.add(bundle.deepCopy());
    }

    public synchronized void putViewConfig(String viewId, String configJson) {
        viewConfigs.put(viewId, configJson);
    }

    /** A device as the app's device beans read it (did, model, deviceName, positionId, ...); same did replaces. */
    public synchronized void putDevice(JsonObject device) {
        devices.put(device.get("did").getAsString(), device.deepCopy());
    }

    public synchronized JsonObject device(String did) {
        return devices.get(did);
    }

    /** Serves bytes at path; returns the absolute URL, e.g. for a bundle's plugin.url. */
    public synchronized String putFile(String path, byte[] bytes) {
        String p = normalize(path);
        files.put(p, bytes);
        return baseUrl() + p;
    }

    // ---- what was received ----

    public synchronized List<Received> requests() {
        return new ArrayList<>(received);
    }

    /** Requests whose path ends with the given suffix, e.g. "rn/latest/list". */
    public synchronized List<Received> requests(String pathSuffix) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) {
            if (r.path.endsWith(pathSuffix)) out.add(r);
        }
        return out;
    }

    // ---- dispatch ----

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = normalize(url.encodedPath());
        Buffer body = request.getBody();
        Received r = new Received(request.getMethod(), path, url, request.getHeaders(), body.readByteArray());
        synchronized (this) {
            received.add(r);
            try {
                return answer(r);
            } catch (RuntimeException e) {
                return envelope(400, 400, e.toString(), null, r);
            }
        }
    }

    private MockResponse answer(Received r) {
        for (Handler h : handlers) {
            MockResponse answer = h.answer(this, r);
            if (answer != null) return answer;
        }
        HttpUrl u = r.url;
        boolean get = "GET".equals(r.method);
        switch (get ? r.path : r.method + " " + r.path) {
            case LUMI + "app/view/config/support/info/query": {
                JsonObject modelInfo = new JsonObject();
                for (Map.Entry<String, Integer> e : models.entrySet()) {
                    JsonObject info = new JsonObject();
                    info.addProperty("modelId", e.getKey());
                    info.addProperty("accessTechnologyType", e.getValue());
                    modelInfo.add(e.getKey(), info);
                }
                JsonObject result = new JsonObject();
                result.add("appView", gson.toJsonTree(appView));
                result.add("modelInfo", modelInfo);
                return ok(result, r);
            }
            case LUMI + "app/rn/latest/list":
                return ok(gson.toJsonTree(bundles), r);
            case LUMI + "app/view/config/query": {
                String config = viewConfigs.get(u.queryParameter("viewId"));
                if (config == null) return envelope(200, 404, "no view config " + u.queryParameter("viewId"), null, r);
                return ok(JsonParser.parseString(config), r);
            }
            case LUMI + "app/position/device/query": {
                String positionId = u.queryParameter("positionId");
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject d : devices.values()) {
                    if (positionId == null || positionId.isEmpty()
                            || (d.has("positionId") && positionId.equals(d.get("positionId").getAsString()))) {
                        in.add(d);
                    }
                }
                int start = intParam(u, "startIndex", 0);
                int size = intParam(u, "size", in.size());
                JsonObject result = new JsonObject();
                result.add("devices", gson.toJsonTree(in.subList(Math.min(start, in.size()), Math.min(start + size, in.size()))));
                result.addProperty("totalCount", in.size());
                return ok(result, r);
            }
            case LUMI + "app/dev/query/detail": {
                String dids = u.queryParameter("dids");
                JsonArray result = new JsonArray();
                if (dids == null || dids.isEmpty()) {
                    devices.values().forEach(result::add);
                } else {
                    for (String did : dids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                        if (devices.containsKey(did)) result.add(devices.get(did));
                    }
                }
                return ok(result, r);
            }
            case "POST " + LUMI + "dev/info/upload": {
                JsonObject b = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject d = devices.get(b.get("did").getAsString());
                if (d == null) return envelope(200, 404, "no device " + b.get("did"), null, r);
                d.addProperty("deviceName", b.get("name").getAsString());
                return ok(null, r);
            }
            case "POST /standin/models":
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body).getAsJsonObject().entrySet()) {
                    putModel(e.getKey(), e.getValue().getAsInt());
                }
                return ok(null, r);
            case "POST /standin/devices":
                for (JsonElement e : asList(r.body)) putDevice(e.getAsJsonObject());
                return ok(null, r);
            case "POST /standin/bundles":
                for (JsonElement e : asList(r.body)) putBundle(e.getAsJsonObject());
                return ok(null, r);
            case "POST /standin/viewconfig":
                putViewConfig(u.queryParameter("viewId"), r.body);
                return ok(null, r);
            case "/standin/requests": {
                JsonArray result = new JsonArray();
                for (Received x : received) {
                    JsonObject o = new JsonObject();
                    o.addProperty("method", x.method);
                    o.addProperty("url", x.url.toString());
                    o.add("headers", gson.toJsonTree(x.headers.toMultimap()));
                    o.addProperty("body", x.body);
                    result.add(o);
                }
                return ok(result, r);
            }
            default:
                if (get && files.containsKey(r.path)) {
                    return new MockResponse().setResponseCode(200)
                            .setHeader("Content-Type", "application/octet-stream")
                            .setBody(new Buffer().write(files.get(r.path)));
                }
                return envelope(404, 404, "the cloud stand-in has no " + r.method + " " + r.path, null, r);
        }
    }

    public MockResponse ok(JsonElement result, Received r) {
        return envelope(200, 0, "Success", result, r);
    }

    /** The app's envelope; the request id is the one the app sent in "Requestid" when there is one. */
    public MockResponse envelope(int http, int code, String message, JsonElement result, Received r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        String requestId = r.header("Requestid");
        o.addProperty("requestId", requestId != null ? requestId : UUID.randomUUID().toString());
        o.add("result", result);
        return new MockResponse().setResponseCode(http)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(o));
    }

    private static List<JsonElement> asList(String body) {
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonArray()) return Collections.singletonList(e);
        List<JsonElement> out = new ArrayList<>();
        e.getAsJsonArray().forEach(out::add);
        return out;
    }

    private static int intParam(HttpUrl u, String name, int fallback) {
        String v = u.queryParameter(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static String normalize(String path) {
        return ("/" + path).replaceAll("/{2,}", "/");
    }

    /** Runs the stand-in on 127.0.0.1:PORT (args[0], default 0 = a free port) until killed. */
    public static void main(String[] args) throws Exception {
        CloudStandIn standIn = new CloudStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stand-in at " + standIn.baseUrl() + " (set it as initNative's httpConfig.baseUrl)");
        Thread.currentThread().join();
    }
}
