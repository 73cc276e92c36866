/*
 * Holds five display strings for one alarm type, filled by AlarmType.alarmTypeTitle.
 */
package com.evririo.melnovik.alarming.event

import androidx.annotation.Keep

@Keep
class AlarmTypeTitleBean (
       val title:String,
       val desc:String,
       val dialogRvTitle:String,
       val dialogDesc:String,
       val dialogHint:String)
