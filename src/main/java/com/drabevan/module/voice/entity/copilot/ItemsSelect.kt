/*
 * Holds a titled list of string options, the set of chosen ones and the inherited selected flag.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class ItemsSelect(
    val title: String?,
    var items: List<String>?,
    var selectItems: HashSet<String> = HashSet(), // 用于单选多选，如果单选，则只有一个成员
    var isExpand: Boolean = false // item的出现方式默认为平铺展示, 若true则收缩折叠展示
): SelectableBean()
