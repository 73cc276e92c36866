/*
 * Mutable list item for an empty folder view, holding an icon resource, a title and a description.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import androidx.annotation.DrawableRes
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasFolderEmptyBean(
        @DrawableRes var emptyIconId:Int,
        var content:String,
        var desc:String
): RecycleActionBean() {
}
