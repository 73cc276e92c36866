/*
 * Fetches a service order list: getRemoteData calls CommonApi.getServiceOrderList with the
 * caller's params, and processResponse passes the ServiceOrderListEntity response on unchanged. It
 * is the one resource here typed on ServiceOrderListEntity instead of String.
 */
package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.evririo.melnovik.main.entity.ServiceOrderListEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import java.io.Serializable

class RequireServiceProviderAuthResource(emitter: FlowableEmitter<ApiResponseWithJava<ServiceOrderListEntity>>,
                                         private val repository: CommonRepository,
                                         private val params: HashMap<String, Serializable>
) : NetworkResource<ServiceOrderListEntity, ServiceOrderListEntity>(emitter) {

    /**
     * Returns the entity as received, without filtering.
     */
    override fun processResponse(result: ServiceOrderListEntity): ServiceOrderListEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<ServiceOrderListEntity>> {
        return repository.api(CommonApi::class.java).getServiceOrderList(params)
    }

}
