/*
 * Converts a value read from a Matter attribute into a plain value for the caller. Plain
 * primitives and strings pass through unchanged. A b_2.e2_2 is turned into a Long through
 * MatterToMelnovikSpec.instance.mtTat, and a list is rebuilt element by element. Any other type
 * gives null.
 */
package com.drabevan.module.matter.utils

import chip.devicecontroller.b_2
import com.drabevan.module.matter.conversion.MatterToMelnovikSpec

object CommonMatterValueConvertor {

    @JvmStatic
    fun convertValue(value: Any?): Any? {
        return when (value) {
            is Boolean, is Int, is Long, is String, is Double, is Float -> value
            is b_2.e2_2 -> {
                // The key is the string form of value.a. If mtTat maps "3" to 5, the result is 5L.
                // If mtTat is null or has no such key, value.a is returned as it is.
                var modeName: Long? = null
                val mtTatMap = MatterToMelnovikSpec.instance.mtTat
                // 以当前值为key在mtTatMap中查找对应的Aqara值
                if (mtTatMap != null) {
                    modeName = mtTatMap[value.a.toString()]?.toLong()
                }
                modeName ?: value.a
            }

            is MutableList<*> -> {
                val intList = mutableListOf<Any>()
                // Only b_2.e2_2 and b_2.x4_2 elements are kept. Null elements and other types are
                // dropped silently.
                value.forEach {
                    if (it is b_2.e2_2) {
                        val mtTatMap = MatterToMelnovikSpec.instance.mtTat
                        //mtTatMap有对应的Aqara值
                        val modeName = mtTatMap?.get(it.a.toString())?.toLong()
                            ?: it.a//mtTatMap没有
                        intList.add(modeName)
                    }
                    if (it is b_2.x4_2) {
                        // The field d and the field c are stored as strings, while e and b are
                        // stored unconverted.
                        val map = HashMap<String, Any>()
                        map["node_id"] = it.d.toString()
                        map["label"] = it.e
                        map["fabric_id"] = it.c.toString()
                        map["vendor_id"] = it.b
                        intList.add(map)
                    }
                }
                // This return exits convertValue directly. A list that produced no kept elements
                // yields null, not an empty list.
                return if (intList.isEmpty()) null else intList
            }

            else -> null
        }
    }
}
