package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.k0_2
import io.reactivex.n_2

class ChangeSingleDevicePropsFetch internal constructor(
    observer: n_2<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val attrsMap: HashMap<String, Any>
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        // attrsMap is sent as given, so the caller chooses every key and value. It is held by
        // reference, not copied.
        return repository.api(CameraApi::class.java).changeSingleDeviceProps(attrsMap)
    }

}
