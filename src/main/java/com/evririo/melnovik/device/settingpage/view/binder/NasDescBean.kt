/*
 * Mutable list item for a storage status header, holding an icon resource, status text,
 * modification time and two flags that decide which texts appear.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import androidx.annotation.DrawableRes
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasDescBean(
        @DrawableRes var deviceIconResId:Int = 0,
        var stateDesc:String = "",
        var modifyTime:String = "",
        var isHasNas:Boolean = false,
        var isNasError:Boolean = false
): RecycleActionBean() {
}
