/*
 * Shows a dialog built from the lm_camera_force_upgrade layout that a tap outside cannot close,
 * and wires its cancel and confirm buttons so each calls its optional listener with this fragment
 * and then dismisses the dialog.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class ForceUpgradeDialogFragment : BaseDialogFragment(), AndroidExtensions {

    /**
     * Read only when a button is tapped, so it can be set any time before then; a null listener
     * means the tap just closes the dialog.
     */
    var confirmListener: OnClickListener? = null
    var cancelListener: OnClickListener? = null

    // Caches views looked up by id for this fragment
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_force_upgrade
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no Button with this id, and the listener is called
        // before dismiss().
        findViewByIdCached(this, R.id.cancel, Button::class.java)!!.setOnClickListener {
            cancelListener?.onClick(this)
            dismiss()
        }


        findViewByIdCached(this, R.id.confirm, Button::class.java)!!.setOnClickListener {
            confirmListener?.onClick(this)

            dismiss()
        }
    }

    /**
     * Being a fun interface, it lets callers pass a lambda that receives the dialog fragment.
     */
    fun interface OnClickListener {
        fun onClick(fragment: DialogFragment)
    }
}
