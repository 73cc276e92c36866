/*
 * Renames one or more cars on a device. It builds a request body with one entry per car id, all
 * with the same name and device id, and posts it through CarApi.updateCarName.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.camera.melnovik.album.entity.UpdateCarNameRequestBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdateCarNameResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val carIdArray: LongArray,
    private val carName: String,
    private val did: String,
    private val repository: CarRepository
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Each call builds a new body, so repeated calls do not stack entries. For example, ids [3, 7]
     * with name A give two entries, (A, 3, did) and (A, 7, did), and an empty array sends an empty
     * list.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val body = UpdateCarNameRequestBody()
        carIdArray.forEach {
            body.updateNameList.add(UpdateCarNameRequestBody.UpdateName().apply {
                // The qualified this is needed because the apply receiver has its own carName and
                // did fields.
                this.carName = this@UpdateCarNameResource.carName
                this.carId = it
                this.did = this@UpdateCarNameResource.did
            })
        }
        return repository.api(CarApi::class.java).updateCarName(body)
    }
}
