/*
 * Deletes a position on the server using the caller's map. After a successful reply, it also
 * removes the row for positionId from the local database. One specific error code is kept from
 * being reported as a failure.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DeletePositionResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,val repository: PositionRepository, val positionId: String, val map: HashMap<String, String>):NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        // The local delete happens only after the server accepted the request, so a failed call
        // leaves the local row in place.
        repository.deletePositionFromDB(positionId)
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>>  {
        return repository.api(PositionApi::class.java).deletePosition(map)
    }

    /**
     * Every code other than 710, including null, goes to the base handling.
     */
    override fun onFetchFailed(msg: String?, errorCode: Int?) {
        when(errorCode) {
            710 -> {
                // error code 710 is not reported as a failure
            }
            else -> super.onFetchFailed(msg, errorCode)
        }
    }
}
