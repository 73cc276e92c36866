/*
 * Binds a thread row of view type 11, showing the thread's network name, an error icon, its
 * devices in a nested list and a selection marker. Text colour follows the select mode through
 * AccessThreadAndControllerAdapter.isNoneSelected, and availability dims the name and icon. When
 * the thread has devices, a DeviceAdapter is built for them with this thread, the parent adapter,
 * the same listener and the same flags; otherwise an empty label shows. Clicking the row passes
 * the container to the listener, which reads either the first device or the thread itself from its
 * tag.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.utils.clickWithFilter

/**
 * isSubDevice suppresses the leader-offline error icon, and selectMode picks the check style: 1
 * marks only selected rows, 2 always shows a check or uncheck icon, and any other value hides it.
 */
class ThreadInfoProvider(
    var onClickListener: ThreadControllerClickListener,
    var isSubDevice: Boolean,
    var selectMode: Int
) : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 11
    override val layoutId: Int
        get() = R.layout.access_item_controller_thread

    /**
     * A thread counts as available when it has no devices, is flagged ifThirdInfo, or is in the
     * LAN with its leader online; for example, inTheLan true with isLeaderOffline true and devices
     * present gives false.
     */
    private fun ThreadInfoEntity.isAvailable():Boolean {
        if (deviceInfo.isNullOrEmpty() || ifThirdInfo || (inTheLan && isLeaderOffline.not())) {
            return true
        }
        return false
    }
    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is ThreadInfoEntity) {
            val container = helper.getView<View>(R.id.container)
            val ivError = helper.getView<ImageView>(R.id.iv_thread_error)
            val tvThread = helper.getView<TextView>(R.id.tv_thread)
            val tvEmpty = helper.getView<TextView>(R.id.tv_empty)
            val recyclerDevices = helper.getView<RecyclerView>(R.id.recycler_devices)
            val ivChecked = helper.getView<ImageView>(R.id.iv_checked)
            with(item) {
                tvThread.text = networkName
                if (AccessThreadAndControllerAdapter.isNoneSelected(selectMode).not()) {
                    tvThread.setTextColor(context.getColor(R.color.black))
                } else {
                    tvThread.setTextColor(context.getColor(R.color.access_text_color_secondary))
                }
                // Both this branch and the alpha branch below set their values on every bind, so a
                // recycled view never keeps another row's state.
                if (isLeaderOffline && !isSubDevice) {
                    ivError.visibility = View.VISIBLE
                } else {
                    ivError.visibility = View.GONE
                }
                if (this.isAvailable()) {
                    ivError.alpha = 1f
                    tvThread.alpha = 1f
                } else {
                    ivError.alpha = 0.3f
                    tvThread.alpha = 0.3f
                }
                // Tag carries the first device, or the thread entity itself when it has none
                container.tag = deviceInfo?.firstOrNull() ?: this
                container.clickWithFilter {
                    onClickListener.onControllerInfoClick(container)
                }
                if (deviceInfo.isNullOrEmpty().not()) {
                    tvEmpty.visibility = View.GONE
                    recyclerDevices.visibility = View.VISIBLE
                    recyclerDevices.layoutManager = LinearLayoutManager(helper.itemView.context)
                    // The cast needs this provider to be registered on an
                    // AccessThreadAndControllerAdapter, or it throws ClassCastException; the
                    // emptyList fallback only satisfies the type, since the list was just checked
                    // as non-empty.
                    recyclerDevices.adapter = DeviceAdapter(deviceInfo ?: emptyList(), this,
                        (getAdapter() as AccessThreadAndControllerAdapter), onClickListener, isSubDevice, selectMode)
                } else {
                    tvEmpty.visibility = View.VISIBLE
                    recyclerDevices.visibility = View.GONE
                }

                when(selectMode) {
                    1 -> {
                        if (ifSelected) {
                            ivChecked.visibility = View.VISIBLE
                            container.setBackgroundResource(R.drawable.access_shape_white_round_rect_with_blue_stroke)
                            ivChecked.setImageResource(R.drawable.access_item_checked)
                        } else {
                            ivChecked.visibility = View.GONE
                            container.setBackgroundResource(R.drawable.access_ys_shape_white_round_rect)
                        }
                    }
                    // Mode 2 keeps the plain background and shows the icon in both states,
                    // changing only its image.
                    2 -> {
                        container.setBackgroundResource(R.drawable.access_ys_shape_white_round_rect)
                        ivChecked.visibility = View.VISIBLE
                        if (ifSelected) {
                            ivChecked.setImageResource(R.drawable.access_thread_checked)
                        } else {
                            ivChecked.setImageResource(R.drawable.access_thread_uncheck)
                        }
                    }
                    else -> {
                        container.setBackgroundResource(R.drawable.access_ys_shape_white_round_rect)
                        ivChecked.visibility = View.GONE
                    }
                }
            }
        }
    }
}
