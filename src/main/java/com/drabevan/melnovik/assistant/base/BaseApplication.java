/*
 * Sets up process-wide services when the Android application starts: an RxJava fallback error
 * handler, the app language, the core SDK with its configuration, the error-code registry and
 * ARouter, and then filters on the extra SDK's JSON config interceptor. The private init methods
 * are called only from onCreate, in a fixed order. The user-info object handed to the core SDK
 * reads HttpConfig on every call instead of copying values once.
 */
package com.drabevan.melnovik.assistant.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.arn.load.bundle.RNBundleLoadType;
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.manager.session.ILumiPositionInfo;
import com.drabevan.external.manager.session.ILumiUserInfo;
import com.drabevan.sdk.device.router.config.LMDeviceRouterConfigLoadType;
import com.drabevan.sdk.rm.extra.api.LumiRMExtraSDK;
import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigLoadType;
import com.evririo.melnovik.application.base.AppGlobals;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import language.ContextWrapperUtils;

public final class BaseApplication extends Application {

    /**
     * Installs a global RxJava error handler that only prints the stack trace. Without a handler,
     * RxJava 2 rethrows errors that no subscriber can receive on the current thread, which can
     * crash the process.
     */
    private void handleRxJavaError() {
        // A Kotlin Function1 must return Unit, hence Unit.INSTANCE; the method reference then
        // adapts it to RxJava's Consumer and drops that result.
        Function1<Throwable, Unit> function = throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        };
        RxJavaPlugins.setErrorHandler(function::invoke);
    }

    /**
     * ARouter must be initialised with the Application before any path lookup or navigation;
     * onCreate calls this last.
     */
    private void initARouter() {
        ARouter.init(this);
    }

    private void initBaseConfig() {
        ErrorCode.INSTANCE.register(new ErrorCodeImpl());
    }

    /**
     * Language setup runs in onCreate before the core SDK config is built.
     */
    private void initMultiLang() {
        ContextWrapperUtils.initLanguage(this);
    }

    /**
     * Builds the core SDK configuration and starts the SDK. Extension values are plain strings
     * under string keys: the React Native bundle, the bundle config, the extra SDK JSON config and
     * the device router config all get their remote load types, and the local-resource flag is the
     * string "true", not a boolean.
     */
    private void initCore() {
        final HashMap<String, String> extensions = new HashMap<>();
        extensions.put("LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE", RNBundleLoadType.REMOTE_SERVER.getValue());
        extensions.put("LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE", RNBundleConfigLoadType.REMOTE_SERVER.getValue());
        extensions.put("RMSDK_K_LOCAL_RES", "true");
        extensions.put("RMExtraSDK_K_CONFIG_LOAD_TYPE", RMExtraJsonConfigLoadType.REMOTE.getKey());
        extensions.put("DeviceRouter_K_CONFIG_LOAD_TYPE", LMDeviceRouterConfigLoadType.REMOTE_SERVER.getKey());
        // The application context is stored globally before the core manager's init is called.
        AppGlobals.setAppContext(this);
        // build() turns the base URLs, channel name, user and position providers and extension map
        // into the config passed to init.
        LumiCoreManager.Companion.getInstance().init(this, false, LumiCoreManager.LumiCoreSDKConfig.Companion.builder()
                .baseImageUrl("https://cdn.example/cdn/common/mainland/test/statics/default")
                .baseH5Url("https://cdn.example/cdn/luoshu/mainland/app-test-h5/device/index.html#")
                .baseDocsUrl("https://cdn.example/cdn/app/mainland/static/docs/")
                .sdkChannel("Demo Tool")
                .userInfo(new ILumiUserInfo() {
                    // Each getter reads HttpConfig when it is called, so later changes there are
                    // seen without rebuilding the config.
                    @Override
                    public String getUserId() {
                        return HttpConfig.INSTANCE.getUserId();
                    }

                    @Override
                    public String getUserToken() {
                        return HttpConfig.INSTANCE.getUserToken();
                    }

                    @Override
                    public String getArea() {
                        return HttpConfig.INSTANCE.getArea();
                    }

                    @Override
                    public String getCoapServer() {
                        // getCoapServer and is12HourFormat keep the interface's Kotlin default
                        // behaviour by calling its DefaultImpls with this.
                        return ILumiUserInfo.DefaultImpls.getCoapServer(this);
                    }

                    @Override
                    public String getCountry() {
                        return HttpConfig.INSTANCE.getCountryCode();
                    }

                    @Override
                    public String getLanguage() {
                        return HttpConfig.INSTANCE.getLang();
                    }

                    @Override
                    public String getSupportDeviceArea() {
                        return HttpConfig.INSTANCE.getSupportDeviceArea();
                    }

                    @Override
                    public boolean is12HourFormat() {
                        return ILumiUserInfo.DefaultImpls.is12HourFormat(this);
                    }
                })
                .positionInfo(new ILumiPositionInfo() {
                    @Override
                    public String getHomeId() {
                        return "";
                    }

                    // Apart from the home id, the position values come from the interface's Kotlin
                    // defaults.
                    @Override
                    public String getHomeName() {
                        return ILumiPositionInfo.DefaultImpls.getHomeName(this);
                    }

                    @Override
                    public String getHomeTimeZone() {
                        return ILumiPositionInfo.DefaultImpls.getHomeTimeZone(this);
                    }

                    @Override
                    public boolean isHomeManager() {
                        return ILumiPositionInfo.DefaultImpls.isHomeManager(this);
                    }
                })
                .extensions(extensions)
                .build()
        );
    }

    @Override
    public void onCreate() {
        // super.onCreate() runs first, then the RxJava handler, so errors RxJava cannot deliver
        // during the later setup reach that handler.
        super.onCreate();
        handleRxJavaError();
        initMultiLang();
        // initCore runs before initBaseConfig and initARouter, and the interceptor filters below
        // are added only after all of them.
        initCore();
        initBaseConfig();
        initARouter();

        // Register filters on the JSON config interceptor
        LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().addFilter("#{lumi.motion.agl001_device_high_function");
        // Each line fetches the extra SDK singleton again and adds one pattern; five patterns in
        // all, each beginning with "#{".
        LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().addFilter("#{view_device_group");
        LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().addFilter("#{view_create_group");
        LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().addFilter("#{view_setting_bind_item");
        LumiRMExtraSDK.Companion.getInstance().getJSONConfigInterceptor().addFilter("#{device_set_page_equipment_card");
    }
}
