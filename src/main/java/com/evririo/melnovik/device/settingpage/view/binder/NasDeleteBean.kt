/*
 * Immutable list item that carries the label text for one delete button row.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

data class NasDeleteBean(val content:String) : RecycleActionBean()
