/*
 * Holds the views of one list row that has a delete view, binds a CommonSlideListItemBean and
 * routes taps. The click handlers are attached once in init and call the listeners passed to the
 * constructor. bind stores the bean as the tag of both the row and the delete view, so those
 * listeners can tell which item was tapped.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.device.lock.utils.click

class CommonSlideItemHolder(itemView: View, var itemClickListener: View.OnClickListener?, var deleteMenuClickListener :View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
    val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
    val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    val tvSubTitle = itemView.findViewById<TextView>(R.id.tv_sub_title)
    val tvDelete = itemView.findViewById<TextView>(R.id.delete_slide_item)

    init {
        tvDelete.click {
            deleteMenuClickListener?.onClick(it)
        }

        itemView.click {
            itemClickListener?.onClick(it)
        }
    }

    fun bind(bean: CommonSlideListItemBean){
        tvDelete.tag = bean
        itemView.tag = bean
        // An iconId of zero or below hides the icon; a positive id is loaded through Glide.
        if (bean.iconId > 0) {
            ivIcon.visibility =View.VISIBLE
            Glide.with(ivIcon).load(bean.iconId).into(ivIcon)
        }
        else {
            ivIcon.visibility =View.GONE
        }

        tvTitle.text = bean.title

        tvSubTitle.visibility = if (!TextUtils.isEmpty(bean.subTitle))View.VISIBLE else View.GONE

    }
}
