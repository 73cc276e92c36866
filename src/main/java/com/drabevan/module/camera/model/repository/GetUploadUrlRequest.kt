package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * 获取上传文件的URL
 */
class GetUploadUrlRequest(
        observer: n_2<ApiResponseWithJava<UploadUrlEntity>>,
        val repository: CameraRepository,
        val fileName: String,
        val type:String
) : NetworkResource<UploadUrlEntity, UploadUrlEntity>(observer) {
    /**
     * Passes the upload URL entity through unchanged.
     */
    override fun processResponse(result: UploadUrlEntity): UploadUrlEntity {
        return result
    }

    /**
     * fileName and type are forwarded as given, with no check here.
     */
    override fun getRemoteData(): k0_2<ApiResponseWithJava<UploadUrlEntity>> =
        repository.api(CameraApi::class.java).getUploadUrl(fileName, type)
}
