package com.drabevan.external.model.entity

/**
 * One CommonCell row of a list (view type 1): the left text, its second line and icon, the right
 * text, the right icon type and whether that icon shows as selected.
 */
data class CommonCellBean(
    var leftMainText: String? = null,
    var leftSubText: String? = null,
    var leftRes: Int = 0,
    var rightText: String? = null,
    var rightType: Int = 0,
    var isSelect: Boolean = false
)
