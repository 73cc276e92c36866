/*
 * Binds VolumeBean rows into a seek bar with a percentage label and optional divider lines,
 * ignoring any other item type. The label follows the bar on every progress change, while the
 * external listener hears only the value left when a touch ends, together with the bound item.
 * itemViewType 10 marks this provider's rows in a multi-type adapter.
 */
package com.drabevan.module.camera.ui.cell.volume

import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

class VolumeItemProvider(
    val onSeekBarChangeListener: OnSeekBarChangeListener? = null,
    val showDividerLine: Boolean = false
): BaseItemProvider<Any>() {
    /**
     * The adapter routes items of view type 10 to this provider.
     */
    override val itemViewType: Int
        get() = 10

    override val layoutId: Int
        get() = R.layout.lm_camera_layout_volume_cell

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is VolumeBean) {
            val tvLeft: TextView = helper.getView(R.id.tv_left)
            val tvRight: TextView = helper.getView(R.id.tv_right)
            val seekBar: CommonSeekBar = helper.getView(R.id.seek_bar)
            val topLine: View = helper.getView(R.id.view_line_top)
            val bottomLine: View = helper.getView(R.id.view_line_bottom)
            // Each bind installs a fresh listener over the one left from the view's previous item,
            // so callbacks refer to the item bound now.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                // Runs for both user drags and programmatic changes, updating only the label and
                // not the item.
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    tvRight.text = "${progress}%"
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {

                }

                // Called once per finished touch with the bar's final progress.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onSeekBarChangeListener?.onProgressChanged(item, seekBar.progress)
                }

            })
            // Set directly because assigning an unchanged progress below raises no
            // onProgressChanged to refresh the label.
            tvRight.text = "${item.progress}%"
            seekBar.progress = item.progress
            topLine.visibility = if (showDividerLine) View.VISIBLE else View.GONE
            bottomLine.visibility = if (showDividerLine) View.VISIBLE else View.GONE
            // Only a non-empty title replaces the left label's text.
            if (!TextUtils.isEmpty(item.title)) {
                tvLeft.text = item.title
            }
        }
    }


    /**
     * progress is reported in the seek bar's own units, the same number shown before the percent
     * sign.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(volume: VolumeBean?, progress: Int)
    }

}
