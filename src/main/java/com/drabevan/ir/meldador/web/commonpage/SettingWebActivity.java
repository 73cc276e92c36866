/*
 * Shows a web page in a LumiIrBaseWebView with a title bar, a progress bar and a no-data view,
 * taking the url, optional params and title from intent extras. onCreate binds the views, then
 * initData builds the url and waits for the first global layout. At that point the web view's
 * default url is appended and loadPage runs. loadPage loads only when a network is reported and
 * otherwise shows a toast. The WebViewCallback drives the title and progress bar from page events.
 */
package com.drabevan.ir.meldador.web.commonpage;

import app.util.NetworkUtils2;
import app.util.PageSkipUtils;
import app.util2.KeyboardResizeHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.base.LumiIrBaseWebView;
import com.drabevan.ir.common.ui.adapter.LumiRMNoDataView;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.WebViewCallback;

import app.network.NetworkClient;

import app.core.IrSdk;

public class SettingWebActivity extends LumiIrBaseActivity {

    public ProgressBar progressBar;
    public LumiIrBaseWebView webView;
    public LumiRMNoDataView noDataView;
    public String url = "";

    public String params = "";

    public LumiIrTitleBar titleBar;

    public static final int MAX_PROGRESS = 100;

    /**
     * Only setTitle, showProgress, loadFinish and showNetworkErrorInfo act; the other events are
     * ignored.
     */
    public WebViewCallback webCallback = new WebViewCallback() {

        @Override
        public void webViewReady() {
        }

        @Override
        public void onJsCalled(String method, String params) {
        }

        @Override
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTextCenter(title);
            }
        }

        @Override
        public void showProgress(int newProgress) {
            // Shows the bar only for values 11 through 99, so 50 is drawn but 5 or 100 leave it
            // unchanged; loadFinish or a network error hides it.
            if(newProgress < MAX_PROGRESS && newProgress > 10){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void loadFinish() {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showNetworkErrorInfo(int errCode, String desc) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        }
    };

    public static void startPage(Context context, String url) {
        startPageInternal(context, url, "", false);
    }

    public static void startPageWithTitle(Context context,String url,String title){
        startPageInternal(context,url,title,false);
    }

    /**
     * The boolean is stored under "isHardwareAccelerated"; both public starters pass false, so
     * pages opened through them are drawn with a software layer. A null context opens nothing.
     */
    public static void startPageInternal(Context context, String url, String title, boolean urlHasParam) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isHardwareAccelerated", urlHasParam);
        PageSkipUtils.startIntent(context,intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_web);
        KeyboardResizeHelper.attach(this);

        // initView must run first because initData writes to titleBar and webView.
        initView();
        initData();
    }

    private void initView() {
        titleBar = (LumiIrTitleBar) findViewById(R.id.titleBar);
        webView = (LumiIrBaseWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        noDataView = (LumiRMNoDataView) findViewById(R.id.no_data_view);
        initWebView();
    }

    private void initWebView() {
        boolean isVerScroll = getIntent().getBooleanExtra("isVerScroll", false);
        boolean isHorScroll = getIntent().getBooleanExtra("isHorScroll", false);
        // Defaults to true, so an intent without this extra keeps hardware drawing; both scroll
        // bars default to hidden.
        boolean isHardwareAccelerated = getIntent().getBooleanExtra("isHardwareAccelerated", true);
        webView.setVerticalScrollBarEnabled(isVerScroll);
        webView.setHorizontalScrollBarEnabled(isHorScroll);
        webView.setWebCallBack(webCallback);

        if(!isHardwareAccelerated){
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }

    public void loadPage() {
        Log.i("loadUrl", "h5 url:" + url);
        noDataView.hide();
        // A network type of 0 from NetworkUtils2 is treated as no connection, in which case
        // nothing loads and only a toast with the message appears.
        if (NetworkUtils2.getNetworkType(IrSdk.getInstance().getContext()) != 0) {
            webView.loadUrl(url);
        } else {
            showNetworkErrorDialog(NetworkClient.getInstance().getErrorCodes().getDisconnectedErrorCode(), getResources().getString(R.string.common_network_exception));
        }
    }

    public void initData() {
        url = getIntent().getStringExtra("url");
        params = getIntent().getStringExtra("params");
        String title = getIntent().getStringExtra("title");
        // With a title extra the title bar is set once here; without one, setCanGetWebTitle(true)
        // is called instead.
        if(!TextUtils.isEmpty(title)){
            titleBar.setTextCenter(title);
        }else{
            webView.setCanGetWebTitle(true);
        }

        if (params == null) {
            params = "";
        }

        // Params are appended as raw text only when both parts are non-empty; for example, url
        // "page" with params "?id=3" gives "page?id=3".
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            url = url + params;
        }

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so this runs once; layouts repeat, and each
                // extra run would append the default url again and reload.
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                url = appendUrl(webView.getDefaultUrl());
                loadPage();
            }
        });
    }

    /*
     * 显示网络问题
     */
    public void showNetworkErrorDialog(int errCode, String content) {
        showToast(content);
    }

    /**
     * Appends the string form of defaultUrl to the field and returns the field, so the result
     * keeps any params added in initData.
     */
    private String appendUrl(Object defaultUrl) {
        url += defaultUrl;
        return url;
    }


}
