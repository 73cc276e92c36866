// Stand-in for the native half of React Native's bridge (libreactnativejni.so, which holds the maps and arrays
// that Arguments makes and that can't be loaded on the JVM Robolectric runs on): a Robolectric shadow whose
// createMap and createArray give React Native's own Java maps and arrays (JavaOnlyMap, JavaOnlyArray), which a
// module's promises and events carry the same way.
package host.standin;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowArguments {

    @Implementation
    protected static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    @Implementation
    protected static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
