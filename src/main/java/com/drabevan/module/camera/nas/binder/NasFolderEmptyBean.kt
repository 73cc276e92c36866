/*
 * Data for an empty-folder row: a drawable resource id plus two strings, content and desc.
 */
package com.drabevan.module.camera.nas.binder

import androidx.annotation.DrawableRes
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasFolderEmptyBean(
    @DrawableRes
    var emptyIconId: Int,
    var content: String,
    var desc: String
) : RecycleActionBean() {
}
