/*
 * Shows a dialog with one text field, checks its trimmed text against a fixed regex on every edit,
 * and enables the confirm button only while the text matches. An error label appears when the text
 * is not blank but fails the check. Callers set the title, button labels, starting text and hint
 * before the view is created. They may also register a listener for either button and read the
 * latest trimmed text from editName. Both listeners are dropped in onDestroy.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.evririo.melnovik.R

import kotlinx.android.synthetic.main.app_dialog_edit.*

import java.util.regex.Pattern

import support.KeyboardHelper

class EditDialog :BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    var title:String = app.getString(R.string.common_change_name)
    var left:String = app.getString(R.string.common_cancel)
    var right:String = app.getString(R.string.common_confirm_ok)
    var editName:String = ""
    var editHint:String? = null
    /**
     * Compiled once, on the first text change.
     */
    private val namePattern by lazy { Pattern.compile(mNamePattern) }
    override fun getResLayout(): Int = R.layout.app_dialog_edit

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return  AppCompatDialog(requireContext(), theme).apply {
            // Asks for the keyboard to be shown as soon as the dialog window appears.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Either listener, when set, replaces dismiss() and receives the fragment's Dialog, so the
     * listener decides whether the dialog closes.
     */
    private var leftClickListener: DialogInterface.OnDismissListener? = null
    private var rightClickListener: DialogInterface.OnDismissListener? = null

    fun setLeftClickListener(leftClickListener: DialogInterface.OnDismissListener? = null) {
        this.leftClickListener = leftClickListener
    }

    fun setRightClickListener(rightClickListener: DialogInterface.OnDismissListener? = null) {
        this.rightClickListener = rightClickListener
    }

    override fun onDestroy() {
        super.onDestroy()
        leftClickListener = null
        rightClickListener = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_title?.text =  title
        tv_left?.text = left
        tv_right?.text = right
        // Starts disabled. The text is preset before the watcher is added below, so a preset
        // editName does not enable the button until the user edits the text.
        tv_right?.isEnabled = false
        val edit = edit_name
        edit?.setText(editName)
        editHint?.let { edit_name?.hint =it }
        // Hide the keyboard, then hand over to the listener or just close
        tv_left.setOnClickListener {
            KeyboardHelper.hideSoftInput(edit_name)
            if (leftClickListener!=null) leftClickListener!!.onDismiss(this@EditDialog.dialog)
            else dismiss()
        }
        tv_right?.setOnClickListener {
            KeyboardHelper.hideSoftInput(edit_name)
            if (rightClickListener!=null) rightClickListener!!.onDismiss(this@EditDialog.dialog)
            else dismiss()
        }
        // Empty focus listener, with no effect on validation.
        edit_name?.setOnFocusChangeListener { v, hasFocus ->  }
        edit_name?.addTextChangedListener(object :TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming means "  Anna " is checked as "Anna". An empty result never matches
                    // because the pattern needs at least one character, so the button is disabled
                    // but no error is shown.
                    val name = s.toString().trim()
                    val matches = namePattern.matcher(name).matches()
                    tv_right?.isEnabled = matches
                    if (!matches && name.isNotBlank()) {
                        tv_error?.visibility = View.VISIBLE
                    } else {
                        tv_error?.visibility = View.GONE
                    }
                    // Stored even when invalid, so a listener reading editName may see text that
                    // failed the check.
                    editName = name
                }
            })
        edit_name?.requestFocus()
    }
    /**
     * matches() needs the whole trimmed text to be made only of the listed characters and ranges,
     * including space and a literal trailing hyphen.
     */
    companion object{
//        \w      数字字母下划线
//        \x{MMMM}         MMMM为Unicode码，表示按照Unicode码的字符
//        \uXXXX	         XXXX为Unicode码
//        u0400-u04ff  	 西里尔字母
        const val mNamePattern ="^[\\w(\".,\\/)（、，）\\x{0400}-\\x{052f}\\u2070-\\u209F\\u00B5-\\u00FF\\u2E80-\\u2FDF\\u3040-\\u318F\\u31A0-\\u31BF\\u31F0-\\u31FF\\u3400-\\u4DB5\\u4E00-\\u9FA5\\uA960-\\uA97F" +
                "\\uAC00-\\uD7FF\\u0600-\\u06FF- ]+\$"
    }

}
