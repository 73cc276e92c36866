/*
 * Renders one grid icon for a SceneIcon item. The image is loaded by the icon's name from a fixed
 * remote directory, with a fade-in and a placeholder. The background is shown when the item
 * matches curIconName. Tapping the row passes the icon name to the click listener and hides the
 * keyboard. curIconName is read at every bind, so changing it and rebinding moves the highlight.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import imageoptions.GlideRequestOptions
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ThemeIconUtils
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.sdk27.coroutines.onClick
import support.KeyboardHelper

class SceneIconBinder(var curIconName: String?, itemClickListener: SceneIconListBinder.ItemClickListener) : ItemViewBinder<SceneIcon, SceneIconBinder.SceneIconHolder>() {

    override fun onBindViewHolder(holder: SceneIconHolder, item: SceneIcon) {
        holder.bind(curIconName, clickListener, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SceneIconHolder {
        val view = inflater.inflate(R.layout.item_grid_icon_item, parent, false)
        return SceneIconHolder(view)
    }

    val clickListener: SceneIconListBinder.ItemClickListener = itemClickListener

    class SceneIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
        val bgView = itemView.findViewById<ImageView>(R.id.iv_background)

        /**
         * Appends the name as-is and a .png suffix to a fixed remote directory, with no encoding.
         */
        private fun getResourcePath(path: String) = "https://cdn.vendor.example/cdn/common/mainland/test/statics/default/scene/scene_icon/$path.png"

        fun bind(currentIconName: String?, itemClickListener: SceneIconListBinder.ItemClickListener, item: SceneIcon) {
            // Show the background only for the currently selected icon
            if (item.equals(currentIconName) || ThemeIconUtils.getIconName(item.icon).equals(ThemeIconUtils.getIconName(currentIconName))) {
                bgView.visibility = View.VISIBLE
            } else {
                bgView.visibility = View.GONE
            }
            // A null icon is loaded as an empty name, and the placeholder drawable shows while the
            // load runs.
            Glide.with(iconView).load(getResourcePath(item.icon ?: ""))
                    .transition(GenericTransitionOptions<Drawable>().transition(R.anim.show_fade))
                    .apply(GlideRequestOptions().placeholder(R.drawable.scene_default)).into(iconView)
            // The handler is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.onClick {
                itemClickListener.onClick(item.icon ?: "")
                KeyboardHelper.hideKeyboard(it)
            }
        }
    }
}
