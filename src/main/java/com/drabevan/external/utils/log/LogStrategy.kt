/*
 * Level methods come in plain and tagged pairs; the vararg content is passed as given, leaving
 * formatting to the implementation.
 */
package com.drabevan.external.utils.log

/**
 * Where Logs sends console output once init has given it one.
 */
interface LogStrategy {

    fun console(type: String, tag: String, vararg content: Any)

    /**
     * file and fileTag take one nullable value, unlike the console methods' non-null varargs.
     */
    fun file(content: Any?)

    fun json(message: String?)

    fun jsonTag(tag: String, message: String?)

    fun xml(message: String?)

    fun xmlTag(tag: String, message: String?)

    fun fileTag(tag: String, content: Any?)

    fun v(vararg content: Any)

    fun vTag(tag: String, vararg content: Any)

    fun d(vararg content: Any)

    fun dTag(tag: String, vararg content: Any)

    fun i(vararg content: Any)

    fun iTag(tag: String, vararg content: Any)

    fun w(vararg content: Any)

    fun wTag(tag: String, vararg content: Any)

    fun a(vararg content: Any)

    fun aTag(tag: String, vararg content: Any)

    fun e(vararg content: Any)

    fun eTag(tag: String, vararg content: Any)

    /**
     * The two log overloads pick the level either as an Int or as a String type.
     */
    fun log(level: Int, tag: String, vararg content: Any)

    fun log(type: String, tag: String, vararg content: Any)
}
