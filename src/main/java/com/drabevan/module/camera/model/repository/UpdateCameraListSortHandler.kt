package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import io.reactivex.n_2

internal class UpdateCameraListSortHandler(
    private val listSort: List<CameraListSortRequestEntity.CameraListSortItem>,
    private val repository: CameraRepository
) : Function1<n_2<ApiResponseWithJava<String>>, Unit> {
    /**
     * One resource for each observer; every one reuses the same listSort reference.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        UpdateCameraListSortResource(it, listSort, repository)
    }
}
