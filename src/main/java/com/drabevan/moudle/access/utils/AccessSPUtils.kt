/*
 * Reads and writes two first-visit flags in the forever preference file through SPUtils; each
 * getter defaults to true, so a page counts as first entered until its update method stores false.
 */
package com.drabevan.moudle.access.utils

import com.drabevan.external.utils.SPUtils

/**
 * 配网页面的本地开关：扫码页和 Matter 码引导页是否第一次进入（存在 forever_data 里，清缓存不丢）。
 */
object AccessSPUtils {

    private const val KEY_FIRST_ENTER_SCAN_CODE = "access_first_enter_scan_code_page"
    private const val KEY_FIRST_ENTER_MATTER_CODE_GUIDE = "access_first_enter_matter_code_guide_page"

    /**
     * The `as? Boolean ?: true` keeps the answer true when the key is missing or holds a value
     * that is not a Boolean.
     */
    fun isFirstEnterScanCodePage(): Boolean =
        SPUtils.get(KEY_FIRST_ENTER_SCAN_CODE, true, SPUtils.COMMON_FOREVER_FILE_NAME) as? Boolean ?: true

    fun updateEnterScanCodePageFlag(first: Boolean) {
        SPUtils.put(KEY_FIRST_ENTER_SCAN_CODE, first, SPUtils.COMMON_FOREVER_FILE_NAME)
    }

    fun isFirstEnterMatterCodeGuidePage(): Boolean =
        SPUtils.get(KEY_FIRST_ENTER_MATTER_CODE_GUIDE, true, SPUtils.COMMON_FOREVER_FILE_NAME) as? Boolean ?: true

    fun updateEnterMatterCodeGuideFlag(first: Boolean) {
        SPUtils.put(KEY_FIRST_ENTER_MATTER_CODE_GUIDE, first, SPUtils.COMMON_FOREVER_FILE_NAME)
    }
}
