/*
 * Reads one required int or string prop from a React Native map, turning a missing key into a
 * JSApplicationCausedNativeException that carries the caller's message.
 */
package zalbebex;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ReadableMapHelper {

    public static int getIntOrThrow(final ReadableMap props, @Nonnull final String name, String message){
        try{
            return  props.getInt(name);
        }catch (NoSuchKeyException e){
            throw  new JSApplicationCausedNativeException(message);
        }
    }

    @Nullable
    public static String getStringOrThrow(final ReadableMap props, @Nonnull final String name, String message){
        try {
            return props.getString(name);
        }catch (NoSuchKeyException e){
            throw new JSApplicationCausedNativeException(message);
        }
    }
}
