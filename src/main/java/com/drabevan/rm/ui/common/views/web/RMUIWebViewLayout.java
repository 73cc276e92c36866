/*
 * A FrameLayout that inflates a WebView with a progress bar and an error panel, configures the
 * WebView, and passes page events to one WebActionCallback. loadUrl records the URL, then loads it
 * if the network is connected or otherwise shows the error panel, whose retry button only notifies
 * the callback. Pages reach native code through prompt(): each prompt is confirmed with null and
 * its message is forwarded. Native code reaches the page through evaluateJavascript, using a
 * global H5Invoke function. Both clients hold the layout weakly and ignore events once it is gone.
 */
package com.drabevan.rm.ui.common.views.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUINetUtils;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

import java.lang.ref.WeakReference;

public final class RMUIWebViewLayout extends FrameLayout {

    private final static String TAG = "RMUIWebViewLayout";

    private ProgressBar pbWebProgress;

    private WebView webView;

    /**
     * Recorded before the connectivity check, so it keeps the requested URL even when offline.
     */
    private String originUrl;

    /**
     * Created during field initialization, before the constructor body calls init, so they exist
     * when initWebViewParams installs them.
     */
    private final RMUIWebViewChromeClient chromeClient = new RMUIWebViewChromeClient(this);

    private final RMUIWebViewClient webViewClient = new RMUIWebViewClient(this);

    private WebActionCallback webActionCallback;

    public RMUIWebViewLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RMUIWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RMUIWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RMUIWebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void dismissNetworkError() {
        findViewById(R.id.lay_err_info).setVisibility(GONE);
    }

    private void init(Context context) {
        // With attachToRoot true, the returned view is this layout itself, so the lookups search
        // its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.lumi_rm_view_custom_webview, this, true);
        pbWebProgress = view.findViewById(R.id.view_pb_web_progress);
        webView = view.findViewById(R.id.view_webview);
        initWebViewParams();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebViewParams() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled for the prompt bridge and for H5Invoke calls to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Null or empty prompt messages are dropped before they are logged or forwarded.
     */
    private void onActionCallback(String message, String defaultValue) {
        if (TextUtils.isEmpty(message)) return;
        RMUILog.d("onActionCallback message = " + message + ",defaultValue = " + defaultValue);
        if (webActionCallback != null) {
            webActionCallback.onActionCallback(message, defaultValue);
        }
    }

    private void setWebProgress(int newProgress) {
    }

    /**
     * Sets the error text and re-attaches the retry listener each time the panel is shown. Retry
     * does not reload anything here; reloading is up to the callback.
     */
    private void showNetworkError() {
        View lay_err_info = findViewById(R.id.lay_err_info);
        TextView tvMainErr = findViewById(R.id.tv_main_err);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvMainErr.setText(R.string.common_network_exception);
        tvRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webActionCallback != null) {
                    webActionCallback.onRetryLoadUrl();
                }
            }
        });
        lay_err_info.setVisibility(VISIBLE);
    }

    private void startLoadUrl() {
        if (webView != null) {
            webView.loadUrl(originUrl);
        }
    }

    /**
     * The result callback is null, so any value the script returns is discarded.
     */
    public void callJsFunction(String jsFunction) {
        if (webView != null) {
            RMUILog.d(TAG, "callJsFunction: = " + jsFunction);
            webView.evaluateJavascript(jsFunction, null);
        }
    }

    /**
     * Both arguments reach the page as JSON string literals. For example, "open" and {"a":1}
     * become H5Invoke("open","{\"a\":1}"), so the page receives the data as text, not as an
     * object. actionData must be JSON object text; re-serializing it normalizes its formatting.
     */
    public void callJsFunction(String actionName, String actionData) {
        if (webView != null) {
            String quotedName = JSON.toJSONString(actionName);
            String message = JSON.parseObject(actionData).toJSONString();
            String quotedData = JSON.toJSONString(message);
            String jsFunction = String.format("H5Invoke(%s,%s)", quotedName, quotedData);
            callJsFunction(jsFunction);
        }
    }

    /**
     * Reflects the page currently loaded and may differ from originUrl after redirects or in-page
     * navigation.
     */
    public String getCurrentUrl() {
        if (webView != null) {
            return webView.getUrl();
        } else {
            return "";
        }
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void loadUrl(String url) {
        this.originUrl = url;
        if (RMUINetUtils.isNetworkConnected(getContext())) {
            dismissNetworkError();
            startLoadUrl();
        } else {
            showNetworkError();
        }
    }

    /**
     * Returns true when a back step in the WebView history was taken, and false when there is no
     * history, leaving back handling to the caller.
     */
    public boolean popWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public void setWebActionCallback(WebActionCallback webActionCallback) {
        this.webActionCallback = webActionCallback;
    }

    /**
     * Every callback re-reads the weak reference and does nothing once the layout has been
     * collected.
     */
    public static final class RMUIWebViewClient extends WebViewClient {
        private final WeakReference<RMUIWebViewLayout> webViewWeakReference;

        public RMUIWebViewClient(RMUIWebViewLayout webView) {
            webViewWeakReference = new WeakReference<>(webView);
        }

        private void restartMeasureWebView() {
            if (webViewWeakReference.get() == null) return;
            if (webViewWeakReference.get().webView == null) return;
            ViewGroup.LayoutParams layoutParams = webViewWeakReference.get().webView.getLayoutParams();
            layoutParams.height = RMUIPixelUtil.getScreenHeight();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewWeakReference.get() == null) return;
            if (webViewWeakReference.get().webActionCallback == null) return;
            // Reports the URL of each page that finishes loading, including pages reached by
            // navigation.
            webViewWeakReference.get().webActionCallback.onStartNewPageFinished(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    public static final class RMUIWebViewChromeClient extends WebChromeClient {
        private final WeakReference<RMUIWebViewLayout> webViewWeakReference;

        public RMUIWebViewChromeClient(RMUIWebViewLayout webView) {
            webViewWeakReference = new WeakReference<>(webView);
        }

        /**
         * Returning true after confirm(null) handles the prompt without a dialog, so the page's
         * prompt() call returns null. The message is then forwarded to the layout, which passes it
         * on only if it is non-empty.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.confirm(null);
            if (webViewWeakReference.get() != null) {
                webViewWeakReference.get().onActionCallback(message, defaultValue);
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewWeakReference.get() == null) return;
            webViewWeakReference.get().setWebProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webViewWeakReference.get() == null) return;
            if (webViewWeakReference.get().webActionCallback == null) return;
            // Forwards each title the page reports, so it fires again whenever the title changes.
            webViewWeakReference.get().webActionCallback.onTitleChanged(title);
        }
    }

    /**
     * All four methods are driven by the layout and its clients: title and page-finished events
     * come from the clients, retry from the error panel, and onActionCallback from page prompts
     * with a non-empty message.
     */
    public interface WebActionCallback {
        void onTitleChanged(String title);

        void onRetryLoadUrl();

        void onStartNewPageFinished(String startNewString);

        void onActionCallback(String message, String defaultValue);

    }
}
