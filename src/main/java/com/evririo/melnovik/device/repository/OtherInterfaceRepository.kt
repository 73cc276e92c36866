/*
 * Fetches filter settings for a given filter type and position through OtherApi. The remote Single
 * is wrapped in a NetworkResource, which is passed to BaseModel's createRequest to produce a
 * Flowable of API responses.
 */
package com.evririo.melnovik.device.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.evririo.melnovik.device.repository.api.OtherApi
import com.evririo.melnovik.device.repository.entity.FilterEntity
import io.reactivex.Single
import io.reactivex.Flowable

class OtherInterfaceRepository : BaseModel() {
    /**
     *设置筛选
     */
    fun requireFilterData(filterType: Int, positionId: String): Flowable<ApiResponseWithJava<FilterEntity>> {
        return createRequest {
            object : NetworkResource<FilterEntity, FilterEntity>(it) {
                /**
                 * Input and output types are both FilterEntity, so the body passes through
                 * unchanged.
                 */
                override fun processResponse(result: FilterEntity): FilterEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<FilterEntity>> {
                    // The qualified this makes api resolve on the repository rather than on the
                    // anonymous NetworkResource object.
                    return this@OtherInterfaceRepository.api(OtherApi::class.java).requireFilterData(filterType, positionId)
                }
            }
        }
    }
}
