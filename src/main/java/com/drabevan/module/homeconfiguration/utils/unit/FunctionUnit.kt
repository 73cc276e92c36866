/*
 * Converts raw sensor values into display numbers and units. Each value is rounded to a step
 * chosen by its unit, and temperature, pressure and TVOC switch to the preferred unit. Preferences
 * come from a UnitStrategy that init stores in this singleton; until then Celsius, mmHg and μg/m³
 * are used. Callers pass a value and its unit to convertValueUnit. They get back the rounded
 * number and the unit to show, which may differ from the one passed in.
 */
package com.drabevan.module.homeconfiguration.utils.unit

import com.drabevan.external.utils.unit.UnitStrategy

/**
 * Description:智能场景的单位转换
 */
object FunctionUnit : UnitStrategy {

    //单位偏好策略，未设置时使用默认值
    private var strategy: UnitStrategy? = null

    /**
     * Every caller shares this setting, and conversions made before this call use the defaults.
     */
    fun init(strategy: UnitStrategy) {
        this.strategy = strategy
    }

    /**
     * @return Boolean 是否摄氏度
     */
    override fun isCelsius(): Boolean {
        return strategy?.isCelsius() ?: true
    }

    /**
     * @return Boolean 是否ppb为单位
     */
    override fun isPpb(): Boolean {
        return strategy?.isPpb() ?: false
    }

    /**
     * @return Boolean 是否kPa为单位
     */
    override fun iskPa(): Boolean {
        return strategy?.iskPa() ?: false
    }

    /**
     * @param string String?
     * @param unit String
     * @return Pair<Number?, String>
     */
    fun convertValueUnit(string: String?, unit: String): Pair<Number?, String> {
        // Text that does not parse as a Float gives a null value, but the unit is still resolved.
        // For example, "abc" in °C under Fahrenheit yields null to "°F".
        val ownerValue = string?.toFloatOrNull()
        return convertValueUnit(ownerValue, unit)
    }

    /**
     * @param ownerValue Number?
     * @param unit String
     * @return Pair<Number?, String>
     */
    fun convertValueUnit(ownerValue: Number?, unit: String): Pair<Number?, String> {
        val extractValue: Number?
        var outUnit: String = unit
        // Matches the exact unit string. Units not listed here, including ℉ and ppm, fall through
        // to the whole-number branch.
        when (unit) {
            // Keeps two decimals, e.g. 3.14159 W becomes 3.14 W.
            Power.UNIT_W, Electricity.UNIT_KW_H -> {
                //针对电量使用的为 10 W 可接收  0.01 W的精度 作此精度处理
                extractValue = ownerValue?.toPrecision(0.01f)
            }
            // Under Celsius one decimal is kept, so 23.46 becomes 23.5. Otherwise 23 °C becomes
            // 73.4 and is rounded to 73 °F.
            Temp.UNIT_CELSIUS, Temp.UNIT_CELSIUS_CN -> if (isCelsius()) {
                //sdk默认为摄氏度
                extractValue = ownerValue?.toPrecision(0.1f)
            } else {
                //sdk默认为摄氏度 但是传入的为华氏度，所以需要重新转换单位
                extractValue = ownerValue?.toFloat()?.tempC2F()
                    ?.toPrecision(1f)
                outUnit = Temp.UNIT_FAHRENHEIT
            }
            // The default path converts, e.g. 101.3 kPa times 7.5 is about 759.75, shown as 760
            // mmHg.
            AtmosphericPressure.UNIT_kPa -> if (iskPa()) {
                //sdk默认为kPa 此处此设置0.1精度
                extractValue = ownerValue?.toPrecision(0.1f)
            } else {
                //sdk默认为kPa 但是传入的为mmHg，所以需要重新转换单位
                extractValue = ownerValue?.toFloat()?.kpa2mmHg()
                    ?.toPrecision(1f)
                outUnit = AtmosphericPressure.UNIT_mmHg
            }
            // The default path converts, e.g. 100 ppb divided by 436.3 is about 0.229, shown as
            // 0.23 μg/m³.
            TVOC.UNIT_ppb -> if (isPpb()) {
                //sdk默认为ppb
                extractValue = ownerValue?.toPrecision(1f)
            } else {
                //sdk默认为ppb 但是传入的为μg/m³，所以需要重新转换单位
                extractValue = ownerValue?.toFloat()?.ppb2mg_m3()
                    ?.toPrecision(0.01f)
                outUnit = TVOC.UNIT_mg_m3
            }
            else -> {
                // Any other unit is rounded to a whole Int, e.g. 45.6 % becomes 46.
                extractValue = ownerValue?.toPrecision(1f)
            }
        }

        return extractValue to outUnit
    }

    /**
     * 温度
     * 华摄转换
     */
    fun tempF2C(value: Float): Float {
        // 212 gives 100, and tempC2F reverses it, with 100 giving 212.
        return (value - 32) * 5 / 9
    }

    /**
     * 摄华转换
     */
    fun tempC2F(value: Float): Float {
        return (9 * value / 5 + 32)
    }

    /**
     * PPB与µg/m3转换
     */
    fun ppb2mg_m3(value: Float): Float {
        return value / 436.3f
    }

    fun mg_m32Ppb(value: Float): Float {
        return value * 436.3f
    }

    /**
     * mmHg与kPa(千帕)转换
     */
    fun kpa2mmHg(value: Float): Float {
        return value * 7.5f
    }

    fun mmHg2Kpa(value: Float): Float {
        return value * 0.133f
    }

    //角度
    const val Unit_ArcDegree = "°"

    //秒
    const val Unit_Seconds = "s"

    //百分号
    const val Unit_Percentage = "%"

    //Lux
    const val Unit_Lux = "Lux"

    /**
     * 温度
     */
    object Temp {
        //由于摄氏度存在两种表现形式，一种为2个格子（表示时比较美观），一种为1个格子 所以本地算法需要处理进行处理
        const val UNIT_CELSIUS = "°C"

        const val UNIT_CELSIUS_CN = "℃"

        const val UNIT_FAHRENHEIT = "°F"

        const val UNIT_FAHRENHEIT_CN = "℉"
    }

    /**
     * 有机物
     */
    object TVOC {
        const val UNIT_ppm = "ppm"

        const val UNIT_ppb = "ppb"

        const val UNIT_mg_m3 = "μg/m³"
    }

    /**
     * 大气压
     */
    object AtmosphericPressure {
        const val UNIT_kPa = "kPa"

        const val UNIT_mmHg = "mmHg"
    }

    /**
     * 电量
     */
    object Electricity {
        const val UNIT_KW_H = "kW·h"
    }

    /**
     * 功率
     */
    object Power {
        const val UNIT_W = "W"
    }
}
