/*
 * Shows a centered, content-sized warning dialog with a message and confirm and cancel buttons.
 * Callers chain the setters before showing it. onViewCreated copies the stored message and any
 * non-null button labels into the views, and setContentText also updates a message view that
 * already exists. Taps go through this class's onClick, which passes the dialog to the matching
 * listener of the nested OnClickListener type, or dismisses the dialog when that listener is null.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class DoorbellWarningDialogFragment : BaseDialogFragment(), View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {

    private var contentText: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    /**
     * These listeners use the nested interface; when one is null, its button just dismisses the
     * dialog.
     */
    private var confirmListener: OnClickListener? = null
    private var cancelListener: OnClickListener? = null

    override fun getResLayout(): Int = R.layout.lm_camera_dialog_doorbell_warning
    
    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    
    override fun getGravity(): Int = Gravity.CENTER

    override fun onClick(view: View) {
        val id = view.id
        // Each branch checks one id, so a tap runs at most one branch. A registered listener
        // replaces the default dismiss, so the listener must close the dialog itself if that is
        // wanted.
        if (id == R.id.btn_confirm) {
            if (confirmListener == null) {
                dismiss()
            } else {
                confirmListener!!.onClick(this)
            }
        }
        if (id == R.id.btn_cancel) {
            if (cancelListener == null) {
                dismiss()
            } else {
                cancelListener!!.onClick(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments
        findViewByIdCached(this, R.id.tv_content, TextView::class.java)!!.text = contentText
        findViewByIdCached(this, R.id.btn_confirm, Button::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this, R.id.btn_cancel, Button::class.java)!!.setOnClickListener(this)
        // A null label leaves the layout's default button text. Labels set after this point are
        // never copied onto the buttons.
        if (confirmText != null) findViewByIdCached(this, R.id.btn_confirm, Button::class.java)!!.setText(confirmText)
        if (cancelText != null) findViewByIdCached(this, R.id.btn_cancel, Button::class.java)!!.setText(cancelText)
    }

    fun setCancelButtonText(cancelText: String?): DoorbellWarningDialogFragment {
        this.cancelText = cancelText
        return this
    }

    fun setCancelListener(cancelListener: OnClickListener?): DoorbellWarningDialogFragment {
        this.cancelListener = cancelListener
        return this
    }

    fun setConfirmButtonText(confirmText: String?): DoorbellWarningDialogFragment {
        this.confirmText = confirmText
        return this
    }

    fun setConfirmListener(confirmListener: OnClickListener?): DoorbellWarningDialogFragment {
        this.confirmListener = confirmListener
        return this
    }

    fun setContentText(contentText: String?): DoorbellWarningDialogFragment {
        this.contentText = contentText
        // If the lookup returns null, the safe call skips the update, and onViewCreated applies
        // the stored text later.
        val tvContent = findViewByIdCached(this, R.id.tv_content, TextView::class.java)
        tvContent?.text = this.contentText
        return this
    }

    /**
     * This is separate from the common dialog listener: it receives only the dialog, with no text.
     */
    interface OnClickListener {
        fun onClick(dialogFragment: DoorbellWarningDialogFragment?)
    }

}
