/*
 * Adapter for the camera settings list, built on a provider multi-adapter with a single row
 * provider. Each row's type comes from the entity's type field, while the only registered provider
 * declares view type 0. No row is ever a sticky header. Rows carrying a SettingEntity show its
 * title and subtitle. Their right-hand text comes from SettingAttr, using the adapter's
 * deviceModel.
 */
package com.drabevan.module.camera.setting

import android.widget.TextView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

class SettingListAdapter(clickListener: ((ItemEntity<*>, Int, Boolean) -> Unit)?) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaderCallback , LoadMoreModule {
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }
    override fun isStickyHeader(itemType: Int): Boolean = false
    private val settingNormalItemProvider = NormalItemProvider(clickListener)

    /**
     * Read each time a row binds. Changing it does not redraw rows that are already bound.
     */
    var deviceModel: String? = null

    init {
        addItemProvider(settingNormalItemProvider)
    }


    /**
     * Inner class, so that convert can read the outer adapter's deviceModel.
     */
    inner class NormalItemProvider(val onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?) :
        BaseItemProvider<ItemEntity<*>>() {
        override val layoutId: Int = R.layout.lm_camera_setting_normal_type_item
        override val itemViewType: Int = 0

        override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
            // The listener is set again on every bind. It reports the row's layout position and
            // the flag true.
            helper.itemView.clickWithFilter { onItemClick?.invoke(data, helper.layoutPosition, true) }
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val subTitle = helper.getView<TextView>(R.id.tv_sub_title)
            val tvRight = helper.getView<TextView>(R.id.tv_right)
            val item = data.userData
            // Only a SettingEntity payload sets the texts. Any other payload leaves the three
            // views as they were.
            when {
                item is SettingEntity -> {
                    tvTitle.text = item.title
                    subTitle.text = item.subTitle
                    // The entity's resId is used as the setting key and resValue as the raw value.
                    tvRight.text = SettingAttr.toDescString(deviceModel, item.resId, item.resValue)
                }
            }
        }
    }
}
