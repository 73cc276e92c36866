/*
 * Binds CommonModeSelectBean options in one of two styles, chosen by the type given to the binder.
 * Type 1 inflates the remote layout and loads a background image for the current selection state.
 * Any other type inflates the default layout and recolors the text from resources. Every holder
 * gets the binder's type and click listener when it is created. A click on the background image
 * goes to that listener, and the view's tag holds the bean, so the listener can tell which option
 * was tapped.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder

class CommonModeSelectBeanItemViewBinder(var clickListener: View.OnClickListener?,var type :Int ) : ItemViewBinder<CommonModeSelectBean,CommonModeSelectBeanItemViewBinder.ViewHolder>(){


    class ViewHolder(itemView: View,var type : Int = 0) : RecyclerView.ViewHolder(itemView){
        var onClickListener : View.OnClickListener? = null
        var tvTitle: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
        var tvDesc: TextView? = itemView.findViewById<TextView>(R.id.tv_desc)
        var ivBackground: ImageView? = itemView.findViewById<ImageView>(R.id.iv_bg)
        var ivSelect: ImageView? = itemView.findViewById<ImageView>(R.id.iv_select)
        private fun showLocalStyle(bean: CommonModeSelectBean){
            tvTitle?.visibility = if (bean.title.isEmpty()) View.GONE else View.VISIBLE
            tvDesc?.visibility = if (bean.desc.isEmpty()) View.GONE else View.VISIBLE
            tvTitle?.text = WidgetTemplateUtils.unwrapExpression(bean.title)
            tvDesc?.text = WidgetTemplateUtils.unwrapExpression(bean.desc)
            // Selected rows get the two blue colors and unselected rows get black and grey. Both
            // cases are set on every bind, so a recycled row never keeps the previous item's
            // colors.
            if (bean.isSelect) {
                tvTitle?.setTextColor(itemView.resources.getColor(R.color.color_2a6aed))
                tvDesc?.setTextColor(itemView.resources.getColor(R.color.color_7096E5))
            }
            else{
                tvTitle?.setTextColor(itemView.resources.getColor(R.color.black))
                tvDesc?.setTextColor(itemView.resources.getColor(R.color.color_cacaca))
            }
            // The tag is rewritten on every bind, so a click on a recycled view hands the listener
            // the current bean.
            ivBackground?.tag = bean
            ivBackground?.isSelected = bean.isSelect
            ivBackground?.setOnClickListener { onClickListener?.onClick(it) }
            ivSelect?.visibility = if (!bean.isSelect) View.INVISIBLE else View.VISIBLE
        }

        private fun showRemoteBgStyle(bean: CommonModeSelectBean){
            tvTitle?.visibility = if (bean.title.isEmpty()) View.GONE else View.VISIBLE
            tvDesc?.visibility = if (bean.desc.isEmpty()) View.GONE else View.VISIBLE
            tvTitle?.text = WidgetTemplateUtils.unwrapExpression(bean.title)
            tvDesc?.text = WidgetTemplateUtils.unwrapExpression(bean.desc)
            ivBackground?.tag = bean
            ivBackground?.setOnClickListener { onClickListener?.onClick(it) }
            // Picks selectBg when the option is selected and unSelectBg otherwise, with
            // default_label_bg as the fallback drawable.
            DeviceIconHelper.loadIconOrGif(ivBackground,
                if (bean.isSelect) bean.selectBg else bean.unSelectBg,
                itemView.resources.getDrawable(R.drawable.default_label_bg))
            ivSelect?.visibility = if (!bean.isSelect) View.INVISIBLE else View.VISIBLE
        }

        fun bind(bean : CommonModeSelectBean){
            // Only type 1 takes the remote style; any other value, including the default 0, takes
            // the local one.
            if (type == 1){
                showRemoteBgStyle(bean)
            }else{
                showLocalStyle(bean)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommonModeSelectBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(if (type == 1) R.layout.item_layout_mode_select_remote else R.layout.item_layout_mode_select_default,parent,false).also {
            // Setting an empty listener makes the row root clickable, so taps outside the
            // background image go no further.
            it.setOnClickListener {
                //占位
            }
        }
        ,type).also {
            it.onClickListener = clickListener
        }
    }
}
