/*
 * Shared string key constants for setting-page cells, held in a companion object so they are read
 * without an instance.
 */
package com.evririo.melnovik.device.settingpage.bean

class SettingPageCellConstants {
    companion object {
        // 跳转到下一页
        const val EXTRA_KEY_NEXT_PAGE: String = "nextPage"
        // 表示cell 左侧显示的信息
        const val EXTRA_KEY_LEFT_MAIN_INFO: String = "leftMainInfo"
        // 表示点击cell 后需要执行的内容
        const val EXTRA_KEY_CLICK_PERFORMINFO: String = "clickPerformInfo"

    }
}
