/*
 * Lists Matter device types to pick from, under a hint row. Rows are RecycleActionBean items, and
 * itemType chooses the provider. The inner provider binds view type 1 rows from
 * MatterDeviceTypeEntity, draws the checked state from ifChecked, and forwards clicks to the
 * listener passed to the adapter, which can read the clicked entity from the view's tag.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.MatterDeviceTypeEntity

class AccessMatterDeviceTypeAdapter(onViewClickListener: View.OnClickListener) :
    BaseProviderMultiAdapter<Any>() {

    init {
        addItemProvider(MatterHintProvider())
        addItemProvider(MatterDeviceTypeProvider(onViewClickListener))
    }

    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }

  /**
   * An inner class, so each provider instance belongs to one adapter instance and uses the
   * listener given to that adapter.
   */
  inner class MatterDeviceTypeProvider(val onViewClickListener: View.OnClickListener?) :
        BaseItemProvider<Any>() {
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Items of any other class are left unbound.
            if (item is MatterDeviceTypeEntity) {


                val ivChecked = helper.getView<ImageView>(R.id.iv_checked)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                val containerView = helper.getView<View>(R.id.item_container)

                tvTitle.text = item.title
                tvContent.text = item.content

                // Both branches set the background and the check icon, so recycled rows never keep
                // a previous item's state. INVISIBLE, unlike GONE, keeps the icon's space, so the
                // text does not shift when the row is checked.
                if (item.ifChecked) {
                    containerView.setBackgroundResource(R.drawable.access_shape_primary_round_stroke_white)
                    ivChecked.visibility = View.VISIBLE
                } else {
                    containerView.setBackgroundResource(R.drawable.access_ys_device_bg)
                    ivChecked.visibility = View.INVISIBLE
                }

                // The tag is how the shared click listener tells which entity was tapped, because
                // the click only passes the view.
                helper.itemView.tag = item
                helper.itemView.setOnClickListener {
                    onViewClickListener?.onClick(it)
                }
            }

        }

        /**
         * Only rows whose itemType is 1 reach this provider.
         */
        override val itemViewType: Int
        get() = 1

        override val layoutId: Int
        get() = R.layout.access_item_matter_device_type_info

    }

}
