/*
 * A WebView subclass that applies its settings while it is being constructed. It installs two
 * inner clients, BaseWebViewClient and BaseChromeClient, which pass page, navigation, title,
 * prompt, progress, file-chooser and geolocation events to a replaceable WebViewCallback.
 * JavaScript alerts and confirms are shown as app dialogs instead of the WebView's own. Links to
 * PDFs and some app URL schemes are handed to outside activities through VIEW intents. The clients
 * read shared outer state: webCallBack, canGetWebTitle, softwareFirst, openInOtherWebClient,
 * dialog and currentUrl. Every load, including the javascript: URLs built by callJs and the
 * injection path, goes through the overridden loadUrl.
 */
package com.evririo.melnovik.common.ui.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import schedulers.AppSchedulers;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.foundation.R;
import com.drabevan.module.smart_connect.utils.Base64Utils;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.utils.IntentInterceptor;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.statistics.Statistics;

import schedulers.IoScheduler;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.util.ArrayList;

import webview.WebViewCallback;

import language.ContextWrapperUtils;

public class BaseWebView extends WebView {


    /**
     * Gates only the onReceivedTitle path; a "title" prompt from the page still sets the title
     * when this is false.
     */
    public boolean canGetWebTitle = false;
    public boolean openInOtherWebClient = false;
    public CommonAlertDialog dialog;
    public JsPromptResult promptResult;
    public BaseChromeClient chromeClient;
    /**
     * When true, setSoftwareFirst switches to software layers, and onPageFinished switches back to
     * LAYER_TYPE_NONE, so software rendering lasts only until the first page finishes.
     */
    public boolean softwareFirst = false;
    /**
     * Holds the canGoBack() result from the last goBackIfPossible call; nothing else updates it.
     */
    public boolean backAvailable;
    public String initialUrl;


    public BaseWebView(Context context) {
        super(unwrapContext(context));
        initWebSettings(unwrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
        initWebSettings(unwrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
        initWebSettings(unwrapContext(context));
    }


    /**
     * Set by shouldOverrideUrlLoading to the URL of the latest navigation it was asked about,
     * before any branch runs.
     */
    public String currentUrl = "";

    public boolean isOpenInOtherWebClient() {
        return openInOtherWebClient;
    }

    /**
     * Compares the exact URL first, then its URL-decoded form, so for example a loaded "a%20b"
     * matches an argument of "a b"; with no page loaded it returns false.
     */
    public boolean isCurrentUrl(String inUrl) {
        if(getUrl() == null){
            return false;
        }
        if(getUrl().equals(inUrl)){
            return true;
        }else{
           return URLDecoder.decode(getUrl()).equals(inUrl);
        }
    }

    /**
     * Skips empty scripts and views that are not attached to a window; the result goes to the
     * no-op evaluateCallback.
     */
    public void evaluateJsSafely(String js) {
        if (!TextUtils.isEmpty(js) && isAttachedToWindow()) {
            evaluateJavascript(js, evaluateCallback);
        }
    }

    public void completePromptOrEvaluate(String js) {
        if (TextUtils.isEmpty(js)) {
            if (promptResult != null) {
                promptResult.confirm(null);
                promptResult = null;
            } else {
                evaluateJavascript(js, evaluateCallback);
            }
        }
    }

    /**
     * Returns at once if the file does not exist; otherwise it re-encodes the image as a
     * full-quality JPEG, Base64-encodes it and uses it to answer the pending JS prompt.
     */
    public final void sendCompressedImage(String fileName) {

        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        //  creates  a bitmap  from the file
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills options.outWidth and outHeight and
        // allocates no pixels; the flag is cleared before the real decode.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
        options.inJustDecodeBounds = false;
        // The size threshold is 1024 * 2400 = 2,457,600 bytes of file length.
        long maxSize = 1024 * 2400;
        if (file.length() > maxSize) {
            double ratioSquareRoot = file.length() / maxSize;
            options.outWidth = ratioSquareRoot > 1 ? (int) (options.outWidth / ratioSquareRoot) : options.outWidth;
            options.outHeight = ratioSquareRoot > 1 ? (int) (options.outHeight / ratioSquareRoot) : options.outHeight;
        }
        bitmap = BitmapFactory.decodeFile(fileName, options);

        //  create a byte array output stream to hold the photo's bytes
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        //  compress the bitmap to a JPEG at full quality
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            String base64Image = Base64Utils.encodeBase64Bytes(byteArray, 0, byteArray.length);
            // Clears the pending prompt after answering it, because a JsPromptResult should be
            // answered only once.
            promptResult.confirm(base64Image);
            promptResult = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shared no-op receiver for evaluateJavascript results, so script return values are dropped.
     */
    public ValueCallback<String> evaluateCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };

    public String getInitialTitle() {
        return "";
    }

    public void setCanGetWebTitle(boolean b) {
        this.canGetWebTitle = b;
    }

    public WebViewCallback getWebCallBack() {
        return webCallBack;
    }

    /**
     * Records whether history allows going back before acting, so callers can read backAvailable
     * afterwards.
     */
    public void goBackIfPossible() {
        backAvailable = canGoBack();
        if (backAvailable) {
            goBack();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings(Context context) {

        ContextWrapperUtils.init(context);
        getSettings().setJavaScriptEnabled(true);

        getSettings().setAllowFileAccess(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);

        getSettings().setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setBlockNetworkImage(false);
        getSettings().setGeolocationEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager mCookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is set for this WebView instance only; CookieManager
        // itself is a process-wide singleton.
        mCookieManager.setAcceptThirdPartyCookies(this, true);
        // Skipped during construction because the flag starts true; it only has an effect if
        // initWebSettings is called again after the flag is cleared.
        if (!mScrollBarsEnabled) {
            setScrollContainer(mScrollBarsEnabled);
            setVerticalScrollBarEnabled(mScrollBarsEnabled);
            setHorizontalScrollBarEnabled(mScrollBarsEnabled);
        }

        // The chrome client keeps the context given here, and that context is used for the alert
        // and confirm dialogs.
        chromeClient = new BaseChromeClient(context);
        setWebChromeClient(chromeClient);
        setWebViewClient(new BaseWebViewClient());

        Statistics.showUpWebView(this, false);
        // This is a static WebView switch, so it turns content debugging on or off for every
        // WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(AppBuildConfig.Companion.isDebug());
        if (initialUrl != null) {
            loadUrl(initialUrl);
        }
        if (webCallBack != null) {
            webCallBack.webViewReady();
        }

    }

    public void callJs(String js) {
        // Runs the script by loading a javascript: URL, so it passes through the loadUrl override
        // below.
        loadUrl(String.format("javascript: %s", js));
    }

    public void injectSdkAsync() {
        // Reads the asset on the IO scheduler and loads it on the main thread, where WebView calls
        // must run; onTerminateDetach drops the references to the emitter and consumer once the
        // Single ends.
        Single.create(this::readInjectScript)
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .onTerminateDetach().subscribe(this::loadJavascript);
    }

    public final void readInjectScript(SingleEmitter<String> emitter) throws Exception {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // Reads the bundled inject_js_sdk.js asset; an IOException is only printed, and in
            // that case the emitter is never signalled.
            inputStream = getContext().getAssets().open("inject_js_sdk.js");
            byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();

            int len;
            // Copies the stream in 1 KB chunks until read returns -1; toString then decodes the
            // bytes with the platform default charset.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            emitter.onSuccess("javascript:" + outputStream.toString());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadJavascript(String js) throws Exception {
        this.loadUrl("javascript:" + js);
    }

    @Override
    public void loadUrl(String url) {
        // Every '+' is rewritten as %2B before loading, for example "q=a+b" becomes "q=a%2Bb";
        // this also applies to scripts sent through callJs.
        if (url.contains("+")) {
            url = url.replaceAll("\\+", "%2B");
        }
        super.loadUrl(url);
    }

    /**
     * Navigation client that forwards load events to webCallBack and sends some URLs to outside
     * apps.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webCallBack != null) {
                webCallBack.loadFinish();
            }
            // Ends the software layer that setSoftwareFirst turned on, once the page has finished
            // loading.
            if (softwareFirst) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webCallBack != null) {
                webCallBack.onPageStart(view, url, favicon);

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A disconnected network is reported with code 20 instead of the code the WebView
            // passed in; other errors keep their code.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                errorCode = 20;
            }
            if (webCallBack != null) {
                webCallBack.showNetworkErrorInfo(errorCode, description);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            currentUrl = request.getUrl().toString();
            // The PDF check is a substring test on the whole URL and applies only when
            // openInOtherWebClient is set. If starting the activity fails, it returns false, so
            // the WebView loads the URL itself.
            if (currentUrl.contains(".pdf") && isOpenInOtherWebClient()) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(currentUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    IntentInterceptor.startActivity(getContext(), intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else if (currentUrl.startsWith("alipays:") || currentUrl.startsWith("alipay")
                    || currentUrl.startsWith("weixin:") || isWhitelistedScheme(request.getUrl())) {
                // Payment and whitelisted schemes go to an outside app. If no activity handles the
                // intent, the page is reloaded and false is returned.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(currentUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    reload();
                    Logs.e(new Object[]{e.getMessage()});
                    return false;
                } catch (Exception e) {
                    Logs.e(new Object[]{e.getMessage()});
                    return false;
                }
            }
            // Any URL not taken by a branch above is decided by the callback; the default callback
            // returns false, so the WebView loads the URL itself.
            if (webCallBack != null) {
                return webCallBack.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public class BaseChromeClient extends WebChromeClient {


        /**
         * Used for the dialog builder, the strings and the destroyed-Activity check.
         */
        public Context context;

        public BaseChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are dropped when they are empty, when they contain "://" or when they contain
            // the host string tested here, so raw URLs are not shown as titles.
            if (!TextUtils.isEmpty(title) && !title.contains("://") && !title.contains("melnovik.com/")) {
                if (BaseWebView.this.canGetWebTitle) {
                    if (webCallBack != null) {
                        webCallBack.setTitle(title);
                    }
                }

            }
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {

            // If the hosting Activity is already destroyed, it returns true without showing a
            // dialog.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return true;
                }
            }
            // The dialog is kept in the outer dialog field, and setCancelable2(false) is set, so
            // the page's alert is closed only through the OK button.
            dialog = new CommonAlertDialog.Builder(context)
                    .setTitle(context.getString(com.drabevan.module.foundation.R.string.common_tips))
                    .setContent(message)
                    .setOkButton(context.getString(com.drabevan.module.foundation.R.string.common_confirm_ok), (v) -> {
                        result.confirm();
                    })
                    .setCancelable2(false)
                    .create();
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return true;
                }
            }
            dialog = new CommonAlertDialog.Builder(context)
                    .setTitle(context.getString(com.drabevan.module.foundation.R.string.common_tips))
                    .setContent(message)
                    .setLeftButton(context.getString(com.drabevan.module.foundation.R.string.common_cancel), (v) -> {
                        result.cancel();
                        // The button handlers dismiss the dialog through the outer field, which
                        // this method has just set to the dialog being shown.
                        dialog.dismiss();
                    }).setRightButton(context.getString(R.string.common_confirm_ok), (v) -> {
                        result.confirm();
                        dialog.dismiss();
                    })
                    .setCancelable2(false)
                    .create();
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String protocol, String message, JsPromptResult result) {
            // The second string argument from the WebView is lowercased and used as the command
            // name; onJsCalled later receives it in its original case.
            String name = protocol.toLowerCase();

            // Every case answers the prompt right away with null, so the page's prompt() call
            // returns without waiting for the app.
            switch (name) {
                case "photo":
                    result.confirm(null);
                    break;
                case "loaded":
                    result.confirm(null);
                    break;

                case "title":
                    result.confirm(null);
                    if (webCallBack != null) {
                        webCallBack.setTitle(message);
                    }
                    // The title command returns here, so onJsCalled is not called for it.
                    return true;
                default:
                    result.confirm(null);

                    break;
            }
            // Returning true in every path tells the WebView that the prompt is handled, so it
            // never shows its own prompt dialog.
            if (webCallBack != null) {
                try {
                    webCallBack.onJsCalled(protocol, message);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webCallBack != null) {
                webCallBack.showProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (webCallBack != null) {
                    webCallBack.onFileUpload(filePathCallback, fileChooserParams);
                }
            // Returning true means that whoever holds filePathCallback must call onReceiveValue
            // later, even with null; the default callback does nothing with it.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if(webCallBack != null){
                webCallBack.onGeolocationPermissionsShowPrompt(origin,callback);
            }
        }
    }


    /**
     * Read only in initWebSettings; changing it later has no effect unless that method runs again.
     */
    public boolean mScrollBarsEnabled = true;

    /**
     * Returns the context unchanged; every constructor passes its context through this before it
     * reaches super and initWebSettings.
     */
    public static Context unwrapContext(Context context) {
        return context;
    }

    public final boolean isWhitelistedScheme(Uri uri) {
        String scheme = uri.getScheme();
        // The whitelist is filled on first use, when it is empty; schemes match exactly and are
        // case-sensitive, and a URI with no scheme never matches.
        if (schemeWhitelist.isEmpty()) {
            schemeWhitelist.add("bank100000000004");
            schemeWhitelist.add("mirpay");
        }
        for (String s : schemeWhitelist) {
            if (s.equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<String> schemeWhitelist = new ArrayList<>();
    public final ArrayList<String> extraList = new ArrayList<>();

    public boolean isCanGetWebTitle() {
        return this.canGetWebTitle;
    }

    public void setOpenInOtherWebClient(boolean openInOtherWebClient) {
        this.openInOtherWebClient = openInOtherWebClient;
    }

    public void setSoftwareFirst(boolean softwareFirst) {
        this.softwareFirst = softwareFirst;
        // Only true switches the layer type; passing false stores the flag but leaves the current
        // layer type as it is.
        if (softwareFirst) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Accepts null, which is why every call site checks webCallBack for null before using it.
     */
    public void setWebCallBack(WebViewCallback webCallBack) {
        this.webCallBack = webCallBack;
    }

    /**
     * No-op default, so the clients work with no callback set.
     */
    public WebViewCallback webCallBack = new WebViewCallback() {
        @Override
        public void loadFinish() {

        }

        @Override
        public void webViewReady() {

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
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onFileUpload(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onJsCalled(String protocol, String message) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }
    };




}
