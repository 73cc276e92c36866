/*
 * Compiles every pattern once, when the object is first used, and hands the same Pattern instances
 * to all callers; matchers made from them carry the per-use state.
 */
package com.drabevan.external.utils

import java.util.regex.Pattern

/**
 * Patterns shared by FormatUtils and the date/format helpers. Whole-string checks use matches(),
 * the character-class patterns are used with find() or replaceAll().
 */
object RegexUtil {

    /**
     * 密码：8-16位，字母与数字都要有，不含空格
     */
    val mPwdFormatPattern: Pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7E]{8,16}$")

    /**
     * 手机号码
     */
    val mChiNumPattern: Pattern = Pattern.compile("^1[3-9][0-9]{9}$")

    /**
     * 邮箱
     */
    val mEmailPattern: Pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /**
     * 数值，可带负号与小数部分
     */
    val mNumValuePattern: Pattern = Pattern.compile("^-?[0-9]+(\\.[0-9]+)?$")

    /**
     * 数字
     */
    val mNumPattern: Pattern = Pattern.compile("^[0-9]+$")

    /**
     * 科学计数法，如 1.5E-3
     */
    val mScientificNotationPattern: Pattern = Pattern.compile("^-?[0-9]+(\\.[0-9]+)?[eE][+-]?[0-9]+$")

    /**
     * 名称：中文、韩文、字母、数字、空格及 _ - ' . 等常用符号
     */
    val mNamePattern: Pattern = Pattern.compile("^[\\u4e00-\\u9fa5\\uac00-\\ud7a3A-Za-z0-9 _\\-'.·]+$")

    /**
     * 名称不以空白结尾
     */
    val mNameEndPattern: Pattern = Pattern.compile("^[\\s\\S]*\\S$")

    /**
     * Matches any string, the empty one included, since [\s\S]* takes every character, line breaks
     * too.
     */
    val mNickNameFormatPattern: Pattern = Pattern.compile("^[\\s\\S]*$")

    /**
     * 昵称不以空白开头
     */
    val mNickNameStartFormatPattern: Pattern = Pattern.compile("^\\S[\\s\\S]*$")

    /**
     * Service names on position devices follow the name rules through the same Pattern objects, so
     * a change to the name patterns changes these too.
     */
    val mPosDevServiceNameFormatPattern: Pattern = mNamePattern
    val mPosDevServiceNameEndFormatPattern: Pattern = mNameEndPattern

    /**
     * Unanchored single-character classes: with find() they tell whether a string holds at least
     * one such character, e.g. "ab中" holds one Chinese character.
     */
    val chinesePattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
    val koreanPattern: Pattern = Pattern.compile("[\\uac00-\\ud7a3]")
    val numberPattern: Pattern = Pattern.compile("[0-9]")
    val charPattern: Pattern = Pattern.compile("[A-Za-z]")

    /**
     * 韩文、字母、数字；Out 为其余字符
     */
    val LGPattern: Pattern = Pattern.compile("[\\uac00-\\ud7a3A-Za-z0-9]")
    /**
     * Complement of LGPattern; replaceAll("") with it keeps only Korean, letters and digits, e.g.
     * "A-1 b" becomes "A1b".
     */
    val LGPatternOut: Pattern = Pattern.compile("[^\\uac00-\\ud7a3A-Za-z0-9]")

    /**
     * 中文或韩文字符；Out 匹配连续的中韩文字符段
     */
    val LGAddressPattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5\\uac00-\\ud7a3]")
    /**
     * The + takes a whole run, so find() on "ab中文c" returns "中文" as one match.
     */
    val LGAddressPatternOut: Pattern = Pattern.compile("[\\u4e00-\\u9fa5\\uac00-\\ud7a3]+")

    /**
     * cron 表达式中的特殊字符
     */
    val cronPattern: Pattern = Pattern.compile("[*?/,#LW-]")
}
