/*
 * Every request method here packs its arguments into a resource, or for one query a coroutine
 * source, and returns the resulting stream. Methods that need a body build a fastjson JSONObject
 * here and hand it on. Each resource calls the matching CarApi method through this repository's
 * api(), so the repository is both the factory and the API provider. Two resources call back into
 * getDeviceIconUrl to fill icon fields. Argument checks, where present, throw at call time, before
 * any stream exists.
 */
package com.drabevan.module.carmanager.repository

import app.device2.DeviceIconLoader
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.remoteSource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.bean.CarRelationDevice
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

class CarRepository : BaseModel() {

    /**
     * The cloud icon of the device model (DeviceIconLoader's default device icon URL), "" without a model.
     */
    fun getDeviceIconUrl(model: String? = ""): String {
        // A null result from buildIconUrl becomes an empty string, so callers that assign the
        // value to iconUrl never get null.
        return DeviceIconLoader.buildIconUrl(model, null) ?: ""
    }

    /**
     * The body keys are did and carIds, and the Long array is put in as the raw array.
     */
    fun addDeviceCar(did: String, carIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        jsonObject["carIds"] = carIds
        return createRequest { AddDeviceCarResource(it, this, jsonObject) }
    }

    /**
     * The three blank checks throw IllegalArgumentException synchronously, so the caller sees the
     * error before any subscription. A string of spaces also counts as blank.
     */
    fun checkImageValid(originalUrl: String, encryKey: String, CarName: String): Flowable<ApiResponseWithJava<String>> {
        if (originalUrl.isBlank())
            throw IllegalArgumentException("originalUrl can not blank")
        if (encryKey.isBlank())
            throw IllegalArgumentException("encryKey can not blank")
        if (CarName.isBlank())
            throw IllegalArgumentException("CarName can not blank")
        val jsonObject = JSONObject()
        jsonObject["originalUrl"] = originalUrl
        jsonObject["encryKey"] = encryKey
        // The key is CarName with a capital C, the same as the parameter. sendCarInfo2Device
        // builds the same three image keys.
        jsonObject["CarName"] = CarName
        return createRequest { CheckImageValidResource(it, this, jsonObject) }
    }

    fun getCarLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> = createRequest { GetCarLimitResource(it, this, did) }

    fun preSignUrl(fileNames: String): Flowable<ApiResponseWithJava<PreSignInfo>> = createRequest { PreSignUrlResource(it, this, fileNames) }

    /**
     * Unlike the other queries, this one goes through remoteSource and returns a coroutine Flow,
     * not an Rx Flowable from createRequest, so it is collected rather than subscribed to.
     */
    fun queryCanBeDeliveredCar(did: String): Flow<ApiResponseWithJava<List<CarInfo>>> = remoteSource {
        api(CarApi::class.java).queryCanBeDeliveredCar(did)
    }

    /**
     * The id list goes to the resource unchanged, and the resource turns it into a single string
     * parameter.
     */
    fun queryCarRelationDevice(carIds: List<Long>): Flowable<ApiResponseWithJava<List<CarRelationDevice>>> {
        return createRequest { QueryCarRelationDeviceResource(it, this, carIds) }
    }

    fun queryDeviceCarInfo(did: String): Flowable<ApiResponseWithJava<List<CarInfo>>> = createRequest { QueryDeviceCarInfoResource(it, this, did) }

    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest { QueryDeviceStateResource(it, this, did, area) }
    }

    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<CarDeviceInfo>>> {
        return createRequest { QuerySupportDevicesResource(it, this, positionId) }
    }

    fun queryUserCarList(): Flowable<ApiResponseWithJava<List<CarInfo>>> = createRequest { QueryUserCarListResource(it, this) }

    /**
     * The body has the same shape as in addDeviceCar (did plus carIds) but is sent to the remove
     * endpoint.
     */
    fun removeDeviceCar(did: String, CarIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        jsonObject["carIds"] = CarIds
        return createRequest { RemoveDeviceCarResource(it, this, jsonObject) }
    }

    /**
     * The body holds only carIds, with no device id.
     */
    fun removeUserCar(carIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["carIds"] = carIds
        return createRequest { RemoveUserCarResource(it, this, jsonObject) }
    }

    fun retrySend(did: String, carId: Long): Flowable<ApiResponseWithJava<String>> = createRequest {
        RetrySendResource(it, this, did, carId)
    }

    /**
     * The three image fields are validated as in checkImageValid. did is not checked and goes into
     * the body even if blank.
     */
    fun sendCarInfo2Device(did: String, originalUrl: String, encryKey: String, CarName: String): Flowable<ApiResponseWithJava<String>> {
        if (originalUrl.isBlank())
            throw IllegalArgumentException("originalUrl can not blank")
        if (encryKey.isBlank())
            throw IllegalArgumentException("encryKey can not blank")
        if (CarName.isBlank())
            throw IllegalArgumentException("CarName can not blank")
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        jsonObject["originalUrl"] = originalUrl
        jsonObject["encryKey"] = encryKey
        jsonObject["CarName"] = CarName
        return createRequest { SendCarInfo2DeviceResource(it, this, jsonObject) }
    }

    /**
     * The resource takes its arguments in a different order: ids, name and did come before the
     * repository, unlike the other resources.
     */
    fun updateCarName(did: String, carIdArray: LongArray, carName: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest { UpdateCarNameResource(it, carIdArray, carName, did, this) }
    }

    /**
     * uploadUrl goes as given to CarApi.uploadPic together with the multipart file part.
     */
    fun uploadCarImage(uploadUrl: String, file: MultipartBody.Part): Flowable<ApiResponseWithJava<String>> {
        return createRequest { UploadCarImageResource(it, this, uploadUrl, file) }
    }
}
