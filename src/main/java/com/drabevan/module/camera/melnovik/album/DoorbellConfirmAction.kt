package com.drabevan.module.camera.melnovik.album

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Confirm of the "family face limit reached" warning: the warning closes and the home's face
 * manager opens (the home is the current position), where faces can be removed to make room.
 */
internal class DoorbellConfirmAction(
    private val position: ISupportPosition,
    private val filterFragment: AlbumGalleryFilterFragment
) : DoorbellWarningDialogFragment.OnClickListener {
    override fun onClick(dialogFragment: DoorbellWarningDialogFragment?) {
        dialogFragment?.dismiss()
        val page = ARouter.getInstance().build("/lm_face/FaceActivity/fragment/fragment")
            .withString("homeId", position.currentPosition.value)
            .withString("device_id", filterFragment.albumViewModel.did)
            .navigation() as? ISupportFragment ?: return
        filterFragment.start(page)
    }
}
