/*
 * Stateless helpers that validate user input and format numbers and time-zone offsets. Most
 * validators run a pattern taken once from RegexUtil when the object is initialised, and a few
 * compile a pattern on every call. The numeric formatters round to one or two decimals with
 * Locale.ENGLISH, so the decimal point is always '.'. The time-zone helpers turn decimal-hour
 * strings such as "-3.5" into "GMT-03:30" text or a TimeZone, and getCurrentTimezoneOffset turns a
 * TimeZone back into decimal-hour text. No mutable state is shared, so calls can happen in any
 * order.
 */
package com.drabevan.external.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object FormatUtils {

    /**
     * 86400000 is 24 × 60 × 60 × 1000, the number of milliseconds in one day.
     */
    private const val OND_DAY_TIME = 86400000L

    const val CURRENT = 0
    const val DAY = 1
    const val MONTH = 2

    const val STR_DAY = "day"
    const val STR_MONTH = "month"

    const val PWD_NUM_MAX = 16
    const val PWD_NUM_MIN = 8

    const val INPUT_PWD_NUM_MIN = 6

    /**
     * Each RegexUtil pattern is read once at object initialisation and reused by every call, so no
     * validator recompiles it.
     */
    private val mPwdFormatPattern: Pattern = RegexUtil.mPwdFormatPattern

    /**
     * 手机号码
     */
    private val mChiNumPattern: Pattern = RegexUtil.mChiNumPattern

    /**
     * 邮箱字符
     */
    private val mEmailPattern: Pattern = RegexUtil.mEmailPattern

    private val mNumValuePattern: Pattern = RegexUtil.mNumValuePattern

    /**
     * 数字
     */
    private val mNumPattern: Pattern = RegexUtil.mNumPattern


    fun isInteger(str: String?): Boolean {
        if (str == null || str.isEmpty()) {
            return false
        }
        return if (!mNumPattern.matcher(str).matches()) {
            false
        } else {
            // The second pattern rejects "0" and any leading zero such as "007". Both bounds are
            // strict, so "2147483647" (Int.MAX_VALUE) returns false.
            Pattern.compile("[1-9][0-9]*").matcher(str).matches() && str.toInt() > Int.MIN_VALUE && str.toInt() < Int.MAX_VALUE
        }
    }

    fun isPasswordFormatValid(src: String?): Boolean {
        // The input is trimmed only for the emptiness test, and the pattern sees the untrimmed
        // string, so leading or trailing spaces still reach mPwdFormatPattern.
        return !TextUtils.isEmpty(src?.trim()) && mPwdFormatPattern.matcher(src).matches()
    }

    /**
     * 是否合法的手机号码
     */
    fun isChiMobileNO(cellPhone: String?): Boolean {
        return if (cellPhone == null) {
            false
        } else {
            mChiNumPattern.matcher(cellPhone).matches()
        }
    }

    /**
     * 是否是有效的Email
     */
    fun isEmail(src: String?): Boolean {
        return if (src == null) {
            false
        } else {
            mEmailPattern.matcher(src).matches()
        }
    }

    fun isEmailEasy(src: String?): Boolean {
        return src != null && src.length <= 100 && src.contains("@") && src.contains(".")
    }


    /**
     * Double类型保留一位小数
     *
     * @param val 欲格式化的数
     * @return 格式化后的Double形式数字
     */
    fun formatDouble(`val`: Double): Double {
        // Locale.ENGLISH keeps '.' as the separator so Double.valueOf can parse the text; 2.25
        // becomes "2.3" and then 2.3.
        val result = java.lang.Double.valueOf(String.format(Locale.ENGLISH, "%.1f", `val`))
        return result!!.toDouble()
    }

    /**
     * 是否含有普通文本以外的字符（如表情等代理字符、控制字符）
     */
    fun containsEmoji(str: String?): Boolean {
        if (str == null) {
            return false
        }
        for (i in 0 until str.length) {
            val codePoint = str[i]
            // The check runs on UTF-16 units, not code points. A unit is flagged if it is a
            // control character other than NUL, tab, LF or CR, a surrogate half (D800–DFFF) of the
            // kind that makes up emoji and other supplementary characters, or FFFE/FFFF; "a😀"
            // returns true at its high surrogate.
            if (codePoint != '\u0000' && codePoint != '\t' && codePoint != '\n' && codePoint != '\r'
                && (codePoint < ' ' || codePoint > '\ud7ff') && (codePoint < '\ue000' || codePoint > '\ufffd')
                && (codePoint.toInt() < 65536 || codePoint.toInt() > 1114111)) {
                return true
            }
        }
        return false
    }

    /**
     * Double类型保留一位小数
     *
     * @param val 欲格式化的数
     * @return 格式化后的String形式数字
     */
    fun formatDouble2Str(`val`: Double?): String? {
        return String.format(Locale.ENGLISH, "%.1f", `val`)
    }

    /**
     * Double类型保留一位小数,小数位为0自动去掉小数部分
     *
     * @param val 欲格式化的数
     * @return 格式化后的String类型字符串
     */
    fun formatDoubleWithoutZero(`val`: Double?): String? {
        var `val` = `val`
        // BigDecimal(double) takes the exact binary value, which is then rounded HALF_UP to one
        // place: 2.96 becomes 3.0 and then "3", and 2.44 becomes "2.4". A null argument throws
        // through !!.
        val bigDecimal = BigDecimal(`val`!!)
        `val` = bigDecimal.setScale(1, RoundingMode.HALF_UP).toDouble()
        // A zero difference from the nearest whole number means the one remaining decimal is 0, so
        // it is dropped by printing the Long.
        if (Math.round(`val`) - `val` == 0.0) {
            return `val`.toLong().toString()
        }
        return `val`.toString()
    }

    /**
     * Float类型保留一位小数
     *
     * @param val 欲格式化的数
     * @return 格式化后的String类型数字
     */
    fun formatFloat(`val`: Float?): String? {
        return String.format(Locale.ENGLISH, "%.1f", `val`)
    }

    /**
     * Float类型保留一位小数,小数位为0自动去掉小数部分
     *
     * @param val 欲格式化的数
     * @return 格式化后的值
     */
    fun formatFloatWithoutZero(`val`: Float): String? {
        val i = `val`.toInt()
        // 3.0f gives "3". Otherwise DecimalFormat keeps at most one fraction digit with its
        // default half-even rounding, so 2.75f gives "2.8".
        return if (i - `val` == 0f) {
            i.toString()
        } else DecimalFormat("############.#").format(`val`)
    }

    /**
     * 根据输入的字符串取得需要整型
     *
     * @param str 输入的字符串
     * @return 返回int
     */
    fun formatInt(str: String): Int {
        // Only unsigned digit strings are parsed; "-5", "" or "1.5" all give 0, so 0 also stands
        // for rejected input.
        return if (isNumeric(str)) {
            str.toInt(10)
        } else 0
    }

    /**
     * 根据输入的字符串取得浮点型
     *
     * @param str 输入的字符串
     * @return 返回Double
     */
    fun formatDouble(str: String): Double {
        // A return of -1.0 marks input rejected by isNumericPro; "-3.5" parses to -3.5.
        return if (isNumericPro(str)) {
            java.lang.Double.parseDouble(str)
        } else -1.0
    }

    /**
     * 根据输入的字符串取得long型
     *
     * @param str 输入的字符串
     * @return 返回long
     */
    fun formatLong(str: String): Long {
        return if (isNumeric(str)) {
            str.toLong(10)
        } else 0
    }

    /**
     * 获取一个小数点后保留两位的数字
     *
     * @param num 需要保留的数字
     * @return 返回保留结果
     */
    fun get2DecimalNum(num: Float): Float {
        // The value is scaled by 100, rounded to the nearest whole number and scaled back:
        // 3.14159f becomes 314 and then 3.14f, the nearest float to 3.14.
        return Math.round(num * 100) / 100.0f
    }

    /**
     * 判读是否是数字
     */
    fun isNumeric(text: String?): Boolean {
        // TextUtils.isEmpty treats both null and "" as empty.
        return if (TextUtils.isEmpty(text))
            false
        else
            Pattern.compile("[0-9]+").matcher(text).matches()
    }

    /**
     * 判读是否是浮点数
     */
    fun isNumericPro(pro: String?): Boolean {
        return if (pro == null)
            false
        else
            Pattern.compile("-?[0-9]+.?[0-9]+").matcher(pro).matches()
    }

    /**
     * 正则判断用户名
     */
    fun isNameValid(str: String?): Boolean {
        if (str == null) return false
        if (str.trim().isEmpty()) return false
        val matcher = mNamePattern.matcher(str)
        val matcher2 = mCameraCruiseEndPattern.matcher(str)
        // "^[\\s\\S]*$" matches every string, line breaks included, so the result depends on
        // mNamePattern.
        return matcher.matches() && matcher2.matches()
    }

    /**
     * 正则判断姓名
     */
    fun isPosDevServiceFormatValid(str: String?): Boolean {
        // isBlank rejects strings made only of whitespace, as well as "".
        if (str == null || str.isBlank()) return false
        val matcher = mNamePattern.matcher(str)
        val matcher2 = mNameEndPattern.matcher(str)
        return matcher.matches() && matcher2.matches()
    }

    /**
     * 昵称不为空即有效
     */
    fun isNickNameFormatValid(str: String?): Boolean {
        // Only null is rejected, so "" counts as valid.
        return str != null
    }

    /**
     * 昵称不为空即有效
     */
    fun isNickNameStartFormatValid(str: String?): Boolean {
        return str != null
    }

    private val mNamePattern: Pattern = RegexUtil.mNamePattern

    private val mNameEndPattern: Pattern = RegexUtil.mNameEndPattern

    /**
     * 匹配任意内容
     */
    private val mCameraCruiseEndPattern: Pattern = Pattern.compile("^[\\s\\S]*$")

    private val mNickNameFormatPattern: Pattern = RegexUtil.mNickNameFormatPattern
    private val mNickNameStartFormatPattern: Pattern = RegexUtil.mNickNameStartFormatPattern

    private val mPosDevServiceNameFormatPattern: Pattern = RegexUtil.mPosDevServiceNameFormatPattern
    private val mPosDevServiceNameEndFormatPattern: Pattern = RegexUtil.mPosDevServiceNameEndFormatPattern

    private val chinesePattern: Pattern = RegexUtil.chinesePattern
    private val KoreanPattern: Pattern = RegexUtil.koreanPattern
    private val numberPattern: Pattern = RegexUtil.numberPattern
    private val charPattern: Pattern = RegexUtil.charPattern

    fun isElevenDigitNumber(str: String?): Boolean {
        // The length must be exactly 11 before mNumPattern is tried.
        return !(str == null || str.length != 11) && mNumPattern.matcher(str).matches()
    }

    fun isNumericalValue(src: String?): Boolean {
        return src != null && !src.isEmpty() && mNumValuePattern.matcher(src).matches()
    }

    fun keepFloat(value: Float, length: Int): Float {
        // A length of 2 builds "%.2f". keepFloat(1.26f, 1) formats "1.3" and parses it back to
        // 1.3f.
        val format = "%." + length + "f"
        return (String.format(Locale.ENGLISH, format, value)).toFloat()
    }

    fun keep1Float(value: Float): Float {
        return keepFloat(value, 1)
    }

    fun getOtherChar(str: String?): String? {
        // Every match of LGAddressPatternOut is removed, and the rest is returned in order.
        return LGAddressPatternOut.matcher(str).replaceAll("")
    }

    /**
     * 是否包含中文
     */
    fun isContainChinese(str: String?): Boolean {
        // find() succeeds on a single match anywhere in the string, unlike the validators that use
        // matches().
        return chinesePattern.matcher(str).find()
    }

    fun isChineseKoreanChar(str: String?): Boolean {
        return LGAddressPattern.matcher(str).find()
    }

    fun parseCloudTimeZoneToWithoutTimeDetail(gmt: String): String? {
        var time = gmt
        try {
            // Decimal hours become whole minutes, and any seconds are truncated: "8" gives 480 and
            // "GMT+08:00", while "-3.5" gives -210 and "GMT-03:30".
            val temp = (gmt.toFloat() * 60).toInt()
            val mBuilder = StringBuilder("GMT")
            val decimal: NumberFormat = DecimalFormat("00")
            mBuilder.append(if (temp > 0) "+" else "-").append(decimal.format((Math.abs(temp) / 60).toLong())).append(":").append(decimal.format((Math.abs(temp) % 60).toLong()))
            val sb = SimpleDateFormat("yyyy/MM/dd HH:mm")
            sb.timeZone = TimeZone.getTimeZone("GMT$gmt")
            time = String.format("%s", mBuilder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If gmt cannot be parsed as a float, the catch leaves time as the original input, which
        // is returned unchanged.
        return time
    }

    fun parseCloudTimeZoneToDetail(gmt: String): String {
        return try {
            val temp = (gmt.toFloat() * 60).toInt()
            val mBuilder = StringBuilder("GMT")
            val decimal: NumberFormat = DecimalFormat("00")
            // The sign test is temp >= 0, so "0" gives "GMT+00:00". Minutes and hours are both
            // padded to two digits by DecimalFormat("00").
            mBuilder.append(if (temp >= 0) "+" else "-").append(decimal.format((Math.abs(temp.toDouble()).toInt() / 60).toLong())).append(":").append(decimal.format((Math.abs(temp.toDouble()).toInt() % 60).toLong()))
            mBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            gmt
        }
    }

    /**
     * 支持 "8"、"-3.5"（小数部分为小时的分数）与 "GMT+8" 等形式
     */
    fun getCurrentTZ(timezoneId: String): TimeZone {
        val tz: TimeZone
        // Empty input falls back to the device zone. Input without '.' or "GMT" only gets "GMT"
        // prefixed, and input containing "GMT" is used as the zone ID as it stands.
        if (TextUtils.isEmpty(timezoneId)) {
            tz = TimeZone.getDefault()
        } else if (!timezoneId.contains(".") && !timezoneId.contains("GMT")) {
            tz = TimeZone.getTimeZone("GMT$timezoneId")
        } else if (timezoneId.contains("GMT")) {
            tz = TimeZone.getTimeZone(timezoneId)
        } else {
            // For "-3.5" the split gives ["-3", "5"], tzD becomes 0.5 and the zone ID is
            // "GMT-3:30".
            val tzs = timezoneId.split("\\.".toRegex()).toTypedArray()
            var tzD = 0f
            try {
                // If the fraction part cannot be parsed, tzD stays 0 and the zone is built on the
                // whole hour.
                tzD = ("0." + tzs[1]).toFloat()
            } catch (e: Exception) {
                // 小数部分无法解析时按整点处理
            }
            tz = TimeZone.getTimeZone("GMT" + tzs[0] + ":" + (tzD * 60).toInt())
        }
        return tz
    }

    /**
     * 获取当前零时区实时偏移
     */
    fun getCurrentTimezoneOffset(tz: TimeZone): String {
        val rightNow = Calendar.getInstance(tz)
        // getOffset at the current instant includes any daylight-saving shift in effect now.
        val offsetInMillis = tz.getOffset(rightNow.timeInMillis)
        var offset = (if (offsetInMillis >= 0) "+" else "-") + Math.abs(offsetInMillis / 3600000)
        // The remainder is expressed in tenths of an hour: +5:30 leaves 1800000 ms, which divided
        // by 360000 gives 5, so the result is "+5.5". For -3:30, -12600000 ms gives hours -3 and
        // remainder -5, so abs() produces "-3.5". A zero remainder omits the fraction.
        offset = if ((offsetInMillis % 3600000 / 360000) == 0) {
            offset
        } else offset + "." + Math.abs(offsetInMillis % 3600000 / 360000)
        return offset
    }

    private val LGPattern: Pattern = RegexUtil.LGPattern
    private val LGPatternOut: Pattern = RegexUtil.LGPatternOut
    private val LGAddressPattern: Pattern = RegexUtil.LGAddressPattern
    private val LGAddressPatternOut: Pattern = RegexUtil.LGAddressPatternOut
    private val cronPattern: Pattern = RegexUtil.cronPattern
    fun isCronChar(str: String?): Boolean {
        // find() reports true if any part of str matches cronPattern.
        return cronPattern.matcher(str).find()
    }
}
