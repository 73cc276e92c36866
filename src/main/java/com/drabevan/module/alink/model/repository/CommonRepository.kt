/*
 * Wraps the remote calls of CommonApi. Server time comes back as an RxJava Single that runs on the
 * IO scheduler, and the other calls are suspend functions that run inside doRemoteSource and
 * return ApiResponseWithJava. Most methods first build a fastjson request body whose arguments sit
 * under a "data" key. Each call gets the API through api(CommonApi::class.java) again, and the
 * class holds no state between calls.
 */
package com.drabevan.module.alink.model.repository

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.alink.model.api.CommonApi
import com.drabevan.module.alink.model.entitis.AttrEntity
import com.drabevan.module.alink.model.entitis.CloudConfigEntity
import com.drabevan.module.alink.model.entitis.SubscribeItem
import com.drabevan.module.alink.toJsonStr
import schedulers.IoScheduler
import io.reactivex.Single

class CommonRepository : BaseModel() {

    // Falls back to the local clock when the server time cannot be fetched
    fun getServiceTime(): Single<Long> {
        val source = api(CommonApi::class.java).getServiceTime().subscribeOn(IoScheduler.io())
        // The fallback time is read when getServiceTime is called, not when the error happens. A
        // response without "timeStamp" gives 0 through getLongValue.
        return source.map { it.data.getLongValue("timeStamp") }.onErrorReturnItem(System.currentTimeMillis())
    }


    suspend fun queryConfigByArea(
        symbols: List<String>,
        area: String = LumiConfigWrapper.getArea()
    ): ApiResponseWithJava<List<CloudConfigEntity>> =
        doRemoteSource {
            // The area default is read again on each call unless the caller passes one.
            api(CommonApi::class.java).queryConfigByArea(symbols.toJsonStr(), area)
        }

    /**
     * Sends {"data":[{"subjectId":…,"options":[…]}]}, a one-element array that holds the single
     * subject.
     */
    suspend fun queryResourceId(
        subjectId: String,
        options: Array<String>
    ): ApiResponseWithJava<List<AttrEntity>> = JSONObject().also { or ->
        or["data"] = JSONArray().also { ar ->
            ar.add(JSONObject().also {
                it["subjectId"] = subjectId
                it["options"] = options
            })
        }


    }.let {
        doRemoteSource {
            api(CommonApi::class.java).queryResourceId(it)
        }
    }


    /**
     * Builds the same body as queryResourceId but sends it to the device-props endpoint.
     */
    suspend fun readProps(
        subjectId: String,
        options: Array<String>
    ): ApiResponseWithJava<List<AttrEntity>> = JSONObject().also { or ->
        or["data"] = JSONArray().also { ar ->
            ar.add(JSONObject().also {
                it["subjectId"] = subjectId
                it["options"] = options
            })
        }


    }.let {
        doRemoteSource {
            api(CommonApi::class.java).querySingleDeviceProps(it)
        }
    }

    /**
     * The list goes under "data" as it is.
     */
    suspend fun subscribe(list: List<SubscribeItem>): ApiResponseWithJava<String> = JSONObject().also {
        it["data"] = list
    }.let {
        doRemoteSource {
            api(CommonApi::class.java).subscribe(it)
        }
    }

    suspend fun unsubscribe(list: List<SubscribeItem>): ApiResponseWithJava<String> = JSONObject().also {
        it["data"] = list
    }.let {
        doRemoteSource {
            api(CommonApi::class.java).unsubscribe(it)
        }
    }

    /**
     * Unlike the reads, subjectId and data sit at the top level of a plain map, with no array
     * wrapper.
     */
    suspend fun writeProps(subjectId: String, data: Map<String, String>): ApiResponseWithJava<String> =
        hashMapOf<String, Any>().also {
            it["subjectId"] = subjectId
            it["data"] = data
        }.let { body ->
            doRemoteSource {
                api(CommonApi::class.java).changeSingleDeviceProps(body)
            }
        }
}
