package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;

/**
 * The app's NativeAnimatedModule, registered under the same name by AHBaseReactPackage.
 */
@ReactModule(name = NativeAnimatedModule.NAME)
public class FixedNativeAnimatedModule extends NativeAnimatedModule {

    public FixedNativeAnimatedModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
