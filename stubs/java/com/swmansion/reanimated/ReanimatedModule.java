// Stand-in for react-native-reanimated 1.x's native module (com.swmansion.reanimated; the npm package ships
// only Java sources and no registry serves a built artifact): the module the app's ZalbebexPackage registers,
// under the name the library's JS looks up. With no JS engine here nothing builds an animation graph on it.
package com.swmansion.reanimated;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReanimatedModule extends ReactContextBaseJavaModule {

    public ReanimatedModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReanimatedModule";
    }
}
