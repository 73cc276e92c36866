/*
 * onViewCreated reads every option from the fragment arguments, wires the title bar and web view,
 * registers the opener's JS handlers and only then loads the page. From that point, messages from
 * the page arrive in webCallback. The presenter answers the page by running JavaScript in the same
 * web view, and the back key walks the page history before leaving.
 */
package com.evririo.melnovik.web.commonpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.module.foundation.R;
import com.drabevan.module.web.js.JsCallHandlerManager;
import com.drabevan.module.web.js.handler.JsCallContext;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.common.ui.webView.BaseWebView;
import com.evririo.melnovik.web.H5DevicePresenter;
import com.evririo.melnovik.web.H5WebContract;
import com.evririo.melnovik.web.repository.WebAppStorageHelper;

import java.util.Arrays;

import cloud.ellazo.UrlBuilder;
import webview.EmptyWebViewListener;

/**
 * The web page that SettingWebActivity and the device settings host: it loads "url" (or the H5 page of
 * "aiotType") with "params" appended, and answers the page's calls through the JS handlers its opener names
 * ("handlerClassNames"), the app storage helper and H5DevicePresenter.
 */
@Route(path = "/web/WebActivity/fragment")
public class SettingWebFragment extends BaseFragment<H5WebContract.Presenter<?>> implements H5WebContract.View2 {

    private TitleBar titleBar;
    private BaseWebView webView;
    private WebAppStorageHelper appStorageHelper;
    private final JsCallHandlerManager jsCallHandlerManager = new JsCallHandlerManager();
    private JsCallContext jsCallContext;

    @Override
    public int layoutResId() {
        return R.layout.web_fragment_setting;
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public H5WebContract.Presenter<?> getPresenter() {
        // Falls back to a new H5DevicePresenter when none is set; each call made while mPresenter
        // is null builds another one.
        return mPresenter != null ? mPresenter : new H5DevicePresenter<H5WebContract.View2>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty Bundle is used, so every option takes its default: no title,
        // scroll bars off, hardware acceleration on and nothing loaded.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        titleBar = view.findViewById(R.id.title_bar);
        webView = view.findViewById(R.id.web_view);
        titleBar.setOnLeftClickListener(() -> requireActivity().onBackPressed());
        String title = args.getString("title");
        // With no title given, the web view may report the page's title, which
        // webCallback.setTitle then puts on the title bar.
        if (TextUtils.isEmpty(title)) {
            webView.setCanGetWebTitle(true);
        } else {
            titleBar.setTextCenter(title);
        }
        if (args.getBoolean("isFullScreen", false)) {
            titleBar.setVisibility(View.GONE);
        }
        webView.setVerticalScrollBarEnabled(args.getBoolean("isVerScroll", false));
        webView.setHorizontalScrollBarEnabled(args.getBoolean("isHorScroll", false));
        // Defaults to true; only an explicit false switches the web view to a software layer.
        if (!args.getBoolean("isHardwareAccelerated", true)) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        appStorageHelper = new WebAppStorageHelper(this, webView);
        String[] handlerTypes = args.getStringArray("handlerClassNames");
        if (handlerTypes != null) {
            jsCallHandlerManager.registerHandlersByTypes(Arrays.asList(handlerTypes));
        }
        // Built once here and reused for every dispatch in onJsCalled.
        jsCallContext = jsCallHandlerManager.createContext(this, null, null);
        // Set before loadUrl so that title and JS callbacks from the first load are delivered.
        webView.setWebCallBack(webCallback);

        // An aiotType page without a url is the H5 page of that type, which ends ready for the params.
        String url = args.getString("url");
        UrlBuilder.PageType aiotType = (UrlBuilder.PageType) args.getSerializable("aiotType");
        if (TextUtils.isEmpty(url) && aiotType != null) {
            url = UrlBuilder.getPageUrl(aiotType);
        }
        String params = args.getString("params");
        if (!TextUtils.isEmpty(url)) {
            // params is appended as it is, with no separator added, e.g. url page and params ?id=5
            // load page?id=5; params without a url loads nothing.
            webView.loadUrl(TextUtils.isEmpty(params) ? url : url + params);
        }
    }

    /**
     * A field initializer, so it already exists when onViewCreated hands it to the web view, even
     * though it is declared below.
     */
    private final EmptyWebViewListener webCallback = new EmptyWebViewListener() {
        @Override
        public void setTitle(String title) {
            titleBar.setTextCenter(title);
        }

        @Override
        public void onJsCalled(String type, String msg) {
            // The handlers the opener named go first (the camera's settings jumps), then the page's own calls.
            if (jsCallHandlerManager.getDispatcher().dispatch(type, msg == null ? "" : msg, jsCallContext)) {
                return;
            }
            // Only messages the dispatcher declined get here: appStorage goes to the storage
            // helper with the original msg, anything else to the presenter with an empty first
            // argument, and nothing happens without a presenter.
            if ("appStorage".equals(type)) {
                appStorageHelper.onJsCalled(type, msg);
            } else if (mPresenter != null) {
                mPresenter.reportDeviceInfo("", type, msg);
            }
        }
    };

    @Override
    public boolean onBackPressedSupport() {
        // Back steps through the page's own history first; only on its first page does the key go
        // to the base fragment.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void callJsFunction(String js) {
        webView.evaluateJsSafely(js);
    }

    @Override
    public void runJsCallback(String finalJS) {
        webView.evaluateJsSafely(finalJS);
    }

    @Override
    public void showUploadError(String errorMsg, String finalJS) {
        // The toast comes first, then finalJS still runs, so the page gets its callback even when
        // the upload failed.
        showToast(errorMsg);
        webView.evaluateJsSafely(finalJS);
    }

    // The presenter's other callbacks: the tree gives this page nothing to show for them.
    @Override
    public void changeButStatus(boolean status, String url) {
    }

    @Override
    public void adjustShadow(boolean status) {
    }

    @Override
    public void onDevicesLoaded() {
    }

    @Override
    public void onLoadDevicesFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onGuideToMiJia() {
    }
}
