/*
 * Shows a list of Matter ecosystems that the user can pick from. The adapter registers a
 * MatterHintProvider and a MatterEcoProvider, and getItemType sends each item to the provider
 * whose view type matches its RecycleActionBean itemType. The eco provider binds a
 * MatterEcoEntity's name, icon and checked state. It also stores the entity in the row's tag and
 * passes every row click to the single listener given to the adapter.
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
import com.drabevan.moudle.access.model.entity.MatterEcoEntity

/**
 * Matter 生态对应的适配器
 */
class AccessMatterMatterEcoAdapter(
    onViewClickListener: View.OnClickListener
) :
    BaseProviderMultiAdapter<Any>() {
    init {
        addItemProvider(MatterHintProvider())
        // Only the eco provider gets the click listener, so only its rows report clicks.
        addItemProvider(MatterEcoProvider(onViewClickListener))
    }

    /**
     * Matter 生态对应的bean
     */
    inner class MatterEcoProvider(val onViewClickListener: View.OnClickListener?) :
        BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = R.layout.access_item_matter_eco_info

        override fun convert(helper: BaseViewHolder, item: Any) {
            // Items that are not a MatterEcoEntity are left unbound.
            if (item is MatterEcoEntity) {
                val selectedImageView = helper.getView(R.id.iv_checked) as ImageView
                val nameView = helper.getView(R.id.tv_title) as TextView
                val iconView = helper.getView(R.id.iv_eco) as ImageView
                val containerView = helper.getView(R.id.item_container) as View
                nameView.text = item.ecoName
                iconView.setImageResource(item.ecoIcon)
                // The checked flag picks both the background and the tick. INVISIBLE keeps the
                // tick's space, so the row does not shift when it toggles.
                if (item.ifChecked) {
                    containerView.setBackgroundResource(R.drawable.access_shape_primary_round_stroke_white)
                    selectedImageView.visibility = View.VISIBLE
                } else {
                    containerView.setBackgroundResource(R.drawable.access_ys_device_bg)
                    selectedImageView.visibility = View.INVISIBLE
                }
                // The listener receives the row view, so it reads the clicked entity back from
                // this tag.
                helper.itemView.tag = item
                helper.itemView.setOnClickListener {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(it)
                    }
                }
            }
        }
    }

    /**
     * 不同类型的布局，通过RecycleActionBean的 itemType 区分
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        // Items that are not a RecycleActionBean get type -1.
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }
}
