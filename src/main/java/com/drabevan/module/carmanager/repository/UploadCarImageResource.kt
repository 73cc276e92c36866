/*
 * Uploads a car image as a multipart part to the URL the caller gives and returns the server's
 * reply string unchanged.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import okhttp3.MultipartBody

class UploadCarImageResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val uploadUrl: String,
    private val file: MultipartBody.Part
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The URL goes as given to uploadPic, and nothing here checks it or the part.
        return repository.api(CarApi::class.java).uploadPic(uploadUrl, file)
    }
}
