package com.evririo.melnovik.device.settingpage.view.bean

/**
 * Items of a multiple/single select page, passed between pages as JSON. Each item has its shown
 * name (key), its selection state (value, 1 selected, 0 not) and whether it can be changed.
 */
class MultipleItemBean {
    var values: MutableList<Value> = ArrayList()

    /**
     * Equal when name, state, enabled flag and disabled-tap toast are equal, so a page can tell
     * whether anything changed.
     */
    data class Value(var key: String? = "", var value: Int = 0, var isEnable: Boolean = true, var disableToast: String? = null)
}
