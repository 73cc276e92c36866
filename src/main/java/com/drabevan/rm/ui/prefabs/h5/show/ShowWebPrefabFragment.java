/*
 * Shows a web page in a fragment, with a title bar and a load progress bar. onViewCreated parses
 * the JSON params into a WebViewParams. initView then binds the views and sets the title, and
 * initWebView configures the WebView and loads the encoded URL from the params. The params must be
 * parsed before either step reads them, and initView must assign webView before initWebView uses
 * it. The nested chrome client moves the progress bar as the page loads.
 */
package com.drabevan.rm.ui.prefabs.h5.show;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.h5.WebViewParams;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.lang.ref.WeakReference;

@Route(path = "/lm_msg_rmui/prefab/h5/showWeb/fragment")
public final class ShowWebPrefabFragment extends LumiRMPrefabBaseFragment {

    private static final String TAG = ShowWebPrefabFragment.class.getSimpleName();
    private WebView webView;
    private LumiRMTitleBar titleBar;
    private WebViewParams webViewParams;
    private ProgressBar loadUrlProgressBar;

    /**
     * Keeps the raw JSON in the fragment arguments, which the framework restores when it recreates
     * the fragment, rather than in a field.
     */
    public static ShowWebPrefabFragment getInstance(String json) {
        ShowWebPrefabFragment prefabFragment = new ShowWebPrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", json);
        prefabFragment.setArguments(bundle);
        return prefabFragment;
    }

    private void initView(View view) {
        titleBar = view.findViewById(com.drabevan.rm.ui.R.id.title_bar);
        webView = view.findViewById(com.drabevan.rm.ui.R.id.web_view);
        loadUrlProgressBar = view.findViewById(com.drabevan.rm.ui.R.id.progress_bar);
        // 设置初始进度
        loadUrlProgressBar.setProgress(20);

        // webViewParams is null when parsing yields nothing, and the title then keeps its layout
        // default.
        if(webViewParams != null) {
            titleBar.setCenterText(webViewParams.getTitle());
        }

        titleBar.setOnLeftClickListener(this::popOrFinish);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置WebView的超链接会在webview中打开
        webSettings.setSupportMultipleWindows(false);
        //以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        //不走缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);


        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置地址权限
        webSettings.setGeolocationEnabled(true);

        //允许混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // The chrome client reaches the fragment only through a weak reference, so the WebView
        // that holds the client does not keep a finished fragment reachable.
        webView.setWebChromeClient(new RMWebChromeClient(ShowWebPrefabFragment.this));

        // Both overloads only log the link and return the default result, false, so the WebView
        // keeps following links itself. Android calls the String form on older releases and the
        // request form from API 24 on.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logs.d("shouldOverrideUrlLoading1 url = " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                Logs.d("shouldOverrideUrlLoading2 url = " + url.getUrl());
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        if(webViewParams != null) {
            String originUrl = webViewParams.getUrl();
            // 保留 URL 的结构字符，只转义其余字符
            String encodeUrl = Uri.encode(originUrl, ":/-![].,%?&=");

            webView.loadUrl(encodeUrl);
            RMUILog.d(TAG, "loadUrl = " + encodeUrl);
        }
    }

    /**
     * The class is static, so it holds no hidden reference to an enclosing fragment.
     */
    public static final class RMWebChromeClient extends WebChromeClient {

        private WeakReference<ShowWebPrefabFragment> activity;

        public RMWebChromeClient(ShowWebPrefabFragment activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Every JavaScript prompt() is answered at once with a null result and no dialog is
            // shown; returning true tells the WebView the prompt was handled.
            result.confirm(null);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Does nothing once the fragment has been collected. Otherwise the bar tracks the
            // load, for example visible at 45 and gone at 100.
            if (activity.get() != null) {
                activity.get().loadUrlProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                activity.get().loadUrlProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * True only for a non-empty string that wholly matches Android's WEB_URL pattern.
     */
    private boolean isUrl(String href) {
        return !TextUtils.isEmpty(href) && Patterns.WEB_URL.matcher(href).matches();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_webview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewParams = JSON.parseObject(getJsonParams(), WebViewParams.class);
        initView(view);
        initWebView();
    }
}
