/*
 * Binds each CenterTextItemBean row to one centred TextView. A bean with empty text, a zero colour
 * or a zero size gets a string, colour or px16 dimension resource in its place. The row's tag
 * holds the bound bean, and a click copies that tag onto the text view, so the shared listener
 * reads the bean through view.tag.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class CenterTextItemBeanBinder(var clickListener: View.OnClickListener?) : ItemViewBinder<CenterTextItemBean, CenterTextItemBeanBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CenterTextItemBean) {
        holder.bind(item)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflater.inflate(R.layout.item_center_text_layout, parent, false).apply {
            // Swallow clicks on the row itself; only the text view dispatches them
            setOnClickListener {}
        }.run {
            ViewHolder(this).also {
                // Each holder keeps the listener given at creation, and bind attaches it to the
                // text view.
                it.onClickListener = clickListener
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val centerTextView: TextView = itemView.findViewById(R.id.tv_main_info)

        fun bind(bean: CenterTextItemBean) {
            if (bean.ignoreBg){
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            itemView.tag = bean
            if (bean.centerText.isNotEmpty()) {
                centerTextView.text = bean.centerText
            } else {
                centerTextView.text = itemView.resources.getString(R.string.doorlock_delete)
            }
            // Zero means unset here, so an explicit Color.TRANSPARENT value falls back to the
            // resource colour.
            if (bean.centerTextColor != 0) {
                centerTextView.setTextColor(bean.centerTextColor)
            } else {
                centerTextView.setTextColor(itemView.resources.getColor(R.color.color_f34345))
            }
            // The size is in raw pixels: 32f gives 32 px on every screen density.
            if (bean.textSize == 0f) {
                centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.px16))
            } else {
                centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.textSize)
            }

            centerTextView.setOnClickListener {
                // The tag is copied when the click happens, so a recycled holder reports the bean
                // it currently shows.
                it.tag = itemView.tag
                onClickListener?.onClick(it)
            }
        }

        var onClickListener: View.OnClickListener? = null
    }

}
