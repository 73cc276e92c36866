// Stand-in for the native half of React Native's bridge maps (libreactnativejni.so): a Robolectric shadow that
// keeps a map's entries in Java, in the order they were put, and hands them to ReadableNativeMap's own Java code
// the way the native library does (keys, values with numbers as doubles, types).
package host.standin;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReadableNativeMap.class)
public class ShadowReadableNativeMap {
    protected final Map<String, Object> entries = new LinkedHashMap<>();

    @Implementation
    protected String[] importKeys() {
        return entries.keySet().toArray(new String[0]);
    }

    @Implementation
    protected Object[] importValues() {
        return entries.values().toArray();
    }

    @Implementation
    protected Object[] importTypes() {
        Object[] types = new Object[entries.size()];
        int i = 0;
        for (Object value : entries.values()) {
            types[i++] = typeOf(value);
        }
        return types;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Double) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableNativeMap) return ReadableType.Map;
        if (value instanceof ReadableNativeArray) return ReadableType.Array;
        throw new IllegalArgumentException("not a bridge value: " + value);
    }
}
