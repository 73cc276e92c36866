/*
 * Wraps SharedPreferences files, each opened by name in MODE_PRIVATE, behind static helpers that
 * pick the typed getter or setter from the runtime class of the value passed in. Writes go through
 * EditorApplier, which saves asynchronously with apply() when it is found. The exception is
 * putAndCommit, which saves synchronously with commit(). The string constants are names for
 * callers to pass in.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reads and writes values in named {@link android.content.SharedPreferences} files.
 */
public class PrefsHelper {
    public static final String deviceCacheFile = "device_cache_file";
    public static final String newDevices = "new_devices";
    public static final String locationCacheFile = "location_cache_file";
    public static final String enterSecurityGuide = "ENTER_SECURITY_GUIDE";
    public static final String enterSecurityGuideAccounts = "enter_security_guide_accounts";
    public static final String deviceOfflineTxtCacheFile = "device_offline_txt_cache_file";
    public static final String shareData = "share_data";

    /**
     * The class of defaultObject decides which getter runs; for example, an Integer default 0
     * reads with getInt and returns 0 when the key is absent. A null or unsupported default, such
     * as a Double, returns null without reading, and so does a null context. A key stored under a
     * different type makes the SharedPreferences getter throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject, String fileName) {
        if (null == context)
            return null;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * Stores object with the setter that matches its class. Any other type is stored as its
     * toString(), so a Double 1.5 becomes the string 1.5 and must be read back with a String
     * default. A null object reaches toString() and throws NullPointerException.
     */
    public static void put(Context context, String key, Object object, String fileName) {
        if (null == context)
            return;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorApplier.apply(editor);
    }

    /**
     * Uses the same type mapping as put, but commit() writes synchronously on the calling thread,
     * so the value is persisted by the time this returns.
     */
    public static void putAndCommit(Context context, String key, Object object, String fileName) {
        if (null == context)
            return;
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        editor.commit();
    }

    /**
     * Unlike get and put, remove, contains, clearPrefs and getAll do not check context, so a null
     * context throws NullPointerException.
     */
    public static void remove(Context context, String key, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    public static boolean contains(Context context, String key, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Removes every key in the named file and saves the change through EditorApplier.
     */
    public static void clearPrefs(Context context, String fileName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorApplier.apply(editor);
    }

    public static Map<String, ?> getAll(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Saves an editor with apply() when it can be found by reflection, otherwise with commit().
     */
    public static class EditorApplier {
        /**
         * Looked up once, by the static initializer when the class first loads. It is null when
         * Editor has no public apply method.
         */
        final static public Method applyMethod;

        static {
            applyMethod = findApplyMethod();
        }

        static public Method findApplyMethod() {
            try {
                @SuppressWarnings("rawtypes")
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * Invokes apply() by reflection when it was found. If the method is missing or the
         * reflective call throws, the editor falls back to a synchronous commit().
         */
        static public void apply(SharedPreferences.Editor editor) {
            try {
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException unused) {
                // fall through
            }
            editor.commit();
        }
    }

}
