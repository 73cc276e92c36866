package com.evririo.melnovik.device.settingpage.view.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

/**
 * 描述 ：NAS 空布局
 */
data class NasServerEmptyBean(var isLoading: Boolean, var content: String = "") :
    RecycleActionBean()
