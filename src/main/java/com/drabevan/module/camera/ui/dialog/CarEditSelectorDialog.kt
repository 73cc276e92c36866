/*
 * Shows a bottom-anchored dialog that fills the width and height of the screen, with four text
 * buttons that each pass a tap to a listener the caller registers. Callers chain the setters,
 * which store the listeners in fields. onViewCreated wires each button to read its field at tap
 * time. None of the four handlers dismisses the dialog; that is left to the listener, which
 * receives this dialog and an empty string.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class CarEditSelectorDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    override fun getResLayout(): Int = R.layout.lm_camera_car_operation_dialog_layout
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is called here; it
        // removes the title and applies publicFullDialogStyle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.publicFullDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks the system to show the soft keyboard whenever this window takes focus; the window
        // only exists once super has built the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no such id. The safe call on the listener makes a tap a
        // no-op until one is registered.
        findViewByIdCached(this, R.id.tv_remove, TextView::class.java)!!.setOnClickListener {
            removeClickListener?.onClick(this, "")
        }

        findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)!!.setOnClickListener {
            removeFromGroupClickListener?.onClick(this, "")
        }

        findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)!!.setOnClickListener {
            cancelClickListener?.onClick(this, "")
        }

        findViewByIdCached(this, R.id.tv_look, TextView::class.java)!!.setOnClickListener {
            checkClickListener?.onClick(this, "")
        }
    }

    /**
     * These are read when a button is tapped, not copied into the views, so a listener set after
     * the dialog is shown still takes effect.
     */
    private var removeClickListener: OnClickListener? = null
    private var removeFromGroupClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null
    private var checkClickListener: OnClickListener? = null

    /**
     * Each setter returns this, so calls can be chained on a new instance before it is shown.
     */
    fun setCheckClickListener(listener: OnClickListener): CarEditSelectorDialog {
        checkClickListener = listener
        return this
    }

    fun setRemoveClickListener(listener: OnClickListener): CarEditSelectorDialog {
        removeClickListener = listener
        return this
    }

    fun setRemoveFromGroupClickListener(listener: OnClickListener): CarEditSelectorDialog {
        removeFromGroupClickListener = listener
        return this
    }


    fun setCancelClickListener(string: String = "", listener: OnClickListener): CarEditSelectorDialog {
        cancelClickListener = listener
        return this
    }

}
