/*
 * A text view that shows either a hint string in a hint color or a speech-recognition result in
 * the normal text color, keeping its own copy of whatever it last displayed. setAsrText always
 * resets to the hint before applying new text, so a null result leaves the hint showing. Detaching
 * from the window also restores the hint.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.voice.R

class LimitLengthTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val TAG = "LimitLengthTextView"
    private var mCurrentText: String? = null
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Returns the stored string rather than the view's CharSequence, so callers see the last value
     * set through this class.
     */
    override fun getText(): String? {
        return mCurrentText
    }

    fun clearText(@StringRes hint: Int = R.string.voice_awaken_hint, @ColorRes color: Int = R.color.vassistant_text_hint_color) {
        mCurrentText = app.getString(hint)
        setText(mCurrentText)
        setTextColor(ContextCompat.getColor(context, color))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearText()
    }

    /**
     * Always reports touches as unhandled so they pass on to the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    //设置识别结果
    fun setAsrText(text: String?, @ColorRes color: Int = R.color.vassistant_text_color) {
        clearText()
        if (text != null) {
            mCurrentText = text
            setText(mCurrentText)
            setTextColor(ContextCompat.getColor(context, color))
        }
    }
}
