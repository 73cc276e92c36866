/*
 * Handles the face-id query response for the playback filter dialog. While the response is
 * loading, it shows a loading dialog. The first non-loading response stops the observation, and on
 * an empty or successful result it rebuilds the face choices and opens the face selection dialog.
 * The choice lists sit in Ref.ObjectRef holders, so a face list assigned here is seen by the other
 * actions that share the same holder. The face dialog's callback goes back to the type filter
 * dialog and pushes the selections back into it.
 */
package com.drabevan.module.camera

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import kotlin.jvm.internal.Ref

class TypeDialogFaceLoadAction(
    private val playbackFragment: CameraPlaybackFragment,
    private val viewModel: AlbumViewModel,
    private val faceChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>>,
    private val typeChoiceList: ArrayList<MultiChoiceDialog.Choice>,
    private val carChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>>,
    private val packageChoiceList: Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>
) : (ApiResponseWithJava<*>?) -> Unit {
    override fun invoke(response: ApiResponseWithJava<*>?) {
        // A null response does nothing, so the loading state stays as it is.
        response?.let {
            if (response.isLoading) {
                playbackFragment.showLoadingDialog()
            } else {
                // Removing the observers makes the load one-shot. This removes every observer that
                // the view lifecycle owner has on this LiveData.
                viewModel.faceIdQueryRespondLiveData.removeObservers(playbackFragment.viewLifecycleOwner)
                // An empty response still builds the choices and opens the dialog; a failure skips
                // the dialog.
                if (response.isEmpty || response.isSuccess()) {
                    faceChoiceList.element = playbackFragment.getFaceChoices(
                        viewModel,
                        playbackFragment.tmpCurrentSelectType,
                        playbackFragment.tmpFaceIdArray
                    )

                    // On confirm, the face dialog is swapped for the type filter dialog. The face
                    // choices are written back and the temporary selection is rebuilt from all
                    // four lists before the refresh.
                    playbackFragment.showFaceSelectDialog(
                        { view ->
                            playbackFragment.faceCarCheckableDialog?.dismiss()
                            playbackFragment.filterTypeDialog?.show()
                            playbackFragment.updateDialogState()
                            playbackFragment.updateFaceTypeChoice(faceChoiceList.element)
                            playbackFragment.updateTmpSelect(
                                typeChoiceList,
                                faceChoiceList.element,
                                carChoiceList.element,
                                packageChoiceList.element
                            )
                            playbackFragment.filterTypeDialog?.refresh()
                        },
                        faceChoiceList.element
                    )
                }
                // This runs for every non-loading response, including failures.
                playbackFragment.dismissDialog()
            }
        }
    }
}
