/*
 * Binds SceneEntity rows in a scene-selection list, each with an icon, a name and a CheckBox that
 * links or unlinks the scene. Each bind stores the SceneEntity as the tag of both the row view and
 * the CheckBox. The item and right click listeners passed in at construction are shared by all
 * rows, so they can read which scene was tapped from view.tag. When enable is 1, the toggle is
 * shown checked and grey with the "related" label; any other value shows it unchecked, in the
 * primary colour, with the "relate" label.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity
import com.evririo.melnovik.R
import com.evririo.melnovik.device.utils.DeviceIconHelper

import me.drakeet.multitype.ItemViewBinder

/**
 *
 * {@link SceneListViewBinder} 选择已有的场景  页面
 *
 */
class SceneListViewBinder(private val rightClickListener: View.OnClickListener,
                          val itemClickListener: View.OnClickListener) :
        ItemViewBinder<SceneEntity, SceneListViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SceneEntity) {
        // For example, with 5 items the row at position 4 is the last one, so the first check
        // fails and its divider is hidden. The row at position 2 shows its divider only if
        // position 3 has the same view type, so there is no divider before a row from another
        // binder.
        val adapterPosition = holder.adapterPosition
        // show the divider only when the next item is of the same view type
        var m = adapterPosition < adapter.itemCount - 1 &&
                adapter.getItemViewType(adapterPosition)==(adapter.getItemViewType(adapterPosition + 1))
        holder.line.visibility = if (m) View.VISIBLE else View.GONE
        holder.onbind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = inflater.inflate(R.layout.item_scene, parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val line = rootView.findViewById<View>(R.id.line)
        val tv_related = rootView.findViewById<CheckBox>(R.id.tv_related)
        val tv_name = rootView.findViewById<TextView>(R.id.tv_name)
        val iv_icon = rootView.findViewById<ImageView>(R.id.iv_icon)

        fun onbind(bean: SceneEntity) {
            // The tag and the listeners are set again on every bind because a recycled holder
            // moves to a different SceneEntity each time.
            rootView.tag = bean
            rootView.setOnClickListener(itemClickListener)
            tv_related.tag = bean
            tv_related.setOnClickListener(rightClickListener);
            if (!TextUtils.isEmpty(bean.iconId)) {
                DeviceIconHelper.loadIconIntoImageView(iv_icon, bean.iconId, 0, 4)
            }
            tv_name.text = bean.name
            if (bean.enable == 1) {
                tv_related.isChecked = true
                tv_related.text = rootView.context.getString(R.string.scene_panel_related)
                tv_related.setTextColor(itemView.context.resources.getColor(R.color.gray_E1E1E1))
            } else {
                tv_related.isChecked = false
                tv_related.setTextColor(itemView.context.resources.getColor(R.color.color_primary))
                tv_related.text = rootView.context.getString(R.string.scene_panel_relate)
            }
        }
    }

}
