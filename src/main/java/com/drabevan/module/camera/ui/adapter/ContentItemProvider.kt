/*
 * Binds album content cells and keeps each group title's selected flag in step with the cells
 * under it when a cell's checkbox changes. Checking a cell marks its title selected only when
 * every cell between that title and the next title, or the list end, is selected. Unchecking any
 * cell clears its title. Positions are mapped into the adapter's data list by subtracting header
 * rows, and the changed title row is rebound with the select payload.
 */
package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import imageoptions.GlideRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.RoundProgressBar
import java.text.SimpleDateFormat
import java.util.Locale

class ContentItemProvider(
    onItemClick: ((ItemEntity<*>, position: Int, isSelected: Boolean) -> Unit)?,

) :
    SelectableItemProvider(onItemClick) {

    /**
     * The same drawable serves as both placeholder and error image, so a slow load and a failed
     * load look alike.
     */
    var defOptions: RequestOptions = GlideRequestOptions()
        .centerCrop()
        .placeholder(R.drawable.lm_camera_retry_round_gallery_bg)
        .error(R.drawable.lm_camera_retry_round_gallery_bg)

    override val layoutId: Int = R.layout.lm_camera_album_item_gallery_data

    /**
     * Must match the type value that content items carry, because AlbumListAdapter.getItemType
     * returns that value to pick this provider.
     */
    override val itemViewType: Int = 0

    private val sdformat12 = SimpleDateFormat(
        "hh:mm:ss",
        Locale.US
    )

    private fun formatTimestamp(context: Context, timestamp: Long): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(timestamp)
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val progressBar = helper.getView<RoundProgressBar>(R.id.progress_bar)

        //默认隐藏类型图标
        helper.getView<ImageView>(R.id.iv_typ_icon).visibility = View.GONE


    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)

        // Read from the owning adapter on every change, so the scans below always see the current
        // list; it is null when no adapter is attached.
        val ruleData: MutableList<ItemEntity<*>>? = getAdapter()?.data

        if (buttonView.tag is BaseViewHolder) {
            val holder = buttonView.tag as BaseViewHolder
            // Only acts when the button's tag holds its view holder; the holder's adapter position
            // minus the header count gives the index into data.
            var position = holder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            if (ruleData == null) {
                return
            }

            // type 1 是分组标题
            if (isChecked) {//选中
                if (position == -1) {
                    return
                }
                // Scans upward from the clicked cell itself to the nearest title. For example,
                // with data [title, a, b, title, c] and b checked at index 2: indices 2 and 1 must
                // both be selected, then index 0 is the title, so pos ends at 0.
                var pos = position
                var titleItem: ItemEntity<*>? = null
                while (pos > -1) {
                    if (ruleData[pos].type == 1) {
                        titleItem = ruleData[pos]

                        break
                    }
                    if (!ruleData[pos].isSelected) {
                        //找前一个如果有一个未选中,就直接返回
                        return
                    }
                    pos--
                }
                // If the scan passes the top without finding a title, pos is reset to 0 so the
                // notify call targets the first row; titleItem stays null.
                if (pos == -1) {
                    pos = 0
                }
                // Scans downward from the same cell up to the next title or the end of the list;
                // in the example above, index 2 passes and index 3 stops the scan.
                while (position < ruleData.size) {
                    if (ruleData[position].type == 1) {
                        break
                    }
                    if (!ruleData[position].isSelected) {
                        //找后一个如果有一个未选中,就直接返回
                        return
                    }
                    position++
                }
                titleItem?.isSelected = true
                getAdapter()?.notifyItemChanged(pos, AlbumListAdapter.PAYLOAD_SELECT)
            } else {//取消
                if (position == -1) {
                    return
                }
                var pos = position
                var foundTitle = false
                var titleItem: ItemEntity<*>? = null
                // Unchecking needs no check of the other cells: one cleared cell is enough to
                // clear the title above it.
                while (pos > -1) {
                    if (ruleData[pos].type == 1) {
                        foundTitle = true
                        titleItem = ruleData[pos]
                        break
                    }
                    pos--
                }
                // With no title above the cell, nothing is changed or notified.
                if (foundTitle) {
                    titleItem?.isSelected = false
                    getAdapter()?.notifyItemChanged(pos, AlbumListAdapter.PAYLOAD_SELECT)
                }
            }
        }
    }
}
