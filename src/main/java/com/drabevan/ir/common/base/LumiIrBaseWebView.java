/*
 * WebView subclass that configures itself in every constructor and routes page events to one
 * replaceable WebViewCallback. LumiWebChromeClient and LumiWebViewClient turn JavaScript prompts,
 * titles, progress, file choosers, geolocation prompts, load completion and load errors into
 * callback calls, mapping network disconnection to NetworkClient's disconnected error code.
 * Outgoing URLs pass through loadUrl, which percent-encodes '+', and isCurrentUrl compares against
 * both the raw and the decoded current URL.
 */
package com.drabevan.ir.common.base;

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

import com.drabevan.ir.R;
import com.drabevan.ir.meldador.bean.WebViewCallback;

import app.network.NetworkClient;

import java.net.URLDecoder;

public class LumiIrBaseWebView extends WebView  {

    public LumiWebChromeClient chromeClient;

    /**
     * Set by setSoftwareFirst; while true, each onPageFinished resets the layer type to
     * LAYER_TYPE_NONE.
     */
    public boolean softwareRendering = false;

    public boolean hasBackHistory;

    /**
     * False by default, so onReceivedTitle passes no page titles to setTitle until
     * setCanGetWebTitle(true); the "title" prompt path ignores this flag.
     */
    public boolean canGetWebTitle = false;

    public void setCanGetWebTitle(boolean canGet) {
        canGetWebTitle = canGet;
    }

    public static boolean isCanGetWebTitle(LumiIrBaseWebView webView) {
        return webView.canGetWebTitle;
    }

    /**
     * true forces software rendering until the next page finishes loading; false only clears the
     * flag and leaves the current layer type as it is.
     */
    public void setSoftwareFirst(boolean enable) {
        softwareRendering = enable;
        if (softwareRendering) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public JsPromptResult pendingPrompt;

    public void handlePromptResult(String javaScript) {
        if (TextUtils.isEmpty(javaScript)) {
            if (pendingPrompt != null) {
                pendingPrompt.confirm(null);
                pendingPrompt = null;
            } else {
                evaluateJavascript(javaScript, emptyCallback);
            }
        }
    }

    /**
     * Records canGoBack in hasBackHistory before stepping back one entry, so callers can read
     * whether a step happened.
     */
    public void goBackIfPossible() {
        hasBackHistory = canGoBack();
        if (hasBackHistory) {
            goBack();
        }
    }

    /**
     * Inner class so it can reach the outer view's webCallBack and title flag; the field is read
     * at each event, so a callback set later is used.
     */
    public class LumiWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if (webCallBack != null) {
                webCallBack.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // Every prompt is answered with null, so the page's prompt() call returns at once.
            // Example: prompt("Title", "Home") with a callback set calls setTitle("Home") and
            // stops there; prompt("photo", "x") continues to onJsCalled("photo", "x") with the
            // original-case message.
            switch (message.toLowerCase()) {
                case "photo":
                    result.confirm(null);
                    break;
                case "loaded":
                    result.confirm(null);
                    break;
                case "title":
                    result.confirm(null);
                    if (webCallBack != null) {
                        webCallBack.setTitle(defaultValue);
                        return true;
                    }
                    break;
                default:
                    result.confirm(null);
                    break;
            }

            if (webCallBack != null) {
                webCallBack.onJsCalled(message, defaultValue);
            }

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            webCallBack.showProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (webCallBack != null) {
                webCallBack.onFileUpload(filePathCallback, fileChooserParams);
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing "error" in any case report a network error with the disconnected
            // code. Example: "Error 502" raises that error; "My Page" reaches setTitle only when
            // canGetWebTitle is set; a title containing "://" is not passed on.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                webCallBack.showNetworkErrorInfo(NetworkClient.getInstance().getErrorCodes().getDisconnectedErrorCode(), getResources().getString(R.string.common_network_exception));
            } else if (!TextUtils.isEmpty(title) && !title.contains("://") && isCanGetWebTitle(LumiIrBaseWebView.this)) {
                if (webCallBack != null) {
                    webCallBack.setTitle(title);
                }
            }
        }
    }

    public class LumiWebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webCallBack != null) {
                webCallBack.loadFinish();
            }

            // Switches back to the default layer type once the page has rendered; this repeats
            // after every finished page while softwareRendering stays true.
            if (softwareRendering) {
                setLayerType(LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            int code = errorCode;
            // A description containing ERR_INTERNET_DISCONNECTED replaces WebView's own errorCode
            // with NetworkClient's disconnected code, matching onReceivedTitle; any other error
            // passes the raw code through.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                code = NetworkClient.getInstance().getErrorCodes().getDisconnectedErrorCode();
            }
            webCallBack.showNetworkErrorInfo(code, description);
        }
    }

    /**
     * No-op default, so forwarding calls work before setWebCallBack; the null checks in the
     * clients only matter after null is set.
     */
    public WebViewCallback webCallBack = new WebViewCallback() {
        @Override
        public void webViewReady() {
        }

        @Override
        public void loadFinish() {

        }

        @Override
        public void showNetworkErrorInfo(int errCode, String err) {

        }

        @Override
        public void setTitle(String title) {

        }

        @Override
        public void showProgress(int progress) {

        }

        @Override
        public void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onJsCalled(String message, String data) {

        }
    };

    public WebViewCallback getWebCallBack() {
        return webCallBack;
    }

    public void setWebCallBack(WebViewCallback callBack) {
        webCallBack = callBack;
    }


    public String initialUrl;

    public ValueCallback<String> emptyCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };

    public boolean scrollBarEnabled = true;

    public LumiIrBaseWebView(Context context) {
        super(wrapContext(context));

        initSettings(wrapContext(context));
    }

    public static Context wrapContext(Context context) {
        return context;
    }

    public LumiIrBaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);

        initSettings(wrapContext(context));
    }

    public LumiIrBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);

        initSettings(wrapContext(context));
    }

    public String getDefaultUrl() {
        return "";
    }

    /**
     * Tries an exact match, then the URL-decoded current URL. Example: a current URL "a%20b"
     * matches "a b"; "?q=a+b" is rewritten by loadUrl to "?q=a%2Bb", which decodes back to match
     * "?q=a+b". Decoding also turns a literal '+' into a space.
     */
    public boolean isCurrentUrl(String url) {
        if (getUrl() == null) {
            return false;
        }
        if (getUrl().equals(url)) {
            return true;
        } else {
            String encodeUrl = URLDecoder.decode(getUrl());
            return encodeUrl.equals(url);
        }
    }

    /**
     * Goes through the overridden loadUrl, so each '+' in the script is rewritten to %2B before
     * loading.
     */
    public void runJavascript(String javascript) {
        loadUrl(String.format("javascript: %s", javascript));
    }

    /**
     * Skips empty scripts and views not attached to a window; any result is discarded by
     * emptyCallback.
     */
    public void evaluateJs(String javascript) {
        if (!TextUtils.isEmpty(javascript) && isAttachedToWindow()) {
            evaluateJavascript(javascript, emptyCallback);
        }
    }

    /**
     * Runs from every constructor right after this class's field initializers, so it sees
     * scrollBarEnabled true, initialUrl null and webCallBack as the built-in no-op.
     */
    @SuppressLint({ "SetJavaScriptEnabled" })
    public final void initSettings(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setBlockNetworkImage(false);
        // Replaces the LOAD_NO_CACHE set above; the later call wins, so the effective mode is
        // LOAD_DEFAULT.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setGeolocationEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (!scrollBarEnabled) {
            setScrollContainer(scrollBarEnabled);
            setVerticalScrollBarEnabled(scrollBarEnabled);
            setHorizontalScrollBarEnabled(scrollBarEnabled);
        }

        chromeClient = new LumiIrBaseWebView.LumiWebChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new LumiIrBaseWebView.LumiWebViewClient());

        if (initialUrl != null) {
            loadUrl(initialUrl);
        }

        if (webCallBack != null) {
            webCallBack.webViewReady();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every '+' becomes %2B before loading. Example: "?q=a+b" loads as "?q=a%2Bb".
        if (url.contains("+")) {
            url = url.replaceAll("\\+", "%2B");
        }
        super.loadUrl(url);
    }

}
