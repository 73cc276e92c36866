package com.evririo.melnovik.application.utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * 动画时长缩放：系统“动画程序时长缩放”被关闭或调整时，恢复为 1 倍，使应用内动画正常播放
 */
public class AnimatorDurationUtils {

    /**
     * The static setDurationScale is reached by reflection; invoke gets null as receiver. Any
     * failure is printed and the scale stays unchanged.
     */
    public static void resetDurationScale() {
        try {
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
