/*
 * Every method makes a fresh dialog on each call; the fragment dialogs are shown on the given
 * manager with their class name as the tag, while the two-button notice is built on a context. The
 * receiver and two-button handlers dismiss their dialog themselves before calling back; the
 * close-up ones just call back.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Opens the camera pages' dialogs: the receiver binding, panorama, close-up and its notice, and a
 * two-button notice. Each callback runs once the user confirms.
 */
class DialogHelper {
    /**
     * A fun interface, so Kotlin callers may pass a lambda for it.
     */
    fun interface OnDialogClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun showReceiverBindingDialog(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
        ReceiverBindingDialog().setConfirmClickListener(object : ReceiverBindingDialog.OnClickListener {
            override fun onClick(dialog: DialogFragment) {
                dialog.dismiss()
                onConfirm()
            }
        }).show(fragmentManager, "ReceiverBindingDialog")
    }

    fun showPanoramaDialog(fragmentManager: FragmentManager, listener: CameraPanoramaDialog.OnClickListener?) {
        val dialog = CameraPanoramaDialog()
        // A null listener leaves the dialog's confirm listener unset.
        if (listener != null) {
            dialog.setConfirmClickListener(listener)
        }
        dialog.show(fragmentManager, "CameraPanoramaDialog")
    }

    fun showCloseUpNoticeDialog(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
        // Whatever the listener receives is ignored; it only calls onConfirm.
        CameraCloseUpNoticeDialog()
            .setConfirmClickListener { onConfirm() }
            .show(fragmentManager, "CameraCloseUpNoticeDialog")
    }

    fun showCloseUpDialog(
        did: String,
        closeUpSwitch: Boolean,
        closeUpHumanSwitch: Boolean,
        closeUpPetSwitch: Boolean,
        trackHumanSwitch: Boolean,
        trackPetSwitch: Boolean,
        fragmentManager: FragmentManager,
        onConfirm: () -> Unit
    ) {
        val dialog = CameraCloseUpDialog()
        // The five Booleans are positional, so the compiler cannot catch two of them swapped; keep
        // the order close-up, human, pet, track human, track pet.
        dialog.setParams(did, closeUpSwitch, closeUpHumanSwitch, closeUpPetSwitch, trackHumanSwitch, trackPetSwitch)
        // Both click arguments are dropped; the caller learns only that the user confirmed.
        dialog.setConfirmClickListener { _, _ -> onConfirm() }
        dialog.show(fragmentManager, "CameraCloseUpDialog")
    }

    fun showNoticeDialog(
        titleRes: Int,
        contentRes: Int,
        leftRes: Int,
        rightRes: Int,
        context: Context?,
        onRight: () -> Unit
    ) {
        // Without a context nothing is shown, and onRight can never run.
        context ?: return
        CameraAlertDialog.Builder(context)
            .title(context.getString(titleRes))
            .content(context.getString(contentRes))
            .addLeftListener(context.getString(leftRes), object : CameraAlertDialog.OnDialogLeftClickListener {
                override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                    // The left button only closes the dialog.
                    dialog?.dismiss()
                }
            })
            .addRightListener(context.getString(rightRes), object : CameraAlertDialog.OnDialogRightClickListener {
                override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                    // dismiss comes before onRight, as it does for the receiver dialog.
                    dialog?.dismiss()
                    onRight()
                }
            })
            .build()
            .show()
    }
}
