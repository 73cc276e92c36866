/*
 * Shows a full-height bottom dialog with three actions: remove face, remove from group, and
 * cancel. Each button forwards its tap to a listener set through chainable setters. The listener
 * receives this dialog and an empty string. The dialog does not dismiss itself, so closing it is
 * up to the listeners. Setters must be called before the user taps; an unset listener makes its
 * button do nothing.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class FaceEditSelectorDialog : BaseDialogFragment() {

    private var removeFaceClickListener: OnClickListener? = null
    private var removeFromGroupClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null


    override fun getResLayout(): Int {
        return R.layout.lm_camera_face_operation_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks the window to show the soft keyboard whenever it gains focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        view.findViewById<TextView>(R.id.tv_remove).setOnClickListener {
            // Passing this lets the listener dismiss or inspect the dialog.
            removeFaceClickListener?.onClick(this, "")
        }

        view.findViewById<TextView>(R.id.tv_remove_from_group).setOnClickListener {
            removeFromGroupClickListener?.onClick(this, "")
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelClickListener?.onClick(this, "")
        }
    }

    /**
     * Returns this so calls can be chained before showing.
     */
    fun setRemoveFaceClickListener(listener: OnClickListener):FaceEditSelectorDialog {
        this.removeFaceClickListener = listener
        return this
    }

    fun setRemoveFaceFromGroupClickListener(listener: OnClickListener):FaceEditSelectorDialog {
        this.removeFromGroupClickListener = listener
        return this
    }

    fun setCancelClickListener(string: String = "",listener: OnClickListener):FaceEditSelectorDialog {
        this.cancelClickListener = listener
        return this
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * With MATCH_PARENT height and bottom gravity, the window fills the screen, and the layout
     * decides where the buttons sit.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
