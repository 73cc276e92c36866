/*
 * Provides a React Native touch listener that the router can look up by the path given in its
 * Route annotation.
 */
package com.drabevan.melnovik.assistant.function

import android.content.Context
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.sdk.reactnative.api.LumiReactNativeTouchListener

@Route(path = "/app/rn/touch_listener")
class LumiRNTouchListener : LumiReactNativeTouchListener {

    override fun init(context: Context?) {
    }

    /**
     * 分发处触摸事件
     */
    override fun dispatchTouchEvent(event: MotionEvent) {
    }

}
