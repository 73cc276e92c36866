/*
 * Turns a FlowableEmitter into an UpdateCameraListSortResource for the stored sort items and
 * repository. The resource is created and not kept, so its work starts when it is constructed.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import io.reactivex.FlowableEmitter

internal class UpdateCameraListSortHandler(
    private val listSort: List<CameraListSortRequestEntity.CameraListSortItem>,
    private val repository: CameraRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        UpdateCameraListSortResource(it, listSort, repository)
    }
}
