/*
 * Takes over React Native's "AndroidTextInput" manager (canOverrideExistingModule) so that each
 * text input it creates uses the app's cursor drawable. After the stock edit text is built, the
 * private TextView field mCursorDrawableRes is set to R.drawable.cursor through reflection.
 */
package com.drabevan.arn.pkgs.ahtextinput

import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.textinput.ReactEditText
import com.facebook.react.views.textinput.ReactTextInputManager
import com.drabevan.arn.R

@ReactModule(name = "AndroidTextInput", canOverrideExistingModule = true)
class CursoredTextInputManager: ReactTextInputManager() {
    @SuppressLint("SoonBlockedPrivateApi")
    override fun createViewInstance(context: ThemedReactContext): ReactEditText {
        val editText = super.createViewInstance(context)
        try {
            val clazzTP = TextView::class.java
            val field = clazzTP.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field[editText] = R.drawable.cursor
        } catch (e: Exception) {
            Log.e("ReactNative", "反射调用---fail")
            e.printStackTrace()
        }
        return editText
    }
}
