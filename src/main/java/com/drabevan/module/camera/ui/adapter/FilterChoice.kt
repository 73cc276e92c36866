/*
 * An AI option takes its name from its tag; selected is the only flag that can change later.
 */
package com.drabevan.module.camera.ui.adapter

import com.drabevan.module.camera.model.entity.VideoSubTag

/**
 * 高级事件筛选的一个选项：云端算法事件（CloudChoice）或 AI 标签（AiChoice）。
 * 不可用（enabled 为 false）的选项只展示，不能被选中。
 */
sealed class FilterChoice(val name: String, var selected: Boolean, val enabled: Boolean) {

    /**
     * A null name becomes an empty string, and the option starts unselected and enabled.
     */
    class CloudChoice(name: String?) : FilterChoice(name ?: "", false, true)

    class AiChoice(val tag: VideoSubTag, selected: Boolean, enabled: Boolean) :
        FilterChoice(tag.name, selected, enabled) {
        val tagId: String get() = tag.tagId
    }
}

/** 一组筛选选项：组名和组内选项。 */
class FilterAiGroup(val groupName: String, val choices: List<FilterChoice>)
