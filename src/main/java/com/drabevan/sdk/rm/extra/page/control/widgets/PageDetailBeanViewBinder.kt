/*
 * Binds PageDetailBean items in a multitype list. Each row inflates a layout with a nested
 * RecyclerView whose holder feeds the bean's widget list to a child adapter. The row also toggles
 * a loading overlay and shows a category line. WidgetPageViewHolder is the package-level
 * ViewHolder imported under an alias, not the nested class below.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import com.drabevan.sdk.rm.extra.page.control.widgets.ViewHolder as WidgetPageViewHolder
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.melnovik.assistant.BuildConfig
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class PageDetailBeanViewBinder(
    var fragment: Fragment,
    var onClickListener: View.OnClickListener?,
    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?,
    var viewModel: DeviceViewModel
) :
    ItemViewBinder<PageDetailBean, WidgetPageViewHolder>() {


    /**
     * Each holder builds one adapter in init from the fragment, listeners and view model, and
     * rebinding reuses it.
     */
    class ViewHolder(
        itemView: View,
        private var fragment: Fragment,
        private var onClickListener: View.OnClickListener?,
        private var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?,
        private var viewModel: DeviceViewModel
    ) : RecyclerView.ViewHolder(itemView) {
        val adapter: BaseWidgetChildAdapter_

        init {
            adapter = BaseWidgetChildAdapter_(
                fragment,
                onClickListener,
                onSeekBarChangeListener,
                viewModel
            )
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: PageDetailBean) {
            val recycleView = itemView.findViewById<RecyclerView>(R.id.recycleView)
            // findViewById returns null when the layout lacks the id, and then the list is
            // skipped. Otherwise the adapter and a new LinearLayoutManager are set again on every
            // bind.
            recycleView?.also { recycle ->
                recycle.adapter = adapter
                recycle.layoutManager = LinearLayoutManager(fragment.context)
                adapter.setBaseWidgetBeans(data.widgetBeanList)
            }
            // The overlay is visible only while deviceInfoIsReady is false, so the default of true
            // hides it.
            itemView.findViewById<LinearLayout>(R.id.loading_layout)?.also { layout ->
                if (data.deviceInfoIsReady) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.tv_cat)?.also { tv ->
                tv.visibility = View.VISIBLE
                // The text is param plus, in debug builds only, "version:" and the JSON version.
                // For example, param "Lamp" with version "3" gives "Lamp version:3" in debug and
                // "Lamp " otherwise, keeping the trailing space.
                tv.text = "${data.deviceFunctionEntity.param} ${if (BuildConfig.debug) "version:${data.deviceJsonVersionInfo}" else ""}"
            }
        }
    }

    override fun onBindViewHolder(holder: WidgetPageViewHolder, pageDetailBean: PageDetailBean) {
        holder.bind(pageDetailBean)
    }

    // The row is this package's ViewHolder, whose nested list has every widget binder registered.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WidgetPageViewHolder {
        // With attachToRoot false, RecyclerView attaches the row itself. All four binder fields
        // are handed to the holder.
        val root = inflater.inflate(R.layout.layout_only_single_recycle_view_with_bottom_feature, parent, false)
        return WidgetPageViewHolder(root, fragment, onClickListener, onSeekBarChangeListener, viewModel)
    }
}
