/*
 * Passes data between screens as JSON strings: senders serialize an object with JsonUtils.toJson
 * into an Intent extra or a Fragment argument Bundle, and receivers read the string back under the
 * same key and deserialize it into the requested class or list. Without an explicit key both sides
 * use DEFAULT_DATA_KEY, so the keyless start and new-fragment methods pair with the keyless
 * getters. The getters return null rather than throwing when the holder, the string or its JSON
 * shape is missing. Activity starts go through startIntent, which handles non-Activity contexts.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * @desc: 界面跳转传参工具类
 **/
public class PageSkipUtils {

    /**
     * Shared default key for extras and arguments; startFragmentActivity also stores a fragment
     * class name under it.
     */
    public static final String DEFAULT_DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";
    public static final String DEFAULT_FRAGMENT_KEY = "DEFAULT_FRAGMENT_KEY-PageSkipUtils";
    public static final int REQUEST_CODE = 10086;

    ///////////////////////////// 默认取值方法 /////////////////////////////////
    public static <T> T getActivityData(@NonNull Activity target, @NonNull Class<T> dataType) {

        return getActivityData(target, DEFAULT_DATA_KEY, dataType);
    }

    public static <T> T getActivityData(@NonNull Activity target, @NonNull String key, @NonNull Class<T> dataType) {
        return getDataFromIntent(target.getIntent(), key, dataType);
    }

    /**
     * Returns null for a null intent, an absent or empty extra, or a string JsonUtils.isJsonObject
     * rejects; only then is it deserialized into dataType.
     */
    public static <T> T getDataFromIntent(Intent mIntent, @NonNull String key, @NonNull Class<T> dataType) {
        if (ObjectUtils.isNull(mIntent)) {
            return null;
        }

        String dataJsonStr = mIntent.getStringExtra(key);

        if (TextUtils.isEmpty(dataJsonStr)) {
            return null;
        }
        if (!JsonUtils.isJsonObject(dataJsonStr)) {
            return null;
        }
        return JsonUtils.fromJson(dataJsonStr, dataType);
    }

    public static <T> T getFragmentData(@NonNull Fragment target, @NonNull Class<T> dataType) {

        return getFragmentData(target, DEFAULT_DATA_KEY, dataType);
    }

    /**
     * Mirrors getDataFromIntent for a Fragment's arguments; a fragment created without arguments
     * yields null.
     */
    public static <T> T getFragmentData(@NonNull Fragment target, @NonNull String key, @NonNull Class<T> dataType) {
        Bundle argument = target.getArguments();
        if (ObjectUtils.isNull(argument)) {
            return null;
        }

        String dataJsonStr = argument.getString(key);

        if (TextUtils.isEmpty(dataJsonStr)) {
            return null;
        }
        if (!JsonUtils.isJsonObject(dataJsonStr)) {
            return null;
        }
        return JsonUtils.fromJson(dataJsonStr, dataType);
    }

    ///////////////////////////// 设置list型数据默认取值方法 /////////////////////////////////
    public static <T> List<T> getActivityDataList(@NonNull Activity target, @NonNull Class<T> dataType) {
        return getActivityDataList(target, DEFAULT_DATA_KEY, dataType);
    }

    public static <T> List<T> getActivityDataList(@NonNull Activity target, @NonNull String key, @NonNull Class<T> dataType) {
        return getListFromIntent(target.getIntent(), key, dataType);
    }

    /**
     * Same checks as getDataFromIntent, but the string must be a JSON array and is turned into a
     * List of dataType.
     */
    public static <T> List<T> getListFromIntent(Intent mIntent, @NonNull String key, @NonNull Class<T> dataType) {
        if (ObjectUtils.isNull(mIntent)) {
            return null;
        }

        String dataJsonStr = mIntent.getStringExtra(key);

        if (TextUtils.isEmpty(dataJsonStr)) {
            return null;
        }

        // A JSON object here yields null, just as a JSON array does in the single-object getters,
        // so a value has to be read with the getter matching how it was written.
        if (!JsonUtils.isJsonArray(dataJsonStr)) {
            return null;
        }

        return JsonUtils.fromJsonArray(dataJsonStr, dataType);
    }

    public static <T> List<T> getFragmentDataList(@NonNull Fragment target, @NonNull Class<T> dataType) {

        return getFragmentDataList(target, DEFAULT_DATA_KEY, dataType);
    }

    public static <T> List<T> getFragmentDataList(@NonNull Fragment target, @NonNull String key, @NonNull Class<T> dataType) {
        Bundle argument = target.getArguments();
        if (ObjectUtils.isNull(argument)) {
            return null;
        }

        String dataJsonStr = argument.getString(key);

        if (TextUtils.isEmpty(dataJsonStr)) {
            return null;
        }
        if (!JsonUtils.isJsonArray(dataJsonStr)) {
            return null;
        }
        return JsonUtils.fromJsonArray(dataJsonStr, dataType);
    }

    ///////////////////////////// 跳转界面方法 /////////////////////////////////
    public static void startIntent(@NonNull Context context, @NonNull Intent intent) {
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK, since there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static <T extends Activity> void startActivity(@NonNull Context context, @NonNull Class<T> targetClass) {
        startActivityWithExtra(context, targetClass, null, null);
    }

    public static <T extends Activity> void startActivityWithData(@NonNull Context context, @NonNull Class<T> targetClass, @NonNull Object params) {
        startActivityWithExtra(context, targetClass, DEFAULT_DATA_KEY, params);
    }

    public static <T extends Activity> void startActivityWithExtra(@NonNull Context context, @NonNull Class<T> targetClass,@Nullable String key, @Nullable Object params) {
        Intent intent = new Intent(context, targetClass);
        // The extra is written only when both key and params are present; startActivity passes two
        // nulls and so sends none.
        if (ObjectUtils.isNotNull(key) && ObjectUtils.isNotNull(params)) {
            intent.putExtra(key, JsonUtils.toJson(params));
        }
        startIntent(context, intent);
    }

    ////////////////////////////// 启动Fragment的通用Activity方法 ///////////////////////////////////
    public static <A extends Activity, F extends Fragment> void startFragmentActivity(@NonNull Context context,
                                                                                     @NonNull Class<A> targetActivity,
                                                                                     @NonNull Class<F> targetFragment) {
        Intent intent = new Intent(context, targetActivity);
        // The value is a plain class name string rather than toJson output.
        intent.putExtra(DEFAULT_DATA_KEY, targetFragment.getName());
        startIntent(context, intent);
    }


    //////////////////////////// 生成可包含数据的Fragment /////////////////////////////////
    public static <T extends Fragment> T newFragment(@NonNull Class<T> targetClass) {
        T targetFragment = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor; if it is missing or
            // the class is abstract, the exception is printed and null is returned, which is why
            // the callers below check for null.
            targetFragment = targetClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return targetFragment;
    }

    public static <T extends Fragment> T newFragmentWithData(@NonNull Class<T> targetClass, @NonNull Object params) {
        return newFragmentWithArgsKeyed(targetClass, DEFAULT_DATA_KEY, params);
    }

    public static <T extends Fragment> T newFragmentWithArgs(@NonNull Class<T> targetClass, @NonNull String jsonStr) {
        T targetFragment = newFragment(targetClass);

        // If jsonStr is not a JSON object the fragment is still returned, only without arguments,
        // and getFragmentData on it then yields null.
        if (ObjectUtils.isNotNull(targetFragment) && JsonUtils.isJsonObject(jsonStr)) {
            Bundle bundle = new Bundle();
            bundle.putString(DEFAULT_DATA_KEY, jsonStr);
            targetFragment.setArguments(bundle);
        }
        return targetFragment;
    }

    public static <T extends Fragment> T newFragmentWithArgsKeyed(@NonNull Class<T> targetClass, @NonNull String key, @NonNull Object params) {
        T targetFragment = newFragment(targetClass);

        if (ObjectUtils.isNotNull(targetFragment)) {
            Bundle bundle = new Bundle();
            // Unlike newFragmentWithArgs there is no shape check, so a list passed as params is
            // stored as a JSON array and read with getFragmentDataList.
            bundle.putString(key, JsonUtils.toJson(params));
            targetFragment.setArguments(bundle);
        }
        return targetFragment;
    }
}
