package com.evririo.melnovik.device.provider

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.isHD
import com.evririo.melnovik.device.utils.DeviceIconHelper

/**
 * The device module's icons for other modules: a model's picture on the image server, its bundled
 * image, and a service's icon on the home page's board.
 */
@Route(path = "/device/IDeviceIcon")
class DeviceIconService : IDeviceIcon {

    override fun init(context: Context?) {

    }

    override fun getDeviceIconUrl(model: String): String {
        return DeviceIconHelper.buildModelIconUrl(model, "") ?: ""
    }

    /**
     * The board's service icon: "theme1" for the light pages, "theme2" for the dark ones (as the
     * camera page asks for its cards); "_nor" online, "_abnor" offline.
     */
    override fun getDeviceIconUrlByTheme(iconId: String, isOnline: Boolean, isDarkTheme: Boolean): String? {
        return LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/" + (if (isDarkTheme) "theme2" else "theme1") +
                "/" + (if (isHD()) "pad" else "phone") + "/service_widget/service_icon/" + iconId +
                (if (isOnline) "_nor" else "_abnor") + ".png"
    }

    override fun getDeviceImgResByModel(model: String): Int {
        return DeviceIconHelper.getModelIconResId(model)
    }

    /**
     * Devices (0) and their channels (1) show their model's picture; other subjects their bundled icon.
     */
    override fun getIconTypeBySubjectType(subjectType: Int): Int {
        return if (subjectType == 0 || subjectType == 1) DeviceIconHelper.TYPE_MODEL_ICON else DeviceIconHelper.TYPE_APP_ICON
    }

    override fun loadDeviceImage(imageView: ImageView, model: String?, errorIconRes: Int) {
        Glide.with(imageView)
            .load(DeviceIconHelper.buildModelIconUrl(model, ""))
            .error(errorIconRes)
            .into(imageView)
    }

    override fun loadDeviceIcon(imageView: ImageView, iconUrl: String?, iconId: Int, iconType: Int) {
        DeviceIconHelper.loadIconIntoImageView(imageView, iconUrl, iconId, iconType)
    }
}
