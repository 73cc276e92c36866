/*
 * React Native package that exposes CreateThumbnailModule as its single native module and
 * registers no view managers.
 */
package app.thumbnail;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.drabevan.arn.pkgs.reactnativecreatethumbnail.CreateThumbnailModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ThumbnailReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module bound to the given context and returns it in a fixed-size
        // list.
        return Arrays.asList(new NativeModule[]{new CreateThumbnailModule(reactContext)});
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No custom views are registered.
        return Collections.emptyList();
    }
}
