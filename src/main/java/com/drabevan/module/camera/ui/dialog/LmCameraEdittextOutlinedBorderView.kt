/*
 * Wraps an inflated EditText and error-hint TextView in a vertical LinearLayout that draws a
 * coloured stroke around the input and switches it between focused, unfocused, over-limit and
 * error looks. Styled attributes read in init set the hint, input type, line counts, length limit,
 * colours, height and clear icon, and then the edit text's listeners are attached. Every edit runs
 * through onTextChanged, which sets the shared errorShow flag, calls renderEdittextFocusState to
 * recolour the stroke and fill the hint, toggles the trailing clear icon, and forwards the event
 * to one optional OnTextChangeListener. The clear icon's visibility survives recreation through
 * ClearIconSavedState.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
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
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.OffsetBitmapDrawable
import com.drabevan.module.camera.utils.TimeFormatUtils
import kotlin.math.roundToInt

/**
 * The view is the TextWatcher of its own inner edit text, so the three watcher overrides below
 * receive every edit. defStyleAttr and defStyleRes reach LinearLayout only, because attributes are
 * read below with zero defaults.
 */
class LmCameraEdittextOutlinedBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    TextWatcher {
    /**
     * Both views come from the inflated layout, and the helpers reach them through safe calls.
     */
    private var editText: AppCompatEditText? = null
    private var errorHint: TextView? = null
    private var listener: OnClearStatusListener? = null
    private var textChangeListener: OnTextChangeListener? = null

    /**
     * Stroke colour for the focused, valid state. An attribute may replace it.
     */
    private var borderColor = Color.parseColor("#7096E5")
    /**
     * Used only by the FOCUS_OFF state, and no attribute sets it.
     */
    private var borderUnselectColor = Color.parseColor("#F2F4F7")
    /**
     * Stroke colour shared by the limit, error and content-error states.
     */
    private var borderErrorColor = ContextCompat.getColor(context, R.color.public_red_ee1e1e)
    /**
     * Stroke width in pixels. The dimension attribute is truncated, so 1.7px becomes 1.
     */
    private var borderWidth = 1
    /**
     * Kept as a float so that WRAP_CONTENT (-2) survives the round trip: -2f.roundToInt() gives -2
     * back as the layout height.
     */
    private var editTextHeight = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
    /**
     * Whether the clear icon may appear at all. mIsClearIconShown tracks whether it is showing
     * now, and isClearIconTouched checks that flag.
     */
    private var showClearIcon = true
    private var mIsClearIconShown = false
    private var mClearIconDrawable: Drawable? = null
    /**
     * Nothing in this class changes it, so onFocusChanged shows the icon only while the edit text
     * has focus.
     */
    private var mClearIconDrawWhenFocused = true
    /**
     * Text longer than this puts onTextChanged into the over-limit state, and that hint shows the
     * current count against this value.
     */
    private var maxLength = 40
    /**
     * Shared error flag. onTextChanged writes it, the focus listener reads it, and it is reported
     * to OnTextChangeListener.
     */
    private var errorShow = false
    /**
     * State drawn when rule matching fails. setErrorType can swap in any renderEdittextFocusState
     * type, such as EDITTEXT_BORDER_CONTENT_ERROR.
     */
    private var errorType = EDITTEXT_BORDER_STATUS_ERROR
    companion object {
        // 编辑框边框状态
        const val EDITTEXT_BORDER_STATUS_FOCUS_OFF = 0  // 无焦点状态
        const val EDITTEXT_BORDER_STATUS_FOCUS_ON = 1    // 有焦点状态
        const val EDITTEXT_BORDER_STATUS_ERROR = 2       // 错误状态

        // 错误提示类型
        const val EDITTEXT_BORDER_CONTENT_ERROR = 3      // 内容错误提示
        const val EDITTEXT_BORDER_CONTENT_LIMIT = 4      // 字数超限提示

        // 默认清除图标资源
        @DrawableRes
        private val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.lm_camera_event_input_box_delete
    }

    /**
     * Set from attributes. When true, onTextChanged passes the trimmed text to
     * TimeFormatUtils.isMonthDayText, and a false result marks an error.
     */
    private var isMatchRules = false

    /**
     * Only one listener is held: a later call replaces the earlier one, and null detaches it.
     */
    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        this.listener = listener
    }

    /**
     * Takes effect on the next edit that fails rule matching; nothing is redrawn here.
     */
    fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    /**
     * Inflation must come first because the two findViewById lookups and every later helper read
     * the inflated children. All styling and listener setup sit inside the attrs check, so a view
     * built without attributes gets no text watcher, touch handling or focus handling.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lm_camera_dialog_edittext_border_layout, this, true)
        editText = findViewById<AppCompatEditText>(R.id.et_input_control)
        errorHint = findViewById<TextView>(R.id.tv_input_error_hint)
        setOrientation(VERTICAL)
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LmCameraEdittextOutlinedBorder, 0, 0)

            val hintResourceId = ta.getResourceId(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_edittext_hint, 0)
            // 获取资源对应的String值
            val hint = resources.getText(hintResourceId)
            val inputType = ta.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_inputType, 0)
            val maxLine = ta.getInt(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_maxline, 1)
            val minLine = ta.getInt(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_minline, 1)
            maxLength = ta.getInt(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_maxLength, 40)
            val gravity = ta.getInt(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_gravity, 8388659)
            val editTextBgColor = ta.getColor(
                R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_edittext_bg_color,
                Color.parseColor("#F2F4F7")
            )
            val errorTextBgColor = ta.getColor(
                R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_error_text_bg_color,
                ContextCompat.getColor(context, R.color.public_red_ee1e1e)
            )
            borderColor = ta.getColor(
                R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_border_color,
                Color.parseColor("#7096E5")
            )
            borderErrorColor = ta.getColor(
                R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_border_error_color,
                ContextCompat.getColor(context, R.color.public_red_ee1e1e)
            )
            borderWidth = ta.getDimension(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_border_width, 1f).toInt()
            editTextHeight = ta.getDimension(
                R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_edittext_height,
                ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
            )
            showClearIcon = ta.getBoolean(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_show_clear_icon, true)
            isMatchRules = ta.getBoolean(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_match_rule_enable, false)
            // 处理清除图标
            if (ta.hasValue(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_clear_icon_drawable)) {
                mClearIconDrawable = ta.getDrawable(R.styleable.LmCameraEdittextOutlinedBorder_lm_camera_custom_component_clear_icon_drawable)
                if (mClearIconDrawable != null) {
                    mClearIconDrawable!!.setCallback(editText)
                }
            } else {
                // 默认使用drawable资源
                // 解码资源图片
                val originalBitmap = BitmapFactory.decodeResource(resources, DEFAULT_CLEAR_ICON_RES_ID)

                // 创建自定义偏移Drawable
                mClearIconDrawable = OffsetBitmapDrawable(resources, originalBitmap)
            }

            setEditTextHint(hint as String)

            // The first render draws the focused stroke and clears the hint text.
            // setBackgroundBorderErrorColor needs the edit text's background to be a
            // StateListDrawable whose first child is a GradientDrawable.
            renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            setStyle(inputType, maxLine, minLine, maxLength, gravity)
            // Fills that same first GradientDrawable child, so fill and stroke belong to one
            // shape.
            setEditTextBackGroundColor(editTextBgColor)
            initEditTextStyle()
            initEditText()
            // Recycled only after every attribute and the drawable have been read out above.
            ta.recycle()
        }
    }


    @SuppressLint("ClickableViewAccessibility", "DiscouragedPrivateApi")
    private fun initEditText() {
        editText?.let { edittext ->
            // 使用自定义 Drawable 替代原有的 cursor 颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                edittext.setTextCursorDrawable(R.drawable.lm_camera_edittext_cursor_color)
            } else {
                try {
                    val declaredField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    declaredField.setAccessible(true)
                    declaredField.set(edittext, R.drawable.lm_camera_edittext_cursor_color)
                } catch (_: Exception) {
                }
            }

            // A tap in the right padding area while the icon shows clears the text. Rewriting the
            // action to ACTION_CANCEL keeps the edit text from treating that tap as a normal
            // touch, and returning false still hands it the event.
            edittext.setOnTouchListener(object : OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event != null && isClearIconTouched(event)) {
                        // setText(null) also fires onTextChanged, which resets errorShow and draws
                        // the focused border because the text is now empty.
                        editText?.setText(null)
                        event.action = MotionEvent.ACTION_CANCEL
                        showClearIcon(false)
                    }
                    return false
                }
            })

            edittext.addTextChangedListener(this)
            // Gaining focus redraws the focused border only when no error is shown, so an error
            // stroke survives refocusing.
            edittext.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus && !errorShow) {
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                } else if (!hasFocus) {
                    if (errorShow) {
                    }
                }
            }
        }
    }

    /**
     * Applies the attribute height to the child's existing layout params in place, then requests a
     * new layout pass.
     */
    private fun initEditTextStyle() {
        val editTestLayoutParams = editText?.layoutParams
        editTestLayoutParams?.height = editTextHeight.roundToInt()
        requestLayout()
        invalidate()
    }

    /**
     * Hit test on the x coordinate alone. With a width of 600 and compoundPaddingRight of 60, any
     * x of 540 or more counts, whatever the y value.
     */
    private fun isClearIconTouched(event: MotionEvent): Boolean {
        return mIsClearIconShown && event.x.toInt() >= getWidth() - (editText?.compoundPaddingRight?:0)
    }

    /**
     * Recolours only the stroke of the first child of the background's StateListDrawable, using
     * borderWidth. Every render state goes through here.
     */
    private fun setBackgroundBorderErrorColor(@ColorInt color: Int) {
        val background = editText?.background
        val stateListDrawable = background as StateListDrawable?
        val drawableContainerState = stateListDrawable!!.constantState as DrawableContainer.DrawableContainerState?
        if (drawableContainerState != null) {
            val shapeDrawable = drawableContainerState.children[0] as GradientDrawable
            shapeDrawable.setStroke(borderWidth, color)
        }
    }

    /**
     * Sets the fill colour of the same first child shape whose stroke the method above recolours.
     */
    private fun setEditTextBackGroundColor(@ColorInt color: Int) {
        val background = editText?.background
        val stateListDrawable = background as StateListDrawable?
        val drawableContainerState = stateListDrawable!!.constantState as DrawableContainer.DrawableContainerState
        val shapeDrawable = drawableContainerState.children[0] as GradientDrawable
        shapeDrawable.setColor(color)
    }

    private fun setStyle(
        inputType: Int,
        maxLine: Int,
        minLine: Int,
        maxLength: Int,
        gravity: Int
    ) {
        editText?.setInputType(inputType)
        editText?.apply {
            maxLines = maxLine
            minLines = minLine
            setGravity(gravity)
        }
    }

    private fun setTextStyle(typeface: Typeface?) {
        editText?.setTypeface(typeface)
        errorHint?.setTypeface(typeface)
    }

    /**
     * Keeps the start compound drawable (index 0), puts the clear icon or nothing at the end, and
     * drops the top and bottom drawables. With no custom drawable, the default resource is used.
     * The flag and the listener are updated on every call, even when the state does not change.
     */
    private fun showClearIcon(isShown: Boolean) {
        if (isShown) {
            if (mClearIconDrawable != null) {
                editText?.setCompoundDrawablesWithIntrinsicBounds(
                    editText?.compoundDrawables?.get(0),
                    null,
                    mClearIconDrawable,
                    null
                )
            } else {
                editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0)
            }
        } else {
            editText?.setCompoundDrawablesWithIntrinsicBounds(
                editText?.compoundDrawables?.get(0),
                null,
                null,
                null
            )
        }

        mIsClearIconShown = isShown
        listener?.onClearStatus(isShown)
    }

    /**
     * Despite its name, this replaces any earlier listener rather than adding one.
     */
    fun addTextChangeListener(textChangeListener: OnTextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    /**
     * Plain relay. The before and after callbacks carry no error state.
     */
    override fun afterTextChanged(s: Editable?) {
        textChangeListener?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textChangeListener?.beforeTextChanged(s, start, count, after)
    }
    /**
     * Sets errorShow in a fixed order: rule check first, then length. With maxLength 40 and rule
     * matching on, 45 characters give the over-limit state whatever the rule says. Ten characters
     * that fail the rule give errorType. Blank or whitespace-only text always clears the error.
     * With rule matching off, text within the limit always clears errorShow, undoing an earlier
     * over-limit flag.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isMatchRules) {
            errorShow = !TimeFormatUtils.isMonthDayText(s.toString().trim())
        }
        editText?.apply {
            // The icon follows the text only while the edit text is focused. setTextValue and
            // onFocusChanged handle changes made without focus.
            if (hasFocus() && showClearIcon) {
                showClearIcon(!TextUtils.isEmpty(s))
            }
            if (s != null && !TextUtils.isEmpty(s.trim())) {
                // The length check counts the untrimmed text, while the blank check above trims
                // it.
                if (s.length > maxLength) {
                    errorShow = true
                    renderEdittextFocusState(EDITTEXT_BORDER_CONTENT_LIMIT)
                } else {
                    if (errorShow && isMatchRules) {
                        renderEdittextFocusState(errorType)
                    } else {
                        errorShow = false
                        renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                    }
                }
            } else {
                errorShow = false
                renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            }
        }
        // The listener gets errorShow after all branches have run, so it matches the border just
        // drawn.
        textChangeListener?.onTextChanged(s, start, before, count, errorShow)
    }

    /**
     * Public so callers can force a look. A type not listed here changes nothing but still
     * triggers layout and redraw. CONTENT_LIMIT appends the current length over maxLength, for
     * example 45/40.
     */
    fun renderEdittextFocusState(type: Int) {
        when (type) {
            EDITTEXT_BORDER_STATUS_FOCUS_ON -> {
                setBackgroundBorderErrorColor(borderColor)
                errorHint?.setText("")
            }

            EDITTEXT_BORDER_CONTENT_LIMIT -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.setText(
                    context.getString(R.string.common_characters_quantity_limit_hint) + "\t(" + getTextValue.length + "/" + maxLength + ")"
                )
            }

            EDITTEXT_BORDER_STATUS_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.setText(context.getString(R.string.common_inputbox_error_hint))
            }
            EDITTEXT_BORDER_CONTENT_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.setText(context.getString(R.string.device_setup_tips))
            }
            EDITTEXT_BORDER_STATUS_FOCUS_OFF-> {
                setBackgroundBorderErrorColor(borderUnselectColor)
                errorHint?.setText("")
            }
        }
        requestLayout()
        invalidate()
    }

     fun setEditTextHint(hint: String) {
        editText?.setHint(hint)
    }

    /**
     * Plain states from super pass through untouched. Otherwise the icon is shown only if it was
     * saved as shown and the attribute still allows it.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        mIsClearIconShown = state.isClearIconShown
        showClearIcon(mIsClearIconShown && showClearIcon)
    }

    /**
     * Wraps the state only when the icon is shown. A plain super state leaves the icon as it is on
     * restore.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return if (mIsClearIconShown) {
            ClearIconSavedState(superState, true)
        } else superState
    }

    /**
     * Runs when this layout's own focus changes, but tests the inner edit text's focus and text.
     * With the icon configured off, showClearIcon(showClearIcon) passes false and hides it.
     */
    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        editText?.apply {
            if ((!mClearIconDrawWhenFocused || hasFocus()) && !TextUtils.isEmpty(text.toString())) {
                showClearIcon(showClearIcon)
            } else {
                showClearIcon(false)
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    /**
     * Exposes the inner edit text so callers can reach settings this class does not wrap.
     */
    val getEdittext: AppCompatEditText?
        get() = editText

    val getTextValue: String
        get() = editText?.text.toString()

    /**
     * Returns an empty string when the edit text is missing.
     */
    fun getTextValue(): String {
        return editText?.text?.toString() ?: ""
    }

    /**
     * Null is ignored. The cursor moves to the end, and the icon is set directly because
     * onTextChanged toggles it only while the edit text is focused.
     */
    fun setTextValue(s: String?) {
        s?.let {
            editText?.setText(s)
            editText?.setSelection(s.length)
            showClearIcon(!TextUtils.isEmpty(s) && showClearIcon)
        }
    }

    /**
     * Mirrors TextWatcher, except that onTextChanged also carries the errorShow result computed
     * for that edit.
     */
    interface OnTextChangeListener {
        /**
         * This method is called to notify you that, within `s`,
         * the `count` characters beginning at `start`
         * are about to be replaced by new text with length `after`.
         * It is an error to attempt to make changes to `s` from
         * this callback.
         */
        fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        )

        /**
         * This method is called to notify you that, within `s`,
         * the `count` characters beginning at `start`
         * have just replaced old text that had length `before`.
         * It is an error to attempt to make changes to `s` from
         * this callback.
         */
        fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
            errorShow: Boolean
        )

        /**
         * This method is called to notify you that, somewhere within
         * `s`, the text has been changed.
         * It is legitimate to make further changes to `s` from
         * this callback, but be careful not to get yourself into an infinite
         * loop, because any changes you make will cause this method to be
         * called again recursively.
         * (You are not told where the change took place because other
         * afterTextChanged() methods may already have made other changes
         * and invalidated the offsets.  But if you need to know here,
         * you can use [android.text.Spannable.setSpan] in [onTextChanged] to mark your place and then look up
         * from here where the span ended up.
         */
        fun afterTextChanged(s: Editable?)
    }

    /**
     * Fired from showClearIcon on every call, including repeats of the same state.
     */
    interface OnClearStatusListener {
        /**
         * Called when clear icon status changed.
         *
         * @param isShown whether is clear icon shown
         */
        fun onClearStatus(isShown: Boolean)
    }


    /**
     * Stores one flag after the base view state.
     */
    class ClearIconSavedState : BaseSavedState {
        val isClearIconShown: Boolean

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isClearIconShown = isClearIconShown
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Must read in the same order writeToParcel writes: base state first, then one byte in
            // which any non-zero value means shown.
            isClearIconShown = parcel.readByte().toInt() != 0
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isClearIconShown) 1 else 0).toByte())
        }

        /**
         * Named CREATOR so that Parcelable finds it as the class's static creator field.
         */
        companion object CREATOR : Parcelable.Creator<ClearIconSavedState> {
            override fun createFromParcel(source: Parcel): ClearIconSavedState {
                return ClearIconSavedState(source)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }
        }

    }


}
