/*
 * Plugs into React Native as a package that exposes one native module and no view managers; React
 * calls both factory methods with the application context.
 */
package zalbebex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.swmansion.reanimated.ReanimatedModule;

import java.util.Arrays;
import java.util.List;

public class ZalbebexPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext ctx) {
        // Registers the Zalbebex native module as this package's only module.
        return Arrays.<NativeModule>asList(new ReanimatedModule(ctx));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext ctx) {
        // An empty list means the package contributes no native UI components.
        return Arrays.<ViewManager>asList();
    }
}
