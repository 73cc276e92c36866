package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

/**
 * 作用: 删除底部删除按钮
 */
data class NasDeleteBeanV2(val content: String) : RecycleActionBean()
