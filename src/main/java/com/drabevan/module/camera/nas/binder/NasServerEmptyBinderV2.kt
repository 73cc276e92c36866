/*
 * Binds a placeholder list row that shows either a rotating loading icon or a message text.
 * onCreateViewHolder inflates the row layout. Each onBindViewHolder then loads a fresh rotation
 * animation, stores it in a field shared by all rows, and hands it to ViewHolder.bind.
 * onViewRecycled cancels whichever animation that field last held.
 */
package com.drabevan.module.camera.nas.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R

import me.drakeet.multitype.ItemViewBinder

class NasServerEmptyBinderV2 : ItemViewBinder<NasServerEmptyBeanV2, NasServerEmptyBinderV2.ViewHolder>() {

    var rotateAnimation:Animation? = null

    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once, on first access, and then reused on later binds.
         */
        val tvEmptyContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_empty_content) }
        val ivLoading:ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_loading) }

        fun bind(item: NasServerEmptyBeanV2,animation:Animation) {
            if(item.isLoading){
                ivLoading.startAnimation(animation)
                ivLoading.visibility = View.VISIBLE
                tvEmptyContent.visibility = View.INVISIBLE
            }else{
                ivLoading.visibility = View.INVISIBLE
                animation.cancel()
                tvEmptyContent.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.content)) {
                    tvEmptyContent.text = item.content
                    itemView.tag = item
                }
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NasServerEmptyBeanV2) {
        val rotateAnimation = AnimationUtils.loadAnimation(
                holder.itemView.context, R.anim.rotate_loading_1000
        )
        this.rotateAnimation = rotateAnimation
        holder.bind(item,rotateAnimation)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.layout_nas_server_empty_v2, parent, false)
        return ViewHolder(v)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        rotateAnimation?.cancel()
        super.onViewRecycled(holder)
    }
}
