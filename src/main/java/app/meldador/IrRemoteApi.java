/*
 * Wraps the server calls behind infrared remote control screens: most static methods build either
 * a query string or a JSON body, pair it with an endpoint path, and hand both to the ApiClient
 * singleton, which passes the raw response string to the caller's ResultCallback. Only
 * fetchRemoteKeys parses a reply: it reads the device's remote_id property through
 * DeviceApiManager, keeps it in the shared static remoteId field, then requests keys for that id
 * and wraps the answer. observeIrLearn turns the callback-based readIrLearn into an RxJava Single,
 * and the three match methods share one endpoint, told apart by a type field.
 */
package app.meldador;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import app.region.RegionHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import schedulers.AppSchedulers;

import java.util.Arrays;

import app.network2.ApiClient;

import app.callback.DeviceApiManager;

public class IrRemoteApi {
    /**
     * Endpoint paths relative to the ApiClient base; most are non-final, and the methods read them
     * at call time, so reassigning one changes every later request that uses it.
     */
    public static String categoriesPath = "app/v1.0/lumi/meldador/categories";
    public static String categoryBrandsPath = "app/v1.0/lumi/meldador/categories/brands";
    public static String categoryBrandControllersPath = "app/v1.0/lumi/ircode/category/brand/controllers";
    public static String brandPath = "app/v1.0/lumi/ircode/brand";
    public static String controllerKeysPath = "app/v1.0/lumi/ircode/controller/keys";
    public static String controllerListPath = "app/v1.0/lumi/meldador/controller/list";
    public static String controllerAddPath = "app/v1.0/lumi/meldador/controller/add";
    public static final String customControllerAddPath = "app/v1.0/lumi/meldador/custom/controller/add";
    public static String controllerDelPath = "app/v1.0/lumi/meldador/controller/del";
    public static String controllerUpdatePath = "app/v1.0/lumi/meldador/controller/update";
    public static final String irlearnReadPath = "app/v1.0/lumi/meldador/irlearn/read";
    public static String areaQueryPath = "app/v1.0/lumi/meldador/area/query";
    public static String spsQueryPath = "app/v1.0/lumi/meldador/sps/query";
    public static String matchDataPath = "app/v1.0/lumi/meldador/match/data";
    public static String controllerKeyClickPath = "app/v1.0/lumi/meldador/controller/key/click";
    public static String controllerInfoPath = "app/v1.0/lumi/meldador/controller/info";

    /**
     * queryArea compares its areaType against this value to decide whether an areaId is sent.
     */
    public static final String AREA_TYPE_NONE = "0";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    /**
     * Sends one key press for a remote, and acKey wins over keyId: keyId is sent, as a string,
     * only when acKey is null. isProtocol adds 1 only when true, and a brandId of 0 is left out.
     * Example: acKey null, keyId 12, brandId 0 and isProtocol false give {did, remoteId,
     * keyId:"12"}.
     */
    public static void clickKeyWithRemote(String gatewayId, String remoteId, int brandId, int keyId, String acKey, boolean isProtocol, ResultCallback<String> callback) {
        JSONObject map = new JSONObject();
        map.put("did", gatewayId);
        map.put("remoteId", remoteId);
        if (acKey == null) {
            map.put("keyId", keyId + "");
        } else {
            map.put("acKey", acKey);
        }
        if (isProtocol) {
            map.put("isProtocol", 1);
        }
        if (brandId != 0) {
            map.put("brandId", brandId);
        }
        ApiClient.getInstance().postJson(controllerKeyClickPath, map, callback);
    }

    /**
     * Same key-press endpoint without remoteId, brandId or protocol flag; the int keyId is turned
     * into a string and used only when acKey is null.
     */
    public static void clickKeyById(String did, int keyId, String acKey, ResultCallback<String> callback) {
        JSONObject params = new JSONObject();
        params.put("did", did);
        if (acKey != null) {
            params.put("acKey", acKey);
        } else {
            params.put("keyId", keyId + "");
        }
        ApiClient.getInstance().postJson(controllerKeyClickPath, params, callback);
    }

    /**
     * Variant taking keyId already as a string, sent unchanged when acKey is null.
     */
    public static void clickKey(String did, String keyId, String acKey, ResultCallback<String> callback) {
        JSONObject params = new JSONObject();
        params.put("did", did);
        if (acKey != null) {
            params.put("acKey", acKey);
        } else {
            params.put("keyId", keyId);
        }
        ApiClient.getInstance().postJson(controllerKeyClickPath, params, callback);
    }

    public static void deleteController(String did, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(controllerDelPath, "did=" + did, callback);
    }

    public static void queryBrand(String brandId, ResultCallback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("brand_id", brandId);
        ApiClient.getInstance().postJson(brandPath, param, callback);
    }

    /**
     * 查询某个分类下的品牌
     */
    public static void listBrands(int categoryId, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(categoryBrandsPath, "categoryId=" + categoryId, callback);
    }

    @Deprecated
    public static void listCategories(ResultCallback<String> callback) {
        // The area comes from RegionHelper on each call, so a region change takes effect on the
        // next request.
        ApiClient.getInstance().getRequest(categoriesPath, "area=" + RegionHelper.getDeviceArea(), callback);
    }

    /**
     * 查询某个品牌下的遥控
     */
    public static void listBrandControllers(String category, String brandId, ResultCallback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("category", category);
        param.put("brand_id", brandId);
        param.put("detail", false);
        ApiClient.getInstance().postJson(categoryBrandControllersPath, param, callback);
    }

    public static void listControllers(String gatewayId, ResultCallback<String> callback) {
        // Lists controllers under a gateway; the area is appended from RegionHelper the same way
        // as in listCategories.
        ApiClient.getInstance().getRequest(controllerListPath, "gatewayId=" + gatewayId + "&area=" + RegionHelper.getDeviceArea(), callback);
    }

    /**
     * 查询controller所拥有的key列表
     */
    public static void listControllerKeys(String controllerId, ResultCallback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("controller_id", controllerId);
        ApiClient.getInstance().postJson(controllerKeysPath, param, callback);
    }

    public static void queryLocation(String key, ResultCallback<String> callback) {

    }

    public static void queryArea(String areaType, String areaId, ResultCallback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("areaType", areaType);
        // areaType must not be null, since equals is called on it. When it is "0", only areaType
        // is sent and areaId is ignored.
        if (!areaType.equals(AREA_TYPE_NONE)) {
            param.put("areaId", areaId);
        }
        ApiClient.getInstance().postJson(areaQueryPath, param, callback);

    }

    public static void queryControllerInfo(String did, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(controllerInfoPath, "did=" + did, callback);

    }

    public static void listKeysByDid(String did,ResultCallback<String> callback){
        ApiClient.getInstance().getRequest("app/v1.0/lumi/meldador/controller/keys", "did=" + did,callback);
    }

    // Remote id resolved by the latest fetchRemoteKeys call
    public static String remoteId;
    /**
     * Two chained requests: the remote_id property lookup, then the key list for the resolved id.
     * A failure in either step goes straight to callback.onFailed, and success yields a JSON
     * string holding keys and remoteId.
     */
    public static void fetchRemoteKeys(String did, ResultCallback<String> callback) {
        // Cleared first so readers of remoteId see null while the lookup is pending. The inner
        // callbacks read the static field when they run, so a later call started before this one
        // finishes changes the id they use.
        remoteId = null;
        DeviceApiManager.getInstance().queryPropsBatch(did, Arrays.asList("remote_id"), new ResultCallback<String>() {
            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onSuccess(String s) {
                // A null parse result sends control to the did fallback below; an object without
                // remote_id leaves remoteId null.
                JSONObject json = JSON.parseObject(s);
                // Fall back to the did when no props are returned
                if (json != null) {
                    remoteId = json.getString("remote_id");
                } else {
                    remoteId = did;
                }
                ApiClient.getInstance().getRequest("app/v1.0/lumi/meldador/controller/keys/by_remoteId", "remoteId=" + remoteId, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The keys reply is stored as a string value, not a nested object, so
                        // callers must parse the keys field again, e.g.
                        // {"keys":"[...]","remoteId":"r1"}.
                        JSONObject json = new JSONObject();
                        json.put("keys", data);
                        json.put("remoteId", remoteId);
                        callback.onSuccess(json.toJSONString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
            }
        });

    }

    /**
     * Nothing is requested until subscription, and each subscription issues a new readIrLearn
     * call. Failures become ApiException2 carrying the server code and message, and both outcomes
     * are delivered on AppSchedulers.observeScheduler.
     */
    public static Single<String> observeIrLearn(String did, String keyId) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                readIrLearn(did, keyId, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        emitter.onSuccess(s);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        emitter.onError(new ApiException2(code, msg));
                    }
                });
            }
        }).observeOn(AppSchedulers.observeScheduler());
    }

    public static void readIrLearn(String did, String keyId, ResultCallback<String> callback) {
        // Plain GET with did and keyId; observeIrLearn wraps this call.
        ApiClient.getInstance().getRequest(irlearnReadPath, "did=" + did + "&keyId=" + keyId, callback);
    }

    /**
     * 通过分类id，品牌id进行匹配
     */
    public static void matchByCategoryBrand(int categoryId, int brandId, boolean isProtocol, ResultCallback<String> callback) {
        // Sent with type 1. Both ids go as strings, and isProtocol is always sent as 1 or 0,
        // unlike clickKeyWithRemote, which omits it when false.
        JSONObject params = new JSONObject();
        params.put("type", 1);
        params.put("categoryId", categoryId + "");
        params.put("brandId", brandId + "");
        params.put("isProtocol", isProtocol ? 1 : 0);
        ApiClient.getInstance().postJson(matchDataPath, params, callback);
    }

    /**
     * 通过城市id进行匹配
     */
    public static void matchByCity(int cityId, int spId, ResultCallback<String> callback) {
        // Sent with type 2, like matchByCityName; cityId 310 and spId 5 go as "310" and "5".
        JSONObject params = new JSONObject();
        params.put("type", 2);
        params.put("cityId", cityId + "");
        params.put("spId", spId + "");
        ApiClient.getInstance().postJson(matchDataPath, params, callback);
    }

    /**
     * 通过城市名称进行匹配
     */
    public static void matchByCityName(String cityName, int spId, ResultCallback<String> callback) {
        JSONObject params = new JSONObject();
        params.put("type", 2);
        // cityName + "" turns a null name into the text "null" rather than omitting the field.
        params.put("cityName", cityName + "");
        params.put("spId", spId + "");
        ApiClient.getInstance().postJson(matchDataPath, params, callback);
    }

    /**
     * Both sps queries share one GET endpoint, keyed by cityId here and by cityName below.
     */
    public static void querySpsByCityId(String cityId, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(spsQueryPath, "cityId=" + cityId, callback);
    }

    public static void querySpsByCityName(String cityName, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(spsQueryPath, "cityName=" + cityName, callback);
    }


    public static void updateController(String did, String name, ResultCallback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("name", name);
        ApiClient.getInstance().postJson(controllerUpdatePath, param, callback);
    }

}
