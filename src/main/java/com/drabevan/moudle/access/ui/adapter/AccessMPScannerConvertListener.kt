/*
 * Swaps two views in one list row around an animation. While it runs, imageView is shown and the
 * row's identify layout is hidden; when it ends, they swap back.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R

class AccessMPScannerConvertListener(
    private val imageView: ImageView?,
    private val holder: BaseViewHolder
) : Animation.AnimationListener {
    /**
     * Repeats need no change, because visibility is already set in onAnimationStart.
     */
    override fun onAnimationRepeat(animation: Animation?) {


    }

    override fun onAnimationEnd(animation: Animation?) {
        // With a null imageView, only the identify layout is toggled.
        imageView?.visibility = View.GONE
        holder.itemView.findViewById<FrameLayout>(R.id.layout_identify)?.visibility = View.VISIBLE

    }

    override fun onAnimationStart(animation: Animation?) {
        imageView?.visibility = View.VISIBLE
        holder.itemView.findViewById<FrameLayout>(R.id.layout_identify)?.visibility = View.GONE

    }
}
