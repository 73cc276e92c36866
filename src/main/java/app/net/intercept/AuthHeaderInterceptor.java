/*
 * OkHttp interceptor that signs each outgoing request with RequestSigner and passes the signed
 * request on down the chain.
 */
package app.net.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 认证头注入拦截器
 */
public class AuthHeaderInterceptor implements Interceptor {

    /** 请求头标记，签名时会被移除。 */
    public static final String NEED_USER_TOKEN_HEADER = "isNeedUserIdAndToken";
    public static final int PRIORITY = 1;

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        // A new signer is used per call. It rewrites the headers, body and query before the
        // request proceeds.
        request = new RequestSigner().intercept(request);

        return chain.proceed(request);
    }
}
