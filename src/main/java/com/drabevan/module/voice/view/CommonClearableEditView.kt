/*
 * Wraps a text field with a live "count/500" label and flags input longer than 500 characters by
 * giving the field a red-bordered background and the counter a red color, then reverting both once
 * the length drops back. Every edit passes through afterTextChanged, which updates inputCnt,
 * forwards the full text to the listener's input and, while over the limit, calls overloaded.
 * isOverloaded reads the same count, so callers can query the state at any time.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.voice.R
import org.jetbrains.anko.textColor

class CommonClearableEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var edInput: AppCompatEditText? = null
    private var tvNum: AppCompatTextView? = null
    /**
     * The limit is only flagged, not enforced: 500 characters is fine, 501 is overloaded and still
     * accepted.
     */
    private val maxCnt = 500
    private var inputCnt = 0

    // 溢出状态监听
    private var overloadedStatusListener: OverloadedStatusListener? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_common_clearable_editview, this)
        edInput = findViewById(R.id.ed_input)
        tvNum = findViewById(R.id.tv_num)
        // Shows "0/500" before any typing, since inputCnt starts at zero.
        tvNum?.text = inputCnt.toString() + "/" + maxCnt
        edInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Counts UTF-16 chars, so a character outside the basic plane counts as two.
                    inputCnt = it.toString().length
                    tvNum?.text = inputCnt.toString() + "/" + maxCnt
                    overloadedStatusListener?.input(it.toString())
                    if (isOverloaded()) {
                        edInput?.setBackgroundResource(R.drawable.vassistant_gray_bg_12_red_border)
                        tvNum?.textColor = ContextCompat.getColor(
                            app, R.color.vassistant_color_ff4036
                        )
                        // Fires on every edit while over the limit, not just on crossing it;
                        // typing from 501 to 503 characters calls it three times.
                        overloadedStatusListener?.overloaded()
                    } else {
                        edInput?.setBackgroundResource(R.drawable.vassistant_gray_bg_12)
                        tvNum?.textColor = ContextCompat.getColor(
                            app, R.color.public_gray_C2C9CC
                        )
                    }
                }
            }
        })

        // While a finger is down or moving on the field, the parent is asked not to intercept, so
        // the field can scroll inside a scrolling container.
        edInput?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
                //通知父控件不要干扰
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the touch unconsumed, so the text field still handles it
            // normally.
            false
        }
    }

    // 是否字符溢出
    fun isOverloaded(): Boolean {
        return inputCnt > maxCnt
    }

    /**
     * Passing null stops the callbacks; edits made before a listener is set are not reported to it
     * later.
     */
    fun setOverloadedStatusListener(overloadedStatusListener: OverloadedStatusListener?) {
        this.overloadedStatusListener = overloadedStatusListener
    }

    // 字符溢出监听器
    interface OverloadedStatusListener {
        fun input(content: String)

        fun overloaded()
    }

    fun setHint(hint: String) {
        edInput?.hint = hint
    }


}
