/*
 * Wraps the server's automation (linkage), scene, alert, security, panel-block and service-rule
 * endpoints as static methods that send HTTP requests and return raw response text. Each method
 * packs its arguments into a query string, a parameter map or a JSON body, picks one of the path
 * constants declared below, and passes both to the shared ApiClient singleton along with the
 * caller's ResultCallback. A few methods wrap that callback to reshape a successful body before
 * handing it on: renaming keys, or unwrapping one field. The class keeps no instance state. The
 * shared state it touches is the path fields, some of them reassignable, and the static
 * ApiClient.forceLogin flag set by closeAlarms.
 */
package cloud.ellazo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evririo.melnovik.application.utils.DateUtils2;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.adddevicepage.bean.AutoTemplate;
import com.evririo.melnovik.ifttt.automationeditpage.AutomationEditEntity;
import com.evririo.melnovik.ifttt.automationeditpage.TriggerEntity;
import com.evririo.melnovik.ifttt.bean.BlockSortRequestEntity;
import com.evririo.melnovik.ifttt.bean.PanelPagingRequestEntity;
import com.evririo.melnovik.ifttt.homealert.entity.HomeAlertInfoEntity;
import com.evririo.melnovik.ifttt.homealert.entity.SecuritySelectRequestEntity;
import com.evririo.melnovik.ifttt.homealert.entity.TimeBandEntity;
import com.evririo.melnovik.ifttt.sceneeditpage.bean.SceneEditEntity;
import com.evririo.melnovik.ifttt.servicealarm.ServiceAlarmRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;
import app.network2.UserInfoManager;

/**
 * Has only static members, so callers never instantiate it. Every method returns void and reports
 * back only through the ResultCallback it receives, either directly or through a wrapping
 * callback.
 */
public class IftttApi {

    /**
     * Paths carry no host. Methods that call sendPost, sendGet or request prefix a path with
     * H5UrlManager.getServerDomain(). Methods that call postString, postJson, getRequest or
     * getWithParams hand ApiClient the bare path. Final paths cannot change. The others are plain
     * static fields: any code may reassign them, and every later call then uses the new value.
     */
    public static final String LINKAGE_COPY_PATH = "app/v1.0/lumi/ifttt/linkage/copy";
    public static final String SCENE_COPY_PATH = "app/v1.0/lumi/ifttt/scene/copy";
    /**
     * Not final, unlike the two copy paths above, so a reassignment here redirects every later
     * enableLinkage call.
     */
    public static String ENABLE_PATH = "app/v1.0/lumi/ifttt/enable";
    public static String LINKAGE_DETAIL_PATH = "app/v1.0/lumi/ifttt/linkage/query/detail";
    public static String GEOFENCE_QUERY_PATH = "app/v1.0/lumi/app/service/geofence/query";
    public static String SUBJECT_TRIGGER_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/trigger/query";
    public static String IFTTT_UPDATE_PATH = "app/v1.0/lumi/ifttt/update";
    public static String TRIGGER_QUERY_PATH = "app/v1.0/lumi/ifttt/trigger/query";

    /**
     * Not final. renameLinkage posts to whatever this field holds when it is called.
     */
    public static String IFTTT_RENAME_PATH = "app/v1.0/lumi/ifttt/rename";
    public static String IFTTT_DELETE_PATH = "app/v1.0/lumi/ifttt/delete";
    public static String IFTTT_BATCH_DELETE_PATH = "app/v1.0/lumi/ifttt/batch/delete";
    public static String IFTTT_CREATE_PATH = "app/v1.0/lumi/ifttt/create";
    /**
     * Not final. Read only by queryServiceRuleActions, which passes it bare to getRequest.
     */
    public static String SERVICE_RULE_ACTION_QUERY_PATH = "app/v1.0/lumi/service/rule/action/query";
    public static final String ALERT_QUERY_PATH = "app/v1.0/lumi/alert/query";
    public static final String ALERT_UPDATE_PATH = "app/v1.0/lumi/alert/update";
    public static final String ALERT_SELECT_PATH = "app/v1.0/lumi/alert/select";
    public static final String ALERT_IFTTT_CREATE_PATH = "app/v1.0/lumi/alert/ifttt/create";
    public static final String ALERT_IFTTT_DELETE_PATH = "app/v1.0/lumi/alert/ifttt/delete";
    public static final String CUSTOM_SECURITY_EVENT_SET_PATH = "app/v1.0/lumi/app/security/event/custom/set";
    public static final String CUSTOM_SECURITY_EVENT_QUERY_PATH = "app/v1.0/lumi/app/security/event/custom/query";
    public static final String ALERT_CONFIRM_PATH = "app/v1.0/lumi/alert/confirm";
    public static final String ALERT_CONFIRM_BATCH_PATH = "app/v1.0/lumi/alert/confirm/batch";
    public static final String SECURITY_LIST_QUERY_PATH = "app/v1.0/lumi/app/security/list/query";
    public static final String SECURITY_CHECK_PATH = "app/v1.0/lumi/app/security/check";
    public static final String SECURITY_SELECT_PATH = "app/v1.0/lumi/app/security/select";
    public static final String SECURITY_TRIGGER_QUERY_PATH = "app/v1.0/lumi/app/security/trigger/query";
    public static final String POSITION_SCENE_QUERY_PATH = "app/v1.0/lumi/app/position/scene/query";
    public static final String ALERT_SCHEDULE_CREATE_PATH = "app/v1.0/lumi/alert/schedule/create";
    public static final String SCENE_RUN_PATH = "app/v1.0/lumi/ifttt/scene/run";
    public static final String ALERT_SCHEDULE_QUERY_PATH = "app/v1.0/lumi/alert/schedule/query";
    public static final String SCENE_EXECUTE_RESULT_PATH = "app/v1.0/lumi/ifttt/scene/execute/result/query";
    public static final String ALERT_SCHEDULE_UPDATE_PATH = "app/v1.0/lumi/alert/schedule/update";
    public static final String SCENE_TRY_PATH = "app/v1.0/lumi/ifttt/scene/try";
    public static final String ALERT_SCHEDULE_DELETE_PATH = "app/v1.0/lumi/alert/schedule/delete";
    public static final String SCENE_CREATE_PATH = "app/v1.0/lumi/ifttt/scene/create";
    public static final String ALERT_LOG_QUERY_PATH = "app/v1.0/lumi/alert/log/query";
    public static final String SCENE_UPDATE_PATH = "app/v1.0/lumi/ifttt/scene/update";
    public static final String ALERT_LOG_REMOVE_PATH = "app/v1.0/lumi/alert/log/remove";
    public static final String EXECUTE_DETAIL_PATH = "app/v1.0/lumi/ifttt/execute/query/detail";
    public static final String SENSITIVE_JUDGE_PATH = "app/v1.0/lumi/app/additional/sensitive/judge";
    public static final String SCENE_DETAIL_PATH = "app/v1.0/lumi/ifttt/scene/query/detail";
    public static final String MODEL_QUERY_PATH = "app/v1.0/lumi/ifttt/model/query";
    public static final String SCENE_LIST_PATH = "app/v1.0/lumi/ifttt/scene/query/list";
    public static final String SUBJECT_POSITION_ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/position/action/query";
    public static final String SUBJECT_ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/subject/action/query";
    /**
     * The service-rule paths in this group are non-final. queryServiceRules, createServiceRule,
     * updateServiceRule and deleteServiceRule read them at call time.
     */
    public static String SERVICE_RULE_QUERY_PATH = "app/v1.0/lumi/service/rule/query";
    public static final String ACTION_QUERY_PATH = "app/v1.0/lumi/ifttt/action/query";
    public static String SERVICE_RULE_CREATE_PATH = "app/v1.0/lumi/service/rule/create";
    public static final String POSITION_LINKAGE_QUERY_PATH = "app/v1.0/lumi/app/position/linkage/query";
    public static String SERVICE_RULE_UPDATE_PATH = "app/v1.0/lumi/service/rule/update";
    public static final String LINKAGE_LIST_PATH = "app/v1.0/lumi/ifttt/linkage/query/list";
    public static String SERVICE_DETAIL_PATH = "app/v1.0/lumi/app/service/query/detail";
    public static final String SCENE_DELETE_PATH = "app/v1.0/lumi/ifttt/scene/delete";
    public static String SERVICE_RULE_LOG_QUERY_PATH = "app/v1.0/lumi/service/rule/log/query";
    public static final String SCENE_BATCH_DELETE_PATH = "app/v1.0/lumi/ifttt/scene/batch/delete";
    public static String SERVICE_RULE_DELETE_PATH = "app/v1.0/lumi/service/rule/delete";
    public static final String SCENE_RENAME_PATH = "app/v1.0/lumi/ifttt/scene/rename";
    /**
     * Holds the same path text as ALERT_CONFIRM_PATH. confirmAlertBySubject posts through this
     * field and confirmAlert through the final one, so reassigning this field moves only the
     * subject-based confirmation.
     */
    public static String ALERT_CONFIRM_ALT_PATH = "app/v1.0/lumi/alert/confirm";
    public static final String SCENE_ICON_UPDATE_PATH = "app/v1.0/lumi/ifttt/scene/icon/update";
    /**
     * Not final. queryBlockAlertStatus reads it at call time, and the subscribe path below is
     * likewise reassignable.
     */
    public static String BLOCK_ALERT_STATUS_QUERY_PATH = "app/v1.0/lumi/app/block/alert/status/query";
    public static final String CLOSE_ALARM_PATH = "app/v1.0/lumi/app/dev/close/alarm";
    public static String BLOCK_ALERT_STATUS_SUBSCRIBE_PATH = "app/v1.0/lumi/app/block/alert/status/subscribe";
    public static final String TEMPLATE_CREATE_PATH = "app/v1.0/lumi/ifttt/template/create";
    public static final String SCENE_DELETE_POSITION_PATH = "app/v1.0/lumi/ifttt/scene/delete/position";
    public static final String PANEL_BLOCK_LIST_PATH = "app/v1.0/lumi/app/view/panel/block/list";
    public static final String SUBJECT_BLOCK_QUERY_PATH = "app/v1.0/lumi/app/view/subject/block/query";
    public static final String BLOCK_ASSIGN_PATH = "app/v1.0/lumi/app/view/block/assign";
    public static final String CATEGORY_ICON_QUERY_PATH = "app/v1.0/lumi/app/view/category/icon/query";
    public static final String SERVICE_RULE_ENABLE_PATH = "app/v1.0/lumi/service/rule/update/enable";
    public static final String LINKAGE_RELOCATE_PATH = "app/v1.0/lumi/ifttt/linkage/relocate";



    // query panel blocks
    public static void queryPanelBlockList(PanelPagingRequestEntity panelPagingEntity, ResultCallback<String> callback) {
        // A null entity returns before any request is made and without calling either callback
        // method, so a caller waiting on the callback hears nothing back. selectSecurity and
        // assignBlocks follow the same rule.
        if (panelPagingEntity == null) {
            return;
        }
        // By default fastjson writes an object that appears more than once in the graph as a
        // "$ref" placeholder. DisableCircularReferenceDetect writes every occurrence in full, so
        // the server receives plain nested JSON.
        String content = JSON.toJSONString(panelPagingEntity, SerializerFeature.DisableCircularReferenceDetect);
        String url = H5UrlManager.getServerDomain() + PANEL_BLOCK_LIST_PATH;
        // ApiClient.commonParams() is fetched on each call and passed with the full URL, the
        // pattern shared by every sendPost, sendGet and request call in this class.
        ApiClient.getInstance().sendPost(url, content, ApiClient.commonParams(), callback);
    }

    /**
     * Builds the body key by key. state is sent as the given int with no range check, and index
     * travels as a string even though it names a position.
     */
    public static void setServiceRuleEnabled(String subjectId, String index, int state, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("index", index);
        body.put("state", state);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SERVICE_RULE_ENABLE_PATH, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void queryActionsByPosition(String positionId, int startIndex, int subjectType, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + ACTION_QUERY_PATH;
        // Values are concatenated as given, so a null positionId becomes the literal text null in
        // the query, for example positionId=null&startIndex=0&subjectType=1.
        String query = "positionId=" + positionId + "&startIndex=" + startIndex + "&subjectType=" + subjectType;
        // Wraps the caller's callback so a successful body can be rewritten before delivery. The
        // failure path forwards code and message untouched.
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // callers read the "state" field as "status"
                String replaceState = result.replace("\"state\":", "\"status\":");
                // String.replace rewrites every occurrence, at any depth. For example,
                // {"list":[{"state":1,"sub":{"state":0}}]} is delivered as
                // {"list":[{"status":1,"sub":{"status":0}}]}. Any string value holding that exact
                // quoted text is rewritten as well.
                callback.onSuccess(replaceState);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }


    /**
     * Serializes the whole rule with fastjson's default features, reference detection included,
     * and posts it to the bare path. createServiceRule instead copies selected fields into a fresh
     * JSONObject.
     */
    public static void updateServiceRule(ServiceAlarmRule serviceAlarmRule, ResultCallback<String> callback) {
        String body = JSON.toJSONString(serviceAlarmRule);
        ApiClient.getInstance().postString(SERVICE_RULE_UPDATE_PATH, body, callback);
    }


    /**
     * Same request and the same state-to-status renaming as queryActionsByPosition, plus size and
     * did. A null did is sent as the text null.
     */
    public static void queryActionsByPositionAndDevice(String positionId, String did, int size, int startIndex, int subjectType, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + ACTION_QUERY_PATH;
        String query = "positionId=" + positionId + "&startIndex=" + startIndex + "&size=" + size + "&did=" + did + "&subjectType=" + subjectType;
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String replaceState = result.replace("\"state\":", "\"status\":");
                callback.onSuccess(replaceState);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }

    /**
     * Queries the actions one subject model offers. On success it delivers only the part of the
     * response stored under the key equal to subjectModel, not the whole body. subjectModel is
     * final so the anonymous callback can read it.
     */
    public static void querySubjectAction(final String subjectModel, String subjectId, String group, String positionId,
                                          final ResultCallback<String> callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("subjectModel=").append(subjectModel).append("&subjectId=").append(subjectId);
        // TextUtils.isEmpty treats null and "" alike, so either leaves group out of the query
        // entirely.
        if (!TextUtils.isEmpty(group)) {
            sb.append("&group=").append(group);
        }
        if (!TextUtils.isEmpty(positionId)) {
            sb.append("&positionId=").append(positionId);
        }
        // applicationSide=1 is appended on every call after the optional parameters, so it is
        // always the last pair in the query.
        sb.append("&applicationSide=1");
        String url = H5UrlManager.getServerDomain() + SUBJECT_ACTION_QUERY_PATH;
        ApiClient.getInstance().request(url, "GET", sb.toString(), ApiClient.commonParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Parses the full body to pick one field. For example, with subjectModel
                        // "m1" and a body {"m1":[{"id":1}],"m2":[]}, the callback receives the
                        // text [{"id":1}].
                        JSONObject jsonObject = JSON.parseObject(result);
                        // getString returns the field as JSON text. If no key equals subjectModel
                        // it returns null, and that null is what the caller's onSuccess receives.
                        callback.onSuccess(jsonObject.getString(subjectModel));
                    }

                    @Override
                    public void onFailed(int code, String errmsg) {
                        callback.onFailed(code, errmsg);
                    }
                });
    }

    /**
     * Single-parameter GET. The callback goes straight to ApiClient with no reshaping, so the
     * caller gets the raw body.
     */
    public static void queryLinkageDetail(String linkageId, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + LINKAGE_DETAIL_PATH;
        String param = "linkageId=" + linkageId;
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), callback);
    }


    /**
     * Pages linkages of one position. positionId, startIndex and size are always sent, and the
     * three text filters are added only when non-empty.
     */
    public static void queryPositionLinkages(String positionId, int startIndex, String linkageName, String roomId,
                                             String categoryValue, int size,
                                             ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + POSITION_LINKAGE_QUERY_PATH;
        StringBuilder sb = new StringBuilder();
        // The fixed part comes first. For example, positionId "p", startIndex 0, size 20, roomId
        // "r" and no other filters give positionId=p&startIndex=0&size=20&roomId=r.
        sb.append("positionId=").append(positionId).append("&startIndex=").append(startIndex)
                .append("&size=").append(size);
        if (!TextUtils.isEmpty(linkageName)) {
            sb.append("&linkageName=").append(linkageName);
        }
        if (!TextUtils.isEmpty(roomId)) {
            sb.append("&roomId=").append(roomId);
        }
        if (!TextUtils.isEmpty(categoryValue)) {
            sb.append("&categoryValue=").append(categoryValue);
        }
        // The anonymous callback forwards both outcomes unchanged. Its effect equals passing
        // callback straight to request.
        ApiClient.getInstance().request(url, "GET", sb.toString(), ApiClient.commonParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int code, String errmsg) {
                        callback.onFailed(code, errmsg);
                    }
                });
    }

    /**
     * Pages the linkages of one subject. Unlike queryPositionLinkages, there are no optional
     * filters.
     */
    public static void queryLinkageList(String subjectId, int startIndex, int size, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + LINKAGE_LIST_PATH;
        String param = "subjectId=" + subjectId + "&startIndex=" + startIndex + "&size=" + size;
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Normalizes the success value: a null or empty body reaches the caller as
                        // "", so onSuccess never receives null from this method.
                        if (!TextUtils.isEmpty(result)) {
                            callback.onSuccess(result);
                        } else {
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onFailed(int code, String errmsg) {
                        callback.onFailed(code, errmsg);
                    }
                });

    }

    /**
     * Fetches the blocks of a subject for one view through sendGet, not request.
     */
    public static void getBlocks(String subjectId, String viewId, boolean needTriggers, String index, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SUBJECT_BLOCK_QUERY_PATH;
        // A boolean concatenates as true or false, so the query carries needTriggers=true or
        // needTriggers=false literally.
        String param = "subjectId=" + subjectId + "&viewId=" + viewId + "&needTriggers=" + needTriggers;

        // index is optional; with null or "" the query ends at needTriggers.
        if (!TextUtils.isEmpty(index)) {
            param += ("&index=" + index);
        }
        ApiClient.getInstance().sendGet(url, param, ApiClient.commonParams(), callback);
    }

    /**
     * GET by subjectId. The wrapping callback passes both outcomes through unchanged.
     */
    public static void querySceneList(String subjectId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_LIST_PATH;
        String param = "subjectId=" + subjectId;
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });

    }

    /**
     * Despite the query-style name, this is a POST with a JSON body, and executeId is sent under
     * the key executeCode, for example {"executeCode":"e1"}.
     */
    public static void queryExecuteDetail(String executeId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + EXECUTE_DETAIL_PATH;
        JSONObject body = new JSONObject();
        body.put("executeCode", executeId);
        ApiClient.getInstance().sendPost(url, body.toString(), ApiClient.commonParams(), callback);
    }

    public static void queryGeofence(String positionId, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + GEOFENCE_QUERY_PATH;
        // level=1 is fixed on every call; callers choose only the position.
        String param = "positionId=" + positionId + "&level=1";
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), callback);
    }

    /**
     * Same action-query path as queryActionsByPosition, but fixed to group=alert. It passes a
     * parameter map and the bare path to getWithParams, and it applies no state-to-status
     * renaming.
     */
    public static void queryAlertActions(String positionId, int startIndex, int size, ResultCallback<String> callback) {
        String url = ACTION_QUERY_PATH;
        // A HashMap keeps no insertion order, so the order of parameters in the final request is
        // not fixed by this code.
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        params.put("size", size);
        params.put("startIndex", startIndex);
        params.put("group", "alert");
        ApiClient.getInstance().getWithParams(url, params, callback);
    }


    /**
     * Lists alerts of a position. linkageGroupId narrows the result only when non-empty and is
     * otherwise left out of the map.
     */
    public static void queryAlerts(String positionId, String linkageGroupId, ResultCallback<String> callback) {
        String url = ALERT_QUERY_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        if (!TextUtils.isEmpty(linkageGroupId)) {
            params.put("linkageGroupId", linkageGroupId);
        }
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    /**
     * getRequest takes an already formatted query string rather than a map, so the caller's id is
     * concatenated directly after linkageId=.
     */
    public static void queryCustomSecurityEvent(String linkageId, ResultCallback<String> callback) {
        String url = CUSTOM_SECURITY_EVENT_QUERY_PATH;
        String param = "linkageId=" + linkageId;
        ApiClient.getInstance().getRequest(url, param, callback);
    }

    /**
     * Builds a filtered alert-log query. linkageGroupId, startTime and endTime are always put into
     * the map. The three numeric filters use sentinel values to mean "not sent".
     */
    public static void queryAlertLogs(String linkageGroupId, String linkageId, String startTime, String endTime,
                                      int size, int state, int messageType, ResultCallback<String> callback) {
        String url = ALERT_LOG_QUERY_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("linkageGroupId", linkageGroupId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // size 0 means no page size is sent. Any other value, negative included, is passed on.
        if (size != 0) {
            params.put("size", size);
        }
        // A negative state means no state filter, so callers can pass -1 to get every state while
        // 0 stays a real filter. For example, size 20, state -1 and messageType 0 send only
        // linkageGroupId, startTime, endTime and size=20.
        if (state >= 0) {
            params.put("state", state);
        }
        // messageType is sent only when strictly positive, so both 0 and negatives leave it out.
        if (messageType > 0) {
            params.put("messageType", messageType);
        }
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    public static void querySchedules(String linkageGroupId, ResultCallback<String> callback) {
        String url = ALERT_SCHEDULE_QUERY_PATH;
        StringBuilder sb = new StringBuilder();
        // With an empty or null linkageGroupId the query string is "", and the request goes out
        // with no parameters.
        if (!TextUtils.isEmpty(linkageGroupId)) {
            sb.append("linkageGroupId=").append(linkageGroupId);
        }
        ApiClient.getInstance().getRequest(url, sb.toString(), callback);
    }

    /**
     * Pages triggers for a position and device through a parameter map. did is put even when it is
     * null, because HashMap accepts null values.
     */
    public static void queryTriggers(String positionId, int startIndex, String did, int size, ResultCallback<String> callback) {
        String url = TRIGGER_QUERY_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        params.put("did", did);
        params.put("size", size);
        params.put("startIndex", startIndex);
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    public static void queryModels(String parentModel, int type, ResultCallback<String> callback) {
        String url = MODEL_QUERY_PATH;
        // fastjson's JSONObject implements Map<String, Object>, so it can be handed to
        // getWithParams as a parameter map. No JSON body is sent here.
        JSONObject body = new JSONObject();
        body.put("parentModel", parentModel);
        body.put("type", type);
        ApiClient.getInstance().getWithParams(url, body, callback);
    }

    /**
     * The single category value is the only parameter. The path constant is passed straight to
     * getWithParams without a local variable.
     */
    public static void queryCategoryIcons(String category, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        ApiClient.getInstance().getWithParams(CATEGORY_ICON_QUERY_PATH, params, callback);
    }

    /**
     * GET by sceneId. The wrapping callback forwards both outcomes unchanged.
     */
    public static void querySceneDetail(String sceneId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_DETAIL_PATH;
        String param = "sceneId=" + sceneId;
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });

    }

    /**
     * Pages the scenes of a position with no filters. queryPositionSceneList hits the same path
     * with optional filters.
     */
    public static void queryPositionScenes(String positionId, int startIndex, int size, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + POSITION_SCENE_QUERY_PATH;
        String param = "positionId=" + positionId + "&size=" + size + "&startIndex=" + startIndex;
        ApiClient.getInstance().request(url, "GET", param, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }

    /**
     * Same path and fixed parameters as queryPositionScenes, but appends sceneName, roomId and
     * categoryValue when each is non-empty.
     */
    public static void queryPositionSceneList(String positionId, String sceneName, String roomId, String categoryValue,
                                              int startIndex, int size,  ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + POSITION_SCENE_QUERY_PATH;
        StringBuilder sb = new StringBuilder();
        // Note the order here: size comes before startIndex, while queryPositionLinkages sends
        // startIndex first. The server reads them by name either way.
        sb.append("positionId=").append(positionId).append("&size=").append(size)
                .append("&startIndex=").append(startIndex);
        if (!TextUtils.isEmpty(sceneName)) {
            sb.append("&sceneName=").append(sceneName);
        }
        if (!TextUtils.isEmpty(roomId)) {
            sb.append("&roomId=").append(roomId);
        }
        if (!TextUtils.isEmpty(categoryValue)) {
            sb.append("&categoryValue=").append(categoryValue);
        }

        ApiClient.getInstance().request(url, "GET", sb.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }


    /**
     * Asks for the outcome of an earlier scene run, identified by its trigger code, through a
     * preformatted query string.
     */
    public static void queryExecuteResult(String triggerCode, ResultCallback<String> callback) {
        String url = SCENE_EXECUTE_RESULT_PATH;
        String param = "triggerCode=" + triggerCode;
        ApiClient.getInstance().getRequest(url, param, callback);
    }

    /**
     * Posts a JSON object whose two list filters are optional, so a caller can pass null or an
     * empty list to skip either one.
     */
    public static void querySubjectPositionActions(String positionId, List<String> qlinkTags,
                                                   List<String> categoryIds, ResultCallback<String> callback) {
        String url = SUBJECT_POSITION_ACTION_QUERY_PATH;
        JSONObject object = new JSONObject();
        object.put("positionId", positionId);
        // A null list and an empty list behave the same: neither adds a qlinkTags key to the body.
        if (qlinkTags != null && !qlinkTags.isEmpty()) {
            object.put("qlinkTags", qlinkTags);
        }
        if (categoryIds != null && !categoryIds.isEmpty()) {
            object.put("categoryIds", categoryIds);
        }
        ApiClient.getInstance().postJson(url, object, callback);
    }


    /**
     * linkageIds is put even if the list is null or empty, and checkDevice is fixed at 1 on every
     * call.
     */
    public static void checkSecurityLinkages(List<String> linkages, String positionId, ResultCallback<String> callback) {
        String url = SECURITY_CHECK_PATH;
        JSONObject object = new JSONObject();
        object.put("linkageIds", linkages);
        object.put("checkDevice", 1);
        object.put("positionId", positionId);
        ApiClient.getInstance().postJson(url, object, callback);
    }

    /**
     * Lists the security entries of a position through getRequest.
     */
    public static void querySecurityList(String positionId, ResultCallback<String> callback) {
        String url = SECURITY_LIST_QUERY_PATH;
        String param = "positionId=" + positionId;
        ApiClient.getInstance().getRequest(url, param, callback);
    }


    /**
     * Reads the alert status of a panel's blocks. subscribeBlockAlertStatus uses the same panelId
     * key on its own path.
     */
    public static void queryBlockAlertStatus(String panelId, ResultCallback<String> callback) {
        String url = BLOCK_ALERT_STATUS_QUERY_PATH;
        String param = "panelId=" + panelId;
        ApiClient.getInstance().getRequest(url, param, callback);
    }

    /**
     * Same shape as queryPanelBlockList: a null entity is ignored silently, otherwise it is
     * serialized in full, without $ref placeholders, and posted to the full URL.
     */
    public static void selectSecurity(SecuritySelectRequestEntity entity, ResultCallback<String> callback) {
        if (entity == null) {
            return;
        }
        String content = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        String url = H5UrlManager.getServerDomain() + SECURITY_SELECT_PATH;
        ApiClient.getInstance().sendPost(url, content, ApiClient.commonParams(), callback);
    }

    /**
     * Posts {"panelId": ...} through postJson, which receives the JSONObject itself rather than
     * its text.
     */
    public static void subscribeBlockAlertStatus(String panelId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("panelId", panelId);
        ApiClient.getInstance().postJson(BLOCK_ALERT_STATUS_SUBSCRIBE_PATH, body, callback);
    }

    /**
     * The query carries only positionId=, built by plain concatenation.
     */
    public static void queryServiceRuleActions(String positionId, ResultCallback<String> callback) {
        String url = SERVICE_RULE_ACTION_QUERY_PATH;
        String params = "positionId=" + positionId;
        ApiClient.getInstance().getRequest(url, params, callback);
    }

    /**
     * includeMatter=true is added on every call, next to the caller's paging and position values.
     */
    public static void querySecurityTriggers(int startIndex, int size, String positionId, ResultCallback<String> callback) {
        String url = SECURITY_TRIGGER_QUERY_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("startIndex", startIndex);
        params.put("size", size);
        params.put("positionId", positionId);
        params.put("includeMatter", true);
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    /**
     * Ignored when null. Otherwise the sort request is serialized without reference placeholders
     * and posted to the full URL.
     */
    public static void assignBlocks(BlockSortRequestEntity entity, ResultCallback<String> callback) {
        if (entity == null) {
            return;
        }
        String content = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        String url = H5UrlManager.getServerDomain() + BLOCK_ASSIGN_PATH;
        ApiClient.getInstance().sendPost(url, content, ApiClient.commonParams(), callback);
    }

    /**
     * Queries the triggers of a subject model and, like querySubjectAction, hands the caller only
     * the response field keyed by subjectModel.
     */
    public static void querySubjectTriggers(String subjectId, final String subjectModel, final ResultCallback<String> callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("subjectModel=").append(subjectModel);
        if (!TextUtils.isEmpty(subjectId)) {
            sb.append("&subjectId=").append(subjectId);
        }
        // type=3 is always sent here. querySubjectTypeDetail uses the same path but lets the
        // caller leave type out.
        sb.append("&type=3").append("&applicationSide=1");
        String url = H5UrlManager.getServerDomain() + SUBJECT_TRIGGER_QUERY_PATH;
        ApiClient.getInstance().request(url, "GET", sb.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // For example, a body {"m1":{"list":[]}} with subjectModel "m1" delivers
                // {"list":[]}. A missing key delivers null.
                JSONObject jsonObject = JSON.parseObject(result);
                callback.onSuccess(jsonObject.getString(subjectModel));
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }

    /**
     * Asks the server to close alarms for the given linkages, posting {"linkageIds":[...]} as
     * text.
     */
    public static void closeAlarms(List<String> linkageIds, final ResultCallback<String> callback) {
        // Sets the static ApiClient flag before the request. The flag is shared by every later
        // ApiClient call, and this method never resets it.
        ApiClient.forceLogin = true;
        JSONArray ids = new JSONArray();
        // Copies the caller's list into a new JSONArray, so later changes to the caller's list do
        // not alter the body built here.
        ids.addAll(linkageIds);
        JSONObject body = new JSONObject();
        body.put("linkageIds", ids);
        ApiClient.getInstance().postString(CLOSE_ALARM_PATH, body.toJSONString(), callback);
    }

    /**
     * Parameter map with subjectId and index. queryServiceDetailByService uses the same path keyed
     * by serviceId.
     */
    public static void queryServiceDetail(String subjectId, String index, ResultCallback<String> callback) {
        String url = SERVICE_DETAIL_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("index", index);
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    /**
     * The text to check travels as a GET parameter named content inside a JSONObject used as a
     * map, not as a request body.
     */
    public static void judgeSensitiveContent(String content, ResultCallback<String> callback) {
        String url = SENSITIVE_JUDGE_PATH;
        JSONObject body = new JSONObject();
        body.put("content", content);
        ApiClient.getInstance().getWithParams(url, body, callback);
    }

    /**
     * Alert-log query keyed by subject and index rather than by linkage group. state is fixed at 0
     * and messageType at 1.
     */
    public static void queryAlertLogsBySubject(String subjectId, String index, String startTime, String endTime, int size,
                                               ResultCallback<String> callback) {
        String url = ALERT_LOG_QUERY_PATH;
        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("index", index);
        // The time bounds are left out only when null. An empty string is still sent as an empty
        // value, unlike the TextUtils.isEmpty checks elsewhere.
        if (startTime != null) {
            body.put("startTime", startTime);
        }
        if (endTime != null) {
            body.put("endTime", endTime);
        }
        // size is always sent here, even when 0, unlike queryAlertLogs, which drops a zero size.
        body.put("size", size);
        body.put("state", 0);
        body.put("messageType", 1);

        ApiClient.getInstance().getWithParams(url, body, callback);
    }

    /**
     * Posts subjectId and index as JSON to the reassignable confirm path.
     */
    public static void confirmAlertBySubject(String subjectId, String index, ResultCallback<String> callback) {
        String url = ALERT_CONFIRM_ALT_PATH;
        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("index", index);
        ApiClient.getInstance().postJson(url, body, callback);
    }


    /**
     * Single serviceId parameter built by concatenation, sent through getRequest.
     */
    public static void queryServiceDetailByService(String serviceId, ResultCallback<String> callback) {
        String url = SERVICE_DETAIL_PATH;
        String params = "serviceId=" + serviceId;
        ApiClient.getInstance().getRequest(url, params, callback);
    }


    /**
     * Sends exactly one identifier. Precedence runs linkageGroupId, then linkageId, then
     * serviceId, so a non-empty group id hides the other two.
     */
    public static void confirmAlert(String linkageGroupId, String linkageId, String serviceId, final ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        // For example, ("", "L1", "S1") sends {"linkageId":"L1"}. If all three are empty, the body
        // is {} and the request is still sent.
        if (!TextUtils.isEmpty(linkageGroupId)) {
            body.put("linkageGroupId", linkageGroupId);
        } else if (!TextUtils.isEmpty(linkageId)) {
            body.put("linkageId", linkageId);
        } else if (!TextUtils.isEmpty(serviceId)) {
            body.put("serviceId", serviceId);
        }
        ApiClient.getInstance().postString(ALERT_CONFIRM_PATH, body.toJSONString(), callback);
    }


    /**
     * The array itself is the body, not wrapped in an object, so the server receives for example
     * ["g1","g2"].
     */
    public static void confirmAlertsBatch(JSONArray linkageGroupIds, final ResultCallback<String> callback) {
        ApiClient.getInstance().postString(ALERT_CONFIRM_BATCH_PATH, linkageGroupIds.toJSONString(), callback);
    }

    /**
     * Lists the service rules of one subject and index through a parameter map.
     */
    public static void queryServiceRules(String subjectId, String index, final ResultCallback<String> callback) {
        String url = SERVICE_RULE_QUERY_PATH;
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("index", index);
        ApiClient.getInstance().getWithParams(url, params, callback);
    }

    /**
     * check is forwarded as given with no interpretation here. The copy is named by the caller.
     */
    public static void copyLinkage(String linkageId, String name, int check, ResultCallback<String> callback) {
        String url = LINKAGE_COPY_PATH;
        JSONObject body = new JSONObject();
        body.put("linkageId", linkageId);
        body.put("name", name);
        body.put("check", check);
        ApiClient.getInstance().postString(url, body.toString(), callback);
    }

    /**
     * Same request and unwrapping as querySubjectTriggers, but type=3 is added only when type3 is
     * true. The Boolean is unboxed, so it must not be null.
     */
    public static void querySubjectTypeDetail(String subjectId, final String subjectModel,
                                              Boolean type3, final ResultCallback<String> callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("subjectModel=").append(subjectModel);
        if (!TextUtils.isEmpty(subjectId)) {
            sb.append("&subjectId=").append(subjectId);
        }
        if (type3) {
            sb.append("&type=3");
        }
        sb.append("&applicationSide=1");
        String url = H5UrlManager.getServerDomain() + SUBJECT_TRIGGER_QUERY_PATH;
        ApiClient.getInstance().request(url, "GET", sb.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                callback.onSuccess(jsonObject.getString(subjectModel));
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }


    /**
     * Like copyLinkage but keyed by sceneId, and it always sets isShowInHomepage to true, so the
     * caller cannot choose that flag.
     */
    public static void copyScene(String sceneId, String name, int check,ResultCallback<String> callback) {
        String url = SCENE_COPY_PATH;
        JSONObject params = new JSONObject();
        params.put("sceneId", sceneId);
        params.put("name", name);
        params.put("isShowInHomepage", true);
        params.put("check", check);
        ApiClient.getInstance().postString(url, params.toString(), callback);
    }

    /**
     * Trigger counterpart of queryActionsByPosition: full URL, same state-to-status renaming of
     * the successful body.
     */
    public static void queryTriggersByPosition(String positionId, int startIndex, int subjectType,
                                               ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + TRIGGER_QUERY_PATH;
        String query = "positionId=" + positionId + "&startIndex=" + startIndex + "&subjectType=" + subjectType;
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String replaceState = result.replace("\"state\":", "\"status\":");
                callback.onSuccess(replaceState);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }


    /**
     * Serializes the whole automation entity without $ref placeholders and posts it to the generic
     * create path. updateLinkage and createAlert differ only in path.
     */
    public static void createLinkage(AutomationEditEntity entity, final ResultCallback<String> callback) {
        String body = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().postString(IFTTT_CREATE_PATH, body, callback);
    }


    /**
     * Adds size and did to the queryTriggersByPosition request and renames state to status in the
     * same way.
     */
    public static void queryTriggersByPositionDevice(String positionId, String did, int size, int startIndex, int subjectType,
                                                     ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + TRIGGER_QUERY_PATH;
        String query = "positionId=" + positionId + "&startIndex=" + startIndex + "&subjectType=" + subjectType
                + "&size=" + size + "&did=" + did;
        ApiClient.getInstance().request(url, "GET", query, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String replaceState = result.replace("\"state\":", "\"status\":");
                callback.onSuccess(replaceState);
            }

            @Override
            public void onFailed(int code, String errmsg) {
                callback.onFailed(code, errmsg);
            }
        });
    }



    /**
     * Same serialization as createLinkage, but posted to the alert-specific create path.
     */
    public static void createAlert(AutomationEditEntity entity, final ResultCallback<String> callback) {
        String body = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().postString(ALERT_IFTTT_CREATE_PATH, body, callback);
    }

    /**
     * Moves a linkage to another position. Both ids go in the JSON body posted to the full URL.
     */
    public static void relocateLinkage(String linkageId, String positionId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + LINKAGE_RELOCATE_PATH;
        JSONObject body = new JSONObject();
        body.put("linkageId", linkageId);
        body.put("positionId", positionId);
        ApiClient.getInstance().sendPost(url, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * The beginTimes string is sent unchanged as beginTimeBand, and linkageGroupId is sent under
     * the key linkageId.
     */
    public static void createAlertSchedule(String beginTimes, String linkageGroupId, final ResultCallback<String> callback) {
        String url = ALERT_SCHEDULE_CREATE_PATH;
        JSONObject body = new JSONObject();
        body.put("beginTimeBand", beginTimes);
        body.put("linkageId", linkageGroupId);
        ApiClient.getInstance().postString(url, body.toJSONString(), callback);

    }



    /**
     * Posts name and linkageId through postJson. No character check is done before sending.
     */
    public static void renameLinkage(String name, String linkageId, ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("linkageId", linkageId);
        ApiClient.getInstance().postJson(IFTTT_RENAME_PATH, body, callback);

    }

    /**
     * Shared by createScene, tryScene and updateScene. The caller supplies the full URL, so this
     * helper adds no domain.
     */
    public static void postScene(String url, SceneEditEntity entity, final ResultCallback<String> callback) {
        String body = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().sendPost(url, body, ApiClient.commonParams(), callback);
    }

    /**
     * Validates before any request. updateScene and renameSceneWithIcon post names with no such
     * check.
     */
    public static void renameScene(String sceneId, String name, final ResultCallback<String> callback) {
        // reject names containing invalid characters
        if (DateUtils2.hasInvalidChar(name)) {
            // Rejection happens synchronously on the caller's thread with code 21 and a null
            // message, and no request is sent, so onFailed must handle a null errmsg.
            callback.onFailed(21, null);
            return;
        }
        String url = H5UrlManager.getServerDomain() + SCENE_RENAME_PATH;
        JSONObject body = new JSONObject();
        body.put("sceneId", sceneId);
        body.put("name", name);
        ApiClient.getInstance().sendPost(url, body.toString(), ApiClient.commonParams(), callback);
    }


    /**
     * Builds the full create URL and delegates to postScene.
     */
    public static void createScene(SceneEditEntity entity, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_CREATE_PATH;
        postScene(url, entity, callback);
    }

    /**
     * Runs a scene on behalf of the current user.
     */
    public static void runScene(String sceneId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_RUN_PATH;
        JSONObject body = new JSONObject();
        // Reads the user id from UserInfoManager at call time, so user info must already be loaded
        // when a scene is run.
        body.put("userId", UserInfoManager.getInstance().getUserInfo2().getUserId());
        body.put("sceneId", sceneId);
        ApiClient.getInstance().sendPost(url, body.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Builds the body field by field instead of serializing the rule. subjectId and index come
     * from the arguments, and the rule supplies actions, conditions and colour.
     */
    public static void createServiceRule(String subjectId, String index, ServiceAlarmRule serviceAlarmRule, ResultCallback<String> callback) {
        String url = SERVICE_RULE_CREATE_PATH;
        JSONObject body = new JSONObject();
        body.put("subjectId", subjectId);
        body.put("index", index);
        // actions is added only when the rule has a non-null list. conditions and colour are put
        // unconditionally.
        if (serviceAlarmRule.getActions() != null) {
            body.put("actions", serviceAlarmRule.getActions());
        }

        body.put("conditions", serviceAlarmRule.getConditions());
        body.put("colour", serviceAlarmRule.getColour());
        ApiClient.getInstance().postJson(url, body, callback);
    }


    /**
     * isSelect becomes 1 or 0, and optionCount is sent as options without validation.
     */
    public static void selectAlert(String linkageId, boolean isSelect, int optionCount, ResultCallback<String> callback) {
        String url = ALERT_SELECT_PATH;
        JSONObject params = new JSONObject();
        params.put("linkageId", linkageId);
        params.put("enable", isSelect ? 1 : 0);
        params.put("options", optionCount);
        ApiClient.getInstance().postString(url, params.toJSONString(), callback);
    }


    /**
     * Creates automations from templates for one position and gateway. The body is built by hand
     * instead of serializing the beans.
     */
    public static void createTemplate(List<AutoTemplate> templateEntities, String positionId, String gatewayId, ResultCallback<String> callback) {
        String url = TEMPLATE_CREATE_PATH;
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        // Each template contributes only its name and its linkage template id, the latter under
        // the key templateId. An empty list sends "templates":[].
        for (AutoTemplate template : templateEntities) {
            JSONObject obj = new JSONObject();
            obj.put("name", template.getName());
            obj.put("templateId", template.getLinkageTemplateId());
            array.add(obj);
        }
        params.put("templates", array);
        params.put("positionId", positionId);
        params.put("gatewayId", gatewayId);
        ApiClient.getInstance().postString(url, params.toString(), callback);
    }

    /**
     * enable is converted to 1 or 0 and posted with the linkage id to the full URL.
     */
    public static void enableLinkage(String linkageId, boolean enable, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + ENABLE_PATH;
        JSONObject params = new JSONObject();
        params.put("linkageId", linkageId);
        params.put("enable", enable ? 1 : 0);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Deletes alert logs within a time range. Both bounds are put even when null.
     */
    public static void removeAlertLogs(String startTime, String endTime, String linkageId,
                                       final ResultCallback<String> callback) {
        String url = ALERT_LOG_REMOVE_PATH;
        JSONObject params = new JSONObject();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The third argument is sent under the key positionId, not linkageId.
        params.put("positionId", linkageId);
        ApiClient.getInstance().postJson(url, params, callback);
    }

    /**
     * Posts the edited scene to the try path through postScene, so a scene can be run from its
     * edit state.
     */
    public static void tryScene(SceneEditEntity entity, final ResultCallback<String> callback) {
        String url =  H5UrlManager.getServerDomain() + SCENE_TRY_PATH;
        postScene(url, entity, callback);
    }

    /**
     * Removes a scene from the listed positions.
     */
    public static void deleteScenePositions(final List<String> deletePositionIds, String scenesId, final ResultCallback<String> callback) {
        String url = SCENE_DELETE_POSITION_PATH;
        JSONObject params = new JSONObject();
        // Round-trips the list through JSON text to obtain a JSONArray. A list ["p1","p2"] becomes
        // "positionList":["p1","p2"].
        params.put("positionList", JSON.parseArray(JSON.toJSONString(deletePositionIds)));
        // scenesId is sent under the key deleteLabel.
        params.put("deleteLabel", scenesId);
        ApiClient.getInstance().postString(url, params.toString(), callback);
    }

    /**
     * Same serialization as createLinkage, posted to the update path. The entity is expected to
     * carry the existing linkage's id.
     */
    public static void updateLinkage(AutomationEditEntity entity, final ResultCallback<String> callback) {
        String body = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().postString(IFTTT_UPDATE_PATH, body, callback);
    }



    /**
     * Single-linkage delete posted to the full URL. deleteLinkages handles several ids in one
     * request.
     */
    public static void deleteLinkage(String linkageId, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + IFTTT_DELETE_PATH;
        JSONObject params = new JSONObject();
        params.put("linkageId", linkageId);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Sends only the group's name and id taken from the entity. infoEntity must not be null.
     */
    public static void updateAlertGroup(HomeAlertInfoEntity infoEntity, final ResultCallback<String> callback) {
        String url = ALERT_UPDATE_PATH;
        JSONObject params = new JSONObject();
        params.put("linkageGroupName", infoEntity.getName());
        params.put("linkageGroupId", infoEntity.getLinkageGroupId());
        ApiClient.getInstance().postString(url, params.toJSONString(), callback);
    }

    /**
     * The id list is placed under linkageIds in one body, so the server receives every id in a
     * single request.
     */
    public static void deleteLinkages(ArrayList<String> ids, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + IFTTT_BATCH_DELETE_PATH;
        JSONObject params = new JSONObject();
        params.put("linkageIds", ids);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }




    /**
     * Sends only the linkage id and its trigger list, not the whole entity. entity.getConditions()
     * must be non-null. The callback is raw-typed.
     */
    public static void setCustomSecurityEvent(AutomationEditEntity entity, ResultCallback callback) {
        String url = CUSTOM_SECURITY_EVENT_SET_PATH;
        List<TriggerEntity> triggerEntityList = entity.getConditions().getContent();
        JSONObject bodyMap = new JSONObject();
        bodyMap.put("linkageId", entity.getLinkageId());
        bodyMap.put("content", triggerEntityList);
        // The map is serialized explicitly without reference detection, so trigger objects that
        // repeat are written in full, and the result is posted as text.
        String body = JSON.toJSONString(bodyMap, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().postString(url, body, callback);
    }

    /**
     * Deletes an alert automation by posting {"linkageId": ...} to the alert-specific delete path.
     */
    public static void deleteAlert(String linkageId, ResultCallback<String> callback) {
        String url = ALERT_IFTTT_DELETE_PATH;
        JSONObject bodyMap = new JSONObject();
        bodyMap.put("linkageId", linkageId);
        ApiClient.getInstance().postString(url, bodyMap.toJSONString(), callback);
    }



    /**
     * Updates an alert's name or icon. linkageId is always sent, and each of the other two fields
     * only when non-empty, so a caller can change just one.
     */
    public static void updateAlert(String name, String iconId, String linkageId, ResultCallback<String> callback) {
        String url = ALERT_UPDATE_PATH;
        JSONObject bodyMap = new JSONObject();
        bodyMap.put("linkageId", linkageId);
        // For example, name "Door" with an empty iconId sends
        // {"linkageId":"L1","linkageName":"Door"}.
        if (!TextUtils.isEmpty(iconId)) {
            bodyMap.put("iconId", iconId);
        }
        if (!TextUtils.isEmpty(name)) {
            bodyMap.put("linkageName", name);
        }

        ApiClient.getInstance().postString(url, bodyMap.toJSONString(), callback);
    }


    /**
     * Deletes one schedule by id through postString.
     */
    public static void deleteAlertSchedule(String scheduleId, ResultCallback<String> callback) {
        String url = ALERT_SCHEDULE_DELETE_PATH;
        JSONObject params = new JSONObject();
        params.put("scheduleId", scheduleId);
        ApiClient.getInstance().postString(url, params.toJSONString(), callback);

    }

    /**
     * Copies three fields from the time-band entity into a fresh body. Other fields the entity
     * holds are not sent.
     */
    public static void updateAlertSchedule(TimeBandEntity object, ResultCallback<String> callback) {
        String url = ALERT_SCHEDULE_UPDATE_PATH;
        JSONObject object1 = new JSONObject();
        object1.put("beginTimeBand", object.getBeginTimeBand());
        object1.put("scheduleId", object.getScheduleId());
        object1.put("linkageId", object.getLinkageId());
        ApiClient.getInstance().postString(url, object1.toJSONString(), callback);
    }


    /**
     * Single-scene delete posted to the full URL.
     */
    public static void deleteScene(String sceneId, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_DELETE_PATH;
        JSONObject params = new JSONObject();
        params.put("sceneId", sceneId);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Posts the whole edited scene to the update path through postScene.
     */
    public static void updateScene(SceneEditEntity entity, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_UPDATE_PATH;
        postScene(url, entity, callback);
    }



    /**
     * Posts every id under sceneIds in one request.
     */
    public static void deleteScenes(ArrayList<String> ids, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_BATCH_DELETE_PATH;
        JSONObject params = new JSONObject();
        params.put("sceneIds", ids);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }

    /**
     * Changes only the icon. renameSceneWithIcon sets name and icon together on the rename path.
     */
    public static void updateSceneIcon(String sceneId, String iconId, ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_ICON_UPDATE_PATH;
        JSONObject params = new JSONObject();
        params.put("sceneId", sceneId);
        params.put("iconId", iconId);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }


    /**
     * Posts {"ruleId": ...} through postJson to the reassignable delete path.
     */
    public static void deleteServiceRule(String ruleId, ResultCallback<String> callback) {
        String url = SERVICE_RULE_DELETE_PATH;
        JSONObject object = new JSONObject();
        object.put("ruleId", ruleId);
        ApiClient.getInstance().postJson(url, object, callback);
    }

    /**
     * Uses the same rename path as renameScene but also sends iconId, and it skips the
     * invalid-character check, so any name reaches the server.
     */
    public static void renameSceneWithIcon(String sceneId, String sceneName, String sceneIconId,
                                           final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + SCENE_RENAME_PATH;
        JSONObject params = new JSONObject();
        params.put("sceneId", sceneId);
        params.put("name", sceneName);
        params.put("iconId", sceneIconId);
        ApiClient.getInstance().sendPost(url, params.toString(), ApiClient.commonParams(), callback);
    }




}
