package com.drabevan.sdk.reactnative.api

import android.view.MotionEvent
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Offered every touch of the React Native container activity, found through ARouter.
 */
interface LumiReactNativeTouchListener : IProvider {

    fun dispatchTouchEvent(event: MotionEvent)
}
