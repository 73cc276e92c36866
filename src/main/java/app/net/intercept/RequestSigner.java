/*
 * Rewrites each request into the form the server signs. It adds common auth headers and puts query
 * parameters or body fields into key order. It then computes a Sign header over the app id, nonce,
 * time, user token and parameter string, and strips the Appkey and requestid headers. GET requests
 * keep their method with a reordered URL; every other method is rebuilt as POST with a normalised
 * body. Multipart bodies pass through unchanged and are signed with an empty parameter string.
 */
package app.net.intercept;

import app.network.NetworkClient;
import com.drabevan.external.utils.MD5Utils;
import app.util.JsonUtils;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.lumidevsdk.LumiDevSDK;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class RequestSigner implements RequestInterceptor2 {

    public final String TAG = getClass().getSimpleName();

    public static final String METHOD_GET = "GET";

    @Override
    public Request intercept(Request original) {
        Request.Builder builder = original.newBuilder();

        // True when the marker header is absent or empty. The common headers, including Token, are
        // added either way.
        boolean isNeedToken = TextUtils.isEmpty(original.header("isNeedUserIdAndToken"));

        addCommonHeaders(builder, original);

        // The marker is removed only when it carries a value, so it is not sent to the server.
        if (!isNeedToken) {
            builder.removeHeader("isNeedUserIdAndToken");
        }

        Request request;
        if (METHOD_GET.equals(original.method())) {
            request = builder.url(sortUrlQuery(original)).build();
        } else {
            // builder.post sets the method to POST, so a PUT or DELETE leaves this signer as a
            // POST with the rewritten body.
            request = builder.post(buildRequestBody(original)).build();
        }

        // Signing runs after the URL or body is rewritten, so the signature covers the sorted
        // parameters that are actually sent.
        String sign = buildSign(request);

        Request.Builder newBuilder = request.newBuilder().header("Sign", sign);
        // OkHttp header names are case-insensitive, so removing "requestid" also drops the
        // Requestid header set earlier. buildSign has already read that header, which is why the
        // removal must come after signing.
        newBuilder.removeHeader("Appkey");
        newBuilder.removeHeader("requestid");

        return newBuilder.build();
    }

    public final String buildSign(Request original) {
        try {
            String requestID = TextUtils.isEmpty(original.header("Requestid")) ? "" : original.header("Requestid");
            String time = TextUtils.isEmpty(original.header("Time")) ? "" : original.header("Time");
            String params = extractParams(original);
            // The MD5 of Requestid equals the Nonce header that addCommonHeaders computed from the
            // same UUID, so the signed nonce matches the sent one.
            String realNonce = MD5Utils.getMD5(requestID);
            return LumiDevSDK.getSignHead(LumiConfigWrapper.getAppId(), realNonce, time, LumiConfigWrapper.getUserToken(), params, LumiConfigWrapper.getAppKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during signing yields an empty Sign header instead of failing the request.
        return "";
    }

    public final String extractParams(Request original) {
        String params = "";
        if (METHOD_GET == original.method()) {
            Set<String> keys = original.url().queryParameterNames();
            if (keys.isEmpty()) {
                return params;
            }
            StringBuilder paramsUrlList = new StringBuilder();
            for (String k : keys) {
                // Keys whose value is empty are left out, and a repeated key contributes only its
                // first value. For example, ?a=1&b=&c=3 gives "a=1&c=3".
                if (!TextUtils.isEmpty(original.url().queryParameter(k))) {
                    paramsUrlList.append(k).append("=");
                    paramsUrlList.append(original.url().queryParameter(k)).append("&");
                }
            }
            if (paramsUrlList.length() > 0) {
                paramsUrlList.deleteCharAt(paramsUrlList.length() - 1);
            }
            params = paramsUrlList.toString();
        } else if (original.body() instanceof MultipartBody) {
            // Multipart bodies contribute nothing to the signature.
            return "";
        } else {
            try {
                Request copy = original.newBuilder().build();
                Buffer buffer = new Buffer();
                if (copy.body() != null) {
                    // A request without a body gives an empty parameter string.
                    copy.body().writeTo(buffer);
                }
                params = buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public final HttpUrl sortUrlQuery(Request original) {
        Set<String> keys = original.url().queryParameterNames();
        if (keys.isEmpty()) {
            HttpUrl httpUrl = original.url().newBuilder().build();
            return httpUrl;
        }
        HttpUrl.Builder urlBuilder = original.url().newBuilder();
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        for (String k : keys) {
            String v = original.url().queryParameter(k);
            if (!TextUtils.isEmpty(v)) {
                // Values are encoded with URLEncoder and added as already encoded, so a space goes
                // out as "+".
                list.add(new Pair<>(k, URLEncoder.encode(v)));
            }
        }
        Collections.sort(list, (o1, o2) -> compareQueryPairs(o1, o2));
        for (Pair pair : list) {
            // Each non-empty key is removed and appended again, so empty-valued keys stay in place
            // and end up ahead of the sorted ones. For example, ?c=3&b=&a=1 becomes ?b=&a=1&c=3,
            // and a repeated key collapses to its first value.
            urlBuilder.removeAllQueryParameters((String) pair.first);
            urlBuilder.addEncodedQueryParameter((String) pair.first, (String) pair.second);
        }
        HttpUrl httpUrl = urlBuilder.build();
        return httpUrl;
    }

    public final RequestBody buildRequestBody(Request original) {
        if (original.body() instanceof FormBody) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            FormBody oidFormBody = (FormBody) original.body();
            List<Pair> pStringList = new ArrayList<>();
            if (oidFormBody != null) {
                for (int i = 0; i < oidFormBody.size(); i++) {
                    // Fields with an empty encoded value are dropped; the rest are rebuilt sorted
                    // by encoded name.
                    if (!TextUtils.isEmpty(oidFormBody.encodedValue(i))) {
                        pStringList.add(new Pair(oidFormBody.encodedName(i), oidFormBody.encodedValue(i)));
                    }
                }
            }
            Collections.sort(pStringList, (o1, o2) -> compareFormPairs(o1, o2));
            for (Pair p : pStringList) {
                newFormBody.add((String) p.first, (String) p.second);
            }
            return newFormBody.build();
        } else if (original.body() instanceof MultipartBody) {
            // Multipart is sent as is, unsorted.
            return original.body();
        } else {
            String params = extractParams(original);
            if (JsonUtils.isJsonObject(params)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the text looked like an object but failed to parse, an empty JSON body is
                // sent.
                if (jsonObject == null) {
                    return RequestBody.create(NetworkClient.JSON_TYPE, "");
                }
                List<Pair> pStringList = new ArrayList<>();
                for (Map.Entry<String, Object> dataMap : jsonObject.entrySet()) {
                    // Null-valued fields are dropped before the keys are sorted and put into a new
                    // object in that order.
                    if (dataMap.getValue() != null) {
                        pStringList.add(new Pair(dataMap.getKey(), dataMap.getValue()));
                    }
                }
                Collections.sort(pStringList, (o1, o2) -> compareJsonPairs(o1, o2));
                JSONObject newJsonObject = new JSONObject();
                for (Pair p : pStringList) {
                    newJsonObject.put((String) p.first, p.second);
                }
                return RequestBody.create(NetworkClient.JSON_TYPE, newJsonObject.toString());
            } else {
                // Arrays, plain text and an empty body are sent unchanged but always with
                // JSON_TYPE, replacing the original content type.
                return RequestBody.create(NetworkClient.JSON_TYPE, params);
            }
        }
    }

    public final void addCommonHeaders(Request.Builder builder, Request original) {
        String requestID = UUID.randomUUID().toString();
        String nonce = MD5Utils.getMD5(requestID);
        // Time is the current epoch time in milliseconds, as a decimal string.
        String time = System.currentTimeMillis() + "";
        builder.header("Appid", LumiConfigWrapper.getAppId())
            .header("Token", LumiConfigWrapper.getUserToken())
            .header("Time", time)
            .header("Nonce", nonce)
            .header("Requestid", requestID)
            .header("Lang", LumiConfigWrapper.getLanguage())
            .header("Area", LumiConfigWrapper.getArea());
        // Extra headers come last and are added, not set, so one that shares a name with a common
        // header is sent alongside it.
        addExtraHeaders(builder);
    }

    public static int compareQueryPairs(Pair o1, Pair o2) {
        // String.compareTo compares by character code and is case-sensitive, so "Zone" sorts
        // before "area". The three comparators are identical.
        return ((String) o1.first).compareTo((String) o2.first);
    }

    public static int compareFormPairs(Pair o1, Pair o2) {
        return ((String) o1.first).compareTo((String) o2.first);
    }

    public static int compareJsonPairs(Pair o1, Pair o2) {
        return ((String) o1.first).compareTo((String) o2.first);
    }

    public final void addExtraHeaders(Request.Builder builder) {
        Map<String, Object> headers = LumiCoreManager.Companion.getInstance().getHttpExtraConfigManager().getHttpExtraHeaders();
        for (String key : headers.keySet()) {
            try {
                Object value = headers.get(key);
                String valueStr = "";
                if (value != null) {
                    valueStr = value.toString();
                }
                // A null value is sent as an empty header value. A header that throws is skipped,
                // and the remaining ones are still added.
                builder.addHeader(key, valueStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
