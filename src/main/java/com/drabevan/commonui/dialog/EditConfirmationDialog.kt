/*
 * Shows a bottom-gravity, full-screen dialog with a prompt line, one editable field and
 * cancel/confirm buttons, and hands the field's text to caller-supplied listeners. The chained
 * setters only store values in fields. onViewCreated reads those fields once to fill the views, so
 * the setters take effect only when called before the view is created. Confirm reports the current
 * text through its listener without dismissing. Cancel dismisses, unless a cancel listener was
 * given, in which case that listener gets the text instead.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.R

class EditConfirmationDialog : BaseDialogFragment(), ClearableEditText.OnClearStatusListener {

    private var cancelView: TextView? = null

    private var confirmView: TextView? = null

    private var editView: ClearableEditText? = null

    private var cancelClickListener: OnClickListener? = null

    private var confirmClickListener: OnClickListener? = null

    private var content = ""

    private var hintContent = ""

    private var editContent = ""

    private var cancelString: String = ""

    private var confirmString: String = ""

    private var lines = 1

    /**
     * Maximum number of characters the field accepts. setContentLength only replaces it with a
     * positive value, so it stays above zero.
     */
    private var contentLimitLenght = 40

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.public_edit_confirm_dialog_layout
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for the soft keyboard to be shown as soon as the dialog window appears, to go
            // with the focus request on the edit field at the end of onViewCreated.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView = view.findViewById(R.id.tv_cancel)

        // An empty cancelString, which is also the setter's default, falls back to the platform
        // cancel label.
        if (cancelString.isEmpty()) {
            cancelView?.text = resources.getString(android.R.string.cancel)
        }else {
            cancelView?.text = cancelString
        }
        cancelView?.setOnClickListener { dismiss() }

        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content

        editView = view.findViewById(R.id.et_content)
        editView?.apply {
            hint = hintContent
            setText(editContent)
            // Equal min and max line counts fix the field at exactly `lines` rows. With the
            // default of 1 it is a single row.
            maxLines = lines
            minLines = lines
            setOnClearStatusListener(this@EditConfirmationDialog)
        }
        // Caps typed input at contentLimitLenght characters, for example 40 by default.
        if (contentLimitLenght > 0) {
            editView?.filters = arrayOf(InputFilter.LengthFilter(contentLimitLenght))
        }
        if (confirmString.isEmpty()) {
            confirmView?.text = resources.getString(R.string.common_ok)
        }else {
            confirmView?.text = confirmString
        }
        // The listener receives the field text, or an empty string if the field is missing. The
        // dialog is not dismissed here, so closing it is up to the listener.
        confirmView?.setOnClickListener {
            confirmClickListener?.onClick(this, editView?.text?.toString() ?: "")
        }
        // This listener replaces the plain dismiss set earlier on the same view.
        cancelView?.setOnClickListener {
            if (cancelClickListener == null) {
                dismiss()
            }else {
                cancelClickListener?.onClick(this, editView?.text.toString())
            }
        }
        editView?.requestFocus()
        editView?.inputType = InputType.TYPE_CLASS_TEXT
    }

    fun setCancelClickListener(string: String = "",listener: OnClickListener) : EditConfirmationDialog {
        cancelString = string
        this.cancelClickListener = listener
        return this
    }

    fun lines(num: Int) : EditConfirmationDialog {
        lines = num
        return this
    }

    fun setConfirmClickListener(string: String = "",listener: OnClickListener) : EditConfirmationDialog {
        confirmString = string
        this.confirmClickListener = listener
        return this
    }

    fun setContentInfo(content: String) : EditConfirmationDialog {
        this.content = content
        return this
    }

    fun setContentLength(len: Int) : EditConfirmationDialog {
        if (len > 0) {
            contentLimitLenght = len
        }
        return this
    }

    fun setHintContent(hintContent: String) : EditConfirmationDialog {
        this.hintContent = hintContent
        return this
    }

    fun setEditContent(editStr: String) : EditConfirmationDialog {
        this.editContent = editStr
        return this
    }

    /**
     * Called by ClearableEditText. A false status resets the stored preset, so the field starts
     * empty if the view is built again.
     */
    override fun onClearStatus(status: Boolean) {
        if (!status) {
            editContent = ""
        }
    }
}
