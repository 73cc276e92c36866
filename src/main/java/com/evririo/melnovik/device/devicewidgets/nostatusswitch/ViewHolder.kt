/*
 * Binds a device-page list row that shows a tapped control without a status, and handles the tap.
 * bind fills the texts, chooses whether the switch icon or the whole row takes taps, loads the
 * icon, and syncs the spinner. A tap either opens a confirm dialog or routes to a next page when
 * the ui element names an action, or else sends the bean's control value to the device and marks
 * the matching WidgetData as loading. That flag is cleared on failure or by a five-second timer,
 * and updateLoading turns it into spinner and switch visibility.
 */
package com.evririo.melnovik.device.devicewidgets.nostatusswitch

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DrawableUtils2
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.common.ui.dialog.BottomCloseConfirmDialog
import com.evririo.melnovik.common.ui.dialog.SmokeGasAlarmCloseDialog
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageRouter
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper
import io.reactivex.disposables.Disposable
import observer.ResponseObserver
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * fragment hosts the confirm dialogs, and viewModel supplies the device entity whose did is used
 * when sending a control value.
 */
class ViewHolder(itemView: View, var fragment: Fragment, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var rootView: View
    var tvLeftMainInfo: TextView
    var tvLeftSubInfo: TextView
    var switchView: ImageView
    var iv_loading: View
    /**
     * Set by bind and read by the click listener, which does nothing while this is still null.
     */
    var dataBean: NoStatusSwitchBean? = null

    init {
        rootView = itemView.findViewById(R.id.root_view)
        tvLeftMainInfo = itemView.findViewById(R.id.tv_left_main_info)
        tvLeftSubInfo = itemView.findViewById(R.id.tv_lef_sub_info)
        switchView = itemView.findViewById(R.id.switch_view)
        iv_loading = itemView.findViewById(R.id.iv_loading)
    }

    fun bind(bean: NoStatusSwitchBean) {
        dataBean = bean
        AnimUtils.disableView(itemView, bean)
        AnimUtils.buttonFeedback(itemView)
        val text = bean.getText(bean.uiElement, 1)
        // Text from the ui element wins; the bean title is only the fallback when that text is
        // empty.
        tvLeftMainInfo.text = if (TextUtils.isEmpty(text)) bean.title else text

        // Visibility follows desc alone, so a row with an empty desc stays hidden even if the ui
        // element gives sub text.
        tvLeftSubInfo.visibility = if (TextUtils.isEmpty(bean.desc)) View.GONE else View.VISIBLE
        val subInfo = bean.getText(bean.uiElement, 2)
        tvLeftSubInfo.text = if (TextUtils.isEmpty(subInfo)) bean.desc else subInfo
        val iconURI = bean.switchIconURI
        // With isSwitch only the icon is clickable, otherwise the whole row is. The tag set here
        // is what the listener checks before acting.
        if (bean.isSwitch) {
            switchView.tag = dataBean
            switchView.setOnClickListener(clickListener)
        } else {
            rootView.tag = dataBean
            rootView.setOnClickListener(clickListener)
        }

        // A nonzero resource id is shown directly; otherwise a theme PNG asset is tried, and the
        // device icon helper is the last resort.
        val resId = DrawableUtils2.getDrawableResId(switchView.context, iconURI)
        if (resId != 0) {
            switchView.setImageResource(resId)
        } else if (ThemeIconUtils.hasPngAsset(iconURI)) {
            Glide.with(switchView).load(ThemeIconUtils.getIconUrl(iconURI)).into(switchView)
        } else {
            DeviceIconHelper.loadIconOrGif(switchView, iconURI, null)
        }
        // Runs on every bind so a recycled row shows the loading state of its new bean.
        updateLoading(bean)
    }


    /**
     * One listener is shared by the icon and the row; the bean comes from the holder, not from the
     * tag.
     */
    var clickListener = View.OnClickListener {
        val dataBean = dataBean ?: return@OnClickListener
        if (it.tag is NoStatusSwitchBean && !dataBean.isDisabled) {
            val uiElement = dataBean.uiElement
            // A missing ui element or action becomes an empty string, which leads to the send
            // branch below.
            val nextPageAction = uiElement?.nextPageAction ?: ""
            if (!TextUtils.isEmpty(nextPageAction)) {
                if (nextPageAction == "show_close_confirm_dialog") {
                    val bottomCloseConfirmDialog = BottomCloseConfirmDialog(itemView.context,
                            dataBean.uiElement?.nextPage?.params!!, dataBean.deviceViewModel)
                    DialogUtils.INSTANCE.compatPadDialog(bottomCloseConfirmDialog, fragment, DialogUtils.CompatDialogBuilder())
                    bottomCloseConfirmDialog.show()
                } else if (nextPageAction == "show_mute_confirm_dialog") {
                    val smokeGasAlarmCloseDialog = SmokeGasAlarmCloseDialog(itemView.context,
                            dataBean.uiElement?.nextPage?.params!!, dataBean.deviceViewModel, dataBean.deviceViewModel?.getDeviceEntityLiveData()?.value?.did,
                            null, null, true, false)
                    DialogUtils.INSTANCE.showDialog(smokeGasAlarmCloseDialog, fragment, true, 5)
                    smokeGasAlarmCloseDialog.show()
                } else {
                    NextPageRouter.route(nextPageAction, itemView.context, dataBean)
                }
            } else {
                // Without a current device entity nothing is sent and no spinner is shown.
                val deviceEntity = viewModel.getDeviceEntityLiveData()?.value ?: return@OnClickListener
                dataBean.changeValues(deviceEntity.did, dataBean.dataKey, dataBean.controlValue, false, true,
                        object : ResultCallback<String> {
                            override fun onSuccess(t: String?) {

                            }

                            // On failure the flag is cleared at once so the switch comes back.
                            override fun onFailed(errorCode: Int, errorMessage: String?) {
                                this@ViewHolder.dataBean?.let {
                                    val data = it.getWidgetDataByDataKey(it.dataKey)
                                    data?.isLoading = false
                                    updateLoading(it)
                                }
                            }
                        })
                // If no WidgetData exists for dataKey one is added, so that updateLoading and the
                // timer can find the flag.
                this@ViewHolder.dataBean?.let {
                    val data = it.getWidgetDataByDataKey(it.dataKey)
                    if (data != null) {
                        data.isLoading = true
                    } else {
                        val data = WidgetData(it.dataKey, dataBean.controlValue)
                        data.isLoading = true
                        it.addWidgetData(data)
                    }

                    // The spinner replaces the switch right after the send call is made.
                    updateLoading(it)
                }
                // Clear the loading state if it is still set after 5 seconds
                this@ViewHolder.dataBean?.let { dataBean ->
                    Single.timer(5, TimeUnit.SECONDS)
                            .map {
                                // Reads the bean captured at tap time; the result is null when no
                                // WidgetData exists for the key.
                                val data = dataBean.getWidgetDataByDataKey(dataBean.dataKey)
                                data?.isLoading
                            }
                            .compose(SchedulerTransformers.flowableIoMainTransformer())
                            .subscribe(object : ResponseObserver<Boolean>() {
                                override fun onSubscribe(d: Disposable) {

                                }

                                override fun onError(errorCode: Int, errorMessage: String) {

                                }

                                // onSuccess of the send leaves the flag set, so after a successful
                                // send this timer is what clears it, five seconds after the tap.
                                override fun onSuccess(t: Boolean) {
                                    if (t) {
                                        // The reset acts on the bean the holder holds when the
                                        // timer fires, which can differ from the captured one if
                                        // the row was rebound.
                                        this@ViewHolder.dataBean?.let {
                                            val data = it.getWidgetDataByDataKey(it.dataKey)
                                            if (data != null) {
                                                data.isLoading = false
                                            }

                                            updateLoading(it)
                                        }
                                    }
                                }
                            })
                }
            }
        }
    }

    fun updateLoading(bean: NoStatusSwitchBean?) {
        // A null bean, no WidgetData for the key, or a null flag all count as not loading.
        val isLoading = bean?.getWidgetDataByDataKey(bean.dataKey)?.isLoading
        if (isLoading == true) {
            iv_loading.visibility = View.VISIBLE
            // INVISIBLE keeps the switch's space so the row does not shift while the spinner
            // shows.
            switchView.visibility = View.INVISIBLE
        } else {
            iv_loading.visibility = View.GONE
            switchView.visibility = View.VISIBLE
        }
    }
}
