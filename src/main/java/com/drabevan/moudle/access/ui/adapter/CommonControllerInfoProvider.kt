/*
 * Renders controller rows for a multi-type list and keeps a single-choice selection among them.
 * convert binds only MatterDeviceInfo items: it loads the device icon by model and xcode, shows
 * the name and, when a listener is given, wires a click that moves the highlight. The selection
 * lives in two pieces of shared state: pos is used when rebinding, and lastView is used to undo
 * the previous highlight when another row is clicked.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo

class CommonControllerInfoProvider(val commonItemClickListener: CommonItemClickListener? = null) :
    BaseItemProvider<Any>() {

    /**
     * Adapter position of the selected row; -1 means none. convert compares it on every bind so a
     * recycled view shows the right state.
     */
    var pos = -1

    /**
     * Container last highlighted by a click, reset to the common look and hidden check box when
     * another row is clicked.
     */
    var lastView: View? = null


    interface CommonItemClickListener {
        fun onClick(
            view: View,
            bean: RecycleActionBean,
        )
    }

    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = R.layout.access_common_controller_item_info

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is MatterDeviceInfo) {
            val itemContainer = helper.getView<View>(R.id.item_container)
            val ivDevice = helper.getView<ImageView>(R.id.iv_device)
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val ivCheckBox = helper.getView<ImageView>(R.id.iv_check_box)

            val deviceIconUrl = DeviceJoinService.getDeviceIconUrlByModelAndXcode(item.model, item.xcode)
            Glide.with(context).load(deviceIconUrl).into(ivDevice)

            tvContent.text = item.deviceName

            // Without a listener rows are not clickable, so pos stays -1 and no row is ever
            // highlighted.
            commonItemClickListener?.let { commonItemClickListener ->
                itemContainer.setOnClickListener {
                    pos = helper.position
                    lastView?.setBackgroundResource(R.drawable.access_round_item_common)
                    lastView?.findViewById<View>(R.id.iv_check_box)?.visibility = View.INVISIBLE
                    itemContainer.setBackgroundResource(R.drawable.access_round_item_selected)
                    ivCheckBox.visibility = View.VISIBLE
                    lastView = itemContainer
                    commonItemClickListener.onClick(it, item as RecycleActionBean)
                }
            }


            if (pos == helper.position) {
                itemContainer.setBackgroundResource(R.drawable.access_round_item_selected)
                ivCheckBox.visibility = View.VISIBLE
            } else {
                itemContainer.setBackgroundResource(R.drawable.access_round_item_common)
                ivCheckBox.visibility = View.INVISIBLE
            }


        }
    }

}
