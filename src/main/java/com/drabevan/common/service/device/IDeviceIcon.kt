package com.drabevan.common.service.device

import android.widget.ImageView
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Device-icon service ("/device/IDeviceIcon"): the icon of a device model.
 */
interface IDeviceIcon : IProvider {

    /** The URL of the model's icon. */
    fun getDeviceIconUrl(model: String): String

    /** The URL of the icon [iconId] names, online or offline, in the dark theme or the light one. */
    fun getDeviceIconUrlByTheme(iconId: String, isOnline: Boolean, isDarkTheme: Boolean): String?

    /** The bundled image resource of the model's icon. */
    fun getDeviceImgResByModel(model: String): Int

    /** How a subject of this type shows its icon (1: from its URL). */
    fun getIconTypeBySubjectType(subjectType: Int): Int

    /** Shows the model's image in [imageView], or [errorIconRes] where it can't be had. */
    fun loadDeviceImage(imageView: ImageView, model: String?, errorIconRes: Int)

    /** Shows a subject's icon in [imageView]: from [iconUrl] or the bundled [iconId], as [iconType] says. */
    fun loadDeviceIcon(imageView: ImageView, iconUrl: String?, iconId: Int, iconType: Int)
}
