/*
 * Turns a Trait into display text: the enum description when one exists, otherwise its name
 * followed by a value that FunctionUnit has converted and rounded, plus the unit chosen for it.
 * Reading the value writes tempUnit on the receiver, so the unit is only current once getValueInfo
 * has run.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.utils.unit.FunctionUnit
import com.drabevan.module.homeconfiguration.utils.unit.stripTrailingZeros
import com.drabevan.module.homeconfiguration.utils.unit.toPrecision

/**
 * Description:Trait扩展函数
 */
/**
 * @return String?
 * 获取Trait的字符信息 主要用于获取枚举中定义的字符信息
 */
fun Trait.getTextInfo(): String? {
    return currentEnumValue?.desc
}

/**
 * @param precision Float 格式化小数点位数 最多4位数.尽量为正方、否则需要考虑特殊情况
 * @return String?
 * 获取Trait的数值信息
 */
fun Trait.getValueInfo(precision: Float = 0f): String? {
    // FunctionUnit has already rounded this by unit. A non-zero precision rounds it again, e.g.
    // 23.5 with precision 1 becomes 24.
    var value: Number? = convertValue()
    if (precision != 0f)
        value = value?.toPrecision(precision)
    return value?.toString()?.stripTrailingZeros()
}

/**
 * @param precision Float 格式化小数点位数 最多4位数.尽量为正方、否则需要考虑特殊情况
 * @return String?
 * 获取Trait的数值和对应的单位信息
 */
fun Trait.getValueAndUnit(precision: Float = 0f): String? {
    val valueInfo = getValueInfo(precision)
    // Read tempUnit only after getValueInfo, because that call sets it. A null or blank value
    // comes back with no unit. For example, "25.0" in °C becomes "25°C".
    return if (valueInfo.isNullOrBlank()) valueInfo else valueInfo + tempUnit.orEmpty()
}

/**
 * @return String
 * 获取Trait的功能的字符信息
 */
fun Trait.getTraitInfo(): String {
    return getTextInfo()?.takeIf { it.isNotBlank() }
            ?: "${traitName.orEmpty()}${getValueAndUnit()}"
}

/**
 * @return Number?
 * 转换为指定的数值类型、为空后再作判断
 */
private fun Trait.convertValue(): Number? {
    // A null or blank tempValue yields null and leaves tempUnit unchanged.
    return if (tempValue.isNullOrBlank()) null else {
        val convertValue = FunctionUnit.convertValueUnit(tempValue, unit.orEmpty())
        tempUnit = convertValue.second
        convertValue.first
    }
}
