/*
 * Shows a row of three image buttons for one config item and sends each press to that item as
 * index 0, 1 or 2. The constructor finds the buttons, adds press feedback and attaches one shared
 * click listener once. bind runs on each reuse of the row. It stores the item that the listener
 * reads, sets enabled state from offline-status data and sets icons from the item's ui elements.
 * It also works out the left and right disabled flags and greys out those buttons.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class MultiButtonViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    /**
     * The listener reads this at click time, so a click before the first bind calls nothing.
     */
    var configThreeButtonBean: ConfigThreeButtonBean? = null

    var btnLeft: ImageView

    var btnMid: ImageView

    var btnRight: ImageView
    var onClickListener: View.OnClickListener

    init {
        btnLeft = itemView.findViewById(R.id.iv_open_btn)
        btnMid = itemView.findViewById(R.id.iv_stop_btn)
        btnRight = itemView.findViewById(R.id.iv_close_btn)
        AnimUtils.buttonFeedback(btnLeft)
        AnimUtils.buttonFeedback(btnMid)
        AnimUtils.buttonFeedback(btnRight)
        // The pressed view's id picks the index: open gives 0, stop gives 1, close gives 2. Any
        // other id is ignored.
        onClickListener = View.OnClickListener { v ->
            run {
                when (v.id) {
                    R.id.iv_open_btn -> configThreeButtonBean?.changeBtnStatus(0)
                    R.id.iv_stop_btn -> configThreeButtonBean?.changeBtnStatus(1)
                    R.id.iv_close_btn -> configThreeButtonBean?.changeBtnStatus(2)
                }
            }
        }
        btnLeft.setOnClickListener(onClickListener)
        btnMid.setOnClickListener(onClickListener)
        btnRight.setOnClickListener(onClickListener)

    }

    fun bind(bean: ConfigThreeButtonBean) {
        AnimUtils.disableView(itemView,bean)
        configThreeButtonBean = bean
        // All three buttons are enabled only when this value is "1". If the data is absent, the
        // enabled state left from a previous bind stays.
        configThreeButtonBean?.getWidgetDataByDataKey("device_offline_status")?.let {
            btnLeft.isEnabled = it.value == "1"
            btnMid.isEnabled = it.value == "1"
            btnRight.isEnabled = it.value == "1"
        }
        val uiList = configThreeButtonBean?.uiElements

        if (uiList != null) {
            // Icons are set only for exactly three elements. Left and right take the "icon" of the
            // first entry of elements 0 and 2.
            if (uiList.size == 3) {
                ImageViewUtils.setIconImage(btnLeft,uiList[0].valueList?.getJSONObject(0)?.getString("icon"))
                // A middle element with two values acts as a toggle. It shows the on icon when
                // centerValue equals the on object's "value", and the off icon otherwise.
                if (uiList[1].valueList.size==2){
                    if (configThreeButtonBean?.centerValue == configThreeButtonBean?.centerValueOnObj?.getString("value")){
                      ImageViewUtils.setIconImage(btnMid,configThreeButtonBean?.centerValueOnObj?.getString("icon"))
                    }else{
                        ImageViewUtils.setIconImage(btnMid,configThreeButtonBean?.centerValueOffObj?.getString("icon"))
                    }
                }else{
                    ImageViewUtils.setIconImage(btnMid,uiList[1].valueList?.getJSONObject(0)?.getString("icon"))
                }
                ImageViewUtils.setIconImage(btnRight,uiList[2].valueList?.getJSONObject(0)?.getString("icon"))
            }
        }

        // If data exists for leftDisAbleDataKey, leftDisAble becomes whether its value is in
        // leftDisAbleValues, which must then be non-null. Without data, the bean's earlier flag
        // stays.
        val mWidgetDataLeft = configThreeButtonBean?.let {
            configThreeButtonBean?.getWidgetDataByDataKey(it.leftDisAbleDataKey)
        }
        mWidgetDataLeft?.let {
            configThreeButtonBean?.leftDisAble = configThreeButtonBean?.leftDisAbleValues!!.contains(mWidgetDataLeft.value)
        }

        val mWidgetDataRight = configThreeButtonBean?.let {
            configThreeButtonBean?.getWidgetDataByDataKey(it.rightDisAbleDataKey)
        }
        mWidgetDataRight?.let {
            configThreeButtonBean?.rightDisAble = configThreeButtonBean?.rightDisAbleValues!!.contains(mWidgetDataRight.value)
        }
        // These flags are reset on every bind because the row is reused. A disabled side button
        // stops taking clicks and drops to 30% opacity. The middle button is never changed here.
        if (configThreeButtonBean?.leftDisAble == true) {
            btnLeft.isClickable = false
            btnLeft.alpha = 0.3f
        } else {
            btnLeft.isClickable = true
            btnLeft.alpha = 1.0f
        }
        if (configThreeButtonBean?.rightDisAble == true) {
            btnRight.isClickable = false
            btnRight.alpha = 0.3f
        } else {
            btnRight.isClickable = true
            btnRight.alpha = 1.0f
        }
    }
}
