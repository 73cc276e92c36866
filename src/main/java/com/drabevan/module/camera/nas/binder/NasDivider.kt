/*
 * Holds a dimension resource id, R.dimen.px24 by default, that NasDividerBinder applies as a
 * divider's height.
 */
package com.drabevan.module.camera.nas.binder

import androidx.annotation.DimenRes
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

class NasDivider(
    @DimenRes
    var height: Int = R.dimen.px24
) : RecycleActionBean()
