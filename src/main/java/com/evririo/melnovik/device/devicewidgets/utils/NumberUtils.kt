/*
 * Numeric strings are formatted for display. formatDecimal rounds a value to a number of decimals
 * using DateTimeUtils checks and rounding. getNumberByUnitMultiple scales a value by a signed
 * multiple, multiplying when it is positive and dividing when it is negative.
 */
package com.evririo.melnovik.device.devicewidgets.utils

import com.evririo.melnovik.application.utils.DateTimeUtils

class NumberUtils {

    companion object {
        fun formatDecimal(value: String, precision: String): String {
            if (value.isNullOrEmpty()) {
                return "-"
            }
            var floatValue = 0.0f
            // A value that is not a valid number falls back to 0 and is still formatted.
            if (!(value.isNullOrEmpty()) && DateTimeUtils.isValidNumberValue(value)) {
                floatValue = value.toFloat()
            }
            var precisionInt = 1
            // Precision "0" or "" truncates toward zero, so "3.7" gives "3".
            if (precision == "0" || precision == "") {
                return floatValue.toInt().toString()
            }
            // A precision that is not a valid number keeps the default of one decimal.
            if (!(precision.isNullOrEmpty()) && DateTimeUtils.isValidNumberValue(precision)) {
                precisionInt = precision.toInt()
            }
            return DateTimeUtils.roundFloat(floatValue, precisionInt).toString()
        }

        /**
         * 通过设备单位针对于设备的倍数展示数字
         *
         * @param multiple 数字（1000）
         * return 1V 展示成1000mA,转换数字(1000mA)
         */
        fun getNumberByUnitMultiple(curValue: String, multiple: Int): String {
            var curValue = curValue
            if (multiple > 0) {
                curValue = "" + curValue.toDouble() * Math.abs(multiple)
            } else if (multiple < 0) {
                curValue = "" + curValue.toDouble() / Math.abs(multiple)
            }
            return curValue
        }
    }

}
