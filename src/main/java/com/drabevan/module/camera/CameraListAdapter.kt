/*
 * Binds camera list entries into draggable rows with rounded corners. Each new view holder gets an
 * outline provider that rounds its item view by px12 and clips to that shape. Each bind fills the
 * title and subtitle and shows the drag handle. It then loads an icon with Glide from a URL that
 * the IDeviceIcon service, looked up through ARouter, derives from the first endpoint's iconId.
 * The helper methods build local-asset or network URLs for service icons from the device type and
 * online state.
 */
package com.drabevan.module.camera

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.router.LumiRouterManager

open class CameraListAdapter(list: MutableList<CameraListRespondEntityItem>) :
    BaseQuickAdapter<CameraListRespondEntityItem, BaseViewHolder>(R.layout.lm_camera_list_edit_item, list),
    com.chad.library.adapter.base.module.DraggableModule {

    private var iDeviceIcon: IDeviceIcon? = null

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The lookup runs for every created holder and overwrites the one field that convert
        // reads. Holders are created before they are bound, so the field is set before convert
        // runs.
        iDeviceIcon =
            ARouter.getInstance().build("/device/IDeviceIcon").navigation() as
                    IDeviceIcon?
        viewHolder.itemView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline covers the view's current size, and newRect recomputes that same
                // size from its edges. A 300×200 view gives a 300×200 rounded rectangle.
                val rect = view.run { Rect(0, 0, this.width, this.height) }
                rect.let {
                    val newRect = Rect(
                        0, 0, (it.right - it.left),
                        (it.bottom - it.top)
                    )
                    outline.setRoundRect(newRect, context.resources.getDimension(R.dimen.px12))
                }
            }
        }
        // Without clipToOutline the outline would shape only shadows, not the drawn content.
        viewHolder.itemView.clipToOutline = true
    }

    override fun convert(holder: BaseViewHolder, item: CameraListRespondEntityItem) {
        holder.getView<ImageView>(R.id.iv_icon).apply {
            holder.getView<TextView>(R.id.tv_title).text = item.deviceName

            holder.itemView.setBackgroundResource(R.drawable.lm_camera_item_bg_selector)
            holder.getView<TextView>(R.id.tv_sub_title).text = item.positionName
            holder.getView<View>(R.id.dragView).visibility = View.VISIBLE


            // The URL is null if the service, endpoints or iconId is missing.
            val url = iDeviceIcon?.let { deviceIcon ->
                item.endpoints?.firstOrNull()?.iconId?.let { deviceIcon.getDeviceIconUrlByTheme(it, true, false) }
            }

            Glide.with(this@CameraListAdapter.context)
                .load(url)
                .placeholder(R.drawable.lm_camera_album_default_pic)
                .error(R.drawable.lm_camera_album_error_pic)
                .into(this)
        }
    }

    fun imageUrlPrefix(): String {
        return "file:///android_asset"
    }

    private fun imageUrlPrefixByHttps(theme: String = "theme1"): String {
        return LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/$theme"
    }

    private fun deviceType(isTabletType: Boolean = LumiRouterManager.getInstance().isTablet()): String {
        return if (isTabletType) "pad" else "phone"
    }

    fun serviceImgUrl(iconId: String?, isOnline: Boolean): String {
        return "${imageUrlPrefix()}/${deviceType()}/service_widget/service_icon/" +
                iconId + "${if (isOnline) "_nor" else "_abnor"}.png"
    }

    /**
     * Unlike serviceImgUrl, this variant lets the caller override the tablet flag that deviceType
     * uses, and it builds on the themed network prefix.
     */
    private fun serviceImgUrlByHttps(iconId: String?, isOnline: Boolean, isTabletType: Boolean = LumiRouterManager.getInstance().isTablet()): String {
        return "${imageUrlPrefixByHttps()}/${deviceType(isTabletType)}/service_widget/service_icon/" +
                iconId + "${if (isOnline) "_nor" else "_abnor"}.png"
    }
}
