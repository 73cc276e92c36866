/*
 * Acts as a callback function for a face-info query. It stores the response on the view model. On
 * success or an empty result it adds the data to mListData, runs success, and posts both the
 * faceId-deduplicated list and the view model's face-id array on the event bus.
 */
package com.drabevan.module.camera.melnovik.album

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.facemanager.model.bean.FaceInfo

internal class QueryFaceInfoCallback(
    val viewModel: AlbumViewModel,
    val mListData: MutableList<FaceInfo>,
    val success: (() -> Unit)?
) : (ApiResponseWithJava<List<FaceInfo>>) -> Unit {

    override fun invoke(it: ApiResponseWithJava<List<FaceInfo>>) {
        viewModel.faceIdResponseWithJava = it
        if (viewModel.faceIdResponseWithJava?.isSuccess() == true
            || viewModel.faceIdResponseWithJava?.isEmpty() == true
        ) {
            viewModel.faceIdResponseWithJava?.data?.let { faceIdResponseData ->
                mListData.addAll(faceIdResponseData)
                this.success?.invoke()
                // mListData keeps every added entry. Only the posted copy is deduplicated by
                // faceId.
                LiveEventBus.get("SyncFaceInfo", List::class.java).post(mListData.distinctBy { it.faceId })
            }
            LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
                .post(viewModel.faceIdArray ?: longArrayOf())
        }
        // Once the response is no longer loading, faceInfoSubject is signalled even on failure, so
        // its listeners always hear that the query finished.
        if (!it.isLoading()) {
            viewModel.faceInfoSubject.onNext(Unit)
        }
    }
}
