// The cloud stand-in's camera album endpoints: the cloud clips of each camera (and door lock) by
// type, time, face/car and linked event, the days that hold clips, deleting clips, the faces and
// cars a camera knows (names, limits, removal), the event type colours, the cloud algorithm types,
// the AI tags clips are filtered by, AI feedback, the device term link, and the paid cloud storage
// (VAS) status, which answers unpaid unless a test sets a device paid. Clips' pictures and videos
// are files the stand-in serves, each encrypted under its clip's key.
package cloud.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

public final class CameraAlbumHandler implements CloudStandIn.Handler {

    private final Gson gson = new Gson();
    /** Clips by device: GalleryData fields (did, videoName, snapshotName, path, key, triggerTime, videoType, videoLen, idList...). */
    private final Map<String, List<JsonObject>> clips = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> faces = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> cars = new LinkedHashMap<>();
    private final Map<String, JsonArray> typeColors = new LinkedHashMap<>();
    private final Map<String, JsonArray> algorithmTypes = new LinkedHashMap<>();
    private final Map<String, String> termUrls = new LinkedHashMap<>();
    private final Map<String, JsonArray> feedbackTypes = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, Integer> faceLimits = new LinkedHashMap<>();
    private final JsonArray aiTags = new JsonArray();
    private int nextFeedbackId = 1;

    /** Adds a clip of a device and serves its snapshot and video bytes under its path. */
    public synchronized JsonObject addClip(CloudStandIn cloud, String did, long triggerTime, int videoType, int videoLen, long... ids) {
        JsonObject c = new JsonObject();
        String name = did + "_" + triggerTime;
        c.addProperty("did", did);
        c.addProperty("deviceId", did);
        c.addProperty("path", "/standin/album/" + did + "/");
        c.addProperty("videoName", name + ".mp4");
        c.addProperty("snapshotName", name + ".jpg");
        // Stored encrypted (AES/CBC) under the clip's own key, as the camera cloud keeps files.
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) hex.append(String.format("%02x", b));
        c.addProperty("key", hex.toString());
        c.addProperty("triggerTime", triggerTime);
        c.addProperty("videoType", videoType);
        c.addProperty("videoLen", videoLen);
        JsonArray idList = new JsonArray();
        for (long id : ids) idList.add(id);
        c.add("idList", idList);
        for (String file : new String[]{name + ".jpg", name + ".mp4"}) {
            byte[] bytes = encrypt(key, ((file.endsWith(".jpg") ? "picture of " : "video of ") + name).getBytes());
            cloud.putFile("/standin/album/" + did + "/" + file, bytes);
            // The storage client asks bucket "album" for the key (path + name), its leading "/" encoded.
            cloud.putFile("/album/%2Fstandin/album/" + did + "/" + file, bytes);
        }
        clips.computeIfAbsent(did, k -> new ArrayList<>()).add(c);
        return c;
    }

    /** The IV the camera cloud encrypts its files with (the app decrypts with the same). */
    private static final byte[] IV = {43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60};

    private static byte[] encrypt(byte[] key, byte[] plain) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(IV));
            return c.doFinal(plain);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<JsonObject> clips(String did) {
        return new ArrayList<>(clips.getOrDefault(did, new ArrayList<>()));
    }

    public synchronized void addFace(String did, long faceId, String faceName) {
        JsonObject f = new JsonObject();
        f.addProperty("faceId", faceId);
        f.addProperty("faceName", faceName);
        f.addProperty("faceUrl", "");
        f.addProperty("type", 1);
        faces.computeIfAbsent(did, k -> new ArrayList<>()).add(f);
    }

    public synchronized void addCar(String did, long carId, String carName) {
        JsonObject c = new JsonObject();
        c.addProperty("carId", carId);
        c.addProperty("carName", carName);
        c.addProperty("carUrl", "");
        c.addProperty("type", 1);
        cars.computeIfAbsent(did, k -> new ArrayList<>()).add(c);
    }

    public synchronized List<JsonObject> faces(String did) {
        return new ArrayList<>(faces.getOrDefault(did, new ArrayList<>()));
    }

    public synchronized List<JsonObject> cars(String did) {
        return new ArrayList<>(cars.getOrDefault(did, new ArrayList<>()));
    }

    /** Only a test's own call makes a device's cloud storage paid; every other device is unpaid. */
    public synchronized void setPaid(String did, boolean isPaid) {
        if (isPaid) paid.add(did); else paid.remove(did);
    }

    public synchronized void putAlgorithmType(String did, String name, int videoType, String attr) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("videoType", videoType);
        o.addProperty("attr", attr);
        algorithmTypes.computeIfAbsent(did, k -> new JsonArray()).add(o);
    }

    public synchronized void putTypeColor(String did, int videoEventType, String colorId) {
        JsonObject o = new JsonObject();
        o.addProperty("videoEventType", videoEventType);
        o.addProperty("colorId", colorId);
        typeColors.computeIfAbsent(did, k -> new JsonArray()).add(o);
    }

    public synchronized void putFeedbackType(String category, int feedbackType, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("feedbackType", feedbackType);
        o.addProperty("message", message);
        feedbackTypes.computeIfAbsent(category, k -> new JsonArray()).add(o);
    }

    /** An AI tag the album can filter clips by (the cloud's tag group "-1"). */
    public synchronized void putAiTag(String tagId, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tagId", tagId);
        o.addProperty("name", name);
        aiTags.add(o);
    }

    public synchronized void putTermUrl(String model, String url) {
        termUrls.put(model, url);
    }

    public synchronized void setFaceLimit(String did, int limit) {
        faceLimits.put(did, limit);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        String lumi = CloudStandIn.LUMI;
        if (!r.path.startsWith(lumi)) return null;
        String path = r.path.substring(lumi.length());
        HttpUrl u = r.url;
        boolean post = "POST".equals(r.method);
        JsonElement body = post && !r.body.isEmpty() ? JsonParser.parseString(r.body) : new JsonObject();
        switch (path) {
            case "devex/camera/video/query":
            case "devex/lock/video/query": {
                Set<Integer> types = ints(u.queryParameter("videoTypeList"));
                if (u.queryParameter("videoType") != null) types.add(Integer.parseInt(u.queryParameter("videoType")));
                List<JsonObject> in = select(clips.get(u.queryParameter("did")), types, u);
                return ok(cloud, page(in, u), r);
            }
            case "devex/camera/video/intelligent/query": {
                List<JsonObject> in = new ArrayList<>();
                List<String> dids = u.queryParameterValues("deviceIds");
                for (Map.Entry<String, List<JsonObject>> e : clips.entrySet()) {
                    if (dids.isEmpty() || dids.contains(e.getKey())) in.addAll(select(e.getValue(), ints(u.queryParameter("videoTypeList")), u));
                }
                return ok(cloud, page(in, u), r);
            }
            case "devex/camera/video/query/single": {
                long t = Long.parseLong(u.queryParameter("triggerTime"));
                for (JsonObject c : clips.getOrDefault(u.queryParameter("did"), new ArrayList<>())) {
                    if (c.get("triggerTime").getAsLong() == t) {
                        return cloud.ok(gson.toJsonTree(c.get("path").getAsString() + c.get("videoName").getAsString()), r);
                    }
                }
                return cloud.envelope(200, 404, "no clip at " + t, null, r);
            }
            case "devex/camera/video/delete":
            case "devex/lock/video/delete": {
                JsonObject b = body.getAsJsonObject();
                Set<String> names = new HashSet<>();
                b.getAsJsonArray("videoNames").forEach(e -> names.add(e.getAsString()));
                List<JsonObject> list = clips.getOrDefault(b.get("did").getAsString(), new ArrayList<>());
                list.removeIf(c -> names.contains(c.get("videoName").getAsString()));
                return ok(cloud, new ArrayList<>(), r);
            }
            case "devex/camera/video/all/delete": {
                JsonObject b = body.getAsJsonObject();
                Set<Integer> types = new HashSet<>();
                b.getAsJsonArray("videoTypeList").forEach(e -> types.add(e.getAsInt()));
                Set<Long> days = new HashSet<>();
                b.getAsJsonArray("dateList").forEach(e -> days.add(Long.parseLong(e.getAsString())));
                List<JsonObject> list = clips.getOrDefault(b.get("did").getAsString(), new ArrayList<>());
                list.removeIf(c -> (types.isEmpty() || types.contains(c.get("videoType").getAsInt()))
                        && (days.isEmpty() || days.contains(dayStart(c.get("triggerTime").getAsLong()))));
                return cloud.ok(null, r);
            }
            case "devex/camera/video/query/event/exist": {
                String month = u.queryParameter("month");
                Set<Long> days = new TreeSet<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                for (JsonObject c : select(clips.get(u.queryParameter("did")), ints(u.queryParameter("videoTypeList")), u)) {
                    long t = c.get("triggerTime").getAsLong();
                    if (month == null || month.equals(f.format(new Date(t)))) days.add(dayStart(t));
                }
                JsonArray result = new JsonArray();
                for (Long d : days) result.add(String.valueOf(d));
                return cloud.ok(result, r);
            }
            case "devex/camera/video/cloud/type":
                return cloud.ok(algorithmTypes.getOrDefault(u.queryParameter("deviceId"), new JsonArray()), r);
            case "devex/camera/video/intelligent/tags": {
                JsonObject group = new JsonObject();
                group.addProperty("tagGroupId", "-1");
                group.add("subTags", aiTags);
                JsonArray groups = new JsonArray();
                groups.add(group);
                JsonObject result = new JsonObject();
                result.add("tagList", groups);
                return cloud.ok(result, r);
            }
            case "app/config/video/type/color":
                return cloud.ok(typeColors.getOrDefault(u.queryParameter("deviceId"), new JsonArray()), r);
            case "app/query/language": {
                JsonArray result = new JsonArray();
                for (JsonElement e : body.getAsJsonArray()) {
                    String model = e.getAsJsonObject().get("model").getAsString();
                    if (!termUrls.containsKey(model)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("model", model);
                    o.addProperty("tag", "device_term");
                    o.addProperty("value", termUrls.get(model));
                    result.add(o);
                }
                return cloud.ok(result, r);
            }
            case "app/ai/feedback/create": {
                JsonObject f = body.getAsJsonObject().deepCopy();
                f.addProperty("feedbackId", String.valueOf(nextFeedbackId++));
                feedbacks.add(f);
                return cloud.ok(f.get("feedbackId"), r);
            }
            case "app/ai/feedback/detail": {
                for (JsonObject f : feedbacks) {
                    if (f.get("deviceId").getAsString().equals(u.queryParameter("deviceId"))
                            && f.get("timestamp").getAsString().equals(u.queryParameter("timestamp"))) {
                        return cloud.ok(f, r);
                    }
                }
                return cloud.ok(new JsonObject(), r);
            }
            case "app/ai/feedback/enum": {
                JsonObject result = new JsonObject();
                result.add("data", feedbackTypes.getOrDefault(u.queryParameter("feedbackCategory"), new JsonArray()));
                return cloud.ok(result, r);
            }
            case "app/ai/feedback/delete": {
                String id = body.getAsJsonObject().get("feedbackId").getAsString();
                feedbacks.removeIf(f -> f.get("feedbackId").getAsString().equals(id));
                return cloud.ok(null, r);
            }
            case "app/face/limit": {
                int count = 0;
                for (List<JsonObject> l : faces.values()) count += l.size();
                JsonObject o = new JsonObject();
                o.addProperty("limitNumber", faceLimits.getOrDefault(u.queryParameter("positionId"), 100));
                o.addProperty("currentNumber", count);
                return cloud.ok(o, r);
            }
            case "devex/face/limit":
            case "devex/car/limit": {
                String did = u.queryParameter("deviceId");
                List<JsonObject> l = (path.startsWith("devex/face") ? faces : cars).getOrDefault(did, new ArrayList<>());
                JsonObject o = new JsonObject();
                o.addProperty("limitNumber", faceLimits.getOrDefault(did, 100));
                o.addProperty("currentNumber", l.size());
                o.addProperty("markLimitNumber", faceLimits.getOrDefault(did, 100));
                o.addProperty("markCurrentNumber", l.size());
                return cloud.ok(o, r);
            }
            case "devex/face/info":
            case "devex/car/info": {
                boolean face = path.startsWith("devex/face");
                String id = u.queryParameter("id");
                JsonArray result = new JsonArray();
                for (JsonObject o : (face ? faces : cars).getOrDefault(u.queryParameter("did"), new ArrayList<>())) {
                    if (id == null || o.get(face ? "faceId" : "carId").getAsString().equals(id)) result.add(o);
                }
                return cloud.ok(result, r);
            }
            case "app/face/info": {
                JsonArray result = new JsonArray();
                faces.values().forEach(l -> l.forEach(result::add));
                return cloud.ok(result, r);
            }
            case "devex/face/update":
            case "devex/car/update": {
                boolean face = path.startsWith("devex/face");
                String idKey = face ? "faceId" : "carId";
                String nameKey = face ? "faceName" : "carName";
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("updateNameList")) {
                    JsonObject n = e.getAsJsonObject();
                    for (JsonObject o : (face ? faces : cars).getOrDefault(n.get("did").getAsString(), new ArrayList<>())) {
                        if (o.get(idKey).getAsLong() == n.get(idKey).getAsLong()) o.addProperty(nameKey, n.get(nameKey).getAsString());
                    }
                }
                return cloud.ok(null, r);
            }
            case "devex/face/del":
            case "devex/car/del": {
                boolean face = path.startsWith("devex/face");
                JsonObject b = body.getAsJsonObject();
                Set<Long> ids = new HashSet<>();
                JsonArray arr = b.has("faceIds") ? b.getAsJsonArray("faceIds") : b.has("carIds") ? b.getAsJsonArray("carIds") : new JsonArray();
                arr.forEach(e -> ids.add(e.getAsLong()));
                (face ? faces : cars).getOrDefault(b.get("did").getAsString(), new ArrayList<>())
                        .removeIf(o -> ids.contains(o.get(face ? "faceId" : "carId").getAsLong()));
                return cloud.ok(null, r);
            }
            // Paid cloud storage: unpaid unless the test set this device paid.
            case "app/cloud-storage/service/status": {
                boolean isPaid = paid.contains(u.queryParameter("deviceId"));
                JsonObject o = new JsonObject();
                o.addProperty("serviceType", isPaid ? "cloud" : "");
                o.addProperty("status", isPaid ? 1 : 0);
                o.addProperty("expireTime", 0);
                return cloud.ok(o, r);
            }
            case "vas/cloud-storage/status": {
                boolean isPaid = paid.contains(u.queryParameter("deviceId"));
                JsonObject o = new JsonObject();
                o.addProperty("cloudStorageDays", isPaid ? 30 : 0);
                o.addProperty("status", isPaid ? 1 : 0);
                o.addProperty("expireTime", 0);
                return cloud.ok(o, r);
            }
            case "vas/device/familyProtectPlan/isOpen":
            case "vas/device/share/open/status": {
                String did = u.queryParameter("did") != null ? u.queryParameter("did") : u.queryParameter("deviceId");
                JsonObject o = new JsonObject();
                o.addProperty("isOpen", paid.contains(did));
                return cloud.ok(o, r);
            }
            case "vas/dev/open/status": {
                JsonObject o = new JsonObject();
                // 6: open and not expiring; 1: a free user who has not claimed the service.
                o.addProperty("status", paid.contains(u.queryParameter("did")) ? 6 : 1);
                return cloud.ok(o, r);
            }
            default:
                return null;
        }
    }

    /**
     * A page of GallerySetData: the credentials point the storage client at this stand-in; the faces and cars its
     * clips caught, as their cameras know them.
     */
    private MockResponse ok(CloudStandIn cloud, List<JsonObject> files, CloudStandIn.Received r) {
        JsonObject o = new JsonObject();
        o.addProperty("awsAccessKey", "standin");
        o.addProperty("awsSecretKey", "standin");
        o.addProperty("sessionToken", "standin");
        o.addProperty("bucketName", "album");
        o.addProperty("region", "standin");
        o.addProperty("endpoint", cloud.baseUrl());
        // Each clip carries the same storage credentials (the player reads them from the clip).
        JsonArray fileList = new JsonArray();
        for (JsonObject f : files) {
            JsonObject copy = f.deepCopy();
            copy.add("awsSpec", o.deepCopy());
            fileList.add(copy);
        }
        o.add("fileList", fileList);
        JsonArray faceList = new JsonArray();
        JsonArray carList = new JsonArray();
        for (JsonObject f : files) {
            JsonArray ids = f.getAsJsonArray("idList");
            String did = f.get("did").getAsString();
            faces.getOrDefault(did, new ArrayList<>()).stream().filter(x -> ids.contains(x.get("faceId")) && !faceList.contains(x)).forEach(faceList::add);
            cars.getOrDefault(did, new ArrayList<>()).stream().filter(x -> ids.contains(x.get("carId")) && !carList.contains(x)).forEach(carList::add);
        }
        o.add("faceInfoList", faceList);
        o.add("carInfoList", carList);
        return cloud.ok(o, r);
    }

    /** The clips of the types (all when none), in the time range and matching the face/car ids asked for, newest first. */
    private static List<JsonObject> select(List<JsonObject> all, Set<Integer> types, HttpUrl u) {
        List<JsonObject> out = new ArrayList<>();
        if (all == null) return out;
        long start = u.queryParameter("startTime") == null ? Long.MIN_VALUE : Long.parseLong(u.queryParameter("startTime"));
        long end = u.queryParameter("endTime") == null ? Long.MAX_VALUE : Long.parseLong(u.queryParameter("endTime"));
        Set<Integer> filter = ints(u.queryParameter("filterTypeList"));
        Set<Long> ids = new HashSet<>();
        String idList = u.queryParameter("idList");
        if (idList != null) for (String s : idList.replaceAll("[\\[\\]\\s]", "").split(",")) if (!s.isEmpty()) ids.add(Long.parseLong(s));
        for (JsonObject c : all) {
            long t = c.get("triggerTime").getAsLong();
            int type = c.get("videoType").getAsInt();
            if (t < start || t > end) continue;
            if (!types.isEmpty() && !types.contains(type) && !types.contains(0)) continue;
            if (!filter.isEmpty() && !filter.contains(type)) continue;
            if (!ids.isEmpty()) {
                boolean hit = false;
                for (JsonElement id : c.getAsJsonArray("idList")) hit |= ids.contains(id.getAsLong());
                if (!hit) continue;
            }
            out.add(c);
        }
        out.sort((a, b) -> Long.compare(b.get("triggerTime").getAsLong(), a.get("triggerTime").getAsLong()));
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> in, HttpUrl u) {
        int start = u.queryParameter("startIndex") == null ? 0 : Integer.parseInt(u.queryParameter("startIndex"));
        int size = u.queryParameter("size") == null ? in.size() : Integer.parseInt(u.queryParameter("size"));
        return new ArrayList<>(in.subList(Math.min(start, in.size()), Math.min(start + size, in.size())));
    }

    /** "[1, 2]" (or "1,2") as a set; null, "" and "[]" give an empty set. */
    private static Set<Integer> ints(String list) {
        Set<Integer> out = new HashSet<>();
        if (list == null) return out;
        for (String s : list.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!s.isEmpty()) out.add(Integer.parseInt(s));
        }
        return out;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
