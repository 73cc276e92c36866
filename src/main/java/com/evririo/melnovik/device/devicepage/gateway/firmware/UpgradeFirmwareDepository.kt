/*
 * Exposes two firmware upgrade network calls as RxJava Singles subscribed on the IO scheduler. One
 * fetches a file from an absolute URL and reports progress through a callback. The other posts the
 * device's did, firmware version and name as a JSON object.
 */
package com.evririo.melnovik.device.devicepage.gateway.firmware

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import schedulers.IoScheduler

class UpgradeFirmwareDepository : BaseModel() {

    /**
     * The progress callback is applied inside map, so the byte array is produced only after the
     * response arrives.
     */
    fun downloadFile(url: String, progress: (Int) -> Unit): Single<ByteArray> {
        return api(UpgradeFirmwareApi::class.java)
                .downloadFile(RetrofitUrlManager.getInstance().setUrlNotChange(url)).map { it.downloadFileProgress(progress) }
                .subscribeOn(IoScheduler.get())
    }

    fun uploadDeviceVersion(did: String, firmwareVersion: String, name: String?): Single<ApiResponseWithJava<String>> {
        val map = JSONObject()
        map["did"] = did
        map["firmwareVersion"] = firmwareVersion
        map["name"] = name
        return api(UpgradeFirmwareApi::class.java).uploadDeviceVersion(map)
                .subscribeOn(IoScheduler.get())
    }

}
