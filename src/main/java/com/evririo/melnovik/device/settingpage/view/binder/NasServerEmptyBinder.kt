/*
 * Shows a NAS server placeholder row as either a spinning loading icon or a text message, chosen
 * by the bean's isLoading flag. Each bind loads a new rotation animation and stores it in the
 * binder's single rotateAnimation field, which onViewRecycled cancels. That field holds only the
 * animation from the most recent bind.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class NasServerEmptyBinder : ItemViewBinder<NasServerEmptyBean, NasServerEmptyBinder.ViewHolder>() {

    var rotateAnimation: Animation? = null

    override fun onBindViewHolder(holder: ViewHolder, item: NasServerEmptyBean) {
        // A new Animation is loaded on every bind, and the same instance is handed to the holder
        // to start or cancel.
        rotateAnimation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.rotate_loading_1000)
        holder.bind(item, rotateAnimation!!)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_nas_server_empty, parent, false)
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        rotateAnimation?.cancel()
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvEmptyContent: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_empty_content)
        }
        val ivLoading: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_loading)
        }


        fun bind(item: NasServerEmptyBean, animation: Animation) {
            if (item.isLoading) {
                ivLoading.startAnimation(animation)
                ivLoading.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden view's space, so the row height does
                // not change between the two states.
                tvEmptyContent.visibility = View.INVISIBLE
            } else {
                ivLoading.visibility = View.INVISIBLE
                animation.cancel()
                tvEmptyContent.visibility = View.VISIBLE
                // Empty content leaves the previous text and tag in place. For example, a recycled
                // row that last showed a message keeps showing it.
                if (!TextUtils.isEmpty(item.content)) {
                    tvEmptyContent.text = item.content
                    itemView.tag = item
                }
            }
        }
    }

}
