/*
 * Hosts an H5 page in a WebView and bridges it to the native title bar, to device state polling
 * and to HTTP requests. The page URL comes from parameters parsed in onViewCreated. The page calls
 * native code through prompt(), which the chrome client handles only for the loaded URL's origin
 * and routes to getServiceLogs. Native code answers the page by evaluating H5Invoke(...) scripts
 * through callJsFunction. Once the page reports full progress, a main-looper handler polls the
 * device's follow-light property every 2 seconds and pushes the value to the page. onDetach stops
 * that polling and tears down the WebView.
 */
package com.drabevan.rm.ui.prefabs.h5.airer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.PatternsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.repository.RMUICommonHttpModel;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.h5.WebViewParams;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.uber.autodispose.AutoDispose;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * @description 追光
 */
@Route(path = "/lm_msg_rmui/prefab/h5/followLight/fragment")
public class LumiRMAirerFollowLightH5PrefabFragment extends LumiRMPrefabBaseFragment {
    /**
     * Property key sent in each device query and matched against the keys in the response.
     */
    private static final String PROP_FOLLOW_LIGHT = "4.2.85";
    private static final String TAG = LumiRMAirerFollowLightH5PrefabFragment.class.getSimpleName();

    /**
     * Runs the polling runnable on the main thread, so each query starts there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    private final RMUICommonHttpModel commonHttpModel = new RMUICommonHttpModel();
    private WebViewParams webViewParams;
    /**
     * Created lazily and reused, so every post and the removal in onDetach refer to the same
     * instance.
     */
    private Runnable loopQueryFollowLightStateRunnable;
    /**
     * Lowercased scheme and host of the URL passed to loadUrl; prompts are accepted only from
     * pages with this origin.
     */
    private String loadedOrigin;

    private LumiRMTitleBar titleBar;
    private WebView webView;
    private ProgressBar loadUrlProgressBar;

    /**
     * Stores the JSON parameter string in the argument bundle under "prefab_json_params" before
     * the fragment is attached.
     */
    public static LumiRMAirerFollowLightH5PrefabFragment getInstance(String jsonParams) {
        LumiRMAirerFollowLightH5PrefabFragment fragment = new LumiRMAirerFollowLightH5PrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", jsonParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        webView = view.findViewById(R.id.web_view);
        loadUrlProgressBar = view.findViewById(R.id.progress_bar);
        // Shows partial progress before the first progress callback arrives from the chrome
        // client.
        loadUrlProgressBar.setProgress(20);

        titleBar.setOnLeftClickListener(new LumiRMTitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                // Back first walks the web page history and closes the screen only when there is
                // no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    popOrFinish();
                }
            }
        });

        // The right icon starts visible and forwards clicks to the page; a later
        // "setHeaderRightBtn" request replaces this listener.
        titleBar.getIvRight().setVisibility(View.VISIBLE);
        titleBar.setOnRightClickListener(() ->
                callJsFunction("H5Invoke('handleHeaderRightBtnClick')"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //禁止获取手机本地文件
        webView.getSettings().setAllowFileAccess(false);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 禁用多窗口功能
        webView.getSettings().setSupportMultipleWindows(false);
        //设置自适应屏幕，两者合用
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //将图片调整到适合webView的大小
        webView.getSettings().setUseWideViewPort(true);
        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // 不阻止网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        // 使用缓存（如果可用）
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许地理位置
        webView.getSettings().setGeolocationEnabled(true);
        //混合模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebChromeClient(new RMWebChromeClient(this));

        String url;
        String h5Host = LumiRMUIManager.getInstance().getConfig().getH5Host();
        String language = LumiConfigWrapper.getLanguage();
        // A full web URL is used as given; anything else is treated as a path under the configured
        // H5 host, e.g. "/page?x=1" becomes the H5 host followed by "/page?x=1".
        if (isUrl(webViewParams.getUrl())) {
            url = webViewParams.getUrl();
        } else {
            url = h5Host + webViewParams.getUrl();
        }
        url = url + "&language=" + language;
        // The origin must be recorded before loading so prompts from the first page already pass
        // the check in onJsPrompt.
        loadedOrigin = originOf(url);
        RMUILog.d(TAG, "loadUrl = " + url);
        webView.loadUrl(url);
    }

    private boolean isUrl(String url) {
        // Empty or null input is rejected before matching, so the pattern is never run on null.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase(Locale.ROOT) + "://" + uri.getHost().toLowerCase(Locale.ROOT);
    }

    private boolean isLoadedOrigin(String url) {
        String origin = originOf(url);
        // A null origin never matches, so URLs without scheme or host are rejected even if
        // loadedOrigin is also null.
        return origin != null && origin.equals(loadedOrigin);
    }

    /**
     * js调用是异步的，值通过ValueCallback返回
     */
    ValueCallback<String> valueCallback = new ValueCallback<String>() {
        // Results of evaluated scripts arrive here and are discarded.
        @Override
        public void onReceiveValue(String value) {
        }
    };

    public static final class RMWebChromeClient extends WebChromeClient {
        /**
         * Weak reference, so the client does not keep the fragment alive; every use checks for
         * null first.
         */
        private final WeakReference<LumiRMAirerFollowLightH5PrefabFragment> activity;

        public RMWebChromeClient(LumiRMAirerFollowLightH5PrefabFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String serType, String msg, JsPromptResult result) {
            // Confirming with null makes the page's prompt() call return right away, and returning
            // true stops WebView from showing its own dialog.
            result.confirm(null);
            LumiRMAirerFollowLightH5PrefabFragment fragment = activity.get();
            // The page passes the service type as the prompt message and the payload as the
            // default value; both are routed only when the fragment still exists and the calling
            // URL has the loaded origin.
            if (fragment != null && fragment.isLoadedOrigin(url)) {
                fragment.getServiceLogs(serType, msg);
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (activity.get() != null) {
                // The bar is hidden at 100 and shown with the current value below it.
                activity.get().loadUrlProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                activity.get().loadUrlProgressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    // Polling starts only when the page reports complete loading.
                    activity.get().loopQueryFollowLightState();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle: " + title);
        }
    }

    private void callJsFunction(String js) {
        // Scripts are skipped when empty or when the WebView is not attached to a window.
        if (!TextUtils.isEmpty(js) && webView.isAttachedToWindow()) {
            webView.evaluateJavascript(js, valueCallback);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_webview;
    }

    /**
     * 通过handler每2秒轮询一次追光状态
     */
    private void loopQueryFollowLightState() {
        if (loopQueryFollowLightStateRunnable == null) {
            loopQueryFollowLightStateRunnable = new Runnable() {
                @Override
                public void run() {
                    queryFollowLightState();
                    // Each run queries the state and then reposts itself 2000 ms later, so the
                    // loop continues until callbacks are removed from the handler.
                    handler.postDelayed(this, 2000);
                }
            };
        }

        handler.post(loopQueryFollowLightStateRunnable);
    }

    private void queryFollowLightState() {
        // Nothing is queried until parameters have been parsed in onViewCreated.
        if (webViewParams == null) {
            return;
        }
        List<RMUIReadAndWriteResNewParam> foCharsModeParams = new ArrayList<>();
        // A single property is requested, read with the "presentValueMethod" method.
        foCharsModeParams.add(new RMUIReadAndWriteResNewParam(PROP_FOLLOW_LIGHT, "presentValueMethod"));
        deviceHttpModel.requestQueryResNew(webViewParams.getDid(), foCharsModeParams)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                            // Failed responses and an empty data list send nothing to the page;
                            // request errors are only logged.
                            if (response.isSuccess()) {
                                RMUIQueryResNewBean resultBean = (RMUIQueryResNewBean) response.data;
                                if (resultBean != null && resultBean.getData() != null) {
                                    for (RMUIQueryResNewBean.Data data : resultBean.getData()) {
                                        if (TextUtils.equals(data.getDataKey(), PROP_FOLLOW_LIGHT)) {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("status", data.getValue());
                                            // The value is wrapped as JSON and passed as a quoted
                                            // string, e.g. value "1" gives
                                            // H5Invoke('updateLightTracingStatus','{"status":"1"}').
                                            callJsFunction("H5Invoke('updateLightTracingStatus','" + jsonObject.toJSONString() + "')");
                                        }
                                    }
                                }
                            }
                        },
                        e -> RMUILog.e(e.toString()));
    }

    public void getServiceLogs(String serType, String msg) {
        RMUILog.d(TAG, "getServiceLogs: serType = " + serType + "， msg = " + msg);
        // "setHeaderRightBtn" configures the right text button, "title" sets the centre title, and
        // any other type is handled as an HTTP request described by the JSON payload.
        switch (serType) {
            case "setHeaderRightBtn":
                try {
                    JSONObject obj = JSON.parseObject(msg);
                    String text = obj.getString("text");
                    String isShow = obj.getString("isShow");
                    String eventType = obj.getString("eventType");
                    String onClick = obj.getString("onClick");
                    int isShowInt = View.GONE;
                    // Only the string "1" shows the button; any other value, including a missing
                    // field, hides it.
                    if ("1".equals(isShow)) {
                        isShowInt = View.VISIBLE;
                    }
                    titleBar.getTvRight().setText(text);
                    titleBar.getTvRight().setTextColor(Color.parseColor("#5fa7fe"));
                    titleBar.getTvRight().setVisibility(isShowInt);
                    // Replaces the right click listener from initView; a click reaches the page
                    // only when eventType is "h5", calling H5Invoke with the onClick name.
                    titleBar.setOnRightClickListener(() -> {
                        if ("h5".equals(eventType)) {
                            callJsFunction("H5Invoke('" + onClick + "')");
                        }
                    });
                } catch (Exception e) {
                    // Malformed JSON leaves the title bar unchanged and only prints the stack
                    // trace.
                    e.printStackTrace();
                }
                break;
            case "title":
                // The raw payload is used as the title text, without JSON parsing.
                titleBar.setCenterText(msg);
                break;
            default:
                try {
                    JSONObject obj = JSON.parseObject(msg);
                    String queryUrl = obj.getString("queryUrl");
                    // A relative path is placed under the API host, e.g. "/x/y" becomes the API
                    // host followed by "/app/v1.0/lumi/x/y".
                    if (!PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
                        queryUrl = LumiRMUIManager.getInstance().getConfig().getApiHost() + "/app/v1.0/lumi" + queryUrl;
                    }
                    JSONObject queryParams = obj.getJSONObject("queryParams");
                    // Any queryType other than exactly "GET", including a missing one, produces a
                    // POST.
                    boolean isPost = !"GET".equals(obj.getString("queryType"));
                    String onSuccess = obj.getString("onSuccess");
                    List<Integer> errorCode = null;
                    if (obj.containsKey("errorCode")) {
                        JSONArray array = obj.getJSONArray("errorCode");
                        if (array != null) {
                            // The array is serialised and parsed again to get a list of Integer
                            // values.
                            errorCode = JSON.parseArray(JSON.toJSONString(array), Integer.class);
                        }
                    }
                    JSONObject header = null;
                    if (obj.containsKey("header")) {
                        header = obj.getJSONObject("header");
                    }
                    requestData(onSuccess, isPost, queryUrl, queryParams, errorCode, header);
                } catch (Exception e) {
                    // Parse failures skip the request and only print the stack trace.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * @param method       请求名
     * @param isPost       true-post请求，false-get请求
     * @param path         请求路径
     * @param params       请求参数
     * @param acceptedCode 接收的返回状态码
     * @param headers      请求头
     */
    private void requestData(String method, boolean isPost, String path, JSONObject params,
                             List<Integer> acceptedCode, JSONObject headers) {
        // A missing params object is replaced by an empty one, so the HTTP model never receives
        // null.
        if (params == null) {
            params = new JSONObject();
        }
        (isPost ? commonHttpModel.requestPost(path, params) : commonHttpModel.requestGet(path, params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject response) throws Exception {
                        // The response is serialised and then JSON-quoted again, so the page
                        // receives a string argument, e.g. method "onData" with {"a":1} gives
                        // H5Invoke("onData","{\"a\":1}").
                        String js = String.format("H5Invoke(%s,%s)", JSON.toJSONString(method),
                                JSON.toJSONString(response.toJSONString()));
                        callJsFunction(js);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures are only logged; the page's callback is not called.
                        RMUILog.e(throwable.toString());
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back presses are consumed while the web page has history; otherwise the base fragment
        // handles them.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDetach() {
        handler.post(() -> handler.removeCallbacksAndMessages(null));
        // Removes all pending posts, including the self-reposting polling runnable, so no further
        // queries are started.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
        // The WebView is removed from its parent before being destroyed, and the field is nulled
        // so later code sees no WebView.
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parameters must be parsed before initWebView, which reads the URL from them, and
        // initView must run first because it assigns the webView field.
        webViewParams = JSON.parseObject(getJsonParams(), WebViewParams.class);
        initView(view);
        initWebView();
    }
}
