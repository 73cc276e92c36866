/*
 * Deletes one cruise item by sending its id as a one-entry map to deleteCruiseItem, and returns
 * the reply unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DeleteCruiseItemFetch internal constructor(observer: FlowableEmitter<ApiResponseWithJava<String>>, private val id: Int,private val repository: CameraRepository) :
        NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
}

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
         // The map holds only the key id, so id = 7 sends {id=7}; nothing checks here that the id
         // is positive or exists.
         val map = hashMapOf<String,Int>().apply {
             put("id",id)
         }
        return repository.api(CameraApi::class.java).deleteCruiseItem(map)
    }
}
