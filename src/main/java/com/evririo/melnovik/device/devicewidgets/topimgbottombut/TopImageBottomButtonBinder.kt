/*
 * Shows a widget with an image on top and a button below, reusing the empty-data page layout, and
 * fills it from a TopImageBottomButtonBean. The binder hands its DeviceViewModel to every
 * ViewHolder it creates. On bind, the holder sets the icon, description and button label, and
 * attaches a click handler. The handler reads the bean's next-page action and the view model's
 * current device entity only when the button is clicked. It then routes to another page, opens the
 * curtain settings, or first writes a device value and then opens the curtain guide.
 */
package com.evririo.melnovik.device.devicewidgets.topimgbottombut

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import app.util2.NetworkUtils2
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.topimgbottombut.TopImageBottomButtonBinder.ViewHolder
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingpage.view.CurtainSettingGuideActivity
import com.evririo.melnovik.device.utils.CurtainUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 图文带按钮widget
 */
class TopImageBottomButtonBinder(viewModel: DeviceViewModel) : ItemViewBinder<TopImageBottomButtonBean, ViewHolder>() {

    var viewModel = viewModel

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: TopImageBottomButtonBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The views are looked up by id in the ViewHolder's init, so this layout must contain
        // iv_empty_data, tv_tips and btn_click.
        val root = inflater.inflate(R.layout.widget_empty_data_page, parent, false)
        return ViewHolder(root, viewModel)
    }


    class ViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        var ivIcon: ImageView? = null

        var tvDesc: TextView? = null

        var button: Button? = null

        var viewModel = viewModel


        init {
            ivIcon = itemView.findViewById(R.id.iv_empty_data)
            tvDesc = itemView.findViewById(R.id.tv_tips)
            button = itemView.findViewById(R.id.btn_click)
        }

        fun bind(data: TopImageBottomButtonBean?) {
            button?.let {
                // The listener is replaced on every bind. A null bean or an unrecognised action
                // reaches the empty else branch, so the click does nothing.
                it.setOnClickListener { view ->
                    when (data?.getSimpleNextPageAction()) {
                        //开关的控制模式
                        "switch_control_mode" -> {
                            // The target page receives the whole current device entity as a JSON
                            // string.
                            ARouter.getInstance().build("/device/switch_control_mode_setting")
                                    .withString(SettingPageConstants.OBJECT, JSON.toJSONString(viewModel.deviceEntityLiveData.value))
                                    .navigation()
                        }

                        "drying_clothes_guide_page" -> {//晾衣架行程引导
                            // The cast lets a null entity through, but a non-null entity must be
                            // Parcelable.
                            ARouter.getInstance().build("/device/common_device_ctrl_webview")
                                    .withParcelable("device_info", viewModel.deviceEntityLiveData.value as Parcelable?)
                                    .withString("url", "trip-setup-guide")
                                    .navigation()
                        }
                        //选择大图+描述
                        "action_choose_big_image_item" -> {
                            // The payload holds the device id and the bean's second UI element.
                            // The element is serialized to a JSON string inside the object, so it
                            // is encoded twice in the DATA extra.
                            var obj = JSONObject().apply {
                                put("did", viewModel.deviceEntityLiveData?.value?.did)
                                put("element", JSON.toJSONString(data?.dataEle))
                            }
                            ARouter.getInstance()
                                    .build("/device/open_direct_choose")
                                    .withString(SettingPageConstants.OBJECT, JSON.toJSONString(viewModel.deviceEntityLiveData.value))
                                    .withString(SettingPageConstants.DATA, JSON.toJSONString(obj))
                                    .navigation()
                        }

                        "push_curtain_set_trip_roller" -> {
                            // If there is no current device entity, nothing opens. An empty string
                            // is passed as the last argument.
                            viewModel.deviceEntityLiveData?.value?.let { it1 ->
                                CurtainUtils.openCurtainSetting(view.context, it1.model, it1.did, "")
                            }
                        }

                        "push_curtain_set_trip_roller_rn" -> {
                            // The activity is found only when the bean's web view context is a
                            // BaseActivity. Otherwise the loading indicator and toasts are skipped
                            // silently, but the write below still runs.
                            var activity: BaseActivity<*>? = null
                            if (data?.deviceViewModel?.webView?.context is BaseActivity<*>) {
                                activity = data?.deviceViewModel?.webView?.context as BaseActivity<*>
                            }
                            // Without a device entity, the click ends here before any network
                            // check or write.
                            val entity: BaseDeviceEntity = viewModel.deviceEntityLiveData?.value ?: return@setOnClickListener

                            // A network type of 0 is treated as no connection, so the user gets a
                            // toast and no write is attempted.
                            if (NetworkUtils2.getNetworkType(view.context) == 0) {
                                activity?.showInfoByToast(activity?.getString(R.string.common_network_exception))
                                return@setOnClickListener
                            }
                            activity?.showLoading()
                            // The guide opens only after the value write succeeds. Both outcomes
                            // dismiss the loading indicator first, and a failure shows a toast
                            // instead.
                            val  disposable = data?.changeValuesSingle("4.1.85", "0")?.subscribe({
                                activity?.dismissLoading()
                                CurtainSettingGuideActivity.newInstance(itemView.context, entity)
                            }, {
                                activity?.dismissLoading()
                                activity?.showInfoByToast(activity?.getString(R.string.device_operator_fail))
                            })
                            // The subscription is stored in the bean's disposables rather than
                            // dropped.
                            disposable?.let { it2 -> data?.disposables?.add(it2) }
                        }
                        else -> {

                        }
                    }

                }
            }

            // The description and button label are set only when an icon is found. Otherwise a
            // recycled holder keeps the texts from its previous item.
            if (data != null) {
                data.getIcon(data.ele)?.let { icon ->
                    ImageViewUtils.setIconImage(ivIcon, icon)
                    tvDesc?.text = data.getText(data.ele, 1)
                    button?.text = getButtonText(data)
                }
            }


        }


        /**
         * An empty button list gives an empty label. Otherwise only the first button's name is
         * shown, after parseTextPro.
         */
        private fun getButtonText(data: TopImageBottomButtonBean): String {
            if (data.buttonListStr.isEmpty()) return ""
            return WidgetTemplateUtils.parseTextPro(data.buttonListStr[0].name)
        }
    }

}
