/*
 * Turns the supported-function entries of an air conditioner into the option lists and disable
 * flags that its control panel shows. A Builder collects the settings, either assigned directly or
 * derived by initFunction for the current mode. The bean then copies them once when it is built.
 * The companion build runs a configuration block on a fresh Builder and returns the result.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot

/**
 * 详情: 空调ui条件设置bean
 */
class ACUISettingBean constructor(builder: Builder) {

    var isDisD: Int = builder.disD
    var isDisL: Int = builder.disL
    var isDisTempChange: Boolean = builder.disTempChange
    var isDisSweep: Boolean = builder.disSweep
    var isDisSpeed: Boolean = builder.disSpeed
    var supportMode: List<Int>? = builder.supportMode
    var supportDirect: List<Int>? = builder.supportDirect
    var supportSpeed: List<Int>? = builder.supportSpeed
    var supportTemperature: List<Int>? = builder.supportTemperature
    var supportLight: List<Int>? = builder.supportLight

    var acValues: Array<Int>? = builder.acValues

    class Builder {
        var disD: Int = 0
        var disL: Int = 0
        var disTempChange: Boolean = false
        var disSweep: Boolean = false
        var disSpeed: Boolean = false
        var supportMode: List<Int>? = null
        var supportDirect: List<Int>? = null
        var supportSpeed: List<Int>? = null
        var supportTemperature: List<Int>? = null
        var supportLight: List<Int>? = null

        var acValues: Array<Int>? = null

        /**
         * If either argument is null, the builder is returned unchanged and every field keeps its
         * default.
         */
        fun initFunction(functionList: List<AcStatusFunctionsBean>?, mode: Int?): Builder {
            if (functionList == null || null == mode) return this
            var curMode: AcStatusFunctionsBean? = null
            val modeList: MutableList<Int> = ArrayList()
            // The mode of every entry goes into supportMode, duplicates included, and if several
            // entries match the mode, the last one becomes curMode.
            functionList.forEach {
                if (mode == it.mode) {
                    curMode = it
                }
                modeList.add(it.mode)
            }
            supportMode = modeList
            // If no entry matches, only supportMode is set, and the lists and flags below keep
            // their defaults.
            if (curMode == null) return this
            supportDirect = curMode!!.directs
            supportSpeed = curMode!!.speeds
            supportTemperature = curMode!!.temps
            supportLight = curMode!!.light

            disD = curMode!!.isDisD()
            // An entry of type 0 always gets disD = 1, whatever isDisD() returned.
            if (curMode!!.type == 0) {
                disD = 1
            }

            disL = curMode!!.isDisL()

            // A null or empty direction list disables sweep, so directs = [] gives disSweep =
            // true.
            disSweep = if (supportDirect == null) true else supportDirect.isNullOrEmpty()

            disSpeed = if (supportSpeed == null) true else supportSpeed.isNullOrEmpty()

            return this
        }

        fun build(): ACUISettingBean {
            return ACUISettingBean(this)
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): ACUISettingBean {
            val buid = Builder()
            buid.block()
            return buid.build()
        }
    }
}
