/*
 * Static accessors that read the current React Native config from the LumiReactNativeManager
 * singleton. They return its bundle load type, bundle config load type and view render type, using
 * a fixed default whenever the config or the field is null. Each call reads the config again, so
 * callers see whatever config the manager holds at that moment and this class caches nothing.
 */
package com.drabevan.arn;

import com.drabevan.arn.load.bundle.RNBundleLoadType;
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType;
import com.drabevan.arn.load.render.RNViewRenderType;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class LumiReactNativeConfigWrapper {

    /**
     * The singleton instance carries no state; all three accessors are static and work without it.
     */
    @NotNull
    public static final LumiReactNativeConfigWrapper INSTANCE = new LumiReactNativeConfigWrapper();

    private LumiReactNativeConfigWrapper() {
    }

    @JvmStatic
    @NotNull
    public static final RNBundleLoadType getBundleLoadType() {
        // getLumiRNConfig may return null, for example before any config has been set, so the type
        // starts as null and is read only from a non-null config.
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNBundleLoadType typeNullable = null;
        if (config != null) {
            typeNullable = config.getRnBundleLoadType();
        }
        // Null config or a null field both end here; for example, an unset config gives
        // PREFAB_ASSETS.
        if (typeNullable != null) {
            return typeNullable;
        } else {
            return RNBundleLoadType.PREFAB_ASSETS;
        }
    }
    
    @JvmStatic
    @NotNull
    public static final RNBundleConfigLoadType getBundleConfigLoadType() {
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNBundleConfigLoadType typeNullable = null;
        if (config != null) {
            typeNullable = config.getRnBundleConfigLoadType();
        }
        if (typeNullable != null) {
            return typeNullable;
        } else {
            // Defaults to PREFAB_ASSETS, the same fallback the bundle load type uses.
            return RNBundleConfigLoadType.PREFAB_ASSETS;
        }
    }

    @JvmStatic
    @NotNull
    public static final RNViewRenderType getViewRenderType() {
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNViewRenderType typeNullable = null;
        if (config != null) {
            typeNullable = config.getRnViewRenderType();
        }
        if (typeNullable != null) {
            return typeNullable;
        } else {
            // Without a config the STANDARD render type is used.
            return RNViewRenderType.STANDARD;
        }
    }

}
