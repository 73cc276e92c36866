/*
 * Hands the IR SDK its startup config from a generic initialization hook, copying a channel name
 * into an IrConfig and starting the IrSdk singleton with a listener that ignores both outcomes.
 */
package com.drabevan.ir.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.drabevan.external.init.IInitialization;
import com.drabevan.external.utils.log.Logs;

import java.util.Map;

import app.core.IrConfig;
import app.core.IrInitListener;
import app.core.IrSdk;

@Keep
public class LumiIRAutoInitialization implements IInitialization{
    @Override
    public void init(@Nullable Map<String, ?> paramMap) {
        String channel = "other";
        if (paramMap != null) {
            // A non-null map overrides the default even when the key is absent, leaving channel
            // null; a non-String value throws ClassCastException.
            channel = (String) paramMap.get("IR_KEY_CHANNEL");
        }

        IrConfig config = new IrConfig();
        config.putConfig("IR_KEY_CHANNEL", channel);

        IrSdk.getInstance().init(config, new IrInitListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onFail(int code, String err) {

            }
        });

        Logs.d("The LumiIRSDK is initialized by core.");
    }
}
