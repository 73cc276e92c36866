/*
 * Holds the data the web widget's refreshUI reads: a URL to load first, a JavaScript function
 * string to call, and a web view command, where "pop" goes back. @Keep keeps the class and its
 * accessors from being removed or renamed by code shrinking.
 */
package com.drabevan.rm.ui.widgets.web.commonweb;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 通用Web视图业务数据模型
 */
@Keep
public final class CommonWebWidgetBean extends RMWidgetBean {

    private String callH5Function;
    private String callWebViewApi;//WebView操作，如pop回退
    private String url;

    public String getCallH5Function() {
        return callH5Function;
    }

    public String getCallWebViewApi() {
        return callWebViewApi;
    }

    public String getUrl() {
        return url;
    }

    public void setCallH5Function(String callH5Function) {
        this.callH5Function = callH5Function;
    }

    public void setCallWebViewApi(String callWebViewApi) {
        this.callWebViewApi = callWebViewApi;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
