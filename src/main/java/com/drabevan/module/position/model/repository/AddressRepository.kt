/*
 * Wraps LocationApi calls for the area list, location search and a lookup by longitude, latitude
 * and name. Each call is a createRequest flow built from a NetworkResource: getRemoteData issues
 * the call, and processResponse shapes the result. queryAllArea also writes the returned list as
 * JSON into shared preferences. A companion map links country codes to area ids and is filled
 * whenever an instance is constructed.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.putToSP
import com.drabevan.module.position.model.api.LocationApi
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.LocationEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Singleton

@Singleton
class AddressRepository : BaseModel() {

    companion object {
        const val LOCATION_CACHE_FILE = "location_cache_file"

        val COUNTRY_CODE_CN = "CN"
        val COUNTRY_CODE_US = "US"
        val COUNTRY_CODE_KR = "KR"
        val COUNTRY_CODE_RU = "RU"
        val COUNTRY_CODE_AU = "AU"

        /**
         * Shared by all instances and empty until the first AddressRepository is built. The init
         * block writes the same five keys on every construction, so later instances overwrite them
         * rather than add entries.
         */
        val AREA_LOCATION_IDS: MutableMap<String, String> = HashMap()
    }

    init {
        AREA_LOCATION_IDS[COUNTRY_CODE_CN] = "7"
        AREA_LOCATION_IDS[COUNTRY_CODE_US] = "140"
        AREA_LOCATION_IDS[COUNTRY_CODE_KR] = "89"
        AREA_LOCATION_IDS[COUNTRY_CODE_RU] = "61"
        AREA_LOCATION_IDS[COUNTRY_CODE_AU] = "25"
    }

    /**
     * 获取地址信息
     */
    fun queryAllArea(level: Int) = createRequest { emitter ->
        object : NetworkResource<List<LocationEntity>, List<LocationEntity>>(emitter) {

            override fun getRemoteData(): Single<ApiResponseWithJava<List<LocationEntity>>> = api(LocationApi::class.java).queryAllArea(level)

            override fun processResponse(result: List<LocationEntity>): List<LocationEntity> {
                // Serialises the list to JSON and stores it under key "global_address" in
                // LOCATION_CACHE_FILE, then returns the list unchanged.
                putToSP("global_address", toJson(result), LOCATION_CACHE_FILE)
                return result
            }
        }
    }

    /**
     * 根据搜索信息搜索地址
     */
    fun queryLocationAddress(locationId: String = "", pLocationId: String = ""): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        // Empty ids are left out of the map, so calling with both defaults sends no query
        // parameters. For example, locationId "" and pLocationId "7" sends only pLocationId=7.
        val queryMap = HashMap<String, String>()

        if (!TextUtils.isEmpty(locationId)) {
            queryMap["locationId"] = locationId
        }

        if (!TextUtils.isEmpty(pLocationId)) {
            queryMap["pLocationId"] = pLocationId
        }

        return createRequest { emitter ->
            object : NetworkResource<List<LocationEntity>, List<LocationEntity>>(emitter) {

                override fun getRemoteData(): Single<ApiResponseWithJava<List<LocationEntity>>> = api(LocationApi::class.java).queryLocationAddress(queryMap)

                // Returns the result unchanged, so the Flowable carries the server's list as it
                // came back.
                override fun processResponse(result: List<LocationEntity>): List<LocationEntity> {
                    return result
                }
            }
        }
    }

    /**
     * 根据搜索信息搜索地址
     */
    fun queryMyLocation(lng: Double, lat: Double, name: String): Flowable<ApiResponseWithJava<AddressEntity>> {

        // name is optional in the same way, but lat and lng are always sent as Double.toString
        // text. For example, 31.23 becomes "31.23".
        val queryMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(name)) {
            queryMap["name"] = name
        }
        queryMap["lat"] = lat.toString()
        queryMap["lng"] = lng.toString()

        return createRequest { emitter ->
            object : NetworkResource<AddressEntity, AddressEntity>(emitter) {

                override fun getRemoteData(): Single<ApiResponseWithJava<AddressEntity>> = api(LocationApi::class.java).queryMyLocation(queryMap)

                override fun processResponse(result: AddressEntity): AddressEntity {
                    return result
                }
            }
        }
    }
}
