/*
 * Binds SeekBarViewBean entries into a slider row with labels, optional side icons and a value
 * label. SeekBar progress counts integer steps: progress = (value - min) / resolution, and value =
 * progress * resolution + min. The change callback receives each user-driven step, and stop
 * receives the final value when the touch ends. onBind sets a fresh listener on each bind, so a
 * recycled holder reports against its current bean.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.foundation.R
import com.evririo.melnovik.device.utils.ImageLoadUtils

import me.drakeet.multitype.ItemViewBinder

/**
 * Both callbacks receive the bean and the converted value, not the raw progress.
 */
class SeekBarViewBinder(
    val change: (SeekBarViewBean, Int) -> Unit,
    val stop: (SeekBarViewBean, Int) -> Unit
) : ItemViewBinder<SeekBarViewBean, SeekBarViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, bean: SeekBarViewBean) {
        holder.onBind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val contentView = inflater.inflate(R.layout.widget_seekbar_light, parent, false)
        return ViewHolder(contentView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val seek_bar = itemView.findViewById<SeekBar>(R.id.seek_bar)
        val iv_left = itemView.findViewById<ImageView>(R.id.iv_left)
        val iv_right = itemView.findViewById<ImageView>(R.id.iv_right)
        val tv_cell_left = itemView.findViewById<TextView>(R.id.tv_cell_left)
        val tv_lef_sub_info = itemView.findViewById<TextView>(R.id.tv_lef_sub_info)
        val tv_cell_right = itemView.findViewById<TextView>(R.id.tv_cell_right)
        val view_line_bottom = itemView.findViewById<View>(R.id.view_line_bottom)

        fun onBind(bean: SeekBarViewBean) {
            ImageLoadUtils.setTextOrHide(tv_cell_left, bean.leftMainInfo)
            ImageLoadUtils.setTextOrHide(tv_lef_sub_info, bean.leftSubInfo)
            ImageLoadUtils.setTextOrHide(tv_cell_right, bean.leftMainInfo)
            // The label starts as the bean's value followed by its unit, for example "35 %".
            tv_cell_right.text = bean.value.toString() + " " + bean.unit
            // The listener is attached before max and progress are set. The programmatic progress
            // change then reaches onProgressChanged with fromUser false, which refreshes the label
            // without calling change.
            seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // progress is counted in steps of resolution above min
                    val value = progress * bean.resolution + bean.min
                    tv_cell_right.text = value.toString() + " " + bean.unit
                    if (fromUser) {
                        change(bean, value)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    stop(bean, seek_bar.progress * bean.resolution + bean.min)
                }
            })
            // resolution must be nonzero, and the division truncates. For example, with min 10,
            // max 100 and resolution 5, max is 18. A value of 37 gives progress 5, which converts
            // back to 35.
            seek_bar.max = (bean.max - bean.min) / bean.resolution
            seek_bar.progress = (bean.value - bean.min) / bean.resolution
            // Icons are loaded only when their strings are non-blank; the visibility lines below
            // hide the empty ones.
            if (!bean.leftIcon.isNullOrBlank()) {
                ImageLoadUtils.displayImage(iv_left, bean.leftIcon)
            }
            if (!bean.rightIcon.isNullOrBlank()) {
                ImageLoadUtils.displayImage(iv_right, bean.rightIcon)
            }
            iv_left.visibility = if (bean.leftIcon.isNullOrBlank()) View.GONE else View.VISIBLE
            iv_right.visibility = if (bean.rightIcon.isNullOrBlank()) View.GONE else View.VISIBLE
            view_line_bottom.visibility = if (bean.isShowBottomLine) View.VISIBLE else View.GONE
        }
    }
}
