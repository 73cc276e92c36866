/*
 * A model for a selectable option row, holding a value, an icon URL and a display name.
 */
package com.evririo.melnovik.common.ui.recycleritem

class OpenDirectItemViewBean (
    var value : String,
    var imgUrl : String,
    var name : String,
    var isSelected : Boolean = false)
    : RecycleActionBean()
