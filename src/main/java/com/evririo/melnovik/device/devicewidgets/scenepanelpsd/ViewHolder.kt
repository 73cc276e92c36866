/*
 * Renders a confirm-style widget row: bind stores the CommonConfirmWidgetBean and fills the icon,
 * main text and two button labels, and both buttons share one click listener. A click acts only
 * when the bean's next-page action is "pop_scenePanel_tips". It first writes the bean's hidden
 * value under the info element's data key through changeProp. Then the left button posts a
 * SpotLightEvent and the right button opens a page carrying the device entity. The bean starts
 * null, so clicks before bind do nothing.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanelpsd

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.event.SpotLightEvent
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingpage.view.PwdSetFragment

import org.greenrobot.eventbus.EventBus

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    val ivIcon: ImageView = itemView.findViewById(R.id.iv_tl_icon)
    val tvMain: TextView = itemView.findViewById(R.id.tv_main_tl)
    val tv_left: TextView = itemView.findViewById(R.id.tv_left)
    val tv_right: TextView = itemView.findViewById(R.id.tv_right)
    private var widgetBean: CommonConfirmWidgetBean? = null

    val clickListener = View.OnClickListener {
        // The entity is read at click time, so the current LiveData value is used rather than one
        // captured at bind.
        val deviceEntity = viewModel.getDeviceEntityLiveData().value
        if (widgetBean?.infoUIElement?.nextPageAction == "pop_scenePanel_tips") {
            widgetBean?.infoUIElement?.let { infoUIElement ->
                widgetBean?.let { bean ->
                    bean.changeProp(infoUIElement.dataKey, widgetBean?.hiddenValue
                            ?: "", true)
                }
            }

            when (it.id) {
                R.id.tv_left -> {
                    EventBus.getDefault().post(SpotLightEvent("left"));
                }
                R.id.tv_right -> {
                    // Without a device entity the right button stops here, but changeProp above
                    // has already run.
                    if (deviceEntity == null) return@OnClickListener
                    val bundle = Bundle()
                    // The page behind "/device/common_no_titlebar" receives the entity as a JSON
                    // string, the simple name of PwdSetFragment under "name", and the
                    // show_spot_light flag.
                    bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(deviceEntity))
                    bundle.putString("name", PwdSetFragment::class.java.simpleName)
                    bundle.putBoolean("show_spot_light", true)
                    ARouter.getInstance().
                            build("/device/common_no_titlebar").with(bundle).navigation()
                }
            }
        }
    }

    init {
        tv_left.setOnClickListener(clickListener)
        tv_right.setOnClickListener(clickListener)
    }

    fun bind(bean: CommonConfirmWidgetBean) {
        widgetBean = bean
        tvMain.text = bean.desc
        tv_left.text = bean.tvLeft
        tv_right.text = bean.tvRight
        ImageViewUtils.setIconImage(ivIcon, bean.iconURI)
    }
}
