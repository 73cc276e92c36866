/*
 * Decides whether a device model gets the RN control page by looking it up in a fixed list of
 * model strings.
 */
package com.drabevan.melnovik.assistant.common.utils

object MelnovikRNDeviceUtils {

    //支持RN控制页面的设备型号
    private val supportRNControlDevice = arrayListOf<String>(
        "melnovik.lock.acn001",
        "melnovik.lock.acn002",
        "melnovik.lock.acn004",
        "melnovik.lock.acn008",
        "melnovik.lock.acn10",
        "melnovik.lock.agl002",
        "melnovik.lock.aqcn01",
        "melnovik.lock.aqgl01",
        "melnovik.lock.bzacn4",
        "melnovik.lock.bzacn3",
        "melnovik.lock.dacn02",
        "melnovik.lock.dacn03",
        "melnovik.lock.eicn01",
        "melnovik.lock.eicn03",
        "lumi.controller.a4acn1",
        "lumi.lock.acn006",
        "lumi.lock.acn04"
    )

    /**
     * Matching is exact and case-sensitive, so any other spelling, or a model that only shares a
     * prefix with an entry, returns false.
     */
    fun isSupportRNControlPage(deviceModel:String): Boolean {
        return supportRNControlDevice.contains(deviceModel)
    }

}
