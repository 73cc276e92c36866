/*
 * Supplies a new, empty mutable list of resource entries on every call.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

internal object NasResourcesList : () -> List<ReadResourceRespondEntity> {
    override fun invoke(): List<ReadResourceRespondEntity> = mutableListOf()
}
