/*
 * Row model that holds the heading text for a list title row.
 */
package com.drabevan.module.camera.nas.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasTitleBean(var title: String) : RecycleActionBean()
