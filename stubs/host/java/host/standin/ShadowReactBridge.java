// Stand-in for the loading of React Native's native bridge library (libreactnativejni.so, built for Android
// devices only): a Robolectric shadow whose staticInit loads nothing, so the bridge's native maps and arrays
// (see ShadowReadableNativeMap and ShadowReadableNativeArray) can be made on the JVM Robolectric runs on.
package host.standin;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactBridge.class)
public class ShadowReactBridge {

    @Implementation
    protected static void staticInit() {
    }
}
