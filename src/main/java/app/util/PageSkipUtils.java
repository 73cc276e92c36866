/*
 * Passes data and fragment choices between screens as strings in Intent extras and Fragment
 * argument Bundles. Senders turn objects into JSON with JsonUtils.toJson under a key, DATA_KEY
 * unless one is given. The matching readers fetch that string, check that it is a JSON object or
 * array, and convert it back. They return null for a missing holder, an empty string or the wrong
 * JSON shape. Launches go through startIntent, and startActivityWithFragment pairs with
 * loadRootFragmentFromIntent to pass a Fragment class name.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabevan.ir.common.base.LumiIrBaseActivity;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class PageSkipUtils {
    public static final int REQUEST_CODE = 10086;
    /**
     * Used both for the JSON payloads and for the fragment class name written by
     * startActivityWithFragment, so one intent holds only one of the two under this key. A class
     * name is not a JSON object, so getActivityData returns null for it.
     */
    public static final String DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";
    public static final String FRAGMENT_KEY = "DEFAULT_FRAGMENT_KEY-PageSkipUtils";

    public static <T> T getActivityData(@NonNull Activity activity, @NonNull Class<T> tClass) {
        return getActivityDataByKey(activity, DATA_KEY, tClass);
    }

    public static <T> T getActivityDataByKey(@NonNull Activity activity, @NonNull String key, @NonNull Class<T> tClass) {
        Intent intent = activity.getIntent();
        return getIntentData(intent, key, tClass);
    }

    public static <T> T getIntentData(Intent intent, @NonNull String key, @NonNull Class<T> tClass) {
        if (ObjectUtils.isNull(intent)) {
            return null;
        }
        String data = intent.getStringExtra(key);
        // Both checks keep empty strings and array strings away from fromJson. An extra of [1,2]
        // fails isJsonObject and gives null here; it has to be read with getIntentDataList.
        if (!TextUtils.isEmpty(data) && JsonUtils.isJsonObject(data)) {
            return JsonUtils.fromJson(data, tClass);
        }
        return null;
    }

    public static <T> T getFragmentData(@NonNull Fragment fragment, @NonNull Class<T> tClass) {
        return getFragmentDataByKey(fragment, DATA_KEY, tClass);
    }

    public static <T> T getFragmentDataByKey(@NonNull Fragment fragment, @NonNull String key, @NonNull Class<T> tClass) {
        Bundle arguments = fragment.getArguments();
        if (ObjectUtils.isNull(arguments)) {
            return null;
        }
        String data = arguments.getString(key);
        if (!TextUtils.isEmpty(data) && JsonUtils.isJsonObject(data)) {
            return JsonUtils.fromJson(data, tClass);
        }
        return null;
    }

    public static <T> List<T> getActivityDataList(@NonNull Activity activity, @NonNull Class<T> tClass) {
        return getActivityDataListByKey(activity, DATA_KEY, tClass);
    }

    public static <T> List<T> getActivityDataListByKey(@NonNull Activity activity, @NonNull String key, @NonNull Class<T> tClass) {
        Intent intent = activity.getIntent();
        return getIntentDataList(intent, key, tClass);
    }

    public static <T> List<T> getIntentDataList(Intent intent, @NonNull String key, @NonNull Class<T> tClass) {
        if (ObjectUtils.isNull(intent)) {
            return null;
        }
        String data = intent.getStringExtra(key);
        // Only a JSON array passes here; an object string yields null.
        if (!TextUtils.isEmpty(data) && JsonUtils.isJsonArray(data)) {
            return JsonUtils.fromJsonArray(data, tClass);
        }
        return null;
    }

    public static <T> List<T> getFragmentDataList(@NonNull Fragment fragment, @NonNull Class<T> tClass) {
        return getFragmentDataListByKey(fragment, DATA_KEY, tClass);
    }

    public static <T> List<T> getFragmentDataListByKey(@NonNull Fragment fragment, @NonNull String key, @NonNull Class<T> tClass) {
        Bundle arguments = fragment.getArguments();
        if (ObjectUtils.isNull(arguments)) {
            return null;
        }
        String data = arguments.getString(key);
        if (!TextUtils.isEmpty(data) && JsonUtils.isJsonArray(data)) {
            return JsonUtils.fromJsonArray(data, tClass);
        }
        return null;
    }

    public static void startIntent(@NonNull Context context, @NonNull Intent intent) {
        // Starting an activity from a non-Activity context, such as the Application, without
        // FLAG_ACTIVITY_NEW_TASK makes the platform throw, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static <T extends Activity> void startActivity(@NonNull Context context, @NonNull Class<T> tClass) {
        startActivityWithExtra(context, tClass, null, null);
    }

    public static <T extends Activity> void startActivityWithData(@NonNull Context context, @NonNull Class<T> tClass, @NonNull Object data) {
        startActivityWithExtra(context, tClass, DATA_KEY, data);
    }

    public static <T extends Activity> void startActivityWithExtra(@NonNull Context context, @NonNull Class<T> tClass, @Nullable String key, @Nullable Object data) {
        Intent intent = new Intent(context, tClass);
        // The extra is written only when both key and data are non-null; startActivity passes null
        // for both and so sends a bare intent.
        if (ObjectUtils.isNotNull(key) && ObjectUtils.isNotNull(data)) {
            intent.putExtra(key, JsonUtils.toJson(data));
        }
        startIntent(context, intent);
    }

    public static void startActivities(@NonNull Context context, @NonNull Intent[] intents) {
        // Applies the same rule as startIntent to every intent in the array.
        if (!(context instanceof Activity)) {
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivities(intents);
    }

    public static <A extends Activity, F extends Fragment> void startActivityWithFragment(@NonNull Context context, @NonNull Class<A> aClass, @NonNull Class<F> fClass) {
        Intent intent = new Intent(context, aClass);
        // Stores only the class name; loadRootFragmentFromIntent reads it back from the same key.
        intent.putExtra(DATA_KEY, fClass.getName());

        PageSkipUtils.startIntent(context, intent);
    }

    public static void loadRootFragmentFromIntent(@IdRes int id, @NonNull LumiIrBaseActivity activity) {
        // Builds the named fragment by reflection and loads it as root only when the class is a
        // Fragment subtype that also implements ISupportFragment; otherwise nothing is shown. An
        // unknown class name is printed and ignored.
        String clazzName = activity.getIntent().getStringExtra(DATA_KEY);
        try {
            Class<Fragment> fragmentClass = Fragment.class;
            Class<?> clazz = Class.forName(clazzName);
            if (fragmentClass.isAssignableFrom(clazz)) {
                Fragment fragment = newFragment((Class<Fragment>) clazz);
                if (fragment instanceof ISupportFragment) {
                    activity.loadRootFragment(id, (ISupportFragment) fragment);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static <T extends Fragment> T newFragment(@NonNull Class<T> tClass) {
        T fragment = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. When access or
            // instantiation fails, the exception is printed and null is returned, which is why the
            // methods below check for null before setting arguments.
            fragment = tClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public static <T extends Fragment> T newFragmentWithArguments(@NonNull Class<T> tClass, @NonNull Bundle bundle) {
        T t = newFragment(tClass);
        if (ObjectUtils.isNotNull(t)) {
            t.setArguments(bundle);
        }
        return t;
    }

    public static <T extends Fragment> T newFragmentWithData(@NonNull Class<T> tClass, @NonNull Object data) {
        return newFragmentWithKeyData(tClass, DATA_KEY, data);
    }

    public static <T extends Fragment> T newFragmentWithString(@NonNull Class<T> tClass, @NonNull String data) {
        T t = newFragment(tClass);
        if (ObjectUtils.isNotNull(t)) {
            // Arguments are set only for a JSON object string; otherwise the fragment comes back
            // without arguments, and getFragmentData on it gives null.
            if (JsonUtils.isJsonObject(data)) {
                Bundle bundle = new Bundle();
                bundle.putString(DATA_KEY, data);
                t.setArguments(bundle);
            }
        }
        return t;
    }

    public static <T extends Fragment> T newFragmentWithKeyData(@NonNull Class<T> tClass, @NonNull String key, @NonNull Object data) {
        T t = newFragment(tClass);
        if (ObjectUtils.isNotNull(t)) {
            Bundle bundle = new Bundle();
            // The object is stored as JSON text under the given key, so it must be read back with
            // getFragmentDataByKey using the same key.
            bundle.putString(key, JsonUtils.toJson(data));
            t.setArguments(bundle);
        }
        return t;
    }
}
