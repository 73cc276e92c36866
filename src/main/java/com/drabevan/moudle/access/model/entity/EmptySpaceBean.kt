/*
 * Spacer row for a recycler adapter, with titles, size, colour and spacing settings.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.moudle.access.base.adapter.RecycleActionBean

class EmptySpaceBean(
    var title: String = "",
    var secondaryTitle: String = "",
    var height: Int = 0,
    var bgColor: Int = 0,
    var marginTop: Int = -1,
    var marginBottom: Int = -1,
    var subTitleColorSize: Int = 0,
    var paddingTop: Int = -1
) : RecycleActionBean() {

    /**
     * Row type is fixed at 3; its backing field is marked transient.
     */
    @Transient
    override var itemType: Int = 3
}
