/*
 * Binds one device-card row. It fills the title and subtitle from the first subject of a
 * DeviceCardEntity payload and shows the on or off switch icon according to that subject's related
 * flag. Taps on the switch go to the listener that the adapter passed in.
 */
package com.drabevan.module.camera.component.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardListItemProvider(function: ((ItemEntity<*>, Int) -> Unit)?) :
    BaseItemProvider<ItemEntity<*>>() {

    /**
     * This is the value that AssociateCardListAdapter.getItemType must return for a row to be
     * bound here.
     */
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.lm_camera_associate_card_item

    //选中时回调
    var onSwitchClickListener: ((ItemEntity<*>, position: Int) -> Unit)? = function

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)//选中按钮
        val tvTitle = helper.getView<TextView>(R.id.tv_title)//标题
        val tvSubtitle = helper.getView<TextView>(R.id.tv_subtitle)//副标题
        // The position is read when the tap happens, not at bind time, so it still follows the row
        // if the row moves later.
        ivSelect.onClick {
            //监听选中和取消
            onSwitchClickListener?.invoke(data,helper.adapterPosition)
        }
        val deviceCardEntityUserData = data.userData
        if (deviceCardEntityUserData is DeviceCardEntity){
            // With no subjects, or with userData of another class, the views keep whatever text
            // and icon a recycled row last showed.
            deviceCardEntityUserData.subjects.firstOrNull()?.let {
                tvTitle.text = it.endpointName//设备名称
                tvSubtitle.text = "${it.positionName}|${it.deviceName}"//设置副标题（房间名称加设备名称
                // Only the value 1 counts as related; any other value shows the off icon.
                if (it.isRelated == 1){
                    ivSelect.setImageDrawable(context.getDrawable(R.drawable.public_switch_on))
                }else{
                    ivSelect.setImageDrawable(context.getDrawable(R.drawable.public_switch_off))
                }
            }

        }
    }

}
