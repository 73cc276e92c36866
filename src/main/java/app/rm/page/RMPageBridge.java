/*
 * Hosts one script-driven device page on Android. It owns a JavaScript engine, registers a
 * JsApiBridge into it as the page's native API, and keeps a registry of the widgets built for the
 * page. Events from the UI and from pushes come in through setPageName, transferClickEvent and
 * openPage and go on to engine functions such as onUpdate and onClick. Script calls land in
 * JsApiBridge, which moves to the main thread where needed and passes them to widgets, listeners,
 * SharedPreferences, local broadcasts or the network helpers. setLoadCallback builds the root
 * widget and then sends onInit. release tears everything down and sets the released flag that
 * pending timers check.
 */
package app.rm.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eclipsesource.v8.V8Function;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.common.exception.LumiRMErrCode;
import com.drabevan.rm.common.exception.RMNotInitCompleteException;
import com.drabevan.rm.data.http.results.DataBaseResult;
import com.drabevan.rm.data.http.results.DataQueryResult;
import com.drabevan.rm.data.http.results.DataWriteResult;
import com.drabevan.rm.data.http.results.RMPushData;
import com.drabevan.rm.render.IRMPageNativeApi;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.widget.IRMClickChannel;
import com.drabevan.rm.widget.IRMWidget;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidgetGroup;

import app.device.core.BaseDeviceInfo;
import app.jsbridge.JsBridge2;
import app.jsengine.JsEngineHost;
import app.net.RequestHelper;
import app.net.ResourceSyncManager;
import app.net.ResultCallback;
import util.logging.Logger;

import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RMPageBridge implements RMPageHost, IRMWidgetChannel {

    /**
     * Name returned by JsApiBridge.getInjectJSName, under which the native API object is exposed
     * to scripts.
     */
    private static final String NATIVE_API_NAME = "jsBridge";
    public final PageInfo pageInfo;
    public BaseDeviceInfo deviceInfo;
    public JsBridge2 scriptEngine;
    /**
     * Initialized as a field, so it runs before the constructor body and is already non-null when
     * the constructor registers it with the engine.
     */
    public IRMPageNativeApi nativeApi = new JsApiBridge(this);
    public IRMWidgetCreator widgetCreator;
    /**
     * Widgets of this page that findWidget searches by bind key. A copy-on-write list lets
     * findWidget iterate a snapshot while widgets are registered or removed from other threads.
     */
    public final CopyOnWriteArrayList<IRMWidget> widgets = new CopyOnWriteArrayList<>();
    public PageConfigListener pageConfigListener;
    /**
     * Bound to the main looper, so every post from a worker-thread callback runs widget, listener
     * and dialog work on the UI thread. release nulls it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public PageFinishListener finishListener;
    public RMPageStartListener pageListener;
    public PrefabPageStartListener prefabListener;
    public PageErrorListener errorListener;
    public DialogStartListener dialogListener;
    public GadgetStartListener gadgetListener;
    /**
     * Set only when initPage reaches the end of a successful build. Any earlier failure leaves it
     * false, so a later load can retry.
     */
    public boolean initialized = false;
    /**
     * Set first in release and read by the delayed timeout runnables in JsApiBridge, which skip
     * calling into the engine once the page is gone.
     */
    public boolean released = false;

    /**
     * The engine is created, initialized and given the native API here, so scripts can reach the
     * bridge before any page is loaded.
     */
    public RMPageBridge(PageInfo pageInfo, BaseDeviceInfo deviceInfo) {
        this.pageInfo = pageInfo;
        this.deviceInfo = deviceInfo;
        JsEngineHost engine = new JsEngineHost();
        this.scriptEngine = engine;
        engine.init();
        this.scriptEngine.register(this.nativeApi);
    }

    @Override
    public String getPageName() {
        // Returns the device info's language code, not a value taken from pageInfo.
        return deviceInfo.getLanguageCode();
    }

    // Forwards the page lifecycle events to the script engine.
    @Override
    public void setPageName(String name) {
        if (TextUtils.equals(name, "onResume")) {
            if (this.scriptEngine != null) {
                this.scriptEngine.callJs("onResume", new Object[]{null});
            }
        }

        if (TextUtils.equals(name, "onPause")) {
            if (this.scriptEngine != null) {
                this.scriptEngine.callJs("onPause", new Object[]{null});
            }
        }

    }

    @Override
    public void setDialogStartListener(DialogStartListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void setPageErrorListener(PageErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setWidgetCreator(IRMWidgetCreator creator) {
        this.widgetCreator = creator;
    }

    @Override
    public void setConfigListener(PageConfigListener listener) {
        this.pageConfigListener = listener;
    }

    @Override
    public void setFinishListener(PageFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void setPrefabPageListener(PrefabPageStartListener listener) {
        this.prefabListener = listener;
    }

    /**
     * Sends a JSON string to the script's onUpdate. Null or empty data is dropped, and so is
     * anything that arrives after release has nulled the engine.
     */
    public void notifyUpdate(String data) {
        if (this.scriptEngine != null && !TextUtils.isEmpty(data)) {
            this.scriptEngine.callJs("onUpdate", data);
        }
    }

    /**
     * Calls the script's onInit with a JSON string built from pageInfo: pageUrl under "did",
     * pageType under "model" and isCancelable under "isSharingDevice". pageInfo.getResult() goes
     * as a second argument. setLoadCallback calls this only after initPage returns without an
     * exception.
     */
    public void notifyInit() {
        if (this.scriptEngine != null) {
            JSONObject json = new JSONObject();
            json.put("did", pageInfo.getPageUrl());
            json.put("model", pageInfo.getPageType());
            json.put("isSharingDevice", pageInfo.isCancelable());
            this.scriptEngine.callJs("onInit", json.toJSONString(), pageInfo.getResult());
        }
    }

    /**
     * Adds a widget at most once, so a second registration of the same widget leaves a single
     * entry and findWidget keeps returning it.
     */
    @Override
    public void registerWidget(IRMWidget widget) {
        synchronized (this.widgets) {
            if (!this.widgets.contains(widget)) {
                this.widgets.add(widget);
            }
        }
    }

    /**
     * Takes the widget out of the registry. An unknown widget leaves the list unchanged.
     */
    @Override
    public void unregisterWidget(IRMWidget widget) {
        synchronized (this.widgets) {
            this.widgets.remove(widget);
        }
    }

    @Override
    public void setGadgetStartListener(GadgetStartListener listener) {
        this.gadgetListener = listener;
    }

    /**
     * Order matters here. The released flag comes first, then queued main-thread work is dropped,
     * then the engine and the native API are released, then the device info is refreshed and
     * dropped. Nulling the listeners afterwards makes any call that still reaches the *Now helpers
     * do nothing.
     */
    @Override
    public void release() {
        this.released = true;
        if (this.handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // timers set from script through setTimeoutDelayTime.
            this.handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }

        if (this.scriptEngine != null) {
            this.scriptEngine.release();
            this.scriptEngine = null;
        }

        if (this.nativeApi != null) {
            this.nativeApi.release();
            this.nativeApi = null;
        }

        if (this.deviceInfo != null) {
            this.deviceInfo.refreshState();
            this.deviceInfo = null;
        }

        this.pageListener = null;
        this.prefabListener = null;
        this.dialogListener = null;
        this.gadgetListener = null;
        this.pageConfigListener = null;
        this.errorListener = null;
        this.finishListener = null;
        // Clearing the registry means findWidget returns null from now on, so widget updates that
        // arrive late only log.
        this.widgets.clear();
    }

    @Override
    public void setRMPageListener(RMPageStartListener listener) {
        this.pageListener = listener;
    }

    /**
     * Sends a widget click to the script's onClick as (key, data). It is ignored after release.
     */
    @Override
    public void transferClickEvent(String key, String data) {
        if (this.scriptEngine != null) {
            this.scriptEngine.callJs("onClick", key, data);
        }

    }

    // Handles pushed data; only resource subscriptions of the current device reach the engine.
    @Override
    public void openPage(String data) {
        Logger.debug("setPushData data = " + data);

        try {
            // A malformed payload makes fastjson throw. The catch below prints the trace and
            // swallows it, so a bad push never reaches the caller.
            RMPushData temp = JSON.parseObject(data, RMPushData.class);
            if (temp != null) {
                if (TextUtils.equals(temp.getPushType(), "res_subscribe")) {
                    // Pushes on attribute channel 3 are dropped before the device check.
                    if (temp.getAttrChannel() == 3) {
                        Logger.debug("remove gateway response push message.");
                        return;
                    }

                    String did = "";
                    if (this.pageInfo != null) {
                        did = this.pageInfo.getPageUrl();
                    }

                    // Only pushes whose subject id equals pageInfo's page url pass. With no
                    // pageInfo the id stays empty, and only an empty subject id would match.
                    if (!TextUtils.equals(did, temp.getSubjectId())) {
                        Logger.debug("push device[" + temp.getSubjectId() + "] is not current device[" + did + "].");
                        return;
                    }

                    String attr = temp.getAttr();
                    String value = temp.getValue();
                    long timeStamp = temp.getTimeStamp();
                    // The push becomes a one-element array in the same shape onUpdate receives
                    // elsewhere. For example attr "temp", value "25" and timeStamp 1000 give
                    // [{"dataKey":"temp","time":1000,"value":"25"}].
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put("dataKey", attr);
                    obj.put("time", timeStamp);
                    obj.put("value", value);
                    jsonArray.add(obj);
                    this.notifyUpdate(jsonArray.toJSONString());
                    Logger.debug("push data to engine = " + jsonArray.toJSONString());
                } else {
                    Logger.debug("push type is not resource subscription.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the page only when the engine confirms that the converted page id matches the raw one.
     * On success the widget tree is built first and onInit is sent second, so the script starts
     * with widgets already registered.
     */
    @Override
    public void setLoadCallback(PageLoadCallback callback) {
        String pageId = this.deviceInfo.convertValue(this.pageInfo.getPageId());
        // convertValue maps the page id through the device info before the engine compares it with
        // the raw id. The page is built only when matches returns true.
        if (this.scriptEngine.matches(pageId, this.pageInfo.getPageId())) {
            try {
                this.initPage(LumiRMSDK.getInstance().getContext(), callback);
                this.notifyInit();
            } catch (RMNotInitCompleteException e) {
                Logger.error(e.getMessage());
                if (callback != null) {
                    callback.onFail(20203);
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(20209);
            }

            Logger.error("Can not find page - " + this.pageInfo.getPageId());
        }

    }

    @Override
    public IRMClickChannel getClickChannel() {
        return this;
    }

    /**
     * Builds the root widget from the page JSON that the device info resolves for the page id.
     * Each failed check reports its own code through onFail and stops: 20203 for a null context,
     * 20211 for no creator, 20208 for empty page data and 20210 for data that fastjson cannot
     * parse into an object. A second call after success does nothing at all, not even callbacks.
     */
    public final void initPage(Context context, PageLoadCallback callback) {
        if (!this.initialized) {
            if (context == null) {
                if (callback != null) {
                    callback.onFail(20203);
                }

            } else {
                if (callback != null) {
                    callback.onStart();
                }

                // Drops widgets left over from an earlier failed attempt before the new tree is
                // built.
                this.widgets.clear();
                if (this.widgetCreator == null) {
                    if (callback != null) {
                        callback.onFail(20211);
                    }

                } else {
                    // resolveValue turns the page id into the page description JSON, for example
                    // {"widgetId":"root","version":"1",...}.
                    String data = this.deviceInfo.resolveValue(this.pageInfo.getPageId());
                    if (TextUtils.isEmpty(data)) {
                        if (callback != null) {
                            callback.onFail(20208);
                        }

                    } else {
                        JSONObject json = JSON.parseObject(data);
                        if (json == null) {
                            if (callback != null) {
                                callback.onFail(20210);
                            }

                        } else {
                            IRMWidget rootWidget = null;
                            String widgetId = json.getString("widgetId");
                            String version = json.getString("version");
                            if (!TextUtils.isEmpty(widgetId)) {
                                // Widget creation depends on a widgetId. When it is missing or
                                // empty, no root is created.
                                rootWidget = this.widgetCreator.createRMWidget(context, widgetId, version);
                            }

                            // The root gets this page as its channel plus the creator and device
                            // info, and the full page JSON as its data. The parent key argument is
                            // null because this is the top of the tree.
                            if (rootWidget != null) {
                                rootWidget.initWidget(this, this.widgetCreator, this.deviceInfo, (String)null, json.toJSONString());
                            }

                            // onFinish is still called, with null, when no root widget was
                            // created, and the page still counts as initialized.
                            if (callback != null) {
                                callback.onFinish(rootWidget);
                            }

                            this.initialized = true;
                        }
                    }
                }
            }
        }
    }

    public boolean isReleased() {
        return this.released;
    }

    public JsBridge2 getScriptEngine() {
        return this.scriptEngine;
    }

    public BaseDeviceInfo getDataSource() {
        return this.deviceInfo;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public DialogStartListener getDialogListener() {
        return this.dialogListener;
    }

    /**
     * Linear scan that returns the first widget whose bind key equals the key. It returns null
     * when none match, and a null key matches only a widget with a null bind key.
     */
    public final synchronized IRMWidget findWidget(String key) {
        for (IRMWidget widget : this.widgets) {
            if (TextUtils.equals(key, widget.getBindKey())) {
                return widget;
            }
        }
        return null;
    }

    public IRMWidgetCreator getWidgetCreator() {
        return this.widgetCreator;
    }

    /**
     * Applies JSON data to the widget with the given bind key. An unknown key is only logged, so
     * script updates for widgets not yet added are lost rather than queued.
     */
    public final synchronized void updateWidgetSync(String key, String data) {
        IRMWidget target = this.findWidget(key);
        if (target != null) {
            target.updateByJson(data);
        } else {
            Logger.debug("Cant find widget by key = " + key);
        }
    }

    /**
     * LocalBroadcastManager is always reached from the main thread. From another thread the send
     * is posted to the handler.
     */
    public final void sendLocalBroadcast2(String msg) {
        Logger.debug("sendLocalBroadcast - msg = " + msg);
        if (this.isMainThread()) {
            this.runSendBroadcast(msg);
        } else {
            this.handler.post(() -> {
                this.runSendBroadcast(msg);
            });
        }

    }

    /**
     * When msg parses to a JSON object, the SDK version "3.2.5" is added to it under "version"
     * before sending. Otherwise msg goes out as it is. The intent only reaches receivers in this
     * process.
     */
    public final void broadcastNotify(String msg) {
        JSONObject msgObj = JSON.parseObject(msg);
        if (msgObj != null) {
            msgObj.put("version", "3.2.5");
            msg = msgObj.toJSONString();
        }

        Intent intent = new Intent("lumi.rm.ACTION_NOTIFY");
        intent.putExtra("data", msg);

        // The broadcast needs the SDK context. If the SDK is not initialized, the message is
        // logged and dropped.
        try {
            Context ctx = LumiRMSDK.getInstance().getContext();
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        } catch (RMNotInitCompleteException e) {
            Logger.error(e.getMessage());
        }

    }

    /**
     * Script calls arrive on the engine's thread, so widget updates are moved to the main thread
     * before they touch views.
     */
    public final void updateWidgetOnMain(String key, String data) {
        if (this.isMainThread()) {
            this.updateWidgetSync(key, data);
        } else {
            this.handler.post(() -> {
                this.updateWidgetSync(key, data);
            });
        }

    }

    /**
     * On the main thread the finish listener is called directly. Otherwise finishPageNow is
     * posted, which does the same check and call.
     */
    public final void finishPageOnMain(int type) {
        if (this.isMainThread()) {
            if (this.finishListener != null) {
                this.finishListener.onFinishRMPage(type);
            }
        } else {
            this.handler.post(() -> {
                this.finishPageNow(type);
            });
        }

    }

    /**
     * Same thread rule as the other *OnMain helpers: runs handlePageJump at once on the main
     * thread, otherwise posts it through jumpToPageNow.
     */
    public final void jumpToPageOnMain(String pageParams) {
        if (this.isMainThread()) {
            this.handlePageJump(pageParams);
        } else {
            this.handler.post(() -> {
                this.jumpToPageNow(pageParams);
            });
        }

    }

    /**
     * Delivers errors from network callbacks, which may run on any thread, to the error listener
     * on the main thread. Nothing happens when no listener is set.
     */
    public final void reportPageError(int errCode, String errMsg) {
        if (this.isMainThread()) {
            if (this.errorListener != null) {
                this.errorListener.onHandlePageError(errCode, errMsg);
            }
        } else {
            this.handler.post(() -> {
                this.handlePageError(errCode, errMsg);
            });
        }

    }

    /**
     * Posts the gadget start to the main thread when called from elsewhere. The listener is looked
     * up only when the posted call runs.
     */
    public final void dispatchStartGadgetOnMain(String gadgetId, String param) {
        if (this.isMainThread()) {
            this.dispatchStartGadget(gadgetId, param);
        } else {
            this.handler.post(() -> {
                this.dispatchStartGadget(gadgetId, param);
            });
        }

    }

    /**
     * Passes a script page config to the config listener on the main thread.
     */
    public final void notifyPageConfigOnMain(String config) {
        if (this.isMainThread()) {
            this.notifyPageConfigNow(config);
        } else {
            this.handler.post(() -> {
                this.notifyPageConfigNow(config);
            });
        }

    }

    public final void runSendBroadcast(String msg) {
        this.broadcastNotify(msg);
    }

    public final void finishPageNow(int pageType) {
        if (this.finishListener != null) {
            this.finishListener.onFinishRMPage(pageType);
        }

    }

    public final void jumpToPageNow(String pageParams) {
        this.handlePageJump(pageParams);
    }

    /**
     * Parses pageParams such as {"pageType":1,"pageName":"p","params":"{...}"}. Type 0 goes to the
     * script-page listener and type 1 to the prefab listener. Any other type is ignored.
     */
    public final void handlePageJump(String pageParams) {
        JSONObject json = JSON.parseObject(pageParams);
        // fastjson's getIntValue returns 0 when the key is absent, so a JSON without pageType is
        // treated as a script page.
        int pageType = json.getIntValue("pageType");
        String pageName = json.getString("pageName");
        String params = json.getString("params");
        if (pageType == 0) {
            if (this.pageListener != null) {
                this.pageListener.onStartRMPage(pageName, params);
            }
        } else if (pageType == 1 && this.prefabListener != null) {
            this.prefabListener.onStartPrefabPage(pageName, params);
        }

    }

    public final void handlePageError(int errCode, String errMsg) {
        if (this.errorListener != null) {
            this.errorListener.onHandlePageError(errCode, errMsg);
        }

    }

    public final void dispatchStartGadget(String gadgetId, String param) {
        if (this.gadgetListener != null) {
            this.gadgetListener.onStartGadget(gadgetId, param);
        }

    }

    public final void notifyPageConfigNow(String config) {
        if (this.pageConfigListener != null) {
            this.pageConfigListener.onPageConfigChanged(config);
        }

    }

    /**
     * A thread with no looper gets null from myLooper and counts as off the main thread.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * The object the engine exposes to scripts. Each method turns a script call into native work:
     * widget edits posted to the main thread, network or resource requests whose results come back
     * through a V8Function, dialogs, storage and app info. It reaches the page only through outer.
     */
    public static class JsApiBridge implements IRMPageNativeApi {

        /**
         * Request client for resource writes and subscriptions. release clears its callbacks so
         * answers that arrive after the page closes are not delivered.
         */
        public final ResourceSyncManager apiClient = new ResourceSyncManager();
        public final RMPageBridge outer;

        public JsApiBridge(RMPageBridge page) {
            this.outer = page;
        }

        @Override
        public String getInjectJSName() {
           return RMPageBridge.NATIVE_API_NAME;
        }

        @Override
        public void refreshUIDataIsDefault(String props, String components, boolean isDefault) {
            // props is used as the widget bind key and components as the JSON passed to
            // updateByJson.
            this.outer.updateWidgetOnMain(props, components);
        }

        @Override
        public void callGadgetParams(String gadgetId, String param) {
            this.outer.dispatchStartGadgetOnMain(gadgetId, param);
        }

        @Override
        public void jumpToPageParams(String pageParams) {
            this.outer.jumpToPageOnMain(pageParams);
        }

        @Override
        public void finishPageWithFlag(int pageType) {
            this.outer.finishPageOnMain(pageType);
        }

        @Override
        public void finishPage() {
            // A finish without a flag uses page type 2.
            this.outer.finishPageOnMain(2);
        }

        /**
         * Reads a string the script stored earlier with saveCustomDataWithKeyValue from the same
         * private preferences file. It returns null when the key or context is missing, and an
         * empty string when the SDK is not initialized.
         */
        @Override
        public String getCustomData(String key) {
            try {
                Context ctx = LumiRMSDK.getInstance().getContext();
                return ctx != null ? ctx.getSharedPreferences("lumi_rmsdk_custom_data", 0).getString(key, (String)null) : null;
            } catch (RMNotInitCompleteException e) {
                Logger.error(e.getMessage());
                return "";
            }
        }

        @Override
        public void setPageConfig(String config) {
            this.outer.notifyPageConfigOnMain(config);
        }

        /**
         * Builds a JSON string like
         * {"os":"android","appChannel":"...","appVersion":"1.0","deviceControlSDKVersion":"3.2.5","deviceControlUISDKVersion":"..."}.
         * The two versions that cannot be read fall back to "UNKNOWN".
         */
        @Override
        public String getAppInfo() {
            Context ctx = LumiConfigWrapper.getApp();
            JSONObject appInfo = new JSONObject();
            appInfo.put("os", "android");
            // The channel comes from the SDK config override K_SDK_CHANNEL and falls back to
            // "acme".
            appInfo.put("appChannel", LumiRMSDK.getInstance().getConfig().getOverrideOrDefault("K_SDK_CHANNEL", "acme"));
            String pkgVersion = "UNKNOWN";
            if (ctx != null) {
                try {
                    // Flags 0 asks only for basic package info, which is enough for versionName.
                    // An unknown package leaves "UNKNOWN".
                    PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    if (pkgInfo != null) {
                        pkgVersion = pkgInfo.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            appInfo.put("appVersion", pkgVersion);
            appInfo.put("deviceControlSDKVersion", "3.2.5");
            String uiVersion = "UNKNOWN";
            if (ctx != null) {
                try {
                    // The UI SDK version is read by reflection from a public static VERSION field.
                    // Any failure, including a missing field or a non-String value, keeps
                    // "UNKNOWN".
                    Field field = LumiRMUIManager.class.getField("VERSION");
                    Object obj = field.get((Object)null);
                    uiVersion = (String)obj;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            appInfo.put("deviceControlUISDKVersion", uiVersion);
            return appInfo.toJSONString();
        }

        @Override
        public void sendLocalBroadcast(String msg) {
            if (this.outer != null) {
                this.outer.sendLocalBroadcast2(msg);
            }

        }

        @Override
        public void release() {
            this.apiClient.clearCallbacks();
        }

        /**
         * Stores with apply, so the write to disk happens in the background. It is silently
         * skipped when the context is null, and only logged when the SDK is not initialized.
         */
        @Override
        public void saveCustomDataWithKeyValue(String key, String value) {
            try {
                Context ctx = LumiRMSDK.getInstance().getContext();
                if (ctx != null) {
                    SharedPreferences sp = ctx.getSharedPreferences("lumi_rmsdk_custom_data", 0);
                    sp.edit().putString(key, value).apply();
                }
            } catch (RMNotInitCompleteException e) {
                Logger.error(e.getMessage());
            }

        }

        /**
         * Script-side timer. The callback runs on the main thread after time milliseconds and
         * receives a single null argument.
         */
        @Override
        public void setTimeoutDelayTime(final V8Function timeOutFunction, long time) {
            if (this.outer != null) {
                // twin gives a separate handle to the same script function, so it remains usable
                // when the handler fires, after this call has returned.
                final V8Function callback = timeOutFunction.twin();
                // Negative delays are clamped, so -50 becomes 0 and the callback is posted to run
                // as soon as possible.
                final long delayTime = time < 0L ? 0L : time;
                this.outer.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A timer that fires after release must not touch the engine, so the
                        // released flag and the nulled engine are both checked.
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null && !JsApiBridge.this.outer.isReleased()) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(callback, new Object[]{null});
                        }
                    }
                }, delayTime);
            }
        }

        /**
         * Writes resources for the current device id. Query data from the listener is pushed
         * through onUpdate as if it were a subscription update, while the write result goes to the
         * script callback.
         */
        @Override
        public void requestWriteResBlock(String params, V8Function callback) {
            final V8Function cb = callback.twin();
            Logger.debug("requestWriteResBlock - json =" + params);
            this.apiClient.writeResources(this.outer.getDataSource().getDeviceId(), params, new ResourceSyncManager.WriteListener() {
                @Override
                public void onQuerySuccess(DataQueryResult result) {
                    // A non-zero server code is mapped through overloadCode and reported as a page
                    // error. Any data in the same result is still forwarded below.
                    if (result != null && result.getCode() != 0) {
                        Logger.error(result.getMessage() + "-" + result.getCode());
                        int errorCode = LumiRMErrCode.ServerCode.overloadCode(result.getCode());
                        JsApiBridge.this.outer.reportPageError(errorCode, result.getMessage());
                    }

                    if (result != null && result.getResult() != null && result.getResult().getData() != null && JsApiBridge.this.outer != null) {
                        String temp = JSON.toJSONString(result.getResult().getData());
                        JsApiBridge.this.outer.notifyUpdate(temp);
                    }

                }

                // The callback receives the server's result string, or the original params when
                // that result is empty. So the script always gets a value, even when the code is
                // non-zero, and the error is reported after the callback.
                @Override
                public void onWriteSuccess(DataWriteResult result) {
                    if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                        JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{TextUtils.isEmpty(result.getResult()) ? params : result.getResult()});
                        if (result.getCode() != 0) {
                            Logger.error(result.getMessage() + "-" + result.getCode());
                            int errorCode = LumiRMErrCode.ServerCode.overloadCode(result.getCode());
                            JsApiBridge.this.outer.reportPageError(errorCode, result.getMessage());
                        }

                    }
                }

                // Failure calls back with null so the script can resume, then reports the raw
                // error code with an empty message.
                @Override
                public void onFail(int errCode) {
                    if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                        JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                        JsApiBridge.this.outer.reportPageError(errCode, "");
                    }
                }
            });
        }

        /**
         * Generic HTTP call whose callback gets the response JSON serialized back to a string. GET
         * sends params through getWithJsonParams and POST sends them as a raw body. Any other type
         * is only logged and the callback is never invoked.
         */
        @Override
        public void requestWithTypePathParamsStrResponse(String requestType, String url, String params, V8Function callback) {
            final V8Function cb = callback.twin();
            if (TextUtils.equals(requestType, "GET")) {
                RequestHelper.getWithJsonParams(url, params, new ResultCallback<JSONObject>() {
                    @Override
                    public void onFail(int errorCode) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                            JsApiBridge.this.outer.reportPageError(errorCode, "");
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            Logger.info("requestWithTypePathParamsStrResponse = " + JSON.toJSONString(data));
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{JSON.toJSONString(data)});
                        }
                    }
                });
            } else if (TextUtils.equals(requestType, "POST")) {
                RequestHelper.postRawBody(url, params, new ResultCallback<JSONObject>() {
                    @Override
                    public void onFail(int errorCode) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                            JsApiBridge.this.outer.reportPageError(errorCode, "");
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{JSON.toJSONString(data)});
                        }
                    }
                });
            } else {
                Logger.debug("requestType （" + requestType + ") is undefined");
            }

        }

        /**
         * Always posted, even from the main thread, so removal runs after the current work. A
         * parent that is missing or is not a group is ignored without notice.
         */
        @Override
        public void removeChildViewInParentWidget(final String childWidgetKey, final String parentWidgetKey) {
            this.outer.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (JsApiBridge.this.outer != null) {
                        IRMWidget parentWidget = JsApiBridge.this.outer.findWidget(parentWidgetKey);
                        if (parentWidget instanceof RMWidgetGroup) {
                            RMWidgetGroup group = (RMWidgetGroup)parentWidget;
                            group.removeChildWidget(childWidgetKey);
                        }
                    }

                }
            });
        }

        /**
         * Like the Str response variant but parsed as DataBaseResult. A non-zero code is reported
         * as a page error, and the callback still gets getResult() when present. A null response
         * or null result means the callback is never invoked.
         */
        @Override
        public void requestWithTypePathParamsStrBlock(String requestType, String url, String params, V8Function callback) {
            final V8Function cb = callback.twin();
            if (TextUtils.equals(requestType, "GET")) {
                RequestHelper.getWithJsonParams(url, params, new ResultCallback<DataBaseResult>() {
                    @Override
                    public void onFail(int errorCode) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                            JsApiBridge.this.outer.reportPageError(errorCode, "");
                        }
                    }

                    @Override
                    public void onSuccess(DataBaseResult rspData) {
                        if (JsApiBridge.this.outer != null) {
                            if (rspData != null && rspData.getCode() != 0) {
                                Logger.error(rspData.getMessage() + "-" + rspData.getCode());
                                int errorCode = LumiRMErrCode.ServerCode.overloadCode(rspData.getCode());
                                JsApiBridge.this.outer.reportPageError(errorCode, rspData.getMessage());
                            }

                            if (rspData != null && rspData.getResult() != null && JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{rspData.getResult()});
                            }
                        }

                    }
                });
            } else if (TextUtils.equals(requestType, "POST")) {
                RequestHelper.postRawBody(url, params, new ResultCallback<DataBaseResult>() {
                    @Override
                    public void onFail(int errorCode) {
                        if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                            JsApiBridge.this.outer.reportPageError(errorCode, "");
                        }
                    }

                    @Override
                    public void onSuccess(DataBaseResult rspData) {
                        if (JsApiBridge.this.outer != null) {
                            if (rspData != null && rspData.getCode() != 0) {
                                Logger.error(rspData.getMessage() + "-" + rspData.getCode());
                                int errorCode = LumiRMErrCode.ServerCode.overloadCode(rspData.getCode());
                                JsApiBridge.this.outer.reportPageError(errorCode, rspData.getMessage());
                            }

                            if (rspData != null && rspData.getResult() != null && JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{rspData.getResult()});
                            }
                        }

                    }
                });
            } else {
                Logger.debug("requestType （" + requestType + ") is undefined");
            }

        }

        /**
         * After release the data source is null and the relative path comes back unchanged.
         */
        @Override
        public String getImageUrl(String relative) {
            return this.outer.getDataSource() != null ? this.outer.getDataSource().getImageUrl(relative) : relative;
        }

        /**
         * Translates through the device info. Without one, the key itself is returned so the UI
         * shows something.
         */
        @Override
        public String getPackageLanguageWithKey(String key) {
            return this.outer.getDataSource() != null ? this.outer.getDataSource().translate(key) : key;
        }

        /**
         * Subscribes to resources for the current device. The callback receives the result data
         * serialized as JSON, or null on failure.
         */
        @Override
        public void requestDataParamsBlock(String result, V8Function callback) {
            final V8Function cb = callback.twin();
            this.apiClient.subscribeResources(this.outer.getDataSource().getDeviceId(), result, new ResultCallback<DataQueryResult>() {
                @Override
                public void onSuccess(DataQueryResult rspData) {
                    if (JsApiBridge.this.outer != null) {
                        if (rspData != null && rspData.getCode() != 0) {
                            Logger.error(rspData.getMessage() + "-" + rspData.getCode());
                            int errorCode = LumiRMErrCode.ServerCode.overloadCode(rspData.getCode());
                            JsApiBridge.this.outer.reportPageError(errorCode, rspData.getMessage());
                        }

                        // A response with a non-zero code can still carry data, and that data is
                        // delivered after the error report.
                        if (rspData != null && rspData.getResult() != null && rspData.getResult().getData() != null) {
                            String temp = JSON.toJSONString(rspData.getResult().getData());
                            if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{temp});
                            }

                        }
                    }
                }

                @Override
                public void onFail(int errCode) {
                    if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                        JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{null});
                        JsApiBridge.this.outer.reportPageError(errCode, "");
                    }
                }
            });
        }

        /**
         * Shows a dialog through the dialog listener on the main thread. Only the actions
         * "Confirm" and "Cancel" call back, to the confirm or dismiss function, passing the click
         * params. Other actions do nothing, and without a listener neither function is ever
         * called.
         */
        @Override
        public void showAlertVCWithParamsStrDismissBlockActionBlock(String params, V8Function dismissCallback, V8Function actionCallback) {
            final V8Function cancelCallback = dismissCallback.twin();
            final V8Function confirmCallback = actionCallback.twin();
            if (this.outer.getDialogListener() != null) {
                this.outer.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JsApiBridge.this.outer.getDialogListener().onStartDialog(params, new IRMClickChannel() {
                            @Override
                            public void transferClickEvent(String action, String params) {
                                if (TextUtils.isEmpty(action)) {
                                    Logger.debug("onStartDialog,key is empty");
                                } else {
                                    if (!action.equals("Confirm")) {
                                        if (action.equals("Cancel") && JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                            JsApiBridge.this.outer.getScriptEngine().invokeFunction(cancelCallback, new Object[]{params});
                                        }
                                    } else if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                        JsApiBridge.this.outer.getScriptEngine().invokeFunction(confirmCallback, new Object[]{params});
                                    }

                                }
                            }
                        });
                    }
                });
            }

        }

        /**
         * Shows a dialog, and every non-empty click action calls the single callback with JSON.
         * Action "OK" with params "x" gives {"action":"OK","params":"x"}, and empty params omit
         * that key.
         */
        @Override
        public void showDialogWithParamsCallBack(String params, V8Function callback) {
            final V8Function cb = callback.twin();
            if (this.outer.getDialogListener() != null) {
                this.outer.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JsApiBridge.this.outer.getDialogListener().onStartDialog(params, new IRMClickChannel() {
                            @Override
                            public void transferClickEvent(String action, String params) {
                                if (TextUtils.isEmpty(action)) {
                                    Logger.debug("onStartDialog,key is empty");
                                } else {
                                    JSONObject json = new JSONObject();
                                    json.put("action", action);
                                    if (!TextUtils.isEmpty(params)) {
                                        json.put("params", params);
                                    }

                                    if (JsApiBridge.this.outer != null && JsApiBridge.this.outer.getScriptEngine() != null) {
                                        JsApiBridge.this.outer.getScriptEngine().invokeFunction(cb, new Object[]{json.toJSONString()});
                                    }

                                }
                            }
                        });
                    }
                });
            }

        }

        /**
         * Posted to the main thread. The group builds the child from its key, using this page as
         * the channel and the page's widget creator. A parent that is not a group is ignored.
         */
        @Override
        public void addChildWidgetAtIndexInParentWidget(final String childWidgetKey, int index, final String parentWidgetKey) {
            this.outer.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (JsApiBridge.this.outer != null) {
                        IRMWidget parentWidget = JsApiBridge.this.outer.findWidget(parentWidgetKey);
                        if (parentWidget instanceof RMWidgetGroup) {
                            RMWidgetGroup group = (RMWidgetGroup)parentWidget;
                            group.addChildWidget(childWidgetKey, JsApiBridge.this.outer, JsApiBridge.this.outer.getWidgetCreator());
                        }
                    }

                }
            });
        }

        /**
         * Empties a group widget's children on the main thread. Keys that resolve to no group are
         * ignored.
         */
        @Override
        public void clearChildWidget(final String parentWidgetKey) {
            this.outer.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (JsApiBridge.this.outer != null) {
                        IRMWidget widget = JsApiBridge.this.outer.findWidget(parentWidgetKey);
                        if (widget instanceof RMWidgetGroup) {
                            RMWidgetGroup group = (RMWidgetGroup)widget;
                            group.clearChildWidget();
                        }
                    }

                }
            });
        }

    }

}
