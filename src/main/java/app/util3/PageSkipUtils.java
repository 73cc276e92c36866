package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.JsonUtils;
import app.util2.ObjectUtils;

import com.drabevan.ota.firmware.commonwidgets.base.LumiOTABaseActivity;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 页面跳转工具类
 * <p>
 * 这里处理 Activity 跳转 & Fragment数据处理的一些工具类
 * <p>
 * Activity的跳转数据，都以 {@link PageSkipUtils#dataKey} 作为键
 */
public class PageSkipUtils {

    /**
     * 跳转页面的默认键
     **/
    public static final String dataKey;
    public static final String fragmentKey;
    public static final int requestCode = 10086;

    static {
        // Readers and writers in this class share this key by default, so a page can only read
        // data that was written under the same string.
        dataKey = "DEFAULT_DATA_KEY-PageSkipUtils";
        fragmentKey = "DEFAULT_FRAGMENT_KEY-PageSkipUtils";
    }

    /**
     * 获取Activity数据，数据key是 {@link #dataKey}，使用反序列化转JavaBean获取数据
     *
     * @param activity 对应activity
     * @param tClazz   转换的类型
     * @param <T>      泛型
     * @return 对象
     */
    public static <T> T getActivityData(@NonNull Activity activity, @NonNull Class<T> tClazz) {
        return getActivityDataByKey(activity, dataKey, tClazz);
    }

    /**
     * 获取Activity数据，数据key自定，{@link PageSkipUtils#getActivityData(Activity, Class)} 基于此方法
     *
     * @param activity 对应activity
     * @param dataKey  数据key
     * @param tClazz   数据类型
     * @param <T>      数据泛型
     * @return 获取出来的数据
     */
    public static <T> T getActivityDataByKey(@NonNull Activity activity, @NonNull String dataKey, @NonNull Class<T> tClazz) {
        return parseIntentData(activity.getIntent(), dataKey, tClazz);
    }

    /**
     * 解析Intent传过来的数据
     *
     * @param intent 意图
     * @param dKey   数据key
     * @param clazz  数据类型
     * @param <T>    泛型
     * @return 泛型的值
     */
    public static <T> T parseIntentData(Intent intent, @NonNull String dKey, @NonNull Class<T> clazz) {
        T data = null;
        // Returns null instead of throwing when the intent is null, the extra is missing or empty,
        // or the text is not a JSON object, so callers must null-check.
        if (ObjectUtils.isNull(intent)) {
            return data;
        }
        final String jsonData = intent.getStringExtra(dKey);
        // A JSON array stored under the same key is rejected here and gives null; read it with
        // parseIntentList instead.
        if (!TextUtils.isEmpty(jsonData) && JsonUtils.isJsonObject(jsonData)) {
            data = JsonUtils.fromJson(jsonData, clazz);
        }
        return data;
    }

    /**
     * 读取Fragment的数据，这下边的都是在源数据Activity中传来的，因为Fragment没有intent
     *
     * @param fragment args传来的Fragment
     * @param tClass   数据类型
     * @param <T>      泛型
     * @return 返回数据
     */
    public static <T> T getFragmentData(@NonNull Fragment fragment, @NonNull Class<T> tClass) {
        return getFragmentDataByKey(fragment, dataKey, tClass);
    }

    /**
     * 读取Fragment的数据，这下边的都是在源数据Activity中传来的，因为Fragment没有intent
     *
     * @param fragment Fragment
     * @param dataKey  数据key
     * @param dataType 数据类型
     * @param <T>      泛型
     * @return 返回的数据，或者空
     */
    public static <T> T getFragmentDataByKey(@NonNull Fragment fragment, @NonNull String dataKey, @NonNull Class<T> dataType) {
        T data = null;
        Bundle arguments = fragment.getArguments();
        // Fragments created without arguments give null here, as do arguments without this key.
        if (ObjectUtils.isNull(arguments)) {
            return data;
        }
        String jsonData = arguments.getString(dataKey);
        // A JSON array under this key gives null; use getFragmentListByKey for lists.
        if (!TextUtils.isEmpty(jsonData) && JsonUtils.isJsonObject(jsonData)) {
            data = JsonUtils.fromJson(jsonData, dataType);
        }
        return data;
    }

    /**
     * 获取传来的序列化的list数组。通 {@link PageSkipUtils#getActivityData} 一致
     *
     * @param activity 目标activity
     * @param tType    序列化类型
     * @param <T>      泛型
     * @return 返回信息
     */
    public static <T> List<T> getActivityList(@NonNull Activity activity, @NonNull Class<T> tType) {
        return getActivityListByKey(activity, dataKey, tType);
    }

    /**
     * 获取自定义key的JavaBean对象，同 {@link PageSkipUtils#getActivityDataByKey} 一致
     *
     * @param activity 目标activity
     * @param dataKey  数据key
     * @param tType    数据类型
     * @param <T>      数据泛型
     * @return 反序列化之后的list数组
     */
    public static <T> List<T> getActivityListByKey(@NonNull Activity activity, @NonNull String dataKey, @NonNull Class<T> tType) {
        return parseIntentList(activity.getIntent(), dataKey, tType);
    }

    /**
     * 获取意图中请求的数据对象
     *
     * @param intent 意图
     * @param dKey   序列化时的key
     * @param type   序列化时的type
     * @param <T>    泛型
     * @return 数据源编码的数组
     */
    public static <T> List<T> parseIntentList(Intent intent, @NonNull String dKey, @NonNull Class<T> type) {
        List<T> data = null;
        // Same null rules as parseIntentData, except that only a JSON array is accepted.
        if (ObjectUtils.isNull(intent)) {
            return data;
        }
        final String jsonArray = intent.getStringExtra(dKey);
        if (!TextUtils.isEmpty(jsonArray) && JsonUtils.isJsonArray(jsonArray)) {
            data = JsonUtils.fromJsonArray(jsonArray, type);
        }
        return data;
    }

    /**
     * 获取Fragment的序列化数组。通过 {@link PageSkipUtils#getFragmentData} 一致
     *
     * @param fragment Fragment
     * @param tType    reference type
     * @param <T>      泛型
     * @return listData
     */
    public static <T> List<T> getFragmentList(@NonNull Fragment fragment, @NonNull Class<T> tType) {
        return getFragmentListByKey(fragment, dataKey, tType);
    }

    /**
     * 获取Fragment的序列化数组。通过 {@link PageSkipUtils#getFragmentDataByKey} 一致
     *
     * @param fragment Fragment
     * @param dKey     数据key
     * @param dType    数据类型
     * @param <T>      泛型
     * @return 返回数据，或者空
     */
    public static <T> List<T> getFragmentListByKey(@NonNull Fragment fragment, @NonNull String dKey, @NonNull Class<T> dType) {
        List<T> data = null;
        Bundle arguments = fragment.getArguments();
        if (ObjectUtils.isNull(arguments)) {
            return data;
        }
        String jsonArray = arguments.getString(dKey);
        // Only a JSON array is accepted here; a JSON object under the key gives null.
        if (!TextUtils.isEmpty(jsonArray) && JsonUtils.isJsonArray(jsonArray)) {
            data = JsonUtils.fromJsonArray(jsonArray, dType);
        }
        return data;
    }

    /**
     * 启动intent。
     *
     * @param context 上下文
     * @param intent  意图
     */
    public static void startIntent(@NonNull Context context, @NonNull Intent intent) {
        // 非Activity上下文启动时需要新任务栈标志
        boolean isOld = !(context instanceof Activity);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws. The flag is added to the caller's
        // own intent.
        if (isOld) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转页面
     *
     * @param context 上下文
     * @param tClass  目标Activity class
     * @param <T>     Activity
     */
    public static <T extends Activity> void startPage(@NonNull Context context, @NonNull Class<T> tClass) {
        startPageWithExtra(context, tClass, null, null);
    }

    /**
     * 跳转页面，数据默认建 {@link #dataKey}
     *
     * @param context 上下文
     * @param tClass  目标Activity class
     * @param data    数据
     */
    public static <T extends Activity> void startPageWithData(@NonNull Context context, @NonNull Class<T> tClass, @NonNull Object data) {
        startPageWithExtra(context, tClass, dataKey, data);
    }

    /**
     * 跳转页面
     *
     * @param context  context
     * @param tClass   目标类
     * @param dataKey  数据key
     * @param dataMode 数据序列化对象
     */
    public static <T extends Activity> void startPageWithExtra(@NonNull Context context, @NonNull Class<T> tClass, @Nullable String dataKey, @Nullable Object dataMode) {
        Intent intent = new Intent(context, tClass);
        // The extra is written only when both key and value are non-null; with either one null the
        // page starts with no data, which is what startPage relies on.
        if (ObjectUtils.isNotNull(dataKey) && ObjectUtils.isNotNull(dataMode)) {
            // The value travels as a JSON string, so the receiver must read it with the object or
            // list reader that matches how it was serialised.
            String jsonData = JsonUtils.toJson(dataMode);
            intent.putExtra(dataKey, jsonData);
        }
        startIntent(context, intent);
    }

    /**
     * 启动Intents。修改意图增加启动Activity旗帜
     *
     * @param context 上下文
     * @param intents 意图数组
     */
    public static void startIntents(@NonNull Context context, @NonNull Intent[] intents) {
        // 非Activity上下文启动时需要新任务栈标志
        boolean isOld = !(context instanceof Activity);
        // Every intent in the array gets the flag, which changes the caller's intents in place.
        if (isOld) {
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivities(intents);
    }

    /**
     * 直接启动一个Activity并携带一个Fragment默认数据key为 {@link #dataKey}
     *
     * @param context          context
     * @param activityClass    目标跳转的Activity
     * @param startFragmentCls 第一个加载的Fragment
     * @param <A>              总载的activity
     * @param <F>              加载的Fragment
     */
    public static <A extends Activity, F extends Fragment> void startPageWithFragment(@NonNull Context context, @NonNull Class<A> activityClass, @NonNull Class<F> startFragmentCls) {
        Intent intent = new Intent(context, activityClass);
        // The fragment class name is stored under dataKey. An activity started this way gets null
        // from getActivityData, because a class name is not a JSON object.
        intent.putExtra(dataKey, startFragmentCls.getName());
        startIntent(context, intent);
    }

    /**
     * 加载默认Fragment根据 {@link #startPageWithFragment} 传递的intent数据
     *
     * @param container     Activity中加载Fragment的容器
     * @param targetFromAct 目标Activity
     */
    @SuppressWarnings("unchecked")
    public static void loadRootFragmentFromIntent(@IdRes int container, @NonNull LumiOTABaseActivity targetFromAct) {
        Intent intent = targetFromAct.getIntent();
        // Expects the fully qualified name written by startPageWithFragment.
        String fgClassName = intent.getStringExtra(dataKey);
        try {
            Class<?> fragmentClass = Class.forName(fgClassName);
            if (Fragment.class.isAssignableFrom(fragmentClass)) {
                // Nothing is loaded when the class is not a Fragment, when newFragment returns
                // null (instanceof is false for null), or when the fragment is not an
                // ISupportFragment.
                Fragment fragment = newFragment((Class<? extends Fragment>) fragmentClass);
                if (fragment instanceof ISupportFragment) {
                    targetFromAct.loadRootFragment(container, (ISupportFragment) fragment);
                }
            }
        } catch (ClassNotFoundException e) {
            // The stack trace is logged and the container is left empty.
            e.printStackTrace();
        }
    }

    /**
     * 创建一个Fragment
     *
     * @param tClass 类
     * @param <T>    Fragment
     * @return 返回实例，或者null
     */
    public static <T extends Fragment> T newFragment(@NonNull Class<T> tClass) {
        T tFragment = null;
        try {
            // Needs an accessible no-argument constructor; on access or instantiation failure,
            // null is returned.
            tFragment = tClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return tFragment;
    }

    /**
     * 新建一个Fragment携带一个默认的数据 {@link #dataKey}
     *
     * @param tClass      Fg类
     * @param keyDataMode 数据
     * @param <T>         泛型
     * @return 返回Fragment实例，或者null
     */
    public static <T extends Fragment> T newFragmentWithData(@NonNull Class<T> tClass, @NonNull Object keyDataMode) {
        return newFragmentWithKeyData(tClass, dataKey, keyDataMode);
    }

    /**
     * 新建一个Fragment，携带一个json数据过去
     *
     * @param tClass 类
     * @param data   要携带的数据
     * @param <T>    Fragment 实例
     * @return 返回Fragment 实例，或者null
     */
    public static <T extends Fragment> T newFragmentWithArgs(@NonNull Class<T> tClass, @NonNull String data) {
        T tFragment = newFragment(tClass);
        if (ObjectUtils.isNotNull(tFragment)) {
            // Arguments are set only when data is a JSON object. Otherwise the fragment is still
            // returned, just without arguments.
            if (JsonUtils.isJsonObject(data)) {
                Bundle bundle = new Bundle();
                bundle.putString(dataKey, data);
                tFragment.setArguments(bundle);
            }
        }
        return tFragment;
    }

    /**
     * 新建一个Fragment携带一个自定义的数据dataKey
     *
     * @param tClass      Fg类
     * @param dataKey     数据key
     * @param keyDataMode 数据
     * @param <T>         泛型
     * @return 返回Fragment实例，或者null
     */
    public static <T extends Fragment> T newFragmentWithKeyData(@NonNull Class<T> tClass, @NonNull String dataKey, @NonNull Object keyDataMode) {
        T tFragment = newFragment(tClass);
        if (ObjectUtils.isNotNull(tFragment)) {
            // Whatever JsonUtils.toJson produces is stored without an object or array check, so
            // read it back with the matching getFragmentDataByKey or getFragmentListByKey.
            String jsonString = JsonUtils.toJson(keyDataMode);
            Bundle bundle = new Bundle();
            bundle.putString(dataKey, jsonString);
            tFragment.setArguments(bundle);
        }
        return tFragment;
    }
}
