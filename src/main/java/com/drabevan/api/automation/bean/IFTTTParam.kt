/*
 * Holds one automation parameter: its metadata, numeric range, enum text and current value,
 * parcelable and read by Gson with `_value` mapped to "value". Reading value falls back from the
 * set value to `_value` to defaultValue. Setting value writes both and, for dynamic expands, also
 * updates paramName and bid. tempParamEnums inverts paramEnum into a code-to-label map, and
 * valueInfo builds display text from it or from scaled numbers.
 */
package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.json.toMap
import com.drabevan.external.utils.unit.FunctionUnit
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Ifttt 构建参数
 *
 */
@Keep
@Parcelize
data class IFTTTParam(
    var accuracy: Int = 0,
    var defaultValue: String = "",
    var ext: String = "",
    var multiple: Int = 0,
    var options: Int = 0,
    var maxValue: Double = 0.0,
    var minValue: Double = 0.0,
    var paramId: String = "",
    var paramName: String = "",
    var paramType: String = "",
    var paramUnit: String = "",
    var paramEnum: String = "",
    var paramDesc: String = "",
    var showType: Int = 0,
    var step: Double = 1.0,
    var uiType: Int = 0,
    /**
     * 当需要自定义其他参数
     */
    var expands: Expands? = null,
    var state: Int = 1,
    var bid: String? = "",
    var businessType: String? = "",
    @SerializedName("value")
    private var _value: String = ""
) : Parcelable {

    /**
     * 原始的参数名，为空时取 paramName
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    var paramNameOrigin: String = paramName
        get() {
            // Filled from paramName on first read when empty, then kept even if paramName changes
            // later.
            if (field.isEmpty()) {
                field = paramName
            }
            return field
        }

    @Expose(serialize = false, deserialize = false)
    @Transient
    var value: String = ""
        get() {
            // Reading has a side effect: a blank `_value` is permanently replaced by defaultValue.
            if (_value.isBlank()) {
                _value = defaultValue
            }
            // A non-blank backing field wins; e.g. field "", `_value` "", defaultValue "20" gives
            // "20".
            return field.ifBlank { _value }
        }
        set(value) {
            field = value
            _value = value
            // Runs only when expands exists and reports isDynamic.
            expands?.takeIf { it.isDynamic }?.apply {
                // If the new value is a known enum code, paramName becomes its label.
                tempParamEnums[value]?.let { label ->
                    paramName = label
                }
                // bid comes from the dynamicData entry whose v matches, else the value itself.
                this@IFTTTParam.bid = dynamicData?.find { it.v == value }?.bid ?: value
            }
        }

    /**
     * Built once on first access, so later paramEnum edits are not reflected.
     */
    @delegate:Transient
    @delegate:Expose(serialize = false, deserialize = false)
    val tempParamEnums by lazy {
        ((runCatching {
            // First tries numeric values, turning each into an integer string (1.0 becomes "1"); a
            // non-number value throws and runCatching yields null.
            paramEnum.toMap<Any>()
                .mapValuesTo(mutableMapOf()) {
                    (it.value as Number).toInt().toString()
                }
        }.getOrNull() ?: (runCatching {
            // Falls back to reading the values as strings.
            paramEnum.toMap<String>()
        }.getOrNull() as? Map<String, String>))
            ?.entries?.associate {
                // Swaps key and value, e.g. {"Low":1} becomes {"1":"Low"}; on duplicate values the
                // later entry wins.
                it.value to it.key
            } ?: mutableMapOf()).toMutableMap()
    }

    val valueOrDefault: String
        get() = value

    /**
     * Two params are equal when their paramId matches, whatever their other fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IFTTTParam) {
            return paramId == other.paramId
        }
        return super.equals(other)
    }

    /**
     * Combines every constructor field, including `_value`, with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = accuracy.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + ext.hashCode()
        result = 31 * result + multiple.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + minValue.hashCode()
        result = 31 * result + paramId.hashCode()
        result = 31 * result + paramName.hashCode()
        result = 31 * result + paramType.hashCode()
        result = 31 * result + paramUnit.hashCode()
        result = 31 * result + paramEnum.hashCode()
        result = 31 * result + paramDesc.hashCode()
        result = 31 * result + showType.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + uiType.hashCode()
        result = 31 * result + (expands?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (bid?.hashCode() ?: 0)
        result = 31 * result + (businessType?.hashCode() ?: 0)
        result = 31 * result + _value.hashCode()
        return result
    }

    override fun toString(): String {
        return "IFTTTParam(accuracy=$accuracy, defaultValue=$defaultValue, ext=$ext, multiple=$multiple, options=$options, maxValue=$maxValue, minValue=$minValue, paramId=$paramId, paramName=$paramName, paramType=$paramType, paramUnit=$paramUnit, paramEnum=$paramEnum, paramDesc=$paramDesc, showType=$showType, step=$step, uiType=$uiType, expands=$expands, state=$state, bid=$bid, businessType=$businessType, _value=$_value)"
    }

    /**
     * 转换单位
     * @return String 枚举对应的文本，或按倍数与单位换算后的值
     */
    fun valueInfo(): String {
        val value = this.value
        // A non-empty enum label is returned as is, skipping unit handling.
        tempParamEnums[value]?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        // Non-numeric text counts as 0.0.
        var valueInt = value.toDoubleOrNull() ?: 0.0
        // Clamps only when the range is set, i.e. max above min.
        if (maxValue > minValue) {
            valueInt =
                valueInt.coerceAtLeast(minValue).coerceAtMost(maxValue)
        }
        // A multiple of zero or less is treated as 1.
        val fv = BigDecimal.valueOf(multiple.takeIf { it > 0 }?.toLong() ?: 1L)
        // E.g. value "255" with multiple 10 gives 25.5.
        val v = BigDecimal(valueInt.toString()).divide(fv)
        // The unit "local" is shown with no unit.
        val paramUnit = paramUnit.takeIf { it != "local" } ?: ""
        return FunctionUnit.convertValueUnit(v, paramUnit).let {
            // Trailing zeros are dropped (25.50 becomes "25.5") and the converted unit text is
            // appended.
            it.first.stripTrailingZeros().toPlainString() + it.second
        }
    }

    companion object {
        /**
         * Codes for the kinds of value a paramType names.
         */
        const val PARAM_TYPE_INT = "0"
        const val PARAM_TYPE_FLOAT = "1"
        const val PARAM_TYPE_STRING = "2"
        const val PARAM_TYPE_TIME = "3"
    }
}
