/*
 * Converts sensor readings into the user's preferred display unit and rounds each unit to a fixed
 * number of decimals. An injected UnitStrategy decides the target system for temperature, TVOC and
 * air pressure. convertValueUnit chooses the unit to show and passes any cross-unit math to
 * convertValueToTargetUnit, which runs the formula helpers in Float precision. The String overload
 * parses with toBigDecimal, which throws on non-numeric text, then strips trailing zeros, so 25.0
 * is shown as "25". Until init is called, the defaults are Celsius, mg/m³ and mmHg.
 */
package com.drabevan.external.utils.unit

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * **功能单位转换工具类**
 *
 * 提供温度、电力、气体浓度、大气压等常见单位之间的转换功能。
 * 支持通过 [UnitStrategy] 接口实现动态单位策略切换。
 */
object FunctionUnit : UnitStrategy {

    /** 单位策略实例，用于动态决定单位显示方式 */
    private var strategy: UnitStrategy? = null

    /**
     * 初始化单位策略
     *
     * @param strategy 实现了 [UnitStrategy] 接口的单位策略
     */
    fun init(strategy: UnitStrategy) {
        // This replaces any earlier strategy. It is read on every conversion, so later calls
        // follow the newest one.
        this.strategy = strategy
    }

    // 单位常量定义
    /** 温度单位 */
    object Temp {
        const val UNIT_CELSIUS = "°C"
        const val UNIT_CELSIUS_CN = "℃"
        const val UNIT_FAHRENHEIT = "°F"
        const val UNIT_FAHRENHEIT_CN = "℉"
    }

    /** 功率单位 */
    object Power {
        const val UNIT_W = "W"
    }

    /** 电能单位 */
    object Electricity {
        const val UNIT_KW_H = "kW·h"
    }

    /** 挥发性有机物（TVOC）单位 */
    object TVOC {
        const val UNIT_PPM = "ppm"
        const val UNIT_PPB = "ppb"
        const val UNIT_MG_M3 = "mg/m³"
        const val UNIT_UG_M3 = "ug/m³"
    }

    /** 大气压单位 */
    object AtmosphericPressure {
        const val UNIT_KPA = "kPa"
        const val UNIT_MMHG = "mmHg"
    }

    // 通用单位
    const val UNIT_PERCENTAGE = "%"
    const val UNIT_LUX = "Lux"
    const val UNIT_COLOR_TEMP_K = "K"
    const val UNIT_ANGLE = "°"
    const val UNIT_SECONDS = "s"

    // region 转换数值工具函数
    /**
     * 将字符串数值从一个单位转换为另一个单位
     *
     * @param value 原始数值字符串
     * @param unit 原始单位
     * @return Pair(转换后的数值字符串, 新单位)
     */
    fun convertValueUnit(value: String, unit: String): Pair<String, String> =
        convertValueUnit(value.toBigDecimal(), unit).run {
            (first?.stripTrailingZeros()?.toPlainString() ?: value) to second
        }

    /**
     * 将 [BigDecimal] 数值从一个单位转换为另一个单位
     *
     * @param value 原始数值
     * @param unit 原始单位
     * @return Pair(转换后的数值, 新单位)
     */
    fun convertValueUnit(value: BigDecimal, unit: String): Pair<BigDecimal, String> =
        when (unit.trim()) {
            // The unit is trimmed before matching, but the branches that keep the unit return the
            // untrimmed original. Here the input is read as mired and turned into whole kelvin,
            // e.g. 250 mired gives 4000 K. Zero or negative input throws from miredToKelvin.
            UNIT_COLOR_TEMP_K -> {
                miredToKelvin(value.toDouble()).toBigDecimal().setScale(0, RoundingMode.HALF_UP) to unit
            }

            Temp.UNIT_FAHRENHEIT,
            Temp.UNIT_FAHRENHEIT_CN ->
                if (isCelsius()) {
                    // Celsius preference: 77 °F becomes tempF2C(77) = 25.0. The label is always
                    // the ASCII °C, even when the input used ℉.
                    val targetValue = convertValueToTargetUnit(value, Temp.UNIT_CELSIUS)
                    targetValue to Temp.UNIT_CELSIUS
                } else {
                    // Fahrenheit preference: the value keeps its label and is rounded to a whole
                    // degree, e.g. 71.5 → 72.
                    val targetValue = value.setScale(0, RoundingMode.HALF_UP)
                    targetValue to unit
                }

            Temp.UNIT_CELSIUS,
            Temp.UNIT_CELSIUS_CN ->
                if (isCelsius()) {
                    val targetValue = value.setScale(1, RoundingMode.HALF_UP)
                    targetValue to unit
                } else {
                    // Fahrenheit preference: 25 °C becomes tempC2F(25) = 77, shown as a whole
                    // number of °F.
                    val targetValue = convertValueToTargetUnit(value, Temp.UNIT_FAHRENHEIT)
                    targetValue to Temp.UNIT_FAHRENHEIT
                }

            // Power and energy are never converted, only fixed at two decimals, e.g. 12.345 →
            // 12.35.
            Power.UNIT_W -> {
                value.setScale(2, RoundingMode.HALF_UP) to unit
            }

            Electricity.UNIT_KW_H -> {
                value.setScale(2, RoundingMode.HALF_UP) to unit
            }

            TVOC.UNIT_PPB -> {
                if (isPpb()) {
                    val targetValue = value.setScale(0, RoundingMode.HALF_UP)
                    targetValue to unit
                } else {
                    // mg/m³ preference: 873 ppb becomes 873 / 436.3 ≈ 2.0009, shown as 2.0 mg/m³.
                    val targetValue = convertValueToTargetUnit(value, TVOC.UNIT_MG_M3)
                    targetValue to TVOC.UNIT_MG_M3
                }
            }

            TVOC.UNIT_MG_M3 -> {
                if (isPpb()) {
                    // ppb preference: 1.0 mg/m³ becomes 436.3, shown as 436 ppb.
                    val targetValue = convertValueToTargetUnit(value, TVOC.UNIT_PPB)
                    targetValue to TVOC.UNIT_PPB
                } else {
                    val targetValue = value.setScale(1, RoundingMode.HALF_UP)
                    targetValue to unit
                }
            }

            AtmosphericPressure.UNIT_KPA -> {
                if (iskPa()) {
                    val targetValue = value.setScale(1, RoundingMode.HALF_UP)
                    targetValue to unit
                } else {
                    // Default mmHg path: 101.3 kPa × 7.5 ≈ 759.75, rounded to 760 mmHg.
                    val targetValue = convertValueToTargetUnit(value, AtmosphericPressure.UNIT_MMHG)
                    targetValue to AtmosphericPressure.UNIT_MMHG
                }
            }

            AtmosphericPressure.UNIT_MMHG -> {
                if (iskPa()) {
                    // kPa preference: 760 mmHg × 0.133 = 101.08, shown as 101.1 kPa.
                    val targetValue = convertValueToTargetUnit(value, AtmosphericPressure.UNIT_KPA)
                    targetValue to AtmosphericPressure.UNIT_KPA
                } else {
                    val targetValue = value.setScale(0, RoundingMode.HALF_UP)
                    targetValue to unit
                }
            }

            else -> {
                // Every other unit, including ppm, ug/m³, %, Lux, ° and s, keeps its label and is
                // rounded to an integer, e.g. 45.5 % → 46.
                value.setScale(0, RoundingMode.HALF_UP) to unit
            }
        }

    /**
     * 将 [BigDecimal] 数值转换为目标单位的数值
     *
     * @param value 原始数值
     * @param targetUnit 目标单位
     * @return 转换后的数值
     */
    fun convertValueToTargetUnit(value: BigDecimal, targetUnit: String): BigDecimal =
        when (targetUnit.trim()) {
            // targetUnit names the result unit, so this K case turns kelvin into mired, the
            // reverse of the K case in convertValueUnit. For example, 4000 K gives 250.
            UNIT_COLOR_TEMP_K ->
                kelvinToMired(value.toDouble()).toBigDecimal().setScale(0, RoundingMode.HALF_UP)

            // The Float math keeps only about seven significant digits before rounding. The scales
            // here (0 for °F, ppb, mmHg and K; 1 for °C, mg/m³ and kPa) match those
            // convertValueUnit uses when it keeps a unit.
            Temp.UNIT_FAHRENHEIT,
            Temp.UNIT_FAHRENHEIT_CN ->
                tempC2F(value.toFloat()).toBigDecimal().setScale(0, RoundingMode.HALF_UP)

            Temp.UNIT_CELSIUS,
            Temp.UNIT_CELSIUS_CN ->
                tempF2C(value.toFloat()).toBigDecimal().setScale(1, RoundingMode.HALF_UP)

            // W and kW·h are only rescaled, whatever the value's source unit was.
            Power.UNIT_W ->
                value.setScale(2, RoundingMode.HALF_UP)

            Electricity.UNIT_KW_H ->
                value.setScale(2, RoundingMode.HALF_UP)

            TVOC.UNIT_PPB ->
                mg_m32Ppb(value.toFloat()).toBigDecimal().setScale(0, RoundingMode.HALF_UP)

            TVOC.UNIT_MG_M3 ->
                ppb2mg_m3(value.toFloat()).toBigDecimal().setScale(1, RoundingMode.HALF_UP)

            AtmosphericPressure.UNIT_KPA ->
                mmHg2Kpa(value.toFloat()).toBigDecimal().setScale(1, RoundingMode.HALF_UP)

            AtmosphericPressure.UNIT_MMHG ->
                kpa2mmHg(value.toFloat()).toBigDecimal().setScale(0, RoundingMode.HALF_UP)

            else ->
                value.setScale(0, RoundingMode.HALF_UP)
        }
    // endregion

    // region 单位换算Kelvin规则
    /**
     * 将色温（开尔文）转换为 mired 值
     *
     * @param kelvin 色温，单位为开尔文，必须为正数
     * @return mired 值
     * @throws IllegalArgumentException 如果色温不是正数
     */
    fun kelvinToMired(kelvin: Double): Double {
        // Zero and negative input are rejected with IllegalArgumentException before the division.
        require(kelvin > 0) { "色温必须为正数" }
        // 1e6 / 4000 = 250. The same formula is its own inverse, so miredToKelvin matches it.
        return 1e6 / kelvin
    }

    /**
     * 将 mired 值转换为色温（开尔文）
     *
     * @param mired 色温，单位为 mired，必须为正数
     * @return 色温（开尔文）
     * @throws IllegalArgumentException 如果 mired 值不是正数
     */
    fun miredToKelvin(mired: Double): Double {
        require(mired > 0) { "mired 值必须为正数" }
        return 1e6 / mired
    }
    // endregion

    // region 单位换算温度规则
    /**
     * 将摄氏温度转换为华氏温度
     */
    fun tempC2F(value: Float): Float = (value * 9) / 5 + 32

    /**
     * 将华氏温度转换为摄氏温度
     */
    fun tempF2C(value: Float): Float = ((value - 32) * 5) / 9

    /**
     * 根据当前策略判断是否使用摄氏度
     */
    override fun isCelsius(): Boolean =
        strategy?.isCelsius() ?: true
    // endregion

    // region TVOC单位换算规则
    /**
     * 将 PPB 转换为 mg/m³
     *
     * 转换公式：mg/m³ = ppb / 436.3
     *
     * @param ppb 气体浓度（ppb）
     * @return 浓度值（mg/m³）
     */
    fun ppb2mg_m3(ppb: Float): Float {
        return ppb / 436.3f
    }

    /**
     * 将 mg/m³ 转换为 PPB
     *
     * 转换公式：ppb = mg/m³ * 436.3
     *
     * @param mgM3 气体浓度（mg/m³）
     * @return 浓度值（ppb）
     */
    fun mg_m32Ppb(mgM3: Float): Float {
        return mgM3 * 436.3f
    }

    /**
     * 根据当前策略判断TVOC是否使用ppb单位
     */
    override fun isPpb(): Boolean =
        strategy?.isPpb() ?: false
    // endregion

    // region 大气压单位换算规则
    /**
     * 将 mmHg 转换为 kPa
     *
     * 转换公式：kPa = mmHg * 0.133
     *
     * @param mmHg 气压值（mmHg）
     * @return 气压值（kPa）
     */
    fun mmHg2Kpa(mmHg: Float): Float {
        // For example, 750 mmHg × 0.133 = 99.75 kPa.
        return mmHg * 0.133f
    }

    /**
     * 将 kPa 转换为 mmHg
     *
     * 转换公式：mmHg = kPa * 7.5
     *
     * @param kPa 气压值（kPa）
     * @return 气压值（mmHg）
     */
    fun kpa2mmHg(kPa: Float): Float {
        return kPa * 7.5f
    }

    /**
     * 根据当前策略判断气压是否使用kPa单位
     */
    override fun iskPa(): Boolean =
        strategy?.iskPa() ?: false
    // endregion

    // region 内部工具函数
    fun BigDecimal.roundToHalfStep(step: Float = 0.5f): BigDecimal {
        // Float.toBigDecimal goes through the float's decimal string, so 0.5f becomes exactly 0.5.
        val stepBD = step.toBigDecimal()
        // Rounds to a whole number of steps with HALF_UP, then scales back: 2.3 / 0.5 = 4.6 → 5 →
        // 2.5, and 2.2 → 4.4 → 4 → 2.0. A step of zero makes divide throw ArithmeticException.
        return this.divide(stepBD, 0, RoundingMode.HALF_UP).multiply(stepBD)
    }
    // endregion
}
