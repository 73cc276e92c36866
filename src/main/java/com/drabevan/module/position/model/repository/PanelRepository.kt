/*
 * Exposes four panel operations (add, delete, update and query-all), all built the same way.
 * createRequest gets a lambda whose argument goes to a NetworkResource subclass. Its getRemoteData
 * makes the PanelApi call with the caller's body or type, and processResponse returns the payload
 * unchanged. Results come back as Flowable streams of ApiResponseWithJava. The class holds no
 * state of its own, and no call depends on another.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PanelApi
import com.drabevan.module.position.model.entity.request.AddPanelBody
import com.drabevan.module.position.model.entity.request.DeletePanelBody
import com.drabevan.module.position.model.entity.request.UpdatePanelBody
import com.evririo.melnovik.service.bean.PanelEntity

import io.reactivex.Single
import io.reactivex.Flowable

class PanelRepository : BaseModel() {
    fun addPanel(body: AddPanelBody): Flowable<ApiResponseWithJava<String>> = createRequest<ApiResponseWithJava<String>> {
        // The two String type arguments match the response's String payload.
        object : NetworkResource<String, String>(it) {
            /**
             * api is called inside getRemoteData on each request rather than held in a field.
             */
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                api(PanelApi::class.java).addPanel(body)

            override fun processResponse(result: String): String {
                return result
            }
        }
    }

    /**
     * Same pattern as addPanel; only the endpoint and body type differ.
     */
    fun delPanel(body: DeletePanelBody): Flowable<ApiResponseWithJava<String>> = createRequest<ApiResponseWithJava<String>> {
        object : NetworkResource<String, String>(it) {
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                api(PanelApi::class.java).deletePanel(body)

            override fun processResponse(result: String): String {
                return result
            }
        }
    }

    fun updatePanel(body: UpdatePanelBody): Flowable<ApiResponseWithJava<String>> = createRequest<ApiResponseWithJava<String>> {
        object : NetworkResource<String, String>(it) {
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                api(PanelApi::class.java).updatePanel(body)

            override fun processResponse(result: String): String {
                return result
            }
        }
    }

    /**
     * type defaults to "love" when omitted and is otherwise forwarded as given, including an empty
     * string.
     */
    fun queryAllPanel(type: String = "love"): Flowable<ApiResponseWithJava<List<PanelEntity>>> = createRequest<ApiResponseWithJava<List<PanelEntity>>> {
        object : NetworkResource<List<PanelEntity>, List<PanelEntity>>(it) {
            override fun getRemoteData(): Single<ApiResponseWithJava<List<PanelEntity>>> =
                api(PanelApi::class.java).queryAllPanel(type)

            /**
             * The list is returned as received, so an empty list stays empty and the server's
             * order is kept.
             */
            override fun processResponse(result: List<PanelEntity>): List<PanelEntity> {
                return result
            }
        }
    }
}
