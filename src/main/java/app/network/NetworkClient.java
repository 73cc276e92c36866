/*
 * Wraps two OkHttp clients behind one lazily created instance to send signed API requests, upload
 * multipart forms and download files into the app cache. Each GET or POST helper builds a header
 * map from app config (defaultParams or buildParams), adds a fresh Requestid and the Sign value
 * from sign, then enqueues the call. The reply is parsed as a JSON envelope with "code", "result"
 * and "message" fields and handed to a ResultCallback through handleResponse or
 * handleResponseStrict, and then dispatchResult. errorCodes is shared by every path, for URL
 * mapping and fallback error codes. Downloads are tracked in calls by path so cancel and isRunning
 * can find them.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.interceptor.RequestInterceptor;
import com.drabevan.lumidevsdk.LumiDevSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.net.intercept.LogInterceptor2;

import app.remote.ResultCallback;

import app.system.util.FileUtils2;
import com.drabevan.external.utils.MD5Utils;

import errorcode.DefaultErrorCodes;

import errorcode.ErrorCodeSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The constructor is private, so the only instance is the one held by SingletonHolder2 and
 * returned by getInstance.
 */
public class NetworkClient {
    public static final String TAG = "c";

    /**
     * Nothing in this class writes this field, so getBaseUrl returns "" unless outside code sets
     * it; request URLs come from errorCodes instead.
     */
    public String baseUrl = "";
    /**
     * Client for every API call: 10 s connect and read timeouts, 20 s write timeout, and
     * RequestInterceptor. uploadMultipart derives its own client from this one.
     */
    public OkHttpClient client;
    /**
     * Download client with no interceptors and a 20 s read timeout, used only by downloadFile.
     */
    public OkHttpClient downloadClient;
    /**
     * Supplies the URL mapping (getUrl, getBaseUrl) and the code passed to onFailed when a request
     * fails or its reply can't be parsed.
     */
    public ErrorCodeSource errorCodes = new DefaultErrorCodes();

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static boolean uploading;
    /**
     * JSON_TYPE is the body type postBody and requestRaw use for POSTs.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType PNG_TYPE = MediaType.parse("image/png; charset=utf-8");
    public static final MediaType JPEG_TYPE = MediaType.parse("image/jpeg; charset=utf-8");
    public static final MediaType GIF_TYPE = MediaType.parse("image/gif; charset=utf-8");
    public static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");
    public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Relative folder placed under the cache directory. Every download path is appended after it,
     * as in getCacheFilesDir.
     */
    public static String filesDir = "LUMI/Files/";

    /**
     * Maps a download path to its pending Call. downloadFile adds the entry; the failure or
     * response handler removes it, and so does cancel. A second download to the same path replaces
     * the earlier Call in the map.
     */
    public HashMap<String,Call> calls = new HashMap<>();

    /**
     * Overwritten by each downloadFile call. The download callbacks use the listener they
     * captured, not this field.
     */
    public DownloadListener2 downloadListener;

    /**
     * Holder-class idiom: INSTANCE is built when this nested class is first initialised, which the
     * JVM does once and thread-safely, on the first getInstance call.
     */
    public static class SingletonHolder2 {
        public static final NetworkClient INSTANCE = new NetworkClient();

        public static NetworkClient getInstance() {
            return SingletonHolder2.INSTANCE;
        }
    }

    /**
     * Application interceptors run in the order added, so in debug builds LogInterceptor2 sees
     * each request after RequestInterceptor has passed it on.
     */
    private NetworkClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor());
        // The debug flag is read only once, when the singleton is built; later changes don't add
        // or remove the log interceptor.
        if (LumiConfigWrapper.getDebuggable()) {
            builder.addInterceptor(new LogInterceptor2());
        }
        client = builder.build();
        downloadClient = new OkHttpClient.Builder()
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Copies the entries into a new list and sorts them by key with String.compareTo, so the order
     * is case-sensitive and upper-case letters come first. For example, keys Time, Appid and nonce
     * sort to Appid, Time, nonce. The map itself is not reordered.
     */
    public static List<Map.Entry<String, String>> sortedEntries(HashMap<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (o1, o2) -> {
            return o1.getKey().compareTo(o2.getKey());
        });
        return entries;
    }

    /**
     * Computes the request signature; the nonce derived from the request id is stored back into the params.
     */
    public static String sign(HashMap<String, String> params) {
        // Keys are looked up with exact case, so a map holding "userid" instead of "Userid" finds
        // nothing. Any exception in the block makes the method return "".
        try {
            String appId = params.get("Appid");
            String appKey = params.get("Appkey");
            String requestId = params.get("Requestid");
            String uid = params.get("Userid");
            String userToken = params.get("Token");
            String timestamp = params.get("Time");
            String body = params.get("RequestBody");
            // Each missing value becomes "" so getSignHead never receives null. A GET, which never
            // puts a "RequestBody" key, signs an empty body.
            if (appId == null) {
                appId = "";
            }
            if (appKey == null) {
                appKey = "";
            }
            if (requestId == null) {
                requestId = "";
            }
            if (userToken == null) {
                userToken = "";
            }
            if (timestamp == null) {
                timestamp = "";
            }
            if (body == null) {
                body = "";
            }
            // The nonce is the MD5 of Requestid and is written back as "Nonce", so the header that
            // is sent matches what was signed. buildParams sets Nonce from its own UUID, but doGet
            // and doPost replace Requestid just before calling this, so that earlier Nonce is
            // always overwritten.
            if (!TextUtils.isEmpty(requestId)) {
                requestId = MD5Utils.getMD5(requestId);//nonce
            } else {
                requestId = "";
            }
            params.put("Nonce", requestId);
            String sign = LumiDevSDK.getSignHead(appId, requestId, timestamp, userToken, body, appKey);
            return sign;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a copy of the request and writes its body into an Okio buffer, then reads it back as
     * UTF-8. A request without a body gives "", and an IOException gives the fixed text below.
     */
    public static String bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            if (copy.body() != null) {
                copy.body().writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "bodyToString did not work";
        }
    }

    /**
     * Same as buildParams with no extras: only the config-derived headers, a timestamp and a new
     * request id and nonce.
     */
    public static HashMap<String, String> defaultParams() {
        return buildParams(new HashMap<>(3));
    }

    /**
     * Returns a new map on each call. The extras are applied last, so a caller key that matches a
     * default, such as "Token", replaces the config value.
     */
    public static HashMap<String, String> buildParams(HashMap<String, String> extra) {
        HashMap<String,String> params = new HashMap<>();
        String requestId = UUID.randomUUID().toString();
        String nonce = MD5Utils.getMD5(requestId);
        // Milliseconds since the epoch, as a decimal string.
        String timestamp = "" + System.currentTimeMillis();
        params.put("Appid", LumiConfigWrapper.getAppId());
        params.put("Token", LumiConfigWrapper.getUserToken());
        params.put("UserId", LumiConfigWrapper.getUserId());
        params.put("Time", timestamp);
        params.put("Nonce", nonce);
        params.put("Requestid", requestId);
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    /**
     * Streams the file in reads of up to 2048 bytes and reports after each write, passing the
     * bytes still left. For a 5000-byte file the reported remaining values are 2952, 904 and 0,
     * and done is true only for the last. Exceptions go to onError(-1, "Error") and are not
     * rethrown.
     */
    public static RequestBody fileBody(final MediaType type, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }
            @Override public long contentLength() {
                return file.length();
            }
            @Override public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    long len = 2048L;
                    long readCount;
                    Long total = contentLength();
                    while ((readCount = source.read(buffer, len)) != -1) {
                        sink.write(buffer, readCount);
                        listener.onProgress(contentLength(), total - readCount, total - readCount == 0);
                        total = total - readCount;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-1, "Error");
                }
            }
        };
    }

    /**
     * Same chunked writer as fileBody, but the length is stream.available() at the moment it is
     * asked, or 0 if that throws.
     */
    public static RequestBody streamBody(final MediaType type, final InputStream stream, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }
            @Override public long contentLength() {
                try {
                    return stream.available();
                } catch (IOException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            @Override public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(stream);
                    Buffer buffer = new Buffer();
                    long len = 2048L;
                    long readCount;
                    Long total = contentLength();
                    while ((readCount = source.read(buffer, len)) != -1) {
                        sink.write(buffer, readCount);
                        listener.onProgress(contentLength(), total - readCount, total - readCount == 0);
                        total = total - readCount;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-1, "Error");
                }
            }
        };
    }

    public static String fileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static String getFilesDirSuffix() {
        // Gives "/LUMI/Files/" on Android, where the separator is '/'.
        return File.separatorChar + filesDir;
    }

    public static String getCacheFilesDir(Context context) {
        // The cache File is turned into its path string and the suffix appended, for example
        // "<cacheDir>/LUMI/Files/".
        return context.getCacheDir() + getFilesDirSuffix();
    }

    public static NetworkClient getInstance() {
        return SingletonHolder2.getInstance();
    }

    /**
     * Joins the params as key=value pairs with '&', in the map's iteration order, with no URL
     * encoding. A null value is written as "null", and {a:1, b:x} gives "a=1&b=x" or "b=x&a=1".
     * The string goes to request as a GET, where doGet appends it to the URL.
     */
    public void getWithParams(String url, Map<String, Object> params, ResultCallback<String> callback) {
        StringBuilder sb = new StringBuilder();
        if(params != null && !params.isEmpty()){
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(entry.getValue());

            }
        }
        Log.d(TAG, "biu biu ------>>sb ---params :" + sb.toString() );
        request(errorCodes.getUrl(url), "GET", sb.toString(), defaultParams(), callback);
    }
    /**
     * Despite its name, body is used as the query string. The caller's params are merged over the
     * default headers, so they win on equal keys.
     */
    public void getWithHeaders(String url, String body,Map<String, String> params, ResultCallback<String> callback) {
        HashMap<String, String> m = defaultParams();
        if(params != null && !params.isEmpty()){
            m.putAll(params);
        }
        doGet(errorCodes.getUrl(url), body, m, callback);
    }

    /**
     * body must not be null; its fastjson serialisation becomes the signed POST body.
     */
    public void postJson(String url, JSONObject body, ResultCallback<String> callback) {
        postBody(errorCodes.getUrl(url), body.toString(), defaultParams(), callback);
    }
    public void postString(String url, String body, ResultCallback<String> callback) {
        postBody(errorCodes.getUrl(url), body, defaultParams(), callback);
    }
    /**
     * The caller's params override defaults with the same key. All entries become HTTP headers,
     * and body is both signed and sent as JSON.
     */
    public void postWithParams(String url, String body, Map<String, String> params, ResultCallback<String> callback) {
        HashMap<String,String> m = defaultParams();
        if(params != null && !params.isEmpty()){
            m.putAll(params);
        }
        postBody(errorCodes.getUrl(url), body, m, callback);
    }

    /**
     * Changes the caller's map in place. Requestid must be set before sign, because sign derives
     * and stores Nonce from it. Any "RequestBody" entry is signed and then removed, so it is never
     * sent as a header.
     */
    public void doGet(String url, String query, HashMap<String, String> headers, final ResultCallback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Requestid", UUID.randomUUID().toString());
        headers.put("Sign", sign(headers));
        headers.remove("RequestBody");

        // Uses '?' when the URL has none yet and '&' otherwise, so "h/p?x=1" with "y=2" becomes
        // "h/p?x=1&y=2". A null or empty query leaves the URL unchanged.
        if(query != null && !query.isEmpty()) {
            if (!url.contains("?")) {
                url = url + "?" + query;
            } else {
                url = url + "&" + query;
            }
        }

        Request.Builder builder = new Request.Builder().url(url);
        // Entries with null values, such as a missing config token, are skipped because OkHttp's
        // addHeader rejects a null value.
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getValue() != null)
                builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // Both callbacks run on OkHttp's dispatcher thread, not the Android main thread. A
        // transport failure reports the errorCodes code with an empty message, and a reply goes
        // through handleResponseStrict, which returns only the "result" field on success.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null){
                    callback.onFailed(errorCodes.getErrorCode(),"");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponseStrict(response,callback);
            }

        });
    }

    /**
     * Signs like doGet but differs in two ways. Any non-null query is appended after '?', even
     * when empty or when the URL already has a '?'. Replies go through handleResponse, which
     * passes the whole JSON envelope on success and is skipped when callback is null.
     */
    public final void doGetRaw(String url, String query, HashMap<String, String> headers, final ResultCallback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Requestid", UUID.randomUUID().toString());
        headers.put("Sign", sign(headers));
        headers.remove("RequestBody");

        if(query != null) {
           url = url + "?" + query;
        }

        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getValue() != null)
                builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null){
                    callback.onFailed(errorCodes.getErrorCode(),"");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(callback != null) {
                    handleResponse(response, callback);
                }
            }

        });
    }

    /**
     * "RequestBody" is put in before signing so the body is covered by Sign, then removed so it
     * isn't sent as a header. For a body {"a":1} built on defaultParams, the headers sent are
     * Appid, Token, UserId, Time, Nonce, Requestid and Sign, each only if its value is non-null.
     */
    public void doPost(String url, String body, HashMap<String, String> headers, MediaType mediaType, final ResultCallback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("RequestBody", body);
        headers.put("Requestid", UUID.randomUUID().toString());
        headers.put("Sign", sign(headers));
        headers.remove("RequestBody");
        RequestBody requestBody = RequestBody.create(mediaType, body);

        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getValue() == null)
                continue;
            builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploading = false;
                if(callback != null){
                    callback.onFailed(errorCodes.getErrorCode(),"");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is handled only when a callback was given; with no callback the
                // reply is not read at all.
                if(callback != null){
                    handleResponseStrict(response,callback);
                }
            }
        });
    }

    /**
     * Every POST made through the public helpers is sent as application/json.
     */
    public void postBody(String url, String body, HashMap<String, String> headers, final ResultCallback<String> callback) {
        doPost(url, body, headers, JSON_TYPE, callback);
    }

    /**
     * Same signing and headers as doPost, but a failure is also logged and replies go through the
     * lenient handleResponse.
     */
    public final void doPostRaw(String url, String body, HashMap<String, String> headers, MediaType mediaType, final ResultCallback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("RequestBody", body);
        headers.put("Requestid", UUID.randomUUID().toString());
        headers.put("Sign", sign(headers));
        headers.remove("RequestBody");
        RequestBody requestBody = RequestBody.create(mediaType, body);

        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getValue() == null)
                continue;
            builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG,e.getMessage());
                if(callback != null){
                    callback.onFailed(errorCodes.getErrorCode(),"");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(callback != null) {
                    handleResponse(response, callback);
                }
            }
        });
    }

    /**
     * Matches the method with exact case. "get" or any value other than "GET" and "POST" sends
     * nothing and never calls the callback, and a null method throws from the String switch. For
     * GET, body is used as the query string.
     */
    public void request(String url, String method, String body, HashMap<String, String> headers, final ResultCallback<String> callback) {
        switch (method) {
            case "GET":
                doGet(url, body, headers, callback);
                break;
            case "POST":
                postBody(url, body, headers, callback);
                break;
        }
    }

    /**
     * Same dispatch as request but through the Raw variants, so a success returns the full JSON
     * envelope rather than just "result".
     */
    public void requestRaw(String url, String method, String body, HashMap<String, String> headers, final ResultCallback<String> callback) {
        switch (method) {
            case "GET":
                doGetRaw(url, body, headers, callback);
                break;
            case "POST":
                doPostRaw(url, body, headers, JSON_TYPE, callback);
                break;
        }
    }


    /**
     * The URL is the errorCodes base URL followed by the given path. Each value becomes a stream
     * part, a file part, or a text field from toString(), so values must be non-null. cacheKey
     * only records whether at least one file or stream was seen. If none was, the method returns
     * without sending and the callback is never called. The headers are added as given and are not
     * signed.
     */
    public <T> void uploadMultipart(String url, HashMap<String,Object> pathOrFile, HashMap<String,String> headers, ResultCallback<String> callback) throws IOException {

        url = String.format("%s%s",errorCodes.getBaseUrl(),url);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String cacheKey = null;
        for (String key : pathOrFile.keySet()) {
            Object vOrS = pathOrFile.get(key);
            if(vOrS instanceof InputStream) {
                InputStream stream = (InputStream) vOrS;
                if (cacheKey == null)
                    cacheKey = stream.hashCode() + "";
                addStreamSection(key, builder, stream);
            } else if(vOrS instanceof File){
                File file = (File) vOrS;
                if (cacheKey == null)
                    cacheKey = file.getPath();
                addFileSection(key, builder, file);
            } else {
                builder.addFormDataPart(key, vOrS.toString());
            }
        }
        if(cacheKey == null){
            Log.i(TAG, "no file... = =!");
            return;
        }
        MultipartBody body = builder.build();
        Request.Builder ab = new Request.Builder();
        Map<String, String> map = headers;
        if(map != null){
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                Log.d(TAG, stringStringEntry.getKey());
                if(stringStringEntry.getValue() != null){
                    ab.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
            }
        }
        ab.url(url).post(body);
        Request request = ab.build();
        // newBuilder keeps the shared client's interceptors, connection pool and dispatcher, and
        // only raises the write timeout to 50 s for large bodies.
        OkHttpClient client = this.client.newBuilder()
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
                callback.onFailed(-1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG,"");
                // Only a 2xx reply is parsed. A JSON code of 0 passes the raw body to onSuccess,
                // and a non-zero code with a "message" calls onFailed(code, message). A non-2xx
                // reply reports the HTTP status and reason.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getIntValue("code");
                    if(code == 0){
                       Log.d(TAG, "response -----" + ">" + result);
                        callback.onSuccess(result);
                    } else {
                        String message = JSON.parseObject(result).getString("message");
                        if(message != null){
                            callback.onFailed(code,message);
                        }
                        String s = JSON.parseObject(result).getString("result");
                        Log.i(TAG, "error null ? >>>>>>>> " + result);
                    }
                } else {
                    Log.i(TAG, response.code()+" # "+response.message());
                    callback.onFailed(response.code(), response.message());
                }
            }
        });
    }

    /**
     * The part uses the file's own name. Progress is logged at most once a second unless done, and
     * the first call always logs because lastTime starts at 0. The percent is clamped to 0..99.
     * For example, total 5000 with remaining 904 gives 409600/5000 = 81, and remaining 0 gives
     * 100, which is logged as 99.
     */
    public final void addFileSection(String name, MultipartBody.Builder builder, File file) {
        builder.addFormDataPart(name, file.getName(), fileBody(MultipartBody.FORM, file, new ProgressListener() {
            public long lastTime = 0;

            @Override
            public void onError(final int fid, final String msg) {
                Log.i(TAG, "Upload Fail>>>>>>>>>");
            }
            @Override
            public void onProgress(long total, long remaining, boolean done) {
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < 1000 && !done) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                long progress = (total - remaining) * 100 / total;
                if (progress >= 100) {
                    progress = 99;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.i(TAG, "upLoadFile progress>>>>>>>>>" + progress);
            }
        }));
    }

    public final void addStreamSection(String name, MultipartBody.Builder builder, InputStream stream) {
        // The part's file name is the current time in milliseconds plus ".jpg", whatever the
        // stream holds. Progress logging uses the same one-second throttle and 0..99 clamp as
        // addFileSection.
        builder.addFormDataPart(name, System.currentTimeMillis()+".jpg", streamBody(MultipartBody.FORM, stream, new ProgressListener() {
            public long lastTime = 0;

            @Override
            public void onError(final int fid, final String msg) {
                Log.i(TAG, "Upload Fail>>>>>>>>>");
            }
            @Override
            public void onProgress(long total, long remaining, boolean done) {
                if (lastTime != 0 && System.currentTimeMillis() - lastTime < 1000 && !done) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                long progress = (total - remaining) * 100 / total;
                if (progress >= 100) {
                    progress = 99;
                } else if (progress < 0) {
                    progress = 0;
                }
                Log.i(TAG, "upLoadFile progress>>>>>>>>>" + progress);
            }
        }));
    }


    /**
     * Synchronized together with isRunning. OkHttp marks a call as executed once it is enqueued,
     * so a stored download is cancelled here. The entry is removed either way, and an unknown key
     * does nothing.
     */
    public synchronized void cancel(String key){
        if(calls.containsKey(key)){
            Call call = calls.get(key);
            if(call.isExecuted()){
                call.cancel();
            }
            calls.remove(key);
        }
    }

    /**
     * True from the moment downloadFile registers the path until a handler or cancel removes it.
     */
    public synchronized boolean isRunning(String key){
        return calls.containsKey(key);
    }

    /**
     * The saved file is named after the URL's last segment (see fileNameFromUrl).
     */
    public String download(Context context, String url, String path, final DownloadListener2 listener) {
        return downloadFile(fileNameFromUrl(url), context, url, path, listener);
    }

    /**
     * Returns null with no listener call when context is null; otherwise it returns url at once
     * and the download runs asynchronously. path is both the key in calls and a folder under the
     * cache directory, and the file is written as key inside it. For example, url ".../v/fw.bin"
     * with path "dev1/" goes to "<cache>/LUMI/Files/dev1/fw.bin".
     */
    public String downloadFile(String key, final Context context, String url, final String path, final DownloadListener2 listener) {
		if(context == null){
			return null;
		}
        Log.i(TAG,"Path: "+path);
        downloadListener = listener;
        Request request = new Request.Builder().url(url).build();
        final Call call = downloadClient.newCall(request);
        final String fullPath = getCacheFilesDir(context) + path;
        calls.put(path,call);
        // A weak reference, so a pending download doesn't keep an Activity alive. If the context
        // has been collected by the time the reply arrives, the handler returns without calling
        // the listener.
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(path);
                listener.onDownloadFailed(-1, "IOException");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Only exactly 200 counts as success; any other status, 206 included, is passed to
                // onDownloadFailed with its code and reason.
                if(response.code()!=200){
                    listener.onDownloadFailed(response.code(), response.message());
                    return;
                }
                if (contextWeakReference.get() == null) return;
                String filePath = FileUtils2.ensureFile(fullPath);

                try {

                    is = response.body().byteStream();
                    File file = new File(filePath, key);
                    // The progress percent is sum / total * 100, computed in float and truncated.
                    // For example, 512000 bytes of 1024000 gives 50.
                    long total = response.body().contentLength();
                    Log.i(TAG,"manimani hong=====>"+"path : "+file.getAbsolutePath());
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDownloadFailed(-1, null);
                } finally {
                    // Each close failure also reports onDownloadFailed(-1, null), so a listener
                    // can get a failure call after onDownloadSuccess.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onDownloadFailed(-1, null);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onDownloadFailed(-1, null);
                    }
                    // Runs in finally, so the path stops showing as running whether the write
                    // succeeded or threw.
                    calls.remove(path);
                }
            }
        });

        return url;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Rebuilds the default source if the field was set to null. The request methods read the field
     * directly and don't go through this getter.
     */
    public ErrorCodeSource getErrorCodes() {
        if(errorCodes == null){
            errorCodes = new DefaultErrorCodes();
        }
        return errorCodes;
    }




    /**
     * onDownloadSuccess receives the saved file's absolute path. onDownloading gets a percent, and
     * onDownloadFailed gets either the HTTP status or -1 for local errors.
     */
    public interface DownloadListener2 {
        void onDownloadSuccess(String key);
        void onDownloading(int progress);
        void onDownloadFailed(int code, String msg);
    }



    /**
     * remaining counts the bytes not yet written, and done is true when it reaches 0. onError is
     * called with -1 and "Error" when writing the body throws.
     */
    public interface ProgressListener {
        void onProgress(long total, long remaining, boolean done);
        void onError(int fid, String msg);
    }

    /**
     * Applies the same key order as the comparator in sortedEntries.
     */
    public static int compareKeys(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
    /**
     * Returns an ordered JSONObject, so keys keep the order they appear in the query. A piece is
     * kept only when splitting it on '=' gives an even count. "k=v" is kept, while "k", "k=" (Java
     * drops the trailing empty string) and "k=v=w" are skipped. "a=b=c=d" keeps only a→b, and null
     * or "" gives an empty object. Nothing is URL-decoded.
     */
    public static JSONObject parseQuery(String query) {
        if(query == null) query = "";
        JSONObject json = new JSONObject(true);
        String[] strings = query.split("&");
        if(strings.length > 0){
            for (String string : strings) {
                String[] split = string.split("=");
                if(split.length > 0 && split.length % 2 == 0){
                    json.put(split[0],split[1]);
                }
            }
        }
        return json;
    }

    /**
     * The lenient parser. On a 200 reply, an unreadable "code" counts as 0, and a missing one is
     * also 0 because fastjson's getIntValue returns 0. On success the whole envelope is
     * re-serialised and passed on (useJsonObj true). Any exception reports the errorCodes code
     * with "json exc".
     */
    public void handleResponse(Response response, ResultCallback<String> callback) throws IOException {
        try {
            if(response.code()==200){
                String result = response.body().string();
                if(TextUtils.isEmpty(result)){
                    callback.onFailed(errorCodes.getErrorCode(),"null result");
                    return;
                }
                JSONObject json = JSON.parseObject(result);
                int code;
                try {
                    code = json.getIntValue("code");
                } catch (Exception e) {
                    code = 0;
                }
                String data = json.getString("result");
                dispatchResult(callback,json,code,data,true);
            } else {
                // A non-200 reply with a JSON body is still judged by its own code, so a body with
                // code 0 reaches onSuccess. An empty body reports the HTTP status and reason.
                if(callback != null){
                    String result = null;
                    String msg = null;
                    int code = 0;
                    if(response.body() != null){
                        String content = response.body().string();
                        if(!TextUtils.isEmpty(content)){
                            JSONObject json = JSON.parseObject(content);
                            result = json.getString("result");
                            msg = json.getString("message");
                            code = JSON.parseObject(content).getIntValue("code");
                            if(TextUtils.isEmpty(result)){
                                result = msg == null ? "" : msg;
                            }
                            dispatchResult(callback,json,code,result,true);
                            return;
                        }
                    }
                    callback.onFailed(response.code(),response.message());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailed(errorCodes.getErrorCode(),"json exc");
        }
    }

    /**
     * The strict parser: on success it passes only the "result" field, with "{}" turned into "".
     * For example, {"code":0,"result":{}} delivers "". Parse errors on a 200 reply use the
     * errorCodes code, and errors on other statuses use -1 with the exception message.
     */
    public void handleResponseStrict(Response response, ResultCallback<String> callback) throws IOException {
        if(response.code()==200){
            try {
                String result = response.body().string();
                if(TextUtils.isEmpty(result)){
                    callback.onFailed(errorCodes.getErrorCode(),"null result");
                    return;
                }
                JSONObject json;
                json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                String data = json.getString("result");
                if("{}".equals(data)) data = "";
                dispatchResult(callback,json,code,data,false);
            }catch (Exception e){
                e.printStackTrace();
                callback.onFailed(errorCodes.getErrorCode(),"json exc");
            }
        } else {
            if(callback != null) {
                try {
                    String result = null;
                    String msg = null;
                    if (response.body() != null) {
                        String content = response.body().string();
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject json = JSON.parseObject(content);
                            result = json.getString("result");
                            msg = json.getString("message");
                            // As in handleResponse, the body's code decides the outcome even when
                            // the HTTP status is not 200. result falls back to message, then to
                            // "".
                            int code = JSON.parseObject(content).getIntValue("code");
                            if (TextUtils.isEmpty(result)) {
                                result = msg == null ? "" : msg;
                            }
                            dispatchResult(callback,json,code,result,false);
                            return;
                        }
                    }
                    callback.onFailed(response.code(), response.message());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(-1, e.getMessage());
                }
            }
        }
    }


    /**
     * Code 0 means success: useJsonObj chooses between the full JSON text and data. Any other code
     * sends the envelope's "message" to onFailed, which may be null when the field is absent.
     */
    public final void dispatchResult(ResultCallback<String> callback, JSONObject json, int code, String data, boolean useJsonObj) {
        if (code == 0) {
            callback.onSuccess(useJsonObj ? json.toJSONString() : data);
        } else {
            callback.onFailed(code, json.getString("message"));
        }
    }



    /**
     * Signs and sends like doPost but runs synchronously with execute(), blocking the caller. On
     * Android's main thread it would throw NetworkOnMainThreadException. It returns the "result"
     * field whatever "code" says, or null if absent. IOExceptions propagate to the caller.
     */
    public String postForResult(String url, String body, HashMap<String, String> headers, MediaType mediaType) throws IOException {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("RequestBody", body);
        headers.put("Requestid", UUID.randomUUID().toString());
        headers.put("Sign", sign(headers));
        headers.remove("RequestBody");
        RequestBody requestBody = RequestBody.create(mediaType, body);

        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        for (Map.Entry<String, String> pair : headers.entrySet()) {
            if (pair.getValue() == null)
                continue;
            builder.addHeader(pair.getKey(), pair.getValue());
        }
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        String result = response.body().string();
        JSONObject json = JSON.parseObject(result);
        return json.getString("result");
    }

    /**
     * Maps the URL through errorCodes and sends a signed GET with the default headers, appending
     * query as doGet does.
     */
    public void getWithDefaults(String url, String query, ResultCallback<String> callback) {
        doGet(errorCodes.getUrl(url), query, defaultParams(), callback);
    }
}
