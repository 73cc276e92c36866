/*
 * Process-wide IR SDK entry point, held as a lazily created singleton. It owns one callback holder
 * and one ARouter navigator, and stores the host config passed to init. getConfig never returns
 * null. getContext reads the application from LumiConfigWrapper on each call instead of storing
 * it.
 */
package app.core;

import android.content.Context;

import com.drabevan.external.LumiConfigWrapper;

/**
 * IR SDK 运行时入口。
 * <p>
 * 负责初始化、配置读取、页面跳转和对外回调桥接。
 */
public final class IrSdk implements IrSdkContext {

    /**
     * SDK 版本号。
     */
    public static final String VERSION = "3.2.7";

    public final IrCallbackHolder callbackRouter = new IrCallbackHolder();
    public final ArouterIrNavigator navigator = new ArouterIrNavigator();
    public IrConfig config;
    public boolean initComplete;

    public IrSdk() {
        this.initComplete = false;
    }

    /**
     * 静态内部类持有单例。
     */
    public static final class SingletonHolder2 {
        /**
         * Created when SingletonHolder2 is first loaded; the JVM does this once, on the first
         * getInstance call.
         */
        public static final IrSdk INSTANCE = new IrSdk();

        public static IrSdk getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取 IR SDK 单例。
     */
    public static IrSdk getInstance() {
        return SingletonHolder2.getInstance();
    }

    @Override
    public IrCallbackRouter getCallbackRouter() {
        return this.callbackRouter;
    }

    @Override
    public IrNavigator getNavigator() {
        return this.navigator;
    }

    /**
     * 初始化 IR SDK 配置并通知宿主初始化完成。
     */
    @Override
    public void init(IrConfig config, IrInitListener listener) {
        // The config is stored as given, even when it is null; getConfig then substitutes an empty
        // one. Only onInitComplete is called here.
        this.config = config;
        this.initComplete = true;
        if (listener != null) {
            listener.onInitComplete();
        }
    }

    /**
     * 获取当前 SDK 配置；未初始化时返回空配置而不是 null。
     */
    @Override
    public IrConfig getConfig() {
        // If getConfig runs before init, this empty config is later replaced by the one init
        // receives, so any values put into it are not kept.
        if (this.config == null) {
            this.config = new IrConfig();
        }
        return this.config;
    }

    /**
     * 返回宿主 Application。
     */
    @Override
    public Context getContext() {
        return LumiConfigWrapper.getApp();
    }

    /**
     * 判断 SDK 初始化是否已完成。
     */
    @Override
    public boolean isInitComplete() {
        return initComplete;
    }
}
