/*
 * Binds switch widget items into list rows: each row shows main and sub text, an on or off switch
 * image, and one of two loading indicators. The on/off state comes from comparing the item's value
 * with the value WidgetTemplateUtils.getValueAt returns for index 1 of valueList, falling back to
 * "1". Tapping the switch computes the next value and sends it with the device's did through
 * changeValues. It then sets the widget data's isLoading flag and sets an 8-second timer. The
 * failure callback, the timer and updateLoading all read or change that isLoading flag. bind must
 * run before any tap, because it stores dataBean and installs the click listener.
 */
package com.evririo.melnovik.device.devicewidgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import io.reactivex.disposables.Disposable
import observer.ResponseObserver
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

/**
 * Keeps the view model only so that each new ViewHolder gets it for reading the device entity when
 * the switch is tapped.
 */
class WidgetSwitchViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<WidgetSwitchBean, WidgetSwitchViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: WidgetSwitchBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_switch_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Gives the holder a chance to release per-row work when the row leaves the window.
        holder.clear()
    }


    class ViewHolder(itemView: View, var viewModel: DeviceViewModel)
        : RecyclerView.ViewHolder(itemView) {
        var mTvLeftMainInfo: TextView = itemView.findViewById(R.id.tv_left_main_info)
        var mTvLeftSubInfo: TextView = itemView.findViewById(R.id.tv_lef_sub_info)

        var mSwitchView: ImageView = itemView.findViewById(R.id.switch_view)
        /**
         * Set by bind; the click handler and the callbacks read whatever item the holder is
         * currently bound to.
         */
        var dataBean: WidgetSwitchBean? = null
        var iv_loading_on: View = itemView.findViewById(R.id.iv_loading_on)
        var iv_loading_off: View = itemView.findViewById(R.id.iv_loading_off)

        var onClickListener: View.OnClickListener? = null

        /**
         * onVal is the "on" value bind computed, captured in the new listener so each rebind
         * replaces the listener with one for the new item.
         */
        private fun setOnClick(onVal: String) {

            onClickListener = View.OnClickListener {
                dataBean?.run {
                    // Disabled items swallow the tap without sending anything or showing a loading
                    // indicator.
                    if (isDisabled) {
                        return@OnClickListener
                    }
                    // Nothing is sent unless the device entity live data exists and already holds
                    // a value, since its did addresses the change.
                    viewModel.deviceEntityLiveData?.let {
                        val dm = it.value
                        dm?.let { it2 ->
                            val dataKey = dataBean?.dataKey
                            // For example, with onVal "1" and current value "1", the third
                            // argument is false and the default is "0"; with value "0" they become
                            // true and "1".
                            val nextVal = WidgetTemplateUtils.getNextValue(dataBean?.value, dataBean?.valueList, onVal != dataBean?.value, if (onVal == dataBean?.value) "0" else "1")
                            changeValues(it2.did, dataKey, nextVal, callback = object : ResultCallback<String> {
                                override fun onSuccess(result: String?) {
                                    Logs.e("tttt = $result")
                                }

                                // On failure the loading flag is cleared so the row stops showing
                                // a spinner; the switch image itself is not changed here.
                                override fun onFailed(error: Int, reason: String?) {
                                    dataBean?.let {
                                        val widgetData = it.getWidgetDataByDataKey(it.dataKey)
                                        widgetData?.isLoading = false
                                        updateLoading(it)
                                    }
                                }
                            })
                            // The flag is raised right after the request goes out, so the spinner
                            // appears while the result is pending.
                            dataBean?.let {
                                val widgetData = it.getWidgetDataByDataKey(it.dataKey)
                                widgetData?.isLoading = true
                                updateLoading(it)
                            }

                            // Clear the loading indicator if it is still shown after the timeout
                            Single.timer(8, TimeUnit.SECONDS)
                                    .map {
                                        // Reads the flag again when the timer fires, so the
                                        // spinner is only cleared if nothing else has already
                                        // cleared it.
                                        val widgetDataByDataKey = getWidgetDataByDataKey(dataKey)
                                        widgetDataByDataKey?.isLoading
                                    }.compose(SchedulerTransformers.flowableIoMainTransformer())
                                    .subscribe(object : ResponseObserver<Boolean>() {
                                        override fun onSubscribe(d: Disposable) {

                                        }

                                        override fun onSuccess(boolean: Boolean) {
                                            // Only a flag still true after 8 seconds triggers a
                                            // reset of the loading indicator.
                                            if (boolean) {
                                                dataBean?.let {
                                                    val widgetData = it.getWidgetDataByDataKey(it.dataKey)
                                                    widgetData?.isLoading = false
                                                    updateLoading(it)

                                                }
                                            }
                                        }

                                        override fun onError(code: Int, errorMessage: String) {
                                        }

                                    })
                        }
                    }

                }
            }
            mSwitchView.setOnClickListener(onClickListener)

        }

        /**
         * Shows at most one of the two loading views, chosen by the current value. A value equal
         * to onVal shows iv_loading_on, and any other value shows iv_loading_off. When not
         * loading, both views are hidden.
         */
        fun updateLoading(bean: WidgetSwitchBean?) {
            val widgetData = bean?.getWidgetDataByDataKey(bean.dataKey)
            val onVal = WidgetTemplateUtils.getValueAt(bean?.valueList, 1, "1")
            if (widgetData?.isLoading == true) {
                if (bean?.value == onVal) {
                    iv_loading_on.visibility = View.VISIBLE
                    iv_loading_off.visibility = View.GONE
                } else {
                    iv_loading_on.visibility = View.GONE
                    iv_loading_off.visibility = View.VISIBLE
                }
            } else {
                iv_loading_on.visibility = View.GONE
                iv_loading_off.visibility = View.GONE
            }
        }

        fun bind(item: WidgetSwitchBean) {
            this.dataBean = item
            AnimUtils.disableView(itemView, item)
            val widgetData = item.getWidgetDataByDataKey(item.dataKey)
            val mainInfo = item.getText(item.uiElement, 1)
            if (mainInfo.isNotEmpty()) {
                mTvLeftMainInfo.visibility = View.VISIBLE
                mTvLeftMainInfo.text = mainInfo
            } else {
                mTvLeftMainInfo.visibility = View.GONE
            }
            if (item.desc.isNotEmpty()) {
                mTvLeftSubInfo.visibility = View.VISIBLE
                mTvLeftSubInfo.text = item.desc
            } else {
                mTvLeftSubInfo.visibility = View.GONE
            }
            mSwitchView.visibility = View.VISIBLE

            val onVal = WidgetTemplateUtils.getValueAt(item.valueList, 1, "1")
            // A value stored in the widget data takes precedence over the item's own value, so the
            // image reflects the latest known state.
            widgetData?.value?.let {
                item.value = it
            }
            // Any value other than onVal, including null, shows the off image.
            if (item.value == onVal) {
                mSwitchView.setImageResource(R.mipmap.switch_on)
            } else {
                mSwitchView.setImageResource(R.mipmap.switch_off)
            }
            updateLoading(item)
            // Refreshes the loading state and click handler last, after item.value has been synced
            // above.
            setOnClick(onVal!!)
        }

        fun clear() {

        }
    }
}
