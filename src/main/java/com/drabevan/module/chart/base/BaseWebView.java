/*
 * WebView subclass that configures itself during construction and reports page events to a
 * replaceable WebViewCallback. The constructors run initSettings, which applies web settings,
 * installs an inner WebViewClient and WebChromeClient, and reads the network error text. Those
 * clients read the outer view's fields to decide what to forward. Page scripts reach the app
 * through JS prompts, which are confirmed at once and passed on as onJsCalled, and the app runs
 * scripts back through runJavascript or evaluateScript. Every loadUrl call, including script URLs,
 * has '+' escaped first.
 */
package com.drabevan.module.chart.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevan.module.chart.R;

import java.net.URLDecoder;

/**
 * 基础的Web View组件,内置基础的控制逻辑
 */
public class BaseWebView extends WebView {
    /**
     * Result of canGoBack from the last goBackIfPossible call.
     */
    public boolean goBackAvailable;
    /**
     * When true, the view draws on a software layer until a page finishes loading; see
     * setSoftwareFirst and onPageFinished.
     */
    public boolean softwareFirst = false;

    public boolean canGetWebTitle = false;

    public boolean scrollBarsEnabled = true;

    /**
     * Loaded by initSettings when non-null.
     */
    public String pendingUrl;
    /**
     * Filled from a string resource in initSettings and sent along with error-looking page titles.
     */
    public String networkErrorMessage = null;

    /**
     * Replaces the WebView error code when the description reports no internet, and is also sent
     * for error-looking titles.
     */
    public int disconnectErrorCode = 20;

    /**
     * Default receiver whose methods all do nothing; setWebCallBack replaces it.
     */
    public WebViewCallback webCallBack = new WebViewCallback() {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onFileUpload(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void loadFinish() {

        }

        @Override
        public void onJsCalled(String name, String data) {

        }

        @Override
        public void setTitle(String title) {

        }

        @Override
        public void showProgress(int progress) {

        }

        @Override
        public void showNetworkErrorInfo(int errorCode, String description) {

        }

        @Override
        public void webViewReady() {

        }
    };

    /**
     * Receives evaluateJavascript results; the default ignores them.
     */
    public ValueCallback<String> jsResultCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {

        }
    };
    /**
     * A prompt held for a later answer, which confirmPrompt confirms with null and then clears.
     */
    public JsPromptResult pendingPrompt;

    public BaseWebChromeClient chromeClient;

    /**
     * Each constructor passes the context through wrapContext, which returns it unchanged, and
     * then runs initSettings.
     */
    public BaseWebView(Context context) {
        super(wrapContext(context));
        initSettings(wrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        initSettings(wrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        initSettings(wrapContext(context));
    }

    /**
     * 运行JS
     */
    public void runJavascript(String jsString) {
        // Empty or null scripts are ignored, and scripts sent while the view is detached are
        // dropped, not queued.
        if (TextUtils.isEmpty(jsString)) {
            return;
        }
        // 当前视图附着于窗体, 才执行JS
        if (isAttachedToWindow()) {
            evaluateJavascript(jsString, jsResultCallback);
        }
    }

    public void confirmPrompt(String value) {
        if (!TextUtils.isEmpty(value)) {
            return;
        }

        // A held prompt is answered only once; after it is cleared, the next call reaches
        // evaluateJavascript.
        if (pendingPrompt != null) {
            pendingPrompt.confirm(null);
            pendingPrompt = null;
        } else {
            evaluateJavascript(value, jsResultCallback);
        }
    }


    /**
     * 能后退时后退
     */
    public void goBackIfPossible() {
        goBackAvailable = canGoBack();
        if (goBackAvailable) {
            goBack();
        }
    }

    /**
     * Final because the constructors call it, so subclasses cannot override a method that runs
     * before their own fields are set.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings(Context context) {
        getSettings().setAllowFileAccess(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(2);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);

        getSettings().setBlockNetworkImage(false);
        // This later call overrides the cache mode set above, so LOAD_DEFAULT is the mode in
        // effect.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setGeolocationEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (!scrollBarsEnabled) {
            setScrollContainer(scrollBarsEnabled);
            setVerticalScrollBarEnabled(scrollBarsEnabled);
            setHorizontalScrollBarEnabled(scrollBarsEnabled);
        }
        // The clients are inner classes, so they read this view's current webCallBack and flags at
        // the moment events arrive.
        chromeClient = new BaseWebChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new BaseWebViewClient());
        networkErrorMessage = context.getString(R.string.curve_network_error);
        if (pendingUrl != null) {
            loadUrl(pendingUrl);
        }
        if (webCallBack != null) {
            webCallBack.webViewReady();
        }
    }

    /**
     * Runs the script as a javascript: URL through the overridden loadUrl, so 'a+b' becomes
     * 'javascript: a%2Bb'.
     */
    public void evaluateScript(String script) {
        loadUrl(String.format("javascript: %s", script));
    }

    public WebViewCallback getWebCallBack() {
        return webCallBack;
    }

    public String getInitialUrl() {
        return "";
    }

    /**
     * A null current URL gives false; otherwise the URL matches exactly or after URL-decoding, so
     * a loaded '%20' matches a space in originUrl, and decoding also turns '+' into a space.
     */
    public boolean isSameUrl(String originUrl) {
        if (getUrl() == null) {
            return false;
        }
        if (getUrl().equals(originUrl)) {
            return true;
        }
        return URLDecoder.decode(getUrl()).equals(originUrl);
    }

    @Override
    public void loadUrl(String url) {
        // replaceAll takes a regex, hence the escaped '+'; e.g. 'q=a+b' loads as 'q=a%2Bb'.
        if (url.contains("+")) {
            //把+转成%2B
            url = url.replaceAll("\\+", "%2B");
        }
        super.loadUrl(url);
    }

    public void setCanGetWebTitle(boolean canGetWebTitle) {
        this.canGetWebTitle = canGetWebTitle;
    }

    public void setSoftwareFirst(boolean softwareFirst) {
        this.softwareFirst = softwareFirst;
        // Passing false does not change the layer type; it only stops onPageFinished from
        // resetting it.
        if (softwareFirst) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setWebCallBack(WebViewCallback webCallBack) {
        this.webCallBack = webCallBack;
    }

    public static Context wrapContext(Context context) {
        return context;
    }

    public static boolean isCanGetWebTitle(BaseWebView baseWebView) {
        return baseWebView.canGetWebTitle;
    }

    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webCallBack != null) {
                webCallBack.loadFinish();
            }
            // Each finished page sets LAYER_TYPE_NONE while softwareFirst is true.
            if (softwareFirst) {
                setLayerType(LAYER_TYPE_NONE, null);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A description containing ERR_INTERNET_DISCONNECTED is reported with code 20 instead
            // of the WebView's own code.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                //没有网络的错误用特定的错误码表示
                errorCode = disconnectErrorCode;
            }
            webCallBack.showNetworkErrorInfo(errorCode, description);
        }
    }

    public class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            webCallBack.showProgress(progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing 'error' in any case, e.g. 'Error 404', are reported as a network
            // error with code 20; other non-empty titles are forwarded only if they lack '://' and
            // title reading is enabled.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                webCallBack.showNetworkErrorInfo(disconnectErrorCode, networkErrorMessage);
            } else if (!TextUtils.isEmpty(title) && !title.contains("://")) {
                if (isCanGetWebTitle(BaseWebView.this)) {
                    if (webCallBack != null) {
                        webCallBack.setTitle(title);
                    }
                }
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Every branch confirms the prompt with null, so the page's prompt call returns at
            // once. A 'title' prompt with a callback sets the title from defaultValue and returns
            // before onJsCalled, while all other prompts reach onJsCalled with the original
            // message.
            String lowerMessage = message.toLowerCase();
            switch (lowerMessage) {
                case "photo":
                    result.confirm(null);
                    break;
                case "title":
                    result.confirm(null);
                    if (webCallBack != null) {
                        webCallBack.setTitle(defaultValue);
                        return true;
                    }
                    break;
                case "loaded":
                    result.confirm(null);
                    break;
                default:
                    result.confirm(null);
                    break;
            }
            if (webCallBack != null) {
                webCallBack.onJsCalled(message, defaultValue);
            }
            // Returning true keeps the WebView from showing its own prompt dialog.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if (webCallBack != null) {
                webCallBack.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            if (webCallBack != null) {
                webCallBack.onFileUpload(valueCallback, fileChooserParams);
            }
            return true;
        }

    }
}
