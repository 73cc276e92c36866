/*
 * Shows a web page under a title bar and lets the page's script drive native behaviour.
 * onViewCreated parses the JSON argument into WebViewParams, then initView binds the views and
 * initWebView configures the WebView and loads the page; both read webViewParams, so it must be
 * parsed first. The page talks to native code by calling prompt(), and RMWebChromeClient routes
 * each call by its message name. The actions are closing the page, running an HTTP query whose
 * result comes back through H5Invoke, setting the right title-bar button, opening other pages, or
 * changing what the back key does. Native code reaches the page only by evaluating H5Invoke
 * scripts through callJsFunction.
 */
package com.drabevan.rm.ui.prefabs.h5.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.PatternsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.repository.RMUICommonHttpModel;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.h5.WebViewParams;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;
import schedulers.IoScheduler;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/h5/common/fragment")
public class CommonWebVIewPrefabFragment extends LumiRMPrefabBaseFragment {

    private static final String TAG = CommonWebVIewPrefabFragment.class.getSimpleName();
    private WebView webView;
    private ProgressBar loadUrlProgressBar;
    /**
     * Parsed in onViewCreated. Supplies the title, the page URL, and the did and model sent when
     * the page opens other screens.
     */
    private WebViewParams webViewParams;

    private LumiRMTitleBar titleBar;
    private RMLoadingDialog mLoadingDialog;

    /**
     * Used by requestData for the GET or POST queries that the page asks for.
     */
    private final RMUICommonHttpModel commonHttpModel = new RMUICommonHttpModel();

    /**
     * Set by the page's setPageExitAction prompt. When this is true and the callback below is
     * non-empty, pressing back with no history left calls H5Invoke with the callback instead of
     * closing.
     */
    private boolean exitPageShouldCallH5Enable = false;
    private String exitPageShouldCallH5Callback = "";

    /**
     * Putting the JSON into the arguments bundle, rather than a field, keeps it across fragment
     * recreation.
     */
    public static CommonWebVIewPrefabFragment getInstance(String jsonParams) {

        CommonWebVIewPrefabFragment fragment = new CommonWebVIewPrefabFragment();
        Bundle args = new Bundle();
        args.putString("prefab_json_params", jsonParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the right side of the title bar from a setHeaderRightBtn payload. It shows either
     * an image or a text label, and binds both buttons to the page's onClick name.
     */
    private void handleTitleBar(String params) {
        JSONObject paramsObj = JSON.parseObject(params);
        String text = paramsObj.getString("text");
        int isShow = paramsObj.getIntValue("isShow");
        String eventType = paramsObj.getString("eventType");
        String onClick = paramsObj.getString("onClick");
        paramsObj.getString("onSuccess");
        paramsObj.getString("onFailed");

        if (text != null) {
            if (text.startsWith("img:")) {
                // For example "img:share" gives imgName "share" and the URL base +
                // "/widget/share.png". With "img:" the split yields one element, so imgName is ""
                // and the URL ends in "/widget/.png". With "img:a:b" only "a" is used.
                String[] textArr = text.split(":");
                String imgName = textArr.length >= 2 ? textArr[1] : "";
                String imgUrl = LumiConfigWrapper.getBaseImageUrl() + "/widget/" + imgName + ".png";
                Log.e(TAG, "handleTitleBar: imgUrl = " + imgUrl);
                titleBar.getIvRight().setVisibility(View.VISIBLE);
                titleBar.getTvRight().setVisibility(View.GONE);
                // The local drawable is shown first; the loader is then asked to put the remote
                // image into the same view.
                titleBar.getIvRight().setImageResource(R.drawable.public_nav_back);
                RMUIImageLoader.loadUrl(getContext(), imgUrl, titleBar.getIvRight());
            } else {
                titleBar.getTvRight().setText(text);
                titleBar.getTvRight().setVisibility(View.VISIBLE);
                titleBar.getIvRight().setVisibility(View.GONE);
            }
        }

        // getIntValue returns 0 when isShow is missing, so a payload without it hides both
        // buttons. This runs after the text branch and overrides the visibility set there.
        if (isShow == 0) {
            titleBar.getIvRight().setVisibility(View.GONE);
            titleBar.getTvRight().setVisibility(View.GONE);
        }
        // Each call replaces the listeners, so the latest payload wins. Clicks do anything only
        // when eventType is "h5", and then they run H5Invoke with the onClick name wrapped in
        // single quotes.
        titleBar.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(eventType, "h5")) {
                    String scriptStr = String.format("H5Invoke('%s')", onClick);
                    callJsFunction(scriptStr);
                }
            }
        });

        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(eventType, "h5")) {
                    String scriptStr = String.format("H5Invoke('%s')", onClick);
                    callJsFunction(scriptStr);
                }
            }
        });
    }

    /**
     * Sets the title from webViewParams, so that field must already be parsed. The progress starts
     * at 20 so the bar shows before the first onProgressChanged arrives.
     */
    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar);
        webView = rootView.findViewById(R.id.web_view);
        loadUrlProgressBar = rootView.findViewById(R.id.progress_bar);
        loadUrlProgressBar.setProgress(20);
        titleBar.setCenterText(webViewParams.getTitle());
        // The left button goes through onBackPressedSupport, so it follows the same history and
        // exit rules as the back key.
        titleBar.setOnLeftClickListener(new LumiRMTitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressedSupport();
            }
        });

        mLoadingDialog = RMLoadingDialog.create(getContext());
    }

    /**
     * Configures the WebView and loads the page. The URL is taken as-is if it matches as a full
     * web URL; otherwise it is appended to the configured H5 host. "&language=" plus the app
     * language is then appended in both cases.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        webView.getSettings().setAllowFileAccess(false); //禁止访问文件
        webView.getSettings().setJavaScriptEnabled(true); //设置支持Javascript
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);//不允许开新窗口，所有加载都在当前WebView上
        webView.getSettings().setLoadWithOverviewMode(true);//优化网页比例
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//处理不使用缓存，每次从网络加载
        webView.getSettings().setUseWideViewPort(true);//设置 WebView 支持的屏幕分辨率，调整网页宽度
        webView.getSettings().setBuiltInZoomControls(true);//设置是否使用 WebView 内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成
        webView.getSettings().setBlockNetworkImage(false);
        // This later call replaces the LOAD_NO_CACHE set above, so the page loads with the default
        // cache mode.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The chrome client receives the page's prompt() calls and holds this fragment only
        // through a weak reference.
        webView.setWebChromeClient(new RMWebChromeClient(this));
        // Both overrides only log and return the default result, so links keep loading inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logs.d(new Object[]{"shouldOverrideUrlLoading1 url = " + url});
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logs.d(new Object[]{"shouldOverrideUrlLoading2 url = " + request.getUrl()});
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        String h5Host = LumiRMUIManager.getInstance().getConfig().getH5Host();
        String language = LumiConfigWrapper.getLanguage();
        String url = "";
        if (isUrl(webViewParams.getUrl())) {
            url += webViewParams.getUrl();
        } else {
            url += h5Host + webViewParams.getUrl();
        }
        url += "&language=" + language;
        RMUILog.d(TAG, "loadUrl = " + url);
        webView.loadUrl(url);
    }

    /**
     * 判断一个字符串是否为url
     */
    private boolean isUrl(String url) {
        // Null or empty gives false. Otherwise the whole string must match Patterns.WEB_URL; a
        // partial match does not count.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Pattern patt = Patterns.WEB_URL;
        Matcher matcher = patt.matcher(url);
        boolean isMatch = matcher.matches();

        return isMatch;
    }

    /**
     * Picks POST or GET from isPost and sends an empty object when params is null. The work runs
     * on the IO scheduler and the result is delivered on the main thread. AutoDispose ties the
     * subscription to this fragment's lifecycle scope, so results arriving after that scope ends
     * are dropped.
     */
    private void requestData(String key, boolean isPost, String url, JSONObject params, List<Integer> errorCode, JSONObject headers) {

        if (params == null) {
            params = new JSONObject();
        }
        (isPost ? commonHttpModel.requestPost(url, params) : commonHttpModel.requestGet(url, params))
                .subscribeOn(IoScheduler.get())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Both values are JSON-encoded, so the result reaches the page as a
                        // string. For example, key "cb1" and result {"a":1} give
                        // H5Invoke("cb1","{\"a\":1}").
                        String scriptStr = String.format("H5Invoke(%s,%s)", JSON.toJSONString(key), JSON.toJSONString(jsonObject.toJSONString()));
                        callJsFunction(scriptStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request is only logged; the page receives no H5Invoke call.
                        RMUILog.e(throwable.toString());
                    }
                });
    }

    /**
     * evaluateJavascript must run on the UI thread, which the click handlers and requestData's
     * main-thread observer provide. Empty scripts are skipped, as are calls made while the WebView
     * is not attached. The script's return value is ignored because the callback is null.
     */
    private void callJsFunction(String scriptStr) {
        if (!TextUtils.isEmpty(scriptStr)
                && webView.isAttachedToWindow())
            webView.evaluateJavascript(scriptStr, null);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_webview;
    }

    /**
     * h5服务接口调用
     */
    public void getServiceLogs(String key, String params) {
        // Handles a query request from the page. The key "popWebViewPage" closes the page; any
        // other key is treated as an HTTP query described by the params JSON.
        Log.e(TAG, "getServiceLogs: msg = " + params);
        if (TextUtils.equals(key, "popWebViewPage")) {
            popOrFinish();
            return;
        }

        try {
            JSONObject paramsObj = JSON.parseObject(params);
            String queryUrl = paramsObj.getString("queryUrl");
            // A queryUrl that is not a full URL is treated as an API path. For example, "/x/list"
            // becomes the API host + "/app/v1.0/lumi/x/list". A missing queryUrl makes matcher
            // throw, which the catch below absorbs.
            if (!PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
                queryUrl = LumiRMUIManager.getInstance().getConfig().getApiHost() + "/app/v1.0/lumi" + queryUrl;
            }
            JSONObject queryParams = paramsObj.getJSONObject("queryParams");
            String queryType = paramsObj.getString("queryType");
            // Any queryType other than exactly "GET", including a missing one, sends a POST.
            boolean isPost = !"GET".equals(queryType);
            String onSuccess = paramsObj.getString("onSuccess");
            List<Integer> errorCode = null;
            if (paramsObj.containsKey("errorCode")) {
                JSONArray errorCodeArr = paramsObj.getJSONArray("errorCode");
                if (errorCodeArr != null) {
                    // The array is round-tripped through JSON text to get a typed List<Integer>.
                    String errorCodeArrStr = JSON.toJSONString(errorCodeArr);
                    errorCode = JSON.parseArray(errorCodeArrStr, Integer.class);
                }
            }
            JSONObject headers = null;
            if (paramsObj.containsKey("header")) {
                headers = paramsObj.getJSONObject("header");
            }
            requestData(onSuccess, isPost, queryUrl, queryParams, errorCode, headers);
        } catch (Exception e) {
            // Any parse or conversion error only prints a stack trace, and no request is made.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * First steps back in the page history. With no history left, it runs the page's exit callback
     * if one was set, otherwise it closes the page. Every branch returns true, so the default back
     * handling never runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (exitPageShouldCallH5Enable && !TextUtils.isEmpty(exitPageShouldCallH5Callback)) {
                String scriptStr = String.format("H5Invoke('%s')", exitPageShouldCallH5Callback);
                callJsFunction(scriptStr);
                return true;
            } else {
                popOrFinish();
                return true;
            }
        }
    }

    /**
     * The WebView is removed from its parent before being stopped and destroyed. The null check
     * lets this pass when the view was never created or was already released, and nulling the
     * field drops the reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (webView != null) {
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

    /**
     * The parse must come before initView and initWebView, which both read webViewParams.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        webViewParams = JSON.parseObject(getJsonParams(), WebViewParams.class);
        initView(rootView);
        initWebView();
    }

    /**
     * A static class with a weak reference, so the WebView holding this client does not keep the
     * fragment alive. get() returns null once the fragment has been collected.
     */
    public static final class RMWebChromeClient extends WebChromeClient {

        private WeakReference<CommonWebVIewPrefabFragment> activity;

        public RMWebChromeClient(CommonWebVIewPrefabFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * The message is a command name and defaultValue carries its JSON payload. Confirming with
         * null first makes the page's prompt() return null whatever the branch. Returning true
         * marks the prompt as handled, so no dialog appears, and unknown messages are simply
         * ignored.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.confirm(null);
            RMUILog.e("message = " + message + ",defaultValue = " + defaultValue);
            if (TextUtils.isEmpty(message)) return true;
            switch (message) {
                case "popWebViewPage":
                    activity.get().popOrFinish();
                    break;
                case "queryTransfer":
                    // The key passed is "queryTransfer", not "popWebViewPage", so getServiceLogs
                    // takes its HTTP query path.
                    activity.get().getServiceLogs(message, defaultValue);
                    break;
                case "openSecuritySetting":
                    // Builds {"device":{"did","model"},"params":{"pwdType"}}, taking did and model
                    // from the route parameters and pwdType from the page payload. It is sent as a
                    // string.
                    JSONObject parseObject = JSON.parseObject(defaultValue);
                    JSONObject reqDeviceToHost = new JSONObject();
                    JSONObject deviceJson = new JSONObject();
                    deviceJson.put("did", activity.get().webViewParams.getDid());
                    deviceJson.put("model", activity.get().webViewParams.getModel());
                    reqDeviceToHost.put("device", deviceJson);
                    JSONObject paramsObj = new JSONObject();
                    paramsObj.put("pwdType", parseObject.getString("pwdType"));
                    reqDeviceToHost.put("params", paramsObj);
                    PrefabManager.jumpToThird(activity.get().getActivity(), "prefab_jump_security_setting_page", reqDeviceToHost.toString());
                    break;
                case "setHeaderRightBtn":
                    activity.get().handleTitleBar(defaultValue);
                    break;
                case "openMoreSetting":
                    LumiRMUIManager.getInstance().getRouter().launchRMPage(
                            activity.get().getActivity(),
                            activity.get().webViewParams.getModel(),
                            activity.get().webViewParams.getDid(),
                            false,
                            "detail"
                    );
                    break;
                case "setPageExitAction":
                    // getBooleanValue returns false when the flag is missing, which turns the exit
                    // override off.
                    JSONObject exitObject = JSON.parseObject(defaultValue);
                    if (activity.get() != null) {
                        activity.get().exitPageShouldCallH5Enable = exitObject.getBooleanValue("exitShouldCallH5Enable");
                        activity.get().exitPageShouldCallH5Callback = exitObject.getString("callback");
                    }
                    break;
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (activity.get() != null) {
                // The bar hides once progress reaches 100 and reappears for any later load below
                // 100.
                activity.get().loadUrlProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                activity.get().loadUrlProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

}
