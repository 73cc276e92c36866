/*
 * NetworkResource that asks getUploadUrl for an upload address using the file name and type given
 * at construction, and hands back the resulting UploadUrlEntity without change.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 获取上传文件的URL
 */
class GetUploadUrlRequest(
        observer: FlowableEmitter<ApiResponseWithJava<UploadUrlEntity>>,
        val repository: CameraRepository,
        val fileName: String,
        val type:String
) : NetworkResource<UploadUrlEntity, UploadUrlEntity>(observer) {
    override fun processResponse(result: UploadUrlEntity): UploadUrlEntity {
        return result
    }

    /**
     * Both strings go through as given, file name first, with no check for empty values.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<UploadUrlEntity>> =
        repository.api(CameraApi::class.java).getUploadUrl(fileName, type)
}
