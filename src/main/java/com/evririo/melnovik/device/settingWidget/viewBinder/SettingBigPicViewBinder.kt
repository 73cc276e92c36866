/*
 * Binds SettingBigPicEntity items into a multitype list row. onCreateViewHolder inflates the
 * big-picture layout, and the holder looks up the image and text views once per row. Each bind
 * then resizes the image, sets or hides the description and starts the picture load.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.drabevan.module.foundation.R
import com.evririo.melnovik.device.utils.ImageLoadUtils

import me.drakeet.multitype.ItemViewBinder

class SettingBigPicViewBinder : ItemViewBinder<SettingBigPicEntity, SettingBigPicViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SettingBigPicEntity) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.widget_big_pic_layout, parent, false))
    }


    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val iv_pic: ImageView = itemView.findViewById(R.id.iv_pic)
        val tv_desc: TextView = itemView.findViewById(R.id.tv_desc)


        fun onBind(bean: SettingBigPicEntity) {
            val layoutParams = iv_pic.layoutParams
            // A width or height of 0 means unset, so the layout's own value stays. For example,
            // width 0 with height 300 changes only the height.
            if (bean.width != 0) {
                layoutParams.width = bean.width
            }
            if (bean.height != 0) {
                layoutParams.height = bean.height
            }
            tv_desc.text = bean.desc
            // A null or empty description is hidden with GONE, so it takes no space in the row.
            tv_desc.visibility = if(TextUtils.isEmpty(bean.desc)) View.GONE else View.VISIBLE
            // No load is started when pic_name is null or empty.
            if (!TextUtils.isEmpty(bean.pic_name)) {
                ImageLoadUtils.loadImageWithFade(iv_pic, bean.pic_name,null)
            }
        }
    }
}
