/*
 * Shows a first-time setup tip with an icon, a title, a description and one or two buttons, all
 * taken from the bound bean's UI element. The click listeners are set once in init and act on
 * whichever bean was bound last. The ignore button stores false for the bean's flag, so the bean's
 * next checkIsFirstShow hides the tip, and reports the value 1 for the element's data key. The
 * setting button opens the curtain range page for the forming guide action and sends any other
 * action to NextPageRouter.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageRouter
import com.evririo.melnovik.device.settingWidget.SettingPageConstants

class FirstTimeTipViewHolder(itemView: View,  var deviceViewModel: DeviceViewModel)
    : RecyclerView.ViewHolder(itemView) {


    lateinit var ivIcon: ImageView
    lateinit var tvTipTitle: TextView
    lateinit var tvTip: TextView
    lateinit var tvIgnore: TextView
    lateinit var tvSetting: TextView
    /**
     * Null until the first bind; clicks before then do nothing.
     */
    var bean: FirstTimeConfigTipBean? = null

    init {
        ivIcon = itemView.findViewById(R.id.iv_icon)
        tvTipTitle = itemView.findViewById(R.id.tv_tip_title)
        tvTip = itemView.findViewById(R.id.tv_tip)
        tvIgnore = itemView.findViewById(R.id.tv_ignore)
        tvSetting = itemView.findViewById(R.id.tv_setting)

        //忽略
        tvIgnore.setOnClickListener {
            bean?.apply {
                // Writes the same preference key that checkIsFirstShow reads.
                setIsFirstShow(false)
                deviceViewModel?.updateData(uiElement.getDataKey(), "1")
            }
        }

        //立即设置
        tvSetting.setOnClickListener {
            bean?.apply {
                // If the device entity is null, the did and model extras are passed as null.
                var deviceEntity = this@FirstTimeTipViewHolder.deviceViewModel.deviceEntityLiveData.value
                if (uiElement.getNextPageAction() == SettingPageConstants.FORMING_SETTING_GUIDE){
                    ARouter.getInstance().build("/device/curtain_range_setting")
                        .withString("did", deviceEntity?.getDid())
                        .withString("model", deviceEntity?.getModel())
                        .navigation()
                }else{
                    // Other actions are routed by their action value, with the bound bean as
                    // context.
                    NextPageRouter.route(uiElement.getNextPageAction(), itemView.context, bean!!)
                }
            }
        }
    }

    /**
     * 绑定基础数据
     */
    fun bind(bean: FirstTimeConfigTipBean) {
        this.bean = bean
        val iconUrl: String? = bean.getIcon(bean.uiElement)
        // A null or blank icon URL hides the icon instead of loading an empty image.
        if (iconUrl.isNullOrBlank()) {
            ivIcon.visibility = View.GONE
        } else {
            ivIcon.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(ivIcon, iconUrl)
        }

        val title = bean.uiElement.getTitle()
        // Styling is applied before the text; an empty title hides the view but its text is still
        // set.
        bean.updateTextColorAndSize(bean.uiElement, 1, tvTipTitle)
        tvTipTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTipTitle.text = title

        val desc = bean.uiElement.getDesc()
        bean.updateTextColorAndSize(bean.uiElement, 2, tvTip)
        tvTip.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTip.text = desc

        // With a single button, entry 0 of the value list labels the setting button. With two
        // buttons, entry 0 labels ignore and entry 1 labels setting, so the list needs that many
        // entries.
        tvIgnore.visibility = if (bean.isSingleBtn) View.GONE else View.VISIBLE
        if (bean.isSingleBtn) {
            val name = bean.uiElement.getValueList().getJSONObject(0).getString("name")
            tvSetting.text = WidgetTemplateUtils.unwrapExpression(name)
        } else {
            var name = bean.uiElement.getValueList().getJSONObject(0).getString("name")
            tvIgnore.text = WidgetTemplateUtils.unwrapExpression(name)
            name = bean.uiElement.getValueList().getJSONObject(1).getString("name")
            tvSetting.text = WidgetTemplateUtils.unwrapExpression(name)
        }
    }
}
