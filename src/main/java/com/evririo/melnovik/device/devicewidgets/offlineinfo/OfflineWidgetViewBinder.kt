/*
 * Renders OfflineWidgetBean rows in a multitype RecyclerView list. The binder inflates the common
 * widget layout and gives each ViewHolder the shared DeviceViewModel. On bind, the holder shows
 * the element's icon and unwrapped title and hides either one when it is empty. Tapping a row
 * opens the diagnostic screen for whichever device the view model holds at that moment.
 */
package com.evririo.melnovik.device.devicewidgets.offlineinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.main.DeviceDiagnosticActivity
import com.evririo.melnovik.service.bean.BlockDetailEntity

import me.drakeet.multitype.ItemViewBinder

class OfflineWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<OfflineWidgetBean, OfflineWidgetViewBinder.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: OfflineWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_common_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) :
        RecyclerView.ViewHolder(itemView) {

        var mIvLeftMainImageView: ImageView =
            itemView.findViewById(R.id.iv_left_main)
        var mTvLeftMainInfo: TextView =
            itemView.findViewById(R.id.tv_left_main_info)
        var mIvRightArrow: ImageView =
            itemView.findViewById(R.id.iv_right_arrow)
        var mIvRightTwo: ImageView =
            itemView.findViewById(R.id.iv_right_two)
        var mTvRightInfo: TextView =
            itemView.findViewById(R.id.tv_right_info)

        var dataBean: OfflineWidgetBean? = null
        /**
         * The device is read when the row is clicked, not when it is bound, so the click follows
         * the LiveData's current value. If that value is null, the click does nothing.
         */
        var onClickListener: View.OnClickListener = object : View.OnClickListener {

            override fun onClick(pV: View?) {
                viewModel.deviceEntityLiveData.value?.let {
                    val blockEntity = BlockDetailEntity()
                    blockEntity.subjectId = it.did
                    blockEntity.subjectModel = it.model
                    // The diagnostic screen is started with the application context from
                    // LumiConfigWrapper rather than the row's own context.
                    DeviceDiagnosticActivity.startDiagnostic(LumiConfigWrapper.getApp(), blockEntity)
                }
            }
        }


        init {
            itemView.setOnClickListener(onClickListener)
            // The arrow is made visible once, when the holder is created, because bind never
            // changes it.
            mIvRightArrow.visibility = View.VISIBLE
        }


        fun bind(bean: OfflineWidgetBean) {
            this.dataBean = bean
            val uiElement = bean.infoUIElement
            val icon = uiElement.icon.getStaticVal()
            val title = uiElement.title
            val nextPageAction = uiElement.nextPageAction

            // Visibility is set in both branches because holders are recycled. If a branch left it
            // unchanged, a row could keep the previous bean's icon or title.
            if (!icon.isNullOrEmpty()) {
                mIvLeftMainImageView.visibility = View.VISIBLE
                ImageViewUtils.setIconImage(mIvLeftMainImageView, icon)
            } else {
                mIvLeftMainImageView.visibility = View.GONE
            }
            if (!title.isNullOrEmpty()) {
                mTvLeftMainInfo.visibility = View.VISIBLE
                // The title is passed through WidgetTemplateUtils.unwrapExpression before display
                // rather than shown as raw text.
                mTvLeftMainInfo.text = WidgetTemplateUtils.unwrapExpression(title)
            } else {
                mTvLeftMainInfo.visibility = View.GONE
            }
        }
    }
}
