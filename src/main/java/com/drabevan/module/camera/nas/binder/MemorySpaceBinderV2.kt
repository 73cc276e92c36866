/*
 * Renders a MemorySpaceBeanV2 as a memory-usage row for the multitype adapter. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder hands each item to ViewHolder.setData, which fills
 * the text fields, feeds the usage bar and picks the card background. Every size becomes text
 * through calculateMemorySpace with the item's unit. The used size is derived from the other sizes
 * rather than stored.
 */
package com.drabevan.module.camera.nas.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraItemLayoutMemoryManageBinding
import com.drabevan.module.camera.utils.CameraUtils2

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.textColor

class MemorySpaceBinderV2 : ItemViewBinder<MemorySpaceBeanV2, MemorySpaceBinderV2.ViewHolder>() {


    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound lazily on the first setData, so the view lookup runs once per holder and is reused
         * when the holder is rebound.
         */
        private val binding: LmCameraItemLayoutMemoryManageBinding by lazy {
            LmCameraItemLayoutMemoryManageBinding.bind(itemView)

        }

        fun setData(data: MemorySpaceBeanV2) {
            //标题
            binding.tvTitle.apply {
                this.text = data.title
                textColor = ContextCompat.getColor(context, R.color.black)
            }
            // 总內存
            binding.tvTotalSpace.apply {
                text = data.totalSize.calculateMemorySpace(data.unit)
                textColor = ContextCompat.getColor(context, R.color.color_22242F_60)
            }
            //剩余内存
            binding.tvFreeSpace.apply {
                text = context.getString(R.string.camera_title_memory_free, data.freeSize.calculateMemorySpace(data.unit))
                textColor = ContextCompat.getColor(context, R.color.black)
            }
            //其他内存占用
            binding.tvOtherSpace.apply {
                text = context.getString(R.string.camera_title_memory_other, data.otherSize.calculateMemorySpace(data.unit))
                textColor = ContextCompat.getColor(context, R.color.black)
            }
            //已使用内存
            binding.tvUsedSpace.apply {
                // Used space is what remains after free and other space; for example, total 100,
                // free 30 and other 20 give used 50.
                val usedSize = data.totalSize - data.freeSize - data.otherSize
                text = context.getString(R.string.camera_title_memory_used, usedSize.calculateMemorySpace(data.unit))
                textColor = ContextCompat.getColor(context, R.color.black)
            }
            //结合 相机录像其他内存占用 比例
            val usedSize = data.totalSize - data.freeSize - data.otherSize
            // The bar receives total, used and other space as floats; free space is not passed to
            // it.
            binding.memoryPercentView.setSpaces(data.totalSize.toFloat(), usedSize.toFloat(), data.otherSize.toFloat())
            // Maps the row's place in a grouped card (top, middle, bottom or a lone row) to the
            // matching rounded white background.
            val corner = when (data.bgCornerType) {
                BgCornerType.TOP -> R.drawable.bg_white_top_corner_12
                BgCornerType.MIDDLE -> R.drawable.bg_white_middle_corner
                BgCornerType.BOTTOM -> R.drawable.bg_white_bottom_corner_12
                BgCornerType.ONLY_ONE -> R.drawable.bg_white_only_one_corner
            }
            binding.container.setBackgroundResource(corner)
            (binding.container.layoutParams as? RecyclerView.LayoutParams)?.apply {
                horizontalMargin = binding.container.resources.getDimensionPixelOffset(R.dimen.px16)
                binding.container.layoutParams = this
            }
        }
    }

    override fun onBindViewHolder(holder: MemorySpaceBinderV2.ViewHolder, item: MemorySpaceBeanV2) {
        holder.setData(item)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemorySpaceBinderV2.ViewHolder {
        return MemorySpaceBinderV2.ViewHolder(inflater.inflate(R.layout.lm_camera_item_layout_memory_manage, parent, false))
    }
}

/**
 *计算内存大小
 */
fun Int.calculateMemorySpace(unit: Int): String {
    // Zero skips the formatter and yields the fixed text 0.00KB whatever the unit; any other
    // value, negatives included, goes to CameraUtils2.formatSize as a float.
    return if (this == 0) {
        "0.00KB"
    } else {
        CameraUtils2.formatSize(this.toFloat(), unit)
    }
}
