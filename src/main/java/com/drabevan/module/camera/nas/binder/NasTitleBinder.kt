/*
 * Binds a title row in a list. onCreateViewHolder inflates the title layout, and onBindViewHolder
 * copies the bean's title into the view through its generated view binding.
 */
package com.drabevan.module.camera.nas.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraItemNasTitleBinding

import me.drakeet.multitype.ItemViewBinder

class NasTitleBinder : ItemViewBinder<NasTitleBean, NasTitleBinder.ViewHolder>() {

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created lazily on the first setData, so it is made once per holder and
         * reused after recycling.
         */
        private val binding: LmCameraItemNasTitleBinding by lazy { LmCameraItemNasTitleBinding.bind(itemView) }

        fun setData(data: NasTitleBean) {
            binding.title.text = data.title
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NasTitleBean) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.lm_camera_item_nas_title, parent, false)
        return ViewHolder(v)
    }
}
