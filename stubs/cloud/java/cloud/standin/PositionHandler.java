// Stand-in for the cloud's position endpoints (homes, rooms, shares, wallpapers, faces, cars), which can't be had:
// answers them from the state it keeps (what the app set is what it reads back), in the app's envelope.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Endpoints under app/v1.0/lumi/app/:
 * <ul>
 * <li>GET background/list: the wallpapers {picUrl} given to {@link #putWallpaper}.</li>
 * <li>GET background/query?positionId: {positionId, backPicUrl} of a home or room.</li>
 * <li>POST background/set {positionId, backPicUrl} and background/set/batch [{positionId, backPicUrl}]:
 *     set them.</li>
 * <li>GET app/position/query/home/list: {homes, homeCount}; GET app/position/query/room/list?homeId: the
 *     home's rooms; GET position/query/list?positionId: {count} of its rooms; GET position/detail/list
 *     ?positionIds=a,b: each room with its parentPositionId.</li>
 * <li>POST app/position/create {positionName[, parentPositionId, isDefault, background, regionTagId]}: a
 *     room of the parent, else a home (with its timeZone); answers {homeId, roomId, roomName}. POST app/position/update/info
 *     {positionId, positionName}: renames a home or room.</li>
 * <li>POST position/device/assign {positionId, dids}: the devices' room; GET position/device/assign/query
 *     ?dids: [{did, positionId}].</li>
 * <li>GET app/tag/query/{tag}: the recommended rooms given to {@link #putRecommendedRoom}.</li>
 * <li>GET position/location/query?level | ?pLocationId | ?locationId: the locations given to {@link #putLocation} of
 *     that level, under that parent, or of that id; one with none under it is a bottom one.</li>
 * <li>POST position/share/invite {positionId, account, permission, remark, permissionDeviceList[, shareId]}:
 *     a new share waits for the invitee (state 2), named and reached by the account (its email or phone
 *     number); with a shareId, that share's devices are set. GET
 *     position/share/query?positionId: the home's shares. POST position/share/invite/reply {shareId,
 *     accept}: the invitee's answer (state 1 agreed); POST position/share/remove {shareId}.</li>
 * <li>Under app/v1.0/vendor/: GET app/face/info?positionId: the home's faces; POST app/face/del {faceIds}:
 *     removes them; GET app/face/limit?positionId: {limitNumber, currentNumber}; GET
 *     app/face/support/device/info?positionId: the face-capable devices given to {@link #putFaceDevice}, each
 *     with the name of its room (the home's where it has none); GET app/dev/query/detail?dids=["did"]: their
 *     state.</li>
 * <li>A device's faces, under app/v1.0/vendor/: GET app/additional/file/upload/pre?file: an upload URL on this
 *     stand-in (PUT stores the bytes, then served at url); POST devex/face/send {did, originalUrl, encryKey,
 *     faceName}: the device takes the face (state 1 imported), answers {faceId}; GET devex/face/info?did: the
 *     device's faces; GET devex/face/limit?deviceId: {limitNumber, currentNumber, markLimitNumber}; GET
 *     devex/face/all/info?did: the faces of the device's home, state 1 where the device holds them, else 0;
 *     POST devex/face/add {did, faceIds}: the device takes those faces of its home (state 1); POST
 *     devex/face/del {did, faceIds}: the device drops them.</li>
 * <li>A camera's cars, under app/v1.0/lumi/: GET devex/car/info?did: the cars it saw (given to {@link #putCar}),
 *     named ones type 1; GET devex/car/limit?deviceId: {limitNumber, currentNumber, markLimitNumber,
 *     markCurrentNumber}; POST devex/car/update {updateNameList: [{carName, carId, did}]}: names the cars,
 *     which makes them a group of that name.</li>
 * </ul>
 */
public final class PositionHandler implements CloudStandIn.Handler {
    private static final String APP = CloudStandIn.LUMI + "app/";
    private static final String VENDOR = "/app/v1.0/vendor/";

    private final List<String> wallpapers = new ArrayList<>();
    private final Map<String, String> backgrounds = new LinkedHashMap<>();
    private final Map<String, JsonObject> homes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> rooms = new LinkedHashMap<>();
    private final Map<String, String> deviceRooms = new LinkedHashMap<>();
    private final JsonArray recommendedRooms = new JsonArray();
    private final Map<String, List<JsonObject>> faces = new LinkedHashMap<>();
    private final Map<String, JsonArray> faceDevices = new LinkedHashMap<>();
    private int faceLimit = 50;
    private final Map<String, List<JsonObject>> deviceFaces = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> cars = new LinkedHashMap<>();
    private int markLimit = 10;
    private final Map<String, JsonObject> shares = new LinkedHashMap<>();
    private final Map<String, JsonObject> locations = new LinkedHashMap<>();
    private final Map<String, String> locationParents = new LinkedHashMap<>();
    private int nextId = 1;

    public synchronized PositionHandler putHome(String homeId, String name) {
        JsonObject home = new JsonObject();
        home.addProperty("homeId", homeId);
        home.addProperty("homeName", name);
        home.addProperty("timeZone", "8");
        home.addProperty("permission", 0);
        home.addProperty("owner", true);
        homes.put(homeId, home);
        rooms.putIfAbsent(homeId, new ArrayList<>());
        return this;
    }

    public synchronized PositionHandler putRoom(String homeId, String roomId, String name) {
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("isDefault", false);
        room.addProperty("createTime", nextId++);
        rooms.computeIfAbsent(homeId, k -> new ArrayList<>()).add(room);
        return this;
    }

    /** A location under the parent (null for a country), one level below it. */
    public synchronized PositionHandler putLocation(String parentId, String id, String name, String timeZone, String timeZoneCity) {
        JsonObject location = new JsonObject();
        location.addProperty("locationId", id);
        location.addProperty("name", name);
        location.addProperty("level", parentId == null ? 1 : locations.get(parentId).get("level").getAsInt() + 1);
        location.addProperty("timeZone", timeZone);
        location.addProperty("timeZoneCity", timeZoneCity);
        locations.put(id, location);
        locationParents.put(id, parentId);
        return this;
    }

    public synchronized PositionHandler putRecommendedRoom(String name, String tagId) {
        JsonObject room = new JsonObject();
        room.addProperty("roomName", name);
        room.addProperty("tagId", tagId);
        room.addProperty("background", "");
        recommendedRooms.add(room);
        return this;
    }

    /** A face of the home: type 1 named, 0 unknown; state 1 imported. */
    public synchronized PositionHandler putFace(String homeId, long faceId, String name, int type) {
        JsonObject face = new JsonObject();
        face.addProperty("faceId", faceId);
        face.addProperty("faceName", name);
        face.addProperty("faceUrl", "https://cdn.example/face/" + faceId + ".jpg");
        face.addProperty("encryKey", "");
        face.addProperty("type", type);
        face.addProperty("state", 1);
        faces.computeIfAbsent(homeId, k -> new ArrayList<>()).add(face);
        return this;
    }

    public synchronized PositionHandler putFaceDevice(String homeId, String did, String name, String model) {
        JsonObject device = new JsonObject();
        device.addProperty("did", did);
        device.addProperty("deviceName", name);
        device.addProperty("model", model);
        device.addProperty("state", 1);
        faceDevices.computeIfAbsent(homeId, k -> new JsonArray()).add(device);
        return this;
    }

    /** A face the device holds: type 1 named, 0 unknown (one it saw). */
    public synchronized PositionHandler putDeviceFace(String did, long faceId, String name, int type) {
        JsonObject face = new JsonObject();
        face.addProperty("faceId", faceId);
        face.addProperty("faceName", name);
        face.addProperty("faceUrl", "https://cdn.example/face/" + faceId + ".jpg");
        face.addProperty("encryKey", "");
        face.addProperty("type", type);
        face.addProperty("state", 1);
        deviceFaces.computeIfAbsent(did, k -> new ArrayList<>()).add(face);
        return this;
    }

    /** The device's room. */
    public synchronized PositionHandler putDeviceRoom(String did, String roomId) {
        deviceRooms.put(did, roomId);
        return this;
    }

    /** A car a camera saw: type 0 unnamed, 1 named. */
    public synchronized PositionHandler putCar(String did, long carId, String name, int type) {
        JsonObject car = new JsonObject();
        car.addProperty("carId", carId);
        car.addProperty("carName", name);
        car.addProperty("encryKey", "");
        car.addProperty("type", type);
        car.addProperty("state", 1);
        cars.computeIfAbsent(did, k -> new ArrayList<>()).add(car);
        return this;
    }

    /** The ids of the device's faces. */
    public synchronized List<Long> deviceFaceIds(String did) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject face : deviceFaces.getOrDefault(did, new ArrayList<>())) ids.add(face.get("faceId").getAsLong());
        return ids;
    }

    /** The names of the device's faces, in the order it took them. */
    public synchronized List<String> deviceFaceNames(String did) {
        List<String> names = new ArrayList<>();
        for (JsonObject face : deviceFaces.getOrDefault(did, new ArrayList<>())) names.add(face.get("faceName").getAsString());
        return names;
    }

    /** The camera's car names by id (an unnamed car's is ""). */
    public synchronized Map<Long, String> carNames(String did) {
        Map<Long, String> names = new LinkedHashMap<>();
        for (JsonObject car : cars.getOrDefault(did, new ArrayList<>())) names.put(car.get("carId").getAsLong(), car.get("carName").getAsString());
        return names;
    }

    /** The ids of the home's faces. */
    public synchronized List<Long> faceIds(String homeId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject face : faces.getOrDefault(homeId, new ArrayList<>())) ids.add(face.get("faceId").getAsLong());
        return ids;
    }

    /** The accounts of the home's shares in the state (1 agreed, 2 waiting). */
    public synchronized List<String> members(String homeId, int state) {
        List<String> accounts = new ArrayList<>();
        for (JsonObject share : shares.values()) {
            if (share.get("positionId").getAsString().equals(homeId) && share.get("state").getAsInt() == state) {
                accounts.add(share.get("account").getAsString());
            }
        }
        return accounts;
    }

    /** The home's name, null for no such home. */
    public synchronized String homeName(String homeId) {
        JsonObject home = homes.get(homeId);
        return home == null ? null : home.get("homeName").getAsString();
    }

    /** The room the device was put in, null when none. */
    public synchronized String roomOf(String did) {
        return deviceRooms.get(did);
    }

    /** The names of the home's rooms, in the order they were made. */
    public synchronized List<String> roomNames(String homeId) {
        List<String> names = new ArrayList<>();
        for (JsonObject room : rooms.getOrDefault(homeId, new ArrayList<>())) names.add(room.get("roomName").getAsString());
        return names;
    }

    public synchronized PositionHandler putWallpaper(String picUrl) {
        wallpapers.add(picUrl);
        return this;
    }

    public synchronized String background(String positionId) {
        return backgrounds.get(positionId);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        boolean get = "GET".equals(r.method);
        switch (get ? r.path : r.method + " " + r.path) {
            case APP + "background/list": {
                JsonArray result = new JsonArray();
                for (String url : wallpapers) {
                    JsonObject o = new JsonObject();
                    o.addProperty("picUrl", url);
                    result.add(o);
                }
                return cloud.ok(result, r);
            }
            case APP + "background/query": {
                String positionId = r.url.queryParameter("positionId");
                JsonObject result = new JsonObject();
                result.addProperty("positionId", positionId);
                result.addProperty("backPicUrl", backgrounds.getOrDefault(positionId, ""));
                return cloud.ok(result, r);
            }
            case "POST " + APP + "background/set":
                setBackground(JsonParser.parseString(r.body).getAsJsonObject());
                return cloud.ok(null, r);
            case "POST " + APP + "background/set/batch":
                for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) setBackground(e.getAsJsonObject());
                return cloud.ok(null, r);
            case APP + "position/query/home/list": {
                JsonArray list = new JsonArray();
                for (JsonObject home : homes.values()) {
                    JsonObject h = home.deepCopy();
                    h.addProperty("roomCount", rooms.getOrDefault(h.get("homeId").getAsString(), new ArrayList<>()).size());
                    list.add(h);
                }
                JsonObject result = new JsonObject();
                result.add("homes", list);
                result.addProperty("homeCount", list.size());
                return cloud.ok(result, r);
            }
            case APP + "position/query/room/list": {
                JsonArray list = new JsonArray();
                for (JsonObject room : rooms.getOrDefault(r.url.queryParameter("homeId"), new ArrayList<>())) list.add(room);
                return cloud.ok(list, r);
            }
            case CloudStandIn.LUMI + "position/query/list": {
                JsonObject result = new JsonObject();
                result.addProperty("count", rooms.getOrDefault(r.url.queryParameter("positionId"), new ArrayList<>()).size());
                return cloud.ok(result, r);
            }
            case CloudStandIn.LUMI + "position/detail/list": {
                JsonArray list = new JsonArray();
                String ids = r.url.queryParameter("positionIds");
                for (String id : ids == null ? new String[0] : ids.split(",")) {
                    for (Map.Entry<String, List<JsonObject>> home : rooms.entrySet()) {
                        for (JsonObject room : home.getValue()) {
                            if (!room.get("roomId").getAsString().equals(id)) continue;
                            JsonObject detail = new JsonObject();
                            detail.addProperty("positionId", id);
                            detail.addProperty("positionName", room.get("roomName").getAsString());
                            detail.addProperty("parentPositionId", home.getKey());
                            list.add(detail);
                        }
                    }
                }
                return cloud.ok(list, r);
            }
            case "POST " + APP + "position/create": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                String name = body.get("positionName").getAsString();
                JsonObject result = new JsonObject();
                if (body.has("parentPositionId")) {
                    String homeId = body.get("parentPositionId").getAsString();
                    if (!homes.containsKey(homeId)) return cloud.envelope(200, 404, "no home " + homeId, null, r);
                    String roomId = "room-" + nextId;
                    putRoom(homeId, roomId, name);
                    result.addProperty("homeId", homeId);
                    result.addProperty("roomId", roomId);
                    result.addProperty("roomName", name);
                } else {
                    String homeId = "home-" + nextId++;
                    putHome(homeId, name);
                    if (body.has("timeZone")) homes.get(homeId).add("timeZone", body.get("timeZone"));
                    result.addProperty("homeId", homeId);
                }
                return cloud.ok(result, r);
            }
            case "POST " + APP + "position/update/info": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                String id = body.get("positionId").getAsString();
                String name = body.get("positionName").getAsString();
                if (homes.containsKey(id)) {
                    homes.get(id).addProperty("homeName", name);
                    return cloud.ok(null, r);
                }
                for (List<JsonObject> list : rooms.values()) {
                    for (JsonObject room : list) {
                        if (room.get("roomId").getAsString().equals(id)) {
                            room.addProperty("roomName", name);
                            return cloud.ok(null, r);
                        }
                    }
                }
                return cloud.envelope(200, 404, "no position " + id, null, r);
            }
            case "POST " + CloudStandIn.LUMI + "position/device/assign": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                String positionId = body.get("positionId").getAsString();
                for (JsonElement did : body.getAsJsonArray("dids")) deviceRooms.put(did.getAsString(), positionId);
                return cloud.ok(null, r);
            }
            case CloudStandIn.LUMI + "position/device/assign/query": {
                JsonArray list = new JsonArray();
                String dids = r.url.queryParameter("dids");
                for (String did : dids == null ? new String[0] : dids.split(",")) {
                    if (!deviceRooms.containsKey(did)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("did", did);
                    o.addProperty("positionId", deviceRooms.get(did));
                    list.add(o);
                }
                return cloud.ok(list, r);
            }
            case "POST " + CloudStandIn.LUMI + "position/share/invite": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                String shareId = body.has("shareId") ? body.get("shareId").getAsString() : "";
                JsonObject share = shares.get(shareId);
                if (share == null) {
                    String homeId = body.get("positionId").getAsString();
                    if (!homes.containsKey(homeId)) return cloud.envelope(200, 404, "no home " + homeId, null, r);
                    share = new JsonObject();
                    shareId = "share-" + nextId++;
                    share.addProperty("shareId", shareId);
                    share.addProperty("positionId", homeId);
                    String account = body.get("account").getAsString();
                    share.addProperty("account", account);
                    share.addProperty("name", account);
                    JsonObject accounts = new JsonObject();
                    accounts.addProperty(account.contains("@") ? "email" : "phoneNum", account);
                    share.add("accounts", accounts);
                    share.addProperty("remark", body.has("remark") ? body.get("remark").getAsString() : "");
                    share.addProperty("permission", body.has("permission") ? body.get("permission").getAsInt() : 3);
                    share.addProperty("state", 2);
                    share.addProperty("createTime", System.currentTimeMillis());
                    shares.put(shareId, share);
                }
                if (body.has("permissionDeviceList") && body.get("permissionDeviceList").isJsonArray()) {
                    share.add("permissionDeviceList", body.get("permissionDeviceList"));
                }
                return cloud.ok(share.deepCopy(), r);
            }
            case CloudStandIn.LUMI + "position/location/query": {
                String level = r.url.queryParameter("level");
                String parent = r.url.queryParameter("pLocationId");
                String id = r.url.queryParameter("locationId");
                JsonArray list = new JsonArray();
                for (JsonObject location : locations.values()) {
                    String locationId = location.get("locationId").getAsString();
                    if (level != null ? location.get("level").getAsString().equals(level)
                            : parent != null ? parent.equals(locationParents.get(locationId)) : locationId.equals(id)) {
                        JsonObject l = location.deepCopy();
                        l.addProperty("bottom", !locationParents.containsValue(locationId));
                        list.add(l);
                    }
                }
                return cloud.ok(list, r);
            }
            case CloudStandIn.LUMI + "position/share/query": {
                JsonArray list = new JsonArray();
                for (JsonObject share : shares.values()) {
                    if (share.get("positionId").getAsString().equals(r.url.queryParameter("positionId"))) list.add(share.deepCopy());
                }
                return cloud.ok(list, r);
            }
            case "POST " + CloudStandIn.LUMI + "position/share/invite/reply": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject share = shares.get(body.get("shareId").getAsString());
                if (share == null) return cloud.envelope(200, 404, "no share", null, r);
                boolean accept = !body.has("accept") || body.get("accept").getAsInt() == 1;
                if (accept) share.addProperty("state", 1); else shares.remove(share.get("shareId").getAsString());
                return cloud.ok(null, r);
            }
            case "POST " + CloudStandIn.LUMI + "position/share/remove": {
                shares.remove(JsonParser.parseString(r.body).getAsJsonObject().get("shareId").getAsString());
                return cloud.ok(null, r);
            }
            case VENDOR + "app/face/info": {
                JsonArray list = new JsonArray();
                for (JsonObject face : faces.getOrDefault(r.url.queryParameter("positionId"), new ArrayList<>())) list.add(face);
                return cloud.ok(list, r);
            }
            case VENDOR + "app/face/limit": {
                JsonObject result = new JsonObject();
                result.addProperty("limitNumber", faceLimit);
                result.addProperty("currentNumber", faces.getOrDefault(r.url.queryParameter("positionId"), new ArrayList<>()).size());
                return cloud.ok(result, r);
            }
            case VENDOR + "app/face/support/device/info": {
                String homeId = r.url.queryParameter("positionId");
                JsonArray devices = new JsonArray();
                for (JsonElement d : faceDevices.getOrDefault(homeId, new JsonArray())) {
                    JsonObject device = d.getAsJsonObject().deepCopy();
                    device.addProperty("positionName", roomName(homeId, deviceRooms.get(device.get("did").getAsString())));
                    devices.add(device);
                }
                return cloud.ok(devices, r);
            }
            case VENDOR + "app/dev/query/detail": {
                JsonArray list = new JsonArray();
                String dids = r.url.queryParameter("dids");
                for (String did : dids == null ? new String[0] : dids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    for (JsonArray devices : faceDevices.values()) {
                        for (JsonElement d : devices) {
                            if (d.getAsJsonObject().get("did").getAsString().equals(did)) list.add(d.deepCopy());
                        }
                    }
                }
                return cloud.ok(list, r);
            }
            case VENDOR + "app/additional/file/upload/pre": {
                String name = r.url.queryParameter("file");
                JsonObject result = new JsonObject();
                result.addProperty("uploadUrl", cloud.baseUrl() + "/standin/upload/faces/" + name);
                result.addProperty("url", cloud.baseUrl() + "/faces/" + name);
                return cloud.ok(result, r);
            }
            case "POST " + VENDOR + "devex/face/send": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject face = new JsonObject();
                long faceId = nextId++;
                face.addProperty("faceId", faceId);
                face.addProperty("faceName", body.get("faceName").getAsString());
                face.addProperty("faceUrl", body.get("originalUrl").getAsString());
                face.addProperty("encryKey", body.get("encryKey").getAsString());
                face.addProperty("type", 1);
                face.addProperty("state", 1);
                deviceFaces.computeIfAbsent(body.get("did").getAsString(), k -> new ArrayList<>()).add(face);
                JsonObject result = new JsonObject();
                result.addProperty("faceId", faceId);
                return cloud.ok(result, r);
            }
            case VENDOR + "devex/face/info": {
                JsonArray list = new JsonArray();
                for (JsonObject face : deviceFaces.getOrDefault(r.url.queryParameter("did"), new ArrayList<>())) list.add(face.deepCopy());
                return cloud.ok(list, r);
            }
            case VENDOR + "devex/face/limit":
                return cloud.ok(limit(deviceFaces.getOrDefault(r.url.queryParameter("deviceId"), new ArrayList<>())), r);
            case VENDOR + "devex/face/all/info": {
                String did = r.url.queryParameter("did");
                JsonArray list = new JsonArray();
                for (JsonObject face : faces.getOrDefault(homeOfFaceDevice(did), new ArrayList<>())) {
                    JsonObject f = face.deepCopy();
                    f.addProperty("state", deviceFace(did, face.get("faceId").getAsLong()) != null ? 1 : 0);
                    list.add(f);
                }
                return cloud.ok(list, r);
            }
            case "POST " + VENDOR + "devex/face/add": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                String did = body.get("did").getAsString();
                List<JsonObject> homeFaces = faces.getOrDefault(homeOfFaceDevice(did), new ArrayList<>());
                for (JsonElement id : body.getAsJsonArray("faceIds")) {
                    for (JsonObject face : homeFaces) {
                        if (face.get("faceId").getAsLong() != id.getAsLong() || deviceFace(did, id.getAsLong()) != null) continue;
                        JsonObject f = face.deepCopy();
                        f.addProperty("state", 1);
                        deviceFaces.computeIfAbsent(did, k -> new ArrayList<>()).add(f);
                    }
                }
                return cloud.ok(null, r);
            }
            case CloudStandIn.LUMI + "devex/car/info": {
                JsonArray list = new JsonArray();
                for (JsonObject car : cars.getOrDefault(r.url.queryParameter("did"), new ArrayList<>())) {
                    JsonObject c = car.deepCopy();
                    c.addProperty("carUrl", cloud.baseUrl() + "/cars/" + car.get("carId").getAsString() + ".jpg");
                    list.add(c);
                }
                return cloud.ok(list, r);
            }
            case CloudStandIn.LUMI + "devex/car/limit":
                return cloud.ok(limit(cars.getOrDefault(r.url.queryParameter("deviceId"), new ArrayList<>())), r);
            case "POST " + CloudStandIn.LUMI + "devex/car/update": {
                for (JsonElement e : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("updateNameList")) {
                    JsonObject update = e.getAsJsonObject();
                    for (JsonObject car : cars.getOrDefault(update.get("did").getAsString(), new ArrayList<>())) {
                        if (car.get("carId").getAsLong() != update.get("carId").getAsLong()) continue;
                        car.addProperty("carName", update.get("carName").getAsString());
                        car.addProperty("type", 1);
                    }
                }
                return cloud.ok(null, r);
            }
            case "POST " + VENDOR + "devex/face/del": {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                List<Long> ids = new ArrayList<>();
                for (JsonElement id : body.getAsJsonArray("faceIds")) ids.add(id.getAsLong());
                deviceFaces.getOrDefault(body.get("did").getAsString(), new ArrayList<>())
                        .removeIf(face -> ids.contains(face.get("faceId").getAsLong()));
                return cloud.ok(null, r);
            }
            case "POST " + VENDOR + "app/face/del": {
                List<Long> ids = new ArrayList<>();
                for (JsonElement id : JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("faceIds")) ids.add(id.getAsLong());
                for (List<JsonObject> list : faces.values()) list.removeIf(face -> ids.contains(face.get("faceId").getAsLong()));
                return cloud.ok(null, r);
            }
            default:
                if (get && r.path.startsWith(APP + "tag/query/")) return cloud.ok(recommendedRooms.deepCopy(), r);
                if ("PUT".equals(r.method) && r.path.startsWith("/standin/upload/faces/")) {
                    cloud.putFile(r.path.substring("/standin/upload".length()), r.body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return new MockResponse().setResponseCode(200).setBody("");
                }
                return null;
        }
    }

    /** The name of the home's room, or the home's name where the room is none of its own. */
    private String roomName(String homeId, String roomId) {
        for (JsonObject room : rooms.getOrDefault(homeId, new ArrayList<>())) {
            if (room.get("roomId").getAsString().equals(roomId)) return room.get("roomName").getAsString();
        }
        JsonObject home = homes.get(homeId);
        return home == null ? "" : home.get("homeName").getAsString();
    }

    /** The home whose face-capable devices hold the device, or null. */
    private String homeOfFaceDevice(String did) {
        for (Map.Entry<String, JsonArray> home : faceDevices.entrySet()) {
            for (JsonElement d : home.getValue()) {
                if (d.getAsJsonObject().get("did").getAsString().equals(did)) return home.getKey();
            }
        }
        return null;
    }

    private JsonObject deviceFace(String did, long faceId) {
        for (JsonObject face : deviceFaces.getOrDefault(did, new ArrayList<>())) {
            if (face.get("faceId").getAsLong() == faceId) return face;
        }
        return null;
    }

    /** A device's limits for faces or cars: all it holds, and how many of them may be named. */
    private JsonObject limit(List<JsonObject> held) {
        int named = 0;
        for (JsonObject o : held) if (o.get("type").getAsInt() == 1) named++;
        JsonObject result = new JsonObject();
        result.addProperty("limitNumber", faceLimit);
        result.addProperty("currentNumber", held.size());
        result.addProperty("markLimitNumber", markLimit);
        result.addProperty("markCurrentNumber", named);
        return result;
    }

    private void setBackground(JsonObject body) {
        if (!body.has("positionId") || !body.has("backPicUrl")) throw new IllegalArgumentException("positionId and backPicUrl are needed");
        backgrounds.put(body.get("positionId").getAsString(), body.get("backPicUrl").getAsString());
    }
}
