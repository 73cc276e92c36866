/*
 * Keeps global lookup tables for spec devices, functions, traits and commands, keyed either
 * case-insensitively by string or by integer number, and turns a dotted path into a copy of the
 * matching command or trait. The LinkedTreeMap tables are built lazily on first access; toCmd and
 * toTrait read only the integer-keyed maps.
 */
package com.drabevan.module.alink

import com.google.gson.internal.LinkedTreeMap
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.Trait

val melnovikSpecDeviceMap by lazy {
    LinkedTreeMap<String, List<Int>>(String.CASE_INSENSITIVE_ORDER, true)
}

val melnovikSpecFunctionLinkMap by lazy {
    LinkedTreeMap<String, Function>(String.CASE_INSENSITIVE_ORDER, true)
}

val melnovikSpecFunctionMap = mutableMapOf<Int, Function>()


val melnovikSpecTraitLinkMap by lazy {
    LinkedTreeMap<String, Trait>(String.CASE_INSENSITIVE_ORDER, true)
}

val melnovikSpecTraitMap = mutableMapOf<Int, Trait>()


val melnovikSpecCmdLinkMap by lazy {
    LinkedTreeMap<String, MelnovikSpecConfigCmdEntity>(String.CASE_INSENSITIVE_ORDER, true)
}

val melnovikSpecCmdMap = mutableMapOf<Int, MelnovikSpecConfigCmdEntity>()

// 路径按 "." 分割后的第三段为编号，返回带当前路径的副本
fun String.toCmd(): MelnovikSpecConfigCmdEntity? {
    // Throws if the path has fewer than three dot-separated segments; a non-numeric third segment
    // falls back to key 0, e.g. "a.b.12" looks up 12.
    val itemNum = this.split(".")[2].toIntOrNull() ?: 0
    return melnovikSpecCmdMap[itemNum]?.copy()?.apply {
        this.path = this@toCmd
    }
}

fun String.toTrait(): Trait? {
    val itemNum = this.split(".")[2].toIntOrNull() ?: 0
    return melnovikSpecTraitMap[itemNum]?.run {
        // The enums list is copied too, so changes to the returned trait's enums leave the stored
        // entry untouched.
        copy(enums = enums?.toMutableList())
    }?.apply {
        this.path = this@toTrait

    }
}
