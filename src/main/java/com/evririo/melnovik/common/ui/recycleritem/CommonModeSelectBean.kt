/*
 * Holds one selectable option: its texts, a background source for each state, a mutable selection
 * flag and a value.
 */
package com.evririo.melnovik.common.ui.recycleritem

class CommonModeSelectBean(val title : String = "",
                           val desc: String = "",
                           var selectBg : String = "",
                           var unSelectBg : String = "",
                           var isSelect : Boolean = false,
                           var value: String = "")
