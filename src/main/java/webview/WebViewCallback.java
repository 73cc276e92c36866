/*
 * Declares the callbacks a web view host receives: page progress and title, page start and finish,
 * URL-loading decisions, calls from JavaScript, network errors, file chooser requests and
 * geolocation prompts. Only the geolocation prompt has a default body, so every implementer must
 * provide the others.
 */
package webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewCallback {
    void showProgress(int progress);

    void setTitle(String title);

    /**
     * The boolean result is handed back to the caller as the decision on whether this request's
     * load is overridden.
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    void webViewReady();

    /**
     * methodName and bodyParams arrive as raw strings, and any parsing is left to the implementer.
     */
    void onJsCalled(String methodName, String bodyParams);

    void onPageStart(WebView webView, String url, Bitmap favicon);

    void loadFinish();

    void showNetworkErrorInfo(int loadWebError, String url);

    void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * The default body is empty, so implementers that ignore geolocation may leave this method
     * out.
     */
    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }
}
