package com.evririo.melnovik.common.ui.recycleritem

/**
 * 列表项的数据基类：携带数据与动作标记（commonui 的 RecycleActionBean），外加设置页控件规则算出的状态
 */
abstract class RecycleActionBean : com.drabevan.commonui.cell.RecycleActionBean() {

    /**
     * 第二份数据，与 data 并列
     */
    var data2: Any? = null

    /**
     * 是否隐去
     */
    var isHidden: Boolean = false

    /**
     * 是否禁用
     */
    var isDisable: Boolean = false

    /**
     * 是否正在配置
     */
    var isConfiging: Boolean = false
}
