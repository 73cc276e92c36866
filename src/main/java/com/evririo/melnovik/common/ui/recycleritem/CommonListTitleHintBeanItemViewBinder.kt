/*
 * Binds a CommonListTitleHintBean to a row in a multitype RecyclerView. onCreateViewHolder
 * inflates the title-hint layout without attaching it, the holder looks up both text views once,
 * and each bind sets visibility before it sets the text.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import me.drakeet.multitype.ItemViewBinder

class CommonListTitleHintBeanItemViewBinder : ItemViewBinder<CommonListTitleHintBean,CommonListTitleHintBeanItemViewBinder.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Both views are nullable, and the safe calls in bind skip any view the layout lacks.
         */
        var tvTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
        var tvHint: TextView? = itemView.findViewById<TextView>(R.id.tv_hint)
        fun bind(bean : CommonListTitleHintBean){
            // Visibility is set again on every bind because holders are recycled. For example, a
            // bean with title "A" and hint "" shows only the title.
            tvTitle?.visibility = if (bean.title.isEmpty()) View.GONE else View.VISIBLE
            tvHint?.visibility = if (bean.hint.isEmpty()) View.GONE else View.VISIBLE
            // The bean text is passed through WidgetTemplateUtils.unwrapExpression before it is
            // shown.
            tvTitle?.text = WidgetTemplateUtils.unwrapExpression(bean.title)
            tvHint?.text = WidgetTemplateUtils.unwrapExpression(bean.hint)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommonListTitleHintBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_layout_list_title_hint,parent,false))
    }

}
