/*
 * Shows a device's history log as an H5 page in a WebView and lets the page fetch data through
 * native HTTP calls. onViewCreated parses the prefab JSON into WebViewParams, sets up the title
 * bar with a delete button, configures the WebView, and loads either the given URL or a route on a
 * fixed H5 index page, with the app language appended. The page sends requests through JavaScript
 * prompt(): RMWebChromeClient passes the prompt's default value to getServiceLogs, which runs a
 * GET or POST and returns the result by evaluating H5Invoke with the page's success callback name.
 * The delete button asks for confirmation, deletes the device's or group's history by its did, and
 * on success calls H5Invoke('deleteAll'). With no network connection, an error layout with a retry
 * button replaces the progress bar.
 */
package com.drabevan.rm.ui.prefabs.h5.devicelog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.PatternsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.repository.RMUICommonHttpModel;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUINetUtils;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.h5.RMUIH5HttpModel;
import com.drabevan.rm.ui.prefabs.h5.WebViewParams;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

import schedulers.AppSchedulers;
import schedulers.IoScheduler;

@Route(path = "/lm_msg_rmui/prefab/h5/deviceHistory/fragment")
public final class LumiRMDeviceHistoryLogPrefabFragment extends LumiRMPrefabBaseFragment {

    private static final String TAG = LumiRMDeviceHistoryLogPrefabFragment.class.getSimpleName();
    /**
     * This is the only log type that the delete dialog handles, and the title bar's right button
     * always passes it.
     */
    public static final int LOG_TYPE_DEVICE = 3;

    /**
     * This is the last URL handed to loadUrl, kept so the retry button on the network error layout
     * can load it again.
     */
    private String originUrl;
    private final RMUICommonHttpModel commonHttpModel = new RMUICommonHttpModel();
    private final RMUIH5HttpModel rmuih5HttpModel = new RMUIH5HttpModel();
    private LumiRMTitleBar titleBar;
    private WebViewParams webViewParams;

    private WebView webView;
    private ProgressBar loadUrlProgressBar;
    private RMLoadingDialog mLoadingDialog;
    private CustomAlertDialog deleteConfirmDialog;

    /**
     * JavaScript results are ignored; this callback only satisfies evaluateJavascript.
     */
    ValueCallback<String> valueCallback = s -> {
    };

    private void callJsFunction(String function) {
        // An empty script, or a WebView that is no longer attached to a window, is skipped
        // silently.
        if (!TextUtils.isEmpty(function) && webView.isAttachedToWindow()) {
            webView.evaluateJavascript(function, valueCallback);
        }
    }

    /**
     * The JSON goes into the fragment arguments rather than a constructor, so it survives when the
     * system recreates the fragment.
     */
    public static LumiRMDeviceHistoryLogPrefabFragment getInstance(String jsonString) {
        LumiRMDeviceHistoryLogPrefabFragment fragment = new LumiRMDeviceHistoryLogPrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", jsonString);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends a one-element list holding the current did. On success, the page is told to clear its
     * list; on error, only the loading dialog is closed.
     */
    private void deleteDeviceHistory() {
        List<String> list = new ArrayList<>();
        list.add(webViewParams.getDid());
        showLoading();
        rmuih5HttpModel.requestDeleteHistory(list)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> apiResponseWithJava) throws Exception {
                        dismissLoading();
                        if (apiResponseWithJava.isSuccess()) {
                            webView.evaluateJavascript("H5Invoke('deleteAll')", valueCallback);
                        }
                    }
                }, e -> dismissLoading());
    }

    /**
     * The group variant returns early when params were never parsed. The request and result
     * handling otherwise match deleteDeviceHistory.
     */
    private void deleteGroupHistory() {
        if (webViewParams == null){
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(webViewParams.getDid());
        showLoading();
        rmuih5HttpModel.requestDeleteGroupHistory(list)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe((Consumer<ApiResponseWithJava>) apiResponseWithJava -> {
                    dismissLoading();
                    if (apiResponseWithJava.isSuccess()){
                        webView.evaluateJavascript("H5Invoke('deleteAll')", valueCallback);
                    }
                }, e -> dismissLoading());
    }

    /**
     * Hiding the error layout also brings back the progress bar that showNetworkError hid.
     */
    private void dismissNetworkError() {
        if (getView() != null) {
            View errLayout = getView().findViewById(R.id.lay_err_info);
            errLayout.setVisibility(View.GONE);
            loadUrlProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WebViewParams supplies the title, the page URL and the did used by the delete requests, so
     * this must run before initView and initWebView.
     */
    private void initData() {
        String jsonString = getJsonParams();
        webViewParams = JSON.parseObject(jsonString, WebViewParams.class);
    }

    private void initView(@NonNull View view) {
        titleBar = view.findViewById(R.id.title_bar);
        webView = view.findViewById(R.id.web_view);
        loadUrlProgressBar = view.findViewById(R.id.progress_bar);
        // The bar starts at 20 so it shows some progress before the first onProgressChanged
        // callback arrives.
        loadUrlProgressBar.setProgress(20);
        titleBar.setCenterText(webViewParams.getTitle());
        titleBar.setOnLeftClickListener(this::popOrFinish);
        titleBar.getIvRight().setVisibility(View.VISIBLE);
        titleBar.getIvRight().setImageResource(R.drawable.lumi_rm_ic_log_delete);
        titleBar.setOnRightClickListener(() -> showDeleteLogDialog(LOG_TYPE_DEVICE));
        // The dialog is created here, so showLoading must not be called before the view is set up.
        mLoadingDialog = RMLoadingDialog.create(getContext());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setAllowFileAccess(false); //禁用网页file协议
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);
        // -1 is WebSettings.LOAD_DEFAULT. Because this call comes later, it replaces the
        // LOAD_NO_CACHE mode set above.
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The chrome client holds this fragment and receives the page's prompt() requests and load
        // progress.
        webView.setWebChromeClient(new RMWebChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logs.d("shouldOverrideUrlLoading1 url = " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logs.d("shouldOverrideUrlLoading2 url = " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        LumiRMUIManager.getInstance().getConfig().getH5Host();
        String language = LumiConfigWrapper.getLanguage();
        // A value that fully matches a web URL is loaded as is. Anything else, including an empty
        // value, is treated as a hash route on the fixed H5 index page.
        String currentUrl = isUrl(webViewParams.getUrl()) ? webViewParams.getUrl() : "https://cdn.app.example/cdn/app/mainland/h5/index.html#" + webViewParams.getUrl();
        String loadUrl = currentUrl + "&language=" + language;
        RMUILog.d(TAG, "loadUrl = " + loadUrl);
        loadUrl(loadUrl);
    }

    /**
     * The whole string must match Patterns.WEB_URL; a partial match or an empty or null input
     * counts as not a URL.
     */
    private boolean isUrl(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            Matcher matcher = Patterns.WEB_URL.matcher(urlStr);
            return matcher.matches();
        } else {
            return false;
        }
    }

    private void loadUrl(String url) {
        // The URL is stored before the network check, so a retry after going offline reloads the
        // same address.
        this.originUrl = url;
        if (RMUINetUtils.isNetworkConnected(getContext())) {
            dismissNetworkError();
            if (webView != null) {
                webView.loadUrl(url);
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * A null paramsObj becomes an empty object so the HTTP model always receives a body or query
     * map. The request runs on the IO scheduler, and the result is delivered on the main thread,
     * bound to this fragment's lifecycle.
     */
    private void requestData(String successFunctionName, boolean isPost, String requestUrl, JSONObject paramsObj, List<Integer> errorList, JSONObject headJson) {
        if (paramsObj == null) {
            paramsObj = new JSONObject();
        }
        (isPost ? commonHttpModel.requestPost(requestUrl, paramsObj) : commonHttpModel.requestGet(requestUrl, paramsObj))
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Responses that arrive after the fragment has left its activity are
                        // dropped instead of being sent to the page.
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // Both arguments become quoted JS string literals. For example, callback
                        // "cb" and response {"a":1} give H5Invoke("cb","{\"a\":1}"), so the page
                        // receives the response as a JSON string.
                        String jsFunction = String.format("H5Invoke(%s,%s)", JSON.toJSONString(successFunctionName), JSON.toJSONString(jsonObject.toJSONString()));
                        callJsFunction(jsFunction);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures are only logged, and the page gets no callback.
                        RMUILog.e(e.toString());
                    }
                });
    }


    /**
     * The right button runs the delete for the given type and then closes the dialog; the left
     * button only closes it.
     */
    private void showDeleteLogDialog(int logType) {
        deleteConfirmDialog = new CustomAlertDialog.Builder(getContext())
                .title(getString(R.string.other_setting_smart_log_delete))
                .content(getString(R.string.other_delete_logs_tips))
                .addLeftListener(getResources().getString(R.string.common_no), view -> deleteConfirmDialog.dismiss())
                .addRightListener(getResources().getString(R.string.doorlock_delete), view -> {
                    switch (logType) {
                        case LOG_TYPE_DEVICE:
                            // Dids beginning with "group" go to the group delete endpoint; all
                            // other dids, including empty ones, use the device endpoint.
                            if (!TextUtils.isEmpty(webViewParams.getDid()) && webViewParams.getDid().startsWith("group")){
                                deleteGroupHistory();
                            }else {
                                deleteDeviceHistory();
                            }
                            break;
                    }
                    deleteConfirmDialog.dismiss();
                })
                .build();
        deleteConfirmDialog.show();

    }

    private void showNetworkError() {
        // This can run before the view exists or after it is torn down, and then it does nothing.
        if (getView() == null) {
            return;
        }
        loadUrlProgressBar.setVisibility(View.GONE);
        RelativeLayout errLayout = getView().findViewById(R.id.lay_err_info);
        TextView errMsg = getView().findViewById(R.id.tv_main_err);
        TextView retry = getView().findViewById(R.id.tv_retry);
        errMsg.setText(R.string.common_network_exception);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes back through loadUrl, so the network is checked again and the error
                // layout either hides or stays.
                loadUrl(originUrl);
            }
        });
        errLayout.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        // The dialog may not exist yet or may already be closed, so each condition prevents a call
        // on a missing or hidden dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDetached()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public int getResLayoutId() {
        // The layout must provide title_bar, web_view, progress_bar, lay_err_info, tv_main_err and
        // tv_retry, which are looked up by ID.
        return R.layout.lumi_rm_prefab_fragment_webview;
    }
    /**
     * Runs the request described by the H5 page and passes the result back to its success callback.
     *
     * @param method prompt message from the page
     * @param json   request description (url, params, method, callback name)
     */
    public void getServiceLogs(String method, String json) {
        // The json argument is the default value of the page's prompt() call. The message argument
        // is not read.
        JSONObject jsonObject = JSON.parseObject(json);
        String requestUrl = jsonObject.getString("queryUrl");
        // A relative path is put behind the configured API host. For example, "/logs" becomes
        // apiHost + "/app/v1.0/lumi/logs".
        if (!PatternsCompat.WEB_URL.matcher(requestUrl).matches()) {
            String apiUrl = LumiRMUIManager.getInstance().getConfig().getApiHost();
            requestUrl = apiUrl + "/app/v1.0/lumi" + requestUrl;
        }
        JSONObject paramsObj = jsonObject.getJSONObject("queryParams");
        // Only the exact value "GET" selects GET; a missing value, "get" or any other value sends
        // a POST.
        boolean isPost = !"GET".equals(jsonObject.getString("queryType"));
        String successFunction = jsonObject.getString("onSuccess");
        List<Integer> errorList = null;
        if (jsonObject.containsKey("errorCode")) {
            JSONArray array = jsonObject.getJSONArray("errorCode");
            if (array != null) {
                // The array is converted to a List<Integer> by serialising it back to JSON text
                // and parsing it again.
                errorList = JSON.parseArray(JSON.toJSONString(array), Integer.class);
            }
        }
        JSONObject headJson = null;
        if (jsonObject.containsKey("header")){
            headJson = jsonObject.getJSONObject("header");
        }
        requestData(successFunction, isPost, requestUrl, paramsObj, errorList, headJson);
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), since it should not be
            // destroyed while still in a view hierarchy.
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
            // Clearing the field makes later null checks, such as the one in loadUrl, skip the
            // destroyed WebView.
            webView = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView reads the parsed params for the title, and initWebView needs
        // both the WebView found by initView and the URL from the params.
        initData();
        initView(view);
        initWebView();
    }

    public void showLoading() {
        if (isDetached()) {
            return;
        }
        mLoadingDialog.showLoading();
    }


    /**
     * The fragment is held through a WeakReference, so the WebView's client does not keep a
     * destroyed fragment in memory.
     */
    public static final class RMWebChromeClient extends WebChromeClient {
        private WeakReference<LumiRMDeviceHistoryLogPrefabFragment> target;

        public RMWebChromeClient( LumiRMDeviceHistoryLogPrefabFragment fragment) {
            this.target = new WeakReference<>(fragment);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The prompt is confirmed at once with null, so the page's prompt() returns without a
            // dialog. The real result reaches the page later through H5Invoke.
            result.confirm(null);
            target.get().getServiceLogs(message, defaultValue);

            // Returning true tells the WebView the prompt was handled, so it does not show its own
            // dialog.
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            if (target.get() != null) {
                // At 100 or more the page has finished loading and the bar is hidden; any lower
                // value shows it again, for example when a new page load starts.
                if (progress >= 100) {
                    target.get().loadUrlProgressBar.setVisibility(View.GONE);
                } else {
                    target.get().loadUrlProgressBar.setVisibility(View.VISIBLE);
                }
                target.get().loadUrlProgressBar.setProgress(progress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }
}
