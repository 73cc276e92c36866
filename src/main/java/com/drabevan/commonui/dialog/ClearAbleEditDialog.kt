/*
 * A text-entry dialog with a title, an optional description, a clearable input field, an optional
 * error line and two text buttons. Builder collects the settings, and build() constructs the
 * dialog. The init block copies every builder value into fields before initView inflates the
 * layout and wires the listeners. udpateDialogRight then turns the right button on or off using
 * the clear-button state, an optional regex and an optional numeric range. Both buttons pass the
 * whitespace-trimmed text to their listeners.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.R
import java.util.regex.Pattern

/**
 * The dialog also listens for editor actions, so the keyboard's Done key can act as the right
 * button.
 */
class ClearAbleEditDialog(builder: Builder) : Dialog(builder.context, R.style.public_PickerDialog), TextView.OnEditorActionListener {
    private var mContext: Context
    private var mDialogTitle = ""
    private var mDialogDesc = ""
    private var mDialogLeft = ""
    private var mDialogRight = ""
    private var mContent = ""
    private var mHintContent = ""
    private lateinit var mEditText: ClearableEditText
    private lateinit var mTvDialogTitle: TextView
    private lateinit var mTvDescription: TextView
    private lateinit var mTvDialogLeft: TextView
    private lateinit var mTvDialogRight: TextView
    private lateinit var mTvError: TextView
    private var mTextWather: TextWatcher? = null
    private var rightViewColorId = 0
    /**
     * Always overwritten in init by the builder value, which is 40 unless changed.
     */
    private var maxLength = 6
    private var mClearVisible = false
    private var confirmPatternStr = ""
    /**
     * Null means udpateDialogRight skips the regex check. It is compiled in initView only when the
     * builder gave a non-empty confirmPattern.
     */
    var pattern: Pattern? = null
    private var errorText = ""
    private val mIsAllowEmpty: Boolean
    private var isMatch = true
    private val numberPattern: Boolean
    private var maxValue = -1
    private var minValue = -1
    fun setOnLeftClickListener(onLeftClickListener: OnLeftClickListener?) {
        mOnLeftClickListener = onLeftClickListener
    }

    fun setOnRightClickListener(onRightClickListener: OnRightClickListener?) {
        mOnRightClickListener = onRightClickListener
    }

    private var mOnLeftClickListener: OnLeftClickListener? = null
    private var mOnRightClickListener: OnRightClickListener? = null
    /**
     * Runs once, from init. It reads fields that init has already filled, so it must stay last
     * there.
     */
    private fun initView() {
        val dialogview = LayoutInflater.from(mContext).inflate(R.layout.public_layout_clearable_edit_dialog, null)
        mTvDialogTitle = dialogview.findViewById(R.id.tv_dialog_title)
        mTvDescription = dialogview.findViewById(R.id.tv_dialog_description)
        mTvDialogLeft = dialogview.findViewById(R.id.tv_dialog_left)
        mTvDialogRight = dialogview.findViewById(R.id.tv_dialog_right)
        mTvError = dialogview.findViewById(R.id.tv_error)
        mEditText = dialogview.findViewById(R.id.et_dialog)
        mEditText!!.setOnEditorActionListener(this)
        if (mTextWather != null) {
            mEditText!!.addTextChangedListener(mTextWather)
        }
        if (maxLength > 0) {
            // This assignment replaces any existing filters. A maxLength of zero or below leaves
            // the input unlimited.
            mEditText!!.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(maxLength) {})
        }
        mTvDialogTitle!!.text = mDialogTitle
        if (!TextUtils.isEmpty(mDialogDesc)) {
            mTvDescription!!.visibility = View.VISIBLE
            mTvDescription!!.text = mDialogDesc
        } else {
            mTvDescription!!.visibility = View.GONE
        }
        mTvDialogLeft!!.text = mDialogLeft
        mTvDialogRight!!.text = mDialogRight
        mTvDialogLeft!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When a listener is set, it alone runs and the dialog stays open, because the
                // non-null Unit result skips dismiss(). Only with no listener does the left button
                // close the dialog.
                mOnLeftClickListener?.onLeftClick(editTextContent) ?: dismiss()
            }
        })
        mTvDialogRight!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a listener, the right button closes the dialog only when empty input is
                // allowed; otherwise the click does nothing.
                if (mOnRightClickListener != null) {
                    mOnRightClickListener!!.onRightClick(editTextContent)
                } else if (mIsAllowEmpty) {
                    dismiss()
                }
            }
        })
        // udpateDialogRight treats the stored flag as the sign that the field holds text.
        mEditText!!.setOnClearStatusListener { visible: Boolean ->
            mClearVisible = visible
            udpateDialogRight()
        }
        mEditText!!.hint = mHintContent
        mEditText!!.setText(mContent)
        mEditText!!.requestFocus()
        if (!TextUtils.isEmpty(mContent)) {
            // The caret goes to the trimmed length, so with trailing whitespace in content it
            // lands before that whitespace. The trimmed length never exceeds the text length, so
            // the index stays in range.
            mEditText!!.setSelection(editTextContent!!.length)
        }
        if (!TextUtils.isEmpty(confirmPatternStr)) {
            pattern = Pattern.compile(confirmPatternStr)
            // This watcher is added after setText(mContent), so the initial content does not
            // trigger it.
            mEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    udpateDialogRight()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
        setContentView(dialogview)
    }

    /**
     * This dims the button to 30% and makes it unclickable. It leaves any shown error message in
     * place.
     */
    private fun setDialogRightColorInvalid() {
        mTvDialogRight!!.isClickable = false
        mTvDialogRight!!.alpha = 0.3f
    }

    /**
     * rightViewColorId is passed straight to setTextColor as a color int. This also hides the
     * error line and restores the normal field background.
     */
    private fun setDialogRightColorValid() {
        mTvDialogRight!!.isClickable = true
        mTvDialogRight!!.alpha = 1f
        if (rightViewColorId != 0) {
            mTvDialogRight!!.setTextColor(rightViewColorId)
        }
        mEditText!!.setBackgroundDrawable(mContext.getDrawable(R.drawable.public_shape_edittext_bg))
        mTvError!!.visibility = View.GONE
    }

    /**
     * The numeric check runs after the other checks and has the last word on the button state.
     * With no pattern, the button is disabled only when the clear button is hidden and empty input
     * is not allowed. A non-zero rightViewColorId skips the regex branch entirely.
     */
    private fun udpateDialogRight() {
        if (mEditText == null) {
            return
        }
        if (pattern == null) {
            if (!mClearVisible && !mIsAllowEmpty) {
                setDialogRightColorInvalid()
            } else {
                setDialogRightColorValid()
            }
        } else {
            if (rightViewColorId == 0) {
                isMatch = pattern!!.matcher(mEditText!!.text.toString()).matches()
                if (isMatch) {
                    // A match alone is not enough: the clear button must also be visible for the
                    // button to be enabled.
                    if (!mClearVisible) {
                        setDialogRightColorInvalid()
                    } else {
                        setDialogRightColorValid()
                    }
                } else {
                    setDialogRightColorInvalid()
                    showErrorInput(errorText)
                }
            }
        }
        if (numberPattern) {
            val str = mEditText!!.text.toString()
            // A blank or non-digit string such as "-5" or "1.5" is rejected before parsing.
            if (TextUtils.isEmpty(str) || !TextUtils.isDigitsOnly(str)) {
                setDialogRightColorInvalid()
                return
            }
            // A digit string beyond the Int range, such as "99999999999", makes parseInt throw
            // NumberFormatException, which is not caught here.
            val i = Integer.parseInt(str)
            val minValueLocal = minValue
            val maxValueLocal = maxValue
            // Both bounds are inclusive. With min 1 and max 10, "10" is accepted, while "12" fails
            // because 10 < 12.
            if ((minValueLocal > i) or (maxValueLocal < i)) {
                setDialogRightColorInvalid()
            } else {
                setDialogRightColorValid()
            }
        }
    }

    val editText: EditText?
        get() = mEditText

    /**
     * Trims characters at or below space from both ends, the same as String.trim. For "  ab " the
     * code first moves st from 0 to 2. The 'a' sets isEnd, then end moves from 4 to 3, and 'b'
     * stops the loop, giving subSequence(2, 4) = "ab". All-whitespace input leaves st at end + 1
     * and returns "". This getter never returns null.
     */
    val editTextContent: String?
        get() {
            if (!TextUtils.isEmpty(mEditText!!.text)) {
                val value = mEditText!!.text.toString()
                var st = 0
                var end = value.length - 1
                var isEnd = false
                // trim characters <= ' ' from both ends
                while (st <= end) {
                    var char = 0.toChar()
                    if (isEnd) char = value[end] else char = value[st]
                    if (char.code <= ' '.code) {
                        if (isEnd) {
                            end--
                        } else {
                            st++
                        }
                    } else {
                        if (isEnd) break else isEnd = true
                    }
                }
                return value.subSequence(st, end + 1).toString()
            }
            return ""
        }

    /**
     * Done is consumed and fires the right button via callOnClick. That call invokes the listener
     * directly, regardless of isClickable. Other actions return false, so default handling still
     * applies.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mTvDialogRight!!.callOnClick()
            return true
        }
        return false
    }

    /**
     * setText fires the attached TextWatchers, so with a regex set, the button state is refreshed.
     */
    fun setEditTextContent(content: String?) {
        mEditText!!.setText(content)
    }

    fun setInputType(inputType: Int) {
        mEditText!!.inputType = inputType
    }

    /**
     * A blank message does nothing, so with no builder errorText, a regex mismatch only disables
     * the button.
     */
    fun showErrorInput(errorText: String) {
        if (errorText.isBlank()) {
            return
        }
        mEditText!!.setBackgroundDrawable(mContext.getDrawable(R.drawable.public_shape_edittext_bg_error))
        mTvError!!.visibility = View.VISIBLE
        mTvError!!.text = errorText
    }

    /**
     * The dialog builds its view inside its constructor, so every setter must be called before
     * build(). Changes to the builder made afterward are not seen.
     */
    class Builder(context: Context) {
        val context: Context
        var title = ""
        var description = ""
        var dialogLeft = ""
        var dialogRight = ""
        var content = ""
        var hintContent = ""
        var onLeftClickListener: View.OnClickListener? = null
        var onRightClickListener: View.OnClickListener? = null
        var textWhather: TextWatcher? = null
        var confirmPattern = ""
        var errorText = ""
        var maxLength = 40 //TODO 确认最大长度？
        var rightViewColorId = 0
        var isAllowEmpty = false
        var numberPattern = false
        var maxValue = -1
        var minValue = -1
        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun description(description: String): Builder {
            this.description = description
            return this
        }

        fun dialogLeft(dialogLeft: String): Builder {
            this.dialogLeft = dialogLeft
            return this
        }

        fun dialogRight(dialogRight: String): Builder {
            this.dialogRight = dialogRight
            return this
        }

        /**
         * A non-zero color here also makes udpateDialogRight skip regex validation.
         */
        fun dialogRight(dialogRight: String, rightViewColorId: Int): Builder {
            this.dialogRight = dialogRight
            this.rightViewColorId = rightViewColorId
            return this
        }

        fun content(content: String): Builder {
            this.content = content
            return this
        }

        fun hintContent(hintContent: String): Builder {
            this.hintContent = hintContent
            return this
        }

        fun textWhather(textWhather: TextWatcher?): Builder {
            this.textWhather = textWhather
            return this
        }

        fun maxLength(maxLength: Int): Builder {
            this.maxLength = maxLength
            return this
        }

        fun confirmPattern(confirmPattern: String): Builder {
            this.confirmPattern = confirmPattern
            return this
        }

        fun errorText(errorText: String): Builder {
            this.errorText = errorText
            return this
        }

        fun maxValue(max: Int): Builder {
            maxValue = max
            return this
        }

        fun minValue(min: Int): Builder {
            minValue = min
            return this
        }

        fun numberPattern(isNumber: Boolean): Builder {
            numberPattern = isNumber
            return this
        }

        fun isAllowEmpty(allowEmpty: Boolean): Builder {
            isAllowEmpty = allowEmpty
            return this
        }

        fun build(): ClearAbleEditDialog {
            val dialog = ClearAbleEditDialog(this)
            //获得dialog的window窗口
            val window = dialog.window!!
            // The soft keyboard is requested visible, so it opens when the dialog is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            return dialog
        }

        init {
            this.context = context
        }
    }

    /**
     * Receives the trimmed text. Once a listener is set, the dialog no longer dismisses itself on
     * that button.
     */
    interface OnLeftClickListener {
        fun onLeftClick(content: String?)
    }

    interface OnRightClickListener {
        fun onRightClick(content: String?)
    }

    /**
     * This block sits after all property declarations, so their initializers run first and these
     * assignments are not overwritten. Moving it higher would let the initializers reset the
     * values.
     */
    init {
        mContext = builder.context
        mDialogTitle = builder.title
        mDialogDesc = builder.description
        mDialogLeft = builder.dialogLeft
        mDialogRight = builder.dialogRight
        mContent = builder.content
        mHintContent = builder.hintContent
        rightViewColorId = builder.rightViewColorId
        confirmPatternStr = builder.confirmPattern
        errorText = builder.errorText
        mTextWather = builder.textWhather
        maxLength = builder.maxLength
        mIsAllowEmpty = builder.isAllowEmpty
        numberPattern = builder.numberPattern
        maxValue = builder.maxValue
        minValue = builder.minValue
        initView()
    }
}
