// Stand-in for the native half of React Native's writable bridge maps (libreactnativejni.so): the values a
// module puts are kept in Java (numbers as doubles, as the native map keeps them) for ShadowReadableNativeMap.
package host.standin;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowReadableNativeMap {

    @Implementation
    protected void putBoolean(String key, boolean value) {
        entries.put(key, value);
    }

    @Implementation
    protected void putDouble(String key, double value) {
        entries.put(key, value);
    }

    @Implementation
    protected void putInt(String key, int value) {
        entries.put(key, (double) value);
    }

    @Implementation
    protected void putNull(String key) {
        entries.put(key, null);
    }

    @Implementation
    protected void putString(String key, String value) {
        entries.put(key, value);
    }

    @Implementation
    protected void putNativeMap(String key, WritableNativeMap value) {
        entries.put(key, value);
    }

    @Implementation
    protected void putNativeArray(String key, WritableNativeArray value) {
        entries.put(key, value);
    }
}
