/*
 * Handles a delete dialog's confirm click. It first closes the dialog, then type 6 or type 7 asks
 * the fragment to write a property, and type 7 shows loading before it does. Any other type stops
 * after closing.
 */
package com.drabevan.module.camera.nas

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class DeleteDialogClickListener(
    private val type: Int,
    private val fragment: NasFragmentV2,
) : OnClickListener {
    override fun onClick(dialog: DialogFragment, data: String?) {
        dialog.dismissAllowingStateLoss()
        when (type) {
            6 -> {
                fragment.changeProp("nas_video_delete", "1")
            }

            7 -> {
                fragment.showLoading()
                fragment.changeProp("nas_server_delete", "0")
            }
        }
    }
}
