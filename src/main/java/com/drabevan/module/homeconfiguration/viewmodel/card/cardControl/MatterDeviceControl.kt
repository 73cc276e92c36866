/*
 * Controls Matter devices for home cards by turning UI traits into spec commands and writing those
 * commands through DeviceCardDataNetRepository. convertSpecCmd maps traits to commands, and cmd
 * accepts that command type. cmd keeps only Matter commands, groups them by device into a
 * path-to-value payload, sends the payload and returns its status with the sent commands attached.
 * write only filters traits and makes no network call, and read always returns an empty success.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataNetRepository

class MatterDeviceControl : IDeviceControl {
    private val repository by lazy {
        DeviceCardDataNetRepository
    }

    /**
     * Keeps only entities whose isMatterDevice() is true, and drops the rest.
     */
    private fun supportCmd(commands: Set<MelnovikSpecConfigCmdEntity>): Set<MelnovikSpecConfigCmdEntity> {
        return commands.filter { it.isMatterDevice() }.toSet()
    }

    /**
     * Copies the identifying fields only; tempValue is not carried over, so each branch of
     * convertSpecCmd writes path and value itself.
     */
    private fun Trait.toCmd(): MelnovikSpecConfigCmdEntity = MelnovikSpecConfigCmdEntity(
        parentDId = this.parentDId,
        path = this.path,
        deviceModel = this.deviceModel,
        deviceId = this.deviceId,
        value = this.value,
        modelType = this.modelType,
        logs = this.logs,
    )

    override suspend fun cmd(commands: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
        val supportCommands = supportCmd(commands)
        //提前决策不对matter设备控制
        if (supportCommands.isEmpty()) {
            // When nothing is left after filtering, this returns success with null data and writes
            // nothing.
            return ApiResponseWithJava.success("", "", null)
        }
        // 按设备分组，路径加 ".0" 作为键
        val java = supportCommands.groupBy { it.deviceId ?: "" }.mapValues {
            // For example, device "d1" with paths "a" and "b" and values "1" and "2" becomes
            // {"d1": {"a.0": "1", "b.0": "2"}}. A null deviceId, path or value becomes an empty
            // string, and a repeated path on one device keeps the last value.
            it.value.associateBy({ cmd -> (cmd.path ?: "") + ".0" }, { cmd -> cmd.value ?: "" })
        }.let { payload ->
            val session = repository.writeCommands(payload)
            // The response takes its status from the write session, and its data is then replaced
            // with the filtered commands.
            ApiResponseWithJava.copyStatus<Set<MelnovikSpecConfigCmdEntity>>(session)
        }
        java.data = supportCommands
        return java
    }

    fun convertSpecCmd(allTraits: Set<Trait>): Set<MelnovikSpecConfigCmdEntity> {
        val requestTraits = mutableSetOf<MelnovikSpecConfigCmdEntity>()

        allTraits.forEach {
            when (it.traitCode) {
                "OnOff" -> {
                    //opration/trait
                    requestTraits.add(
                        it.toCmd().apply {
                            // A tempValue of "0" picks one path segment, and any other value picks
                            // the other one. Both send an empty value.
                            if (it.tempValue == "0"){
                                //关的时候
                                this.path = it.path.replace("32920","33050")
                                //清空value值
                                this.value = ""
                            }else{
                                //开的时候
                                this.path = it.path.replace("32920","33049")
                                //清空value值
                                this.value = ""
                            }
                        }
                    )
                }

                "CurrentLevel" -> {
                    //Brightness
                    requestTraits.add(
                        it.toCmd().apply {
                            // Wraps the new level as {"0":level}; tempValue is inserted unquoted.
                            this.path = it.path.replace("32923","33052")
                            this.value = "{\"0\":${it.tempValue}}"
                        }
                    )
                }

                "ColorTemperature" -> {
                    //model/trait
                    requestTraits.add(
                        it.toCmd().apply {
                            this.path = it.path.replace("32927","35006")
                            this.value = "{\"0\":${it.tempValue}}"
                            // This also copies tempValue into the source trait's value, so the
                            // caller's trait changes.
                            it.value = it.tempValue
                        }
                    )
                }

                "Hue" -> {
                    // Takes the first Saturation trait in the whole set, without matching it to
                    // this Hue trait's device.
                    val sat = allTraits.find { trait -> trait.traitCode == "Saturation" }
                    //model/trait
                    requestTraits.add(
                        it.toCmd().apply {
                            // With saturation 50 and hue 120 this gives {"0":120,"1":50}, and
                            // without saturation it gives {"0":120}.
                            this.path = it.path.replace("33086","35007")
                            this.value = if (sat != null) {
                                "{\"0\":${it.tempValue},\"1\":${sat.tempValue}}"
                            } else {
                                "{\"0\":${it.tempValue}}"
                            }
                        }
                    )
                }

                "Saturation" -> {
                }

                "TargetPositionPercentage" -> {
                    //model/trait
                    requestTraits.add(
                        it.toCmd().apply {
                            // Trait codes that match no branch, and Saturation on its own, add no
                            // command.
                            this.path = it.path.replace("32932","32938")
                            this.value = "{\"0\":${it.tempValue}}"
                        }
                    )
                }
            }
        }

        return requestTraits
    }

    /**
     * Always reports success with null data and sends no request.
     */
    override suspend fun read(trait: List<Trait>): ApiResponseWithJava<Set<Trait>> {
        return ApiResponseWithJava.success("", "", null)
    }

    /**
     * The trait codes listed here are the same six that convertSpecCmd handles.
     */
    fun supportMatterCmd(commands: Set<Trait>): Set<Trait> {
        return commands.filter { it.isMatterDevice() }.filter {
            listOf("OnOff", "CurrentLevel", "ColorTemperature", "Hue", "Saturation", "TargetPositionPercentage").contains(it.traitCode)
        }.toSet()
    }

    override suspend fun write(commands: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
        //筛选端侧所支持的功能
        val supportCommands = supportMatterCmd(commands)
        //提前决策不对matter设备控制
        if (supportCommands.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        // Returns the filtered traits as data without sending them.
        return ApiResponseWithJava.success("", "", supportCommands)
    }
}
