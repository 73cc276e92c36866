package com.evririo.melnovik.common.ui.recycleritem

/**
 * 列表项的数据基类：携带数据与动作标记（即 commonui 的 RecycleActionBean）
 */
abstract class RecycleActionBean : com.drabevan.commonui.cell.RecycleActionBean()
