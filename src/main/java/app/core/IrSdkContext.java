/*
 * Runtime surface of the IR SDK: init, config, host context, navigation and callback routing.
 */
package app.core;

import android.content.Context;

/**
 * IR SDK 运行上下文抽象。
 */
public interface IrSdkContext {

    IrCallbackRouter getCallbackRouter();

    IrNavigator getNavigator();

    void init(IrConfig config, IrInitListener listener);

    IrConfig getConfig();

    Context getContext();

    boolean isInitComplete();
}
