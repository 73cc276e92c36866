/*
 * Provides React Native with no native modules and one view manager, an AHPickViewManager built
 * with the application's React context.
 */
package react.ahpicker;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.drabevan.arn.pkgs.ahpicker.AHPickViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AHPickPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // A new manager is created on each call, and the cast fixes the list's element type as
        // ViewManager to match the return type.
        return Arrays.asList((ViewManager) new AHPickViewManager(reactContext));
    }
}
