/*
 * Item model for a list row that shows a loading spinner or a message.
 */
package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasServerEmptyBeanV2 (
        var isLoading:Boolean,
        var content:String = ""
) : RecycleActionBean() {
}
