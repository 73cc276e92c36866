/*
 * Callback contract between a WebView host and its owner: it reports loading progress, readiness,
 * finish, errors and page title, hands over file-chooser requests and forwards JavaScript calls.
 * Only the geolocation prompt has a default, an empty body, so implementers that skip it never
 * answer the page's request.
 */
package com.drabevan.ir.meldador.bean;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebViewCallback {
    /**
     * 显示进度
     * @param progress
     */
    void showProgress(int progress);

    /**
     * 网页准备好了加载
     */
    void webViewReady();
    /**
     * webview 加载完成
     */
    void loadFinish();

    /**
     * 显示错误页面
     */
    void showNetworkErrorInfo(int errorCode, String description);

    /**
     * 选择文件上传
     */
    void onFileUpload(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * Passes a call from page script as a block name plus its JSON payload, leaving parsing to the
     * implementer.
     */
    void onJsCalled(String blockName, String json);

    /**
     * Gives the implementer the page title to show.
     */
    void setTitle(String title);

    /**
     * 当web请求位置权限时回调
     * @param origin
     * @param callback
     */
    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
        //其他实现请重写
    }
}
