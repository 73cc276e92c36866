/*
 * Click handler object for one face in the album filter screen. For a face of type 0, it first
 * checks the family face limit stored on the view model. When that limit is reached, it shows a
 * warning dialog whose confirm action goes to DoorbellConfirmAction with the clicked position. In
 * every other case, it opens a rename dialog in the same way as the car handler, and confirm
 * writes the name through updateCurrentFaceName.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.camera.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

class FaceClickAction(
    private val filterFragment: AlbumGalleryFilterFragment,
    private val data: FaceInfo,
    private val position: ISupportPosition
) :
    () -> Unit {
    override fun invoke() {
        val permission: FamilyLimitEntity? = filterFragment.albumViewModel.faceLimitEntity
        // A new face cannot be named once the family face limit is reached
        if (data.type == 0 && permission != null && permission.currentNumber >= permission.limitNumber) {
            val fragment = DoorbellWarningDialogFragment()
            fragment.context
            fragment.setConfirmListener(DoorbellConfirmAction(position, filterFragment))
            // The limit number is formatted into the tip string, so the warning shows the actual
            // cap.
            fragment.setContentText(
                filterFragment.getString(
                    R.string.device_control_photo_commented_tip_iOS,
                    permission.limitNumber
                )
            )
            fragment.setCancelButtonText(
                filterFragment.getString(R.string.common_ignore)
            )
            fragment.show(filterFragment.childFragmentManager, null)

        } else {
            val renameDialogFragment = AlbumFaceRenameDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                "face_name", data
            )
            bundle.putSerializable(
                "face_list",
                ArrayList(filterFragment.albumViewModel.faceInfoMap.values)
            )
            renameDialogFragment.setArguments(bundle)
            renameDialogFragment.setCancelListener { dialog, _, _ ->
                dialog.dismiss()
            }
            renameDialogFragment.setConfirmListener { dialog, _, name ->
                filterFragment.albumViewModel.updateCurrentFaceName(name)
                dialog.dismiss()
            }
            renameDialogFragment.show(filterFragment.childFragmentManager, "")
        }
    }
}
