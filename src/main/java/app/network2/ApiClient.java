/*
 * Builds signed HTTP requests on OkHttp and turns their JSON replies into results for
 * ResultCallback, file-upload progress events and file downloads. Request helpers start from the
 * header map made by commonParams and addCommonParams. The send methods then add a random
 * Requestid and a Sign from sign() before enqueueing on the shared client. Replies go through
 * parseResponse or parseEncryptedResponse into dispatchResult, which picks success, a login
 * redirect, an event or a failure from the reply's code. Uploads wrap each file or stream in a
 * body that reports progress, downloads are tracked in pendingCalls, and the static forceLogin
 * flag lasts for one header build.
 */
package app.network2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.common.service.login.ILogin;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.interceptor.LogInterceptor;
import com.drabevan.external.http.interceptor.RequestInterceptor;
import com.drabevan.external.utils.ContextEXKt;
import com.drabevan.external.utils.EncryptUtils;
import com.drabevan.external.utils.RequestUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.lumidevsdk.LumiDevSDK;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.base.ErrorCodeMapper;
import com.evririo.melnovik.application.utils.ApkCacheUtils;
import com.evririo.melnovik.application.utils.DateUtils2;
import com.evririo.melnovik.application.utils.NetworkUtils2;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.location.bean.AppIdentifyEntity;
import com.evririo.melnovik.login.bean.UserInfo;

import app.region.BaseUrlManager;
import app.clientid.ClientIdReporter;
import app.gateway.H5UrlManager;
import bus.EventDispatcher;
import event.EventMessage;
import language.LanguageUtils;
import logging.Logger;
import model.ItemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * One shared instance is reached through getInstance. Every send method mutates the header map it
 * is given, so a map passed in by a caller leaves carrying Requestid, Sign and Nonce.
 */
public class ApiClient {

    /**
     * Log tag used by LoggingInterceptor for its request and response dumps.
     */
    public final static String TAG = "b";
    public final static int TYPE_NONE = 0;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    /**
     * request and requestWithType switch on these two exact strings; any other method string sends
     * nothing and calls no callback.
     */
    public final static String GET_METHOD = "GET";
    public final static String POST_METHOD = "POST";
    /**
     * When set, commonParams still adds Userid for a user of type 1 even though the hide-user-id
     * preference is on. commonParams and the failure path of sendPostWithType set it back to
     * false, so it affects a single header build.
     */
    public static boolean forceLogin = false;
    /**
     * The trailing separator lets getDownloadDir's result be joined directly to a download key, as
     * downloadToFile does.
     */
    public static String fileDirName = "LUMI/Files/";
    /**
     * Default body type for sendPost and for the POST branch of requestWithType.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType PNG_TYPE = MediaType.parse("image/png; charset=utf-8");
    public static final MediaType JPEG_TYPE = MediaType.parse("image/jpeg; charset=utf-8");
    public static final MediaType GIF_TYPE = MediaType.parse("image/gif; charset=utf-8");
    public static final MediaType FORM_TYPE = MediaType.parse("multipart/form-data");
    public static final MediaType STREAM_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Overwritten by each downloadToFile call; the enqueued callbacks use the listener passed to
     * their own call.
     */
    public   DownloadListener2           downloadListener;
    public OkHttpClient client;
    public OkHttpClient downloadClient;
    /**
     * Keyed by download key. An entry is added when a download is enqueued and removed on failure,
     * after the body has been written, or by cancelCall.
     */
    public HashMap<String, Call> pendingCalls = new HashMap<>();
    /**
     * Stays empty until initAppInfo fills it with the JSON from buildAppInfoJson.
     */
    public String appInfo = "";

    /**
     * Both clients use a 10-second connect timeout and 20-second read and write timeouts. Only the
     * API client runs the request and log interceptors, in the order they are added, so file
     * downloads pass through neither. Uploads derive a client from this one with a longer write
     * timeout.
     */
    public ApiClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new LogInterceptor())
                .build();
        downloadClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

    }

    /**
     * Returns a new list of the map's entries in ascending String key order and leaves the map
     * itself unchanged. For example, keys Token and Appid come back as Appid, Token.
     */
    public static List<Map.Entry<String, String>> sortedEntries(HashMap<String, String> data) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(data.entrySet());
        Collections.sort(entries, (lhs, rhs) -> lhs.getKey().compareTo(rhs.getKey()));
        return entries;
    }

    /**
     * Reads the signing fields from the header map, treats any missing one as an empty string and
     * passes six of them to the SDK's getSignHead. Side effect: it writes Nonce into the same map,
     * so the send methods send it as a header next to Sign. Any exception is swallowed, and the
     * result is then an empty string.
     */
    public static String sign(HashMap<String, String> data) {
        String str = "";
        try {
            String appid = data.get("Appid");
            String appKey = data.get("Appkey");
            String requestId = data.get("Requestid");
            String userId = data.get("Userid");
            String token = data.get("Token");
            String time = data.get("Time");

            String requestBody = data.get("RequestBody");
            appid = appid == null ? "" : appid;
            appKey = appKey == null ? "" : appKey;
            requestId = requestId == null ? "" : requestId;
            token = token == null ? "" : token;
            time = time == null ? "" : time;
            requestBody = requestBody == null ? "" : requestBody;
            String nonce = "";
            // GET requests and most posts put a fresh Requestid before calling here. Without one
            // the nonce stays empty rather than being derived from an empty string.
            if (!TextUtils.isEmpty(requestId)) {
                nonce = EncryptUtils.encryptMD5ToString(requestId.getBytes(StandardCharsets.UTF_8));
            }
            data.put("Nonce", nonce);
            str = LumiDevSDK.getSignHead(appid, nonce, time, token, requestBody, appKey);
        } catch (Exception ex) {
        }
        return str;
    }


    public static String bodyToString(Request request) {
        return requestBodyToString(request);
    }

    /**
     * Writes the request body into an in-memory Okio buffer and reads it back as UTF-8. A request
     * without a body gives an empty string. An IOException while writing gives the fixed text
     * below instead of an exception.
     */
    public static String requestBodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            if (copy.body() != null)
                copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "bodyToString did not work";
        }
    }

    /**
     * The language comes from the "language" preferences file, defaulting to "zh". App id and key
     * come from the region's app identity when one exists, otherwise from the build config.
     */
    public static String buildAppInfoJson() {
        SharedPreferences   mPreference = AppGlobals.getAppContext().getSharedPreferences("language", Context.MODE_PRIVATE);
        String              lang        = mPreference.getString("language", "zh");
        JSONObject jsonObject = new JSONObject();
        AppIdentifyEntity appIdentifyEntity = BaseUrlManager.getInstance().getAppIdentify2();
        jsonObject.put("Appid", appIdentifyEntity != null ? appIdentifyEntity.getAppId() : AppBuildConfig.Companion.getAppId());
        jsonObject.put("Appkey", appIdentifyEntity != null ? appIdentifyEntity.getAppKey() : AppBuildConfig.Companion.getAppKey());
        jsonObject.put("Lang", lang);
        return jsonObject.toString();
    }

    /**
     * The language here is the device locale's language code, not the app's language setting used
     * by commonParams. addCommonParams then adds the app and device fields around it.
     */
    public static HashMap langParams() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("Lang", Locale.getDefault().getLanguage());
        return addCommonParams(params);
    }

    /**
     * Builds the user part of the request headers (Userid, Token, Lang, Time) and merges it over
     * the app and device fields from addCommonParams.
     */
    public static HashMap<String, String> commonParams() {
        String          lang        = LanguageUtils.getLanguage();
        UserInfo        userInfo    = UserInfoManager.getInstance().getUserInfo2();
        HashMap<String, String> params = new HashMap<>(3);
        boolean      isLogin     = true;
        // The flag lives in the "share_data" preferences with a default of 0. Any nonzero value
        // turns off Userid unless the user is of type 1 and forceLogin is set.
        int v = (Integer) PreferenceCacheUtils.get(AppGlobals.getAppContext(), Constants2.KEY_HIDE_USER_ID, 0, "share_data");
        if (v != 0) {
            isLogin = false;
            if (userInfo.getUserType() == 1 && forceLogin) {
                isLogin = true;
            }
        }

        // An empty user id from the user manager falls back to the config wrapper; the token below
        // uses the same fallback.
        String userId = userInfo.getUserId();
        if (TextUtils.isEmpty(userId))
            userId = LumiConfigWrapper.getUserId();

        // Userid depends on isLogin, but Token below is added whenever it is non-empty, so a
        // hidden user still sends a token.
        if (!TextUtils.isEmpty(userId) && isLogin)
            params.put("Userid", userId);

        String userToken = userInfo.getToken();
        if (TextUtils.isEmpty(userToken))
            userToken = LumiConfigWrapper.getUserToken();

        if (!TextUtils.isEmpty(userToken))
            params.put("Token", userToken);

        params.put("Lang", lang);
        // addCommonParams also sets Time, but it applies this map last with putAll, so this value
        // is the one sent.
        params.put("Time", System.currentTimeMillis() + "");
        // Cleared on every call, so a single set of forceLogin affects only the next header build.
        forceLogin = false;
        return addCommonParams(params);
    }

    public static HashMap<String, String> getCommonParams() {
        return commonParams();
    }

    /**
     * Returns a new map holding app, device and client fields, with the caller's entries copied in
     * last so they win on duplicate keys. For example, data holding Time "5" produces Time "5". A
     * null data map just yields the base fields.
     */
    public static HashMap<String, String> addCommonParams(HashMap<String, String> data) {
        HashMap<String, String> ret = new HashMap<>();
        AppIdentifyEntity       entity = BaseUrlManager.getInstance().getAppIdentify2();
        // Falls back to the config wrapper when no region identity is set, which is not the same
        // fallback source that buildAppInfoJson uses.
        ret.put("Appid", entity != null ? entity.getAppId() : LumiConfigWrapper.getAppId());
        ret.put("Appkey", entity != null ? entity.getAppKey() : LumiConfigWrapper.getAppKey());
        ret.put("App-Version", AppBuildConfig.Companion.getVersionName());
        ret.put("Phone-Model", android.os.Build.MODEL);
        ret.put("Time", System.currentTimeMillis() + "");
        ret.put("Sys-Type", "1");
        String clientId = ClientIdReporter.getInstance().getClientId();
        if (TextUtils.isEmpty(clientId))
            clientId = LumiConfigWrapper.getClientId();

        // A null, empty or whitespace-only client id is logged with a timestamp and the Clientid
        // header is left out.
        if (clientId == null || "".equals(clientId.trim())) {
            Logger.i("-------------send request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
        } else {
            ret.put("Clientid", clientId);
        }

        // PhoneId is sent only when a device id is available.
        String aid = ContextEXKt.getDeviceId();
        if (!TextUtils.isEmpty(aid))
            ret.put("PhoneId", aid);

        if (data != null)
            ret.putAll(data);

        return ret;

    }

    /**
     * Streams the file to the socket in chunks of up to 2048 bytes and reports progress after each
     * chunk. The declared length is the file size, so OkHttp sends a fixed-length body.
     */
    public static RequestBody createFileBody(final MediaType mediaType, final File file, final UploadCallback callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    // Counts down as chunks are written. Java evaluates the arguments left to
                    // right, so the isFinish test below sees the value after this chunk is
                    // subtracted.
                    Long remaining = contentLength();
                    // For a 5000-byte file the reads are 2048, 2048 and 904, remaining becomes
                    // 2952, 904 and 0, and isFinish is true only on the last report. An empty file
                    // ends the loop before any report.
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        callback.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, "Error");
                }
            }
        };
    }

    /**
     * Same chunked copy and progress reporting as createFileBody, but reading from an InputStream.
     * The length is the value of available() and becomes 0 when available() throws.
     */
    public static RequestBody createStreamBody(final MediaType mediaType,
                                                final InputStream   stream,
                                                final UploadCallback callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                try {
                    return stream.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(stream);
                    Buffer buffer = new Buffer();
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, readCount);
                        callback.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1, "Error");
                }
            }
        };
    }

    public static String getFileDirSuffix() {
        return File.separatorChar + fileDirName;
    }

    /**
     * Joins the app cache directory with the suffix above. A cache dir of "/c" gives "/c" plus
     * separator plus fileDirName.
     */
    public static String getDownloadDir(Context context) {
        return context.getCacheDir() + getFileDirSuffix();
    }

    /**
     * Returns the eagerly built instance in SingletonHolder2, which is created once when that
     * holder class is first initialized.
     */
    public static ApiClient getInstance() {
        return SingletonHolder2.getInstance();
    }

    /**
     * Parses "k=v&k=v" text into an insertion-ordered fastjson object; values are not URL-decoded
     * and a later duplicate key overwrites an earlier one. A null input becomes "", whose single
     * empty piece is skipped, so the result is an empty object.
     */
    public static JSONObject parseQuery(String param) {
        String safeParam = param == null ? "" : param;
        JSONObject queryJsonObj = new JSONObject(true);
        String[] queryArr = safeParam.split("&");
        if (queryArr.length > 0) {
            for (String q : queryArr) {
                String[] kv = q.split("=");
                // Keeps only pieces that split into an even number of parts, then stores the first
                // two. "a=1&b&c=2=3&d=4" gives a:1 and d:4. "e=" splits to one part because
                // String.split drops trailing empty strings, so it is skipped too.
                if (kv.length > 0 && kv.length % 2 == 0) {
                    queryJsonObj.put(kv[0], kv[1]);
                }
            }

        }
        return queryJsonObj;
    }


    /**
     * Blocking variant of sendPostWithType. It signs the body, posts it on the calling thread and
     * returns the reply's "result" field as a string. IOExceptions from the network propagate to
     * the caller.
     */
    public String executeSyncPost(String url, String body, HashMap<String, String> headers, MediaType mediaType) throws IOException {
        HashMap<String, String> params = headers;
        if (params == null) {
            params = new HashMap<>();
        }
        // The body is only put into the map so sign() can include it. It is removed again so it is
        // not sent as a header.
        params.put("RequestBody", body);
        params.put("Requestid", UUID.randomUUID().toString());
        params.put("Sign", sign(params));
        params.remove("RequestBody");

        RequestBody  requestBody = RequestBody.create(mediaType, body);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // OkHttp's addHeader rejects null values, so entries without a value are skipped.
            if (entry.getValue() == null) continue;
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request     request = requestBuilder.build();
        Call        call    = client.newCall(request);
        Response    response;
        response = call.execute();
        ResponseBody responseBody = response.body();
        String       string       = responseBody.string();
        // No status check is made here: any reply body is parsed as JSON, and a missing "result"
        // field returns null.
        return JSON.parseObject(string).getString("result");
    }
    /**
     * The path is appended to the current server domain, and param is passed on unchanged as raw
     * query text.
     */
    public void getRequest(String path, String param, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        sendGet(url, param, commonParams(), callback);
    }

    /**
     * Joins entries as key=value separated by "&" in the map's iteration order, without URL
     * encoding. {a:1, b:"x"} becomes "a=1&b=x". A null or empty map gives "", so sendGet adds no
     * query string.
     */
    public void getWithParams(String path, Map<String, Object> param, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        StringBuilder sb = new StringBuilder();
        if (param != null && !param.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = param.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> item = it.next();
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(item.getKey());
                sb.append("=");
                sb.append(item.getValue());
            }
        }
        Logger.print("biu biu ------>>sb ---params :" + sb.toString());
        request(url, GET_METHOD, sb.toString(), commonParams(), callback);
    }

    /**
     * Caller headers are applied after the common ones, so they replace common fields with the
     * same name.
     */
    public void getWithHeaders(String path, String param, Map<String, String> headers, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        HashMap   header = ApiClient.getCommonParams();
        if (headers != null && !headers.isEmpty()) {
            header.putAll(headers);
        }
        sendGet(url, param, header, callback);
    }

    /**
     * The JSON object is sent as its text form with the JSON media type.
     */
    public void postJson(String path, JSONObject param, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        sendPost(url, param.toString(), commonParams(), callback);
    }

    public void postString(String path, String param, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        sendPost(url, param, commonParams(), callback);
    }

    /**
     * Same override order as getWithHeaders, for a POST.
     */
    public void postWithHeaders(String path, String param, Map<String, String> headers, final ResultCallback<String> callback) {
        String url = H5UrlManager.getServerDomain() + path;
        HashMap header = commonParams();
        if (headers != null && !headers.isEmpty()) {
            header.putAll(headers);
        }
        sendPost(url, param, header, callback);
    }

    /**
     * Sends a signed asynchronous GET whose reply is parsed by parseEncryptedResponse. A URL
     * without an http or https scheme is only logged, and the callback is never called.
     */
    public void sendGet(String url, String param, HashMap<String, String> headers, final ResultCallback<String> callback) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Logs.e("sendGetRequest", "api url is not start with http or https");
            return;
        }

        HashMap<String, String> params = headers;
        if (params == null) {
            params = new HashMap<>();
        }
        // No RequestBody entry is put for a GET, so sign() signs an empty body.
        params.put("Requestid", UUID.randomUUID().toString());
        params.put("Sign", sign(params));
        params.remove("RequestBody");

        if (param != null && !param.isEmpty()) {
            if (!url.contains("?")) {
                url += "?" + param;
            } else {
                url += "&" + param;
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        // Both callbacks run on an OkHttp background thread, not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // The failure code is derived from the exception message, and the text shown
                    // to the user is resolved from that code.
                    int code = NetworkUtils2.classifyError(e.getMessage());
                    callback.onFailed(code, NetworkUtils2.resolveErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Whether the body is decrypted depends on the request's final URL, as decided by
                // RequestUtils.
                parseEncryptedResponse(response, callback, RequestUtils.INSTANCE.needEncrypted(call.request().url().toString()));
            }
        });
    }

    /**
     * Differs from sendGet: it has no scheme check, it always joins the query with "?", and its
     * replies go through parseResponse, whose success value is the whole reply JSON. A non-null
     * empty param still leaves a trailing "?".
     */
    public final void sendGetWithResult(String url, String param, HashMap<String, String> headers, final ResultCallback<String> callback) {
        HashMap<String, String> params = headers;
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("Requestid", UUID.randomUUID().toString());
        params.put("Sign", sign(params));
        params.remove("RequestBody");

        if (param != null) {
            url += "?" + param;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    int code = NetworkUtils2.classifyError(e.getMessage());
                    callback.onFailed(code, NetworkUtils2.resolveErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    parseResponse(response, callback);
                }
            }
        });
    }

    /**
     * Checks the scheme the same way as sendGet, then posts the body as JSON.
     */
    public void sendPost(String url, String body, HashMap<String, String> headers, final ResultCallback<String> callback) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Logs.e("sendGetRequest", "api url is not start with http or https");
            return;
        }
        sendPostWithType(url, body, headers, JSON_TYPE, callback);
    }

    /**
     * Signs the header map together with the body, posts asynchronously and sends the reply
     * through parseEncryptedResponse, whose success value is the "result" field.
     */
    public void sendPostWithType(String url,
                                 String body,
                                 HashMap<String, String> headers,
                                 MediaType MediaType,
                                 final ResultCallback<String> callback) {
        HashMap<String, String> params = headers;
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("RequestBody", body);
        params.put("Requestid", UUID.randomUUID().toString());
        params.put("Sign", sign(params));
        params.remove("RequestBody");

        RequestBody requestBody = RequestBody.create(MediaType, body);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure also clears forceLogin, in case it was set for a request whose
                // headers were built without commonParams.
                forceLogin = false;
                if (callback != null) {
                    int code = NetworkUtils2.classifyError(e.getMessage());
                    callback.onFailed(code, NetworkUtils2.resolveErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    parseEncryptedResponse(response, callback, RequestUtils.INSTANCE.needEncrypted(call.request().url().toString()));
                }
            }

        });
    }

    /**
     * Like sendPostWithType but without a forceLogin reset. Replies go through parseResponse, so
     * success gets the whole reply JSON.
     */
    public final void sendPostWithResult(String url, String body, HashMap<String, String> headers, MediaType MediaType, final ResultCallback<String> callback) {
        HashMap<String, String> params = headers;
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("RequestBody", body);
        params.put("Requestid", UUID.randomUUID().toString());
        params.put("Sign", sign(params));
        params.remove("RequestBody");

        RequestBody  requestBody = RequestBody.create(MediaType, body);
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(e.getMessage());
                if (callback != null) {
                    int code = NetworkUtils2.classifyError(e.getMessage());
                    callback.onFailed(code, NetworkUtils2.resolveErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    parseResponse(response, callback);
                }
            }

        });

    }

    /**
     * Routes to sendGet or sendPost. A Java switch on a null string throws NullPointerException.
     */
    public void request(String url, String type, String param, HashMap<String, String> headers, final ResultCallback<String> callback) {
        switch (type) {
            case POST_METHOD:
                sendPost(url, param, headers, callback);
                break;
            case GET_METHOD:
                sendGet(url, param, headers, callback);
                break;
        }

    }

    /**
     * Routes to the "WithResult" senders, whose success value is the full reply JSON rather than
     * its "result" field.
     */
    public void requestWithType(String url, String type, String param, HashMap<String, String> headers, final ResultCallback<String> callback) {
        switch (type) {
            case POST_METHOD:
                sendPostWithResult(url, param, headers, JSON_TYPE, callback);
                break;
            case GET_METHOD:
                sendGetWithResult(url, param, headers, callback);
                break;
        }
    }

    /**
     * Builds a multipart form from params: InputStream and File values become progress-reporting
     * parts, and any other value becomes a text part from toString(). Only the given headers are
     * sent, with no common fields and no signature. Without any file or stream the method returns
     * without sending and without calling the callback.
     */
    public <T> void uploadFiles(String path, HashMap<String, Object> params, HashMap<String, String> headers, final ResultCallback<String> callback) throws IOException {
        String url = String.format("%s%s", H5UrlManager.getServerDomain(), path);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        final String fileName;

        String keyPath = null;
        for (String key : params.keySet()) {
            Object item = params.get(key);
            if (item instanceof InputStream) {
                InputStream stream = (InputStream) item;
                // The first stream or file seen, in HashMap iteration order, decides the key that
                // the completion event uses.
                if (keyPath == null)
                    keyPath = stream.hashCode() + "";
                addStreamToForm(key, builder, stream);
                continue;
            }

            if (!(item instanceof File)) {
                builder.addFormDataPart(key, item.toString());
                continue;
            }
            File file = (File) item;
            if (keyPath == null)
                keyPath = file.getPath();
            addFileToForm(key, builder, file);
        }

        if (keyPath == null) {
            Logger.log("no file... = =!");
            return;
        }
        fileName = keyPath;
        MultipartBody       multipartBody = builder.build();
        Request.Builder builder2 = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // the user token is masked in the log
                Logger.print(entry.getKey(), "Token".equals(entry.getKey()) ? "***" : entry.getValue());
                if (entry.getValue() == null) continue;
                builder2.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = builder2.url(url).post(multipartBody).build();
        // The derived client keeps the original's interceptors and connection pool but allows 50
        // seconds for writes, since whole files are streamed.
        Call    call    = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(e.toString());
                // Every transport failure is reported as -1 with a string resource, not with the
                // exception text.
                callback.onFailed(-1, AppManagerKt.getApp().getString(R.string.common_network_exception));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.log("");
                // An HTTP success still fails when the JSON "code" field is nonzero. onFailed is
                // called only when that reply also has a "message".
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    int code = JSON.parseObject(result).getIntValue("code");
                    if (code != 0) {
                        String message = JSON.parseObject(result).getString("message");
                        if (message != null) {
                            callback.onFailed(code, message);
                        }
                        JSON.parseObject(result).getString("result");
                        Logger.log("error null ? >>>>>>>> " + result);

                        return;
                    }
                    // Progress parts cap at 99, so this 100-percent, finished event is the only
                    // one marking the upload as done, and it is sent just before onSuccess.
                    EventDispatcher.getInstance().post(new ItemInfo(fileName, 100, true));
                    Logger.print("response ----->" + result);
                    callback.onSuccess(result);
                } else {
                    Logger.log(response.code() + " # " + response.message());
                    callback.onFailed(response.code(), response.message());
                }
            }

        });

    }

    /**
     * Adds a file part named after the file and posts ItemInfo progress and error events keyed by
     * the file's absolute path.
     */
    public final void addFileToForm(String key, MultipartBody.Builder builder, final File file) {
        builder.addFormDataPart(key, file.getName(), createFileBody(MultipartBody.FORM, file, new UploadCallback() {

            // Kept per part, so each file is throttled on its own.
            public long lastUpdateTime = 0;

            @Override
            public void onError(int errorCode, String message) {
                Logger.log("Upload Fail>>>>>>>>>");
                EventDispatcher.getInstance().post(new ItemInfo(file.getAbsolutePath(), true, errorCode));
            }

            @Override
            public void onProgress(long totalSize, long remainSize, boolean isFinish) {
                // progress events are throttled to one per second, except for the final one
                if(lastUpdateTime != 0 && System.currentTimeMillis() - lastUpdateTime < 1000 && !isFinish)
                    return;
                lastUpdateTime = System.currentTimeMillis();
                // Integer percentage sent so far. A total of 5000 with 904 remaining gives
                // 4096*100/5000 = 81.
                long progress = (totalSize - remainSize) * 100 / totalSize;
                // Clamped to 0..99 so that 100 is left for the finished event posted by
                // uploadFiles.
                progress = progress >= 100 ? 99 : progress < 0 ? 0 : progress;
                Logger.log("upLoadFile progress>>>>>>>>>" + progress);
                EventDispatcher.getInstance().post(new ItemInfo(file.getAbsolutePath(), (int) progress, false));
            }
        }));
    }

    /**
     * The part's file name is the current time in milliseconds plus ".jpg". Events are keyed by
     * the stream's hashCode string, the same key uploadFiles uses when a stream comes first.
     */
    public final void addStreamToForm(String key, MultipartBody.Builder builder, final InputStream stream) {
        builder.addFormDataPart(key, System.currentTimeMillis()+".jpg", createStreamBody(MultipartBody.FORM, stream,
                new UploadCallback() {

                    public long lastUpdateTime = 0;

                    @Override
                    public void onError(int errorCode, String message) {
                        Logger.log("Upload Fail>>>>>>>>>");
                        EventDispatcher.getInstance().post(new ItemInfo(stream.hashCode() + "", true, errorCode));
                    }

                    @Override
                    public void onProgress(long totalSize, long remainSize, boolean isFinish) {
                        if(lastUpdateTime != 0 && System.currentTimeMillis() - lastUpdateTime < 1000 && !isFinish)
                            return;
                        lastUpdateTime = System.currentTimeMillis();
                        long progress = (totalSize - remainSize) * 100 / totalSize;
                        progress = progress >= 100 ? 99 : progress < 0 ? 0 : progress;
                        Logger.log("upLoadFile progress>>>>>>>>>" + progress);
                        EventDispatcher.getInstance().post(new ItemInfo(stream.hashCode() + "", (int) progress, false));
                    }
                }));
    }

    /**
     * For HTTP 200 an empty body fails with code 51. Otherwise the JSON code is read, defaulting
     * to 0, and dispatchResult is asked for the full JSON on success. Any exception, including a
     * body that is not JSON, becomes failure 50 with the network-error string.
     */
    public void parseResponse(Response response, final ResultCallback<String> callback) throws IOException {
        try {
            if (response.code() == 200) {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    callback.onFailed(51, "null result");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // fastjson's getIntValue returns 0 for a missing field, so a 200 reply without
                // "code" counts as a success.
                int code = 0;
                try {
                    code = jsonObject.getIntValue("code");
                }catch (Exception e){}

                String strResult = jsonObject.getString("result");
                String message = strResult;

                dispatchResult(callback, jsonObject, code, message, true);
            } else {
                if (callback != null) {
                    if (response.body() != null) {
                        String responseBody = response.body().string();
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject result2 = JSON.parseObject(responseBody);

                            String dataJson = result2.getString("result");
                            String strException = result2.getString("message");
                            // Chooses the failure text: "result" when it is non-empty, otherwise
                            // "message", otherwise "". For example, result "" with message "bad"
                            // gives "bad".
                            String result = strException;
                            if (TextUtils.isEmpty(dataJson)) {
                                if (strException == null) {
                                    result = "";
                                }
                            } else {
                                result = dataJson;
                            }
                            dispatchResult(callback, result2, JSON.parseObject(responseBody).getIntValue("code"), result, true);
                        } else {
                            callback.onFailed(response.code(), response.message());
                        }
                    } else {
                        callback.onFailed(response.code(), response.message());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(50,AppManagerKt.getApp().getString(R.string.common_network_exception));
        }

    }

    /**
     * Hands the parsed response to the callback according to its code.
     */
    public final void dispatchResult(ResultCallback<String> callback, JSONObject jsonObject,
                                int code, String result, boolean needResult) {
        // For a failure with no usable text, "message" is used instead. A success keeps its own
        // value.
        if (code != 0 && TextUtils.isEmpty(result)) {
            result = jsonObject.getString("message");
        }
        if (code == 0) {
            // needResult true passes the entire reply JSON as text. False passes only the "result"
            // field as prepared by the caller.
            String res = needResult ? jsonObject.toJSONString() : result;
            callback.onSuccess(res);
        } else {
            switch (code) {
                // Session-related codes open the login route with autoLogout unless a logout is
                // already recorded. The callback is not called for these codes.
                case 402:
                case 109:
                case 412:
                case 108:
                    if(!ILogin.Companion.isLogout())
                    ARouter.getInstance().build("/api/goLogin").withBoolean("autoLogout",true).navigation();
                    break;
                case 701:
                case 1402:
                    // Event 105 is posted on the bus before the failure is reported to the
                    // callback.
                    EventDispatcher.getInstance().post(new EventMessage(105));
                    callback.onFailed(code, result);
                    break;
                case 500:
                    // The server-error text comes from ErrorCodeMapper and not from the reply.
                    callback.onFailed(code, ErrorCodeMapper.serverErrorMessage);
                    break;
                case 1811:
                case 602:
                case 1238:
                case 7155:
                    // These codes always report the reply's "message" field, even when a "result"
                    // text was prepared.
                    callback.onFailed(code, jsonObject.getString("message"));
                    break;
                case 100:
                    callback.onFailed(code, jsonObject.getString("message"));
                    break;
                default:
                    callback.onFailed(code, result);
            }
        }

    }

    /**
     * Same flow as parseResponse, but the 200 body is decrypted with the app key when
     * isDecryptegit is true, and success gets only the "result" field. An error body is parsed as
     * it arrives, without decryption.
     */
    public void parseEncryptedResponse(Response response, final ResultCallback<String> callback, Boolean isDecryptegit ) throws IOException {
        if (response.code() == 200) {
            try {
                String result;
                if (isDecryptegit){
                    result = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), response.body().string());
                } else {
                    result = response.body().string();
                }

                if (TextUtils.isEmpty(result)) {
                    callback.onFailed(51, "null result");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");

                String strResult = jsonObject.getString("result");
                // A "{}" result becomes "". With code 0 the callback then gets "". With any other
                // code dispatchResult falls back to "message".
                String message = "{}".equals(strResult) ? "" : strResult;
                dispatchResult(callback, jsonObject, code, message, false);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(50,AppManagerKt.getApp().getString(R.string.common_network_exception));
            }
        } else {
            if (callback != null) {
                try {
                    if (response.body() != null) {
                        String responseBody = response.body().string();
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject result2 = JSON.parseObject(responseBody);

                            String dataJson = result2.getString("result");
                            String strException = result2.getString("message");
                            String result = strException;
                            if (TextUtils.isEmpty(dataJson)) {
                                if (strException == null) {
                                    result = "";
                                }
                            } else {
                                result = dataJson;
                            }
                            dispatchResult(callback, result2, JSON.parseObject(responseBody).getIntValue("code"), result, false);
                        } else {
                            callback.onFailed(response.code(), response.message());
                        }
                    } else {
                        callback.onFailed(response.code(), response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // In this branch a failure while reading or parsing the error body is reported
                    // as -1, not as 50 as in the 200 branch.
                    callback.onFailed(-1, AppManagerKt.getApp().getString(R.string.common_network_exception));
                }
            }
        }
    }


    public static String lastPathSegment(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * isExecuted is true once a call has been enqueued, so a pending download is cancelled and its
     * key dropped. OkHttp reports a cancelled enqueued call through onFailure, which calls the
     * listener's onDownloadFailed.
     */
    public synchronized void cancelCall(String key) {
        if (pendingCalls.containsKey(key)) {
            Call call = pendingCalls.get(key);
            if (call.isExecuted())
                call.cancel();
            pendingCalls.remove(key);
        }
    }

    public synchronized boolean isPending(String key) {
        return pendingCalls.containsKey(key);
    }

    /**
     * Saves under the URL's last path segment inside the folder named by key2.
     */
    public String download(Context context, String url, final String key2, DownloadListener2 downloadListener) {
        String fileName = lastPathSegment(url);
        return downloadToFile(fileName, context, url, key2, downloadListener);
    }

    /**
     * Returns null for a null context; otherwise returns the URL at once, while the download
     * continues in the background. The file goes to the cache folder plus key, keeping the given
     * name, and replaces any file already there.
     */
    public String downloadToFile(String name, final Context context, final String url, final String key, DownloadListener2 downloadListener) {
        if (context == null)
            return null;
        Logger.log("Path: " + key);
        this.downloadListener = downloadListener;
        Request request = new Request.Builder().url(url).build();
        Call    call    = downloadClient.newCall(request);
        final String path   = getDownloadDir(context) + key;
        // Registered before enqueueing so isPending reports true as soon as this method returns.
        pendingCalls.put(key, call);
        // The callback holds only a weak reference. If the context has been collected when the
        // reply arrives, the body is dropped and the listener is not called.
        final WeakReference<Context> wContext = new WeakReference<Context>(context);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pendingCalls.remove(key);
                downloadListener.onDownloadFailed(-1, "IOException");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    downloadListener.onDownloadFailed(response.code(), response.message());
                    return;
                }
                InputStream        is  = null;
                byte[]             buf = new byte[2048];
                int                len;
                FileOutputStream   fos = null;
                if (wContext.get() == null)
                    return;
                // 储存下载文件的目录
                String target = ApkCacheUtils.ensureDirectory(path);
                try {
                    is = response.body().byteStream();
                    File file = new File(target, name);
                    // The percentage below divides by this length. 2048 of 10000 bytes gives
                    // (int)20.48 = 20.
                    long          total = response.body().contentLength();
                    long          sum   = 0;
                    Logger.log("manimani hong=====>path : " + file.getAbsolutePath());
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        downloadListener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    downloadListener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadListener.onDownloadFailed(-1, null);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadListener.onDownloadFailed(-1, null);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadListener.onDownloadFailed(-1, null);
                    }
                    pendingCalls.remove(key);
                }
            }


        });
        return url;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public OkHttpClient getClient() {
        return client;
    }


    /**
     * Must run before getAppInfo is expected to return anything but an empty string.
     */
    public void initAppInfo() {
        appInfo = buildAppInfoJson();
    }


    /**
     * Progress reports give the declared total, the bytes still to send and whether the last chunk
     * has been written.
     */
    public interface UploadCallback {
        void onProgress(long totalSize, long remainSize, boolean isFinish);

        void onError(int errorCode, String message);
    }

    /**
     * onDownloading receives a whole-number percentage after each chunk, and onDownloadSuccess
     * receives the saved file's absolute path.
     */
    public interface DownloadListener2 {
        void onDownloading(int progress);

        void onDownloadSuccess(String path);

        void onDownloadFailed(int errorCode, String message);
    }

    public static class SingletonHolder2 {
        /**
         * Built eagerly when the holder class initializes, so the OkHttp clients exist before the
         * first request.
         */
        public static final ApiClient INSTANCE = new ApiClient();

        public static ApiClient getInstance() {
            return INSTANCE;
        }

    }

   /**
    * Inner, not static, so it can only be created through an ApiClient instance. It logs the
    * request, times the call, logs the response and returns a response whose body is the logged
    * text.
    */
   public class LoggingInterceptor implements Interceptor {
       @Override
       public Response intercept(Chain chain) throws IOException {
           Request    request   = chain.request();
           StringBuilder logInfo = new StringBuilder();
           logInfo.append("------------------Request-----------------").append("\n");
           logInfo.append("Url: ").append(request.url().toString());
           logInfo.append("\n");
           logInfo.append(request.headers().toString());

           String bodyJson = null;
           if (request.body() != null) {
               request.body().contentType();
               // bodyToString writes the whole request body into memory, so a file or stream body
               // is read once just for this log.
               String    body    = bodyToString(request);
               try {
                   // A body that does not parse as a JSON object is logged as raw text. A request
                   // without a body logs "null".
                   JSONObject jsonObject = JSON.parseObject(body);
                   bodyJson = JSON.toJSONString(jsonObject, SerializerFeature.PrettyFormat);
               } catch (Exception e) {
                   e.printStackTrace();
                   bodyJson = body;
               }
           }
           logInfo.append("\n");
           logInfo.append(bodyJson);
           Logger.logWithTitle("Request:", logInfo.toString());
           long t1 = System.nanoTime();
           Response response = null;
           try {
               // A network failure is logged together with the request dump and rethrown
               // unchanged, so the caller still sees it.
               response = chain.proceed(chain.request());
           } catch (IOException e) {
               Logger.printWithTag(TAG, logInfo + "\n" + "------------------Request Exception-------" + "\n" + e.getMessage());
               throw e;
           }
           long          t2       = System.nanoTime();
           final Object[] objects = new Object[2];
           objects[0] = "okhttp response time: ";
           // The elapsed time is in milliseconds with one decimal place. 12,345,678 ns prints as
           // "12.3ms".
           objects[1] = String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                   response.request().url(), (t2 - t1) / 1e6d, response.headers());
           Logger.print(objects);
           Logger.logWithTitle("okhttp response time: ", (String) objects[1]);

           String headers = response.headers().toString();
           // the response part is appended to the request log
           logInfo.append("\n").append("------------------Respond Body------------").append("\n");
           if (response.body() != null) {
               MediaType contentType    = response.body().contentType();
               // Reading the body uses it up, which is why a new body is built below. A JSON reply
               // reaches later code as equal, pretty-printed JSON text.
               String    responseBodyJs = response.body().string();
               try {
                   JSONObject jsonObject = JSON.parseObject(responseBodyJs);
                   responseBodyJs = JSON.toJSONString(jsonObject, SerializerFeature.PrettyFormat);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               logInfo.append("code: ").append(response.code()).append("\n");

               logInfo.append("bodyContent: ").append(responseBodyJs);
               logInfo.append("\n").append("\n");
               logInfo.append(headers);
               logInfo.append("\n");
               // the consumed body is replaced by the logged text
               ResponseBody body2 = ResponseBody.create(contentType, responseBodyJs);
               response = response.newBuilder().body(body2).build();
           } else {
               logInfo.append("code: ").append(response.code()).append("\n");

               logInfo.append("body empty ");
               logInfo.append("\n").append("\n");
               logInfo.append(headers);
               logInfo.append("\n");
           }
           Logger.logWithTag(TAG, logInfo.toString());
           Logger.logWithTitle("Response:", logInfo.toString());

           return response;
       }
   }

    /**
     * Compares two map entries by their string keys.
     */
    public static int compareEntryKeys(Map.Entry entry1, Map.Entry entry2) {
        // Both keys are cast to String, so a non-String key throws ClassCastException. The order
        // matches sortedEntries: "Appid" before "Token" gives a negative result.
        return ((String) entry1.getKey()).compareTo((String) entry2.getKey());
    }
}
