/*
 * Lists the four in-bed and sleep states. Each state carries the resource ids for its header
 * background, its label text and its icon.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sleeping.model

import com.drabevan.module.foundation.R

/**
 * -1 is the default for each id, but each of the four states passes all three ids.
 */
sealed class SleepState(val headerBg : Int = -1,
                        val stateContent : Int = -1,
                        val stateIcon : Int = -1) {
    //床上
    object OnBed : SleepState(R.drawable.monitor_on_bed_bg
    , R.string.device_sleep_in_bed
    , R.drawable.monitor_on_bed)

    //睡着了
    object GoSleep : SleepState(R.drawable.monitor_go_sleep_bg
    , R.string.device_asleep
    , R.drawable.monitor_go_sleep)

    //清醒
    object AwakeUp : SleepState(R.drawable.monitor_sober_bg
    , R.string.device_sleep_awake
    , R.drawable.monitor_sober)
    //出床
    object GetUp : SleepState(R.drawable.monitor_get_up_bg
    , R.string.device_sleep_out_of_bed
    , R.drawable.monitor_get_up)
}
