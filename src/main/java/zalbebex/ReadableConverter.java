/*
 * Copies React Native bridge values into plain Java containers, reading every element or value as
 * an int.
 */
package zalbebex;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.HashMap;
import java.util.Map;

public class ReadableConverter {

    public static int[] toIntArray(final ReadableArray array){
        int size=array.size();
        // An empty array yields a zero-length int array.
        int[] result=new int[size];
        for (int i=0;i<size;i++){
            result[i]=array.getInt(i);
        }
        return result;
    }

    public static Map<String, Integer> toIntegerMap(final ReadableMap config) {
        final ReadableMapKeySetIterator iter = config.keySetIterator();
        final Map<String, Integer> map = new HashMap<>();
        // Each key is read once, so an empty map gives an empty HashMap.
        while (iter.hasNextKey()) {
            String key = iter.nextKey();
            map.put(key, config.getInt(key));
        }
        return map;
    }
}
