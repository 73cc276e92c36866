/*
 * Wraps one shared OkHttp client that has 5-second timeouts and a signing interceptor, and sends
 * asynchronous requests whose outcome reaches a callback on OkHttp's worker thread. There are two
 * families of calls. The first is downloadFile, get2, postJson and postBody: they take full URLs
 * and an app.net.ResultCallback, and handleResponse decodes a 200 body into that callback's
 * generic type. The second is get, send, post, request and postWithUrl: they take a path under
 * NetworkUrls' base URL, and enqueue passes the JSON envelope's result as text to the
 * camera-settings ResultCallback. In both families a transport failure maps to 20101 for a socket
 * timeout and 20102 for anything else. Map parameters are copied into a TreeMap, so keys go out in
 * ascending order.
 */
package app.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.http.LoggingInterceptor;
import app.http.SignInterceptor;
import app.system.util.FileUtils2;
import com.drabevan.module.camera.setting.network.NetworkUrls;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpClient {

    private static final String TAG = "HttpRequest";

    /**
     * Content type for every JSON body this class sends, used by postJson, postBody and
     * postWithUrl alike.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Single OkHttp client shared by all calls, so they share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client;

    private HttpClient() {
        // Connect, read and write may each take at most 5 seconds before the call fails.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor());
        // Logging is added after signing, and OkHttp runs application interceptors in the order
        // they were added, so the logger sees the request as the signing interceptor passes it on.
        if (LumiConfigWrapper.getDebuggable()) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        client = builder.build();
    }

    private static class HttpClientHolder {

        /**
         * Created when HttpClientHolder is first loaded, which is the first getInstance call; JVM
         * class initialization makes this creation happen once even with concurrent callers.
         */
        private static final HttpClient INSTANCE = new HttpClient();

        public static HttpClient getInstance() {
            return INSTANCE;
        }
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.getInstance();
    }

    /**
     * Streams url into folderPath under the name that FileUtils2.getFileName derives from the URL,
     * hashing the bytes as they are written. Returns at once and reports through callback on
     * OkHttp's worker thread; an existing file of that name is overwritten.
     */
    public void downloadFile(final String url, final String folderPath, final DownloadCallback callback) {

        Request request = new Request.Builder().url(url).build();
        File folder = new File(folderPath);
        // Missing folders are created before the call is enqueued, so the FileOutputStream in
        // onResponse has a folder to write into.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String fileName = FileUtils2.getFileName(url);
        final File downloadFile = new File(folderPath, fileName);
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 20101: timeout, 20102: any other failure
                if (callback != null) {
                    if (e instanceof SocketTimeoutException) {
                        callback.onFail(20101);
                    } else {
                        callback.onFail(20102);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] byteResult;
                long total = 0;
                ResponseBody body = response.body();
                // Progress denominator, taken from the response headers, so it is fixed before any
                // byte is read.
                long totalLength = body.contentLength();
                try {
                    fos = new FileOutputStream(downloadFile);
                    is = body.byteStream();
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] buf = new byte[2048];
                    int len;
                    // Each chunk goes to the file and to the digest in the same pass, so the MD5
                    // covers exactly the bytes written. For example, 1024 of 4096 bytes read gives
                    // progress 0.25.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        digest.update(buf, 0, len);
                        total += len;
                        float progress = total / (totalLength * 1.0f);

                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                    byteResult = digest.digest();
                    if (callback != null) {
                        callback.onComplete(downloadFile.getAbsolutePath(), FileUtils2.toHex(byteResult));
                    }

                } catch (Exception e) {
                    // Any exception from opening, reading, writing or hashing lands here,
                    // including one thrown by the callback's own onProgress or onComplete, and it
                    // becomes onFail(20102).
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail(20102);
                    }
                } finally {
                    // Input is closed before output, and both are closed whether the copy finished
                    // or failed.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    // Resolves the callback's generic type argument so the response can be parsed into it.
    private Type getResponseType(ResultCallback<?> callback) {
        if (null == callback) {
            return null;
        }
        Type responseType = null;
        // Only the first interface the callback's class directly implements is read. For new
        // ResultCallback<DataQueryResult>() {...} that interface is
        // ResultCallback<DataQueryResult>, giving DataQueryResult. A class implementing the
        // interface raw yields no ParameterizedType, so the result is null.
        Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
        Type genericInterface = genericInterfaces[0];
        if (genericInterface instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericInterface;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            responseType = actualTypeArguments[0];
        }
        return responseType;
    }

    private TreeMap<String, String> toTreeMap(Map<String, String> params) {
        // A TreeMap argument is returned as the same instance, keeping its own comparator; other
        // maps are copied into natural key order, and null stays null.
        if (params instanceof TreeMap) {
            return (TreeMap<String, String>) params;
        }
        if (null == params) {
            return null;
        }
        return new TreeMap<>(params);
    }

    /**
     * Synchronized on this client, so responses to concurrent calls are decoded and delivered one
     * at a time. A null callback means the response is ignored.
     */
    private synchronized void handleResponse(Response response, ResultCallback<?> callback) {
        if (callback == null) {
            return;
        }
        try {
            int code = response.code();
            // Only status 200 is decoded; any other status goes to onFail unchanged, so 404 gives
            // onFail(404), and a failure reading the body gives onFail(20102).
            if (code == 200) {
                String body = response.body().string();
                Type type = getResponseType(callback);
                if (null == type) {
                    type = String.class;
                }
                // fastjson parses the body into the callback's type argument, or into String when
                // getResponseType found none.
                Object result = JSON.parseObject(body, type);
                ((ResultCallback<Object>) callback).onSuccess(result);
            } else {
                callback.onFail(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFail(20102);
        }
    }

    /**
     * Builds ?k1=v1&k2=v2 in the map's iteration order, URL-encoding values but not keys; an empty
     * or null value gives k=. For example, {b=2, a=x y} in a TreeMap gives ?a=x+y&b=2, while a
     * null or empty map gives an empty string.
     */
    private String buildQueryString(TreeMap<String, String> params) {
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            int stopIndex = params.size();
            int index = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {

                if (index == 0) {
                    builder.append("?");
                }
                String encode = TextUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue());
                builder.append(entry.getKey()).append("=").append(encode);
                // The & goes after every entry but the last, which is detected by comparing the
                // running index with the map size.
                if (index < stopIndex - 1) {
                    builder.append("&");
                }
                index++;
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * url must not already hold a query, because the built string is appended starting with ?.
     */
    public void get2(String url, Map<String, String> params, ResultCallback<?> callback) {

        String query = buildQueryString(toTreeMap(params));
        url += query;
        Request request = new Request.Builder().get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    if (e instanceof SocketTimeoutException) {
                        callback.onFail(20101);
                    } else {
                        callback.onFail(20102);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response, callback);
            }
        });

    }

    /**
     * Sends the parameters as one flat JSON object of string values, with keys in ascending order
     * because of toTreeMap.
     */
    public void postJson(String url, Map<String, String> params, ResultCallback<?> callback) {


        String jsonValue = JSON.toJSONString(toTreeMap(params));
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonValue);
        Request request = new Request.Builder().post(requestBody).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    if (e instanceof SocketTimeoutException) {
                        callback.onFail(20101);
                    } else {
                        callback.onFail(20102);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response, callback);
            }
        });
    }

    /**
     * jsonBody is sent unchanged as the request body, labelled as UTF-8 JSON.
     */
    public void postBody(String url, String jsonBody, ResultCallback<?> callback) {


        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);
        Request request = new Request.Builder().post(requestBody).url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    if (e instanceof SocketTimeoutException) {
                        callback.onFail(20101);
                    } else {
                        callback.onFail(20102);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response, callback);
            }
        });
    }

    /** Headers sent with a request of the camera settings' calls. */
    public static final class Options {
        /**
         * Header names kept in ascending order; postWithUrl sets each one with
         * Request.Builder.header, so each name carries one value.
         */
        final Map<String, String> headers = new TreeMap<>();
    }

    /**
     * Returns an Options with no headers, so the request carries only what the client and its
     * interceptors add.
     */
    public static Options defaultOptions() {
        return new Options();
    }

    /**
     * The camera settings' calls (com.drabevan.module.camera.setting.network): a path under the
     * cloud's base URL; the callback gets the envelope's result as JSON text, or its code and
     * message, on the client's worker thread.
     */
    public void get(String path, Map<String, Object> params, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        // HttpUrl.get throws IllegalArgumentException when the base URL plus path is not a valid
        // http or https URL. Each value goes through String.valueOf, so {page: 2} becomes ?page=2
        // and a null value becomes the text null; addQueryParameter does the encoding.
        HttpUrl.Builder url = HttpUrl.get(NetworkUrls.getBaseUrl() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url.build()).get().build(), callback);
    }

    /**
     * Sends exactly what get sends: a GET with params as the query, not a POST body.
     */
    public void send(String path, Map<String, Object> params, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        get(path, params, callback);
    }

    /**
     * Posts body under the base URL with no extra headers.
     */
    public void post(String path, String body, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        postWithUrl(NetworkUrls.getBaseUrl() + path, body, defaultOptions(), callback);
    }

    /**
     * Serializes body with fastjson, then posts it the same way post does.
     */
    public void request(String path, JSONObject body, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        post(path, body.toJSONString(), callback);
    }

    /**
     * Unlike post, takes a full URL and applies options' headers; header replaces any earlier
     * value of the same name.
     */
    public void postWithUrl(String url, String body, Options options, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON_MEDIA_TYPE, body));
        for (Map.Entry<String, String> e : options.headers.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        enqueue(request.build(), callback);
    }

    private void enqueue(Request request, com.drabevan.module.camera.setting.network.ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // A transport failure passes the exception message along with 20101 for a
                    // socket timeout, or 20102 otherwise.
                    callback.onFailed(e instanceof SocketTimeoutException ? 20101 : 20102, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read before the null-callback check, so it is consumed even when
                // nobody listens; a missing body counts as empty text.
                String text = body == null ? "" : body.string();
                if (callback == null) {
                    return;
                }
                JSONObject envelope;
                try {
                    envelope = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    envelope = null;
                }
                // Text that fastjson cannot parse as an object, or that parses to null, is
                // reported with the HTTP status and the raw text; for example, an HTML 502 page
                // gives onFailed(502, page).
                if (envelope == null) {
                    callback.onFailed(response.code(), text);
                } else if (envelope.getIntValue("code") != 0) {
                    callback.onFailed(envelope.getIntValue("code"), envelope.getString("message"));
                } else {
                    Object result = envelope.get("result");
                    // result is handed over as text: null gives an empty string, a string passes
                    // unchanged, and anything else is re-serialized. For example,
                    // {"code":0,"result":{"on":true}} gives {"on":true}.
                    callback.onSuccess(result == null ? "" : result instanceof String ? (String) result : JSON.toJSONString(result));
                }
            }
        });
    }
}
