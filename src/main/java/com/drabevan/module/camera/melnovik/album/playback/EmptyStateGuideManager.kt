/*
 * Picks the text and style of the playback timeline's empty state from the device type and whether
 * cloud records exist. Only a G100 with records gets the link-style second line. Every other case
 * falls back to the default retry setup with an icon.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.content.Context
import com.drabevan.module.camera.R

/**
 * 空状态引导文案管理类
 */
class EmptyStateGuideManager {

    companion object {
        /**
         * 获取空状态引导配置
         * @param deviceType 设备类型
         * @param hasRecords 是否有云端订阅记录
         * @param context 上下文，用于获取国际化资源
         * @return 引导配置对象
         */
        fun getEmptyStateConfig(
            deviceType: DeviceType,
            hasRecords: Boolean,
            context: Context
        ): EmptyStateConfig {
            // The `when` is used as an expression over the enum, so it must be exhaustive, and any
            // new DeviceType value will need its own branch here.
            return when (deviceType) {
                DeviceType.G100 -> {
                    if (hasRecords) {
                        // The link text is the resource string with ">" appended. isShowIcon is
                        // not passed, so it takes whatever default EmptyStateConfig declares.
                        EmptyStateConfig(
                            context.getString(R.string.app_camera_pop_playback_timeline_no_video), // 无录像文案
                            "${context.getString(R.string.s97yTcQts2943)}>",
                            isLinkStyle = true
                        )
                    } else {
                        getDefaultEmptyStateConfig(context)

                    }
                }
                DeviceType.OLD_STORAGE -> getDefaultEmptyStateConfig(context)
                DeviceType.NEW_STORAGE -> getDefaultEmptyStateConfig(context)
            }
        }

        /**
         * Shared by every path except G100 with records: the no-video message, a try-again button
         * in button (not link) style, and the icon shown.
         */
        private fun getDefaultEmptyStateConfig(context: Context): EmptyStateConfig {
            return EmptyStateConfig(
                message = context.getString(R.string.app_camera_pop_playback_timeline_no_video),
                buttonText = context.getString(R.string.common_try_again),
                isLinkStyle = false, // 按钮样式 重试按钮
                isShowIcon = true // 显示icon
            )
        }
    }
}
