// Stand-in for the native half of React Native's writable bridge arrays (libreactnativejni.so): the items a module
// pushes are kept in Java (numbers as doubles) for ShadowReadableNativeArray.
package host.standin;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {

    @Implementation
    protected void pushNull() {
        items.add(null);
    }

    @Implementation
    protected void pushBoolean(boolean value) {
        items.add(value);
    }

    @Implementation
    protected void pushDouble(double value) {
        items.add(value);
    }

    @Implementation
    protected void pushInt(int value) {
        items.add((double) value);
    }

    @Implementation
    protected void pushString(String value) {
        items.add(value);
    }

    @Implementation
    protected void pushNativeArray(WritableNativeArray value) {
        items.add(value);
    }

    @Implementation
    protected void pushNativeMap(WritableNativeMap value) {
        items.add(value);
    }
}
