/*
 * Logs each OkHttp exchange at verbose level: the request URL, headers and textual body, the time
 * spent in the rest of the chain, then the response code, textual body and headers. Bodies are
 * read and reformatted only for readable media types. The response body is read through a clone of
 * its buffer, so the response can still be consumed after this interceptor returns. An IOException
 * from the chain is logged with the request text and rethrown unchanged.
 */
package app.net.intercept;

import app.util.CompressUtils;
import com.drabevan.arms.repository.utils.UrlEncoderUtils;
import com.drabevan.arms.repository.utils.CharacterUtils;
import app.util.JsonUtils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public class LogInterceptor2 implements Interceptor {

    public final String TAG = getClass().getSimpleName();

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        final String requestLineTitle = "------------------Request-----------------\nUrl: " + request.url().toString();
        String requestHeaders = request.headers().toString();
        RequestBody requestBody = request.body();
        String responseBodyContent = "";
        String requestBodyContent;
        // A body is read only when its content type is text-like. A null content type counts as
        // not textual, so the body is logged as empty.
        if (requestBody != null && isTextual(requestBody.contentType())) {
            requestBodyContent = readRequestBody(requestBody);
            try {
                // Valid JSON objects or arrays are parsed and reserialized. Any other text keeps
                // the formatting from readRequestBody, and a parse failure only prints a stack
                // trace.
                if (JsonUtils.isJsonObject(requestBodyContent)) {
                    requestBodyContent = JsonUtils.toJson(JsonUtils.fromJson(requestBodyContent, JSONObject.class));
                } else if (JsonUtils.isJsonArray(requestBodyContent)) {
                    requestBodyContent = JsonUtils.toJson(JsonUtils.fromJsonArray(requestBodyContent, JSONObject.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestBodyContent = "";
        }
        // logStr is reused in both the response entry and the exception entry, so each of those
        // repeats the request details.
        String logStr = "\n" + requestLineTitle + "\n" + requestHeaders + "\n" + requestBodyContent;
        Log.v(TAG, "<<<<<<<< Request >>>>>>>>" + logStr);
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException exception) {
            String errorStr = Log.getStackTraceString(exception);
            Log.e(TAG, logStr + "\n------------------Request Exception-------\n" + errorStr);
            // Rethrown after logging so callers see the same failure.
            throw exception;
        }
        long endNs = System.nanoTime();
        // Nanoseconds divided by 1E06 give milliseconds; for example, 12,345,678 ns prints as
        // 12.3ms. %n ends the line.
        final String responseTitle = String.format(Locale.getDefault(), "Received response in %.1fms%n", (endNs - startNs) / 1E06);
        String responseHeaders = response.headers().toString();
        StringBuilder responseLog = new StringBuilder();
        responseLog.append("\n").append(responseTitle).append(logStr).append("\n")
                .append("------------------Respond Body------------\n")
                .append("code: ").append(response.code()).append("\n");
        if (response.body() != null && isTextual(response.body().contentType())) {
            try {
                // Only a JSON object is expected here. If parsing throws, responseBodyContent
                // stays empty and only the stack trace is printed.
                responseBodyContent = JsonUtils.toJson(JsonUtils.fromJson(readResponseBody(response), JSONObject.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseLog.append("bodyContent: ").append(responseBodyContent);
        } else {
            responseLog.append("body empty ");
        }
        responseLog.append("\n\n").append(responseHeaders).append("\n");
        Log.v(TAG, "<<<<<<<< Response >>>>>>>>" + responseLog);
        return response;
    }

    public final String readRequestBody(RequestBody requestBody) throws UnsupportedEncodingException {
        String bodyString = "";
        try {
            final Buffer buffer = new Buffer();
            // The body is serialized into a buffer and decoded with the charset from its content
            // type, or UTF-8 if none is given.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            bodyString = buffer.readString(charset);

            // 解码参数, 注意,某些编码的参数decode之后会有些问题, eg: "+"会被decode成" "
            if (UrlEncoderUtils.hasUrlEncoded(bodyString)) {
                // charsetName supplies a plain charset name, because this URLDecoder.decode
                // overload takes a name rather than a Charset.
                bodyString = URLDecoder.decode(bodyString, charsetName(charset));//解码
            }
            if (null != bodyString) {
                bodyString = CharacterUtils.jsonFormat(bodyString);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            // On failure the log shows a small JSON object holding the exception message instead
            // of the body.
            bodyString = "{\"error\": \"" + exception.getMessage() + "\"}";
        }
        return bodyString;
    }

    public final String readResponseBody(Response response) {
        String bodyString = "";
        try {
            final Response copy = response.newBuilder().build();
            ResponseBody body = copy.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // Decoding reads a clone of the source buffer, so the buffered bytes stay in the body
            // for the next reader. Content-Encoding is taken from the original response headers.
            bodyString = decodeBody(body, response.headers().get("Content-Encoding"), buffer.clone());
        } catch (IOException exception) {
            exception.printStackTrace();
            bodyString = "{\"error\": \"" + exception.getMessage() + "\"}";
        }
        return bodyString;
    }

    public final Boolean isTextual(MediaType contentType) {
        return isText(contentType)
                || isPlain(contentType)
                || isJson(contentType)
                || isFormUrlEncoded(contentType)
                || isHtml(contentType)
                || isXml(contentType);
    }

    public final Boolean isText(MediaType mediaType) {
        return null != mediaType && mediaType.type().equals("text");
    }

    public final Boolean isPlain(MediaType mediaType) {
        return null != mediaType && mediaType.subtype().toLowerCase().contains("plain");
    }

    public final Boolean isJson(MediaType mediaType) {
        return null != mediaType && mediaType.subtype().toLowerCase().contains("json");
    }

    public final Boolean isXml(MediaType mediaType) {
        return null != mediaType && mediaType.subtype().toLowerCase().contains("xml");
    }

    public final Boolean isHtml(MediaType mediaType) {
        return null != mediaType && mediaType.subtype().toLowerCase().contains("html");
    }

    public final Boolean isFormUrlEncoded(MediaType mediaType) {
        return null != mediaType && mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }

    private String charsetName(Charset charset) {
        // If the text contains a bracket, returns what lies between the first "[" and the last
        // character: "Foo[UTF-8]" gives "UTF-8". Plain "UTF-8" is returned unchanged.
        String name = charset.toString();
        int leftBracketIndex = name.indexOf("[");
        if (leftBracketIndex == -1) {
            return name;
        }
        return name.substring(leftBracketIndex + 1, name.length() - 1);
    }

    public final String decodeBody(ResponseBody responseBody, String encoding, Buffer clone) {
        // UTF-8 is used unless the response content type names a charset.
        Charset charset = StandardCharsets.UTF_8; //默认编码UTF-8
        MediaType contentType = responseBody.contentType();
        if (null != contentType) {
            charset = contentType.charset(charset);
        }
        //content 使用 gzip 压缩
        if (null != encoding && encoding.equalsIgnoreCase("gzip")) {
            return CompressUtils.gunzipToString(clone.readByteArray(), charsetName(null != charset ? charset : charset));
        }
        //content 使用 zlib 压缩
        if (null != encoding && encoding.equalsIgnoreCase("zlib")) {
            return CompressUtils.inflateToString(clone.readByteArray(), charsetName(null != charset ? charset : charset));
        }

        // Any other or missing Content-Encoding, such as br, is read as plain text in that
        // charset.
        return clone.readString(null != charset ? charset : charset);
    }
}
