/*
 * Reads a device's lock and door traits and reports them through a callback, and holds LiveData
 * for the chosen voice changer, unlock type, mute and promote-call flags. voiceMap is filled on
 * the first queryVoiceChangeList call and reused after that. resetVoiceSelect only moves
 * selectValue back to the original voice.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.toTrait
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.Subject
import com.drabevan.module.camera.model.entity.VoiceChangeEntity
import com.drabevan.module.homeconfiguration.viewmodel.card.cardControl.DeviceControlFactory
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class IntercomViewModel: BaseViewModel() {

    /**
     * 开启或关闭门锁
     */
    suspend fun swtichLock(did: String): ApiResponseWithJava<ReadPointValueRespondEntity> {
        return ApiResponseWithJava<ReadPointValueRespondEntity>().apply {
            status = ApiResponseWithJava.Status.API_ERROR
        }
    }


    /**
     * Created on first use, which is the first getDoorLockState call.
     */
    private val deviceControl by lazy { DeviceControlFactory() }

    /**
     * 存放变声器
     * queryVoiceChangeList 第一次调用接口后 不需要再次赋值
     */
    val voiceMap: HashMap<Int,VoiceChangeEntity> = hashMapOf()

    /**
     * 变声器选择的值
     */
    val selectValue = MutableLiveData(VoiceChangeEntity.VOICE_ORIGINA)

    /**
     * 开锁密钥
     */
    val unlockTypeValue = MutableLiveData(VoiceChangeEntity.UNLOCK_TYPE_EMPTY)

    /**
     * 处在静音状态
     */
    val voiceMute = MutableLiveData(false)

    /**
     * 促销电话
     */
    val promoteCall = MutableLiveData(true)

    /**
     * 获取门锁状态
     * @param currentInfo 需要查询的设备
     * @param block 回调闭锁 isOpen 门是否开启， stateText 状态描述
     */
    fun getDoorLockState(
        currentInfo: Subject,
        block: (isOpen:Boolean,exception:Boolean,stateText:String) -> Unit) {
        viewModelScope.safeLaunch {
            // Paths that yield no trait are dropped, and each remaining trait is stamped with the
            // subject's device id before the read.
            val lockState = currentInfo.paths.mapNotNull { it.toTrait() }.apply {
                forEach { it.deviceId = currentInfo.deviceId }
            }.toList()
            val response = deviceControl.read(lockState)
            if (response.isSuccess) {
                val doorState = response.data.find { it.traitCode == "DoorState" }
                val lock = response.data.find { it.traitCode == "LockState" }
                // A missing trait falls back to Locked or DoorClosed, so an absent lock trait with
                // a closed door reports closed with no exception.
                val lockValue = lock?.currentEnumValue?.key ?: "Locked"
                val doorValue = doorState?.currentEnumValue?.key ?: "DoorClosed"

                // The pair is (isOpen, exception). Locked with DoorClosed gives (false, false),
                // and Unlocked with DoorClosed gives (true, false). Any other door value or lock
                // value gives (false, true).
                val lockOpen = when {
                    lockValue == "Locked" && doorValue == "DoorClosed" ->
                        false to false// 门关上了 锁也关上了
                    lockValue == "Unlocked" && doorValue == "DoorClosed" ->
                        true to false // 门关上 锁打开了
                    else -> false to true
                }
                // With the door closed the text describes the lock, otherwise it describes the
                // door; a null description becomes an empty string.
                val desc = if (doorValue == "DoorClosed") {
                    lock?.currentEnumValue?.desc
                } else {
                    doorState?.currentEnumValue?.desc
                }
                // The callback runs on the main dispatcher so it can touch views; if the read is
                // not successful it is never called.
                withContext(Dispatchers.Main) {
                    block.invoke(lockOpen.first,lockOpen.second, desc ?: "")
                }
            }

        }
    }

    /**
     * 查询变声器列表
     */
    fun queryVoiceChangeList(): List<VoiceChangeEntity> {
        // Entries are built only while the map is empty, so later calls return the same cached
        // entities.
        if (voiceMap.isEmpty()) {
            // Only the original-voice entry is built with true and an extra string resource.
            voiceMap[VoiceChangeEntity.VOICE_ORIGINA] = VoiceChangeEntity(
                VoiceChangeEntity.VOICE_ORIGINA,
                R.drawable.lm_camera_doorbell_voice_change_origin,
                R.drawable.lm_camera_doorbell_voice_change_origin_large,
                true,R.string.camera_device_control_change_voice_origina,R.string.lm_camera_doorbell_voice_change)
            voiceMap[VoiceChangeEntity.VOICE_UNCLE] = VoiceChangeEntity(
                VoiceChangeEntity.VOICE_UNCLE,
                R.drawable.lm_camera_doorbell_voice_change_uncle,
                R.drawable.lm_camera_doorbell_voice_change_uncle_large,
                false,R.string.camera_device_control_change_voice_uncle)
            voiceMap[VoiceChangeEntity.VOICE_ROBOT] = VoiceChangeEntity(
                VoiceChangeEntity.VOICE_ROBOT,
                R.drawable.lm_camera_doorbell_voice_change_robot,
                R.drawable.lm_camera_doorbell_voice_change_robot_large,
                false,R.string.camera_device_control_change_voice_robot)
            voiceMap[VoiceChangeEntity.VOICE_CLOWN] = VoiceChangeEntity(
                VoiceChangeEntity.VOICE_CLOWN,
                R.drawable.lm_camera_doorbell_voice_change_clown,
                R.drawable.lm_camera_doorbell_voice_change_clown_large,
                false,R.string.camera_device_control_change_voice_clown)
        }
        // The list order follows HashMap iteration, not the insertion order above.
        return voiceMap.values.toList()
    }

    /**
     * 每次进入页面 变声器取消选中
     */
    fun resetVoiceSelect() {
        // Only the LiveData value changes; the entities in voiceMap are left as they are.
        selectValue.value = VoiceChangeEntity.VOICE_ORIGINA
    }
}
