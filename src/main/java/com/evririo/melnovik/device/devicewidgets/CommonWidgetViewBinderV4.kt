/*
 * Binds one CommonWidgetBeanV4 into a row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout and hands it a ViewHolder that carries the shared DeviceViewModel, and
 * onBindViewHolder passes each bean to ViewHolder.bind. bind stores the bean in dataBean, then
 * shows or hides each icon, text and the arrow depending on whether the bean's first and second UI
 * elements yield non-empty values. A single click listener is created once per holder and reads
 * dataBean at click time, so it acts on the bean bound most recently. A tap on the tip icon can
 * open a tip dialog, which is kept in the holder's dialog field.
 */
package com.evririo.melnovik.device.devicewidgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class CommonWidgetViewBinderV4(var viewModel : DeviceViewModel) : ItemViewBinder<CommonWidgetBeanV4,
        CommonWidgetViewBinderV4.ViewHolder>() {

    /**
     * Keeps the child views, the click listener and the last bound bean for one recycled row; the
     * child views are looked up once in init and reused across binds.
     */
    @Keep
    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

        var onClickListener: View.OnClickListener
        var mIvLeftMainImageView: ImageView
        var mTvLeftMainInfo: TextView
        var mTvLeftSubInfo: TextView
        var mIvTip: ImageView
        var mIvRightArrow: ImageView
        var mIvRightTwo: ImageView
        var mTvRightInfo: TextView
        /**
         * Holds the current tip dialog so that showTipDialog can dismiss a showing one before it
         * builds the next.
         */
        var dialog : CommonAlertDialog? = null
        /**
         * Set by bind before any view changes and read by the click listener, so clicks follow the
         * row's current bean after recycling.
         */
        var dataBean: CommonWidgetBeanV4? = null

        /**
         * Every view is set explicitly to visible or gone in both branches, because a recycled
         * holder still carries the visibility left by its previous bean.
         */
        fun bind(bean: CommonWidgetBeanV4) {
            dataBean = bean
            // With these empty defaults, a bean without a first UI element hides the icon and both
            // texts, and the arrow is hidden because nextPageAction stays null.
            var icon : String? = ""
            var firstBoldContent : String? = ""

            var nextPageAction : String? = null
            var firstUnContent : String? = ""
            val lastUnContent : String? = ""
            bean.firstUIElement?.let {
                icon = bean.getIcon(it)
                // firstBoldContent (getText with 2) ends up in mTvLeftSubInfo, while
                // firstUnContent (getText with 1) ends up in mTvLeftMainInfo below.
                firstBoldContent = bean.getText(it, 2)
                nextPageAction = it.nextPageAction
                firstUnContent = bean.getText(it, 1)
                // the unit is parsed but not shown; the right info stays empty
                val unit: String = WidgetTemplateUtils.unwrapExpression(it.unit)
            }
            // Only the icon of the second element is read here; its nextPage is read later by the
            // click listener when the tip is tapped.
            var secondIcon : String? = ""
            bean.secondUIElement?.let {
                secondIcon = bean.getIcon(it)
            }

            if (icon.isNullOrEmpty()) {
                mIvLeftMainImageView.visibility = View.GONE
            } else {
                mIvLeftMainImageView.visibility = View.VISIBLE
                ImageViewUtils.setIconImage(mIvLeftMainImageView, icon)
            }

            if (firstUnContent.isNullOrEmpty()) {
                mTvLeftMainInfo.visibility = View.GONE
            } else {
                mTvLeftMainInfo.visibility = View.VISIBLE
                mTvLeftMainInfo.text = firstUnContent
            }

            if (firstBoldContent.isNullOrEmpty()){
                mTvLeftSubInfo.visibility = View.GONE
            } else {
                mTvLeftSubInfo.visibility = View.VISIBLE
                mTvLeftSubInfo.text = firstBoldContent
            }

            if (secondIcon.isNullOrEmpty()) {
                mIvTip.visibility = View.GONE
            } else {
                mIvTip.visibility = View.VISIBLE
                ImageViewUtils.setIconImage(mIvTip, secondIcon)
            }

            if (lastUnContent.isNullOrEmpty()) {
                mTvRightInfo.visibility = View.GONE
            } else {
                mTvRightInfo.visibility = View.VISIBLE
                mTvRightInfo.text = lastUnContent
            }

            // The arrow only signals that the first element has a next-page action; what a click
            // does depends on firstNextPage in the listener, not on this value.
            if (nextPageAction.isNullOrEmpty())
                mIvRightArrow.visibility = View.GONE
            else
                mIvRightArrow.visibility = View.VISIBLE
        }

        init {
            mIvLeftMainImageView = itemView.findViewById(R.id.iv_left_main)
            mTvLeftMainInfo = itemView.findViewById(R.id.tv_left_main_info)
            mTvLeftSubInfo = itemView.findViewById(R.id.tv_lef_sub_info)
            mIvTip = itemView.findViewById(R.id.iv_tip)
            mIvRightArrow = itemView.findViewById(R.id.iv_right_arrow)
            mIvRightTwo = itemView.findViewById(R.id.iv_right_two)
            mTvRightInfo = itemView.findViewById(R.id.tv_right_info)

            // One listener serves both the whole row and the tip icon, so it branches on the view
            // id: iv_tip leads to the second element's tip, and any other id leads to the first
            // element's action.
            onClickListener = View.OnClickListener { v ->
                if (v.id == R.id.iv_tip) {
                    if (dataBean?.secondNextPage != null) {
                        val params = dataBean?.secondUIElement?.nextPage?.params
                        // A dialog opens only when secondNextPage equals "show_tip" and the second
                        // element's nextPage has params; title and desc both go through
                        // unwrapExpression first.
                        if ("show_tip" == dataBean?.secondNextPage) {
                            if (params != null) {
                                showTipDialog(
                                    v.context,
                                    WidgetTemplateUtils.unwrapExpression(params.title),
                                    WidgetTemplateUtils.unwrapExpression(params.desc)
                                )
                            }
                        }
                    }
                } else {
                    if (dataBean?.firstNextPage != null) {
                        val data = viewModel.getDeviceEntityLiveData().value
                        if (data != null && dataBean?.firstNextPage == "push_device_chart") {

                        }
                    }
                }
            }
            itemView.setOnClickListener(onClickListener)
            // Because mIvTip has its own listener, a tap on the icon is consumed by the icon and
            // does not also count as a row tap.
            mIvTip.setOnClickListener(onClickListener)
        }

        /**
         * Builds a new centred CommonAlertDialog on each call, taking the OK text colour and label
         * from the application's resources; the OK button dismisses whatever dialog the field
         * holds at that moment.
         */
        fun showTipDialog(context: Context, title: String, message: String) {
            // Dismissing a dialog that is still showing keeps at most one tip open when the icon
            // is tapped again.
            if (dialog != null && dialog?.isShowing!!) {
                dialog?.dismiss()
            }
            dialog = CommonAlertDialog.Builder(context)
                .setTitle(title)
                .setContent(message)
                .setContentGravity(Gravity.CENTER)
                .setOkTextColor(LumiConfigWrapper.getApp().resources.getColor(R.color.color_666666))
                .setOkButton(
                    LumiConfigWrapper.getApp().resources.getString(R.string.common_confirm_ok)
                ) { v ->
                    if (dialog != null) {
                        dialog?.dismiss()
                    }
                }
                .create()
            if (dialog != null) dialog?.show()
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: CommonWidgetBeanV4) {
        viewHolder.bind(bean)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; passing parent still
     * lets its layout params apply.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_common_v4_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

}
