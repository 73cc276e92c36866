/*
 * Receives events from BaseWebView and its clients: readiness, load completion, progress, titles,
 * network errors, JS prompt calls, and file chooser and geolocation requests. Only the geolocation
 * hook has a default empty body.
 */
package com.drabevan.module.chart.base;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebViewCallback {
    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {}

    void onFileUpload(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void loadFinish();

    //Web端通过JS Prompt调用时回调
    void onJsCalled(String name, String data);

    void setTitle(String title);

    void showProgress(int progress);

    void showNetworkErrorInfo(int errorCode, String s);

     void webViewReady();
}
