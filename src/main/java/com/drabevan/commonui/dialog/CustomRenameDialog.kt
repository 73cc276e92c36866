/*
 * Shows a centered dialog with a text field for entering a new name. The right button is enabled
 * only while the text is not blank. That button, or the keyboard's Done action, hands the dialog
 * and the text to the confirm listener, and the left button dismisses. initView focuses the field,
 * asks for the soft keyboard and limits input to 40 characters.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.drabevan.commonui.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CustomRenameDialog(context: Context) : BaseDialog(context), TextView.OnEditorActionListener {

    lateinit var rename: EditText
    /**
     * When unset, confirming does nothing. Confirming never dismisses by itself, so the listener
     * receives the dialog to close it.
     */
    private var listener: ((BaseDialog, String) -> Unit)? = null

    override fun getResLayout(): Int {
        return R.layout.public_dialog_rename
    }

    override fun initView(view: View) {
        rename = view.findViewById(R.id.ed_rename)
        rename.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as blank and disables confirm.
                setRightEnable(!s.isNullOrBlank())
            }
        })
        rename.setOnEditorActionListener(this)
        tvRight.onClick {
            listener?.invoke(this@CustomRenameDialog, rename.text.toString())
        }
        tvLeft.onClick {
            dismiss()
        }
        rename.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Must run after rename is assigned, because reading the lateinit field earlier throws.
        setMaxLength(40)
    }

    override fun dialogWidth(): Int {
        return context.resources.getDimension(R.dimen.px300).toInt()
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Routes Done through the same click handler as the right button. It returns true to
            // consume the action, and other actions fall through to default handling.
            tvRight.callOnClick()
            return true
        }
        return false
    }

    fun setConfirmListener(listener: (BaseDialog, String) -> Unit) {
        this.listener = listener
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any existing filters on the field.
        rename.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(maxLength) {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                // Reject new input once the text already holds maxLength characters
                val remaining = maxLength - ((dest?.length ?: 0) - (dend - dstart))
                // For example, with maxLength 40, a 40-character text and 3 selected characters
                // being replaced, remaining is 40 - (40 - 3) = 3, so the parent filter trims the
                // input to 3. With nothing selected, remaining is 0 and the input is dropped.
                return if (remaining <= 0) "" else super.filter(source, start, end, dest, dstart, dend)
            }
        })
    }

}
