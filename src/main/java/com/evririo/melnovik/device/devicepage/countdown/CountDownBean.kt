/*
 * Model for a countdown widget tile. On construction it parses the inherited uiElementStr JSON
 * into switch elements and counts them. Later attribute pushes set each matching element's power
 * flag. Its binder builds rows that only respond to taps: a tap opens the countdown page for the
 * device held by the shared DeviceViewModel.
 */
package com.evririo.melnovik.device.devicepage.countdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.R
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.bean.SwitchUIElementEntity
import me.drakeet.multitype.ItemViewBinder

open class CountDownBean (deviceFunctionEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceFunctionEntity) {
    var deviceFunctionEntity: DeviceWidgetEntity = deviceFunctionEntity
    var switchUiElement: MutableList<SwitchUIElementEntity> = ArrayList()
    var buttonSize: Int = 0

    class CountDownBeanViewBinder(viewModel: DeviceViewModel) : ItemViewBinder<CountDownBean, CountDownBeanViewBinder.ViewHolder>() {
        var viewModel: DeviceViewModel = viewModel
        override fun onBindViewHolder(holder: ViewHolder, item: CountDownBean) {
            holder.bind(item)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val rootView: View = inflater.inflate(R.layout.widget_common_count_down, parent, false)
            return ViewHolder(rootView, viewModel)
        }

        class ViewHolder(itemView: View,viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
            var viewModel: DeviceViewModel = viewModel
            val onClickListener = View.OnClickListener {
                // If no device has been posted to the LiveData yet, the tap is dropped and nothing
                // opens.
                val deviceEntity = this@ViewHolder.viewModel.deviceEntityLiveData.value?: return@OnClickListener
                ARouter.getInstance().build("/device/device_count_down")
                    .withString("did", deviceEntity.did)
                    .withString("model", deviceEntity.model)
                    .withParcelable("device", deviceEntity)
                    .navigation()
            }
            init {
                itemView.setOnClickListener(onClickListener)
            }
            fun bind(bean: CountDownBean) {

            }
        }
    }

    fun updateAttr(attr: String = "", value: String = "") {
        // Only keys listed in dataKeys are applied. Value "1" turns every element with that
        // dataKey on, and any other value, such as "0", turns it off.
        if (!deviceFunctionEntity.dataKeys.contains(attr)) return
        for (element in switchUiElement) {
            if (element.dataKey == attr) {
                element.isPowerStatus = value == "1"
            }
        }
    }

    /**
     * Ignores the base result and returns true for any key the entity contains, even when no
     * element has that dataKey. For example, ("sw_1", "1") marks each sw_1 element as powered and
     * returns true.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        if (!deviceFunctionEntity.containsKey(attr)) {
            return false
        }
        for (entity in switchUiElement) {
            if (entity.dataKey == attr) {
                entity.isPowerStatus = value == "1"
            }
        }
        return true
    }

    /**
     * A blank uiElementStr leaves an empty list and buttonSize 0. Otherwise buttonSize is the
     * parsed count, so a JSON array of three objects gives 3. A parse error throws out of the
     * constructor.
     */
    init {
        switchUiElement = ArrayList()
        if (uiElementStr.isBlank()) {
            buttonSize = 0
        } else {
            switchUiElement = JSON.parseArray(uiElementStr, SwitchUIElementEntity::class.java)
            buttonSize = switchUiElement.size
        }
    }
}
