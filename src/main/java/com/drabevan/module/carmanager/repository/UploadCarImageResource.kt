package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.k0_2
import io.reactivex.n_2
import okhttp3.MultipartBody

class UploadCarImageResource(
    observer: n_2<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val uploadUrl: String,
    private val file: MultipartBody.Part
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        // uploadUrl and the multipart part go to uploadPic as given; nothing here checks the URL.
        return repository.api(CarApi::class.java).uploadPic(uploadUrl, file)
    }
}
