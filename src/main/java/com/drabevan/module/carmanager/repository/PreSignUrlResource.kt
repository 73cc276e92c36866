/*
 * Requests PreSignInfo for a set of file names from CarApi and returns it unchanged.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.carmanager.bean.PreSignInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class PreSignUrlResource(
    observer: FlowableEmitter<ApiResponseWithJava<PreSignInfo>>,
    private val repository: CarRepository,
    private val fileNames: String
) : NetworkResource<PreSignInfo, PreSignInfo>(observer) {
    override fun processResponse(result: PreSignInfo): PreSignInfo {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<PreSignInfo>> {
        // The second argument is the fixed literal camera_Car on every call. fileNames is passed
        // as one string, so the caller must join several names itself.
        return repository.api(CarApi::class.java).preSignUrl(fileNames, "camera_Car")
    }
}
