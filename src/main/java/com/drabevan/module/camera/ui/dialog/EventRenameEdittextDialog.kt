/*
 * Shows a name-editing dialog whose title, button labels and starting text come from the
 * constructor. Edits to the text field enable or disable the confirm button. Confirm saves the
 * field's current text into originalName and passes the trimmed text to the confirm callback; the
 * dialog does not close itself on confirm. The keyboard opens when the view is set up, closes on
 * dismiss, and closes again 500 ms after the view is destroyed. On tablets the dialog is centred
 * at 30% of screen width; otherwise it sits at the bottom at full width.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isTablet
import com.drabevan.module.camera.R
import support.KeyboardHelper

class EventRenameEdittextDialog(
    val leftStr: String,
    val rightStr: String,
    val dialogTitleStr: String,
    var originalName: String?,
    private val confirm: (String?) -> Boolean,
) : BaseDialogFragment() {

    companion object {
        const val EXTRA_AUTOMATION_EDIT_NAME = "automation_name"
        const val EXTRA_AUTOMATION_EDIT_ENTITY = "automation_entity"
    }

    var mWindow: Window? = null

    /**
     * These lazy lookups run against the fragment's view, so they may only be read after the view
     * exists; if view is null the cast throws.
     */
    private val dialogTitle: TextView by lazy { view?.findViewById<View>(R.id.tv_automation_title) as TextView }
    private val editText: LmCameraEdittextOutlinedBorderView by lazy {
        view?.findViewById<View>(R.id.et_automation_name) as LmCameraEdittextOutlinedBorderView
    }
    private val btnCancel: TextView by lazy { view?.findViewById<View>(R.id.tv_name_cancel) as TextView }
    private val btnConfirm: TextView by lazy { view?.findViewById<View>(R.id.tv_name_confirm) as TextView }
    private val container: View by lazy { view?.findViewById<View>(R.id.container) as View }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_dialog_automation_edittext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            //internal crash that fragment without default no parameter constructor
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            mWindow = it.window
            it.window
        }
        initView()
    }

    override fun dismiss() {
        KeyboardHelper.hideKeyboard(view)
        super.dismiss()
    }

    fun initView() {
        dialogTitle.text = dialogTitleStr
        btnCancel.text = leftStr
        btnConfirm.text = rightStr

        // The starting text is set before the listener is attached.
        editText.setTextValue(originalName)
        editText.addTextChangeListener(object :
            LmCameraEdittextOutlinedBorderView.OnTextChangeListener {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
                isInitialTextValue: Boolean
            ) {
                if (s != null) {
                    // The text is trimmed before the check, so "   " keeps confirm disabled; a
                    // change the edit view flags as the initial value also keeps it disabled.
                    setConfirmEnable(!TextUtils.isEmpty(s.trim()) && !isInitialTextValue)
                } else setConfirmEnable(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Focus goes to the inner field when it exists, so the keyboard opens ready for typing.
        editText.getEdittext?.let {
            it.requestFocus()
            KeyboardHelper.showKeyboard(it)
        }
        btnCancel.clickWithFilter {
            dismiss()
        }

        btnConfirm.clickWithFilter {
            // originalName is updated whatever the callback returns, so later reads see the last
            // submitted text, untrimmed.
            originalName = editText.getTextValue
            confirm.invoke(originalName?.trim())
        }

        // The tablet and phone backgrounds match the centred and bottom placements chosen in
        // getGravity.
        container.setBackgroundResource(if (isTablet()) R.drawable.lm_camera_bg_dialog_round_16 else R.drawable.lm_camera_bg_bottom_dialog_round_16)
    }

    fun setConfirmEnable(isEnable: Boolean) {
        btnConfirm.isEnabled = isEnable
        // A disabled button stays visible at 30% opacity.
        btnConfirm.alpha = if (isEnable) 1.0f else 0.3f
    }

    fun hideInput() {
        activity?.window?.let {
            // The hide is posted on the activity's decor view, which outlives this fragment's
            // view, so it still runs after onDestroyView.
            it.decorView.postDelayed(
                { KeyboardHelper.hideKeyboard(it.decorView) },
                500
            )
        }
    }

    override fun onDestroyView() {
        hideInput()
        super.onDestroyView()
    }

    /**
     * Tablet width is 30% of screen width, truncated; for example, a 1080 px screen gives 324 px.
     */
    override fun getWidth() = if (isTablet()) {
        (AppUtils.getScreenWidth(app) * 0.3).toInt()
    } else {
        ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity() = if (isTablet()) {
        Gravity.CENTER
    } else {
        Gravity.BOTTOM
    }
}
