/*
 * Adds authentication and context headers to each outgoing OkHttp request and signs it. A UUID
 * request id is made for each call, and its MD5 digest becomes the nonce. The time in
 * milliseconds, the nonce, the app id, the user token, the app key and a body string all feed the
 * SDK's sign helper. The body string is the non-empty query parameters for GET and the raw body
 * text for other methods except multipart. Extra headers from the core manager are appended last,
 * and the rebuilt request is sent on.
 */
package app.http;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.lumidevsdk.LumiDevSDK;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import app.system.util.FileUtils2;

/**
 * ClassName: SignInterceptor
 * Description: OkHttp interceptor to set sign header
 */
public final class SignInterceptor implements Interceptor {

    private static final String HEADER_APP_ID = "Appid";
    private static final String HEADER_TOKEN = "Token";
    private static final String HEADER_TIME = "Time";
    private static final String HEADER_NONCE = "Nonce";
    private static final String HEADER_USER_ID = "UserId";
    private static final String HEADER_LANG = "Lang";
    private static final String HEADER_AREA = "Area";

    private static final String HEADER_SECRET_ID = "ClientId";
    private static final String HEADER_ENV = "Sys-Type";
    private static final String HEADER_REQUEST_ID = "Requestid";
    private static final String HEADER_SIGN = "Sign";

    private static final String METHOD_GET = "GET";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        // A fresh id for each request gives each call its own nonce, and the same id is also sent
        // as Requestid.
        String requestid = UUID.randomUUID().toString();
        String hexMd5Nonce = "";
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] hash = md5Digest.digest(requestid.getBytes("UTF-8"));
            hexMd5Nonce = FileUtils2.toHex(hash);
        } catch (Exception e) {
            // If hashing fails, the nonce stays empty and that empty value is both sent and
            // signed.
            e.printStackTrace();
        }
        String timeMillis = String.valueOf(System.currentTimeMillis());
        String contentBody = "";
        String method = request.method();
        if (TextUtils.equals(method, METHOD_GET)) {
            Set<String> querySet = request.url().queryParameterNames();
            if (!querySet.isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Parameters with empty or missing values are skipped, and queryParameter returns
                // only the first value of a repeated key. Example: ?a=1&b=&c=2 gives a=1&c=2.
                for (String key : querySet) {
                    if (!TextUtils.isEmpty(request.url().queryParameter(key))) {
                        stringBuilder.append(key)
                                .append("=")
                                .append(request.url().queryParameter(key))
                                .append("&");
                    }
                }
                // drop the trailing "&" when any parameter was added
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                contentBody = stringBuilder.toString();
            }
        } else {
            // Multipart bodies are not read, so they are signed with an empty body string. Any
            // other body is signed as its UTF-8 text, or as empty when there is none.
            if (!(request.body() instanceof MultipartBody)) {
                Buffer bufferBody = new Buffer();
                Request copy = request.newBuilder().build();
                if (copy.body() != null) {
                    try {
                        copy.body().writeTo(bufferBody);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                contentBody = bufferBody.readUtf8();
            }
        }
        // header() replaces any value already set on the request under the same name.
        builder.header(HEADER_APP_ID, LumiConfigWrapper.getAppId())
                .header(HEADER_TOKEN, LumiConfigWrapper.getUserToken())
                .header(HEADER_TIME, timeMillis)
                .header(HEADER_NONCE, hexMd5Nonce)
                .header(HEADER_USER_ID, LumiConfigWrapper.getUserId())
                .header(HEADER_LANG, LumiConfigWrapper.getLanguage())
                .header(HEADER_AREA, LumiConfigWrapper.getArea())
                .header(HEADER_SECRET_ID, LumiConfigWrapper.getClientId())
                .header(HEADER_ENV, "1")
                .header(HEADER_REQUEST_ID, requestid);
        // get sign header
        String signHead = "";
        try {
            // The signature covers the same time and nonce values that are sent in the headers. If
            // signing fails, the Sign header is sent empty.
            signHead = LumiDevSDK.getSignHead(LumiConfigWrapper.getAppId(), hexMd5Nonce, timeMillis, LumiConfigWrapper.getUserToken(), contentBody, LumiConfigWrapper.getAppKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.header(HEADER_SIGN, signHead);

        // add extra headers
        Map<String, Object> httpHeaders = LumiCoreManager.Companion.getInstance().getHttpExtraConfigManager().getHttpExtraHeaders();
        for (final String key : httpHeaders.keySet()) {
            try {
                // addHeader appends, so an extra header can duplicate one set above. A value that
                // is not a String throws on the cast, and that header is skipped.
                String value = (String) httpHeaders.get(key);
                builder.addHeader(key, value != null ? value : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return chain.proceed(builder.build());
    }
}
