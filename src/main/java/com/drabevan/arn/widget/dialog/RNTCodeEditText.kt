/*
 * Implements one cell of a chained code input, in which each field holds one character and links
 * to a previous and a next field. After typing, a watcher trims multi-character input down to one
 * character and moves focus forward; in the last field it calls the last-action listener instead.
 * It also clears a MaskTransformation on the previous field. Deletes from the soft keyboard are
 * turned into delete-key events that empty this field or step back to the previous one, and the
 * caret is kept at the end of the text.
 */
package com.drabevan.arn.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class RNTCodeEditText : AppCompatEditText {

    constructor(context: Context?) : this(context, null) {
        init()
    }

    /**
     * The context must be non-null, because the !! throws otherwise.
     */
    constructor(context: Context?, set: AttributeSet?) : super(context!!, set) {
        init()
    }
    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context!!, set, i) {
        init()
    }

    var mLastActionListener: LastActionListener? = null

    var mNextEditText: RNTCodeEditText? = null

    var mPreEditText: RNTCodeEditText? = null

    /**
     * Holds the text seen at the end of the last onTextChanged call; the last field only notifies
     * when the new text differs from it.
     */
    var preFormattedStr: String? = null

    /**
     * When false, this field never calls the listener, even when it is the last field.
     */
    var notifyLastAction = true


    fun setLastActionListener(lastActionListener: LastActionListener?) {
        mLastActionListener = lastActionListener
    }

    fun setNextEditText(editText: RNTCodeEditText?) {
        mNextEditText = editText
    }

    fun setPreEditText(editText: RNTCodeEditText?) {
        mPreEditText = editText
    }

    private fun init() {

        addTextChangedListener(object : TextWatcher {

            // Holds the whole text from just before the change, so the inserted part can be worked
            // out afterwards.
            var preStr: String? = null

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                preStr = text.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var textStr = s.toString()
                if (s.isNotEmpty()) {
                    // ime
                    if (s.length > 1) {
                        // The field is trimmed to one character, and setText re-enters this
                        // watcher with that single character. For example, preStr "5" and s "57"
                        // gives "7"; pasting "123" into an empty field keeps only "3".
                        textStr = when {
                            TextUtils.isEmpty(preStr) -> {
                                s.subSequence(s.length - 1, s.length).toString().also {
                                    setText(it)
                                }
                            }
                            s.toString().contains(preStr!!) && preStr!!.length == s.length - 1 -> {
                                s.toString().replaceFirst(preStr!!.toRegex(), "").also {
                                    setText(it)
                                }
                            }
                            else -> {
                                s.subSequence(s.length - 1, s.length).toString().also {
                                    setText(it)
                                }
                            }
                        }
                        // setText moves the caret, so it is put back after the single character.
                        setSelection(text!!.length)
                    }
                    // The next field's stored text is reset, so its first input always differs
                    // from that stored value.
                    if (mNextEditText != null) {
                        mNextEditText!!.requestFocus()
                        mNextEditText!!.resetPreFormatStr()
                    } else {
                        // This check stops the listener firing twice for one keystroke. When
                        // setText above re-enters with "7", the inner call fires and stores "7";
                        // the outer call then sees the same textStr and stays silent.
                        if (text!!.isNotEmpty() && mLastActionListener != null && notifyLastAction && !TextUtils.equals(preFormattedStr, textStr)) {
                            mLastActionListener!!.lastAction()
                        }
                    }

                    if (mPreEditText != null) {
                        val method = mPreEditText!!.transformationMethod
                        if(method is MaskTransformation) {
                            method.clearMask()
                            mPreEditText!!.invalidate()
                        }
                    }
                }
                // This also runs for empty text, so clearing a field stores an empty string here.
                preFormattedStr = textStr
            }
        })
    }

    /**
     * Walks backward through mPreEditText and empties every earlier field down to the first. Each
     * empty setText only updates preFormattedStr in the watcher.
     */
    fun clearAll() {
        // 会重新触发onTextChanged
        setText("")
        if (mPreEditText != null) {
            mPreEditText!!.clearAll()
        }
    }

    /**
     * The connection is wrapped so that soft-keyboard deletions reach sendKeyEvent below as
     * delete-key events.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return ZanyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()
    }

    /**
     * A collapsed caret placed anywhere is moved back to the end, while range selections are left
     * as they are.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart == selEnd) {
            setSelection(text!!.length)
        }
    }

    fun resetPreFormatStr() {
        preFormattedStr = null
    }

    fun setPreAndNextEditText(pre: RNTCodeEditText?, next: RNTCodeEditText?) {
        mPreEditText = pre
        mNextEditText = next
    }

    inner class ZanyInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {

            // 当且仅当beforeLength == 1 && afterLength == 0 时为删除键
            return if (beforeLength == 1 && afterLength == 0) {
                // The delete is split into a down event and an up event. The up event does the
                // work in sendKeyEvent; other deletion lengths are passed through unchanged.
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }

        /**
         * Every delete-key event is consumed here and never reaches the superclass. On key-up, an
         * empty field focuses and empties the previous field, while a non-empty field empties
         * itself. A long-press down event clears this field and all earlier ones.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_UP) {
                    val editTextStr = text.toString()
                    if (editTextStr.isEmpty() && mPreEditText != null) {
                        run {
                            mPreEditText!!.requestFocus()
                            mPreEditText!!.setText("")
                        }
                        return true
                    } else if (editTextStr.isNotEmpty()) {
                        setText("")
                        return true
                    }
                } else if (event.isLongPress) {
                    clearAll()
                }
                return true
            }
            return super.sendKeyEvent(event)
        }
    }

    /**
     * lastAction is called when the last field receives a new non-empty character.
     */
    interface LastActionListener {
        fun lastAction()
    }
}
