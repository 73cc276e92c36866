package com.evririo.melnovik.application.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils2 {

    /**
     * dp 转 px，四舍五入为整数
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }

    public static float dpToPx(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, float dipValue) {
        return dpToPx(context, dipValue);
    }
}
