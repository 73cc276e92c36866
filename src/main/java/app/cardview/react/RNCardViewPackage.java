/*
 * Registers this card view with React Native. The native module list holds one RNCardViewModule
 * bound to the given context, the view manager list holds one RNCardViewManager, and the
 * JavaScript module list is empty.
 */
package app.cardview.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.kishanjvaghela.cardview.RNCardViewManager;
import com.kishanjvaghela.cardview.RNCardViewModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNCardViewPackage implements ReactPackage {

    public List<Class<? extends JavaScriptModule>> createJavaScriptModules() {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module instance is built on each call and tied to the context passed in.
        return Arrays.<NativeModule>asList(
                new RNCardViewModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RNCardViewManager()
        );
    }
}
