/*
 * Shows a bottom-anchored dialog that fills the screen and asks the user to edit a text under a
 * title and an optional second line, then hands the result to the caller. Callers chain the
 * setters before the dialog is shown, because onViewCreated reads the text, hint, line count and
 * length limit only once; the two listeners are read at tap time. A text watcher keeps the confirm
 * button enabled only while the edit differs from the starting text and is not empty. The
 * clear-status callback can reset that starting text to empty.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class EditConfirmationWithSubContentDialog : BaseDialogFragment(), ClearableEditText.OnClearStatusListener, AndroidExtensions by AndroidExtensionsImpl() {

    private var content: String = ""
    private var subContent: String = ""
    private var hintContent: String = ""
    private var editContent: String = ""
    private var cancelView: TextView? = null
    private var cancelString: String = ""
    private var confirmString: String = ""
    private var confirmView: TextView? = null
    private var lines: Int = 1
    /**
     * This is the most characters the edit field accepts. setContentLength keeps it positive, so
     * the length filter below is always installed.
     */
    private var contentLimitLenght = 40
    private var editView: ClearableEditText? = null
    private var confirmClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null

    override fun getResLayout(): Int = R.layout.lm_camera_edit_confirm_dialog_layout

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun setConfirmClickListener(string: String = "", listener: OnClickListener): EditConfirmationWithSubContentDialog {
        confirmString = string
        confirmClickListener = listener
        return this
    }

    fun setContentInfo(content: String): EditConfirmationWithSubContentDialog {
        this.content = content
        return this
    }

    fun setEditContent(editStr: String): EditConfirmationWithSubContentDialog {
        editContent = editStr
        return this
    }

    fun lines(lines: Int): EditConfirmationWithSubContentDialog {
        this.lines = lines
        return this
    }

    fun setContentLength(contentLimitLenght: Int): EditConfirmationWithSubContentDialog {
        // Zero or negative values are ignored, which keeps the previous limit (40 by default).
        if (contentLimitLenght > 0) {
            this.contentLimitLenght = contentLimitLenght
        }
        return this
    }

    fun setCancelClickListener(string: String = "", listener: OnClickListener): EditConfirmationWithSubContentDialog {
        cancelString = string
        cancelClickListener = listener
        return this
    }

    fun setSubContent(editStr: String): EditConfirmationWithSubContentDialog {
        subContent = editStr
        return this
    }

    fun setHintContent(hintContent: String): EditConfirmationWithSubContentDialog {
        this.hintContent = hintContent
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView = view.findViewById(R.id.tv_cancel)
        if (cancelString.isEmpty()) {
            // An empty cancelString falls back to the platform's cancel string; the confirm label
            // below falls back to common_ok in the same way.
            cancelView?.text = resources.getString(android.R.string.cancel)
        } else {
            cancelView?.text = cancelString
        }
        // This handler is replaced further down by the one that checks cancelClickListener.
        cancelView?.setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_content).text = content
        // The sub-content view is only made visible here; with an empty subContent it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(subContent)) {
            view.findViewById<TextView>(R.id.tv_sub_content).apply {
                text = subContent
                visibility = View.VISIBLE
            }
        }
        editView = view.findViewById<ClearableEditText>(R.id.et_content)
        editView?.run {
            hint = hintContent
            setText(editContent)
            // Setting both bounds to the same value fixes the field at exactly that many rows, one
            // by default.
            maxLines = lines
            minLines = lines
            setOnClearStatusListener(this@EditConfirmationWithSubContentDialog)
        }
        // The watcher is added after setText, so the prefilled text doesn't trigger it, and the
        // confirm button starts in the layout's enabled state.
        editView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // With editContent "Garage", typing "Garage" disables confirm, "Garage2" enables
                // it, and clearing the field disables it.
                confirmView?.isEnabled = str != editContent && str.isNotEmpty()
            }

        })

        if (contentLimitLenght > 0) {
            // LengthFilter drops input beyond the limit; with the default 40, pasting 50
            // characters into an empty field keeps the first 40.
            editView?.filters = arrayOf<InputFilter>(
                    LengthFilter(contentLimitLenght)
            )
        }

        if (confirmString.isEmpty()) {
            confirmView?.text = resources.getString(R.string.common_ok)
        } else {
            confirmView?.text = confirmString
        }
        confirmView?.setOnClickListener {
            // The listener gets this dialog and the current text, or an empty string if the edit
            // view is missing; closing the dialog is left to the listener.
            confirmClickListener?.onClick(this, editView?.text?.toString() ?: "")
        }

        cancelView?.setOnClickListener {
            // Without a listener, cancel just dismisses the dialog; with one, dismissing is the
            // listener's job, and it receives the current text.
            if (cancelClickListener == null) {
                dismiss()
            } else {
                cancelClickListener?.onClick(this, editView?.text.toString())
            }
        }

        editView?.run {
            // Focus is requested last, after text, hint, filters and listeners are in place, so
            // the keyboard opens on the fully set-up field.
            requestFocus()
            setInputType(TYPE_CLASS_TEXT)
        }
    }

    /**
     * When this is called with false, the baseline becomes empty, so any non-empty text, including
     * the original, enables confirm on the next edit.
     */
    override fun onClearStatus(isClear: Boolean) {
        if (!isClear) {
            editContent = ""
        }
    }
}
