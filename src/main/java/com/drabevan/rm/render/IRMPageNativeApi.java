package com.drabevan.rm.render;

import com.drabevan.rm.api.IRMRelease;
import com.drabevan.rm.js.IJSInject;
import com.eclipsesource.v8.V8Function;

/**
 * What a page script can ask of the app ("jsBridge" in the script): show data on widgets, read and
 * write the device's resources, call the cloud, open pages, dialogs and gadgets, keep small values.
 */
public interface IRMPageNativeApi extends IJSInject, IRMRelease {

    void refreshUIDataIsDefault(String bindKey, String data, boolean isDefault);

    void callGadgetParams(String gadgetId, String params);

    void jumpToPageParams(String pageParams);

    void finishPageWithFlag(int flag);

    void finishPage();

    String getCustomData(String key);

    void saveCustomDataWithKeyValue(String key, String value);

    void setPageConfig(String config);

    String getAppInfo();

    void sendLocalBroadcast(String msg);

    void setTimeoutDelayTime(V8Function function, long time);

    void requestWriteResBlock(String params, V8Function callback);

    void requestDataParamsBlock(String params, V8Function callback);

    void requestWithTypePathParamsStrResponse(String requestType, String url, String params, V8Function callback);

    void requestWithTypePathParamsStrBlock(String requestType, String url, String params, V8Function callback);

    String getImageUrl(String relative);

    String getPackageLanguageWithKey(String key);

    void showAlertVCWithParamsStrDismissBlockActionBlock(String params, V8Function dismissCallback, V8Function actionCallback);

    void showDialogWithParamsCallBack(String params, V8Function callback);

    void addChildWidgetAtIndexInParentWidget(String childWidgetKey, int index, String parentWidgetKey);

    void removeChildViewInParentWidget(String childWidgetKey, String parentWidgetKey);

    void clearChildWidget(String parentWidgetKey);
}
