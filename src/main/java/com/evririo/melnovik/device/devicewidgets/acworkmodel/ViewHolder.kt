/*
 * Shows the widget's mode entries as icon-and-label pairs and turns a tap on an icon into a device
 * action. bind stores each UIElementV2 as its icon's tag. The shared click listener reads that tag
 * back, together with the device entity from the view model. It then either writes a fixed mode
 * payload to the cloud or opens the match screen. When the write succeeds, a settings-page event
 * is posted after a short delay.
 */
package com.evririo.melnovik.device.devicewidgets.acworkmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.settingpage.SettingPageEvent
import io.reactivex.disposables.Disposable
import observer.ResponseObserver
import app.network2.MainThreadHandler
import cloud.ellazo.DeviceCloudApi

class ViewHolder constructor(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    val tvWorkModelTitle = itemView.findViewById<TextView>(R.id.tv_work_model_title)

    /**
     * This list and the label id list below are index-aligned, so slot i pairs imageViews[i] with
     * textViews[i].
     */
    val imageViewIds = listOf(
        R.id.iv_ac_icon,
        R.id.iv_heater_icon,
        R.id.iv_plug_icon
    )

    val textViewIds = listOf(
        R.id.tv_ac,
        R.id.tv_heater,
        R.id.tv_plug
    )

    val imageViews = imageViewIds.map {
        itemView.findViewById<ImageView>(it)
    }

    val textViews = textViewIds.map {
        itemView.findViewById<TextView>(it)
    }

    var bean: ACWorkModelWidgetBean? = null

    val onClickListener = View.OnClickListener {
        // A tap is ignored when the live data holds no device entity.
        val deviceEntity = viewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
            ?: return@OnClickListener
        when (val tag = it.tag) {
            is UIElementV2 -> {
                // A tag with no nextPage, or an action not listed here, does nothing.
                when (tag.nextPage?.action) {
                    "send_ac_p3_match_plug" -> {
                        // The plug action writes the payload straight to the device and opens no
                        // screen.
                        changeDeviceMode(deviceEntity.did, "{\"brand_id\":0,\"remote_id\":0,\"ac_mode\":4,\"ac_type\":0}")
                    }
                    "push_ac_p3_match_ac" -> {
                        // The device entity is passed as a JSON string, and the last argument is 0
                        // here and 1 for the water heater.
                        ACPartnerMatchActivity.launch(itemView.context, JSON.toJSONString(deviceEntity), 0)
                    }
                    "push_ac_p3_match_water_heater" -> {
                        ACPartnerMatchActivity.launch(itemView.context, JSON.toJSONString(deviceEntity), 1)
                    }
                }
            }
        }
    }

    private fun changeDeviceMode(did: String, payload: String) {
        // The write targets the set_ele_info resource of the given device id.
        DeviceCloudApi.observeWriteResourceValue(did, "set_ele_info", payload)
            .onTerminateDetach()
            .compose(SchedulerTransformers.flowableIoMainTransformer())
            .subscribe(object : ResponseObserver<String>() {
                override fun onSuccess(result: String) {
                    // The settings-page event is posted 500 ms after success, and a failed write
                    // posts nothing.
                    MainThreadHandler.getInstance().getHandler().postDelayed({
                        SettingPageEvent.post(0)
                    }, 500)
                }
                override fun onError(code: Int, errorMessage: String) {
                }
                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    fun bind(bean: ACWorkModelWidgetBean) {
        this.bean = bean
        tvWorkModelTitle.text = bean.titleHint
        // Each mode entry fills the icon and label slot at the same position
        for(index in bean.uiElement.indices) {
            val imageView = imageViews[index]
            val textView = textViews[index]
            imageView.setOnClickListener(onClickListener)
            // The click listener reads this tag to choose the action.
            imageView.tag = bean.uiElement[index]
            ImageViewUtils.setIconImage(imageView, bean.uiElement[index].icon?.defaultVal)
            textView.text = WidgetTemplateUtils.unwrapExpression(bean.uiElement[index].desc.defaultX)
        }
    }

}
