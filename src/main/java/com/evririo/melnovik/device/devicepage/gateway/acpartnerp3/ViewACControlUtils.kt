/*
 * Converts air-conditioner state between cloud resources, a web page bridge and UI value beans,
 * and builds the command strings that change that state. State travels as an Integer array parsed
 * by IrStatusHelper.parseStatus from the PROP_AC_CMD resource; its indexes 0 to 5 hold power,
 * mode, temperature, fan speed, direction or sweep, and light. The per-mode ranges under "models"
 * in PROP_AC_CTRL_RANGE become AcStatusFunctionsBean lists, which checkAcValues uses to correct
 * the array in place and updateControlUIValues uses to build ViewValueBean lists for display. In
 * the other direction, getSendCmdValueBeanStrForJs turns a page data key and value into a
 * letter-prefixed command through generateACStateCmdByDataKey. The query methods read resources
 * through DeviceCloudApi and report through ResultCallback or an RxJava Single.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3

import android.text.TextUtils
import app.util.IrStatusHelper
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toBean
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.JsonUtils
import app.remote.ResultCallback
import com.evririo.melnovik.device.bean.DeviceAttrEntity
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.SingleValueBean
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.ViewValueBean
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.WriteValueBean
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot.ACUISettingBean
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot.AcStatusFunctionsBean
import com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot.ResWriteBean
import com.evririo.melnovik.device.devicewidgets.WidgetData
import logging.Logger
import io.reactivex.Single
import cloud.ellazo.CloudApi
import cloud.ellazo.DeviceCloudApi
import java.text.DecimalFormat
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object ViewACControlUtils {

    /**
     * Page-side data keys; parseAttrByDataKey maps them to cloud resource names and
     * generateACStateCmdByDataKey maps the setting keys to command prefixes.
     */
    const val DATA_KEY_AC_DIRECTION = "ac_wind_direction"
    const val DATA_KEY_AC_POWER = "ac_switch"
    const val DATA_KEY_AC_TEMP = "ac_temperature"
    const val DATA_KEY_AC_MODE = "ac_mode"
    const val DATA_KEY_AC_FAN_SPEED = "ac_speed"
    const val DATA_KEY_AC_SWEEP = "ac_swing_flap" // 扫风
    const val DATA_KEY_AC_LIGHT = "ac_light"
    /**
     * newValueBean enables this key only while the mode at state index 1 is 0 or 1.
     */
    const val DATA_KEY_AC_SLEEP_MODE = "anshuimoshi"
    const val DATA_KEY_AC_QUICK_COOL = "suleng"
    /**
     * parseAttrByDataKey maps the first of these keys to LOAD_POWER and returns null for the other
     * two, so none of them counts as a command key.
     */
    val DATA_KEY_AC_POWER_USE = "gonglv"
    val DATA_KEY_AC_DAY_USE = "ridianliang"
    val DATA_KEY_AC_MONTH_USE = "yuedianliang"
    /**
     * queryAttrValue fills the temperature and humidity keys from hundredths and sets the bind key
     * to "-1" or to its hide value "1".
     */
    val DATA_KEY_TH_TEMP = "wenshiduwendu"
    val DATA_KEY_TH_HUMI = "wenshidushidu"
    val DATA_KEY_TH_IS_BIND = "shifoubangdingwenshidu"
    /**
     * Maps to PROP_AC_RELAY_STATUS in parseAttrByDataKey and is filled from the relay status by
     * queryAttrValue.
     */
    const val DATA_KEY_PLUG_POWER = "chazuokaiguan"

    /**
     * 红外遥控指令
     */
    const val DATA_KEY_STATE_IR_KEY = "hongwaimaku"

    /**
     * DATA_KEY_IR_POWER and DATA_KEY_IR_TEMP count as command keys and pass their value through
     * generateACStateCmdByDataKey unchanged; the learn and device-list keys are handled by neither
     * method.
     */
    const val DATA_KEY_IR_LEARN_KEY = "hongwaixuexi"
    const val DATA_KEY_IR_POWER = "hongwaikaiguan"
    const val DATA_KEY_IR_TEMP = "hongwaiwendu"
    const val DATA_KEY_IR_DEVICE_LIST = "dianqiliebiao"


    /**
     * AC_TYPE_* values come from the PROP_AC_TYPE resource and DEV_TYPE_* values from
     * PROP_AC_MODE; queryTypeOptions treats AC_TYPE_AGREEMENT the same as AC_TYPE_WITH_STATE.
     */
    @JvmField
    val AC_TYPE_AGREEMENT = 0
    /**
     * 空调状态类型，无状态
     */
    @JvmField
    val AC_TYPE_NONE_STATE = 1
    /**
     * 空调状态类型：有状态
     */
    @JvmField
    val AC_TYPE_WITH_STATE = 2
    /**
     * 未匹配类型
     */
    @JvmField
    val DEV_TYPE_NO_MATCH = 0
    /**
     * 空调-无状态
     */
    @JvmField
    val DEV_TYPE_AC_NO_STATE = 1
    /**
     * 空调-有状态
     */
    @JvmField
    val DEV_TYPE_AC_STATE = 2
    /**
     * 热水器
     */
    @JvmField
    val DEV_TYPE_WATER_HEATER = 3
    /**
     * 插座
     */
    @JvmField
    val DEV_TYPE_PLUG = 4
    /**
     * 空调当前控制值
     */
    const val PROP_AC_CMD = "8.0.2116"
    /**
     * 空调控制范围
     */
    val PROP_AC_CTRL_RANGE = "14.26.85"
    /**
     * 配对空调类型，空调无状态，值1：空调有状态，值2
     */
    val PROP_AC_TYPE = "ac_type"
    /**
     * 设备类型，空调为 1 或 2，热水器为 3，插座为 4
     */
    val PROP_AC_MODE = "ac_mode"
    /**
     * 睡眠模式
     */
    val PROP_SLEEP_STATUS = "sleep_status"
    /**
     * 速冷
     */
    val PROP_QUICK_COOL = "quick_cool"
    /**
     * 开关状态
     */
    val PROP_AC_ON_OFF_STATUS = "on_off_status"
    /**
     * 温湿度传感器did，为空时未绑定
     */
    val PROP_AC_TH_SENSOR_DID = "th_sensor_did"
    /**
     * 速冷时间配置
     */
    val PROP_AC_QUICK_COOL_TIME = "quick_cool_time_cfg"
    /**
     * 电表信息
     */
    val PROP_AC_SET_ELE_INFO = "set_ele_info"
    /**
     * 空调配对状态
     */
    val PROP_AC_MATCH_STATUS = "match_status"
    /**
     * 继电器状态
     */
    val PROP_AC_RELAY_STATUS = "relay_status"
    /**
     * 室内温度
     */
    val PROP_TEMP_VALUE = "temperature_value"
    /**
     * 室内湿度
     */
    val PROP_HUMIDITY_VALUE = "humidity_value"

    /**
     * 耗电量
     */
    val COST_ENERGY = "cost_energy"

    /**
     *  负载功率
     */
    val LOAD_POWER = "ac_load_power"

    /**
     * Resource names exposed to Java callers; the list covers the command, range, sensor, relay
     * and load-power resources but not PROP_AC_MODE or PROP_AC_TYPE.
     */
    @JvmField
    val propList: List<String> = listOf(
            PROP_QUICK_COOL,
            PROP_AC_ON_OFF_STATUS,
            PROP_AC_RELAY_STATUS,
            PROP_AC_CTRL_RANGE,
            PROP_AC_TH_SENSOR_DID,
            PROP_TEMP_VALUE,
            PROP_HUMIDITY_VALUE,
            PROP_AC_CMD,
            LOAD_POWER
    )

    /**
     * Formats to one fractional digit, e.g. a load power of 12.34 becomes "12.3"; the instance is
     * shared by queryCostEnergy and queryAttrValue.
     */
    val mCostDataFormat = DecimalFormat("0.0")

    /**
     * Builds a SingleValueBean from value, name and icon; the two-argument overload below leaves
     * icon at the bean's own default.
     */
    private fun generateSingleValueBean(value: String, name: String, icon: String): SingleValueBean {
        val hour = SingleValueBean()
        hour.value = value
        hour.name = name
        hour.icon = icon
        return hour
    }

    private fun generateSingleValueBean(value: String, name: String): SingleValueBean {
        val hour = SingleValueBean()
        hour.value = value
        hour.name = name
        return hour
    }

    @JvmStatic
    fun isSweep(dataKey: String): Boolean {
        return DATA_KEY_AC_SWEEP == dataKey
    }

    /**
     * Direction and sweep share state index 4; getSendCmdValueBeanStrForJs uses this test to
     * compute a direction value instead of sending the raw one.
     */
    @JvmStatic
    fun isWindSweepOrDirection(dataKey: String): Boolean {
        return DATA_KEY_AC_DIRECTION == dataKey || DATA_KEY_AC_SWEEP == dataKey
    }

    /**
     * Wraps each integer as a SingleValueBean whose value is its decimal string, keeping order,
     * e.g. [16, 17] gives beans "16" and "17"; a null list gives an empty list.
     */
    private fun generateValueList(integers: List<Int>?): ArrayList<SingleValueBean> {
        val result = ArrayList<SingleValueBean>()
        integers?.forEach {
            val temp = it
            val bean = SingleValueBean()
            bean.value = temp.toString()
            result.add(bean)
        }
        return result
    }

    /**
     * Emits beans in a fixed order: power, temperature, mode, fan speed, sweep only when isDisD is
     * 0, direction, light only when isDisL is 0, then sleep mode; a null bean gives an empty list.
     */
    fun convertToQueryValueSetBean(bean: ACUISettingBean?): ArrayList<ViewValueBean> {
        val result = ArrayList<ViewValueBean>()
        bean?.let {
            result.add(newValueBean(DATA_KEY_AC_POWER, it))
            result.add(newValueBean(DATA_KEY_AC_TEMP, it))
            result.add(newValueBean(DATA_KEY_AC_MODE, it))
            result.add(newValueBean(DATA_KEY_AC_FAN_SPEED, it))
            if (it.isDisD == 0) {
                result.add(newValueBean(DATA_KEY_AC_SWEEP, it))
            }
            result.add(newValueBean(DATA_KEY_AC_DIRECTION, it))
            if (it.isDisL == 0) {
                result.add(newValueBean(DATA_KEY_AC_LIGHT, it))
            }
            result.add(newValueBean(DATA_KEY_AC_SLEEP_MODE, it))
        }
        return result
    }

    /**
     * Returns the direction that follows the current one (state index 4) in the list of the mode
     * at state index 1, wrapping to the first. An empty string comes back when the array is null
     * or shorter than IrStatusHelper.DEFAULT_STATUS, the list is null, no mode matches or that
     * mode has no directions, so the declared String? is never null.
     */
    @JvmStatic
    fun pollACDirectionValue(integers: Array<Int>?, list: List<AcStatusFunctionsBean>?): String? {
        var result = ""
        if (integers != null && integers.size >= IrStatusHelper.DEFAULT_STATUS.size && list != null) {
            val modeBean = this.findModeBean(integers[1], list)
            if (modeBean != null && modeBean.directs.size > 0) {
                result = this.getNextDirectionValue(modeBean, integers[4])
            }
        }
        return result
    }

    /**
     * Returns the first direction of the current mode as a string, with the same empty-string
     * cases as pollACDirectionValue; getSendCmdValueBeanStrForJs calls it when sweep is switched
     * to a value other than "0".
     */
    fun getFirstDirectionValueByIndex(integers: Array<Int>?, list: List<AcStatusFunctionsBean>?): String {
        var result = ""
        if (integers != null && integers.size >= IrStatusHelper.DEFAULT_STATUS.size && list != null) {
            val modeBean = this.findModeBean(integers[1], list)
            if (modeBean != null && modeBean.directs.size > 0) {
                result = modeBean.directs[0].toString()
            }
        }
        return result
    }


    /**
     * 传入模式，拿到对应的模式配置
     */
    fun findModeBean(mode: Int, list: List<AcStatusFunctionsBean>?): AcStatusFunctionsBean? {
        if (list == null) {
            return null
        }
        list.forEach {
            if (mode == it.mode) {
                return it
            }
        }
        return null
    }

    /**
     * 获取下一个挡位
     */
    private fun getNextDirectionValue(matchModeBean: AcStatusFunctionsBean, currentDirect: Int): String {
        var index = 0
        for (i in 0 until matchModeBean.directs.size) {
            // Zero is never matched, so a state with no direction always starts from the first
            // entry.
            if (currentDirect != 0) {
                val temp = matchModeBean.directs[i]
                // 匹配到当前风向
                if (temp != null && temp == currentDirect) {
                    // 计算下一个值的坐标
                    index = (i + 1) % matchModeBean.directs.size
                    break
                }
            }
        }
        return getDirectionValueByIndex(index, matchModeBean)
    }

    /**
     * Maps a data key to its position in the state array; direction and sweep share 4, and any
     * other key gives -1, which callers must check before indexing.
     */
    @JvmStatic
    fun getAcValuesIndexByDataKey(dataKey: String): Int {
        return when (dataKey) {
            DATA_KEY_AC_POWER -> 0
            DATA_KEY_AC_MODE -> 1
            DATA_KEY_AC_TEMP -> 2
            DATA_KEY_AC_FAN_SPEED -> 3
            DATA_KEY_AC_DIRECTION, DATA_KEY_AC_SWEEP -> 4
            DATA_KEY_AC_LIGHT -> 5
            else -> -1
        }
    }


    /**
     * 默认使用 进行默认适配，全挡位 全占位
     */
    fun defaultAdjustUIBean(integers: Array<Int>?): ACUISettingBean {
        return ACUISettingBean.Builder().run {
            acValues = integers
            disD = 0
            disL = 0
            build()
        }
    }

    /**
     * Corrects temperature (index 2) and fan speed (index 3) in place against the range of the
     * current mode, or of the first entry when no mode matches. A temperature below the first or
     * above the last listed one becomes 26, and -1 when the mode lists none; a speed out of range
     * becomes the first listed speed, and -1 when there are none. Example: temps 16..30 with temp
     * 31 gives 26; speeds [1, 2, 3] with speed 0 gives 1. A null or empty list leaves the array
     * untouched.
     */
    fun checkAcValues(acValues: Array<Int>, list: List<AcStatusFunctionsBean>?) {
        if (list == null || list.size < 1) {
            return
        }
        var value: AcStatusFunctionsBean? = null
        val mode = acValues[1]
        // There is no break, so the last entry with a matching mode wins, unlike findModeBean,
        // which returns the first.
        list.forEach {
            if (mode == it.mode) {
                value = it
            }
        }
        value = value ?: list[0]
        val temp = acValues[2]
        if (value!!.temps.size > 0) {
            if (temp < value!!.temps[0].toInt()) {
                acValues[2] = 26
            } else if (temp > value!!.temps[value!!.temps.size - 1].toInt()) {
                acValues[2] = 26
            }
        }
        if (value!!.temps.size == 0) {
            acValues[2] = -1
        }
        val sp = acValues[3]
        if (value!!.speeds.size > 0) {
            if (sp < value!!.speeds[0].toInt()) {
                acValues[3] = value!!.speeds[0]
            } else if (sp > value!!.speeds[value!!.speeds.size - 1].toInt()) {
                acValues[3] = value!!.speeds[0]
            }
        }
        if (value!!.speeds.size == 0) {
            acValues[3] = -1
        }
    }

    /**
     * An array at least as long as IrStatusHelper.DEFAULT_STATUS is first corrected in place by
     * checkAcValues, so the caller's array changes. It is then paired with the mode's functions
     * through initFunction, or with the default bean when the list is null or empty. A null or
     * shorter array is replaced by defaultAdjustUIBean(null).
     */
    fun updateControlUIValues(integers: Array<Int>?, list: List<AcStatusFunctionsBean>?): ArrayList<ViewValueBean> {
        return convertToQueryValueSetBean(
                if (integers != null && integers.size >= IrStatusHelper.DEFAULT_STATUS.size) {
                    checkAcValues(integers, list)
                    if (list == null || list.isEmpty()) {
                        defaultAdjustUIBean(integers)
                    } else {
                        val modeValue = integers[1]
                        val matchModeBean = modeValue.toInt()
                        ACUISettingBean.Builder().run {
                            acValues = integers
                            initFunction(list, modeValue)
                            build()
                        }
                    }
                } else {
                    defaultAdjustUIBean(null)
                })
    }

    /**
     * Keeps the computed values; the three-argument form with needUpdateHide true overwrites value
     * with the hide value at the end.
     */
    private fun newValueBean(dataKey: String, bean: ACUISettingBean): ViewValueBean {
        return newValueBean(dataKey, bean, false)
    }


    /**
     * Only DATA_KEY_TH_IS_BIND has a hide value, "1"; every other key gets null, so hiding
     * temperature, sweep or light sets their value to null.
     */
    private fun getHideValueByDataKey(dataKey: String):String?{
        if(DATA_KEY_TH_IS_BIND == dataKey){
            return "1"
        }
        return null
    }
    /**
     * Value starts as "" and stays so for a slot holding -1 or when acValues is null; each case
     * reads its own state index and the bean's supported list.
     */
    private fun newValueBean(dataKey: String, bean: ACUISettingBean, needUpdateHide: Boolean): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = dataKey
        view.value = ""
        when (dataKey) {
            DATA_KEY_AC_POWER -> {
                /**
                 * 确认打开 关闭
                 */
                bean.acValues?.let {
                    if (it[0] != -1) {
                        view.value = it[0].toString()
                    }
                }
            }
            DATA_KEY_AC_DIRECTION -> {
                bean.acValues?.let {
                    // Direction carries only its supported list and never a current value.
                    view.valueList = generateValueList(bean.supportDirect)
                }
            }
            DATA_KEY_AC_TEMP -> {
                bean.acValues?.let {
                    if (it[2] != -1) {
                        view.value = it[2].toString()
                    }
                    view.valueList = generateValueList(bean.supportTemperature)
                    // Runs after the list is set, so a disabled temperature change keeps its
                    // choices but its value becomes null.
                    if(bean.isDisTempChange){
                        view.value = getHideValueByDataKey(dataKey)
                    }
                }
            }
            DATA_KEY_AC_FAN_SPEED -> {
                bean.acValues?.let {
                    if (it[3] != -1) {
                        view.value = it[3].toString()
                    }
                    view.valueList = generateValueList(bean.supportSpeed)
                }
            }
            DATA_KEY_AC_MODE -> {
                bean.acValues?.let {
                    if (it[1] != -1) {
                        view.value = it[1].toString()
                    }
                    view.valueList = generateValueList(bean.supportMode)
                }
            }
            DATA_KEY_AC_SWEEP -> {
                bean.acValues?.let {
                    if (it[4] != -1) {
                        // Any nonzero direction state reports sweep as on, e.g. 3 gives "1" and 0
                        // gives "0".
                        view.value = if (it[4] == 0) "0" else "1"
                    }
                    if (bean.isDisD == 1) {
                        view.value = getHideValueByDataKey(dataKey)
                    }
                    // Sweep has no supported list of its own, so when none is set the choices are
                    // 0 and 1, or empty when sweep is hidden.
                    if(view.valueList.isNullOrEmpty()){
                        view.valueList = if (bean.isDisD == 1) {
                            generateValueList(ArrayList<Int>())
                        } else {
                            generateValueList(listOf(0,1))
                        }
                    }
                }
            }
            DATA_KEY_AC_LIGHT -> {
                bean.acValues?.let {
                    if (it[5] != -1) {
                        view.value = it[5].toString()
                    }
                    if (bean.isDisL == 1) {
                        view.value = getHideValueByDataKey(dataKey)
                    }
                    // An empty supported light list also hides the value; a null list does not,
                    // and generateValueList then yields an empty list.
                    bean.supportLight?.apply {
                        if (size <= 0)
                            view.value = getHideValueByDataKey(dataKey)
                    }
                    view.valueList = generateValueList(bean.supportLight)
                }
            }
            DATA_KEY_AC_SLEEP_MODE -> {
                // Sleep mode starts disabled and is enabled only when the mode is 0 or 1; a null
                // array keeps it disabled.
                view.setIsDisabled("1")
                bean.acValues?.let {
                    if (it[1] == 0 || it[1] == 1) {
                        view.setIsDisabled("0")
                    }
                }
            }
        }
        if(needUpdateHide){
            view.value = getHideValueByDataKey(dataKey)
        }
        return view;
    }


    /**
     * 按下标取风向值，下标等于列表长度时取第一个
     */
    private fun getDirectionValueByIndex(index: Int, matchModeBean: AcStatusFunctionsBean): String {
        return if (index == matchModeBean.directs.size) {
            if (matchModeBean.directs.isEmpty()) "1" else matchModeBean.directs[0].toString()
        } else {
            matchModeBean.directs[index].toString()
        }
    }

    /**
     * 使用 dataKey 来进行指令区分不同控制方式
     */
    fun generateACStateCmdByDataKey(dataKey: String, value: String): String {
        return when (dataKey) {
            DATA_KEY_AC_POWER -> {
                "P$value"
            }
            DATA_KEY_AC_TEMP -> {
                "T$value"
            }
            DATA_KEY_AC_SWEEP -> {
                "D$value"
            }
            DATA_KEY_AC_MODE -> {
                "M$value"
            }
            DATA_KEY_AC_DIRECTION -> {
                "D$value"
            }
            DATA_KEY_AC_LIGHT -> {
                "L$value"
            }
            DATA_KEY_AC_FAN_SPEED -> {
                "S$value"
            }
            DATA_KEY_STATE_IR_KEY -> {
                value
            }
            DATA_KEY_IR_POWER -> {
                value
            }
            DATA_KEY_IR_TEMP -> {
                value
            }
            else -> {"" }
        }
    }


    /**
     * Maps a page data key to its cloud resource. All six AC setting keys and the three IR keys
     * share PROP_AC_CMD, which isCmdValueBean relies on to spot command keys; null, unknown keys
     * and the day and month use keys give null.
     */
    fun parseAttrByDataKey(dataKey: String?): String? {
        if (DATA_KEY_TH_IS_BIND == dataKey) {
            return PROP_AC_TH_SENSOR_DID
        }
        if (DATA_KEY_TH_TEMP == dataKey) {
            return PROP_TEMP_VALUE
        }
        if (DATA_KEY_TH_HUMI == dataKey) {
            return PROP_HUMIDITY_VALUE
        }
        if (DATA_KEY_AC_QUICK_COOL == dataKey) {
            return PROP_QUICK_COOL
        }
        if (DATA_KEY_STATE_IR_KEY == dataKey
                || DATA_KEY_IR_POWER == dataKey
                || DATA_KEY_IR_TEMP == dataKey
                || DATA_KEY_AC_MODE == dataKey
                || DATA_KEY_AC_TEMP == dataKey
                || DATA_KEY_AC_POWER == dataKey
                || DATA_KEY_AC_DIRECTION == dataKey
                || DATA_KEY_AC_SWEEP == dataKey
                || DATA_KEY_AC_FAN_SPEED == dataKey
                || DATA_KEY_AC_LIGHT == dataKey) {
            return PROP_AC_CMD
        }
        if (DATA_KEY_AC_POWER_USE == dataKey) {
            return LOAD_POWER
        }
        if (DATA_KEY_AC_DAY_USE == dataKey || DATA_KEY_AC_MONTH_USE == dataKey) {
            return null

        }
        if (DATA_KEY_PLUG_POWER == dataKey) {
            return PROP_AC_RELAY_STATUS
        }
        return null
    }

    /**
     * Key "1" holds for every device type, "3" and "4" only for the two AC device types, and any
     * other key is false.
     */
    private fun isIrKeyIsWidget(devType: Int, irKey: String): Boolean {
        if ("1" == irKey) {
            return true
        }
        if ("3" == irKey) {
            return devType == DEV_TYPE_AC_NO_STATE || devType == DEV_TYPE_AC_STATE
        }
        if ("4" == irKey) {
            return devType == DEV_TYPE_AC_NO_STATE || devType == DEV_TYPE_AC_STATE
        }
        return false
    }

    /**
     * Reads a WidgetData JSON array from the page, takes the state string under PROP_AC_CMD and
     * the "models" array inside PROP_AC_CTRL_RANGE, and returns the view beans as JSON. Empty
     * input or any exception returns "[]"; a missing entry falls back to the defaults of
     * updateControlUIValues, and if a key repeats the last one wins.
     */
    fun parseACModeDataForJs(input: String): String {
        var result = "[]"
        if (!TextUtils.isEmpty(input)) {
            try {
                val widgetData = JsonUtils.parseFastJsonArray<WidgetData>(input, WidgetData::class.java)
                var acStatusList: List<AcStatusFunctionsBean>? = null
                var currentIrStatus: Array<Int>? = null
                widgetData.forEach {
                    if (PROP_AC_CMD == it.dataKey) {
                        currentIrStatus = IrStatusHelper.parseStatus(it.value)
                        // return@forEach only skips to the next element; it does not stop the
                        // loop.
                        return@forEach
                    }
                    if (PROP_AC_CTRL_RANGE == it.dataKey) {
                        val fastJsonObj = JsonUtils.parseFastJsonObject(it.value, JSONObject::class.java)
                        if (fastJsonObj != null) {
                            val modesStr = fastJsonObj.getString("models")
                            acStatusList = JsonUtils.parseFastJsonArray(modesStr, AcStatusFunctionsBean::class.java)
                        }
                    }
                }
                result = JsonUtils.toJson(updateControlUIValues(currentIrStatus, acStatusList))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Reads PROP_AC_MODE and PROP_AC_TYPE in one request and reports one DEV_TYPE_* value. Device
     * type 1 or 2 is refined by the AC type: AC_TYPE_NONE_STATE gives DEV_TYPE_AC_NO_STATE,
     * AC_TYPE_WITH_STATE or AC_TYPE_AGREEMENT gives DEV_TYPE_AC_STATE, and anything else gives no
     * match. Types 3 and 4 pass through, while other values or a null response give
     * DEV_TYPE_NO_MATCH; a null did returns with no callback.
     */
    fun queryTypeOptions(did: String?, callback: ResultCallback<Int>) {
        if (did == null) return
        val resMd = ArrayList<String>()
        resMd.add(PROP_AC_MODE)
        resMd.add(PROP_AC_TYPE)
        DeviceCloudApi.queryResources(did, resMd, object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                var typeValue = DEV_TYPE_NO_MATCH
                // acType starts at 0, which equals AC_TYPE_AGREEMENT, so a missing ac_type
                // resource counts as stateful; an unparsable one falls back to AC_TYPE_WITH_STATE
                // with the same result.
                var acType = typeValue
                if (data != null) {
                    val modeResults: List<DeviceAttrEntity>? = JsonUtils.parseFastJsonArray(data, DeviceAttrEntity::class.java)
                    modeResults?.forEach {
                        if (PROP_AC_MODE == it.attr) {
                            typeValue = it.value.toIntOrNull()
                                    ?: DEV_TYPE_NO_MATCH
                        } else if (PROP_AC_TYPE == it.attr) {
                            acType = it.value.toIntOrNull()
                                    ?: AC_TYPE_WITH_STATE
                        }
                    }
                }
                if (typeValue == DEV_TYPE_NO_MATCH) {
                    callback.onSuccess(typeValue)
                } else if (typeValue == DEV_TYPE_AC_NO_STATE || typeValue == DEV_TYPE_AC_STATE) {
                    if (acType == AC_TYPE_NONE_STATE) {
                        callback.onSuccess(DEV_TYPE_AC_NO_STATE)
                    } else if (acType == AC_TYPE_WITH_STATE || acType == AC_TYPE_AGREEMENT) {
                        callback.onSuccess(DEV_TYPE_AC_STATE)
                    } else {
                        callback.onSuccess(DEV_TYPE_NO_MATCH)
                    }
                } else if (typeValue == DEV_TYPE_WATER_HEATER) {
                    callback.onSuccess(typeValue)
                } else if (typeValue == DEV_TYPE_PLUG) {
                    callback.onSuccess(typeValue)
                } else {
                    callback.onSuccess(DEV_TYPE_NO_MATCH)
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFailed(code, msg)
            }
        })
    }

    /**
     * Reads only PROP_AC_CMD and reports its parsed state array; a null response or no matching
     * entry reports an empty array, so callers must check the length before indexing. A null did
     * returns with no callback.
     */
    fun queryAcState(did: String?, callback: ResultCallback<Array<Int>>) {
        if (did == null) return
        val resourceIds = ArrayList<String>()
        resourceIds.add(PROP_AC_CMD)
        DeviceCloudApi.queryResources(did, resourceIds, object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                if (data == null) {
                    callback.onSuccess(arrayOf())
                    return
                }
                val pluginResults: List<DeviceAttrEntity>? = JsonUtils.parseFastJsonArray(data, DeviceAttrEntity::class.java)
                pluginResults?.forEach {
                    if (PROP_AC_CMD == it.attr) {
                        callback.onSuccess(IrStatusHelper.parseStatus(it.value))
                        // Non-local return from onSuccess, so at most one success callback is
                        // made.
                        return
                    }
                }
                callback.onSuccess(arrayOf())
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFailed(code, msg)
            }
        })
    }

    /**
     * Chains two energy queries, with argument 1 and then 2, onto one list; each result is divided
     * by 1000 and formatted with one decimal. The Single emits the list of two beans after both
     * succeed, and a failure of either ends it with that error.
     */
    fun queryCostEnergy(did: String): Single<List<ViewValueBean>> {
        return Single.just(ArrayList<ViewValueBean>()).flatMap { list ->
            CloudApi.observeEnergyConsumption(did, 1).map {
                val temp = it / 1000
                val formatTemp = mCostDataFormat.format(temp.toDouble())
                val result = generateViewValueBean(DATA_KEY_AC_DAY_USE, formatTemp.toString())
                list.add(result)
                list
            }
        }.flatMap<List<ViewValueBean>> { t ->
            CloudApi.observeEnergyConsumption(did, 2).map {
                val temp = it / 1000
                val formatTemp = mCostDataFormat.format(temp.toDouble())
                val result = generateViewValueBean(DATA_KEY_AC_DAY_USE, formatTemp.toString())
                t.add(result)
                t
            }
        }
    }

    /**
     * Wraps one DeviceCloudApi request in a Single of view beans and turns a failure into an
     * ApiException2 error. Entries with a null value or a number that does not parse are skipped.
     * The sensor beans come last: a non-empty sensor did adds only the bind key with "1",
     * otherwise the bind key gets "-1" and temperature and humidity are added with null values.
     */
    private fun queryAttrValue(did: String): Single<ArrayList<ViewValueBean>> {
        val attrArray: ArrayList<String> = ArrayList()
        attrArray.add(PROP_AC_TH_SENSOR_DID)
        attrArray.add(LOAD_POWER)
        attrArray.add(PROP_TEMP_VALUE)
        attrArray.add(PROP_HUMIDITY_VALUE)
        attrArray.add(PROP_QUICK_COOL)
        attrArray.add(PROP_AC_ON_OFF_STATUS)
        attrArray.add(PROP_AC_RELAY_STATUS)

        return Single.create<ArrayList<ViewValueBean>> {
            DeviceCloudApi.queryResources(did, attrArray, object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    val valueList: ArrayList<ViewValueBean> = ArrayList()
                    var hasBindHtSensor = false
                    // A null response is treated as an unbound sensor with no other readings.
                    if (data == null) {
                        valueList.addAll(generateNoBindHtDeviceViewValueBean())
                        it.onSuccess(valueList)
                        return
                    }
                    JsonUtils.parseFastJsonArray(data, DeviceAttrEntity::class.java)?.forEach {
                        if (it.value == null) {
                            return@forEach
                        }
                        when (it.attr) {
                            PROP_AC_TH_SENSOR_DID -> {
                                if (!TextUtils.isEmpty(it.value)) {
                                    hasBindHtSensor = true
                                }
                            }
                            LOAD_POWER -> {
                                // Load power is kept as a float and formatted to one decimal, e.g.
                                // "12.34" gives "12.3".
                                it.value.toFloatOrNull()
                                        ?.let {
                                            val formatTemp = mCostDataFormat.format(it)
                                            val newBean = generateViewValueBean(DATA_KEY_AC_POWER_USE, formatTemp)
                                            valueList.add(newBean)
                                        }
                            }
                            PROP_TEMP_VALUE -> {
                                it.value.toIntOrNull()?.let {
                                    // Temperature and humidity arrive in hundredths and integer
                                    // division truncates them, e.g. 2567 gives 25.
                                    val newBean = generateTemperatureViewValueBean(it / 100)
                                    valueList.add(newBean)
                                }
                            }
                            PROP_HUMIDITY_VALUE -> {
                                it.value.toIntOrNull()?.let {
                                    val newBean = generateHumidityViewValueBean(it / 100)
                                    valueList.add(newBean)
                                }
                            }
                            PROP_QUICK_COOL -> {
                                it.value.toIntOrNull()?.let {
                                    val newBean = generateViewValueBean(DATA_KEY_AC_QUICK_COOL, it.toString())
                                    valueList.add(newBean)
                                }
                            }
                            PROP_AC_RELAY_STATUS -> {
                                it.value.toIntOrNull()?.let {
                                    val newBean = generateViewValueBean(DATA_KEY_PLUG_POWER, it.toString())
                                    valueList.add(newBean)
                                }
                            }
                        }
                    }
                    valueList.addAll(
                            if (hasBindHtSensor) {
                                generateHasBindHtDeviceViewValueBean()
                            } else {
                                generateNoBindHtDeviceViewValueBean()
                            })
                    it.onSuccess(valueList)
                }

                override fun onFailed(code: Int, msg: String?) {
                    it.onError(ApiException2(code, msg))
                }
            })
        }

    }

    /**
     * Reads PROP_AC_CTRL_RANGE, whose value is a JSON object with a "models" array, and reports it
     * as per-mode function beans. A null response, no matching entry or an entry that throws while
     * parsing reports an empty list; the first entry that parses ends the callback through the
     * non-local return. A null did returns with no callback.
     */
    fun queryIrAcFunctions(did: String?, callback: ResultCallback<List<AcStatusFunctionsBean>>) {
        if (did == null) return
        val resourceIds = ArrayList<String>()
        resourceIds.add(PROP_AC_CTRL_RANGE)
        DeviceCloudApi.queryResources(did, resourceIds, object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                if (data == null) {
                    callback.onSuccess(ArrayList())
                    return
                }
                JsonUtils.parseFastJsonArray(data, DeviceAttrEntity::class.java)?.forEach {
                    if (PROP_AC_CTRL_RANGE == it.attr) {
                        try {
                            callback.onSuccess(JsonUtils.parseFastJsonArray(JsonUtils.parseFastJsonObject(it.value, JSONObject::class.java).getString("models"), AcStatusFunctionsBean::class.java))
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                callback.onSuccess(ArrayList())
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFailed(code, msg)
            }
        })
    }

    /**
     * 将 js 传入的控制数据转换为空调控制指令
     */
    fun getSendCmdValueBeanStrForJs(input: String): String{
        var valueForSend: String? = "0"
        var result = ""
        if (!TextUtils.isEmpty(input)) {
            try {
                var jsonObject = JSONObject()
                // 兼容数组形式 [{dataKey, value}] 和对象形式
                if (JsonUtils.isJsonArrayString(input)) {
                    val jsonArray = input.toBean(JSONArray::class.java)
                    for (i in 0 until jsonArray.size) {
                        // A later duplicate dataKey overwrites an earlier one.
                        jsonObject[jsonArray.getJSONObject(i).getString("dataKey")] = jsonArray.getJSONObject(i).getString("value")
                    }
                }else{
                    jsonObject = input.toBean(JSONObject::class.java)
                }
                val propertyKeys = HashMap<String, Unit>(jsonObject.size)
                var dataViewSendIndex: Map.Entry<String, Any?>? = null
                var currentDataKey = ""
                var irCode: Array<Int>? = null
                var acRanges: List<AcStatusFunctionsBean>? = null
                for (entry in jsonObject.entries) {
                    // If several command keys are present, only the last one seen while iterating
                    // is sent.
                    if (isCmdValueBean(entry.key)) {
                        currentDataKey = entry.key
                        dataViewSendIndex = entry
                    } else if (PROP_AC_CMD == entry.key) {
                        irCode = IrStatusHelper.parseStatus(entry.value.toString())
                    } else if (PROP_AC_CTRL_RANGE == entry.key) {
                        val rangeObject = JsonUtils.parseFastJsonObject(entry.value.toString(), JSONObject::class.java)
                        if (rangeObject != null) {
                            acRanges = JsonUtils.parseFastJsonArray(rangeObject.getString("models"), AcStatusFunctionsBean::class.java)
                        }
                    }
                    propertyKeys[entry.key] = Unit
                }
                if (dataViewSendIndex != null) {
                    if (isWindSweepOrDirection(currentDataKey)) {
                        if (DATA_KEY_AC_DIRECTION == currentDataKey) {
                            // Gives "" when the state or the ranges are missing, which yields the
                            // bare command "D".
                            valueForSend = pollACDirectionValue(irCode, acRanges)
                        } else if ("0" != dataViewSendIndex.value.toString()) {
                            valueForSend = getFirstDirectionValueByIndex(irCode, acRanges)
                        }
                    } else {
                        valueForSend = dataViewSendIndex.value.toString()
                    }
                    val objectForSend = JSONObject()
                    // Every path assigns a non-null String here, since pollACDirectionValue and
                    // the other sources never return null, so the !! does not throw.
                    objectForSend[PROP_AC_CMD] = generateACStateCmdByDataKey(currentDataKey, valueForSend!!)
                    result = objectForSend.toJSONString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Logs the result under a fixed tag, including an empty one.
        Logger.log("test jsbridge", result);
        return result;
    }

    /**
     * True for the six AC setting keys and the three IR keys, the ones parseAttrByDataKey maps to
     * PROP_AC_CMD.
     */
    private fun isCmdValueBean(dataKey: String): Boolean {
        return PROP_AC_CMD == parseAttrByDataKey(dataKey)
    }

    /**
     * Leaves value at the ViewValueBean default; the overloads below set value, and optionally
     * desc.
     */
    internal fun generateViewValueBeanNoValue(
            key: String
    ): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = key
        return view
    }

    internal fun generateViewValueBean(key: String, value: String): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = key
        view.value = value
        return view
    }

    internal fun generateViewValueBean(key: String, value: String, desc: String): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = key
        view.desc = desc
        view.value = value
        return view
    }

    /**
     * Value is "1" for the bind key and null for any other key.
     */
    internal fun generateHideViewValueBean(key: String): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = key
        view.value = getHideValueByDataKey(key)
        return view
    }

    /**
     * Takes whole units; queryAttrValue divides the hundredths reading by 100 before calling.
     */
    internal fun generateTemperatureViewValueBean(temp: Int): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = DATA_KEY_TH_TEMP
        view.value = temp.toString()
        return view
    }

    internal fun generateHumidityViewValueBean(humi: Int): ViewValueBean {
        val view = ViewValueBean()
        view.dataKey = DATA_KEY_TH_HUMI
        view.value = humi.toString()
        return view
    }

    /**
     * Bound sensor: a single bind bean with value "1", so no temperature or humidity placeholders
     * are added.
     */
    internal fun generateHasBindHtDeviceViewValueBean(): List<ViewValueBean> {
        val result = ArrayList<ViewValueBean>()
        result.add(this.generateHideViewValueBean(DATA_KEY_TH_IS_BIND))
        return result
    }

    /**
     * Unbound sensor: bind key "-1", with temperature and humidity beans whose values are null.
     */
    internal fun generateNoBindHtDeviceViewValueBean(): List<ViewValueBean> {
        val result = ArrayList<ViewValueBean>()
        result.add(this.generateViewValueBean(DATA_KEY_TH_IS_BIND, "-1"))
        result.add(this.generateHideViewValueBean(DATA_KEY_TH_TEMP))
        result.add(this.generateHideViewValueBean(DATA_KEY_TH_HUMI))
        return result
    }

    /**
     * A null input gives null; otherwise copies subject, view and version and a single dataKey and
     * value pair into a ResWriteBean.
     */
    fun generateResWriteBean(writeValueBean: WriteValueBean?): ResWriteBean? {
        return writeValueBean?.let {
            ResWriteBean.Builder()
                    .subjectId(it.subjectId)
                    .viewId(it.viewId)
                    .version(it.version)
                    .putData(it.dataKey, it.value)
                    .build()
        }
    }
}
