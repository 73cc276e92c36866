package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus

/**
 * 相册所处的云存储套餐：Normal 未开通，Basic/Pro 开通了设备的云存储或家庭套餐的基础/专业档，
 * Plus 家庭套餐的最高档（AI 标签筛选可用）。
 */
sealed class PackageType {
    object Normal : PackageType()
    object Basic : PackageType()
    object Pro : PackageType()
    object Plus : PackageType()

    companion object {
        /** The home plan's level (status 1 basic, 2 pro, 3 plus) wins; else an open device service is Basic. */
        fun from(homeStatus: VasHomeOpenStatus?, serviceStatus: CloudStorageServiceOpenStatus?): PackageType =
            when (homeStatus?.status) {
                3 -> Plus
                2 -> Pro
                1 -> Basic
                else -> if (serviceStatus?.isOpen == true) Basic else Normal
            }
    }
}
