/*
 * Binds a common widget bean to a RecyclerView row for the multitype adapter. The row shows an
 * icon and two info texts, plus an arrow when there is a next page. For page version "1.5" it also
 * shows a text button with a loading spinner. Clicking the row routes to the bean's nextPage.
 * Clicking the button either routes to the button's next page action or sends the bean's control
 * value for the current device through changeValues. While that request is pending, the matching
 * WidgetData is flagged as loading and updateLoading shows the spinner. A failure callback or a
 * five-second timer clears the flag again.
 */
package com.evririo.melnovik.device.devicewidgets

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.ImageViewUtils
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import observer.ResponseObserver

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.ItemViewBinder

/**
 * Every holder this binder creates gets the same DeviceViewModel, so click handlers read the
 * current device entity from its live data at click time.
 */
class CommonWidgetViewBinderV1(var viewModel: DeviceViewModel) : ItemViewBinder<CommonWidgetBeanV1, CommonWidgetViewBinderV1.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: CommonWidgetBeanV1) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.widget_common_v1_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    @Keep
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        var mIvLeftMainImageView: ImageView = itemView.findViewById(R.id.iv_left_main)
        var mTvLeftMainInfo: TextView = itemView.findViewById(R.id.tv_left_main_info)
        var mTvLeftSubInfo: TextView = itemView.findViewById(R.id.tv_lef_sub_info)

        var mIvRightArrow: ImageView = itemView.findViewById(R.id.iv_right_arrow)

        var mIvRightTwo: ImageView = itemView.findViewById(R.id.iv_right_two)

        var mTvRightInfo: TextView = itemView.findViewById(R.id.tv_right_info)
        var onClickListener: View.OnClickListener
        var btnClickListener: View.OnClickListener
        /**
         * Holds the bean from the latest bind call, so a recycled holder's listeners act on the
         * bean it currently shows.
         */
        var dataBean: CommonWidgetBeanV1? = null
        var mIvLoading: ProgressBar = itemView.findViewById(R.id.iv_loading)

        init {
            onClickListener = View.OnClickListener {
                // Nothing happens until bind has set a bean, and a null or empty nextPage also
                // does nothing.
                dataBean?.run {
                    val page = nextPage
                    if (page.isNullOrEmpty()) {
                        return@OnClickListener
                    }

                    // Routing goes ahead only when the device entity live data already holds a
                    // value, and the chart page action is dropped here.
                    viewModel.deviceEntityLiveData.value?.run {
                        if (page == "push_device_chart") return@OnClickListener //跳转到图表页
                        dataBean?.apply {
                            NextPageRouter.route(page, itemView.context, this)
                        }

                    }

                }
            }

            // Button handler, attached in bind only for page version "1.5".
            btnClickListener = View.OnClickListener { view ->

                var bean = dataBean ?: return@OnClickListener
                if (bean.isDisabled) {
                    return@OnClickListener
                }
                // A missing button element or action becomes "", which falls through to the
                // control path below.
                var nextPageAction = bean.btnUiElement?.nextPageAction ?: ""
                if (!TextUtils.isEmpty(nextPageAction)) {
                    NextPageRouter.route(nextPageAction, itemView.context, bean)
                    return@OnClickListener
                }
                var entityData = viewModel.deviceEntityLiveData.value
                // With no device entity loaded, the click sends nothing and sets no loading state.
                entityData?.apply {
                    bean.changeValues(
                        entityData.did,
                        bean.btnDataKey,
                        bean.btnControValue,
                        false,
                        true,
                        object : ResultCallback<String> {
                            // A failure clears the loading flag for btnDataKey and redraws, so the
                            // text label shows again.
                            override fun onFailed(errorCode: Int, message: String?) {
                                dataBean?.run {
                                    updateLoading(this.apply {
                                        getWidgetDataByDataKey(btnDataKey)?.isLoading =
                                            false
                                    })
                                }
                            }

                            // Success leaves the flag set, so the five-second timer below is what
                            // clears it in that case.
                            override fun onSuccess(value: String?) {
                            }
                        })
                    dataBean?.run {
                        // If the bean has no WidgetData for btnDataKey yet, one is created with
                        // the control value so updateLoading can find a loading entry.
                        var dataValue = getWidgetDataByDataKey(btnDataKey)
                        if (dataValue == null) {
                            dataValue = WidgetData(btnDataKey, bean.btnControValue)
                            dataValue.isLoading = true
                            addWidgetData(dataValue)
                        } else {
                            dataValue.isLoading = true
                        }
                        updateLoading(this)
                    }
                    dataBean?.apply {
                        // 五秒超时关闭
                        Single.timer(5, TimeUnit.SECONDS)
                            .map {
                                // After five seconds this reads the flag again, and true means the
                                // request is still marked pending.
                                getWidgetDataByDataKey(btnDataKey)?.run { isLoading }
                            }
                            .compose(SchedulerTransformers.flowableIoMainTransformer())
                            .subscribe(object : ResponseObserver<Boolean>() {
                                override fun onError(code: Int, msg: String) {
                                }

                                override fun onSubscribe(disposable: Disposable) {
                                }

                                override fun onSuccess(t: Boolean) {
                                    // The flag is cleared only if nothing else has cleared it
                                    // during the five seconds.
                                    if (t) {
                                        dataBean?.run {
                                            updateLoading(this.apply {
                                                getWidgetDataByDataKey(btnDataKey)?.isLoading =
                                                    false
                                            })
                                        }
                                    }
                                }
                            })
                    }
                }
            }
            itemView.setOnClickListener(onClickListener)
        }

        /**
         * The spinner shows only when a WidgetData exists for btnDataKey and its isLoading is
         * true. Otherwise the spinner is gone and the blue text colour comes back.
         */
        private fun updateLoading(v: CommonWidgetBeanV1) {
            var dataValue: WidgetData? = null
            if (v.getWidgetDataByDataKey(v.btnDataKey)
                    .also { dataValue = it } != null && dataValue?.isLoading == true
            ) {
                mIvLoading.visibility = View.VISIBLE
                // The text is made transparent rather than hidden, so the button keeps its size
                // and background behind the spinner.
                mTvRightInfo.setTextColor(LumiConfigWrapper.getApp().resources.getColor(R.color.transparent))
            } else {
                mIvLoading.visibility = View.GONE
                mTvRightInfo.setTextColor(LumiConfigWrapper.getApp().resources.getColor(R.color.color_7096E5))
            }
        }

        /**
         * Each view is shown or set to GONE from the bean's values, so a recycled row carries no
         * stale content from an earlier bean.
         */
        fun bind(bean: CommonWidgetBeanV1) {
            dataBean = bean
            var icon: String? = ""
            var text1: CharSequence = ""
            var text2: CharSequence? = ""
            var text3: CharSequence? = ""
            // Without an infoUIElement all texts stay empty and the icon stays "", so the icon,
            // both texts and the arrow are hidden.
            bean.infoUIElement?.apply {
                icon = bean.getIcon(this)
                text1 = bean.getText(this, 2)
                // This value only decides whether the arrow is shown.
                text2 = nextPageAction ?: ""
                text3 = bean.getText(this, 1)
                WidgetTemplateUtils.parseText(unit)
            }
            if (!icon.isNullOrEmpty()) {
                this@ViewHolder.mIvLeftMainImageView.visibility = View.VISIBLE
                ImageViewUtils.setIconImage(mIvLeftMainImageView, ThemeIconUtils.asIs(icon))
            } else {
                this@ViewHolder.mIvLeftMainImageView.visibility = View.GONE
            }
            if (!text3.isNullOrEmpty()) {
                this@ViewHolder.mTvLeftMainInfo.visibility = View.VISIBLE
                this@ViewHolder.mTvLeftMainInfo.text = text3
            } else {
                this@ViewHolder.mTvLeftMainInfo.visibility = View.GONE
            }
            if (!text1.isNullOrEmpty()) {
                this@ViewHolder.mTvLeftSubInfo.visibility = View.VISIBLE
                this@ViewHolder.mTvLeftSubInfo.text = text1
            } else {
                this@ViewHolder.mTvLeftSubInfo.visibility = View.GONE
            }
            // The arrow appears only when the info element has a next page action.
            if (text2.isNullOrEmpty()) {
                this@ViewHolder.mIvRightArrow.visibility = View.GONE
            } else {
                this@ViewHolder.mIvRightArrow.visibility = View.VISIBLE
            }
            // Only beans with page version exactly "1.5" get the button; for any other version
            // bind does not touch the button or spinner views.
            if (bean.pageVersion == "1.5") {
                // The button is hidden when the button element reports itself hidden for the
                // bean's current data, or when there is no button element.
                this@ViewHolder.mTvRightInfo.visibility = if (bean.btnUiElement?.isUiElementHide(bean.getDatas()) == true) View.GONE else View.VISIBLE
                // The final spinner state is decided by the updateLoading call at the end of this
                // block.
                mIvLoading.visibility = View.VISIBLE
                this@ViewHolder.mTvRightInfo.text = bean.getText(bean.btnUiElement, 1)
                this@ViewHolder.mTvRightInfo.setBackgroundResource(R.drawable.round_btn_blue_shape_23dp)
                this@ViewHolder.mTvRightInfo.textSize = 12f
                this@ViewHolder.mTvRightInfo.setTextColor(LumiConfigWrapper.getApp().resources.getColor(R.color.color_7096E5))
                this@ViewHolder.mTvRightInfo.setOnClickListener(btnClickListener)
                updateLoading(bean)
            }
        }
    }
}
