/*
 * Renders NasDeleteBean items as a delete button row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the button layout. onBindViewHolder then fills the label, stores the
 * bean in the row's tag and attaches the constructor's listener, so every delete row shares one
 * click handler.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class NasDeleteBinder(val onClickListener: View.OnClickListener):ItemViewBinder<NasDeleteBean, NasDeleteBinder.ViewHolder>(){
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvBtnContent:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_btn_content)
        }
        fun bind(item: NasDeleteBean) {
            // With empty content, neither the text nor the tag is written, so the row keeps
            // whatever it held before.
            if (!TextUtils.isEmpty(item.content)) {
                tvBtnContent.text = item.content
                itemView.tag = item
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NasDeleteBean) {
        holder.bind(item)
        holder.itemView.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_delete_btn, parent, false)
        return ViewHolder(view)
    }
}
