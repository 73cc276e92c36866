/*
 * Loads access-device data through DeviceRepository and publishes each result on a lazily created
 * LiveData field. getCategoriesList pairs the category and device queries and reshapes them with
 * covertData into header-and-item rows, and it also publishes the category with id "520" on its
 * own. Most other methods subscribe to one repository query, bind the subscription to this
 * ViewModel through AutoDispose and post the response. getDeviceDataByPid instead returns its
 * Flowable for the caller to subscribe to. queryAccessConfig also feeds AccessPageRouteManager and
 * can open a failure page.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.MatterControllerDeviceEntity
import com.drabevan.moudle.access.model.repository.DeviceRepository
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import com.uber.autodispose.AutoDispose

class AccessDeviceListViewModel : BaseViewModel() {

    val deviceKitLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<AccessCategoryEntity>>()
    }

    val accessDeviceListLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<AccessCategoryEntity>>>()
    }

    val searchDeviceListLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<AccessDeviceEntity>>>()
    }

    val scanDeviceByPidsLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<AccessDeviceEntity>>>()
    }


    val accessConfigJsonLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val accessQrCodeLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val accessMatterControllerInfo by lazy {
        MutableLiveData<MatterControllerDeviceEntity>()
    }
    /**
     * Created on first use; every query in this class goes through this one repository.
     */
    private val depository by lazy { DeviceRepository() }

    /**
     * Holds the latest search subscription, so getDeviceListByCategory can cancel the previous
     * search before it starts another.
     */
    private var mDisposable: Disposable? = null

    // Attaches the matching devices to every sub-category, puts a header copy before each one
    // and drops the categories that end up without any devices.
    private fun covertData(
        response1: ApiResponseWithJava<List<AccessCategoryEntity>>,
        response2: ApiResponseWithJava<List<AccessDeviceEntity>>
    ): ApiResponseWithJava<List<AccessCategoryEntity>> {
        // While either list is missing, for example during loading or after an error, the
        // categories are returned unchanged with their own status.
        if (response1.data == null || response2.data == null)
            return response1
        response1.data?.forEach {

            // A category with no sub-categories gets one child that repeats its own id and label,
            // so its devices can still be matched; category "7" with no children becomes children
            // [child 7].
            if (it.children.isNullOrEmpty()) {
                it.children = mutableListOf(
                    AccessCategoryEntity(
                        id = it.id,
                        label = it.label
                    )
                )
            }
            // A device lands under a child when any of its categories has that child's id, so a
            // device in two sub-categories appears under both. Devices with null or empty
            // categories never match.
            it.children?.forEach { child ->
                child.deviceListList = response2.data!!.filter { device ->
                    device.categories?.takeIf { e -> e.isNotEmpty() }?.any { category -> child.id == category.id }
                        ?: false
                }.toMutableList()
            }

            // Children [A, B] become [A header, A, B header, B]. Each header is given the same
            // device list object as its item.
            val temp = mutableListOf<AccessCategoryEntity>()
            it.children?.forEach { item ->
                val child = item.copy().also { e ->
                    e.deviceListList = item.deviceListList
                    e.isHeader = true
                }
                temp.add(child)
                temp.add(item)
            }
            it.children = temp
        }

        // A filterNot lambda that returns true drops the category. Header and item carry the same
        // device list, so they are removed together when it is empty, and a category left with no
        // children is dropped.
        response1.data = response1.data!!.filterNot {
            val temp = it.children?.toMutableList()
            temp?.removeAll { child ->
                child.deviceListList.isNullOrEmpty()
            }
            it.children = temp
            it.children.isNullOrEmpty()
        }

        return response1
    }

    /**
     * A null or blank categoryId sends an empty pids list.
     */
    fun getCategoriesList(area: String, categoryId: String? = null) {
        // Each query emits loading, its cached rows when they come before the cloud's answer, then the answer:
        // the latest of each is paired, on a copy of the categories, which covertData reshapes.
        Flowable.combineLatest(depository.queryAccessCategories(),
            depository.queryAccessDevices(area, "", "", pids = listOfNotNull(categoryId).filter { it.isNotBlank() }),
                { t1, t2 ->
                    covertData(
                        ApiResponseWithJava.copyStatus(t1, t1.data?.map { it.copy(children = it.children?.map { c -> c.copy() }) }), t2
                    )
                }).`as`(AutoDispose.autoDisposable(this)).subscribe { t1 ->
                accessDeviceListLiveData.postValue(t1)
                // Wrapped as success whatever status t1 has, with null data when no category has
                // this id.
                deviceKitLiveData.postValue(ApiResponseWithJava.success(t1.data?.find {
                    it.id == "520"
                }))
            }
    }

    fun getDeviceDataByPid(
        pid: String,
        area: String = DeviceJoinService.area,
    ): Flowable<ApiResponseWithJava<List<AccessDeviceEntity>>> {
        // Only local-first results for the single pid; emissions arrive on the main thread and
        // errors are turned into responses by errorReturn.
        return depository.getDataByPidsFirstLocal(area, mutableListOf(pid))
            .observeOn(AndroidSchedulers.mainThread())
            .errorReturn()
    }

    fun getDeviceListByCategory(
        area: String,
        category: String = "",
        deviceName: String = "",
        deviceId: String = ""
    ) {
        // Cancelling first keeps a slower earlier search from overwriting newer results in
        // searchDeviceListLiveData.
        mDisposable?.dispose()
        mDisposable = depository
            .queryAccessDevices(
                area, category = category, deviceName = deviceName,
                pids = listOf(deviceId).filter { it.isNotBlank() }
            )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                searchDeviceListLiveData.postValue(it)
            }
    }

    fun queryAccessConfig(
        tag: String,
        sdkVersion: String = "7",
        configVersion: String = "",
        success: ((String) -> Unit)? = null
    ) {
        // Observers see a loading state before the request is made.
        accessConfigJsonLiveData.postValue(ApiResponseWithJava.loading(null))
        depository.queryAccessConfig(tag, sdkVersion, configVersion)
            .observeOn(AndroidSchedulers.mainThread())
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { t1, t2 ->
                if (t1.isSuccess()) {
                    kotlin.run {
                        AccessPageRouteManager.updateJsonData(t1.data)
                        success?.invoke(t1.data)
                        // When the access modes include "ble_doorlock", a successful config is
                        // routed to the failure page with code 10011 and posted as an apiError
                        // carrying the JSON. The labelled return skips the final post.
                        if (AccessPageRouteManager.accessModeList?.contains("ble_doorlock") == true) {
                            DeviceJoinService.gotoAccessFailPage(
                                10011,
                                t1.data
                            )
                            return@subscribe accessConfigJsonLiveData.postValue(
                                ApiResponseWithJava.apiError(
                                    10011, "", t1.data
                                )
                            )
                        }
                    }
                } else if (t1.isApiError()) {
                    // A numeric tag is treated as a pid and any other tag as a model: "1234" gives
                    // pid "1234", while "X1" gives model "X1". The error response is still posted
                    // below.
                    val bean =
                        if (tag.toIntOrNull() != null) AccessDeviceEntity(pid = tag) else AccessDeviceEntity(
                            model = tag
                        )
                    DeviceJoinService.gotoAccessFailPage(
                        10011,
                        bean.toJsonStr()
                    )
                }
                // Reached for success without "ble_doorlock", for API errors and for any other
                // status.
                accessConfigJsonLiveData.postValue(t1)
            }
    }

    fun decryptQRCode(qrCode: String, sdkVer: String? = "7", deviceId: String? = "") {
        // The error argument of subscribe is ignored, because errorReturn delivers failures as
        // responses in t1.
        depository.decryptQRCode(qrCode, sdkVer, deviceId).errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { t1, _ ->
                accessQrCodeLiveData.postValue(t1)
            }
    }

    fun querySupportMatterController(vid: String, pid: String) {
        depository.querySupportMatterController(vid, pid).`as`(AutoDispose.autoDisposable(this)).subscribe({
            // Loading emissions are skipped. An empty list posts null, and so does a stream error
            // through the second handler.
            if (it.isLoading()) return@subscribe
            accessMatterControllerInfo.postValue(it.data.firstOrNull())
        }) {
            accessMatterControllerInfo.postValue(null)
        }
    }
}
