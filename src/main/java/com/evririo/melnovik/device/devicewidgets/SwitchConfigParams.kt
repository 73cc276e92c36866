/*
 * Describes a switch configuration page and keeps fixed data key lists for local switches,
 * local-to-wireless conversion, wireless switches and bind states. getAllDataKeyList merges every
 * list into one, while the index accessors pick one key by position, so one index selects the
 * matching state, name and icon keys of one local switch. Default names join a string resource
 * with a one-based number.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.R

/**
 * Gson fills these fields by name, using the snake_case names where they are given; every field is
 * nullable and defaults to empty text or zero.
 */
@Keep
data class SwitchConfigParams(
        var pageTitle: String? = "",

        @field:SerializedName("convert_to_wireless_count")
        var convertToWirelessCount: Int? = 0,

        @field:SerializedName("convert_to_wireless_hint")
        var convertToWirelessHint: String? = "",

        @field:SerializedName("local_switch_count")
        var localSwitchCount: Int? = 0,

        @field:SerializedName("wireless_switch_count")
        var wirelessSwitchCount: Int? = 0,

        @field:SerializedName("bindKeyHead")
        var bindKeyHead: String? = "",
)
{
    companion object {
        private val dataKeySwitchLocalStateArr = arrayListOf("4.1.85","4.2.85","4.3.85")
        private val dataKeySwitchLocalNameArr = arrayListOf("4.1.28","4.2.28","4.3.28")
        private val dataKeySwitchLocalIconArr = arrayListOf("4.1.600","4.2.600","4.3.600")
        private val dataKeySwitchToWirelessArr = arrayListOf("4.10.85","4.11.85","4.12.85")
        private val dataKeyWirelessNameArr = arrayListOf("13.21.28","13.22.28","13.23.28","13.24.28")
        private val dataKeyWirelessIconArr = arrayListOf("13.21.600","13.22.600","13.23.600","13.24.600")

        //本地开关绑定的dataKey
        private val bindConfigTypeDataKeys = arrayListOf("14.47.85","14.48.85","14.50.85")


        /**
         * Builds a new list on each call with all seven arrays in declared order, 3+3+3+3+4+4+3 =
         * 23 keys.
         */
        fun getAllDataKeyList(): ArrayList<String> {
            val params = arrayListOf<String>()
            params.addAll(dataKeySwitchLocalStateArr)
            params.addAll(dataKeySwitchLocalNameArr)
            params.addAll(dataKeySwitchLocalIconArr)
            params.addAll(dataKeySwitchToWirelessArr)
            params.addAll(dataKeyWirelessNameArr)
            params.addAll(dataKeyWirelessIconArr)
            params.addAll(bindConfigTypeDataKeys)
            return params
        }

        /**
         * The local and conversion accessors take indices 0 to 2 and the wireless ones 0 to 3; any
         * other index throws IndexOutOfBoundsException.
         */
        fun getLocalSwitchState(index: Int) = dataKeySwitchLocalStateArr[index]
        fun getLocalSwitchName(index: Int) = dataKeySwitchLocalNameArr[index]
        fun getLocalSwitchIcon(index: Int) = dataKeySwitchLocalIconArr[index]
        fun getLocalToWirelessState(index: Int) = dataKeySwitchToWirelessArr[index]
        fun getWirelessName(index: Int) = dataKeyWirelessNameArr[index]
        fun getWirelessIcon(index: Int) = dataKeyWirelessIconArr[index]

        //获取默认名称 "开关1"，"开关2", "开关3"
        fun getLocalSwitchNameByIndex(index: Int) = getApp().getString( R.string.common_switch) + index

        //根据dataKey获取默认名称
        fun getLocalSwitchNameByDataKey(dataKey :String): String{
            // Only the local state keys match here. An unknown key falls back to index 0, and the
            // +1 makes the number one-based, so "4.2.85" gives the switch text plus 2.
            var index = dataKeySwitchLocalStateArr.indexOf(dataKey)
            if (index==-1) index=0
            return getLocalSwitchNameByIndex(index+1)
        }


        fun getLocalToWirelessBindState(index:Int) = bindConfigTypeDataKeys[index]
        fun isLocalToWirelessBindState(dataKey :String): Boolean{
            return bindConfigTypeDataKeys.contains(dataKey)
        }

    }
}
