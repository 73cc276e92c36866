/*
 * Shows a web page inside a widget and links it to the widget channel. initView looks up the
 * RMUIWebViewLayout, then onWidgetInit registers a callback that turns each web event into a JSON
 * string with a "key" and, for most events, "params". That string is sent through
 * transferClickEvent under this widget's bind key. refreshUI uses the bean to load the first URL,
 * call an H5 function or pop the web view. onWidgetInit uses webView, so initView must run before
 * it.
 */
package com.drabevan.rm.ui.widgets.web.commonweb;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUINetUtils;
import com.drabevan.rm.ui.common.views.web.RMUIWebViewLayout;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 通用Web视图
 */
public final class CommonWebWidget extends RMWidget<CommonWebWidgetBean> {

    private final static String TAG = "CommonWebWidget";

    private RMUIWebViewLayout webView;

    public CommonWebWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_common_web, this, true);
    }

    @Override
    public void initView(View rootView) {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void onWidgetInit(String widgetKey, final IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        //网页动作回调，转发给Widget通道
        webView.setWebActionCallback(new RMUIWebViewLayout.WebActionCallback() {
            @Override
            public void onActionCallback(String key, String params) {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("key", key);
                paramsJson.put("params", params);
                // params stays the raw string from the page, stored as a string value inside the
                // JSON rather than parsed.
                widgetChannel.transferClickEvent(getBindKey(), paramsJson.toJSONString());
            }

            @Override
            public void onRetryLoadUrl() {
                //检测当前是否存在网络链接，如果未连接任何网络，不再回调
                if (RMUINetUtils.isNetworkConnected(getContext())) {
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("key", "retryLoadUrl");
                    widgetChannel.transferClickEvent(getBindKey(), paramsJson.toJSONString());
                }
            }

            @Override
            public void onStartNewPageFinished(String url) {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("key", "startNewPageFinish");
                paramsJson.put("params", url);
                widgetChannel.transferClickEvent(getBindKey(), paramsJson.toJSONString());
            }

            @Override
            public void onTitleChanged(String title) {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("key", "setTitle");
                paramsJson.put("params", title);
                widgetChannel.transferClickEvent(getBindKey(), paramsJson.toJSONString());
            }
        });
    }

    @Override
    public void refreshUI(CommonWebWidgetBean commonWebWidgetBean) {
        //当前未加载页面时加载URL地址
        if (TextUtils.isEmpty(webView.getCurrentUrl()) && !TextUtils.isEmpty(commonWebWidgetBean.getUrl())) {
            webView.loadUrl(commonWebWidgetBean.getUrl());
        }

        //数据驱动刷新，调用H5
        if (!TextUtils.isEmpty(commonWebWidgetBean.getCallH5Function())) {
            webView.callJsFunction(commonWebWidgetBean.getCallH5Function());
        }

        //数据驱动提供回退操作
        if (!TextUtils.isEmpty(commonWebWidgetBean.getCallWebViewApi())) {
            switch (commonWebWidgetBean.getCallWebViewApi()) {
                case "pop":
                    webView.popWebView();
                    break;
                default:
                    break;
            }
        }
    }

}
