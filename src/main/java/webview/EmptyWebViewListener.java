/*
 * Implements WebViewCallback with empty bodies, so a caller can pass it where a callback is
 * required and receive no reactions. shouldOverrideUrlLoading is the only member that returns a
 * value, and it always returns false.
 */
package webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class EmptyWebViewListener implements WebViewCallback {

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Returns false for every request, so this listener never claims a URL load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void webViewReady() {

    }

    @Override
    public void onJsCalled(String methodName, String bodyParams) {

    }

    @Override
    public void onPageStart(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void showNetworkErrorInfo(int loadWebError, String url) {

    }

    /**
     * The file chooser callback is never invoked here.
     */
    @Override
    public void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    /**
     * This explicitly restates the interface's empty default.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

    }
}
