/*
 * Logs each HTTP call made through OkHttp. Before sending, it logs the request URL, headers and
 * JSON body; afterwards it logs the elapsed time, status code, JSON body and headers of the
 * response. It passes the request on unchanged and returns the response it receives. Bodies are
 * read into copies, so later stages can still consume them.
 */
package app.http;

import android.util.Log;

import java.io.IOException;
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

import util.logging.Logger;

/**
 * ClassName: LoggingInterceptor
 * Description: OkHttp interceptor to print request/respond loggings
 */
public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // all request string
        String requestString = "";
        // headers
        String headers;
        // url path
        String urlStr = "------------------Request-----------------\n" + "Url: " + request.url().toString();
        // request headers
        headers = request.headers().toString();
        // request body
        String bodyStr = "";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            // Only bodies whose media subtype contains json are written out, so form or binary
            // uploads log an empty body.
            if (mediaType != null && mediaType.subtype().toLowerCase().contains("json")) {
                Buffer bufferBody = new Buffer();
                requestBody.writeTo(bufferBody);
                bodyStr = bufferBody.readString(StandardCharsets.UTF_8);
            }
        }
        requestString = "\n" + urlStr + "\n" + headers + "\n" + bodyStr;
        Logger.info("<<<<<<<< Request >>>>>>>>\n" + requestString);
        // proceed request and return response, print log
        Response response;
        long t1 = System.nanoTime();
        try {
            // A network failure is logged together with the request text and then rethrown, so the
            // caller still sees the IOException.
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(requestString + "\n------------------Request Exception-------\n" + Log.getStackTraceString(e));
            throw e;
        }
        long t2 = System.nanoTime();
        // Nanoseconds are divided by one million to give milliseconds; for example, 12,345,678 ns
        // prints as 12.3ms.
        String response_request_delay = String.format(Locale.getDefault(), "Received response in %.1fms%n", (t2 - t1) / 1e6d);
        String responseStr = "";
        String respondHeaders = response.headers().toString();
        String respondBodyStr = "";
        StringBuilder sb = new StringBuilder();
        sb.append("\n")
                .append(response_request_delay)
                .append(requestString)
                .append("\n")
                .append("------------------Respond Body------------\n").append("code: ").append(response.code()).append("\n");
        ResponseBody responseBody = response.body();
        // body
        String strContentType;
        // The subtype is lowercased and is empty when no content type is set. Responses with no
        // type, no body or a non-JSON type all take the "body empty" branch.
        if (responseBody != null && (strContentType = responseBody.contentType() != null ? responseBody.contentType().subtype().toLowerCase() : "").contains("json")) {
            // The whole body is pulled into the source's buffer and only a clone is read, so the
            // bytes stay available to whoever reads the returned response.
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            // Clone the existing buffer is the only way we can log the response body without consuming it
            Buffer bufferResponse = source.buffer().clone();
            // make sure charset is valid
            Charset charset = StandardCharsets.UTF_8;
            // charset() falls back to UTF-8 when the content type names no charset, so in that
            // case the clone is read as UTF-8.
            if (responseBody.contentType() != null) {
                charset = responseBody.contentType().charset(StandardCharsets.UTF_8);
                if (charset != null) {
                    respondBodyStr = bufferResponse.readString(charset);
                    sb.append("bodyContent: ").append(respondBodyStr);
                }
            }
        } else {
            sb.append("body empty ");
        }
        responseStr = sb.append("\n\n")
                .append(respondHeaders)
                .append("\n")
                .toString();
        Logger.info("<<<<<<<< Response >>>>>>>>\n" + responseStr);
        // The original response is returned; its source still holds the buffered bytes.
        return response;
    }
}
