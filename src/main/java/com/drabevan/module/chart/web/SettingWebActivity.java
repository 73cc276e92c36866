/*
 * Hosts a web page in a WebView and relays the page's API requests. Launch extras give the URL, a
 * query suffix, the title, scroll bars and hardware acceleration, and loading waits for the first
 * layout pass. Pages send requests through JavaScript prompt(): the chrome client hands the
 * prompt's default value to handleQueryMessage, which resolves the URL against the API base;
 * requestQuery runs it on an IO thread tied to ON_DESTROY, and the result or API error returns to
 * the page by evaluating an H5Invoke call.
 */
package com.drabevan.module.chart.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.PatternsCompat;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.api.ChartApi;
import com.drabevan.module.chart.base.BaseWebView;
import com.drabevan.module.chart.base.WebViewCallback;
import com.drabevan.module.chart.widget.ChartRollTextView;
import com.drabevan.module.chart.widget.emptyview.ChartNoDataView;

import app.util2.KeyboardResizeHelper;
import app.util2.NetworkUtils2;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import com.uber.autodispose.SingleSubscribeProxy;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class SettingWebActivity extends BaseActivity {
    public ChartRollTextView titleView;
    public BaseWebView webView;
    public ProgressBar progressBar;
    public ChartNoDataView noDataView;
    public ImageView backButton;
    public String url = "";
    public String params = "";
    public static final int PROGRESS_COMPLETE = 100;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.chart_activity_web;
    }

    private void initView() {
        titleView = findViewById(R.id.tv_title_bar_center);
        backButton = findViewById(R.id.iv_title_bar_left);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.web_progress_bar);
        noDataView = findViewById(R.id.no_data_view);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be bound first, since the title view and web view are used just below.
        initView();

        url = getIntent().getStringExtra("url");
        params = getIntent().getStringExtra("params");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // With no title extra, setCanGetWebTitle(true) is set instead; setTitle in the
            // callback ignores empty titles.
            webView.setCanGetWebTitle(true);
        }

        if (params == null) {
            params = "";
        }

        // params is appended verbatim, so it must carry its own "?" or "&"; a missing or empty url
        // skips it.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            url += params;
        }

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the URL is extended and loaded once, although
                // global layout fires repeatedly.
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                url += webView.getInitialUrl();
                loadWebContent();
            }
        });
    }

    public final void initWebView() {
        boolean isVerScroll = getIntent().getBooleanExtra("isVerScroll", false);
        boolean isHorScroll = getIntent().getBooleanExtra("isHorScroll", false);
        boolean isHardwareAccelerated = getIntent().getBooleanExtra("isHardwareAccelerated", true);

        webView.setVerticalScrollBarEnabled(isVerScroll);
        webView.setHorizontalScrollBarEnabled(isHorScroll);
        webView.setWebCallBack(webCallBack);
        // The software layer is used only when the extra is false; every helper launcher below
        // passes false.
        if (!isHardwareAccelerated) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//不使用硬件加速
        }
        webView.setWebChromeClient(new ActivityWebChromeClient(this));
    }

    public static void startWebActivity(Context context, String url, String title, boolean isHardwareAccelerated) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isHardwareAccelerated", isHardwareAccelerated);
        startActivityFromContext(context, intent);
    }

    public static void startWebActivityWithTitle(Context context, String url, String title) {
        startWebActivity(context, url, title, false);
    }

    /**
     * The empty title makes initData fall back to setCanGetWebTitle.
     */
    public static void launchWebPage(Context context, String url) {
        startWebActivity(context, url, "", false);
    }

    public static void startActivityFromContext(@NonNull Context context, @NonNull Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadWebContent() {
        Log.i("loadUrl", "h5 url:" + url);
        noDataView.hide();
        // A network type of 0 counts as offline: nothing loads, and only a toast with the web
        // view's stored message is shown.
        if (NetworkUtils2.getNetworkType(this) != 0) {
            webView.loadUrl(url);
        } else {
            showNetworkErrorDialog(webView.disconnectErrorCode, webView.networkErrorMessage);
        }
    }

    public void showNetworkErrorDialog(int errorCode, String msg) {
        showToast(msg);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        KeyboardResizeHelper.attach(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * WebViewCallback处理web的回调
     */
    public WebViewCallback webCallBack = new WebViewCallback() {
        @Override
        public void webViewReady() {

        }

        @Override
        public void showProgress(int progress) {
            // The bar appears only for progress 11 to 99; loadFinish and showNetworkErrorInfo hide
            // it again.
            if (progress < PROGRESS_COMPLETE && progress > 10) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        @Override
        public void showNetworkErrorInfo(int errorCode, String message) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void loadFinish() {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onJsCalled(String event, String data) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }
    };

    /**
     * 处理来自web的js bridge
     */

    // JS发起请求
    public void handleQueryMessage(String msg) {
        // Expects JSON with queryUrl, queryParams, queryType, onSuccess and optionally errorCode
        // and header. A queryUrl matching the web URL pattern must point at the same server as the
        // base URL, or the request is dropped with no callback; anything else is treated as a path
        // appended after "app/v1.0/lumi" on the base, with one slash added when the base lacks a
        // trailing one.
        JSONObject jsonObj = JSON.parseObject(msg);
        String queryUrl = jsonObj.getString("queryUrl");
        String baseUrl = LumiConfigWrapper.getBaseUrl();
        if (PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
            // 完整地址只允许指向接口服务器
            if (!isSameServer(queryUrl, baseUrl)) {
                return;
            }
        } else {
            // 补全接口地址
            if (baseUrl.endsWith("/")) {
                queryUrl = baseUrl + "app/v1.0/lumi" + queryUrl;
            } else {
                queryUrl = baseUrl + "/app/v1.0/lumi" + queryUrl;
            }
        }

        // 参数
        JSONObject queryParams = jsonObj.getJSONObject("queryParams");
        String queryType = jsonObj.getString("queryType");
        // Only the exact string "GET" selects GET; any other value, including lowercase or a
        // missing key, sends a POST.
        boolean isPost = !"GET".equals(queryType);
        //回调方法名
        String onSuccess = jsonObj.getString("onSuccess");
        //错误码,可能为空
        List<Integer> errorCodeList = null;
        if (jsonObj.containsKey("errorCode")) {
            JSONArray jsonArray = jsonObj.getJSONArray("errorCode");
            if (jsonArray != null) {
                errorCodeList = JSON.parseArray(JSON.toJSONString(jsonArray), Integer.class);
            }
        }

        //系统header字段的具体参数值
        JSONObject headerJsonObj = null;
        if (jsonObj.containsKey("header")) {
            headerJsonObj = jsonObj.getJSONObject("header");
        }
        requestQuery(onSuccess, isPost, queryUrl, queryParams, errorCodeList, headerJsonObj);
    }

    private static boolean isSameServer(String queryUrl, String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri target = Uri.parse(queryUrl);
        Uri base = Uri.parse(baseUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

    /**
     * Content is parsed before being wrapped as {"code":0,"result":...}, so the result nests as
     * JSON rather than as a quoted string.
     */
    public final String buildResultJson(String content) {
        JSONObject resultJsonObj = new JSONObject();
        resultJsonObj.put("code", 0);
        resultJsonObj.put("result", JSON.parse(content));
        return JSON.toJSONString(resultJsonObj);
    }

    public final void requestQuery(String onSuccess, boolean isPost, String queryUrl, JSONObject queryParams, List<Integer> errorCodeList, JSONObject headerJsonObj) {
        StringBuilder builder = new StringBuilder();
        if (queryParams == null) {
            queryParams = new JSONObject();
        }

        // For GET, params are joined as key=value pairs with the trailing "&" removed, and "?" is
        // added only when the URL has none. Example: {"a":1,"b":2} on ".../list" gives
        // ".../list?a=1&b=2".
        if (!isPost) {
            for (String key : queryParams.keySet()) {
                builder.append(key + "=" + queryParams.getString(key) + "&");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            if (!queryUrl.contains("?")) {
                queryUrl = queryUrl + "?";
            }
        }

        // Work subscribes on the IO scheduler and delivers on the main thread; autoDisposable ends
        // the subscription at ON_DESTROY so no callback reaches a destroyed activity.
        Single observable;

        if (isPost) {
            observable = RepositoryUtils.repositoryManager(AppManager.getInstance().getApp())
                    .obtainRetrofitService(ChartApi.class)
                    .postQueryFromWeb(queryUrl,
                            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    JSON.toJSONString(queryParams))//请求的参数
                    );
        } else {
            observable = RepositoryUtils.repositoryManager(AppManager.getInstance().getApp())
                    .obtainRetrofitService(ChartApi.class)
                    .getQueryFromWeb(queryUrl + builder);
        }

        ((SingleSubscribeProxy) observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(),
                                Lifecycle.Event.ON_DESTROY))))
                .subscribe((io.reactivex.functions.Consumer<ApiResponseWithJava>) response -> onQueryResponse(onSuccess, response),
                        (io.reactivex.functions.Consumer<Throwable>) error -> onQueryError(onSuccess, error));
    }

    public final void onQueryResponse(String onSuccess, ApiResponseWithJava response) throws Exception {
        // LOADING responses are skipped; only a final status reaches the page.
        if (response.status == ApiResponseWithJava.Status.LOADING) {
            return;
        }

        // The wrapper string is serialised again, so the page receives one JSON string literal.
        // Example: data {"a":1} with onSuccess "cb" produces
        // H5Invoke("cb","{\"code\":0,\"result\":{\"a\":1}}").
        String arguments = JSON.toJSONString(buildResultJson((String) response.data));

        //将该字符串写入到回调中
        callJsFunction(String.format("H5Invoke(%s,%s)", JSON.toJSONString(onSuccess), arguments));
    }

    public final void onQueryError(String onSuccess, Throwable t) throws Exception {
        //所有错误均在该函数中
        String message = getString(R.string.common_network_error);

        // API errors return to the page as an object literal, such as
        // H5Invoke("cb",{"code":...,"message":...}); any other failure only shows a toast and the
        // page gets no callback.
        if (t instanceof ApiException) {
            ApiException exception = (ApiException) t;

            JSONObject arguments = new JSONObject();
            arguments.put("code", exception.getErrCode());
            arguments.put("message", exception.getErrMsg());

            // web回调不走统一错误处理
            callJsFunction(String.format("H5Invoke(%s,%s)", JSON.toJSONString(onSuccess), JSON.toJSONString(arguments)));
        } else {
            Toast.makeText(AppManager.getInstance().getApp(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void callJsFunction(String javascript) {
        // Nothing is evaluated once the web view is detached from its window.
        if (TextUtils.isEmpty(javascript) || !webView.isAttachedToWindow()) {
            return;
        }
        webView.evaluateJavascript(javascript, s -> callJsFunction(s));
    }


    /**
     * 处理来自js的请求
     *
     */
    public static final class ActivityWebChromeClient extends WebChromeClient {
        /**
         * Held weakly so the WebView's client does not keep a finished activity reachable.
         */
        public WeakReference<SettingWebActivity> activityRef;

        public ActivityWebChromeClient(SettingWebActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Confirming with null makes the page's prompt() return null at once; the request text
            // arrives in defaultValue, and returning true suppresses the default prompt dialog.
            result.confirm(null);
            activityRef.get().handleQueryMessage(defaultValue);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
