/*
 * Renders one multi-status switch row and turns taps into value changes. bind stores the bean,
 * fills in the title and icon, and attaches one shared click listener to either the icon or the
 * whole row. The listener reads the bean from the view tag. It then opens a confirm dialog for
 * page actions, or it sends the cached control value and shows a spinner. The spinner stays until
 * a failure or an 8-second timer clears the loading flag held in the bean's widget data.
 */
package com.evririo.melnovik.device.devicewidgets.multistatusswitch

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.ImageViewUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.dialog.BottomCloseConfirmDialog
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import io.reactivex.disposables.Disposable
import observer.ResponseObserver
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {

    var tvLeftMainInfo: TextView = itemView.findViewById(R.id.tv_left_main_info)
    var switchView: ImageView = itemView.findViewById(R.id.switch_view)
    var iv_loading: View = itemView.findViewById(R.id.iv_loading)
    var dataBean: MultiStatusSwitchBean? = null


    /**
     * The icon becomes INVISIBLE rather than GONE so it keeps its space while the spinner shows; a
     * null bean or missing widget data counts as not loading.
     */
    fun updateLoading(bean: MultiStatusSwitchBean?) {
        val data: WidgetData? = bean?.getWidgetDataByDataKey(bean.dataKey)
        if (data != null && data.isLoading) {
            iv_loading.visibility = View.VISIBLE
            switchView.visibility = View.INVISIBLE
        } else {
            iv_loading.visibility = View.GONE
            switchView.visibility = View.VISIBLE
        }
    }

    fun bind(bean: MultiStatusSwitchBean) {

        // Callbacks and the timer below read dataBean when they fire, so they act on whichever
        // bean the holder is bound to at that moment.
        dataBean = bean

        AnimUtils.disableView(itemView, bean)
        AnimUtils.buttonFeedback(itemView)

        tvLeftMainInfo.text = bean.getText(bean.uiElement, 1)
        val uri = bean.getText(bean.uiElement, 4)

        if (bean.isSwitch){
            // The tag goes on the same view that gets the listener, because the listener reads the
            // bean back from v.tag.
            switchView.setTag(bean)
            switchView.setOnClickListener(clickListener)
        }else{
            itemView.setTag(bean)
            itemView.setOnClickListener(clickListener)
        }


        ImageViewUtils.setIconImage(switchView, uri)
        updateLoading(bean)
    }

    var clickListener = View.OnClickListener { v ->
        var tag = v.tag
        if (tag !is MultiStatusSwitchBean) {
            return@OnClickListener
        }
        // The disabled check reads the bound bean, not the tagged one.
        if (dataBean?.isDisabled == true) {
            return@OnClickListener
        }

        // Any non-empty action ends the click here; only "show_close_confirm_dialog" does
        // something, and other actions are ignored.
        var actionStr:String? = tag.uiElement?.nextPageAction ?: ""
        if (!TextUtils.isEmpty(actionStr)){
            if (actionStr.equals("show_close_confirm_dialog")){
                BottomCloseConfirmDialog(itemView.context,tag.uiElement?.nextPage?.params!!,tag.deviceViewModel).show()
            }
            return@OnClickListener
        }

        val entity = viewModel.getDeviceEntityLiveData()?.value ?: return@OnClickListener

        // The value sent is the last one received for this key in needUpdateByAttr, not a computed
        // next state.
        tag.changeValues(
            entity.did,
            dataKey = tag.dataKey,
            value = tag.controlValue,
            callback = object : ResultCallback<String> {
                // The loading flag is left set on success, so the spinner stays until the timer
                // below clears it.
                override fun onSuccess(data: String?) {

                }

                override fun onFailed(code: Int, err: String?) {
                    dataBean?.run {
                        val widgetData = getWidgetDataByDataKey(dataKey)
                        widgetData?.isLoading = false

                        updateLoading(this)
                    }
                }

            })

        // The loading flag is set right after the request is issued, on the same click.
        dataBean?.run {
            val widgetData = getWidgetDataByDataKey(dataKey)
            widgetData?.isLoading = true

            updateLoading(this)

            // Clear the loading state if it is still set after 8 seconds
            Single.timer(8, TimeUnit.SECONDS)
                .map {
                    // This runs 8 seconds later and reads the flag again, so a flag that a failure
                    // has already cleared is left alone.
                    val data: WidgetData? = getWidgetDataByDataKey(dataKey)
                    data?.isLoading
                }
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .subscribe(object : ResponseObserver<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            // The holder's current bean is looked up again here, so a rebound
                            // holder clears the flag of its new bean's key.
                            this@ViewHolder.dataBean?.run {
                                val widgetData = getWidgetDataByDataKey(dataKey)
                                widgetData?.isLoading = false

                                updateLoading(this)
                            }
                        }
                    }

                    override fun onError(code: Int, errorMessage: String) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        }

    }
}
