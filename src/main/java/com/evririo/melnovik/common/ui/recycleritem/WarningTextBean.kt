package com.evririo.melnovik.common.ui.recycleritem

/**
 * 一条警示文字的列表项
 */
data class WarningTextBean(var desc: String = "") : RecycleActionBean()
