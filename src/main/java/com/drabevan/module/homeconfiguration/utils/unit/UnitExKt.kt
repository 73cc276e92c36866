/*
 * Rounds numbers to a step, trims trailing zeros from numeric text and passes Float unit
 * conversions to FunctionUnit. The type returned depends on the step: Long above 1, Int at exactly
 * 1, Float below 1.
 */
package com.drabevan.module.homeconfiguration.utils.unit

import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * @receiver Number
 * @return Number
 * 随意的转换为对应的精度类型
 */
fun Number.toPrecision(precision: Float): Number {
    return when {
        // The receiver is cut to a Long before the step is applied, so any fraction is dropped.
        precision > 1 -> {
            ((toLong() / precision) * precision).roundToLong()
        }
        // Only the number of decimals in the step's text counts. 0.01f prints as "0.01", giving
        // two places, so 0.05 also rounds to two places.
        precision < 1 -> {
            //类型不确定 所以先转换为String 再确定小数点长度
            val roundNum = precision.toString().length - precision.toString().lastIndexOf(".") - 1
            BigDecimal(toDouble()).setScale(roundNum, BigDecimal.ROUND_HALF_UP).toFloat()
        }
        else -> {
            toDouble().roundToInt()
        }
    }
}

fun String.toPrecision(precision: Float): Number? {
    return toDoubleOrNull()?.toPrecision(precision)
}

/**
 * 温度
 * 华摄转换
 */
fun Float.tempF2C(): Float {
    return FunctionUnit.tempF2C(this)
}

/**
 * 摄华转换
 */
fun Float.tempC2F(): Float {
    return FunctionUnit.tempC2F(this)
}

/**
 * PPB与µg/m3转换
 */
fun Float.ppb2mg_m3(): Float {
    return FunctionUnit.ppb2mg_m3(this)
}

fun Float.mg_m32Ppb(): Float {
    return FunctionUnit.mg_m32Ppb(this)
}

/**
 * mmHg与kPa(千帕)转换
 */
fun Float.kpa2mmHg(): Float {
    return FunctionUnit.kpa2mmHg(this)
}

fun Float.mmHg2Kpa(): Float {
    return FunctionUnit.mmHg2Kpa(this)
}

/**
 * 用于去掉浮点型或双精度的.0以及后续的0
 * 53.00 -> 53
 * 53.10 -> 53.1
 * 53.52 -> 53.52
 * @receiver String
 * @return String
 */
fun String.stripTrailingZeros(): String {
    // Text without a dot, such as "100", keeps its zeros.
    return if (!contains('.')) {
        this
    } else {
        var end = this.length - 1
        var result: String
        // Walks back over trailing zeros and stops at the dot, e.g. "53.00" becomes "53." and
        // "53.10" becomes "53.1".
        while (this[end] == '0' && this.lastIndexOf(this[end]) > indexOf('.')) {
            end--
        }
        result = subSequence(0, end + 1).toString()
        end = result.length - 1
        // Drops a dot the first loop left bare, so "53." becomes "53".
        while (end >= 0 && result[end] == '.') {
            end--
        }
        return result.subSequence(0, end + 1).toString()
    }
}
