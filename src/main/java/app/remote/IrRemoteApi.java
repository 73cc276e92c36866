/*
 * Builds the requests for the IR remote features: lookups by category, brand, area and city, code
 * matching, learning and storing keys, adding controllers and sending key presses. Every call
 * hands a relative path plus either query arguments or a JSON body to the NetworkClient singleton.
 * The caller's ResultCallback is passed through unchanged. Bodies built with JSONObject(true) keep
 * their keys in insertion order when serialised.
 */
package app.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.meldador.bean.MeldaDorInfoEntity;

import app.network.NetworkClient;

public class IrRemoteApi {
    public static final String IRLEARN_READ_PATH = "/app/v1.0/lumi/meldador/irlearn/read";
    public static final String LEARN_START_PATH = "/app/v1.0/lumi/dev/ircode/learn/start";
    public static final String LEARN_CANCEL_PATH = "/app/v1.0/lumi/dev/ircode/learn/cancel";
    public static final String ADD_CONTROLLER_PATH = "/app/v1.0/lumi/meldador/custom/controller/add";

    /**
     * These path fields are not final, so other code may reassign them; each call reads the value
     * that is current at that moment.
     */
    public static String CATEGORIES_PATH = "/app/v1.0/lumi/meldador/categories";
    public static String BRANDS_PATH = "/app/v1.0/lumi/meldador/categories/brands";
    public static String IPTV_BRANDS_PATH = "/app/v1.0/lumi/meldador/iptv/brands";
    public static String CONTROLLER_LIST_PATH = "/app/v1.0/lumi/meldador/controller/list";
    public static String CONTROLLER_ADD_PATH = "/app/v1.0/lumi/meldador/controller/add";
    public static String CONTROLLER_DEL_PATH = "/app/v1.0/lumi/meldador/controller/del";
    public static String CONTROLLER_UPDATE_PATH = "/app/v1.0/lumi/meldador/controller/update";
    public static String AREA_QUERY_PATH = "/app/v1.0/lumi/meldador/area/query";
    public static String SPS_QUERY_PATH = "/app/v1.0/lumi/meldador/sps/query";
    public static String MATCH_DATA_PATH = "/app/v1.0/lumi/meldador/match/data";
    public static String KEY_CLICK_PATH = "/app/v1.0/lumi/meldador/controller/key/click";

    public static String KEY_ADD_PATH = "/app/v1.0/lumi/meldador/key/add";
    public static String KEY_DEL_PATH = "/app/v1.0/lumi/meldador/key/del";
    public static String KEY_UPDATE_PATH = "/app/v1.0/lumi/meldador/key/update";

    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    public static final String REMOTE_ID_KEY = "remote_id";

    public static void queryCategories(ResultCallback<String> callback) {
        // The area comes from the NetworkClient's error-code object, so the categories follow
        // whatever area that object reports.
        String args = "area=" + NetworkClient.getInstance().getErrorCodes().getArea();
        NetworkClient.getInstance().getWithDefaults(CATEGORIES_PATH, args, callback);
    }

    public static void queryBrandsByCategory(int id, ResultCallback<String> callback) {
        String args = "categoryId=" + id;
        NetworkClient.getInstance().getWithDefaults(BRANDS_PATH, args, callback);

    }

    public static void queryIptvBrands(ResultCallback<String> callback) {
        String args = "";
        NetworkClient.getInstance().getWithDefaults(IPTV_BRANDS_PATH, args, callback);

    }

    public static void addController(MeldaDorInfoEntity meldaDorInfoEntity, ResultCallback<String> callback) {
        // The entity is serialised whole with fastjson and posted as a string, so its properties
        // become the request keys.
        NetworkClient.getInstance().postString(CONTROLLER_ADD_PATH, JSON.toJSONString(meldaDorInfoEntity), callback);
    }


    public static void queryAreas(String areaType, String areaCode, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        body.put("areaType", areaType);

        // areaType must not be null, since equals is called on it. TYPE_0 sends only
        // {"areaType":"0"}, while any other type, e.g. "1" with code "x", sends
        // {"areaType":"1","areaId":"x"}.
        if (!areaType.equals(TYPE_0)) {
            body.put("areaId", areaCode);
        }

        NetworkClient.getInstance().postJson(AREA_QUERY_PATH, body, callback);
    }

    public static void querySpByCity(String cityId, ResultCallback<String> callback) {

        NetworkClient.getInstance().getWithDefaults(SPS_QUERY_PATH, "cityId=" + cityId, callback);
    }

    public static void querySpByCityName(String cityName, ResultCallback<String> callback) {

        NetworkClient.getInstance().getWithDefaults(SPS_QUERY_PATH, "cityName=" + cityName, callback);
    }

    public static void queryMatch(int categoryId, int brandId, boolean isProtocol, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        // Type 1 carries the ids as strings: 5, 12 and true give
        // {"type":1,"categoryId":"5","brandId":"12","isProtocol":1}.
        body.put("type", 1);
        body.put("categoryId", "" + categoryId);
        body.put("brandId", "" + brandId);
        body.put("isProtocol", isProtocol ? 1 : 0);

        NetworkClient.getInstance().postJson(MATCH_DATA_PATH, body, callback);
    }

    public static void queryProtocolMatch(int categoryId, int brandId, boolean isProtocol, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        // The body is the same as in queryMatch except that type is 3.
        body.put("type", 3);
        body.put("categoryId", "" + categoryId);
        body.put("brandId", "" + brandId);

        body.put("isProtocol", isProtocol ? 1 : 0);

        NetworkClient.getInstance().postJson(MATCH_DATA_PATH, body, callback);
    }

    public static void queryMatchByCity(int cityId, int spId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        // Type 2 sends cityId and spId as strings in place of category and brand.
        body.put("type", 2);
        body.put("cityId", "" + cityId);
        body.put("spId", "" + spId);

        NetworkClient.getInstance().postJson(MATCH_DATA_PATH, body, callback);
    }

    public static void queryMatchByCityName(String cityName, int spId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        body.put("type", 2);
        // Concatenation turns a null cityName into the string "null" rather than leaving the key
        // out.
        body.put("cityName", "" + cityName);
        body.put("spId", "" + spId);

        NetworkClient.getInstance().postJson(MATCH_DATA_PATH, body, callback);
    }

    public static void startLearn(String did, ResultCallback<String> callback) {
        // Learning always starts with timeLength 15 and type 0; only the device id varies.
        String args = "deviceId=" + did + "&timeLength=" + 15 + "&type=" + 0;
        NetworkClient.getInstance().getWithDefaults(LEARN_START_PATH, args, callback);
    }

    public static void cancelLearn(String did, String keyIdList, ResultCallback<String> callback) {

        // keyIdList goes out unchanged as the keyId argument, so the caller formats any list
        // itself.
        String args = "deviceId=" + did + "&type=" + 0 + "&keyId=" + keyIdList;
        NetworkClient.getInstance().getWithDefaults(LEARN_CANCEL_PATH, args, callback);
    }

    public static void addIrKey(String did, String keyName, String keyId, String ircode, int len, ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        JSONObject irCodeInfo = new JSONObject(true);
        irCodeInfo.put("keyName", keyName);
        irCodeInfo.put("keyId", keyId);
        irCodeInfo.put("ircode", ircode);
        irCodeInfo.put("len", len);

        // A single key is wrapped in a one-element irCodeInfos array beside did, with fields in
        // insertion order because both objects are ordered.
        JSONArray irCodeInfos = new JSONArray();
        body.put("did", did);
        irCodeInfos.add(irCodeInfo);
        body.put("irCodeInfos", irCodeInfos);

        NetworkClient.getInstance().postJson(KEY_ADD_PATH, body, callback);
    }

    public static void readIrLearnCode(String did, String keyIn, ResultCallback<String> callback) {

        String args = "did=" + did + "&keyId=" + keyIn;
        NetworkClient.getInstance().getWithDefaults(IRLEARN_READ_PATH, args, callback);

    }

    public static void clickRemoteKey(String did, String remoteId, int brandId, int keyId, String acKey, boolean isProtocol,
                                      ResultCallback<String> callback) {
        JSONObject body = new JSONObject(true);
        body.put("did", did);
        body.put("remoteId", remoteId);
        // acKey takes precedence: when it is non-null, keyId is left out entirely, and keyId is
        // sent as a string only when acKey is null.
        if (acKey != null) {
            body.put("acKey", acKey);
        } else {
            body.put("keyId", "" + keyId);
        }
        // isProtocol is sent only when true and brandId only when non-zero, so false and 0 are
        // expressed by absence; e.g. acKey null, keyId 7 and brandId 0 send only did, remoteId and
        // keyId "7".
        if (isProtocol) {
            body.put("isProtocol", 1);
        }
        if (brandId != 0) {
            body.put("brandId", brandId);
        }
        NetworkClient.getInstance().postJson(KEY_CLICK_PATH, body, callback);

    }

}
