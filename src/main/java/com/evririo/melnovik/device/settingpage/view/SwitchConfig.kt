/*
 * Keep-annotated holder pairing a data key and attribute with switch values.
 */
package com.evririo.melnovik.device.settingpage.view

import androidx.annotation.Keep

@Keep
data class SwitchConfig(var dataKey:String? = "" , var attr:String? = "" , var valueList:ArrayList<SwitchValueListItem>? = null )
