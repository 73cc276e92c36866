/*
 * Reset handler for the multi-choice filter dialog. Reset is enabled while any type choice is
 * selected, and a reset clears the type and package selections, then pushes the cleared state to
 * the fragment.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import kotlin.jvm.internal.Ref

class P2pResetListener(
    private val typeChoiceList: ArrayList<MultiChoiceDialog.Choice>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>,
    private val fragment: CameraPlaybackFragment
) : MultiChoiceDialog.OnResetListener {
    override fun isResetBtnEnable(dialog: MultiChoiceDialog?): Boolean {
        // Package selections do not affect whether reset is enabled.
        return typeChoiceList.any { it.isSelected }
    }

    override fun onResetClick(dialog: MultiChoiceDialog?) {
        typeChoiceList.forEach { it.isSelected = false }
        // Uses the package list currently held by the reference.
        packageChoiceList.element.forEach { it.isSelected = false }
        fragment.updateLocalP2pTmpSelect(typeChoiceList)
        fragment.updateLocalTmpSelect(packageChoiceList.element)
        fragment.updateLocalPackageTypeChoice(arrayListOf())
    }
}
