/*
 * Reads and writes single typed values in named private SharedPreferences files, choosing the
 * typed getter or setter from the runtime class of the value or default passed in. Writes and
 * removals normally finish through EditorApplier, which invokes apply() found by reflection and
 * uses commit() when that lookup or call fails; putPreferenceCommit always commits. Only
 * getPreference, putPreference and putPreferenceCommit return early for a null context; the others
 * need a non-null one.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefsUtils {

    /**
     * File names to pass as shareFileName; each names a separate preferences file.
     */
    public static final String SHARE_DATA_FILE = "share_data";
    public static final String DEVICE_CACHE_FILE = "device_cache_file";
    public static final String LOCATION_CACHE_FILE = "location_cache_file";
    public static final String DEVICE_OFFLINE_TXT_CACHE_FILE = "device_offline_txt_cache_file";
    public static final String ENTER_SECURITY_GUIDE = "ENTER_SECURITY_GUIDE";
    public static final String NEW_DEVICES = "new_devices";

    /**
     * 取出sharedPreferences中储存库下preferenceName所对应数据
     *
     * @param context        上下文
     * @param preferenceName 键名
     * @param defaultObj     默认value 也可以用来表示value的类型
     * @param shareFileName  SharePreferences储存库文件名称
     */
    public static Object getPreference(Context context, String preferenceName, Object defaultObj, String shareFileName) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        Object object = null;
        // The default's class picks the getter: a default of 0 reads an int, false reads a
        // boolean. Any other type, or a null default, returns null. A stored value of a different
        // type makes the platform getter throw ClassCastException.
        if (defaultObj instanceof String) {
            object = sp.getString(preferenceName, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            object = sp.getInt(preferenceName, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            object = sp.getBoolean(preferenceName, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            object = sp.getFloat(preferenceName, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            object = sp.getLong(preferenceName, (Long) defaultObj);
        }
        return object;
    }

    public static Map<String, ?> getAllPreferences(Context context, String shareFileName) {
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        // Returns every key and value of the file in one map.
        return sp.getAll();
    }

    public static void putPreference(Context context, String preferenceName, Object preferenceValue, String shareFileName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (preferenceValue instanceof String) {
            edit.putString(preferenceName, (String) preferenceValue);
        } else if (preferenceValue instanceof Integer) {
            edit.putInt(preferenceName, (Integer) preferenceValue);
        } else if (preferenceValue instanceof Boolean) {
            edit.putBoolean(preferenceName, (Boolean) preferenceValue);
        } else if (preferenceValue instanceof Float) {
            edit.putFloat(preferenceName, (Float) preferenceValue);
        } else if (preferenceValue instanceof Long) {
            edit.putLong(preferenceName, (Long) preferenceValue);
        } else {
            // Other types are stored as their toString() text, so a Double 1.5 becomes the string
            // 1.5 and must be read back with a String default; a null value throws here.
            edit.putString(preferenceName, preferenceValue.toString());
        }

        EditorApplier.applyEditor(edit);
    }

    public static void putPreferenceCommit(Context context, String preferenceName, Object preferenceValue, String shareFileName) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (preferenceValue instanceof String) {
            edit.putString(preferenceName, (String) preferenceValue);
        } else if (preferenceValue instanceof Integer) {
            edit.putInt(preferenceName, (Integer) preferenceValue);
        } else if (preferenceValue instanceof Boolean) {
            edit.putBoolean(preferenceName, (Boolean) preferenceValue);
        } else if (preferenceValue instanceof Float) {
            edit.putFloat(preferenceName, (Float) preferenceValue);
        } else if (preferenceValue instanceof Long) {
            edit.putLong(preferenceName, (Long) preferenceValue);
        } else {
            edit.putString(preferenceName, preferenceValue.toString());
        }
        // commit() writes to disk before returning, unlike the apply() path used by putPreference;
        // its boolean result is ignored.
        edit.commit();
    }

    public static void removePreference(Context context, String preferenceName, String shareFileName) {
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(preferenceName);
        EditorApplier.applyEditor(edit);
    }

    /**
     * Reports only whether the key is present, whatever type is stored.
     */
    public static boolean containsKey(Context context, String preferenceName, String shareFileName) {
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        return sp.contains(preferenceName);
    }

    public static void clearPreferences(Context context, String shareFileName) {
        SharedPreferences sp = context.getSharedPreferences(shareFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the file, not only those written through this class.
        edit.clear();
        EditorApplier.applyEditor(edit);
    }

    public static class EditorApplier {
        /**
         * Editor's apply() method looked up by reflection; when it is missing or fails,
         * the editor is committed instead.
         */
        public static final Method APPLY_METHOD = findApplyMethod();

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                // When APPLY_METHOD is null or invoke throws, execution falls through to commit()
                // below, so the edits are saved either way.
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }

        /**
         * Runs once, while the static field is initialized; a missing apply() gives null rather
         * than an exception.
         */
        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clazz = SharedPreferences.Editor.class;
                return clazz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

    }
}
