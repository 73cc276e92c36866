/*
 * Drives the type filter dialog's reset button. isResetBtnEnable reports whether any temporary
 * face, package, car, room, device-type or color selection, or any type choice, is set.
 * onResetClick unselects every entry in the four choice lists and clears the related temporary
 * selections on the fragment. The face, car and package lists are read through Ref.ObjectRef, so
 * the lists current at call time are used.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import kotlin.jvm.internal.Ref

class TypeDialogResetListener(
    private val playbackFragment: CameraPlaybackFragment,
    private val typeChoiceList: ArrayList<MultiChoiceDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : MultiChoiceDialog.OnResetListener {

    override fun isResetBtnEnable(dialog: MultiChoiceDialog?): Boolean {
        // Each check returns at the first selection it finds; isNullOrEmpty treats a null array as
        // empty.
        if (!playbackFragment.tmpFaceIdArray.isNullOrEmpty()) {
            return true
        }
        if (playbackFragment.tmpSelectedPackageTypeList.isNotEmpty()) {
            return true
        }
        if (!playbackFragment.tmpCarIdArray.isNullOrEmpty()) {
            return true
        }
        if (!playbackFragment.tmpSelectedEventRoomList.isNullOrEmpty()) {
            return true
        }
        if (!playbackFragment.tmpSelectedEventDeviceTypeList.isNullOrEmpty()) {
            return true
        }
        if (!playbackFragment.tmpSelectedEventColorList.isNullOrEmpty()) {
            return true
        }
        // The type choices are checked last; false comes only when nothing above is set.
        typeChoiceList.forEach {
            if (it.isSelected) {
                return true
            }
        }
        return false
    }

    override fun onResetClick(dialog: MultiChoiceDialog?) {
        typeChoiceList.forEach {
            it.isSelected = false
        }

        faceChoiceList.element.forEach {
            it.isSelected = false
        }
        playbackFragment.updateFaceTypeChoice(faceChoiceList.element)

        carChoiceList.element.forEach {
            it.isSelected = false
        }
        playbackFragment.updateCarTypeChoice(carChoiceList.element)

        packageChoiceList.element.forEach {
            it.isSelected = false
        }
        // This runs after all four lists are unselected, so the rebuilt temporary selection has no
        // selected entries.
        playbackFragment.updateTmpSelect(
            typeChoiceList,
            faceChoiceList.element,
            carChoiceList.element,
            packageChoiceList.element
        )
        // The package, event and associate selections are then reset with empty lists.
        playbackFragment.updatePackageTypeChoice(ArrayList())
        playbackFragment.updateTmpEventSelect(emptyList())
        playbackFragment.updateAssociateTypeChoice(emptyList())
    }
}
