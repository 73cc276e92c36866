/*
 * Runs a repeated nearby-device scan over BLE and, unless limited to BLE, mDNS, and publishes the
 * results as a list of AccessDeviceEntity through deviceScanResultLiveData. Broadcasts are parsed
 * into MagicPair or Matter entities, filtered by estimated distance and pairing state, batched per
 * interval and deduplicated by Discriminator. They are then matched to product records from
 * DeviceRepository by ProductId. Each batch is merged into the list already held in the LiveData,
 * and a device is dropped once its miss count exceeds UNSCAN_MAX_COUNT. batchScanDisposable holds
 * the running scan, which stopBatchScan and onCleared end, while QR code results and a test path
 * post straight to the same LiveData.
 */
package com.drabevan.moudle.access.viewmodel

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.android.schedulers.AndroidSchedulers

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.calculateBleDistByRSSI
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.getMPBroadcastResult
import com.drabevan.module.smart_connect.model.ble.getMatterBroadcastResult
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.getMpBroadcastEntity
import com.drabevan.moudle.access.model.entity.setMpBleBroadcastEntity
import com.drabevan.moudle.access.model.entity.setMpMDNSBroadcastEntity
import com.drabevan.moudle.access.model.entity.setMpQRCodeEntity
import com.drabevan.moudle.access.model.repository.DeviceRepository
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPScannerDialog

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers

import com.uber.autodispose.AutoDispose

class DeviceMagicPairScanViewModel : BaseViewModel() {

    /**
     * Holds the device list shown to observers; a success response with an empty list is posted to
     * reset it.
     */
    val deviceScanResultLiveData: MutableLiveData<ApiResponseWithJava<MutableList<AccessDeviceEntity>>> by lazy { MutableLiveData<ApiResponseWithJava<MutableList<AccessDeviceEntity>>>() }

    private val mWifiScanner by lazy { WifiScanner(applicationContext) }
    private val mBleScanner by lazy { BleScanner(applicationContext) }
    internal val repository by lazy { DeviceRepository() }
    /**
     * Non-null and not disposed while a batch scan runs; batchScanDeviceByBleAndMDns checks it so
     * a second scan is not started, and stopBatchScan disposes it.
     */
    private var batchScanDisposable: Disposable? = null

    /**
     * Built on first use by showScanDialog; the lazy delegate means the same dialog instance is
     * shown on every later call.
     */
    private val accessMPScannerDialog: AccessMPScannerDialog by lazy {
        AccessMPScannerDialog().apply {
            onDismissListener = DialogInterface.OnDismissListener {
            }
        }
    }

    init {
        // Every value on the event_device_access_state bus clears the list, whatever Boolean it
        // carries.
        LiveEventBus.get("event_device_access_state", Boolean::class.java).observeForever {
            deviceScanResultLiveData.postValue(
                ApiResponseWithJava.success(
                    "", "", mutableListOf()
                )
            )
        }
    }

    /**
     * Starts the combined scan only if none is live. interval is both the mDNS pass length and the
     * buffer window, onlyBle leaves out mDNS, and maxDistance is compared against the RSSI-based
     * estimate. Because buffer emits every interval, the scanDuration timeout measures the gap
     * between batches rather than total run time.
     */
    @SuppressLint("MissingPermission")
    fun batchScanDeviceByBleAndMDns(
        interval: Long = 2000L,
        scanDuration: Long = 10 * 60 * 1000L,
        onlyBle: Boolean = false,
        maxDistance: Float = 10.0f
    ) {
        if (batchScanDisposable == null || batchScanDisposable!!.isDisposed) {
            // Clears the list before a new scan so entries from an earlier run are not merged with
            // the new results.
            deviceScanResultLiveData.postValue(
                ApiResponseWithJava.success(
                    "", "", mutableListOf()
                )
            )

            //返回的结果都去重（discriminator一致的，优先取mdns的MagicPairMDNSBroadcastEntity，否则取蓝牙信号最强的结果）
            val mBleFlow =
                mBleScanner.findDeviceByBle().filter { // 首先过滤距离内的
                        // Drops advertisements estimated farther than maxDistance before any
                        // parsing is done.
                        it.calculateBleDistByRSSI() <= maxDistance
                    }.flatMap {//将不同协议的广播解析为对应实体
                        // The MagicPair parse is tried first, and the Matter parse only when it
                        // yields null; an advertisement matching neither emits nothing.
                        val mpResult = it.getMPBroadcastResult()
                        if (mpResult != null) {
                            return@flatMap Flowable.just(mpResult)
                        }
                        val matterResult = it.getMatterBroadcastResult()
                        return@flatMap if (matterResult != null) {
                            Flowable.just(matterResult)
                        } else {
                            Flowable.empty()
                        }
                    }
            // take ends each mDNS pass after interval ms and repeatWhen resubscribes 100 ms later,
            // so discovery restarts in cycles; with the default 2000 ms this is one pass roughly
            // every 2.1 s.
            val mWifiFlow = mWifiScanner.findMagicPairDeviceByMDNS().take(interval, TimeUnit.MILLISECONDS).repeatWhen {
                it.delay(100L, TimeUnit.MILLISECONDS)
            }
            // mergeDelayError keeps BLE results flowing if the mDNS source fails, holding the
            // error back until the other source ends.
            val mCmdFlow = if (onlyBle) mBleFlow else Flowable.mergeDelayError(mBleFlow, mWifiFlow)

            // Entities that report as already paired are excluded; buffer then gathers everything
            // seen in each interval into one list, which is emitted even when empty.
            batchScanDisposable  = mCmdFlow.filter {//非配网状态
                return@filter !it.isPaired()
            }.buffer(interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).timeout(
                    scanDuration,
                    TimeUnit.MILLISECONDS
                ).map {// 根据discriminator去重，优先mdns结果，否则保留信号最好的
                    // Within each Discriminator group an mDNS entity wins; otherwise the BLE
                    // entity with the strongest RSSI is kept, and a missing RSSI counts as 0.
                    // Example: BLE entries at -70 and -55 under one Discriminator keep the -55
                    // entry.
                    val result = LinkedHashMap<Int?, ABroadcastEntity>()
                    val it = it.groupBy(ABroadcastEntity::Discriminator)
                    for (item in it) {
                        var broadcastEntity = item.value.find { it is MagicPairMDNSBroadcastEntity }
                        if (broadcastEntity == null) {
                            broadcastEntity = item.value.map { it as IBLEResult } .maxByOrNull { it.bleScanResult?.rssi?: 0 } as ABroadcastEntity?
                        }
                        // continue skips a group with no chosen entity, so result holds at most
                        // one entry per Discriminator, in first-seen order.
                        result[item.key] = broadcastEntity?: continue
                    }
                    return@map result.values
                }.flatMap { scanList ->
                    val list = mutableListOf<AccessDeviceEntity>()
                    // DROP backpressure discards lists that downstream cannot accept yet.
                    return@flatMap Flowable.create<ApiResponseWithJava<MutableList<AccessDeviceEntity>>>({ emitter ->
                        if (scanList.isEmpty()) {
                            // An empty batch is emitted as an empty list with no repository call;
                            // the merge below then raises the miss count of every existing device.
                            emitter.onNext(
                                ApiResponseWithJava.success(
                                    "",
                                    "",
                                    list
                                )
                            )
                            return@create
                        }
                        // The lookup runs in a coroutine on Dispatchers.Default, so onNext is
                        // called from that coroutine after the create block has already returned.
                        viewModelScope.safeLaunch(Dispatchers.Default) {
                            val result = repository.getDeviceInfo(DeviceJoinService.area, scanList.toMutableList())
                            Logs.d("scanList:${scanList.joinToString("\n")} \ndeviceInfos:${result.joinToString("\n")}")
                            scanList.forEach {
                                val productId = it.ProductId.toString()
                                // Matter entities are matched on matterPid and all others on pid;
                                // copy lets data be set without changing the record the repository
                                // returned.
                                val accessDeviceEntity =
                                    result.firstOrNull { it1 ->
                                        (it1.pid == productId && it !is MatterBLEBroadcastEntity) || (it1.matterPid == productId && it is MatterBLEBroadcastEntity)
                                    }?.copy()
                                if (accessDeviceEntity != null) {
                                    // A Matter broadcast is listed only if its product supports
                                    // Matter access, while a non-Matter broadcast is listed
                                    // whenever a record is found.
                                    if ((accessDeviceEntity.supportMatterAccess() && it is MatterBLEBroadcastEntity) || it !is MatterBLEBroadcastEntity) {
                                        accessDeviceEntity.data = it
                                        list.add(accessDeviceEntity)
                                    } else {
                                        Logs.i("不支持Matter入网的设备：$accessDeviceEntity\n ${it}")
                                    }
                                } else if(LumiConfigWrapper.getDebuggable()) {
                                    // Broadcasts with no matching product record appear only in
                                    // debuggable builds, as placeholder entries holding the raw
                                    // pid.
                                    AccessDeviceEntity(pid = productId, deviceName = "未知设备").run {
                                        this.data = it
                                        list.add(this)
                                    }
                                }
                            }
                            emitter.onNext(
                                ApiResponseWithJava.success(
                                    "",
                                    "",
                                    list
                                )
                            )
                        }
                    }, BackpressureStrategy.DROP)
                }.retryWhen {
                    // A MissingBackpressureException resubscribes the whole chain after 2 s, which
                    // restarts the scan; any other error goes to the error callback.
                    return@retryWhen it.flatMap { t ->
                        if (t is io.reactivex.exceptions.MissingBackpressureException) {
                            t.printStackTrace()
                            return@flatMap Flowable.timer(2000L, TimeUnit.MILLISECONDS)
                        }
                        return@flatMap Flowable.error<Long>(t)
                    }
                }.`as`(AutoDispose.autoDisposable(this)).subscribe({ t ->
                    if (t.data.isNotEmpty()) {
                        Logs.d(
                            "搜索到设备：数量：${t.data.size}--\n${t.data.map {
                                val data = it.data
                                if (it.data is IBLEResult) {
                                    "蓝牙距离" + (it.data as IBLEResult).bleDistByRSSI() + "米--" + it.data
                                } else {
                                    data
                                }
                            }.joinToString("\n")}"
                        )
                    }
                    // newList is consumed: matches are removed from it as they replace existing
                    // entries, and whatever remains is appended as newly seen devices.
                    val newList = t.data
                    val dbList = deviceScanResultLiveData.value?.data ?: mutableListOf()
                    // updateList is the same list object as the LiveData's current data, so it is
                    // edited in place before the new response is posted.
                    val updateList = dbList
                    //数据递增
                    val it = updateList.listIterator()
                    while (it.hasNext()) {
                        val device = it.next()
                        // Example: an existing entry and a new entry that both carry Discriminator
                        // 12 count as one device, so the new entry takes over the old one's
                        // position.
                        val find = newList.find { device.getMpBroadcastEntity()?.Discriminator == it.getMpBroadcastEntity()?.Discriminator } // scanResult同一设备discriminator一致
                        if (find != null) {
                            newList.remove(find)
                            it.set(find)
                        } else {
                            //未被扫描到的设备count + 1
                            device.scanCount++
                        }
                        //未被扫到一定次数，移除列表
                        if (device.scanCount > UNSCAN_MAX_COUNT){
                            // The check uses the old entry's scanCount; with UNSCAN_MAX_COUNT at
                            // 5, a device is removed in the batch that raises its count to 6.
                            it.remove()
                        }
                    }

                    updateList.addAll(newList)
                    //数据去重
                    val result = LinkedHashSet<AccessDeviceEntity>()
                    // Keeps the first entry for each Discriminator; entries without a MagicPair
                    // entity all share a null key, so only the first of them stays.
                    for (item in updateList) {
                        if (result.map { it.getMpBroadcastEntity()?.Discriminator }.none { it == item.getMpBroadcastEntity()?.Discriminator }) {
                            result.add(item)
                        }
                    }
                    t.data = result.toMutableList()
                    run {
                        // postValue is needed because the subscriber runs off the main thread.
                        deviceScanResultLiveData.postValue(t)
                    }
                }, {
                    // On timeout or any error that is not retried, the list is reset to empty and
                    // the subscription ends, so a later call can start a new scan.
                    run { deviceScanResultLiveData.postValue(ApiResponseWithJava.success("", "", mutableListOf())) }
                    it.printStackTrace()
                })
        }

    }

    /**
     * Attaches the QR entity to every returned record whose pid matches the code's ProductId, then
     * replaces the whole list with that response instead of merging it.
     */
    fun convertQRCodeResultToEntity(entity: MagicPairQRCodeEntity)  {
        val productId = entity.ProductId.toString()
        repository.getDataByPidsFirstLocal(DeviceJoinService.area, mutableListOf(productId)).map {
            it.data.forEach { device ->
                if (productId == device.pid){
                    device.setMpQRCodeEntity(entity)
                }
            }
            it
        }.`as`(AutoDispose.autoDisposable(this)).subscribe({
            @Suppress("UNCHECKED_CAST")
            deviceScanResultLiveData.postValue(it as ApiResponseWithJava<MutableList<AccessDeviceEntity>>)
        })
    }


    /**
     * Ends any running batch scan when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopBatchScan()
    }

    /**
     * Single-source scans for callers that subscribe themselves; they do not touch
     * batchScanDisposable or the LiveData.
     */
    fun scanDeviceByMdns(): Flowable<MagicPairMDNSBroadcastEntity> {
        return mWifiScanner.findMagicPairDeviceByMDNS()
    }

    fun scanMagicPairDeviceByBle(): Flowable<MagicPairBLEBroadcastEntity> {
        return mBleScanner.findMagicPairDeviceByBLE()
    }

    fun scanMatterDeviceByBle(): Flowable<MatterBLEBroadcastEntity> {
        return mBleScanner.findMatterDeviceByBLE()
    }

    /**
     * Does nothing when no scan was started or it is already disposed.
     */
    fun stopBatchScan() {
        if (batchScanDisposable != null && !batchScanDisposable!!.isDisposed) {
            batchScanDisposable?.dispose()
        }
    }

    /**
     * Takes the first size ids from the list, so any size above nine uses all of them. Indexes 1,
     * 3 and 5 get BLE entities with Discriminator index - 1, and the others get empty mDNS
     * entities.
     */
    fun testBleDialog(size:Long){
        val pidList = mutableListOf(
            "2051",
            "72885",
            "73867",
            "67295",
            "73330",
            "75270",
            "77814",
            "77813",
            "77870"
        )

        repository.getDataByPidsFirstLocal(LumiConfigWrapper.getArea(), pidList.toMutableList().take(size.toInt()).toMutableList()).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this)).subscribe({
                // currentActivity must be a FragmentActivity, or the cast throws.
                showScanDialog(AppManager.instance.currentActivity as FragmentActivity)
                it.data.forEachIndexed{index,it->
                    if(index == 1 || index == 3 || index == 5 ){
                        it.setMpBleBroadcastEntity(MagicPairBLEBroadcastEntity(Discriminator = index - 1))
                    }else{
                        it.setMpMDNSBroadcastEntity(MagicPairMDNSBroadcastEntity())
                    }
                }
                run {
                    @Suppress("UNCHECKED_CAST")
                    deviceScanResultLiveData.postValue(it as ApiResponseWithJava<MutableList<AccessDeviceEntity>>)
                }
            })
    }

    /**
     * Runs the dialog show on the main thread, whatever thread the caller is on.
     */
    private fun showScanDialog(activity: FragmentActivity){
        MainLooperHelper.instance.runOnMainThread(Runnable {
            accessMPScannerDialog.show(activity)
        })
    }

    companion object{
        /**
         * Number of missed batches a device survives; once its scanCount goes above this, the
         * merge removes it.
         */
        const val UNSCAN_MAX_COUNT = 5
    }
}
