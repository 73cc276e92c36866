package com.drabevan.module.camera.nas.binder

import androidx.annotation.DrawableRes

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

/**
 * 作用:NAS设备列表描述
 */
data class NasDescBeanV2(
        @DrawableRes var deviceIconResId: Int = 0,
        var stateDesc: String = "", var modifyTime: String = "",
        var isHasNas: Boolean = false, var isNasError: Boolean = false
) : RecycleActionBean()
