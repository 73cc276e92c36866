/*
 * Renders a CommonWidgetBeanV3 as one RecyclerView row through the multitype ItemViewBinder
 * contract. onCreateViewHolder inflates the row and hands every holder the same DeviceViewModel,
 * and onBindViewHolder passes the bean to ViewHolder.bind. bind keeps the bean for the row's click
 * listener and fills the left side (icon, title, subtitle) from the bean's first UI element and
 * the right text from its second. It also shows or hides each view depending on whether its value
 * is empty.
 */
package com.evririo.melnovik.device.devicewidgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class CommonWidgetViewBinderV3(var viewModel: DeviceViewModel) : ItemViewBinder<CommonWidgetBeanV3, CommonWidgetViewBinderV3.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: CommonWidgetBeanV3) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = inflater.inflate(R.layout.widget_common_v3_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    @Keep
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by bind and read by the click listener, so a click before the first bind does
         * nothing.
         */
        var dataBean: CommonWidgetBeanV3? = null

        var mIvLeftMainImageView: ImageView = itemView.findViewById(R.id.iv_left_main)

        var mTvLeftMainInfo: TextView = itemView.findViewById(R.id.tv_left_main_info)

        var mTvLeftSubInfo: TextView = itemView.findViewById(R.id.tv_lef_sub_info)

        var mIvRightArrow: ImageView = itemView.findViewById(R.id.iv_right_arrow)

        var mIvRightTwo: ImageView = itemView.findViewById(R.id.iv_right_two)

        var mTvRightInfo: TextView = itemView.findViewById(R.id.tv_right_info)

        /**
         * Reads dataBean when the click happens, so a recycled holder acts on its current item. It
         * stops early if there is no bean, firstNextPage is null or empty, or the view model holds
         * no device entity.
         */
        var onClickListener = View.OnClickListener {
            dataBean?.apply {
                val opCode = this.firstNextPage
                if (opCode != null && opCode.isNotEmpty()) {
                    val value: BaseDeviceEntity? = viewModel.deviceEntityLiveData.value
                    if (value != null) {
                        if(opCode == "push_device_chart"){

                        }
                    }
                }
            }
        }

        /**
         * The listener is registered once per holder, and bind never replaces it.
         */
        init {
            itemView.setOnClickListener(onClickListener)
        }

        fun bind(bean: CommonWidgetBeanV3) {
            this.dataBean = bean

            // All values start empty, so a bean without a first UI element hides the icon, title,
            // subtitle and arrow.
            var icon: String? = ""
            var propertyStatus: CharSequence = ""
            var title: CharSequence? = ""
            var subTitle: CharSequence? = ""
            var rightText: CharSequence? = ""
            var isArrowShow: CharSequence = ""
            val uiElement = bean.firstUIElement

            if(uiElement != null){
                // getText is called with 1 for the title and 2 for the subtitle.
                icon = bean.getIcon(uiElement)
                subTitle = bean.getText(uiElement, 2)
                propertyStatus = uiElement.nextPageAction
                title = bean.getText(uiElement, 1)
                val unit = WidgetTemplateUtils.parseText(uiElement.unit)
                // The arrow follows nextPageAction: "" hides it, and any non-empty value shows it.
                isArrowShow = propertyStatus

            }

            val secondUIElement = bean.secondUIElement
            if(secondUIElement != null){
                // The right-hand text comes only from the second UI element, and it stays empty
                // when that element is null.
                rightText = bean.getText(secondUIElement, 1)
            }

            // Every bind sets each view to VISIBLE or GONE, so a recycled row never keeps the
            // previous item's visibility.
            if (!icon.isNullOrEmpty()) {
                mIvLeftMainImageView.visibility = View.VISIBLE
                ImageViewUtils.setIconImage(mIvLeftMainImageView, icon)
            } else {
                mIvLeftMainImageView.visibility = View.GONE
            }

            if (!title.isNullOrEmpty()) {
                mTvLeftMainInfo.visibility = View.VISIBLE
                mTvLeftMainInfo.text = title
            } else {
                mTvLeftMainInfo.visibility = View.GONE
            }

            if (!subTitle.isNullOrEmpty()) {
                mTvLeftSubInfo.visibility = View.VISIBLE
                mTvLeftSubInfo.text = subTitle
            } else {
                mTvLeftSubInfo.visibility = View.GONE
            }

            // 右边主要文字
            if (!rightText.isNullOrEmpty()) {
                mTvRightInfo.visibility = View.VISIBLE
                mTvRightInfo.text = rightText
            } else {
                mTvRightInfo.visibility = View.GONE
            }
            // isArrowShow is never null, so a plain emptiness check is enough here.
            if(isArrowShow.isNotEmpty()){
                mIvRightArrow.visibility = View.VISIBLE
            }else{
                mIvRightArrow.visibility = View.GONE
            }
        }
    }
}
