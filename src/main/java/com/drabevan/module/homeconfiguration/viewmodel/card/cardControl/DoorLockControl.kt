/*
 * Adapts door-lock operations to the device-control interface; read returns no data. cmd keeps
 * only LockDoor and UnlockDoor commands and sends one through a service resolved by route. write
 * keeps only the RemoteControlWithAuthCode trait and hands it to DoorLockUtil. Both turn a pair of
 * callbacks into one Boolean by suspending inside runBlocking, so the calling thread waits until a
 * callback resumes, and then map that Boolean to a response.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.IALinkCallBack
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.utils.DoorLockUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class DoorLockControl : IDeviceControl {

    /**
     * Resolved through ARouter on first use and kept for the life of this instance.
     */
    private val iALinkCallBack: IALinkCallBack? by lazy {
        ARouter.getInstance().build("/alink//IService").navigation() as IALinkCallBack?
    }

    /**
     * Matches exact cmdCode values: for {LockDoor, SetVolume} the result is {LockDoor}.
     */
    private fun supportCmd(cmds: Set<MelnovikSpecConfigCmdEntity>): Set<MelnovikSpecConfigCmdEntity> {
        val cmdCode = listOf("LockDoor", "UnlockDoor")
        return cmds.filter { it.cmdCode in cmdCode }.toSet()
    }

    private fun supportTrait(traits: Set<Trait>): Set<Trait> {
        val cmds = listOf("RemoteControlWithAuthCode")
        return traits.filter { it.traitCode in cmds }.toSet()
    }

    /**
     * Only control.first() is sent, so when both LockDoor and UnlockDoor are present just one
     * runs, picked by iteration order.
     */
    override suspend fun cmd(cmds: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
        val control = supportCmd(cmds)
        if (control.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        var isSuccess = false
        runBlocking {
            isSuccess = suspendCancellableCoroutine { continuation ->
                iALinkCallBack?.goToControlMatterLock(control.first(),
                    {
                        // The isActive check stops a late or repeated callback from resuming a
                        // finished continuation, which would throw.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }

                    },
                    {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                        Logs.e("The Matter door lock control failed")
                    }
                )
            }
        }
        // Failure is also reported as success; callers tell the cases apart by null data versus
        // the command set.
        return if (isSuccess) ApiResponseWithJava.success("", "", control)
        else ApiResponseWithJava.success("", "", null)
    }

    override suspend fun read(traits: List<Trait>): ApiResponseWithJava<Set<Trait>> {
        return ApiResponseWithJava.success("", "", null)
    }

    override suspend fun write(traits: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
        val control = supportTrait(traits)
        if (control.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        var isSuccess = false
        runBlocking {
            isSuccess = suspendCancellableCoroutine { continuation ->
                val trait = control.firstOrNull { it.traitCode == "RemoteControlWithAuthCode" }
                trait?.let {
                    // The first argument is true only when tempValue is "0". On success the
                    // returned value replaces tempValue, so the caller's Trait is updated in
                    // place.
                    DoorLockUtil.doorLockRemoteControl(
                        trait.tempValue == "0",
                        trait.deviceId,
                        trait.deviceModel ?: "",
                        {
                            trait.tempValue = it
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }

                        },
                        { mes ->
                            if (continuation.isActive) {
                                continuation.resume(false)
                            }
                            Logs.e(mes, "--- Failed to obtain the remote control key")
                        }
                    )
                }
            }

        }
        // Success carries null data, and failure is an API error with code 10050.
        return if (isSuccess) ApiResponseWithJava.success("", "", null)
        else ApiResponseWithJava.apiError(10050, "There is no key for unlocking", null)
    }


}
