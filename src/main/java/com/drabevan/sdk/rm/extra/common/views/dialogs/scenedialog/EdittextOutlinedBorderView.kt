/*
 * Wraps an inflated AppCompatEditText and an error-hint TextView in a vertical layout. The field's
 * border color and the hint message follow a small set of integer status codes. Construction reads
 * styled attributes, then sets hint, border, lines, background, height, cursor and listeners in
 * that order. Border and fill are painted by mutating the first child of the field's background,
 * so that background must be a StateListDrawable whose first child is a GradientDrawable. Every
 * text change passes through onTextChanged, which picks a status from emptiness, maxLength and an
 * optional name rule, redraws, then forwards to the outer OnTextChangeListener with the error
 * flag. A right-side clear icon is toggled by text, focus and touch, reported to
 * OnClearStatusListener, and kept across state saves by ClearIconSavedState.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.annotation.SuppressLint
import android.content.Context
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
import android.text.InputType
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
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import java.lang.reflect.Field
import kotlin.math.roundToInt

/**
 * The view is its own TextWatcher, so the inner field's text events reach its overrides before
 * they reach textChangeListener.
 */
class EdittextOutlinedBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher {

    /**
     * Holds one outer listener; addTextChangeListener replaces the previous one instead of adding
     * to it.
     */
    private var textChangeListener: OnTextChangeListener? = null

    /**
     * Status codes taken by renderEdittextFocusState; each of 0 to 4 selects a border color and a
     * hint message, and errorType may hold any of them.
     */
    companion object {
        /**编辑框输入状态-无焦点*/
        const val EDITTEXT_BORDER_STATUS_FOCUS_OFF = 0

        /**编辑框输入状态-有焦点*/
        const val EDITTEXT_BORDER_STATUS_FOCUS_ON = 1

        /**编辑框输入状态-错误提示*/
        const val EDITTEXT_BORDER_STATUS_ERROR = 2

        /**编辑框输入内容：内容错误提示*/
        const val EDITTEXT_BORDER_CONTENT_ERROR = 3

        /**编辑框输入内容：输入长度达到限制*/
        const val EDITTEXT_BORDER_CONTENT_LIMIT = 4

        /**
         * Clear icon resource, decoded into mClearIconDrawable when no drawable attribute is
         * given, and used directly by showClearIcon when that drawable is null.
         */
        @DrawableRes
        private val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.input_box_delete

    }

    /**
     * Border color for the focused, valid state; the border_color attribute can override it.
     */
    private var borderColor: Int = ContextCompat.getColor(context, R.color.color_primary)
    /**
     * Border color for the unfocused state; no attribute sets it.
     */
    private var borderUnselectColor: Int =
        ContextCompat.getColor(context, R.color.color_F2F4F7)//无焦点边框
    private var borderErrorColor: Int = ContextCompat.getColor(context, R.color.public_red_ee1e1e)//红色边框
    private var borderWidth: Int = 1
    /**
     * Field height in pixels; -2 equals LayoutParams.WRAP_CONTENT, so by default the field wraps
     * its content once initEditTextStyle applies it.
     */
    private var editTextHeight: Float = -2.0f
    /**
     * Gate from the show_clear_icon attribute; when false, every path that shows the icon passes
     * false.
     */
    private var showClearIcon: Boolean = true
    /**
     * When true, onFocusChanged shows the icon only while the inner field has focus.
     */
    private var mClearIconDrawWhenFocused: Boolean = true
    /**
     * When true, each text change checks the trimmed text with DateTimeUtils.isValidName.
     */
    private var matchRuleEnable: Boolean = false
    /**
     * Only compared with the text length in onTextChanged and printed in the limit hint.
     */
    private var maxLength = 40
    /**
     * Current error flag; while it is set, the focus listener keeps its hands off the border, and
     * its value is forwarded with each text change.
     */
    private var errorShow: Boolean = false
    /**
     * Status rendered when the name rule fails; set through setErrorType.
     */
    private var errorType: Int = EDITTEXT_BORDER_STATUS_ERROR
    private var editText: AppCompatEditText? = null
    private var errorHint: TextView? = null
    private var listener: OnClearStatusListener? = null
    /**
     * Tracks whether the icon is on screen; the touch hit test and the saved state both read it.
     */
    private var mIsClearIconShown = false
    private var mClearIconDrawable: Drawable? = null

    /**
     * The inflate call attaches the children to this layout so findViewById can find them. All
     * styling and listener setup runs only when attrs is non-null, so a view built without
     * attributes gets neither.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_edittext_border_layout, this, true)
        editText = findViewById(R.id.et_input_control)
        errorHint = findViewById(R.id.tv_input_error_hint)

        orientation = VERTICAL
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LmRmExtraEdittextOutlinedBorder, 0, 0
            )

            // Resolves the hint from its resource id, with 0 as the fallback id.
            val editTextHint =
                resources.getText(
                    typedArray.getResourceId(
                        R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_edittext_hint,
                        0
                    )
                )
            val maxLine =
                typedArray.getInt(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_maxline, 1)
            val minLine =
                typedArray.getInt(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_minline, 1)
            maxLength =
                typedArray.getInt(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_maxLength, 40)
            // Gravity defaults to START or TOP, so text begins at the top-left of a multi-line
            // field.
            val gravity =
                typedArray.getInt(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_gravity,
                    Gravity.START or Gravity.TOP)
            val editTextBgColor = typedArray.getColor(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_edittext_bg_color,
                ContextCompat.getColor(context, R.color.color_F2F4F7))

            typedArray.getColor(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_error_text_bg_color,
                ContextCompat.getColor(context, R.color.public_red_ee1e1e))

            //输入框设置
            borderColor =
                typedArray.getColor(
                    R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_border_color,
                    ContextCompat.getColor(context, R.color.color_primary)
                )
            borderErrorColor =
                typedArray.getColor(
                    R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_border_error_color,
                    ContextCompat.getColor(context, R.color.public_red_ee1e1e)
                )
            // getDimension returns pixels and toInt truncates them, so 1.5px becomes a 1px stroke.
            borderWidth =
                typedArray.getDimension(
                    R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_border_width,
                    1F
                )
                    .toInt()
            editTextHeight =
                typedArray.getDimension(
                    R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_edittext_height,
                    -2F
                )
            showClearIcon = typedArray.getBoolean(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_show_clear_icon, true)
            matchRuleEnable = typedArray.getBoolean(R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_match_rule_enable, false)

            val styleableRes =
                R.styleable.LmRmExtraEdittextOutlinedBorder_lm_rm_extra_custom_component_clear_icon_drawable
            // A drawable from the attribute gets the inner field as its callback so its
            // invalidations redraw there; otherwise the default icon bitmap is wrapped in
            // OffsetBitmapDrawable.
            if (typedArray.hasValue(styleableRes)) {
                mClearIconDrawable = typedArray.getDrawable(styleableRes)
                mClearIconDrawable?.callback = editText
            } else {
                mClearIconDrawable =
                    OffsetBitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                        DEFAULT_CLEAR_ICON_RES_ID
                    ))
            }
            setEditTextHint(editTextHint as String)
            // Starts the border in the focused color before any input.
            renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            setStyle(InputType.TYPE_CLASS_TEXT, maxLine, minLine, maxLength, gravity)
            setEditTextBackGroundColor(editTextBgColor)
            initEditTextStyle()
            initEditText()
            // Released only after every attribute has been read above.
            typedArray.recycle()
        }
    }

    /**
     * Uses the public cursor setter on API 29 and above; older versions set the private TextView
     * field by reflection, and a failure is swallowed, leaving the default cursor.
     */
    @SuppressLint("ClickableViewAccessibility", "DiscouragedPrivateApi")
    private fun initEditText() {
        editText?.apply {
            //设置光标样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10以上
                setTextCursorDrawable(R.drawable.cursor_color)
            } else {
                try {
                    val cursorDrawableField: Field =
                        TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    cursorDrawableField.isAccessible = true
                    cursorDrawableField[this] = R.drawable.cursor_color
                } catch (ignore: Exception) {
                }
            }

            // Returns false so the field still handles the event; after a clear-icon hit the field
            // only sees ACTION_CANCEL, so the tap is not treated as a normal press.
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    event?.also {
                        if (isClearIconTouched(it)) {
                            // Clearing the text runs onTextChanged with empty input, which resets
                            // the error flag and renders FOCUS_ON.
                            editText?.setText(null)
                            it.action = MotionEvent.ACTION_CANCEL
                            showClearIcon(false)
                        }
                    }
                    return false
                }
            })
            addTextChangedListener(this@EdittextOutlinedBorderView)
            // Only gaining focus is handled, and only without an error; losing focus leaves the
            // border as it was.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus && !errorShow) {
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                }
            }
        }
    }

    /**
     * Applies editTextHeight rounded to whole pixels, e.g. 48.6 becomes 49, then asks for a new
     * layout.
     */
    private fun initEditTextStyle() {
        editText?.apply {
            layoutParams?.apply {
                this.height = editTextHeight.roundToInt()
            }
        }
        requestLayout()
        invalidate()
    }


    /**
     * Despite its name, this sets the stroke for every status. It casts the field background and
     * force-unwraps it, so it throws unless the background is a StateListDrawable.
     */
    private fun setBackgroundBorderErrorColor(@ColorInt color: Int) {
        val stateListDrawable = editText?.background as StateListDrawable?
        val containerState = stateListDrawable!!.constantState as DrawableContainer.DrawableContainerState?
        containerState?.apply {
            val normalState = children[0] as GradientDrawable
            normalState.setStroke(
                borderWidth,
                color
            )
        }
    }

    /**
     * Sets the fill of the same first child that setBackgroundBorderErrorColor strokes.
     */
    private fun setEditTextBackGroundColor(@ColorInt color: Int) {
        val stateListDrawable = editText?.background as StateListDrawable?
        val containerState = stateListDrawable!!.constantState as DrawableContainer.DrawableContainerState?
        val normalState = containerState!!.children[0] as GradientDrawable
        normalState.setColor(color)
    }

    /**
     * 设置文本样式
     * inputType 输入框输入类型
     * maxLine   最大行数
     * minLine   最小行数
     */
    private fun setStyle(inputType: Int, maxLine: Int, minLine: Int, maxLength: Int, gravity: Int) {
        this.editText?.inputType = inputType
        editText?.apply {
            this.maxLines = maxLine
            minLines = minLine
            this.gravity = gravity
        }
    }

    /**
     * Applies one typeface to both the input and the error hint.
     */
    private fun setTextStyle(tf: Typeface?) {
        editText?.typeface = tf
        errorHint?.typeface = tf
    }

    /**
     * 设置EditText hint
     */
    fun setEditTextHint(hint: String) {
        editText?.hint = hint
    }

    /**
     * 设置错误类型
     * @param errorType
     * EDITTEXT_BORDER_STATUS_FOCUS_ON 有焦点状态
     * EDITTEXT_BORDER_STATUS_FOCUS_OFF 无焦点状态
     * EDITTEXT_BORDER_STATUS_ERROR 输入内容触发的错误类型
     */
    fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    /**
     * 边框状态
     * 无焦点
     * 有焦点
     * 错误状态高亮
     * status 0 edittext无焦点
     *        1 edittext有焦点
     *        2 edittext不符合规则
     */
    fun renderEdittextFocusState(status: Int) {
        when (status) {
            EDITTEXT_BORDER_STATUS_FOCUS_OFF -> {//灰色无焦点
                setBackgroundBorderErrorColor(borderUnselectColor)
                errorHint?.text = ""
            }
            EDITTEXT_BORDER_STATUS_FOCUS_ON -> {
                setBackgroundBorderErrorColor(borderColor)
                errorHint?.text = ""
            }
            EDITTEXT_BORDER_STATUS_ERROR -> {//红色高亮
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.common_inputbox_error_hint)
            }
            EDITTEXT_BORDER_CONTENT_ERROR -> {//红色高亮
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.device_setup_tips)
            }
            EDITTEXT_BORDER_CONTENT_LIMIT -> {//红色高亮
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.common_characters_quantity_limit_hint)+"\t(${getGetTextValue().length}/$maxLength)"
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     *  获取输入项的值
     */
    fun getTextValue(): String {
        return editText?.text?.toString() ?: ""
    }

    /**
     *  设置输入项的值
    */
    fun setTextValue(borderValue:String?) {
        borderValue?.apply {
            editText?.setText(this)
            editText?.setSelection(borderValue.length)
            showClearIcon(!TextUtils.isEmpty(this) && showClearIcon)
        }
    }

    fun getGetEdittext() : AppCompatEditText?{
        return editText
    }

    /**
     *  获取edittext输入项的值
     */
    fun getGetTextValue(): String {
        // Builds the string with a template, so a null field gives the literal text null, unlike
        // getTextValue.
        return "${editText?.text}"
    }

    /**
     * Any other state passes straight to super; mIsClearIconShown is restored only from a
     * ClearIconSavedState.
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
     * compoundDrawables[0] is the left drawable, so it is kept while the right slot gets or loses
     * the icon; top and bottom are cleared. The resource-id fallback clears the left one too. The
     * listener is told on every call, even when nothing changes.
     */
    private fun showClearIcon(shown: Boolean) {
        if (shown) {
            if (mClearIconDrawable != null) {
                editText?.setCompoundDrawablesWithIntrinsicBounds(editText?.compoundDrawables!![0], null, mClearIconDrawable, null)
            } else {
                editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0)
            }
        } else {
            editText?.setCompoundDrawablesWithIntrinsicBounds(editText?.compoundDrawables!![0], null, null, null)
        }
        mIsClearIconShown=shown
        listener?.onClearStatus(shown)
    }

    /**
     * 编辑框监听点击
     */
    private fun isClearIconTouched(event: MotionEvent): Boolean {
        if (!mIsClearIconShown) { //check clear icon is shown. If not, return false
            return false
        }

        val startX = editText?.compoundPaddingRight
        val touchX = event.x.toInt()
        val endX = width - (startX ?: 0)

        return touchX >= endX
    }

    /**
     * Wraps the state only while the icon shows; otherwise the plain super state is saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()

        return if (mIsClearIconShown) {
            ClearIconSavedState(superState, true)
        } else {
            superState
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        this.textChangeListener?.afterTextChanged(editable)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        this.textChangeListener?.beforeTextChanged(charSequence, p1, p2, p3)
    }

    /**
     * Checks run in this order: empty or blank text clears the error; length over maxLength shows
     * the limit; otherwise the rule result decides. With maxLength 40, a 41-character name shows
     * the limit even if it passes the rule.
     */
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if(matchRuleEnable){
            errorShow = !DateTimeUtils.isValidName(charSequence.toString().trim())
        }
        this.editText?.apply {
            //如下判断展示文本框的叉
            if(hasFocus() && showClearIcon){
                showClearIcon(!TextUtils.isEmpty(charSequence))
            }
            //触发规则进行判断
            if (charSequence == null || TextUtils.isEmpty(charSequence.trim())) {
                //空判断
                errorShow = false
                renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            }
            else  if (charSequence.length > maxLength) {
                //长度判断
                errorShow = true
                renderEdittextFocusState(EDITTEXT_BORDER_CONTENT_LIMIT)
            }
            else {
                // With the rule off or passed, any earlier error is cleared.
                if (!errorShow || !matchRuleEnable) {
                    errorShow = false
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                } else {
                    renderEdittextFocusState(errorType)
                }

            }

        }
        // Listeners get the error flag as it stands after rendering.
        this.textChangeListener?.onTextChanged(charSequence, p1, p2, p3,errorShow)
    }

    /**
     * The icon shows only when the text is non-empty, the gate is on, and, while
     * mClearIconDrawWhenFocused is true, the inner field has focus.
     */
    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        editText?.also {
            showClearIcon(
                (!mClearIconDrawWhenFocused || it.hasFocus()) && !TextUtils.isEmpty(
                    "${it.text}"
                ) && showClearIcon
            )
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    fun addTextChangeListener(textChangeListener: OnTextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        this.listener = listener
    }

    /**
     * The onTextChanged callback gets an extra errorShow argument holding the flag onTextChanged
     * has just computed.
     */
    interface OnTextChangeListener {
        fun beforeTextChanged(
            charSequence: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        )

        fun onTextChanged(
            charSequence: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int,
            errorShow: Boolean
        )

        fun afterTextChanged(editable: Editable?)
    }

    /**
     * Called from every showClearIcon call with the new visibility.
     */
    interface OnClearStatusListener {
        fun onClearStatus(isOn: Boolean)
    }

    /**
     * Adds one byte after the superclass fields: 1 when the icon showed, 0 otherwise; reading
     * happens in that same order.
     */
    class ClearIconSavedState : View.BaseSavedState {
        val isClearIconShown: Boolean

        constructor(superState: Parcelable?, isShown: Boolean) : super(superState) {
            isClearIconShown = isShown
        }

        private constructor(`in`: Parcel) : super(`in`) {
            isClearIconShown = `in`.readByte().toInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isClearIconShown) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable needs this creator to rebuild the state through the private Parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<ClearIconSavedState> {
            override fun createFromParcel(`in`: Parcel): ClearIconSavedState {
                return ClearIconSavedState(`in`)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
