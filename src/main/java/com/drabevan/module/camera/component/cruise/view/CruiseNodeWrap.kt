/*
 * Wraps a CruiseNode as a list row bean with a default item type of 111, plus slide-menu and
 * expanded flags.
 */
package com.drabevan.module.camera.component.cruise.view

import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.CruiseNode

@Keep
class CruiseNodeWrap(node: CruiseNode, override var itemType: Int = 111) :
    RecycleActionBean() {

    var node: CruiseNode? = null

    var showSlideMenu: Boolean = true

    init {
        this.node = node
        data = node
    }

    /**
     * Recomputed on every read from node.duration. For example, a duration of 30 gives "30"
     * followed by the localized seconds unit. It is empty when node is null.
     */
    var durationText: String = ""
        get() = node?.run {
            "${this.duration} ${getApp().getString(R.string.common_time_sec)}"
        }.orEmpty()

    var isExpand: Boolean = false

}
