/*
 * Holds the relative server paths of the scene, linkage, alert, security and view APIs, plus a few
 * static request helpers built on ApiClient. Some helpers prefix H5UrlManager.getServerDomain() to
 * a path and call request or sendPost with ApiClient.commonParams(). Others hand a bare path to
 * getWithParams or getRequest. Each helper is asynchronous and reports through the supplied
 * ResultCallback. Some relay through an inner callback that passes onSuccess and onFailed on
 * unchanged.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;

public class SceneUrls {

    /**
     * H5UrlManager.getServerDomain() + path yields a valid URL only if the domain ends with "/".
     */
    public static final String SCENE_COPY_PATH = "app/v1.0/lumi/ifttt/scene/copy";
    public static final String LINKAGE_COPY_PATH = "app/v1.0/lumi/ifttt/linkage/copy";
    /**
     * ENABLE_PATH through SERVICE_RULE_ACTION_QUERY_PATH are not final. An assignment made
     * elsewhere changes every later read, including the one in queryPositionActions.
     */
    public static String ENABLE_PATH = "app/v1.0/lumi/ifttt/enable";
    public static String LINKAGE_QUERY_DETAIL_PATH = "app/v1.0/lumi/ifttt/linkage/query/detail";
    public static String SUBJECT_TRIGGER_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/trigger/query";
    public static String UPDATE_PATH = "app/v1.0/lumi/ifttt/update";
    public static String TRIGGER_QUERY_PATH = "app/v1.0/lumi/ifttt/trigger/query";
    public static String RENAME_PATH = "app/v1.0/lumi/ifttt/rename";
    public static String DELETE_PATH = "app/v1.0/lumi/ifttt/delete";
    public static String BATCH_DELETE_PATH = "app/v1.0/lumi/ifttt/batch/delete";
    public static String CREATE_PATH = "app/v1.0/lumi/ifttt/create";
    /**
     * Read by queryPositionActions, which passes it to getRequest without the domain prefix.
     */
    public static String SERVICE_RULE_ACTION_QUERY_PATH = "app/v1.0/lumi/service/rule/action/query";
    public static final String ALERT_QUERY_PATH = "app/v1.0/lumi/alert/query";
    public static final String ALERT_UPDATE_PATH = "app/v1.0/lumi/alert/update";
    public static final String ALERT_SELECT_PATH = "app/v1.0/lumi/alert/select";
    public static final String ALERT_IFTTT_CREATE_PATH = "app/v1.0/lumi/alert/ifttt/create";
    public static final String ALERT_IFTTT_DELETE_PATH = "app/v1.0/lumi/alert/ifttt/delete";
    public static final String ALERT_IFTTT_UPDATE_PATH = "app/v1.0/lumi/alert/ifttt/update";
    public static final String ALERT_IFTTT_QUERY_DETAIL_PATH = "app/v1.0/lumi/alert/ifttt/query/detail";
    public static final String ALERT_CONFIRM_PATH = "app/v1.0/lumi/alert/confirm";
    public static final String ALERT_CONFIRM_BATCH_PATH = "app/v1.0/lumi/alert/confirm/batch";

    public static final String SECURITY_LIST_QUERY_PATH = "app/v1.0/lumi/app/security/list/query";
    public static final String SECURITY_CHECK_PATH = "app/v1.0/lumi/app/security/check";
    public static final String SECURITY_SELECT_PATH = "app/v1.0/lumi/app/security/select";
    public static final String SECURITY_TRIGGER_QUERY_PATH = "app/v1.0/lumi/app/security/trigger/query";

    public static final String ALERT_SCHEDULE_CREATE_PATH = "app/v1.0/lumi/alert/schedule/create";

    /**
     * Read by queryPositionScenes, which prefixes the server domain.
     */
    public static final String POSITION_SCENE_QUERY_PATH = "app/v1.0/lumi/app/position/scene/query";
    public static final String ALERT_SCHEDULE_QUERY_PATH = "app/v1.0/lumi/alert/schedule/query";
    public static final String SCENE_RUN_PATH = "app/v1.0/lumi/ifttt/scene/run";
    public static final String ALERT_SCHEDULE_UPDATE_PATH = "app/v1.0/lumi/alert/schedule/update";
    public static final String SCENE_EXECUTE_RESULT_QUERY_PATH = "app/v1.0/lumi/ifttt/scene/execute/result/query";
    public static final String ALERT_SCHEDULE_DELETE_PATH = "app/v1.0/lumi/alert/schedule/delete";
    public static final String SCENE_TRY_PATH = "app/v1.0/lumi/ifttt/scene/try";
    public static final String ALERT_LOG_QUERY_PATH = "app/v1.0/lumi/alert/log/query";
    public static final String SCENE_CREATE_PATH = "app/v1.0/lumi/ifttt/scene/create";
    public static final String ALERT_LOG_REMOVE_PATH = "app/v1.0/lumi/alert/log/remove";
    public static final String SCENE_UPDATE_PATH = "app/v1.0/lumi/ifttt/scene/update";
    public static final String SENSITIVE_JUDGE_PATH = "app/v1.0/lumi/app/additional/sensitive/judge";
    public static final String EXECUTE_QUERY_DETAIL_PATH = "app/v1.0/lumi/ifttt/execute/query/detail";
    public static final String MODEL_QUERY_PATH = "app/v1.0/lumi/ifttt/model/query";
    public static final String SCENE_QUERY_DETAIL_PATH = "app/v1.0/lumi/ifttt/scene/query/detail";
    public static final String SUBJECT_POSITION_ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/position/action/query";
    /**
     * Same string as the literal written out in querySceneList.
     */
    public static final String SCENE_QUERY_LIST_PATH = "app/v1.0/lumi/ifttt/scene/query/list";
    public static final String SUBJECT_ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/action/query";
    public static final String ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/action/query";
    public static final String POSITION_LINKAGE_QUERY_PATH = "app/v1.0/lumi/app/position/linkage/query";
    public static final String LINKAGE_QUERY_LIST_PATH = "app/v1.0/lumi/ifttt/linkage/query/list";
    public static final String SCENE_DELETE_PATH = "app/v1.0/lumi/ifttt/scene/delete";
    public static final String SCENE_BATCH_DELETE_PATH = "app/v1.0/lumi/ifttt/scene/batch/delete";
    public static final String SCENE_RENAME_PATH = "app/v1.0/lumi/ifttt/scene/rename";
    public static final String SCENE_ICON_UPDATE_PATH = "app/v1.0/lumi/ifttt/scene/icon/update";
    public static final String DEV_CLOSE_ALARM_PATH = "app/v1.0/lumi/app/dev/close/alarm";
    public static final String TEMPLATE_CREATE_PATH = "app/v1.0/lumi/ifttt/template/create";
    public static final String SCENE_DELETE_POSITION_PATH = "app/v1.0/lumi/ifttt/scene/delete/position";
    public static final String VIEW_PANEL_BLOCK_LIST_PATH = "app/v1.0/lumi/app/view/panel/block/list";
    public static final String VIEW_SUBJECT_BLOCK_QUERY_PATH = "app/v1.0/lumi/app/view/subject/block/query";
    public static final String VIEW_BLOCK_ASSIGN_PATH = "app/v1.0/lumi/app/view/block/assign";
    /**
     * Read by queryCategoryIcons, which passes it to getWithParams without the domain prefix.
     */
    public static final String VIEW_CATEGORY_ICON_QUERY_PATH = "app/v1.0/lumi/app/view/category/icon/query";

    /**
     * Read by updateRuleEnable, which prefixes the server domain.
     */
    public static final String SERVICE_RULE_UPDATE_ENABLE_PATH = "app/v1.0/lumi/service/rule/update/enable";

    /**
     * Read by relocateLinkage, which prefixes the server domain.
     */
    public static final String LINKAGE_RELOCATE_PATH = "app/v1.0/lumi/ifttt/linkage/relocate";

    /**
     * Queries the scenes of a subject.
     */
    public static void querySceneList(String did, ResultCallback<String> callback) {
        // The path is written inline here, equal to SCENE_QUERY_LIST_PATH, so a change to that
        // constant does not reach this request.
        String url = H5UrlManager.getServerDomain() + "app/v1.0/lumi/ifttt/scene/query/list";
        // The id is appended as given, so did abc gives the query subjectId=abc.
        String param = "subjectId=" + did;
        // The inner callback relays both outcomes unchanged, so callers see exactly the body, code
        // and message that ApiClient reports.
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(body);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * Queries the selectable icons of a category.
     *
     * @param category category key
     */
    public static void queryCategoryIcons(String category, ResultCallback<String> callback) {
        // Parameters go in as a map with category as the only key, and getWithParams builds the
        // query from it.
        Map<String, Object> param = new HashMap<>();
        param.put("category", category);
        // Only the relative path is passed, unlike the helpers that build a full URL, so resolving
        // it against a host is left to getWithParams. The callback is handed over directly,
        // without a relaying wrapper.
        ApiClient.getInstance().getWithParams(VIEW_CATEGORY_ICON_QUERY_PATH, param, callback);
    }
    /**
     * Queries one page of scenes of a position.
     *
     * @param positionId position id
     */
    public static void queryPositionScenes(String positionId, int startIndex, int count, ResultCallback<String> callback) {
        // The full URL is built here, and the query string is passed separately from
        // ApiClient.commonParams().
        String url = H5UrlManager.getServerDomain() + POSITION_SCENE_QUERY_PATH;
        // For example, positionId p1, count 150 and startIndex 0 give
        // positionId=p1&size=150&startIndex=0. The size parameter carries the count argument.
        String query = "positionId=" + positionId + "&size=" + count + "&startIndex=" + startIndex;

        // Both outcomes are relayed as they arrive, so ScenePageCallback or ScenePageFetchCallback
        // receive ApiClient's code and message unchanged.
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int i, String s) {
                callback.onFailed(i, s);
            }
        });
    }

    /**
     * Queries the rule actions of a position.
     *
     * @param positionId position id
     */
    public static void queryPositionActions(String positionId, ResultCallback<String> callback) {
        // getRequest receives the bare path and a query string, for example positionId=p1 for a
        // position id of p1.
        ApiClient.getInstance().getRequest(SERVICE_RULE_ACTION_QUERY_PATH,"positionId=" + positionId, callback);
    }

    /**
     * Moves a linkage to another position.
     *
     * @param linkageId  linkage id
     * @param positionId new position id
     */
    public static void relocateLinkage(String linkageId, String positionId, ResultCallback<String> callback) {
        // The body is a JSON object holding linkageId and positionId, serialized with toString and
        // posted as text.
        JSONObject object = new JSONObject();
        object.put("linkageId", linkageId);
        object.put("positionId", positionId);

        // Built like queryPositionScenes: the domain string plus the relocate path, with the
        // common parameters passed separately from the body.
        String url = H5UrlManager.getServerDomain() + LINKAGE_RELOCATE_PATH;
        ApiClient.getInstance().sendPost(url, object.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Posts subjectId, index and the enable value to the service rule enable path. The callback is
     * handed straight to sendPost without a relaying wrapper.
     */
    public static void updateRuleEnable(String subjectId, String index, int enable, ResultCallback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("subjectId", subjectId);
        object.put("index", index);
        // The value goes under the key state, not enable, and as a JSON number: enable 1 gives
        // "state":1.
        object.put("state", enable);
        // The domain string plus the rule-enable path. The common parameters travel separately
        // from the JSON body.
        String url = H5UrlManager.getServerDomain() + SERVICE_RULE_UPDATE_ENABLE_PATH;
        ApiClient.getInstance().sendPost(url,  object.toString(), ApiClient.commonParams(), callback);
    }
}
