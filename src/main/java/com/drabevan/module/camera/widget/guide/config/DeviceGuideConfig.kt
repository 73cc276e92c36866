package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 设备引导配置Model
 * 用于统一管理不同设备的引导页配置
 */
@Parcelize
data class DeviceGuideConfig(
    /** 设备型号 */
    val model: String,
    
    /** 设备名称 */
    val deviceName: String = "",
    
    /** 是否有预安装页 */
    val hasPreInstall: Boolean = false,
    
    /** 预安装页路由路径 */
    val preInstallRoute: String? = null,
    
    /** 引导页列表 */
    val pages: List<GuidePageConfig> = emptyList(),
    
    /** 是否展示欢迎页 */
    val showWelcomePage: Boolean = true,
    
    /** 欢迎页配置（可选） */
    val welcomePageConfig: WelcomePageConfig? = null,

    /** Whether the guide offers onboarding (skipping to the detection settings); read by no page yet. */
    val supportOnboarding: Boolean = false
) : Parcelable {
    
    /**
     * 获取指定页码的配置
     */
    fun getPage(index: Int): GuidePageConfig? = pages.getOrNull(index)
    
    /**
     * 获取引导页总数
     */
    fun getTotalPages(): Int = pages.size
    
    /**
     * 是否有引导页
     */
    fun hasGuidePages(): Boolean = pages.isNotEmpty()
    
    /**
     * 是否有预安装页
     */
    fun hasPreInstallPages(): Boolean = hasPreInstall
}
