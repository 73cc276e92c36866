/*
 * Process-wide registry of device feature rules, seeded with one default rule on first access;
 * lookups return every rule whose matches(model, version) accepts the pair.
 */
package com.drabevan.module.camera.config

import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.TabEntity

/**
 * 设备特性规则管理器，管理所有规则的注册和查找。
 */
object DeviceFeatureRuleManager {

    /**
     * Rules keep their registration order, and results from getMatchingRules follow that order.
     */
    private val rules = mutableListOf<DeviceFeatureRule>()

    init {
        registerDefaultRules()
    }

    private fun registerDefaultRules() {
        // The default rule matches through CameraConfig.cameraModel, accepts any version, and
        // supplies a single tab.
        registerRule(
            DeviceFeatureRule(
                modelMatcher = CameraConfig.Companion::cameraModel,
                versionMatcher = { _ -> true },
                tabsSupplier = {
                    listOf(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                }
            )
        )
    }

    fun getMatchingRules(model: String?, version: String?): List<DeviceFeatureRule> {
        return rules.filter { it.matches(model, version) }
    }

    fun registerRule(rule: DeviceFeatureRule) {
        rules.add(rule)
    }
}
