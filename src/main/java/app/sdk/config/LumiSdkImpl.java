/*
 * Provides a process-wide Sdk instance, held by the nested Holder class and created when Holder is
 * first loaded. It stores the config passed to init and answers getContext with the application
 * from LumiConfigWrapper.
 */
package app.sdk.config;

import android.content.Context;

import com.drabevan.external.LumiConfigWrapper;

public final class LumiSdkImpl implements Sdk {

    public static final String VERSION = "3.2.0";

    public LumiSdkImpl() {
    }

    public SdkConfig config;

    /**
     * 获取SDK实例
     *
     * @return
     */
    public static LumiSdkImpl getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void init(SdkConfig sdkConfig, InitCallback callback) {
        this.config = sdkConfig;
        // afterInit is empty, so init finishes at once and calls onInitComplete on the caller's
        // thread; onFail is never called here.
        afterInit();
        if (callback != null) {
            callback.onInitComplete();
        }
    }

    public final void afterInit() {

    }

    @Override
    public SdkConfig getConfig() {
        // Before init, a default SdkConfig is created and kept, so later calls return that same
        // object until init replaces it.
        if (this.config == null) {
            this.config = new SdkConfig();
        }
        return this.config;
    }

    @Override
    public Context getContext() {
        return LumiConfigWrapper.getApp();
    }


    @Override
    public void release() {
    }

    public static final class Holder {

        public final static LumiSdkImpl INSTANCE = new LumiSdkImpl();

        public static LumiSdkImpl getInstance() {
            return INSTANCE;
        }
    }
}
