/*
 * Binds CommonInfoWidgetBean items into a recycler row and turns row clicks into navigation. The
 * binder inflates one layout per holder and gives each holder the shared DeviceViewModel. onBind
 * stores the bean, sets texts and icons from its centre and state UI elements, and attaches the
 * holder's single click listener. On click, the bean's simple next-page action picks a branch:
 * either the home position settings, or a scene-panel sub-device page opened through the
 * "/device/common_no_titlebar" route. That route gets a Bundle with the current device entity and
 * the action's configIds and types.
 */
package com.evririo.melnovik.device.devicewidgets.commoninfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.api.position.ISupportPosition
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneMultiSubDeviceFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneSubDeviceFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.DrawableUtils2
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder
import app.log.ToastUtil

/**
 * 通用信息的widget binder
 */
class CommonInfoWidgetBinder(var viewModel: DeviceViewModel) : ItemViewBinder<CommonInfoWidgetBean, CommonInfoWidgetBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CommonInfoWidgetBean) {
        holder.onBind(item)
    }

    /**
     * The view is inflated without attaching it to the parent, because the RecyclerView adds it
     * itself; every holder gets the same view model.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_common_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        var bean: CommonInfoWidgetBean? = null

        var mIvLeftMainImageView: ImageView = itemView.findViewById(R.id.iv_left_main)
        var mTvLeftMainInfo: TextView = itemView.findViewById(R.id.tv_left_main_info)
        var mTvLeftSubInfo: TextView = itemView.findViewById(R.id.tv_lef_sub_info)
        var mIvRightArrow: ImageView = itemView.findViewById(R.id.iv_right_arrow)
        var mIvRightTwo: ImageView = itemView.findViewById(R.id.iv_right_two)
        var mTvRightInfo: TextView = itemView.findViewById(R.id.tv_right_info)
        var mTvStatus: TextView = itemView.findViewById(R.id.tv_status)

        /**
         * This runs once per holder, and onBind does not change the image size, so the fixed px38
         * width and height hold for every bind.
         */
        init {
            // 强制规定宽高
            mIvLeftMainImageView.layoutParams.width = mIvLeftMainImageView.resources.getDimensionPixelOffset(R.dimen.px38)
            mIvLeftMainImageView.layoutParams.height = mIvLeftMainImageView.resources.getDimensionPixelOffset(R.dimen.px38)
        }

        // 集成点击事件，可能属于场景面板的颗粒点击
        private val clickListener: View.OnClickListener = View.OnClickListener {
           // The bean is read at click time, so the listener follows whichever bean was bound
           // last. A null bean or null action returns without doing anything, and an action that
           // matches no branch is ignored.
           when (bean?.getSimpleNextPageAction() ?: return@OnClickListener) {
               "push_scenePanel_set_homePosition" -> {
                   // Home position settings open only in this channel; elsewhere a short toast
                   // with the unsupported message is posted.
                   if (LumiConfigWrapper.isMelnovikHomeChannel()) {
                       // Both services are resolved through ARouter. goHomeSetting runs only when
                       // the first is an IPosition and the second is non-null, and it receives the
                       // second service's current home.
                       val iPosition = ARouter.getInstance().build("/position/IPosition").navigation()
                       if (iPosition != null && iPosition is IPosition) {
                           var iPositionSupport = ARouter.getInstance().build("/position/PositionSupportService").navigation()
                           if (iPositionSupport != null) {
                               iPosition.goHomeSetting((iPositionSupport as ISupportPosition).currentHome)
                           }
                       }
                   }else{
                       ToastUtil.postToastResource(R.string.other_unsupport_yet, Toast.LENGTH_SHORT)
                   }
               }
               "push_scenePanel_link_curtain" -> {
                   // The entity is the view model's current LiveData value and may be null, in
                   // which case a null parcelable is put.
                   val deviceInfo: BaseDeviceEntity? = viewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
                   val data = Bundle().apply {
                       putParcelable("device_info", deviceInfo)
                       putString("dataKey", "device:9")
                       // configIds and types come from the bean's next page registered for this
                       // same action, or are empty strings when none is found.
                       putString("configIds", getConfigIdsJsonString("push_scenePanel_link_curtain"))
                       putString("types", getTypesJsonString("push_scenePanel_link_curtain"))
                   }
                   // Curtain and light actions open the multi-sub-device fragment; the two sensor
                   // actions below open the single sub-device fragment, each with its own dataKey.
                   jumpToCommonActivity(SceneMultiSubDeviceFragment::class.java.simpleName, data)
               }
               "push_scenePanel_link_light" -> {
                   val deviceInfo: BaseDeviceEntity? = viewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
                   val data = Bundle().apply {
                       putParcelable("device_info", deviceInfo)
                       putString("dataKey", "device:4")
                       putString("configIds", getConfigIdsJsonString("push_scenePanel_link_light"))
                       putString("types", getTypesJsonString("push_scenePanel_link_light"))
                   }
                   jumpToCommonActivity(SceneMultiSubDeviceFragment::class.java.simpleName, data)
               }
               "push_scenePanel_link_thermostatSensor" -> {
                   val deviceInfo: BaseDeviceEntity? = viewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
                   val data = Bundle().apply {
                       putParcelable("device_info", deviceInfo)
                       putString("dataKey", "device:3")
                       putString("configIds", getConfigIdsJsonString("push_scenePanel_link_thermostatSensor"))
                       putString("types", getTypesJsonString("push_scenePanel_link_thermostatSensor"))
                   }
                   jumpToCommonActivity(SceneSubDeviceFragment::class.java.simpleName, data)
               }
               "push_scenePanel_link_temperatureAndHumiditySensor" -> {
                   val deviceInfo: BaseDeviceEntity? = viewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
                   val data = Bundle().apply {
                       putParcelable("device_info", deviceInfo)
                       putString("dataKey", "device:1")
                       putString("configIds", getConfigIdsJsonString("push_scenePanel_link_temperatureAndHumiditySensor"))
                       putString("types", getTypesJsonString("push_scenePanel_link_temperatureAndHumiditySensor"))
                   }
                   jumpToCommonActivity(SceneSubDeviceFragment::class.java.simpleName, data)
               }

           }
        }

        /**
         * Both lookups give an empty string when the bean, the matching next page or its params
         * are null.
         */
        private fun getConfigIdsJsonString(action:String): String {
            return bean?.getNextPageByAction(action)?.params?.configIds ?: ""
        }

        private fun getTypesJsonString(action: String): String {
            return bean?.getNextPageByAction(action)?.params?.types ?: ""
        }

        /**
         * Writes the target fragment's simple class name under "name" into the given bundle, then
         * passes the whole bundle to the route.
         */
        private fun jumpToCommonActivity(clazzName: String, data: Bundle = Bundle()) {
            data.putString("name", clazzName)
            ARouter.getInstance().build("/device/common_no_titlebar").with(data).navigation()
        }

        fun onBind(bean: CommonInfoWidgetBean) {
            this.bean = bean
            // The same listener object is reattached on every bind. It reads this.bean, so the
            // bean must be stored first, as it is just above.
            itemView.setOnClickListener(clickListener)

            // Main info takes centre-element text 1 and sub info takes text 2. The status icon
            // becomes a right-hand compound drawable on the main info.
            ImageViewUtils.setTextOrHide(mTvLeftMainInfo, bean.getText(bean.centerUI, 1))
            val resId = DrawableUtils2.getDrawableResId(mTvLeftMainInfo.context, bean.getIcon(bean.stateUI))
            mTvLeftMainInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)

            ImageViewUtils.setIconImage(mIvLeftMainImageView, bean.getIcon(bean.centerUI))
            // The left image and right arrow are made visible on every bind, whatever the bean
            // holds.
            mIvLeftMainImageView.visibility = View.VISIBLE
            ImageViewUtils.setTextOrHide(mTvLeftSubInfo, bean.getText(bean.centerUI, 2))
            mIvRightArrow.visibility = View.VISIBLE
        }
    }
}
