package com.facebook.react.bridge;

/**
 * Base of the app's native modules that keep the React application context they were made with.
 */
public abstract class FixedReactContextBaseJavaModule extends ReactContextBaseJavaModule {

    public FixedReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
