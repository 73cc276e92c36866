package com.drabevan.rm.ui.common.views.wheel;

import wheelpicker.WheelAdapter2;

/**
 * The items of an RM wheel.
 */
public interface WheelAdapter<T> extends WheelAdapter2<T> {
}
