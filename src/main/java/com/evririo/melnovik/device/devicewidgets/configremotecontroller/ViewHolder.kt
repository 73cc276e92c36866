/*
 * Holds one remote-control row, made of a three-column grid of buttons and a circular control
 * panel. Clicks from both go to the bound ConfigRemoteControlBean. The constructor wires the
 * adapter, decoration, layout manager and panel listener once. bind then swaps in a new bean,
 * refills the Items list the adapter reads, and refreshes the panel. Until the first bind,
 * configRemoteControlBean is null and clicks do nothing.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.commonui.decoration.CommonGridDecoration
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.Items

class ViewHolder(itemView: View, var deviceViewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {
    var recyclerView: RecyclerView = itemView.findViewById(R.id.list_button)
    var configRemoteControlBean: ConfigRemoteControlBean? = null
    var panelView: CircleControlPanelView = itemView.findViewById(R.id.control_panel)
    /**
     * The adapter holds this same Items instance, so bind must change it in place rather than
     * assign a new list.
     */
    var items = Items()
    var adapter:BaseMultiTypeAdapter

    init {
        adapter = BaseMultiTypeAdapter(items)
        adapter.register(
            ControlButtonBean::class.java,
            ControlButtonViewBinder(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Every grid button's bean needs non-null data, because it is unwrapped with
                    // !! and passed with a null key.
                    val tag = v?.tag!! as ControlButtonBean
                    configRemoteControlBean?.buttonClicked(tag.data!!, null)
                }

            })
        )
        this.recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            CommonGridDecoration(
            LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px20).toInt(),
            1,
            LumiConfigWrapper.getApp().resources.getColor(R.color.white),
            false
        ))
        this.recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)

        this.panelView.setOnButtonClickListener(object:CircleControlPanelView.OnButtonClickListener{
            // Keep the parent from intercepting touches while the panel is pressed
            override fun onEndClick() {
                panelView.parent.requestDisallowInterceptTouchEvent(false)
            }

            override fun onStartClick() {
                panelView.parent.requestDisallowInterceptTouchEvent(true)
            }

            override fun onButtonClick(index: Int, key: String?) {
                // A panel press sends the bean's panelElement together with the key reported by
                // the panel.
                configRemoteControlBean?.buttonClicked(configRemoteControlBean?.panelElement!!, key)
            }
        })

    }

    fun bind(bean: ConfigRemoteControlBean) {
        this.configRemoteControlBean = bean
        this.items.clear()
        this.items.addAll(bean.buttons)
        // A full refresh is used because the whole list is replaced.
        this.adapter.notifyDataSetChanged()
        this.panelView.setButtonValues(bean.getCircleButtonValues())
        this.panelView.setCanTouch(bean.isPanelEnable())
        // When the panel is disabled, its touches are blocked and it is dimmed to 30% opacity.
        this.panelView.alpha = if (bean.isPanelEnable()) 1f else 0.3f
    }
}
