/*
 * Renders a DeviceKitEntity as an expandable detail row in a multi-type list and leaves items of
 * any other type untouched. Tapping the row flips the entity's fold flag, unless it is loading,
 * and then shows edit controls for a normal device or an error text with a tappable link for an
 * abnormal one. That link is passed to the adapter's child-click listener. When loading, the row
 * shows a spinner that, once it stops after a whole turn, calls onStopAfterWholeTurn to clear the
 * loading flag and redo the fold-based visibility.
 */
package com.drabevan.devicekit.ui.adapter

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.utils.color
import com.drabevan.commonui.loading.SpinView
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.ItemDeviceKitDetailBinding
import com.drabevan.devicekit.getDeviceIconUrlByModelAndXcode
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.external.manager.load
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.clickWithFilter
import org.jetbrains.anko.dimen
import org.jetbrains.anko.find
import java.util.Locale

class DeviceKitDetailProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.item_device_kit_detail
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items that are not a DeviceKitEntity leave the recycled row as it was last bound.
        val entity = item as? DeviceKitEntity ?: return

        val binding = ItemDeviceKitDetailBinding.bind(helper.itemView)
        helper.itemView.clickWithFilter {
            // While loading, taps are ignored, so the fold state cannot change until
            // onStopAfterWholeTurn clears the flag.
            if (entity.isLoading) return@clickWithFilter
            entity.isFold = !entity.isFold
            // When unfolded, both views are hidden; when folded, exactly one shows, e.g. isFold
            // true and isNormal false shows only the error text.
            binding.groupEdit.isVisible = entity.isFold && entity.isNormal
            binding.tvErrorInfo.isVisible = entity.isFold && !entity.isNormal
            if (entity.isFold) {
                // Scrolls so the newly expanded content of this row comes into view.
                getAdapter()?.recyclerViewOrNull?.scrollToPosition(helper.layoutPosition)
            }
        }

        binding.vMask.isVisible = !entity.isNormal

        // Without a movement method, the ClickableSpan in the text would not receive taps.
        binding.tvErrorInfo.movementMethod = LinkMovementMethod.getInstance()

        binding.tvErrorInfo.text = RxTextUtils.getBuilder(context.getString(R.string.app_sercurity_network_access_unblink_tips))
            .append("\n\n")
            .append(context.getString(R.string.app_sercurity_network_access_unblink_failed_tips))
            .append(context.getString(R.string.app_sercurity_network_access_btn_blink))
            .setForegroundColor(context.color(R.color.public_color_4660ff))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The position is looked up from the item at tap time rather than captured at
                    // bind time, so it still matches if the list has changed since.
                    getAdapter()?.let { adapter ->
                        adapter.getOnItemChildClickListener()
                            ?.onItemChildClick(adapter, binding.tvErrorInfo, adapter.getItemPosition(item))
                    }
                }
                // Leave the paint untouched so the span keeps the foreground color set above
                override fun updateDrawState(ds: TextPaint) { }
            })
            .create()

        binding.cellMain.let { c ->
            c.tvCellLeft.text = entity.deviceName
            val mac = entity.mac
            // Example: "aa:bb:cc:dd:ee:ff" keeps its last 4 chars "e:ff" and becomes "MAC:E:FF"; a
            // null or blank MAC gives an empty string.
            val macText = if (mac.isNullOrBlank()) {
                ""
            } else {
                "MAC:" + mac.takeLast(4).uppercase(Locale.getDefault())
            }
            // Blank parts are dropped so no stray separator appears, e.g. position "Hall" with no
            // MAC gives just "Hall".
            c.tvCellLeftBottom.text = listOf(entity.positionName, macText).filter { it.isNotBlank() }.joinToString(" | ")

            c.ivCellLeft.load(getDeviceIconUrlByModelAndXcode(entity.model, entity.xcode))
            c.ivCellLeft.isVisible = true

            c.find<SpinView>(R.id.sv_loading_right).apply {
                isVisible = entity.isLoading
                this.setStopAfterWholeTurn(true)
                // The callback is set again on every bind so it acts on the entity and binding of
                // the current item, not a recycled one.
                this.setStopAfterWholeTurnCallback {
                    onStopAfterWholeTurn(this, entity, binding)
                }
            }
            c.ivCellRight.apply {
                // Forces the right icon to the px24 size in both dimensions whatever the layout
                // declares.
                this.layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    width = c.context.dimen(R.dimen.px24)
                    height = c.context.dimen(R.dimen.px24)
                }
                // The right icon and the spinner are never shown together, because both depend on
                // isLoading.
                isVisible = !entity.isLoading
                load(if (entity.isNormal) R.mipmap.icon_select else R.mipmap.icon_desc)
            }
        }
        binding.cellDeviceName.setTvCellRight(entity.deviceName)
        binding.cellPositionName.setTvCellRight(entity.positionName)
    }

    // Restores the cell once the loading spinner has finished its last whole turn
    private fun onStopAfterWholeTurn(
        spinView: SpinView,
        entity: DeviceKitEntity,
        binding: ItemDeviceKitDetailBinding
    ) {
        spinView.isVisible = false
        // Clearing the flag lets taps on the row toggle the fold again.
        entity.isLoading = false

        binding.cellMain.ivCellRight.isVisible = true
        binding.vMask.isVisible = true
        // Redoes the fold-based visibility so the row matches the current fold and isNormal
        // values.
        binding.groupEdit.isVisible = entity.isFold && entity.isNormal
        binding.tvErrorInfo.isVisible = entity.isFold && !entity.isNormal
    }
}
