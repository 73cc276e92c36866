package com.drabevan.moudle.access.model.entity

import com.drabevan.moudle.access.base.adapter.RecycleActionBean

/**
 * The "no controller yet" row of the Thread controller lists, drawn by
 * MatterEmptyControllerProvider (view type 2).
 */
class EmptyCotrollerBean : RecycleActionBean() {
    override var itemType: Int = 2
}
