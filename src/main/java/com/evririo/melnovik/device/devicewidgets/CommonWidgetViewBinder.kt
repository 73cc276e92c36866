/*
 * Shows one device-page row from a CommonWidgetBean (left icon, left text, right hint, arrow) and
 * turns a tap on the row into navigation chosen by the bean's nextPage.action. The binder inflates
 * the row and gives each ViewHolder the shared DeviceViewModel. Each ViewHolder builds its click
 * listener once, in init, and the listener reads whichever bean was last stored in dataBean, so
 * taps do nothing until bind has run. On a tap, the device entity is read from the view model's
 * LiveData, and nothing happens while that value is null. Disabled beans are dimmed and ignore
 * taps.
 */
package com.evririo.melnovik.device.devicewidgets

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.IrRemoteHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.json.toJson
import com.drabevan.ir.meldador.p3.ACAssociateHtDeviceActivity
import com.drabevan.ir.meldador.p3.sleepmode.ACSleepModeP3Activity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DrawableUtils2
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.settingpage.view.MultiTypeKeyBindSettingActivity
import com.evririo.melnovik.device.settingpage.view.MultiTypeSwitchSettingActivity
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder

/**
 * One instance serves every row of this type; the same viewModel reference is passed into each
 * ViewHolder it creates.
 */
class CommonWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<CommonWidgetBean, CommonWidgetViewBinder.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: CommonWidgetBean) {
        viewHolder.bind(bean)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
         val view = inflater.inflate(R.layout.widget_common_layout, parent, false)
        return ViewHolder(view, viewModel)
    }


    /**
     * Holds the row's views and the last bound bean. The same holder can be rebound to other beans
     * as rows are recycled.
     */
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        lateinit var mIvLeftMainImageView: ImageView
        lateinit var mTvLeftMainInfo: TextView
        lateinit var mIvRightArrow: ImageView
        lateinit var mIvRightTwo: ImageView
        lateinit var mTvRightInfo: TextView


        /**
         * Built once in init and reused for every bean this holder is bound to, so it must read
         * state through dataBean rather than capture a bean.
         */
        var onClickListener: View.OnClickListener

        /**
         * Stays null until the first bind; the listener returns early in that case because the
         * nextPage lookup yields null.
         */
        var dataBean: CommonWidgetBean? = null

        init {
            mIvLeftMainImageView = itemView.findViewById(R.id.iv_left_main)
            mTvLeftMainInfo = itemView.findViewById(R.id.tv_left_main_info)
            mIvRightArrow = itemView.findViewById(R.id.iv_right_arrow)
            mIvRightTwo = itemView.findViewById(R.id.iv_right_two)
            mTvRightInfo = itemView.findViewById(R.id.tv_right_info)
            // The checks run in a fixed order: the listener stops if nextPage is missing or its
            // action is empty, then if the bean is disabled, then if the device entity is not yet
            // loaded.
            onClickListener = View.OnClickListener { v ->
                val nextPage: NextPage = dataBean?.infoUIElement?.nextPage ?: return@OnClickListener
                if (nextPage.action.isNullOrEmpty()) {
                    return@OnClickListener
                }
                if (dataBean?.isDisabled == true) { //判断禁用状态 如果禁用则不响应点击时间
                    return@OnClickListener
                }
                val value = viewModel.deviceEntityLiveData.value
                if (value != null) {
                    // Known action strings are handled here; any other action is handed to
                    // NextPageRouter along with the bean and nextPage.
                    when (nextPage.action) {
                        "zigbee_ble_real_time_page" -> {
                            if (!isNetworkAvailable(app)) { //判断网络网络状态
                                netDisConnectDialog()
                                return@OnClickListener
                            }
                            val bleConnect: WidgetData? = value.deviceDatakeyDataMap["bleConnect"]
                            // Only the exact string "3" counts as connected; a missing key or any
                            // other value counts as not connected.
                            val connected = "3" == bleConnect?.value
                            val pid: WidgetData? = value.deviceDatakeyDataMap["parentDeviceId"]
                            // For example, a blank parentDeviceId together with a bleConnect value
                            // of "1" blocks navigation, while a blank parentDeviceId with "3" lets
                            // it through.
                            if (pid?.value.isNullOrBlank() && !connected) return@OnClickListener //只有父设备 id 不为空或蓝牙已连接才允许进入

                            // Navigation goes through the sleeping route, and the real target path
                            // travels in extra_path. The bean's UI element string, the serialized
                            // device config and the did travel with it.
                            ARouter
                                .getInstance()
                                .build("/device/SleepingActivity")
                                .withString("extra_path", "/device/zigbee_ble_real_time_page")
                                .withString(
                                    "extra_Params",
                                    if (dataBean != null) dataBean?.uiElementStr else null
                                )
                                .withString("extra_data_config",viewModel.deviceConfig.toJson()
                                )
                                .withString("extra_did", value.did)
                                .navigation()
                        }
                        "page_count_down" -> {
                            // Only an explicit false blocks the tap; a null result from the safe
                            // call still lets navigation go ahead.
                            if (dataBean?.isOnLine == false) { //设备离线，不可进入下级页面
                                return@OnClickListener
                            }
                            // attrs and options are added only when attrs has at least one entry;
                            // otherwise just the did, the model and the device are passed.
                            if ((nextPage.params?.attrs?.size ?: 0) > 0) {
                                ARouter.getInstance().build("/device/device_count_down").withString("did", value.did).withString("model", value.model).withString("attrs", nextPage.params?.attrs?.toJSONString()).withString("options", nextPage.params?.options).withParcelable("device",value).navigation()
                            } else {
                                ARouter.getInstance().build("/device/device_count_down").withString("did", value.did).withString("model", value.model).withParcelable("device",value).navigation()
                            }
                        }

                        "page_filter_value" -> {
                            if (dataBean?.isOnLine == false) { //设备离线，不可进入下级页面
                                return@OnClickListener
                            }
                            // If the bean has no data for its own dataKey, an empty WidgetData is
                            // serialized instead, so the target page always receives a JSON
                            // string.
                            val dataKey = dataBean?.let {
                                it.getWidgetDataByDataKey(it.dataKey) ?: WidgetData()
                            }
                                ?: WidgetData()
                            ARouter.getInstance().build("/device/clean_filter")
                                .withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(dataKey)).navigation()
                        }
                        "push_ac_p3_sleep_mode" -> {
                            if (dataBean?.isOnLine == false) { //设备离线，不可进入下级页面
                                return@OnClickListener
                            }
                            // This launches with the application context from LumiConfigWrapper
                            // rather than the row's context.
                            ACSleepModeP3Activity.launch(LumiConfigWrapper.getApp(), value.did)
                        }
                        "push_ac_p3_add_device" -> {
                            if (dataBean?.isOnLine == false) { //设备离线，不可进入下级页面
                                return@OnClickListener
                            }
                            IrRemoteHelper.openDeviceRemote(itemView.context, value.did, value.model, value.positionId)
                        }
                        "push_ac_p3_bind_temperature" -> {
                            if (dataBean?.isOnLine == false) { //设备离线，不可进入下级页面
                                return@OnClickListener
                            }
                            // startForResult receives the row context as an Activity. It also
                            // passes whether the device model is an air-conditioner model.
                            ACAssociateHtDeviceActivity
                                .startForResult(itemView.context as Activity, value.did, value.isOnline, value.positionId, DeviceModelUtils.isAirConditionModel(value.model)) //查看绑定关系
                        }


                        "page_multi_type_switch_settings" -> {
                            // The first entry of params.valueList is turned into JSON and parsed
                            // back as SwitchConfigParams, which converts it into that type. A
                            // default SwitchConfigParams is used when parsing returns null.
                            val params: String = JSON.toJSONString(nextPage.params.valueList[0])
                            val did = viewModel.deviceEntityLiveData.value?.did ?: ""
                            val model = viewModel.deviceEntityLiveData.value?.model
                                    ?: ""
                            val multiParams: SwitchConfigParams = JSON.parseObject(params, SwitchConfigParams::class.java)
                                    ?: SwitchConfigParams()
                            MultiTypeSwitchSettingActivity.launch(did,model,multiParams)
                        }
                        "page_multi_type_key_settings" -> {
                            // Same conversion as the switch-settings case, but it opens the
                            // key-binding settings page instead.
                            val params: String = JSON.toJSONString(nextPage.params.valueList[0])
                            val did = viewModel.deviceEntityLiveData.value?.did ?: ""
                            val model = viewModel.deviceEntityLiveData.value?.model
                                    ?: ""
                            val multiParams: SwitchConfigParams = JSON.parseObject(params, SwitchConfigParams::class.java)
                                    ?: SwitchConfigParams()
                            MultiTypeKeyBindSettingActivity.launch(did,model,multiParams)
                        }

                        "sleep_history_data_page" -> { //换成空监听，之后点击不再响应
                            // bind never installs onClickListener again, so after this tap the
                            // holder stays unresponsive even when it is recycled for a different
                            // bean.
                            itemView.setOnClickListener {}
                        }
                        "ble_state" -> {
                        }
                        else ->
                            NextPageRouter.route(nextPage.action, v.context, dataBean!!,nextPage = nextPage)
                    }
                }
            }
            // The click is set on the whole row, not on the arrow alone.
            itemView.setOnClickListener(onClickListener)
            // The row starts dimmed until bind sets the alpha for the actual bean.
            itemView.alpha = 0.3f
        }

        private fun isNeedChooseChannel(): Boolean {
            return false
        }

        /**
         * This simple alert has a network-exception title and a single confirm button; it is shown
         * instead of navigating when there is no network.
         */
        private fun netDisConnectDialog() {
            val context = itemView.context
            CustomAlertDialog.Builder(context).title(context.getString(R.string.common_network_exception)).dialogOk(context.getString(R.string.common_confirm_ok)).build().show()
        }

        /**
         * The bean must be stored before any view updates, because the click listener reads
         * dataBean. getText slot 4 supplies the icon name, slot 1 the main text and slot 3 the
         * hint.
         */
        fun bind(bean: CommonWidgetBean) {
            dataBean = bean
            val uiElement = bean.infoUIElement
            val pic = bean.getText(uiElement, 4)
            val info = bean.getText(uiElement, 1)
            val hint = bean.getText(uiElement, 3)
            val action = uiElement?.nextPage?.action

            if (!pic.isNullOrEmpty()) {
                mIvLeftMainImageView.visibility = View.VISIBLE
                // When pic resolves to a non-zero local drawable id, that drawable is set.
                // Otherwise the name is passed to DeviceIconHelper, which can also load a GIF.
                val show = DrawableUtils2.getDrawableResId(mIvLeftMainImageView.context, pic)
                if (show != 0) {
                    ImageViewUtils.setIconImage(mIvLeftMainImageView, pic)
                } else {
                    DeviceIconHelper.loadIconOrGif(mIvLeftMainImageView, pic, null)
                }
            } else {
                mIvLeftMainImageView.visibility = View.GONE
            }
            // This clears any tag stored under the iv_left_main key, so a recycled view does not
            // carry a value from the previous bean.
            mIvLeftMainImageView.setTag(R.id.iv_left_main, null)

            if (info.isNullOrEmpty()) {
                mTvLeftMainInfo.visibility = View.GONE
            } else {
                mTvLeftMainInfo.visibility = View.VISIBLE
                mTvLeftMainInfo.text = info
            }

            // The arrow appears only when there is an action, which matches the listener's early
            // return for an empty action.
            if (action.isNullOrEmpty()) {
                mIvRightArrow.visibility = View.GONE
            } else {
                mIvRightArrow.visibility = View.VISIBLE
            }

            // The hint is shown only when both getText slot 3 and infoUIElement.hint are
            // non-empty. For example, a non-empty slot 3 with an empty hint field still hides the
            // hint.
            if (hint.isNullOrEmpty()) {
                mTvRightInfo.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(bean.infoUIElement?.hint)) {
                    mTvRightInfo.visibility = View.VISIBLE
                    mTvRightInfo.text = hint
                } else {
                    mTvRightInfo.visibility = View.GONE
                }
            }

            // Alpha is set on every bind so a recycled row does not keep the dimming of its
            // previous bean.
            if (bean.isDisabled) {
                itemView.alpha = 0.3f
            } else {
                itemView.alpha = 1f
            }
        }
    }
}
