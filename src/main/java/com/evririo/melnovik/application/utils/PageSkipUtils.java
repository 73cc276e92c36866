/*
 * Gives the inherited page-navigation and Fragment-creation helpers the extra names that callers
 * use. Each method passes its arguments unchanged to one inherited method and returns that
 * method's result, so it behaves exactly like that method.
 */
package com.evririo.melnovik.application.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 页面跳转与 Fragment 生成（app.util2.PageSkipUtils 的全部方法，外加调用方使用的几个名字）
 */
public class PageSkipUtils extends app.util2.PageSkipUtils {

    /**
     * Returns the same result as getActivityData with the same arguments. getFragmentDataByKey
     * below does the same with getFragmentData.
     */
    public static <T> T getActivityDataByKey(@NonNull Activity target, @NonNull String key, @NonNull Class<T> dataType) {
        return getActivityData(target, key, dataType);
    }

    public static <T> T getFragmentDataByKey(@NonNull Fragment target, @NonNull String key, @NonNull Class<T> dataType) {
        return getFragmentData(target, key, dataType);
    }

    public static void startActivity(@NonNull Context context, @NonNull Intent intent) {
        startIntent(context, intent);
    }

    public static <T extends Fragment> T newFragmentInstance(@NonNull Class<T> targetClass) {
        return newFragment(targetClass);
    }

    /**
     * Choose by what the caller holds: createFragment takes an object and passes it to
     * newFragmentWithData, and createFragmentWithString takes a JSON string and passes it to
     * newFragmentWithArgs.
     */
    public static <T extends Fragment> T createFragment(@NonNull Class<T> targetClass, @NonNull Object params) {
        return newFragmentWithData(targetClass, params);
    }

    public static <T extends Fragment> T createFragmentWithString(@NonNull Class<T> targetClass, @NonNull String jsonStr) {
        return newFragmentWithArgs(targetClass, jsonStr);
    }
}
