/*
 * Sends trait reads, writes and commands through DeviceControlFactory and spreads the resulting
 * trait values to subscribers and to DeviceCardDataDBRep. writeTrait records a request time in
 * functionTimeMap, writes the traits, and on success schedules a 5-second read-back job kept in
 * controlJobMap. Push reports from the "push_traits_report" bus go through pushFunctionData, which
 * drops reports older than the matching request time. Accepted data reaches pushEvent, which posts
 * "push_traits_changed", cancels any pending read-back for those traits and saves the values. The
 * push observer is registered in init and must be removed in onCleared, since observeForever is
 * not tied to a lifecycle.
 */
package com.drabevan.module.alink.viewmodel.cardControl

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataDBRep
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.viewmodel.card.cardControl.DeviceControlFactory
import com.drabevan.module.lanlink.MelnovikLANManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MelnovikSpecDataViewModel : BaseViewModel() {

    private val mDBRepository by lazy {
        DeviceCardDataDBRep
    }
    internal val deviceControl by lazy {
        DeviceControlFactory()
    }

    /**
     * Keyed by the read-trait list of a write. The value is the millisecond time of the last write
     * request, or the last accepted push time plus one. Entries are overwritten but never removed.
     */
    internal val functionTimeMap: MutableMap<List<Trait>, Long> by lazy {
        mutableMapOf()
    }

    /**
     * 查找键中包含 list 任一属性的条目
     */
    private fun <T> getEntity(map: Map<List<Trait>, T>, list: List<Trait>): Map.Entry<List<Trait>, T>? {
        // Returns the first entry whose key shares any trait with list, using Trait equality, and
        // skips entries with empty keys; for example, key [A, B] matches list [B].
        return map.entries.find { entity ->
            if (entity.key.isEmpty()) {
                return@find false
            }
            entity.key.forEach { trait ->
                if (list.contains(trait)) {
                    return@find true
                }
            }
            return@find false
        }
    }

    internal fun pushFunctionData(list: List<Trait>, requestTime: Long) {
        val entity = getEntity(functionTimeMap, list)
        if (entity != null) {
            val value = entity.value
            Logs.d("推送时间：${requestTime} ${requestTime.toDuration(DurationUnit.MILLISECONDS)}-----" + " 请求时间：${value} ${value.toDuration(DurationUnit.MILLISECONDS)}")
            // 早于请求时间的推送视为无效
            if (requestTime >= value) {
                pushEvent(list)
                functionTimeMap[entity.key] = requestTime + 1L
            } else {
                Logs.d("无效推送")
            }
        } else {
            // Traits with no pending request time are forwarded without any time check.
            pushEvent(list)
        }
    }

    private fun lanBlackList(deviceModel: String): Boolean {
        val blackList = mutableListOf(
            "Camera",
            "MeldaDor",
            "DoorLock",
        )
        // Device types are matched exactly and case-sensitively.
        return blackList.contains(deviceModel)
    }

    /**
     * Holds at most one pending read-back job per read list; writeTrait cancels the old job before
     * storing its replacement.
     */
    internal val controlJobMap: MutableMap<List<Trait>, Job> by lazy {
        mutableMapOf()
    }

    /**
     * Kept in a field so that onCleared removes the same observer instance that init registered.
     */
    private val pushObserver = Observer<TraitPushEntity> { event ->
        pushFunctionData(event.traits, event.triggerTime)
    }

    init {
        LiveEventBus.get("push_traits_report", TraitPushEntity::class.java).observeForever(
            pushObserver
        )
    }

    /**
     * Unlike writeTrait, this neither records a request time nor schedules a read-back, and block
     * receives the response whether or not it is an error.
     */
    fun batchControl(traits: List<Trait>, block: ((ApiResponseWithJava<Set<Trait>>) -> Unit)? = null) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            deviceControl.write(traits.toSet()).also {
                withContext(Dispatchers.Main) {
                    block?.invoke(it)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_traits_report", TraitPushEntity::class.java).removeObserver(pushObserver)
    }

    /**
     * 读取属性
     */
    fun readTrait(
        traits: List<Trait>,
        success: ((List<Trait>) -> Unit)? = null,
        error: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    ) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            deviceControl.read(traits).also {
                withContext(Dispatchers.Main) {
                    if (it.isError()) {
                        error?.invoke(it.errorCode, it.message)
                    } else {
                        // Passes back the requested trait list, not data taken from the read
                        // response.
                        success?.invoke(traits)
                    }
                }
            }
        }
    }

    fun supportLanControl(gatewayId: String, deviceId: String, deviceType: String): Boolean {
        val melnovikLan = MelnovikLANManager.instants

        // All four conditions must hold; ids with the "group." prefix never use LAN control.
        return melnovikLan.isLANConnected() &&
                melnovikLan.supportLanControl(gatewayId, deviceId) &&
                !lanBlackList(deviceType) &&
                !deviceId.startsWith("group.")
    }

    /**
     * 写命令
     */
    fun writeCmdData(
        cmds: List<MelnovikSpecConfigCmdEntity>,
        success: (() -> Unit)? = null,
        error: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    ) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            deviceControl.cmd(cmds.toSet()).also {
                withContext(Dispatchers.Main) {
                    if (it.isError()) {
                        error?.invoke(it.errorCode, it.message)
                    } else {
                        success?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 控制属性
     */
    fun writeTrait(traits: List<Trait>, readTraitList: List<Trait>? = null) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            val readTraits = readTraitList ?: traits
            // Stored before the write, so a push whose trigger time falls before this request is
            // rejected by pushFunctionData.
            functionTimeMap[readTraits] = System.currentTimeMillis()
            val result = deviceControl.write(traits.toSet())
            if (result.isError()) {
                // On failure, subscribers and the database receive the traits as passed in, and
                // the error message is shown as a toast.
                pushEvent(traits)
                AppUtils.makeText(
                    applicationContext,
                    result.message
                )
                return@safeLaunch
            }

            // 5 秒后回读属性，未收到推送时用回读结果更新
            val controlJob = viewModelScope.safeLaunch(Dispatchers.IO) {
                delay(5000L)
                val result = deviceControl.read(readTraits)
                if (result.isSuccess()) {
                    withContext(Dispatchers.Main) {
                        // Uses the current time, which normally passes the time check, and
                        // switches to Main before calling pushFunctionData.
                        pushFunctionData(result.data.toMutableList(), System.currentTimeMillis())
                    }
                }
            }

            // Map lookup uses list equality, so a repeated write of the same read list restarts
            // the 5-second wait.
            controlJobMap[readTraits]?.cancel()
            controlJobMap[readTraits] = controlJob
        }
    }

    /**
     * 写属性，并且手动推送到设备数据订阅者，用于不用回复的写入
     */
    fun writeTraitDataNotResponse(
        traits: List<Trait>,
        success: (() -> Unit)? = null,
        error: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    ) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            deviceControl.write(traits.toSet()).also {
                withContext(Dispatchers.Main) {
                    if (it.isError()) {
                        error?.invoke(it.errorCode, it.message)
                    } else {
                        for (trait in traits) {
                            // Moves tempValue into value and stamps the time. The post that
                            // follows also reaches this ViewModel's own pushObserver.
                            trait.value = trait.tempValue
                            trait.traitTime = System.currentTimeMillis()
                        }
                        LiveEventBus.get<TraitPushEntity>("push_traits_report").post(
                            TraitPushEntity(traits.toMutableList())
                        )
                        success?.invoke()
                    }
                }
            }
        }
    }

    fun pushEvent(traits: List<Trait>) {
        Logs.i("数据更新：${traits.toTypedArray().contentToString()}")
        LiveEventBus.get<List<Trait>>("push_traits_changed").post(traits)
        // A matching push arriving within the 5 seconds cancels the read-back, because the device
        // has already reported its state.
        val controlJob = getEntity(controlJobMap, traits)
        controlJob?.value?.cancel()
        viewModelScope.safeLaunch(Dispatchers.IO) {
            // Database writes run on IO after the bus post, without waiting for the write to
            // finish.
            mDBRepository.updateValue(traits)
        }
    }
}
