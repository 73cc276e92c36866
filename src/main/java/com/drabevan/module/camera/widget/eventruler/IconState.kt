/*
 * Holds one icon as either a drawable resource id or an EncryptImageUrl, plus the drawable shown
 * if the URL load fails. The companion factories build each kind, and loadIconState reads the
 * flags to choose how to draw it.
 */
package com.drabevan.module.camera.widget.eventruler

import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.image.EncryptImageUrl

/**
 * As a data class, equality compares all three fields, which getEventIcons relies on to
 * deduplicate icons in a set.
 */
data class IconState(
    val resId: Int? = null,
    val url: EncryptImageUrl? = null,
    val errorIcon: Int = R.color.public_transparent
) {
    // 判断是否是本地资源
    fun isLocalResource(): Boolean = resId != null

    // 判断是否是网络资源
    fun isNetworkResource(): Boolean = url != null

    // 判断对象是否有效（本地资源或网络资源之一即有效）
    fun isValid(): Boolean = isLocalResource() || isNetworkResource()

    companion object {
        // Has neither field set, so isValid is false and loadIconState shows the transparent
        // default.
        fun empty(): IconState {
            return IconState()
        }

        fun fromResource(resId: Int): IconState {
            return IconState(resId)
        }

        fun fromUrl(url: EncryptImageUrl, errorIcon: Int): IconState {
            return IconState(url = url, errorIcon = errorIcon)
        }
    }
}
