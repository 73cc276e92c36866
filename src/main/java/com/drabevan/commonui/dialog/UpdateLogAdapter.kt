/*
 * Binds each UpdateLog to a row of public_item_update_log that shows its title and content. Lists
 * arrive through submitList, and UpdateLog.DiffCallback decides which rows change between one list
 * and the next.
 */
package com.drabevan.commonui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.R

/** ListAdapter 是对 RecyclerView.Adapter<> 的封装，能在数据变化的时候，自动计算其差异，然后执行对应的 UI 操作，是个非常方便且实用的组合。在提交数据时，无需手动调用
* notify 系列方法，只需调用 submitList() 提交新数据即可，内部会自动计算差异，并只刷新变化的部分。
* 具体逻辑查看：ListAdapter#submitList()*/
class UpdateLogAdapter : ListAdapter<UpdateLog, RecyclerView.ViewHolder>(UpdateLog.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.public_item_update_log, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this ViewHolder, so this check always passes here.
        if (holder is ViewHolder) {
            holder.bindDataToUI(getItem(position))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_content)

        fun bindDataToUI(item: UpdateLog) {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }

    companion object

}
