/*
 * Applies the tags chosen in the AI filter dialog. It closes that dialog and replaces the
 * temporary AI tag ids with the ids of the AiChoice entries. It marks the advanced event choice as
 * selected if any ids remain, rebuilds the temporary selection from the other lists, and reopens
 * the type filter dialog.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import kotlin.jvm.internal.Ref

class TypeDialogFilterSelectAction(
    private val playbackFragment: CameraPlaybackFragment,
    private val advancedEventChoice: MultiChoiceDialog.Choice,
    private val typeChoiceList: ArrayList<MultiChoiceDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : (List<FilterChoice>, Int) -> Unit {
    override fun invoke(list: List<FilterChoice>, allTagSize: Int) {
        // 记录所有标签总数
        playbackFragment.totalAiTagCount = allTagSize

        playbackFragment.filterAIDialogFragment.dismiss()
        // Clearing first makes the new ids replace the old ones instead of merging with them;
        // filterIsInstance drops any choice that is not an AiChoice.
        playbackFragment.tmpSelectedAiTagIds.clear()
        playbackFragment.tmpSelectedAiTagIds.addAll(list.filterIsInstance<FilterChoice.AiChoice>()
            .map { it.tagId })
        // With zero AiChoice entries the advanced event choice becomes unselected.
        advancedEventChoice.isSelected = playbackFragment.tmpSelectedAiTagIds.isNotEmpty()
        playbackFragment.updateAiChoiceLabel(advancedEventChoice)
        playbackFragment.updateTmpSelect(
            typeChoiceList,
            faceChoiceList.element,
            carChoiceList.element,
            packageChoiceList.element
        )

        playbackFragment.filterTypeDialog?.refresh()
        playbackFragment.filterTypeDialog?.show()
        playbackFragment.updateDialogState()
    }
}
