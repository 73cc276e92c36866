/*
 * Binds SettingItem rows that pair an illustration with a tip text. Several SettingItem fields are
 * reused here: index and count size the image in pixels, and type is a resource id that Glide
 * loads, as a GIF when enabled is true. flag sets the text size, and title is passed to
 * DeviceIconHelper when type is not positive.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.device.settingWidget.bean.SettingItem
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

/**
 * function explain 功能说明
 * classname :FunctionExplainItemViewBinder
 */

class FunctionExplainItemViewBinder : ItemViewBinder<SettingItem, FunctionExplainItemViewBinder.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, bean: SettingItem) {
        holder.binder(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_function_explain_item_view, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_pic)
        var textView: TextView = itemView.findViewById(R.id.tv_tip)

        fun binder(bean: SettingItem) {
            // Both values must be positive; otherwise the image keeps its current layout size.
            if (bean.index > 0 && bean.count > 0) {
                val layoutParams = imageView.layoutParams
                layoutParams.width = bean.index
                layoutParams.height = bean.count
                imageView.layoutParams = layoutParams
            }
            // Any exception during image loading is caught and dropped, so the tip text below is
            // still set.
            try {
                if (bean.type > 0) {
                    if (bean.enabled) {
                        Glide.with(imageView).asGif().load(bean.type).into(imageView)
                    } else {
                        Glide.with(imageView).load(bean.type).into(imageView)
                    }
                } else {
                    // Without a resource id, the image comes from the title through
                    // DeviceIconHelper, and selected chooses between its two loading calls.
                    if (bean.selected) {
                        DeviceIconHelper.loadIconDefault(imageView, bean.title, -1)
                    } else {
                        DeviceIconHelper.loadIconOrGif(imageView, bean.title, null)
                    }
                }
            } catch (e: Exception) {
            }
            if (bean.flag > 0) {
                // The TextView text size setter takes scaled pixels, so a flag of 14 gives 14sp.
                textView.textSize = bean.flag.toFloat()
            }
            textView.textColor = bean.textColor
            textView.text = bean.subtitle

        }

    }


}
