/*
 * Builds a vertical LinearLayout holding an edit box and an error-hint TextView, reads its styled
 * attributes once in init, and then acts as the TextWatcher of its own edit box. Each text change
 * recomputes errorShow from the optional format rule and maxLength, then calls
 * renderEdittextFocusState. That method recolors the stroke of the first child GradientDrawable in
 * the edit box's StateListDrawable background and sets the hint text. A right-hand compound
 * drawable works as a clear button, and its shown flag is restored through ClearIconSavedState.
 * The background must be a StateListDrawable whose first child is a GradientDrawable, or the casts
 * throw.
 */
package com.drabevan.commonui.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.drabevan.commonui.R
import com.drabevan.module.camera.ui.OffsetBitmapDrawable
import com.drabevan.external.utils.FormatUtils
import java.lang.reflect.Field
import kotlin.math.roundToInt

class EdittextOutlinedBorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher {

    // 编辑框边框颜色
    private var borderColor: Int = ContextCompat.getColor(context, R.color.public_color_4660ff)

    // 编辑框边框未选中颜色
    private var borderUnselectColor: Int = ContextCompat.getColor(context, R.color.public_color_F2F4F7)

    // 编辑框边框异常颜色
    private var borderErrorColor: Int = ContextCompat.getColor(context, R.color.public_red_ee1e1e)

    // 编辑框边框宽度
    private var borderWidth = 1

    // 输入框高度
    private var editTextHeight = -2f

    // 是否显示清空按钮
    private var showClearIcon = true

    // 限制输入的字符数
    private var maxLength = 40

    // 判断条件失败时，错误提示的类型
    private var errorType = 2

    // 提示错误信息
    private var errorHint: TextView? = null

    // 输入框
    private var editText: AppCompatEditText? = null
    /**
     * Set only from the match-rule attribute; while true, onTextChanged runs the FormatUtils check
     * on every edit.
     */
    private var isMatchRules = false
    /**
     * True while an error is displayed; it stops the focus listener from repainting the normal
     * border and is passed on to OnTextChangeListener.
     */
    private var errorShow = false

    private var listener: OnClearStatusListener? = null
    private var textChangeListener: OnTextChangeListener? = null

    /**
     * Taken from the clear-icon attribute or built from the default resource; if null,
     * showClearIcon falls back to the resource id.
     */
    private var mClearIconDrawable: Drawable? = null
    /**
     * Mirrors the last showClearIcon argument; it gates isClearIconTouched and is what gets saved
     * in instance state.
     */
    private var mIsClearIconShown = false
    /**
     * Never reassigned in this class, so onFocusChanged shows the icon only while the edit box has
     * focus.
     */
    private var mClearIconDrawWhenFocused = true

    companion object {
        @DrawableRes
        private val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.public_input_box_delete

        /**
         * Codes accepted by renderEdittextFocusState; the default errorType of 2 selects
         * EDITTEXT_BORDER_STATUS_ERROR.
         */
        const val EDITTEXT_BORDER_STATUS_FOCUS_OFF = 0
        const val EDITTEXT_BORDER_STATUS_FOCUS_ON = 1
        const val EDITTEXT_BORDER_STATUS_ERROR = 2
        const val EDITTEXT_BORDER_CONTENT_ERROR = 3
        const val EDITTEXT_BORDER_CONTENT_LIMIT = 4
    }

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.public_dialog_edittext_border_layout, this, true
        )
        editText = findViewById(R.id.et_input_control)
        errorHint = findViewById(R.id.tv_input_error_hint)
        orientation = VERTICAL
        if (attrs != null) {
            val taa: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.publicEdittextOutlinedBorder, 0, 0
            )
            val hint = taa.getResourceId(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_edittext_hint, 0
            )

            val inputType = taa.getInt(R.styleable.publicEdittextOutlinedBorder_android_inputType, 0)
            val maxLine =
                taa.getInt(R.styleable.publicEdittextOutlinedBorder_public_custom_component_maxline, 1)
            val minLine =
                taa.getInt(R.styleable.publicEdittextOutlinedBorder_public_custom_component_minline, 1)
            // Drives the length check in onTextChanged and the count shown in the limit hint.
            maxLength =
                taa.getInt(R.styleable.publicEdittextOutlinedBorder_public_custom_component_maxLength, 40)
            val gravity = taa.getInt(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_gravity,
                Gravity.TOP or Gravity.START
            )
            val bgColor = taa.getColor(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_edittext_bg_color,
                ContextCompat.getColor(context, R.color.public_color_F2F4F7)
            )
            val errorTextColor = taa.getColor(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_error_text_bg_color,
                ContextCompat.getColor(context, R.color.public_red_ee1e1e)
            )
            borderColor = taa.getColor(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_border_color,
                ContextCompat.getColor(context, R.color.public_color_4660ff)
            )
            borderErrorColor = taa.getColor(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_border_error_color,
                ContextCompat.getColor(context, R.color.public_red_ee1e1e)
            )
            // getDimension returns pixels and toInt truncates, so 1.5px becomes a 1px stroke.
            borderWidth = taa.getDimension(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_border_width, 1f
            ).toInt()
            // The -2f default rounds to -2 in initEditTextStyle, which is the WRAP_CONTENT layout
            // value.
            editTextHeight = taa.getDimension(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_edittext_height, -2f
            )
            showClearIcon = taa.getBoolean(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_show_clear_icon, true
            )
            isMatchRules = taa.getBoolean(
                R.styleable.publicEdittextOutlinedBorder_public_custom_component_match_rule_enable, false
            )
            if (taa.hasValue(R.styleable.publicEdittextOutlinedBorder_public_custom_component_clear_icon_drawable)) {
                mClearIconDrawable = taa.getDrawable(
                    R.styleable.publicEdittextOutlinedBorder_public_custom_component_clear_icon_drawable
                )
                // Setting the edit box as callback lets the drawable's invalidations redraw the
                // edit box.
                mClearIconDrawable?.callback = editText
            } else {
                // The gravity is read only when no custom drawable is given: TOP, the default,
                // wraps a decoded bitmap in OffsetBitmapDrawable, and any other value uses the
                // plain resource drawable.
                val drawGravity = taa.getInt(
                    R.styleable.publicEdittextOutlinedBorder_public_custom_component_clear_icon_gravity,
                    Gravity.TOP
                )
                if (drawGravity == Gravity.TOP) {
                    val bitmap: Bitmap = BitmapFactory.decodeResource(resources, DEFAULT_CLEAR_ICON_RES_ID)
                    mClearIconDrawable = OffsetBitmapDrawable(resources, bitmap)
                } else {
                    mClearIconDrawable = ContextCompat.getDrawable(context, DEFAULT_CLEAR_ICON_RES_ID)
                }
            }

            // The hint attribute must name a plain string resource, because the returned
            // CharSequence is cast to String.
            setEditTextHint(resources.getText(hint) as String)
            // The border starts in the focused color before the edit box ever gains focus.
            renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)

            setStyle(inputType, maxLine, minLine, maxLength, gravity)

            setEditTextBackGroundColor(bgColor)

            initEditTextStyle()
            initEditText()

            // Recycled only after every attribute above has been read.
            taa.recycle()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "DiscouragedPrivateApi")
    private fun initEditText() {
        editText?.apply {
            // Below API 29 there is no public cursor setter, so reflection writes the private
            // TextView field; any failure is swallowed and the default cursor stays.
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                try {
                    val f: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    f.isAccessible = true
                    f.set(this, R.drawable.public_edit_color_cursor) //这里设置自定义cursor颜色
                } catch (ignored: java.lang.Exception) {
                }
            } else {
                setTextCursorDrawable(R.drawable.public_edit_color_cursor) //这里设置自定义cursor颜色
            }
            // Returning false lets the edit box still handle every touch. On a clear-icon tap,
            // setting text to null fires onTextChanged, which resets the border to focused. The
            // action is then rewritten to ACTION_CANCEL before the edit box sees the event.
            setOnTouchListener(object : OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event != null) {
                        if (isClearIconTouched(event)) {
                            editText?.text = null
                            event.action = MotionEvent.ACTION_CANCEL
                            showClearIcon(false)
                        }
                    }

                    return false
                }
            })
            // The layout itself is the watcher, so every edit runs onTextChanged below.
            addTextChangedListener(this@EdittextOutlinedBorderView)
            // Only gaining focus with no error shown repaints the border; losing focus leaves the
            // current color.
            onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus && !errorShow) {
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                } else if (!hasFocus) {
                }
            }
        }
    }

    fun getGetEdittext(): AppCompatEditText? {
        return editText
    }

    fun getGetTextValue(): String {
        return "${editText?.text}"
    }

    private fun initEditTextStyle() {
        // Applies the attribute height to the existing layout params; requestLayout makes it take
        // effect.
        editText?.layoutParams?.height = editTextHeight.roundToInt()
        requestLayout()
        invalidate()
    }

    private fun setStyle(inputType: Int, maxLine: Int, minLine: Int, maxLength: Int, gravity: Int) {
        editText?.inputType = inputType
        editText?.apply {
            this.maxLines = maxLine
            this.minLines = minLine

            this.gravity = gravity
        }
    }

    private fun setTextStyle(typeface: Typeface) {
        editText?.typeface = typeface
        errorHint?.typeface = typeface
    }

    private fun setBackgroundBorderErrorColor(@ColorInt color: Int) {
        // Only child 0's stroke is changed; the other state items keep their own strokes.
        val backgroundDrawable: StateListDrawable = editText?.background as StateListDrawable
        val drawableState =
            backgroundDrawable.constantState as DrawableContainer.DrawableContainerState?
        if (drawableState != null) {
            val drawables = drawableState.children
            val d: GradientDrawable = drawables[0] as GradientDrawable
            d.setStroke(borderWidth, color)
        }
    }

    private fun setEditTextBackGroundColor(@ColorInt color: Int) {
        // Same child 0 as the border methods, but here its fill color changes rather than its
        // stroke.
        val backgroundDrawable: StateListDrawable = editText?.background as StateListDrawable
        // 得到 Drawable 的状态 DrawableContainerState
        val drawableState =
            backgroundDrawable.constantState as DrawableContainer.DrawableContainerState
        // 第0个元素是背景，为 GradientDrawable 类型
        val d: GradientDrawable = drawableState.children[0] as GradientDrawable
        // 设置背景色
        d.setColor(color)
    }

    interface OnClearStatusListener {
        fun onClearStatus(isClearIconShown: Boolean)
    }

    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        this.listener = listener
    }

    /**
     * 渲染输入框状态
     */
    fun renderEdittextFocusState(focusState: Int) {
        // FOCUS_OFF and FOCUS_ON clear the hint, and the three error codes use the error border
        // with their own message. Unknown codes change nothing but still relayout.
        when (focusState) {
            EDITTEXT_BORDER_STATUS_FOCUS_OFF -> {
                setBackgroundBorderErrorColor(borderUnselectColor)
                errorHint?.text = ""
            }

            EDITTEXT_BORDER_STATUS_FOCUS_ON -> {
                setBackgroundBorderErrorColor(borderColor)
                errorHint?.text = ""
            }

            EDITTEXT_BORDER_STATUS_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.common_inputbox_error_hint)
            }

            EDITTEXT_BORDER_CONTENT_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.device_setup_tips)
            }

            EDITTEXT_BORDER_CONTENT_LIMIT -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                // For example, 45 characters with maxLength 40 shows the limit text, a tab, then
                // "(45/40)".
                errorHint?.text =
                    context.getString(R.string.common_characters_quantity_limit_hint) + "\t" + "(${getGetTextValue().length}/${maxLength})"
            }

            else -> {
                //do nothing
            }
        }

        // The hint text can go from empty to filled, which may change this layout's height, so a
        // relayout is requested.
        requestLayout()
        invalidate()
    }

    fun addTextChangeListener(
        textChangeListener: OnTextChangeListener
    ) {
        // Holds a single listener; a later call replaces the earlier one.
        this.textChangeListener = textChangeListener
    }

    interface OnTextChangeListener {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

        /**
         * notNull receives errorShow, not a nullness flag.
         */
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, notNull: Boolean)
        fun afterTextChanged(s: Editable?)
    }

    fun getTextValue(): String {
        // Unlike getGetTextValue, this returns an empty string when the edit box or its text is
        // null.
        return editText?.text?.toString() ?: ""
    }

    fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textChangeListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isMatchRules) {
            // Checks the trimmed text; the result can still be overridden by the length and blank
            // checks below.
            errorShow = !FormatUtils.isPosDevServiceFormatValid(s.toString().trim())
        }

        editText?.apply {
            // The clear icon follows the text only while the edit box is focused and the icon is
            // enabled.
            if (hasFocus() && showClearIcon) {
                showClearIcon(s?.isNotEmpty() == true)
            }

            // Order matters: blank text clears every error, length over maxLength wins over a rule
            // failure, and a rule failure renders errorType. The length uses the untrimmed text,
            // so with maxLength 40, 41 characters including spaces show the limit error even if
            // the rule passes.
            if (s != null && !TextUtils.isEmpty(s.trim())) {
                if (s.length > maxLength) {
                    errorShow = true
                    renderEdittextFocusState(EDITTEXT_BORDER_CONTENT_LIMIT)
                } else if (errorShow && isMatchRules) {
                    renderEdittextFocusState(errorType)
                } else {
                    errorShow = false
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                }
            } else {
                errorShow = false
                renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            }
        }

        // Called after rendering, so the listener sees the final errorShow.
        textChangeListener?.onTextChanged(s, start, before, count, errorShow)
    }

    override fun afterTextChanged(s: Editable?) {
        textChangeListener?.afterTextChanged(s)
    }

    fun setTextValue(value: String?) {
        if (value != null) {
            // setText fires onTextChanged through the watcher, and the caret then moves to the
            // end.
            editText?.setText(value)
            editText?.setSelection(value.length)
            // Unlike onTextChanged, this shows the icon for non-empty text without checking focus.
            showClearIcon(value.isNotEmpty() && showClearIcon)
        }
    }

    fun setEditTextHint(hint: String) {
        editText?.hint = hint
    }

    private fun showClearIcon(show: Boolean) {
        if (show) {
            if (mClearIconDrawable != null) {
                // Keeps the existing left drawable and clears top and bottom while placing the
                // icon on the right.
                editText?.setCompoundDrawablesWithIntrinsicBounds(
                    editText?.compoundDrawables!![0], null, mClearIconDrawable, null
                )
            } else {
                editText?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0
                )
            }
        } else {
            editText?.setCompoundDrawablesWithIntrinsicBounds(
                editText?.compoundDrawables?.get(0), null, null, null
            )
        }
        // The flag is recorded and the listener notified on every call, even if nothing changed.
        this.mIsClearIconShown = show
        listener?.onClearStatus(show)
    }

    private fun isClearIconTouched(event: MotionEvent): Boolean {
        if (!mIsClearIconShown) {
            return false
        }

        val xTap = event.x.toInt()
        // Taps at or beyond the layout width minus the edit box's right compound padding count as
        // hits; with width 600 and padding 60, any x ≥ 540 clears.
        return xTap >= (width - (editText?.compoundPaddingRight ?: 0))
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        editText?.apply {
            // Shows the icon only when the edit box has focus, holds non-blank text, and the icon
            // is enabled.
            showClearIcon((!mClearIconDrawWhenFocused || this.hasFocus()) && !TextUtils.isEmpty(text.toString()) && showClearIcon)
        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Custom state is written only when the icon is shown; otherwise the plain super state is
        // returned and restore leaves the flag false.
        return if (mIsClearIconShown) {
            ClearIconSavedState(superState, mIsClearIconShown)
        } else superState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        mIsClearIconShown = state.isClearIconShown
        // Re-applies the icon while still honoring the showClearIcon attribute.
        showClearIcon(mIsClearIconShown && showClearIcon)
    }

    class ClearIconSavedState : BaseSavedState {
        val isClearIconShown: Boolean

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isClearIconShown = isClearIconShown
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // One byte after the super state, in the same order writeToParcel writes it; any
            // non-zero value means shown.
            isClearIconShown = parcel.readByte() != 0.toByte()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (isClearIconShown) 1.toByte() else 0.toByte())
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<ClearIconSavedState?> {
            override fun createFromParcel(parcel: Parcel): ClearIconSavedState {
                return ClearIconSavedState(parcel)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
