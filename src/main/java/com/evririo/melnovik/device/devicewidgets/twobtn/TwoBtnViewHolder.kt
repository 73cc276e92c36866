/*
 * Binds a two-button row with icons, hint texts and backgrounds to a TwoBtnWidgetBean. Both
 * backgrounds are enabled or disabled together from the bean's online flag. Each element the bean
 * has supplies its hint text and icon. Clicks call changeBtnStatus with a button index rather than
 * the element: 0 for left, 1 for right.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class TwoBtnViewHolder(itemView: View, var viewModel: DeviceViewModel?) :
    RecyclerView.ViewHolder(itemView) {

    var leftIcon: ImageView = itemView.findViewById(R.id.iv_left_icon)
    var rightIcon: ImageView = itemView.findViewById(R.id.iv_right_icon)

    var leftHint: TextView = itemView.findViewById(R.id.tv_left_hint)
    var rightHint: TextView = itemView.findViewById(R.id.tv_right_hint)

    var leftBg: View = itemView.findViewById(R.id.left_view_bg)
    var rightBg: View = itemView.findViewById(R.id.right_view_bg)

    /**
     * Runs AnimUtils.buttonFeedback once per holder at construction, whereas the function holder
     * calls it on each click.
     */
    init {
        AnimUtils.buttonFeedback(leftIcon)
        AnimUtils.buttonFeedback(rightIcon)
    }

    fun bind(bean: TwoBtnWidgetBean) {
        leftBg.isEnabled = bean.isOnLine
        rightBg.isEnabled = bean.isOnLine

        bean.leftControlEle?.let { leftBtnData ->
            leftBg.tag = bean.leftControlEle
            leftIcon.setOnClickListener {
                bean.changeBtnStatus(0)
            }
            leftHint.text = bean.getText(leftBtnData, 1)
            ImageViewUtils.setIconImage(leftIcon, bean.getIcon(leftBtnData))
        }

        bean.rightControlEle?.let { rightBtnData ->
            rightBg.tag = bean.leftControlEle
            // The right button changes status only when a viewModel was passed in; the left button
            // has no such check.
            rightIcon.setOnClickListener {
                if (viewModel != null) {
                    bean.changeBtnStatus(1)
                }
            }
            rightHint.text = bean.getText(rightBtnData, 1)
            ImageViewUtils.setIconImage(rightIcon, bean.getIcon(rightBtnData))
        }
    }
}
