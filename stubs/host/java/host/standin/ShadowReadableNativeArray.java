// Stand-in for the native half of React Native's bridge arrays (libreactnativejni.so): a Robolectric shadow that
// keeps an array's items in Java and hands them to ReadableNativeArray's own Java code as the native library does.
package host.standin;

import com.facebook.react.bridge.ReadableNativeArray;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray {
    protected final List<Object> items = new ArrayList<>();

    @Implementation
    protected Object[] importArray() {
        return items.toArray();
    }

    @Implementation
    protected Object[] importTypeArray() {
        Object[] types = new Object[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = ShadowReadableNativeMap.typeOf(items.get(i));
        }
        return types;
    }
}
