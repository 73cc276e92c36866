/*
 * Tells which entry point opened the ringtone screen, by number.
 */
package com.evririo.melnovik.device.devicepage.customring.viewmodel

// 铃声从何处进入，需要进行区分

sealed class RingtoneFrom(val from: Int) {
    object Device: RingtoneFrom(1)
    object UserCenter: RingtoneFrom(2)
}
