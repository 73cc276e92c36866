/*
 * Maps the raw HTTP response of an upload to the chain's next value: a successful status re-emits
 * the upload URL response given at construction, and any other status emits an apiError with code
 * 1000.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.UploadUrlEntity

import io.reactivex.Flowable

import org.reactivestreams.Publisher

import okhttp3.ResponseBody

import retrofit2.Response

//上传响应处理，失败时返回接口错误
internal class UploadUrlResponseStep(private val uploadUrlRespond: ApiResponseWithJava<UploadUrlEntity>) :
    (Response<ResponseBody>) -> Publisher<ApiResponseWithJava<UploadUrlEntity>> {
    override fun invoke(it: Response<ResponseBody>): Publisher<ApiResponseWithJava<UploadUrlEntity>> {
        return if (it.isSuccessful) {
            Flowable.just(uploadUrlRespond)
        } else {
            Flowable.just(ApiResponseWithJava.apiError(1000, null, null))
        }
    }
}
