// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, JitPack only): sends every request to the global domain unless its url is marked to stay as given.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    private static final String TAG = "RetrofitUrlManager";
    /** Marks a url that keeps its own scheme, host and port. */
    private static final String IDENTIFICATION_IGNORE = "#url_ignore";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl mGlobalDomain;
    private volatile boolean mDebug;

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setGlobalDomain(String globalDomain) {
        HttpUrl url = HttpUrl.parse(globalDomain);
        if (url == null) throw new IllegalArgumentException("not a url: " + globalDomain);
        mGlobalDomain = url;
    }

    /** Returns url marked so that the global domain is not applied to it. */
    public String setUrlNotChange(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    /**
     * This stub reads no Domain-Name header and keeps no per-name domains, so every unmarked
     * request goes to the global domain, while the library first applies the domain named by that
     * header.
     */
    Request processRequest(Request request) {
        HttpUrl url = request.url();
        String fragment = url.fragment();
        if (fragment != null && ("#" + fragment).equals(IDENTIFICATION_IGNORE)) {
            return request.newBuilder().url(url.newBuilder().fragment(null).build()).build();
        }
        HttpUrl domain = mGlobalDomain;
        if (domain == null) return request;
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port());
        List<String> prefix = domain.pathSegments();
        boolean hasPrefix = !(prefix.size() == 1 && prefix.get(0).isEmpty());
        if (hasPrefix && !url.encodedPath().startsWith(domain.encodedPath())) {
            builder.encodedPath(domain.encodedPath().replaceAll("/$", "") + url.encodedPath());
        }
        HttpUrl newUrl = builder.build();
        if (mDebug) Log.d(TAG, "New Url is { " + newUrl + " }, Old Url is { " + url + " }");
        return request.newBuilder().url(newUrl).build();
    }
}
