/*
 * Builds and sends the app's position requests (homes, rooms, device assignment, locations,
 * backgrounds, panels and room order) through the ApiClient singleton, always handing results back
 * through a ResultCallback<String>. Some methods prefix a path with H5UrlManager.getServerDomain()
 * and call sendPost or request with ApiClient.commonParams(), while others pass a bare relative
 * path to postString, postJson, getRequest or getWithParams. Most methods forward the caller's
 * callback unchanged. updatePositionName, createHome, createRoom and queryPositionSensor wrap it
 * to rewrite the reply first. findFirstFailure and dispatchPairResult are meant to be chained to
 * merge several (code, message) results into one callback call.
 */
package cloud.ellazo;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.ErrorCodeMapper;
import com.evririo.melnovik.application.utils.NumberUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.service.bean.RoomsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;

public class PositionApi2 {

    /**
     * Shared by queryDevicesAssignment, queryDeviceAssignment and queryDeviceAssignmentById, each
     * sending it as a GET with a comma-separated "dids" query.
     */
    public static String deviceQueryPath = "app/v1.0/lumi/position/device/assign/query";

    public static String outdoorLayoutQueryPath = "app/v1.0/lumi/position/device/query/layout/outdoor";

    public static String batchAssignLayoutPath = "app/v1.0/lumi/position/device/batch/assign/layout";

    public final static String homeListPath = "app/v1.0/lumi/app/position/query/home/list";

    public final static String roomListPath = "app/v1.0/lumi/app/position/query/room/list";

    public final static String panelListPath = "app/v1.0/lumi/app/panel/query/list";

    public final static String panelAddPath = "app/v1.0/lumi/app/panel/add";

    public final static String panelUpdatePath = "app/v1.0/lumi/app/panel/update";

    public final static String panelDeletePath = "app/v1.0/lumi/app/panel/delete";

    /**
     * Holds the same string as timezoneUpdateInfoPath; updateTimeZone uses that other constant.
     */
    public final static String timezoneUpdatePath = "app/v1.0/lumi/position/update/info/timezone";

    public final static String sortUpdatePath = "app/v1.0/lumi/position/update/sort";

    public final static String backgroundListPath = "app/v1.0/lumi/app/background/list";

    public final static String backgroundSetPath = "app/v1.0/lumi/app/background/set";

    public final static String backgroundSetBatchPath = "app/v1.0/lumi/app/background/set/batch";

    /**
     * Used by both assignDevicesToLayout and assignDevice, which differ only in payload shape and
     * in the ApiClient method that sends it.
     */
    public final static String deviceAssignPath = "app/v1.0/lumi/position/device/assign";

    public final static String detailListPath = "app/v1.0/lumi/position/detail/list";

    public final static String positionListPath = "app/v1.0/lumi/position/query/list";

    public final static String backgroundQueryPath = "app/v1.0/lumi/app/background/query";

    public final static String iftttLocationQueryPath = "app/v1.0/lumi/ifttt/location/query";

    public final static String locationQueryPath = "app/v1.0/lumi/position/location/query";

    public final static String timezoneUpdateInfoPath = "app/v1.0/lumi/position/update/info/timezone";

    /**
     * Holds the same string as locationQueryPath; queryLocationByParent reads this one and
     * queryLocationsByLevel reads the other.
     */
    public final static String locationQueryAltPath = "app/v1.0/lumi/position/location/query";

    public final static String positionDeletePath = "app/v1.0/lumi/position/delete";

    public final static String universalConfigQueryPath = "app/v1.0/lumi/app/universal/config/query";

    /**
     * Posts the new name for a position to the full server URL, with the endpoint path written
     * inline rather than taken from a constant.
     */
    public static void updatePositionName(String positionID, String newName, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/position/update/info";
        final JSONObject payload = new JSONObject();
        payload.put("positionId", positionID);
        payload.put("positionName", newName);
        ApiClient.getInstance().sendPost(url, payload.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (callback != null) {
                    // A server rejection whose text contains this exact phrase is turned into code
                    // -1 with ErrorCodeMapper.renameFailedMessage, so the caller sees that message
                    // instead of the raw parameter error; every other failure passes through
                    // unchanged.
                    if (error.contains("Param not valid:positionName mismatch")) {
                        callback.onFailed(-1, ErrorCodeMapper.renameFailedMessage);
                    } else {
                        callback.onFailed(code, error);
                    }
                }
            }
        });
    }

    /**
     * Sends the zone id and the city label together under the keys "timeZone" and "timeZoneCity",
     * and hands the server reply straight to the caller.
     */
    public static void updateTimeZone(String positionID, String timeZoneID, String timeZoneCity, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + timezoneUpdateInfoPath;
        final JSONObject payload = new JSONObject();
        payload.put("positionId", positionID);
        payload.put("timeZone", timeZoneID);
        payload.put("timeZoneCity", timeZoneCity);
        ApiClient.getInstance().sendPost(url, payload.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Creates a home from the entity, then rebuilds the reply into the same position-tree shape
     * used for rooms, so callers get positionId/positionType keys instead of homeId/roomId.
     */
    public static void createHome(final PositionDbEntity positionDbEntity, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/position/create";
        final JSONObject payload = new JSONObject();
        payload.put("positionName", positionDbEntity.getPositionName());
        // "options" is sent only when the entity's auto-switch flag is 0; for any other value the
        // key is left out of the payload.
        if(positionDbEntity.getSummerTimeZoneAutoSwitch() == 0) {
            payload.put("options", 0);
        }
        // An empty or null entity time zone falls back to NumberUtils.getDefaultTimeZone(), so
        // "timeZone" is always sent.
        payload.put("timeZone", TextUtils.isEmpty(positionDbEntity.getTimeZone()) ? NumberUtils.getDefaultTimeZone() : positionDbEntity.getTimeZone());
        payload.put("background", positionDbEntity.getBackground());
        payload.put("locationId", positionDbEntity.getLocationId());
        ApiClient.getInstance().sendPost(url, payload.toJSONString(), ApiClient.commonParams(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    // 取response中的与positionDbEntity无关的字段
                    final JSONObject homeInfo = JSON.parseObject(result);
                    final JSONObject retJson = new JSONObject();
                    // The name comes from the entity that was sent, not from the reply, while the
                    // id is the server's "homeId".
                    retJson.put("positionId", homeInfo.getString("homeId"));
                    retJson.put("positionName", positionDbEntity.getPositionName());
                    retJson.put("positionType", "home");
                    final String roomId = homeInfo.getString("roomId");
                    // A default room is reported only when the reply carries a non-empty "roomId".
                    // It becomes a one-element "subPositionList" whose parent is the new home and
                    // whose "isDefault" is true; with no roomId, the key is absent.
                    if (!TextUtils.isEmpty(roomId)) {
                        final JSONArray roomList = new JSONArray();
                        final JSONObject defaultRoom = new JSONObject();
                        defaultRoom.put("positionId", roomId);
                        defaultRoom.put("positionName", homeInfo.getString("roomName"));
                        defaultRoom.put("positionType", "room");
                        defaultRoom.put("parentPositionId", homeInfo.getString("homeId"));
                        defaultRoom.put("isDefault", true);
                        roomList.add(defaultRoom);
                        retJson.put("subPositionList", roomList);
                    }
                    callback.onSuccess(retJson.toString());
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (callback != null) {
                    callback.onFailed(code, error);
                }
            }
        });
    }

    /**
     * Shares the create endpoint with createHome, and the "parentPositionId" key is what ties the
     * new room to a home.
     */
    public static void createRoom(final String roomName, final String homeID, final String background, final boolean isDefault, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/position/create";
        final JSONObject payload = new JSONObject();
        payload.put("parentPositionId", homeID);
        payload.put("positionName", roomName);
        payload.put("background", background);
        // The flag goes over the wire as 1 or 0, not as a JSON boolean.
        payload.put("isDefault", isDefault ? 1 : 0);
        ApiClient.getInstance().sendPost(url, payload.toJSONString(), ApiClient.commonParams(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    JSONObject response = JSON.parseObject(result);
                    final JSONObject retJson = new JSONObject();
                    retJson.put("positionId", response.getString("roomId"));
                    retJson.put("positionName", response.getString("roomName"));
                    retJson.put("positionType", "room");
                    // This createTime is the phone's clock at the moment the reply arrives; it is
                    // not a server value.
                    retJson.put("createTime", System.currentTimeMillis());
                    callback.onSuccess(retJson.toString());
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (callback != null) {
                    callback.onFailed(code, error);
                }
            }
        });
    }

    /**
     * Note the key mapping: layoutID goes out as "positionId" and lastLayoutID as "layout". The
     * list is sent whole under "dids" through postString with the bare relative path.
     */
    public static void assignDevicesToLayout(String layoutID, List<String> dids, int lastLayoutID, final ResultCallback<String> callback) {
        final JSONObject object = new JSONObject();
        object.put("positionId", layoutID);
        object.put("dids", dids);
        object.put("layout", lastLayoutID);
        ApiClient.getInstance().postString(deviceAssignPath, object.toString(), callback);
    }

    /**
     * Code 0 means success, and the second value is then the result text; any other code becomes
     * onFailed with that code and text. Designed to take the pair returned by findFirstFailure.
     */
    public static void dispatchPairResult(Pair<Integer, String> pair, ResultCallback<String> callback) {
        if (pair.first == 0) {
            callback.onSuccess(pair.second);
        } else {
            callback.onFailed(pair.first, pair.second);
        }
    }


    /**
     * Single-device form of assignment: the did is wrapped in a one-element list so the body
     * matches assignDevicesToLayout's "dids" array, but no "layout" key is added.
     */
    public static void assignDevice(String did, String roomID, final ResultCallback<String> callback) {
        final JSONObject object = new JSONObject();
        List<String> devices = new ArrayList<>();
        devices.add(did);
        object.put("dids", devices);
        object.put("positionId", roomID);
        // Unlike assignDevicesToLayout, the JSONObject is passed as-is to postJson instead of
        // being serialized first.
        ApiClient.getInstance().postJson(deviceAssignPath, object, callback);
    }

    /**
     * deletePosition and deleteAppPosition build the same {"positionId": …} body but post to
     * different endpoints: this one to positionDeletePath, the next to an inline app-level path.
     */
    public static void deletePosition(final String positionId, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + positionDeletePath;
        final JSONObject payload = new JSONObject();
        payload.put("positionId", positionId);
        ApiClient.getInstance().sendPost(url, payload.toString(), ApiClient.commonParams(), callback);
    }

    public static void deleteAppPosition(final String homeId, final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/position/delete";
        final JSONObject payload = new JSONObject();
        payload.put("positionId", homeId);
        ApiClient.getInstance().sendPost(url, payload.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Joins every device id into one GET query. For devices "a" and "b" the loop builds
     * "dids=a,b,", and the last character is then removed, giving "dids=a,b".
     */
    public static void queryDevicesAssignment(List<BaseDeviceEntity> list, final ResultCallback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("dids=");
        for (BaseDeviceEntity deviceEntity : list) {
            stringBuilder.append(deviceEntity.getDid() + ",");
        }
        // drop the trailing separator
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);


        final String url = H5UrlManager.getServerDomain() + deviceQueryPath;
        // The query string is passed separately from the URL, with method "GET" and the common
        // params.
        ApiClient.getInstance().request(url, "GET", stringBuilder.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Same endpoint and query key as the list form, but for one entity, so no trailing-separator
     * trimming is needed.
     */
    public static void queryDeviceAssignment(final BaseDeviceEntity entity, final ResultCallback<String> callback) {
        String query = "dids=" + entity.getDid();

        final String url = H5UrlManager.getServerDomain() + deviceQueryPath;
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), callback);
    }

    /**
     * Identical request to queryDeviceAssignment, but takes the raw id instead of reading it from
     * an entity.
     */
    public static void queryDeviceAssignmentById(String deviceId, final ResultCallback<String> callback) {
        String query = "dids=" + deviceId;
        final String url = H5UrlManager.getServerDomain() + deviceQueryPath;
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), callback);
    }

    /**
     * Reports a thrown exception as failure code -1 carrying the exception's message.
     */
    public static void notifyFailure(Throwable e, final ResultCallback<String> callback) {
        callback.onFailed(-1, e.getMessage());
    }

    /**
     * Scans the results in order and returns the first pair whose code is not 0. For [(0,"ok"),
     * (5,"x"), (7,"y")] it returns (5,"x").
     */
    public static Pair<Integer, String> findFirstFailure(List<Pair<Integer, String>> apiErrors, String successResult) {
        for (Pair<Integer, String> error : apiErrors) {
            if (error.first != 0) {
                return error;
            }
        }
        // Reached only when every code is 0 or the list is empty; the caller's success text is
        // then reported with code 0.
        return new Pair<>(0, successResult);
    }

    /**
     * Sends a fixed "level" of 2 as a GET parameter to the location query path.
     */
    public static void queryLocationsByLevel(final ResultCallback<String> callback) {
        final Map<String, Object> payload = new HashMap<>();
        payload.put("level", 2);
        ApiClient.getInstance().getWithParams(locationQueryPath, payload, callback);
    }

    /**
     * GET with the fixed query "type=love" against the panel list endpoint.
     */
    public static void queryLovePanels(final ResultCallback<String> callback) {
        final String url = H5UrlManager.getServerDomain() + panelListPath;
        ApiClient.getInstance().request(url, "GET", "type=love", ApiClient.commonParams(), callback);
    }

    /**
     * The reply is rewritten before it reaches the caller, and both outcomes are forwarded without
     * a null check on callback.
     */
    public static void queryPositionSensor(String positionId, final ResultCallback<String> callback) {
        String url = "app/v1.0/lumi/position/sensor/query";
        ApiClient.getInstance().getRequest(url, "positionId=" + positionId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // expose the position fields under home keys
                result = result.replace("\"positionId\":", "\"homeId\":").replace("\"positionName\":", "\"homeName\":");
                // The rename is plain text replacement, not a JSON rewrite. It renames every
                // occurrence at any nesting depth, and only where the quote is immediately
                // followed by a colon with no whitespace.
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int e, String msg) {
                callback.onFailed(e, msg);
            }
        });
    }

    /**
     * Note the mapping as written: pLocation is sent as "locationId" and province as
     * "pLocationId". It uses locationQueryAltPath, which holds the same path as locationQueryPath.
     */
    public static void queryLocationByParent(String pLocation, String province, final ResultCallback<String> callback) {
        final Map<String, Object> payload = new HashMap<>();
        payload.put("locationId", pLocation);
        payload.put("pLocationId", province);
        ApiClient.getInstance().getWithParams(locationQueryAltPath, payload, callback);
    }

    /**
     * A non-empty addressName is sent alone as "name"; only when it is empty are latitude and
     * longitude sent instead. addressName must be non-null because isEmpty() is called on it.
     */
    public static void queryIftttLocation(double longitude, double latitude, String addressName, final ResultCallback<String> callback) {
        final Map<String, Object> payload = new HashMap<>();
        if (!addressName.isEmpty()) {
            payload.put("name", addressName);
        } else {
            payload.put("lat", latitude);
            payload.put("lng", longitude);
        }
        ApiClient.getInstance().getWithParams(iftttLocationQueryPath, payload, callback);
    }

    /**
     * GET with the single "positionId" parameter against the background query path.
     */
    public static void queryBackground(String positionID, final ResultCallback<String> callback) {
        final Map<String, Object> payload = new HashMap<>();
        payload.put("positionId", positionID);
        ApiClient.getInstance().getWithParams(backgroundQueryPath, payload, callback);
    }

    /**
     * Single-id convenience wrapper that builds a one-element list and delegates to
     * queryPositionDetails.
     */
    public static void queryPositionDetail(String positionId, ResultCallback<String> callback) {
        List<String> positionIds = new ArrayList<>();
        positionIds.add(positionId);
        queryPositionDetails(positionIds, callback);
    }

    public static void queryPositionDetails(List<String> positionIds, final ResultCallback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionIds=");
        // Commas are placed before every id except the first, so ["h1","r2"] yields
        // "positionIds=h1,r2". An empty list sends "positionIds=" with no ids.
        for (int i = 0; i < positionIds.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(positionIds.get(i));
        }
        // Goes through getRequest with the relative path rather than through the full-domain
        // request call.
        ApiClient.getInstance().getRequest(detailListPath, stringBuilder.toString(), callback);
    }

    /**
     * Requests the universal config entry keyed "recommend_room" and returns the raw reply.
     */
    public static void queryRecommendRooms(final ResultCallback<String> callback) {
        final Map<String, Object> payload = new HashMap<>();
        payload.put("configKeys", "recommend_room");
        ApiClient.getInstance().getWithParams(universalConfigQueryPath, payload, callback);
    }

    /**
     * A JSONObject is passed where a parameter map is expected, with "size" fixed at 1 next to the
     * position id.
     */
    public static void queryPositionList(String positionId, ResultCallback<String> callback) {
        final JSONObject payload = new JSONObject();
        payload.put("positionId", positionId);
        payload.put("size", 1);
        ApiClient.getInstance().getWithParams(positionListPath, payload, callback);
    }

    /**
     * The empty string means the request carries no query parameters.
     */
    public static void queryBackgroundList(final ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(backgroundListPath, "", callback);
    }

    /**
     * Posts the picture URL under "backPicUrl" for one position; setBackgroundBatch is the
     * multi-position form.
     */
    public static void setBackground(String url, String positionId, final ResultCallback<String> callback) {
        final JSONObject payload = new JSONObject();
        payload.put("backPicUrl", url);
        payload.put("positionId", positionId);
        ApiClient.getInstance().postString(backgroundSetPath, payload.toString(), callback);
    }

    /**
     * The caller builds the array entries; the array is serialized and posted as the whole body
     * with no wrapping object.
     */
    public static void setBackgroundBatch(JSONArray parmamsArray, final ResultCallback<String> callback) {

        ApiClient.getInstance().postString(backgroundSetBatchPath, parmamsArray.toString(), callback);
    }

    /**
     * Saves room order by position in the list: the room's index becomes its sortNo, so rooms [A,
     * B, C] are sent with 0, 1 and 2.
     */
    public static void updateRoomSort(List<RoomsEntity> roomsEntities, final ResultCallback<String> callback) {

        String url = H5UrlManager.getServerDomain() + sortUpdatePath;
        JSONArray parmamsArray = new JSONArray();
        for (int i = 0; i < roomsEntities.size(); i++) {
            RoomsEntity roomsEntity = roomsEntities.get(i);
            JSONObject positionJson = new JSONObject();
            positionJson.put("positionId", roomsEntity.getRoomId());
            positionJson.put("sortNo", i);
            parmamsArray.add(positionJson);
        }
        JSONObject jsonObject = new JSONObject();
        // The server takes the entries wrapped under "list", as
        // {"list":[{"positionId":…,"sortNo":0},…]}, not as a bare array.
        jsonObject.put("list", parmamsArray);
        ApiClient.getInstance().sendPost(url, jsonObject.toString(), ApiClient.commonParams(), callback);
    }
}
