/*
 * Waits for the event-condition query response and, once it stops loading, opens the
 * associated-event filter dialog on the playback fragment. When that dialog confirms, the callback
 * passes the shared choice lists and the chosen events back to the fragment. The Ref.ObjectRef
 * wrappers let the face, car and package lists be replaced after construction, and the callback
 * reads their current element only at confirm time.
 */
package com.drabevan.module.camera

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import kotlin.jvm.internal.Ref

/**
 * 打开关联事件编辑界面
 */
class AssociateEventFilterCallback(
    private val fragment: CameraPlaybackFragment,
    private val model: AlbumViewModel,
    private val typeChoiceList: ArrayList<MultiChoiceDialog.Choice>,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
): (ApiResponseWithJava<*>?) -> Unit {

    override fun invoke(it: ApiResponseWithJava<*>?) {
        // A null response is ignored.
        it ?: return
        if (it.isLoading) {
            fragment.showLoadingDialog()
        } else {
            // Removes every observer this fragment registered on the query LiveData, so later
            // responses cannot reopen the dialog.
            model.eventConditionQueryRespondLiveData.removeObservers(fragment.viewLifecycleOwner)
            // Both an empty and a successful result open the dialog; a failed result only closes
            // the loading dialog below.
            if (it.isEmpty() || it.isSuccess) {
                fragment.showAssociateEventFilterDialogFragment(model) {
                    fragment.filterDialogFragment?.dismiss()
                    fragment.filterTypeDialog?.show()
                    fragment.updateDialogState()
                    // The selection is pushed back only when the dialog holds a non-null
                    // selectedDataList.
                    fragment.filterDialogFragment?.selectedDataList?.let { eventData ->
                        fragment.updateTmpSelect(
                            typeChoiceList,
                            faceChoiceList.element,
                            carChoiceList.element,
                            packageChoiceList.element
                        )
                        fragment.updateTmpEventSelect(eventData)

                        val dataList = fragment.filterDialogFragment?.dataList ?: emptyList()
                        fragment.updateAssociateTypeChoice(dataList)
                    }
                }
            }
            // Runs for every non-loading response, success or failure, to close the loading dialog
            // shown above.
            fragment.dismissDialog()
        }
    }
}
