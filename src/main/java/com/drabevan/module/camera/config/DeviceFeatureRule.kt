/*
 * Pairs a model test and a version test, both of which must hold, with the extra album filter
 * tabs; tabProvider calls the supplier every time.
 */
package com.drabevan.module.camera.config

import com.drabevan.module.camera.melnovik.album.entity.TabEntity

/**
 * 设备特性规则：匹配的型号与固件版本所额外支持的相册筛选 tab。
 */
class DeviceFeatureRule(
    private val modelMatcher: (String?) -> Boolean,
    private val versionMatcher: (String?) -> Boolean,
    private val tabsSupplier: () -> List<TabEntity>
) {

    fun matches(model: String?, version: String?): Boolean = modelMatcher(model) && versionMatcher(version)

    /** The tabs the matched device offers. */
    fun tabProvider(): List<TabEntity> = tabsSupplier()
}
