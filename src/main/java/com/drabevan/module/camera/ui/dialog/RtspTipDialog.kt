/*
 * Shows a full-screen tip dialog anchored to the bottom, with a text message and a cancel control.
 * The text is stored by a chained setter and copied into the view once, when the view is created.
 * The created dialog's window asks for the soft keyboard to be shown. A tap on cancel goes to an
 * optional listener, which decides what happens next.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class RtspTipDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    private var cancelClickListener: OnClickListener? = null

    var textContent: String = ""

    /**
     * The text is read only in onViewCreated, so it must be set before the view exists. Later
     * calls do not change the text already shown.
     */
    fun setTextContent(tvContent: String) = this.apply {
        this.textContent = tvContent
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_rtsp_dialog_layout
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Asks for the soft keyboard to be shown whenever this window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewByIdCached(this, R.id.tv_content, TextView::class.java)!!.text = textContent
        // The tap passes the dialog and an empty string to the listener and does not dismiss by
        // itself. With no listener set, the tap does nothing.
        findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)!!.setOnClickListener {
            cancelClickListener?.onClick(this, "")
        }
    }

    /**
     * Replaces any earlier listener and returns the dialog for chaining.
     */
    fun setCancelClickListener(string: String = "", listener: OnClickListener) = this.apply {
        this.cancelClickListener = listener
    }

}
