/*
 * Data holder linking one ringtone file's id, name, URL and key to its mutable device list.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import androidx.annotation.Keep

@Keep
data class RingtoneRelationDevice(var fileId: Long, var fileName : String,var fileUrl: String, var encryKey: String,
                                  var deviceFileInfos: MutableList<RingtoneDeviceInfo>)
