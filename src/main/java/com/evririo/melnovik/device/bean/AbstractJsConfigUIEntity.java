/*
 * Base for device UI configs driven by a ConfigJsMethod: it answers display questions (style, H5
 * url, full screen, timestamp filtering) from the held method, and it runs the method's JavaScript
 * through the JsConvertManager singleton against a WebView and the device's data-key map. The main
 * path is updateDeviceDatakeyDataByJs. It checks the received key against the method's unpacking
 * keys and runs the unpacking scripts. It then waits for the subclass's updatePrimaryWidgetByJs
 * before it delivers the parsed list on the app's observe scheduler. Parsed values are written
 * back into the BaseDeviceEntity as they arrive, so the device entity changes along the way.
 */
package com.evririo.melnovik.device.bean;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Keep;

import schedulers.AppSchedulers;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.js.ConfigJsMethod;
import com.evririo.melnovik.js.ConfigJsUnpacking;
import com.evririo.melnovik.js.JsConvertManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public abstract class AbstractJsConfigUIEntity {
    /**
     * Starts as an empty ConfigJsMethod and is replaced as a whole by setMethod; the getters below
     * fall back to defaults if it is set to null.
     */
    private ConfigJsMethod method = new ConfigJsMethod();

    private String testJs = "var unpacking = function(datas) {\n" +
            "    var result;\n" +
            "    if (datas.length > 0) {\n" +
            "        jsBridge.userStatusForKey('scenePnaelKey');\n" +
            "        const value = datas[0].value;\n" +
            "        var hint = value+\"%\";\n" +
            "        if (value <= 10) { hint = '低电量';}\n" +
            "        console.log(\"当前的电量\"+hint)\n" +
            "        result = [{\"dataKey\":\"curtain_level\", \"hint\":hint, \"value\": value}];\n" +
            "    }\n" +
            "    return result;\n" +
            "}";

    /**
     * Starts the manager's recursive parse at the given unpacking index and hands it a new empty
     * HashMap on each call.
     */
    private Observable<List<WidgetData>> recurrenceparseJs(WebView webview, BaseDeviceEntity baseDeviceEntity, List<ConfigJsUnpacking> jsUnPackings, int index) {
        return JsConvertManager.Singleton.getInstance().recurrenceparseJs(webview, baseDeviceEntity.getDeviceDatakeyDataMap(), jsUnPackings, index, method, new HashMap<>());
    }

    /**
     * Passes the device's data-key map and did along with the key and value, and returns the
     * manager's JSONObject result as is.
     */
    public Single<JSONObject> convertControlDataByJs(WebView webview, BaseDeviceEntity baseDeviceEntity, String datakey, String value) {
        return JsConvertManager.Singleton.getInstance().convertControlDataByJs(webview, baseDeviceEntity.getDeviceDatakeyDataMap(), datakey, value, method, baseDeviceEntity.getDid());
    }

    public ConfigJsMethod getMethod() {
        return method;
    }

    /**
     * Returns "0" when there is no method or its style is empty; for example, a null style yields
     * "0".
     */
    public String getStyle() {
        if (method != null && !TextUtils.isEmpty(method.style)) {
            return method.style;
        }
        return "0";
    }

    /**
     * Returns an empty string, never null, when the method or its url is missing.
     */
    public String getUrl() {
        if (method != null && !TextUtils.isEmpty(method.url)) {
            return method.url;
        }
        return "";
    }

    /**
     * 根据js获取主状态
     */
    public Observable<List<WidgetData>> getWidgetDataFromJs(WebView webView, ConfigJsUnpacking jsUnPacking, BaseDeviceEntity baseDeviceEntity) {
        // Each non-null WidgetData is copied into the device through updateSingleDeviceProp before
        // the list is passed on unchanged, so subscribers see the device already updated; null
        // entries stay in the list but are skipped.
        return JsConvertManager.Singleton.getInstance().getWidgetDataFromJs(webView, jsUnPacking, baseDeviceEntity.getDeviceDatakeyDataMap(), method)
                .map(new Function<List<WidgetData>, List<WidgetData>>() {
                    @Override
                    public List<WidgetData> apply(List<WidgetData> widgetData) throws Exception {
                        for (WidgetData data : widgetData) {
                            if (data != null) {
                                baseDeviceEntity.updateSingleDeviceProp(data.getDataKey(), data.getValue());
                            }
                        }
                        return widgetData;
                    }
                });
    }

    /**
     * The full-screen flag counts only when a url is set: a method with isFullScreen true but an
     * empty url returns false.
     */
    public boolean isH5FullScreen() {
        if (method != null && !TextUtils.isEmpty(method.url)) {
            return method.isFullScreen;
        }
        return false;
    }

    public boolean isNotFilterTimestamp() {

        // True when there is no method, or when notFilterTimestamp is exactly "1"; "0", null or
        // "true" give false.
        return null == method || TextUtils.equals(method.notFilterTimestamp, "1");
    }

    public void setMethod(ConfigJsMethod method) {
        this.method = method;
    }

    public Single<List<WidgetData>> updateDeviceDatakeyDataByJs(WebView webView, final BaseDeviceEntity baseDeviceEntity, final String receiveDataKey) {
        // A missing device or WebView short-circuits to an empty list without running any script.
        if (baseDeviceEntity == null || webView == null) {
            return Single.just(new ArrayList<WidgetData>());
        }
        // A blank receiveDataKey means a full refresh; a non-blank key that the method does not
        // unpack also yields an empty list, so reports for other keys skip the scripts.
        if (!TextUtils.isEmpty(receiveDataKey)) {
            if (!method.unpackingDataKeys.contains(receiveDataKey)) {
                return Single.just(new ArrayList<WidgetData>());
            }
        }
        // Parsing starts at index 0. single(empty list) turns a source that completes with no
        // items into an empty list, and signals an error if the source emits more than one item.
        return recurrenceparseJs(webView, baseDeviceEntity, method.unpacking, 0)
                .onTerminateDetach()
                .single(new ArrayList<WidgetData>())
                .flatMap(new Function<List<WidgetData>, SingleSource<List<WidgetData>>>() {
                    @Override
                    public SingleSource<List<WidgetData>> apply(List<WidgetData> list) throws Exception {
                        // The parsed list is emitted only after the subclass has refreshed its
                        // widgets; the strings it returns are ignored and only mark completion.
                        return updatePrimaryWidgetByJs(webView, baseDeviceEntity)
                                .map(new Function<List<String>, List<WidgetData>>() {
                                    @Override
                                    public List<WidgetData> apply(List<String> strings) throws Exception {
                                        // Only targeted updates (non-blank key) add the parsed
                                        // data keys to the device's refresh set; full refreshes
                                        // leave getRefreshDataKeys untouched.
                                        if (!TextUtils.isEmpty(receiveDataKey)) {
                                            for (WidgetData data: list)  {
                                                if (data != null) {
                                                    baseDeviceEntity.getRefreshDataKeys().add(data.getDataKey());
                                                }
                                            }
                                        }
                                        return list;
                                    }
                                });
                    }
                })
                .observeOn(AppSchedulers.observeScheduler());
    }

    /**
     * Subclasses refresh their widgets from the script here; the caller above uses the returned
     * list only to know when that work is done.
     */
    public abstract Single<List<String>> updatePrimaryWidgetByJs(WebView webView, BaseDeviceEntity baseDeviceEntity);
}
