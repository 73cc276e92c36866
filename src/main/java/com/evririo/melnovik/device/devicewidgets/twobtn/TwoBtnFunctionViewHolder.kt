/*
 * Binds a two-icon row to a TwoButtonFunctionViewBean: each element the bean has gets a click
 * handler and an icon taken from the bean. A click on an element flagged disabled does nothing.
 * Otherwise AnimUtils.buttonFeedback runs on the clicked view, and then the bean's changeBtnStatus
 * receives that element.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.lock.utils.click

class TwoBtnFunctionViewHolder(itemView: View, var viewModel: DeviceViewModel?) :
    RecyclerView.ViewHolder(itemView) {

    var leftIcon: ImageView = itemView.findViewById(R.id.iv_left)
    var rightIcon: ImageView = itemView.findViewById(R.id.iv_right)

    fun bind(bean: TwoButtonFunctionViewBean) {

        bean.leftControlEle?.let { leftEle ->
            leftIcon.click {
                // Only the exact string "1" blocks the click; null or any other value lets it
                // through to the feedback and the status change.
                if (leftEle.disable == "1") {
                    return@click
                }
                AnimUtils.buttonFeedback(it)
                bean.changeBtnStatus(leftEle)
            }
            ImageViewUtils.setIconImage(leftIcon, bean.getIcon(leftEle))
        }

        bean.rightControlEle?.let { rightEle ->
            rightIcon.click {
                if (rightEle.disable == "1") {
                    return@click
                }
                AnimUtils.buttonFeedback(it)
                bean.changeBtnStatus(rightEle)
            }
            ImageViewUtils.setIconImage(rightIcon, bean.getIcon(rightEle))
        }

    }

}
