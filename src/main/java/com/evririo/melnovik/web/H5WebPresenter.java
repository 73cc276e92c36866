/*
 * Connects an embedded H5 page to the cloud, with reportDeviceInfo dispatching on the service type
 * and on the message the page sends. A queryTransfer message becomes a GET or POST through
 * requestWithParams or sendRequest, and the response is returned through the named JS function
 * wrapped in H5Invoke. A message carrying startDate and endDate loads attribute history page by
 * page through loadPage, optionally after loadPrevData, and invokeJsCallback delivers the result
 * together with the service list that buildAndSendServiceList produced. onSuccessCallback, isIdle
 * and pendingResult work together: a result that arrives before the page has registered a callback
 * is parked and delivered on a later date request.
 */
package com.evririo.melnovik.web;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.util.PatternsCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.EncryptUtils;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.module.position.model.entity.request.UpdatePositionBody;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.bean.BlockDetailAttrsEntity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.web.repository.WebHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.callback.DeviceApiManager;

import app.gateway.H5UrlManager;

import app.network2.ApiClient;

import cloud.ellazo.ServiceApi;
import cloud.ellazo.WebUrls;

public class H5WebPresenter<T extends H5PageContract.View2> extends BasePresenter<T> implements H5PageContract.Presenter<T> {
    /**
     * JSON array describing the requested services; it is sent as the third H5Invoke argument with
     * every history result.
     */
    public String extraCallbackData;
    /**
     * Name of the JS function for the next history result. A date request sets it, and
     * invokeJsCallback reads it and resets it to null.
     */
    public volatile String onSuccessCallback = null;
    public String onFailedCallback = null;
    /**
     * History result that arrived while no success callback name was set; a later date request can
     * deliver it.
     */
    public String pendingResult = null;
    /**
     * Query descriptors sent with every history request; a date request updates the date type of
     * each one.
     */
    public List<WebHelper.ServiceLogQuery> serviceLogQueries;

    /**
     * 网络请求是否空闲的标志位，用于确保H5回调请求的时候上一个请求是否已经结束
     */
    public boolean isIdle = true;

    @Override
    public void showBlocks(List<BlockDetailEntity> services, boolean isGroupModel) {

    }

    @Override
    public void reportDeviceInfo(String serviceType, String serType, String msg) {
        // serType must be non-null, and msg must be JSON in every branch that parses it.
        if (serType.equals("queryTransfer")) {
            //通用请求类型
            JSONObject jobj = JSON.parseObject(msg);
            String cloudQueryUrl = jobj.getString("queryUrl");
            // A queryUrl that is not a full web URL is treated as a path and appended to the
            // server domain plus the fixed API base path.
            if (!PatternsCompat.WEB_URL.matcher(cloudQueryUrl).matches()) {
                String preUrl = H5UrlManager.getServerDomain();
                cloudQueryUrl = preUrl + "app/v1.0/lumi" + cloudQueryUrl;
            }
            JSONObject queryParams = new JSONObject();
            //除GET以外的请求类型都按POST发送
            boolean isPost = !"GET".equals(jobj.getString("queryType"));

            String onSuccess = jobj.getString("onSuccess");
            List<Integer> errorCodeList = null;
            // The errorCode array is round-tripped through JSON text to get a typed Integer list;
            // when it is missing, the list stays null and every failure takes the default path.
            if (jobj.containsKey("errorCode")) {
                JSONArray errorCodeArray = jobj.getJSONArray("errorCode");
                if (null != errorCodeArray) {
                    String origin = JSON.toJSONString(errorCodeArray);
                    errorCodeList = JSON.parseArray(origin, Integer.class);
                }
            }
            JSONObject headerObj = null;
            if (jobj.containsKey("header")) {
                headerObj = jobj.getJSONObject("header");
            }
            // An object queryParams is encoded by requestWithParams, and an array is forwarded as
            // its raw JSON text even for GET. Any other value type sends no request at all.
            if (jobj.containsKey("queryParams")) {
                Object o = jobj.get("queryParams");
                if (o instanceof JSONObject) {
                    JSONObject params = jobj.getJSONObject("queryParams");
                    requestWithParams(onSuccess, isPost, cloudQueryUrl, params, errorCodeList, headerObj);
                } else if (o instanceof JSONArray) {
                    sendRequest(onSuccess, isPost, cloudQueryUrl, errorCodeList, headerObj, jobj.getString("queryParams"));
                }
            } else {
                // Without queryParams an empty object is used, which gives an empty query for GET
                // or "{}" for POST.
                requestWithParams(onSuccess, isPost, cloudQueryUrl, queryParams, errorCodeList, headerObj);
            }

        } else if (msg.contains("startDate") && msg.contains("endDate")) {
            // 日期范围
            JSONObject jsonObject = JSON.parseObject(msg);
            boolean needPrevData = false;
            // needPrevData is true only for the integer 1; absent or any other value leaves it
            // false.
            if (jsonObject.getInteger("needPrevData") != null && jsonObject.getInteger("needPrevData") == 1) {
                needPrevData = true;
            }
            String startDate = jsonObject.containsKey("startDate") ? jsonObject.getString("startDate") : "";
            String endDate = jsonObject.containsKey("endDate") ? jsonObject.getString("endDate") : "";
            if (jsonObject.containsKey("onSuccess")) {
                onSuccessCallback = jsonObject.getString("onSuccess");
            }
            if (jsonObject.containsKey("onFailed")) {
                onFailedCallback = jsonObject.getString("onFailed");
            }
            int dateType = 0;
            if (jsonObject.containsKey("dateType")) {
                // dateType defaults to 0, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                dateType = Integer.parseInt(jsonObject.getString("dateType"));
            }
            if (serviceLogQueries != null) {
                for (WebHelper.ServiceLogQuery serviceLogQuery : serviceLogQueries) {
                    serviceLogQuery.UpdateDateType(dateType);
                }
            }
            // If a callback name is set, the presenter is idle and no earlier records are asked
            // for, only a parked result is delivered, or nothing if none is parked. In every other
            // case a new load starts, going through loadPrevData first when needPrevData is set.
            if (!isCallbackBlocked() && !needPrevData) {
                if (!TextUtils.isEmpty(pendingResult)) {
                    invokeJsCallback(pendingResult);
                }
            } else {
                if (needPrevData) {
                    loadPrevData(startDate, endDate, serviceType);
                } else {
                    loadPage(startDate, endDate, serviceType, 0, null);
                }
            }
        } else if (serType.contains("turn2Scene")) {
            // 不在此处理
        }  else if (serType.contains("turn2Linkage")) {
            // 不在此处理
        } else if (serType.contains("upgradeAllBtnStatus")) {

            JSONObject jsonObject = JSON.parseObject(msg);
            // getIntValue gives 0 for a missing status, so only status 1 passes true to
            // changeButStatus.
            int status = jsonObject.getIntValue("status");
            String text = jsonObject.getString("text");
            if (isViewAvailable()) {
                ((H5PageContract.View2) getView()).changeButStatus(status == 1, text);
            }
        }
    }

    /**
     * True once the page has named a success callback for the next history result.
     */
    public final boolean hasExtraCallback() {
        return !TextUtils.isEmpty(onSuccessCallback);
    }

    public void setExtraCallbackData(String callbackData) {
        this.extraCallbackData = callbackData;
    }

    /**
     * Returns false and cannot be overridden, so loadPage and loadPrevData use
     * queryAttributeHistoryForServices.
     */
    public final boolean shouldUseGet(String serviceType) {
        return false;
    }

    public String getExtraCallbackData() {
        return extraCallbackData;
    }

    /**
     * Returns an empty map for any URL not on the configured server, so common params go only to
     * that server. For the feedback-create path with a page header, an appid from the page
     * replaces Appid, a random nonce is added, and Sign is the MD5 of the lowercased
     * "appid=..&nonce=..&time=..&token=..&userid=..&" followed by the client key.
     */
    public final HashMap<String, String> buildHeaders(String ciRequest, JSONObject headerObj) {
        Uri uri = Uri.parse(ciRequest);
        if (!isServerUri(uri)) {
            return new HashMap<>();
        }
        HashMap<String, String> headers = ApiClient.commonParams();
        //如果 headerObj存在， 则需要对feedbackCreate接口做特殊处理，就是传appid
        if (null != headerObj && WebUrls.feedbackCreatePath.equals(uri.getPath())) {
            String appid = headerObj.getString("appid");
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(appid)) {
                headers.put("Appid", appid);
            }
            String appId = headers.get("Appid");
            // A fresh nonce per call, the MD5 hex of a random UUID, is both sent as the Nonce
            // header and included in the signed string.
            String nonce = EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            String time = headers.get("Time");
            String token = headers.get("Token");
            String userId = headers.get("Userid");
            builder.append("appid=").append(appId).append("&");
            builder.append("nonce=").append(nonce).append("&");
            builder.append("time=").append(time).append("&");
            builder.append("token=").append(token).append("&");
            builder.append("userid=").append(userId).append("&");
            builder.append(WebUrls.clientKey);
            headers.put("Nonce", nonce);
            // The whole string, client key included, is lowercased before hashing.
            headers.put("Sign", EncryptUtils.encryptMD5ToString(builder.toString().toLowerCase().getBytes(StandardCharsets.UTF_8)));
        }
        return headers;
    }

    /**
     * Scheme and host are compared case-insensitively and the port exactly, against the configured
     * domain; an unset domain or a null URI gives false. An explicit ":443" therefore does not
     * match a URL without a port, whose getPort is -1.
     */
    private static boolean isServerUri(Uri uri) {
        String serverDomain = H5UrlManager.getServerDomain();
        if (uri == null || TextUtils.isEmpty(serverDomain)) {
            return false;
        }
        Uri server = Uri.parse(serverDomain);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        return host != null && host.equalsIgnoreCase(server.getHost())
                && scheme != null && scheme.equalsIgnoreCase(server.getScheme())
                && uri.getPort() == server.getPort();
    }

    /**
     * 根据其他派生类给定的服务列表构建json 字符串数组和请求的服务对象清单，该清单后续需要查询数据
     */
    public boolean buildAndSendServiceList(List<BlockDetailEntity> services) {
        List<JSONObject> results = new ArrayList<>();
        boolean result = true;
        for (BlockDetailEntity service : services) {
            JSONObject o = new JSONObject();
            o.put("serviceId", service.getServiceId());
            o.put("serviceType", service.getServiceType());
            o.put("name", service.getName());
            o.put("model", service.getSubjectModel());
            // The curve type is resolved from each service's type and model.
            String curveType = WebHelper.getInstance().resolveCurveType(service.getServiceType(), service.getSubjectModel());
            o.put("curveType", curveType);
            List<String> attrs = collectAttrs(service);
            o.put("attrs", attrs);

            // Smoke and natural-gas sensors start an asynchronous density query that later fills
            // alertVal on this same object; o is added to results right after, so the callback's
            // re-serialization includes it. result holds only the last such call's return value.
            if (service.getServiceType().equals("S_SENSOR_SMOKE") || service.getServiceType().equals("S_SENSOR_NATGAS")) {//添加烟雾和可燃气
                result = fetchDensityAlert(services, results, o);
            }
            results.add(o);
        }
        // The service list is set right away, and a density callback overwrites it once alertVal
        // is known.
        setExtraCallbackData(JSON.toJSONString(results));
        return result;
    }

    /**
     * 通过主动查询获取设备的密度等级, 用并将JSON传参字段设置为构建后续曲线请求所需的"alertVal"字段
     *
     * @param sList 服务列表
     * @param results 已构建的json数据列表
     * @param o 生成的json数据
     * @return 未发起查询时返回true
     */
    public boolean fetchDensityAlert(List<BlockDetailEntity> sList, List<JSONObject> results, final JSONObject o) {
        ArrayList<String> entityNames = new ArrayList<>();
        entityNames.add("density_level");

        boolean result = true;

        // The query always uses the first service's subject id, whichever service o describes.
        if (sList.size() > 0 && sList.get(0).getSubjectId() != null) {
            DeviceApiManager.getInstance().queryPropsBatch(sList.get(0).getSubjectId(), entityNames, new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String responseBody) {
                    // If the context is gone when the response arrives, o and the service list
                    // stay unchanged.
                    if (getContext() == null) return;
                    JSONObject jsonObject = JSON.parseObject(responseBody);
                    Set<String> keys = jsonObject.keySet();
                    String alertVal;
                    for (String key : keys) {
                        switch (key) {
                            case "density_level":
                                alertVal = jsonObject.getString("density_level");
                                // A density_level is used only if it passes isValidNumberValue;
                                // otherwise the loop ends and the default "2" below applies.
                                if (DateTimeUtils.isValidNumberValue(alertVal)) {
                                    o.put("alertVal", alertVal);//将主动查询获取的密度等级设置为JSON的传参字段
                                    setExtraCallbackData(JSON.toJSONString(results));
                                    if (sList.size() > 0 && sList.get(0).getSubjectModel() != null) {
                                        // refreshCurveForType re-enters reportDeviceInfo with a
                                        // one-day range, so the page gets fresh history carrying
                                        // the updated service list.
                                        refreshCurveForType(sList.get(0).getServiceType());//刷新曲线显示
                                    } else {
                                        refreshCurveForType("");//设备模型号为空
                                    }
                                    return;
                                }
                                break;
                        }
                    }

                    // Fallback alert level used when the response has no usable density_level.
                    o.put("alertVal", "2");
                    setExtraCallbackData(JSON.toJSONString(results));
                    if (sList.size() > 0 && sList.get(0).getSubjectModel() != null) {
                        refreshCurveForType(sList.get(0).getServiceType());//刷新曲线显示
                    } else {
                        refreshCurveForType("");//设备模型号为空
                    }
                    }

                    @Override
                    public void onResponseFail(int errorCode, String errorMsg) {//若主动查询密度等级失败
                        o.put("alertVal", "2");
                        setExtraCallbackData(JSON.toJSONString(results));
                        if (sList.size() > 0 && sList.get(0).getSubjectModel() != null) {
                            refreshCurveForType(sList.get(0).getServiceType());
                        } else {
                            refreshCurveForType("");
                        }
                    }
                });
            // false tells the caller that a query is pending and alertVal will be filled in later.
            result = false;
        } else {
            // Without a subject id no query runs, and o gets a density_level key set to "2", not
            // alertVal.
            o.put("density_level", "2");//若服务列表数据为空
        }

        return result;
    }

    public final void setPendingResult(String pendingResult) {
        this.pendingResult = pendingResult;
    }

    /**
     * Blocked while no success callback name is set or while a history load has marked the
     * presenter busy.
     */
    public final boolean isCallbackBlocked() {
        return onSuccessCallback == null || !isIdle;
    }

    /**
     * Fetches up to 300 history records starting at skip and puts the records gathered so far
     * (prevData) in front of them. While the server's count exceeds the merged size, it recurses
     * with skip set to that size. For example, with count 650 and no prior data, calls at skip 0
     * and 300 return 600 records, and a call at skip 600 fetches the last 50. The merged array
     * then goes to the page, or into pendingResult if no callback name is set.
     */
    public final void loadPage(final String startDate, final String endDate, final String serviceType, int skip, final String prevData) {
        isIdle = false;
        MainThreadCallback<String> listener = new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String responseBody) {
                final JSONObject responseObj = JSON.parseObject(responseBody);
                String data = responseObj.getString("resultList");
                int count = responseObj.getIntValue("count");

                String finalData = prevData;
                // A null prevData becomes an empty array so the merge has a base.
                if (finalData == null && TextUtils.isEmpty(finalData)) {
                    finalData = "[]";
                }
                // An empty resultList skips the merge and delivers the accumulated data unchanged.
                if (!TextUtils.isEmpty(data)) {
                    JSONArray arrayFrom = JSON.parseArray(finalData);
                    JSONArray arrayTo = JSON.parseArray(data);
                    if (arrayFrom != null) {
                        arrayTo.addAll(0, arrayFrom);
                    }
                    finalData = arrayTo.toJSONString();
                    if (count > arrayTo.size()) {
                        loadPage(startDate, endDate, serviceType, arrayTo.size(), finalData);
                        return;
                    }
                }
                if (hasExtraCallback()) {
                    invokeJsCallback(finalData);
                } else {
                    setPendingResult(finalData);
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (getContext() != null) {
                    // A failure only shows a toast; the page gets no callback.
                    Toast.makeText(LumiConfigWrapper.getApp(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // 每页最多300条
        if (shouldUseGet(serviceType)) {
            ServiceApi.queryAttributeHistoryAggr(startDate, endDate, serviceType, skip, 300, serviceLogQueries, listener);
        } else {
            ServiceApi.queryAttributeHistoryForServices(startDate, endDate, serviceType, skip, 300, serviceLogQueries, listener);
        }
    }

    /**
     * Fetches up to 10 records from a fixed earliest timestamp up to just before startDate, and
     * passes them to loadPage as the prior data for the requested range. startDate must be a
     * numeric millisecond string, or parseLong throws. If a callback name is set and the presenter
     * is idle when the response arrives, the parked pendingResult is delivered instead.
     */
    public final void loadPrevData(final String startDate, final String endDate, final String serviceType) {
        isIdle = false;
        // For example, startDate "1000" gives end "999", so this range stays just before the
        // requested one.
        final String end = "" + (Long.parseLong(startDate) - 1);
        final String start = "1420041600000";

        MainThreadCallback<String> listener = new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String responseBody) {
                final JSONObject responseObj = JSON.parseObject(responseBody);
                final String data = responseObj.getString("resultList");
                if (isViewAvailable()) {
                    if (!isCallbackBlocked()) {
                        invokeJsCallback(pendingResult);
                    } else {
                        loadPage(startDate, endDate, serviceType, 0, data);
                    }
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (isViewAvailable()) {
                    Toast.makeText(LumiConfigWrapper.getApp(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (shouldUseGet(serviceType)) {
            ServiceApi.queryAttributeHistoryAggr(start, end, serviceType, 0, 10, serviceLogQueries, listener);
        } else {
            ServiceApi.queryAttributeHistoryForServices(start, end, serviceType, 0, 10, serviceLogQueries, listener);
        }
    }

    /**
     * Builds a range from the same clock time one day earlier up to now and reruns the date-range
     * branch of reportDeviceInfo, which the message matches because it contains startDate and
     * endDate. Setting DAY_OF_MONTH to the day minus one relies on Calendar's lenient rollover, so
     * the 1st becomes the last day of the previous month.
     */
    public final void refreshCurveForType(String serviceType) {
        Calendar calendar = Calendar.getInstance();
        long current = System.currentTimeMillis();
        calendar.setTimeInMillis(current);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        reportDeviceInfo(serviceType, "curve", String.format("{\"startDate\":\"%d\",\"endDate\":\"%d\"}", calendar.getTimeInMillis(), current));
    }

    /**
     * Returns the attribute names in the order the service lists them.
     */
    public final List<String> collectAttrs(BlockDetailEntity service) {
        List<String> attrs = new ArrayList<>();
        for (BlockDetailAttrsEntity attrsEntity : service.getAttrs()) {
            attrs.add(attrsEntity.getAttr());
        }
        return attrs;
    }

    public final String getDefaultValue() {
        return "";
    }

    /**
     * 根据给定的url和老的方式的queryParams，构造新的请求数据
     *
     * @param ciRequest 成功回调的JS方法名
     * @param isPost 是否是"POST"请求
     * @param url 请求的url
     * @param params 老的queryParams
     * @param errorCodeList 失败的code列表，默认为null
     * @param headerObjFromH5 h5定义的headerObj, 默认为null
     */
    public final void requestWithParams(final String ciRequest, boolean isPost, String url, JSONObject params, List<Integer> errorCodeList, JSONObject headerObjFromH5) {
        String query = null;
        StringBuilder builder = new StringBuilder();
        if (null == params) {
            params = new JSONObject();
        }
        // GET params become key=value pairs joined by "&", with the trailing "&" removed and
        // values inserted as their plain strings, so {a:1,b:"x"} gives "a=1&b=x". POST sends the
        // object as JSON text.
        if (!isPost) {
            for (String key : params.keySet()) {
                builder.append(key + "=" + params.getString(key) + "&");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            query = builder.toString();
        } else {
            query = params.toJSONString();
        }
        sendRequest(ciRequest, isPost, url, errorCodeList, headerObjFromH5, query);
    }

    /**
     * 给定URL地址和负载，在请求外部服务器之后，将成功获取的数据传递给H5页面
     *
     * @param ciRequest  JS回调方法名
     * @param isPost     是否是"POST"请求
     * @param url        外部服务器的URL地址
     * @param errorCodeList error请求，不处理，传递给H5页面
     * @param headerObjFromH5 H5页面定义的header对象
     * @param input      发送的时候的输入
     */
    public final void sendRequest(final String ciRequest, boolean isPost, String url, List<Integer> errorCodeList, JSONObject headerObjFromH5, String input) {
        // Headers come from buildHeaders, so only requests to the configured server carry the
        // common params.
        ApiClient.getInstance().requestWithType(url, isPost ? "POST" : "GET",
                input, buildHeaders(url, headerObjFromH5), new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String responseBody) {
                        // The function name and the whole response text are each JSON-encoded into
                        // JS string literals, so the page receives the raw body as one string
                        // argument.
                        String js_func = JSON.toJSONString(ciRequest);
                        String codeBody = JSON.toJSONString(responseBody);
                        // A response whose code field is "100" only shows a toast, and the page
                        // callback is skipped.
                        if (codeBody != null && "100".equals(JSON.parseObject(responseBody).getString("code")) && getContext() != null) {
                            Toast.makeText(LumiConfigWrapper.getApp(), getContext().getString(R.string.other_cloud_error_100), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String finalJS = String.format("H5Invoke(%s,%s)", js_func, codeBody);
                        if (getView() != null) {
                            ((H5PageContract.View2) getView()).callJsFunction(finalJS);
                        }
                    }

                    @Override
                    public void onResponseFail(int errorCode, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        String finalJS = null;
                        // 取得JS的回调名称和错误回调方法名称
                        if (!TextUtils.isEmpty(ciRequest) && null != errorCodeList && errorCodeList.contains(errorCode)) {
                            // 构造一个针对errorCode/errorMessage的替换方式
                            JsonObject errObj = new JsonObject();
                            errObj.addProperty("code", errorCode);
                            errObj.addProperty("message", errorMsg);
                            String js_func = JsonsKt.toJson(ciRequest);
                            String errorBody = JsonsKt.toJson(errObj);
                            finalJS = String.format("H5Invoke(%s,%s)", js_func, errorBody);
                            if (getView() != null) {
                                ((H5PageContract.View2) getView()).callJsFunction(finalJS);
                            }
                            return;
                        }

                        // Both the name and the message are placed inside single quotes as they
                        // stand, not JSON-encoded as in the branch above.
                        String codeBody = String.format("H5Invoke('%s','%s')", ciRequest, errorMsg);
                        ((H5PageContract.View2) getView()).callJsFunction(codeBody);
                        ((H5PageContract.View2) getView()).showErrorInfo(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Synchronized, and it clears onSuccessCallback before the script is built, even when no view
     * is available. Any later result is therefore parked in pendingResult until the page sends
     * another date request. The result and the service list both go to the page as JSON string
     * literals.
     */
    public final synchronized void invokeJsCallback(String result) {
        String js_onSuccess = JSON.toJSONString(onSuccessCallback);
        onSuccessCallback = null;
        String js_result = JSON.toJSONString(result);
        String js_serviceList = JSON.toJSONString(getExtraCallbackData());
        String js = String.format("H5Invoke(%s,%s,%s)", js_onSuccess, js_result, js_serviceList);
        if (isViewAvailable()) {
            ((H5PageContract.View2) getView()).callJsFunction(js);
        }
    }

    @Override
    public void onDestroy() {
        // The query list is shared with every history request, so it is emptied before the base
        // teardown.
        if (serviceLogQueries != null) {
            serviceLogQueries.clear();
        }
        super.onDestroy();
    }

    @Override
    public void updatePosition(UpdatePositionBody body, ResultCallback<Void> callback) {
        //Do nothing
    }

}
