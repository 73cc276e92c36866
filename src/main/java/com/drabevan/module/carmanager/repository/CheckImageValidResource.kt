/*
 * Asks the server to check an uploaded car image, posting the body built by
 * CarRepository.checkImageValid. It also narrows which failure codes reach the base class's
 * failure handling.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class CheckImageValidResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CarApi::class.java).checkImageValid(jsonObject)
    }

    /**
     * Integer division keeps the leading digits. 98123/1000 is 98, so it is dropped, and 9800/1000
     * is 9, so it is passed on. A null code becomes 0 and is passed on.
     */
    override fun onFetchFailed(s: String?, integer: Int?) {
        // Error codes 98xxx are not reported
        if ((integer ?: 0) / 1000 == 98) return
        super.onFetchFailed(s, integer)
    }
}
