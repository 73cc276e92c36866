package cloud.ellazo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.mainpage.bean.BlockOrderBeanEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;
import com.evririo.melnovik.web.repository.WebHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;

/**
 * Static wrappers for the service (block) endpoints: block lists, order, visibility, service
 * attributes and their history. Methods that call sendPost build the full URL from
 * H5UrlManager.getServerDomain(). Those that call getRequest, getWithParams or postJson pass the
 * bare path.
 * The place id is sent under the key "positionId".
 */
public class ServiceApi {

    public static final String IFTTT_EXECUTE_PATH = "app/v1.0/lumi/ifttt/execute";
    public static final String IFTTT_COLLECT_PATH = "app/v1.0/lumi/ifttt/collect";
    public static final String IFTTT_OPEN_PATH = "app/v1.0/lumi/ifttt/open";
    public static final String SERVICE_ATTR_SET_PATH = "app/v1.0/lumi/app/service/attr/set";
    public static final String SERVICE_ATTR_QUERY_PATH = "app/v1.0/lumi/app/service/attr/query";
    public static final String SERVICE_SUPPORT_QUERY_PATH = "app/v1.0/lumi/app/service/support/query";
    public static final String SERVICE_DETAIL_PATH = "app/v1.0/lumi/app/service/query/detail";
    public static final String SERVICE_LIST_PATH = "app/v1.0/lumi/app/service/query/list";
    public static final String SERVICE_RENAME_PATH = "app/v1.0/lumi/app/service/rename";
    public static final String SERVICE_HISTORY_QUERY_PATH = "app/v1.0/lumi/app/service/history/query";
    public static final String SERVICE_HISTORY_AGGR_QUERY_PATH = "app/v1.0/lumi/app/service/history/aggr/query";
    public static final String BLOCK_LIST_PATH = "app/v1.0/lumi/app/block/query/list";
    public static final String BLOCK_COMMON_ORDER_QUERY_PATH = "app/v1.0/lumi/app/block/common/order/query";
    public static final String BLOCK_COMMON_ORDER_SAVE_PATH = "app/v1.0/lumi/app/block/common/order/save";
    public static final String BLOCK_DELETE_PATH = "app/v1.0/lumi/app/block/delete";
    public static final String BLOCK_VISIBLE_SET_PATH = "app/v1.0/lumi/app/block/visible/set";
    public static final String BLOCK_ADD_PATH = "app/v1.0/lumi/app/block/add";

    public static void executeIfttt(String iftttId, String placeId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("iftttId", iftttId);
        body.put("positionId", placeId);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + IFTTT_EXECUTE_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void setCollectStatus(String iftttId, String collectStatus, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("iftttId", iftttId);
        body.put("collectStatus", collectStatus);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + IFTTT_COLLECT_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void setOpenStatus(String iftttId, String openStatus, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("iftttId", iftttId);
        body.put("openStatus", openStatus);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + IFTTT_OPEN_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * The parameter is sent whole: {"subjectId": ..., "attrs": [{"key": ..., "value": ...}]}.
     */
    public static void setServiceAttrs(ServiceHelper.ServiceAttrParam attrs, ResultCallback<String> callback) {
        String body = JSON.toJSONString(attrs, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SERVICE_ATTR_SET_PATH, body, ApiClient.commonParams(), callback);
    }

    /**
     * Each entry goes out as {"serviceId": ..., "order": ...}.
     */
    public static void saveBlockOrder(String placeId, List<BlockOrderBeanEntity> blocksOrderList, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("positionId", placeId);
        body.put("orders", blocksOrderList);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + BLOCK_COMMON_ORDER_SAVE_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * The reply is the ordered array of service ids.
     */
    public static void getCommonOrderList(String placeId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", placeId);
        ApiClient.getInstance().getWithParams(BLOCK_COMMON_ORDER_QUERY_PATH, params, callback);
    }

    /**
     * The reply holds the blocks under "resultList".
     */
    public static void getBlockList(String placeId, boolean isEdit, int shortcutPageSize, List<String> classify,
                                    ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("positionId", placeId);
        body.put("isEdit", isEdit);
        body.put("shortcutPageSize", shortcutPageSize);
        body.put("classify", classify);
        ApiClient.getInstance().postJson(BLOCK_LIST_PATH, body, callback);
    }

    public static void getSupportedServices(String positionId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        ApiClient.getInstance().getWithParams(SERVICE_SUPPORT_QUERY_PATH, params, callback);
    }

    /**
     * The reply is the array of services. An empty text lists them all. Sent as a body, so the
     * search text needs no escaping.
     */
    public static void getServiceList(String placeId, String text, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("positionId", placeId);
        body.put("text", text);
        ApiClient.getInstance().postJson(SERVICE_LIST_PATH, body, callback);
    }

    /**
     * The same request as IftttApi.queryServiceDetailByService. The reply is one service.
     */
    public static void getServiceDetail(String serviceId, ResultCallback<String> callback) {
        ApiClient.getInstance().getRequest(SERVICE_DETAIL_PATH, "serviceId=" + serviceId, callback);
    }

    /**
     * The reply is one array of attributes for all the given services, each naming its serviceId.
     */
    public static void getBlockAttrs(List<String> serviceIds, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("serviceIds", serviceIds);
        ApiClient.getInstance().postJson(SERVICE_ATTR_QUERY_PATH, body, callback);
    }

    public static void renameService(String serviceId, String name, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("serviceId", serviceId);
        body.put("name", name);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SERVICE_RENAME_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void deleteBlocks(List<String> serviceIds, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("serviceIds", serviceIds);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + BLOCK_DELETE_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * callback may be null; the reply is then dropped by ApiClient.
     */
    public static void setBlockVisibility(List<String> blockIds, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("blockIds", blockIds);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + BLOCK_VISIBLE_SET_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Shows (or hides) one service's block on the position's home page, on the block-visibility
     * path with the flag beside the id.
     */
    public static void setShowOnHomepage(String serviceId, String positionId, boolean show, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("positionId", positionId);
        body.put("blockIds", java.util.Collections.singletonList(serviceId));
        body.put("visible", show);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + BLOCK_VISIBLE_SET_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void addBlock(String blockTitle, String blockIcon, String blockName, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("title", blockTitle);
        body.put("iconId", blockIcon);
        body.put("name", blockName);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + BLOCK_ADD_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Aggregated attribute history, sent as a GET. The queries go out as one JSON text under
     * "services". The reply holds the page under "resultList" and the total under "count".
     */
    public static void queryAttributeHistoryAggr(String start, String end, String serviceType, int startIndex, int size,
                                                 List<WebHelper.ServiceLogQuery> queries, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", start);
        params.put("endTime", end);
        params.put("serviceType", serviceType);
        params.put("startIndex", startIndex);
        params.put("size", size);
        params.put("services", JSON.toJSONString(queries));
        ApiClient.getInstance().getWithParams(SERVICE_HISTORY_AGGR_QUERY_PATH, params, callback);
    }

    /**
     * Attribute history of the given services, one {"sid", "attrs", "dataRange"} entry each. The
     * reply holds the page under "resultList" and the total under "count".
     */
    public static void queryAttributeHistoryForServices(String start, String end, String serviceType, int startIndex, int size,
                                                        List<WebHelper.ServiceLogQuery> queries, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("startTime", start);
        body.put("endTime", end);
        body.put("serviceType", serviceType);
        body.put("startIndex", startIndex);
        body.put("size", size);
        body.put("services", queries);
        ApiClient.getInstance().postJson(SERVICE_HISTORY_QUERY_PATH, body, callback);
    }
}
