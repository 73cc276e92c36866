/*
 * Binds LifeHelperGridItemViewBean entries to grid cells that show a rounded image, a title and a
 * top-right icon, which a spinner replaces while the bean is loading. onCreateViewHolder inflates
 * the cell and attaches the one shared click listener. ViewHolder.bind then stores the bean as the
 * item view's tag and refreshes every widget from it.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import imageoptions.GlideRequestOptions
import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import me.drakeet.multitype.ItemViewBinder

/**
 * Business: 生活助手gridview item
 */
class LifeHelperGridViewBinder(
    var onClickListener: View.OnClickListener?
)
    : ItemViewBinder<LifeHelperGridItemViewBean, LifeHelperGridViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: LifeHelperGridItemViewBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_life_helper_grid_view_binder, parent, false)
        // The listener is attached at inflation rather than in bind, so every cell shares one
        // instance. A null listener leaves the cells unclickable.
        onClickListener?.let {
            view.setOnClickListener(it)
        }
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var spaceTop: View = itemView.findViewById<View>(R.id.space_top)
        var ivMain: ImageView = itemView.findViewById<ImageView>(R.id.iv_main)
        var ivToRight: ImageView = itemView.findViewById<ImageView>(R.id.iv_top_right)
        var spinView: SpinView = itemView.findViewById<SpinView>(R.id.spin_view)
        var tvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        /**
         * This is built once per holder. It rounds all corners with the px15 dimension, truncated
         * to whole pixels, and uses a zero margin.
         */
        private val roundedCornersTransformation = RoundedCornersTransformation(getApp().
                resources.
                getDimension(R.dimen.px15).toInt(), 0, RoundedCornersTransformation.CornerType.ALL
        )

        fun bind(bean: LifeHelperGridItemViewBean) {
            itemView.tag = bean
            // Only adapter positions 0 and 1 show the top spacer. Any other position, including -1
            // (no position), hides it.
            if (adapterPosition == 0 || adapterPosition == 1) {
                spaceTop.visibility = View.VISIBLE
            } else {
                spaceTop.visibility = View.GONE
            }
            // A positive resource id wins over the URL. Zero or a negative id falls back to
            // mainImgUrl.
            Glide.with(ivMain).load(if (bean.mainImgId > 0) bean.mainImgId else bean.mainImgUrl)
                .apply(GlideRequestOptions.bitmapTransformOf(roundedCornersTransformation))
                .apply(GlideRequestOptions.placeholderOf(R.drawable.shape_corner_bg_placeholder))
                .into(ivMain)
            tvTitle.text = bean.title
            // The spinner and the top-right icon are mutually exclusive. While loading, only the
            // spinner is visible.
            spinView.visibility = if (bean.isLoadingState) View.VISIBLE else View.GONE
            ivToRight.visibility = if (bean.isLoadingState) View.GONE else View.VISIBLE
            ivToRight.setImageResource(if (bean.isSelected) bean.topRightSelectImgId else bean.topRightUnselectImgId)
        }
    }

}
