/*
 * Wraps IDeviceHttpApi calls for device functions. Each method either forwards its arguments or
 * assembles a fastjson JSONObject body, then returns the Single with subscribeOn applied. Several
 * bodies share one shape: a data array holding a single object keyed by subjectId. Nothing is
 * cached between calls.
 */
package com.drabevan.sdk.device.function.common.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

/**
 * Builds fastjson request bodies for IDeviceHttpApi; each stream is subscribed on a Schedulers scheduler,
 * and where it is observed is left to the caller.
 */
class DeviceHttpModel : BaseModel() {

    fun queryGatewayReplaceResult(did:String):Single<ApiResponseWithJava<GatewayReplaceResult>>{
        // Subscription is queued on the shared Schedulers.single() worker, as in every method here
        // except queryOldGatewayRecoverResult.
        return api(IDeviceHttpApi::class.java).queryGatewayReplaceResult(did).subscribeOn(Schedulers.single())
    }

    fun queryOldGatewayRecoverResult(did:String):Single<ApiResponseWithJava<String>>{
        // Schedulers.newThread() starts a fresh thread for each subscription, so this call is not
        // queued behind work waiting on the single() worker.
        return api(IDeviceHttpApi::class.java).queryOldGatewayRecoverResult(did).subscribeOn(Schedulers.newThread())
    }

    fun queryResourceById(did: String ,resource:List<String>): Single<ApiResponseWithJava<List<QueryResourceBean>>> {
        // For did "d1" and ["a","b"], the body is
        // {"data":[{"subjectId":"d1","options":["a","b"]}]}. An empty list still sends the one
        // entry, with empty options.
        val params = JSONObject()
        val dataList = JSONArray()

        val param = JSONObject()
        param["subjectId"] = did
        param["options"] = resource

        dataList.add(param)
        params["data"] = dataList
        return api(IDeviceHttpApi::class.java).queryResourceById(params).subscribeOn(Schedulers.single())
    }

    fun subscribeResourceId(did: String,byResourceId:Boolean , resources: List<String>) :Single<String>{
        val params = JSONObject()
        val dataList = JSONArray()

        val param = JSONObject()
        param["subjectId"] = did
        // The same list goes under resourceIds or under attrs, never both. Only the resourceIds
        // case adds a top-level byResourceId of 1; otherwise the flag is absent rather than 0.
        if (byResourceId) {
            param["resourceIds"] = resources
        }else{
            param["attrs"] = resources
        }

        dataList.add(param)
        params["data"] = dataList
        if (byResourceId){
            params["byResourceId"] = 1
        }

        return api(IDeviceHttpApi::class.java).subscribeResourceId(params).subscribeOn(Schedulers.single())
    }

    fun writeResourceById(did: String, map: Map<String,String>):Single<ApiResponseWithJava<String>>{
        val params = JSONObject()
        // Unlike the query bodies, this one is flat: subjectId sits at the top level and the whole
        // map becomes the data object, e.g. {"subjectId":"d1","data":{"k":"v"}}.
        params["subjectId"] = did
        params["data"] = map
        return api(IDeviceHttpApi::class.java).writeResourceById(params).subscribeOn(Schedulers.single())
    }

    fun queryMatterResourceById(did:String,resources:List<String>):Single<ApiResponseWithJava<String>>{
        // Builds the same single-entry data shape as queryResourceById, but sends it to the Matter
        // endpoint and yields a String payload.
        val params = JSONObject()
        val dataList = JSONArray()
        val param = JSONObject()
        param["subjectId"] = did
        param["options"] = resources
        dataList.add(param)
        params["data"] = dataList
        return api(IDeviceHttpApi::class.java).queryMatterResourceById(params).subscribeOn(Schedulers.single())
    }

    fun queryDeviceDetail(did: String):Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        val params = JSONObject()
        // each device id is sent wrapped in double quotes
        params["dids"] = mutableListOf("\"$did\"")
        // area is read from LumiConfigWrapper at call time and sent alongside the one-element dids
        // list.
        params["area"] = LumiConfigWrapper.getArea()

        return api(IDeviceHttpApi::class.java).queryDeviceDetail(params).subscribeOn(Schedulers.single())
    }

    fun queryReplaceOldGatewayList(did:String ):Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>>{
        return api(IDeviceHttpApi::class.java).queryReplaceOldGatewayListByNewGateway(did).subscribeOn(Schedulers.single())
    }

    fun newGatewayReplaceOldGateway(newDid:String,oldDid:String):Single<String> {
        val params = JSONObject()
        // Both ids go flat into the body under separate keys, so argument order decides which id
        // is sent as newDeviceId.
        params["newDeviceId"] = newDid
        params["oldDeviceId"] = oldDid
        return api(IDeviceHttpApi::class.java).newGatewayReplaceOldGateway(params).subscribeOn(Schedulers.single())
    }


    fun queryMatterDeviceDetails(params:Map<String,Any>):Single<ApiResponseWithJava<MelnovikLinkForMatterEntityList>>{
        return api(IDeviceHttpApi::class.java).queryMatterDeviceDetails(params).subscribeOn(Schedulers.single())
    }

    fun unbindDevice(params: Map<String, String>): Single<String> {
        // The caller's map is passed unchanged to unbindMatterDevice; no subjectId or data
        // wrapping is added here.
        return api(IDeviceHttpApi::class.java).unbindMatterDevice(params).subscribeOn(Schedulers.single())
    }

    fun removeMatterDevice(params: Map<String, String>): Single<String> {
        return api(IDeviceHttpApi::class.java).removeMatterDevice(params).subscribeOn(Schedulers.single())
    }





}
